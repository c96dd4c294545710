/*
 * Holds one role's data: combat, bullet, recruit, revive and drop values, tile and screen
 * position, and a collision rectangle, almost all exposed as plain get/set pairs with no range or
 * sign checks. The constructor fixes the owning role, starts level at 1 and creates the collision
 * Rect and two empty vectors; other object fields stay null until set. setScreenY and
 * setCollisonRect write into the same Rect, and MouseJoint reads and writes the tile coordinates
 * and wake flag during a drag.
 */
package com.uc.game.object.role;

import android.graphics.Rect;

import com.uc.game.tool.CountdownTimer;
import com.uc.game.tool.Vec2;

import java.util.Vector;

public class RoleProperty {
	
	/**
	 * Drop amounts and their odds are stored as given; nothing here checks that an odds value
	 * stays within 0 to 1000.
	 */
	private int beKilledDropoutWood;// 被杀死后掉落的木头数量
	private int beKilledDropoutWoodOdds;// 杀死后掉落木头的机率(标准1000)
	private int beKilledDropoutSliver;// 被杀死后掉落的银币数量
	private int beKilledDropoutSliverOdds;// 杀死后掉落银币的机率(标准1000)

	/**
	 * Owning role, passed to the constructor; there is no setter, so it stays the same for this
	 * object's life.
	 */
	private SuperRole role;
	/**
	 * Allocated once in the constructor and changed in place, never replaced; getCollisionRect
	 * hands out this same instance, so a caller holding it sees later updates from setScreenY and
	 * setCollisonRect.
	 */
	private Rect rCollision;// 碰撞区域
	/**
	 * Created empty in the constructor; setTargetDisList empties it in place rather than replacing
	 * it.
	 */
	private Vector<Rect> vTargetDis;// 目标碰撞距离列表

	private int iBulletHeight;// 自定义子弹高度(是Y轴)

	/**
	 * area, areaW and areaH are set separately; nothing in this class keeps area equal to areaW
	 * times areaH, so callers must set them consistently.
	 */
	private int area; // 建筑区域占格数
	private int areaW; // 建筑区域占格数的宽
	private int areaH; // 建筑区域占格数的高

	private int location;// 位置标识符
	private String nickname;// 昵称 或建筑名
	private String discrib;// 描述信息

	private byte atkType;// 攻击类型
	private int atkTargetID;// 攻击对象ID
	private int atkDistanceX;// 攻击距离X
	private int atkDistanceY;// 攻击距离Y
	private int atkSpeed;// 攻击速度
	private int critOdds;// 暴击率
	private int atk;// 攻击力

	/**
	 * Starts null and stays null until setVecTargetID; unlike vTargetSoldier, the constructor does
	 * not create it.
	 */
	private Vector<Integer> vecTargetID;// 锁定目标ID集合

	private byte defType;// 防御类型
	private int def;// 防御力
	private byte matrixType;
	private int ionID;
	/**
	 * An int separate from the byte atkType above; each has its own getter and setter, so the two
	 * can hold different values.
	 */
	private int attacktype;// 攻击类型
	
	private int touch;//感应动画
	
	private int moveSpeed;// 移动速度
	private int exp;// 经验值
	private int upgradeNeedExp;// 升级需要的经验值
	private int remainExploit;// 剩余功勋值
	/**
	 * Starts at 1 from the constructor, while the other int fields start at 0.
	 */
	private int level;// 等级
	private int anuID;// 动作ID
	private int iBulletAnu;// 子弹动画
	private int iBulletPng;// 子弹图片

	private String pngID;// 头像ID
	private int useID;

	private int type;// 角色类型
	private int state;// 状态
	/**
	 * Written by setTargetId and read by getTargetId, whose names differ from the field; it is
	 * separate from atkTargetID.
	 */
	private int idTargetSoldier;// 锁定士兵目标ID
	private int recruitNeedTime;// 招募所需时间
	private int recruitNeedWood;// 招募需要的木头数量
	private int recruitNeedSliver;// 招募需要的银币数量
	private int recruitNeedCoin;// 招募需要的金币数量
	private int recruitNeedCash;// 招募需要的云点数量
	private int recruitNeedPopulace;// 招募需要的人口数量

	private int reviveNeedWood;// 复活需要的木头数量
	private int reviveNeedSliver;// 复活需要的银币数量
	private int reviveNeedCoin;// 复活需要的金币数量
	private int reviveNeedCash;// 复活需要的云点数量

	private int iBulletModelWidth;// 子弹X轴偏移(模型偏移量)
	private int iBulletModelHeight;// 子弹Y轴偏移(模型偏移量)
	private int slaveID;
	private int iBulletSpeed;// 子弹速度
	private int iBulletAngle;// 子弹角度
	private int iDelay;// 子弹延时

	private int unittype;// 单位种类

	/**
	 * Stored by reference and null until setFightVec2; the getter returns that same Vec2.
	 */
	private Vec2 fightVec2;
	private int takePopulation;// 占用人口
	/**
	 * setScreenY reads modelHeight to place the top of rCollision, so set the height first or the
	 * rect will use the old value.
	 */
	private float modelWidth;// 模型宽度
	private float modelHeight;// 模型高度
	private float realX, realY;
	private float screenX, screenY;// 屏幕坐标

	/**
	 * Whole tile coordinates; MouseJoint copies truncated drag targets into them and copies the
	 * clone's pair onto the real role when a drop is accepted.
	 */
	private int tileX, tileY;
	/**
	 * Stored by cloneRoleTileXY as the caller's array reference, so later changes to that array
	 * show through getMatrixTileXY.
	 */
	private byte matrixTileXY[];
	/**
	 * MouseJoint.setTarget moves a clone only while this is true; backPosition and newPosition
	 * both set it back to false.
	 */
	private boolean wakeUp;// 是否被唤醒

	private int isUsed;
	
	private String rank;
	private int currentHP;// 角色当前生命值

	/**
	 * Public and null until assigned, either directly or through setRecruitCDTime.
	 */
	public CountdownTimer recruitCDTime;// 招募冷却时间

	private int limitHP;

	/**
	 * Public, created empty in the constructor and never replaced here, so callers share and
	 * mutate this one Vector.
	 */
	public Vector<Integer> vTargetSoldier;



	/**
	 * Sets only the owning role, the starting level and the Rect and two Vectors; every other
	 * field keeps its Java default (0, false or null) until its setter runs.
	 */
	public RoleProperty(SuperRole role) {
		level = 1;
		rCollision = new Rect();
		vTargetDis = new Vector<Rect>();

		this.role = role;
	
		vTargetSoldier = new Vector<Integer>();// 士兵类集合容器ID

	}

	public int getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(int isUsed) {
		this.isUsed = isUsed;
	}

	public CountdownTimer getRecruitCDTime() {
		return recruitCDTime;
	}

	public void setRecruitCDTime(CountdownTimer recruitCDTime) {
		this.recruitCDTime = recruitCDTime;
	}

	public SuperRole getRole() {
		return role;
	}

	public int getBeKilledDropoutWood() {
		return beKilledDropoutWood;
	}

	public void setBeKilledDropoutWood(int beKilledDropoutWood) {
		this.beKilledDropoutWood = beKilledDropoutWood;
	}

	public int getBeKilledDropoutWoodOdds() {
		return beKilledDropoutWoodOdds;
	}

	public void setBeKilledDropoutWoodOdds(int beKilledDropoutWoodOdds) {
		this.beKilledDropoutWoodOdds = beKilledDropoutWoodOdds;
	}

	public int getBeKilledDropoutSliver() {
		return beKilledDropoutSliver;
	}

	public void setBeKilledDropoutSliver(int beKilledDropoutSliver) {
		this.beKilledDropoutSliver = beKilledDropoutSliver;
	}

	public int getBeKilledDropoutSliverOdds() {
		return beKilledDropoutSliverOdds;
	}

	public void setBeKilledDropoutSliverOdds(int beKilledDropoutSliverOdds) {
		this.beKilledDropoutSliverOdds = beKilledDropoutSliverOdds;
	}

	public Vector<Integer> getVecTargetID() {
		return vecTargetID;
	}

	public void setVecTargetID(Vector<Integer> vecTargetID) {
		this.vecTargetID = vecTargetID;
	}

	public int getAttacktype() {
		return attacktype;
	}

	public void setAttacktype(int attacktype) {
		this.attacktype = attacktype;
	}

	public int getTouch() {
		return touch;
	}

	public void setTouch(int touch) {
		this.touch = touch;
	}

	public int getiDelay() {
		return iDelay;
	}

	public void setiDelay(int iDelay) {
		this.iDelay = iDelay;
	}

	public void setTargetId(int index) {
		idTargetSoldier = index;
	}

	public int getTargetId() {
		return idTargetSoldier;
	}

	public float getScreenX() {
		return screenX;
	}

	public float getScreenY() {
		return screenY;
	}

	/**
	 * Moves the top and bottom edges of rCollision so the box spans modelHeight units up from
	 * screenY, truncating toward zero after subtracting; e.g. screenY 200.5 and modelHeight 40
	 * give top (int)160.5 = 160 and bottom 200. Left and right stay as they were.
	 */
	public void setScreenY(float screenY) {
		rCollision.top = (int) (screenY - modelHeight);
		rCollision.bottom = (int) (screenY);
		this.screenY = screenY;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public int getCritOdds() {
		return critOdds;
	}

	public void setCritOdds(int critOdds) {
		this.critOdds = critOdds;
	}

	public int getAtk() {
		return atk;
	}

	public void setAtk(int atk) {
		this.atk = atk;
	}

	public byte getDefType() {
		return defType;
	}

	public void setDefType(byte defType) {
		this.defType = defType;
	}

	public int getDef() {
		return def;
	}

	public void setDef(int def) {
		this.def = def;
	}

	public int getAtkDistanceX() {
		return atkDistanceX;
	}

	public void setAtkDistanceX(int atkDistanceX) {
		this.atkDistanceX = atkDistanceX;
	}

	public int getAtkDistanceY() {
		return atkDistanceY;
	}

	public void setAtkDistanceY(int atkDistanceY) {
		this.atkDistanceY = atkDistanceY;
	}

	public int getAtkSpeed() {
		return atkSpeed;
	}

	public void setAtkSpeed(int atkSpeed) {
		this.atkSpeed = atkSpeed;
	}

	public int getAtkTargetID() {
		return atkTargetID;
	}

	public void setAtkTargetID(int atkTargetID) {
		this.atkTargetID = atkTargetID;
	}

	public int getMoveSpeed() {
		return moveSpeed;
	}

	public void setMoveSpeed(int moveSpeed) {
		this.moveSpeed = moveSpeed;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getUpgradeNeedExp() {
		return upgradeNeedExp;
	}

	public void setUpgradeNeedExp(int upgradeNeedExp) {
		this.upgradeNeedExp = upgradeNeedExp;
	}

	public int getRemainExploit() {
		return remainExploit;
	}

	public void setRemainExploit(int remainExploit) {
		this.remainExploit = remainExploit;
	}

	public int getAnuID() {
		return anuID;
	}

	public void setAnuID(int anuID) {
		this.anuID = anuID;
	}

	public String getPngID() {
		return pngID;
	}

	public void setPngID(String pngID) {
		this.pngID = pngID;
	}

	public byte getAtkType() {
		return atkType;
	}

	public void setAtkType(byte atkType) {
		this.atkType = atkType;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getUseID() {
		return useID;
	}

	public void setUseID(int useID) {
		this.useID = useID;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getRecruitNeedTime() {
		return recruitNeedTime;
	}

	public void setRecruitNeedTime(int recruitNeedTime) {
		this.recruitNeedTime = recruitNeedTime;
	}

	public int getRecruitNeedWood() {
		return recruitNeedWood;
	}

	public void setRecruitNeedWood(int recruitNeedWood) {
		this.recruitNeedWood = recruitNeedWood;
	}

	public int getRecruitNeedSliver() {
		return recruitNeedSliver;
	}

	public void setRecruitNeedSliver(int recruitNeedSliver) {
		this.recruitNeedSliver = recruitNeedSliver;
	}

	public int getRecruitNeedCoin() {
		return recruitNeedCoin;
	}

	public void setRecruitNeedCoin(int recruitNeedCoin) {
		this.recruitNeedCoin = recruitNeedCoin;
	}

	public int getRecruitNeedCash() {
		return recruitNeedCash;
	}

	public void setRecruitNeedCash(int recruitNeedCash) {
		this.recruitNeedCash = recruitNeedCash;
	}

	public int getRecruitNeedPopulace() {
		return recruitNeedPopulace;
	}

	public void setRecruitNeedPopulace(int recruitNeedPopulace) {
		this.recruitNeedPopulace = recruitNeedPopulace;
	}

	public float getModelWidth() {
		return modelWidth;
	}

	public void setModelWidth(float modelWidth) {
		this.modelWidth = modelWidth;
	}

	public float getModelHeight() {
		return modelHeight;
	}

	public void setModelHeight(float modelHeight) {
		this.modelHeight = modelHeight;
	}

	public int getIonID() {
		return ionID;
	}

	public void setIonID(int ionID) {
		this.ionID = ionID;
	}

	public int gettileX() {
		return tileX;
	}

	public void settileX(int tileX) {
		this.tileX = tileX;
	}

	public int gettileY() {
		return tileY;
	}

	public void settileY(int tileY) {
		this.tileY = tileY;
	}

	public byte[] getMatrixTileXY() {
		return matrixTileXY;
	}

	/**
	 * Keeps the given array itself, not a copy; passing null clears the stored matrix.
	 */
	public void cloneRoleTileXY(byte matrixTileXY[]) {
		this.matrixTileXY = matrixTileXY;
	}

	public byte getMatrixType() {
		return matrixType;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public int getAreaW() {
		return areaW;
	}

	public void setAreaW(int areaW) {
		this.areaW = areaW;
	}

	public int getAreaH() {
		return areaH;
	}

	public void setAreaH(int areaH) {
		this.areaH = areaH;
	}

	public int getTakePopulation() {
		return takePopulation;
	}

	public void setTakePopulation(int takePopulation) {
		this.takePopulation = takePopulation;
	}

	public boolean getwakeUp() {
		return wakeUp;
	}

	public void setwakeUp(boolean b) {
		wakeUp = b;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public int getCurrentHP() {
		return currentHP;
	}

	public void setCurrentHP(int currentHP) {
		this.currentHP = currentHP;
	}

	public String getDiscrib() {
		return discrib;
	}

	public void setDiscrib(String discrib) {
		this.discrib = discrib;
	}

	public int getReviveNeedWood() {
		return reviveNeedWood;
	}

	public void setReviveNeedWood(int reviveNeedWood) {
		this.reviveNeedWood = reviveNeedWood;
	}

	public int getReviveNeedSliver() {
		return reviveNeedSliver;
	}

	public void setReviveNeedSliver(int reviveNeedSliver) {
		this.reviveNeedSliver = reviveNeedSliver;
	}

	public int getReviveNeedCoin() {
		return reviveNeedCoin;
	}

	public void setReviveNeedCoin(int reviveNeedCoin) {
		this.reviveNeedCoin = reviveNeedCoin;
	}

	public int getReviveNeedCash() {
		return reviveNeedCash;
	}

	public void setReviveNeedCash(int reviveNeedCash) {
		this.reviveNeedCash = reviveNeedCash;
	}

	public Vec2 getFightVec2() {
		return fightVec2;
	}

	public void setFightVec2(Vec2 fightVec2) {
		this.fightVec2 = fightVec2;
	}

	/**
	 * Overwrites all four edges from an origin and size: (10, 20, 30, 40) gives left 10, top 20,
	 * right 40, bottom 60. A later setScreenY call replaces top and bottom but keeps these left
	 * and right edges. Negative sizes are not rejected and give a rect whose right is less than
	 * its left.
	 */
	public void setCollisonRect(int iScreenX, int iScreenY, int iWidth,
			int iHeight) {
		rCollision.left = iScreenX;
		rCollision.right = (iScreenX + iWidth);
		rCollision.top = iScreenY;
		rCollision.bottom = (iScreenY + iHeight);
	}

	public Rect getCollisionRect() {
		return rCollision;
	}

	/**
	 * Empties vTargetDis in place, so any reference obtained from getTargetDisList becomes empty
	 * as well.
	 */
	public void setTargetDisList(SuperRole role1, int ScreenX, int ScreenY,
			boolean bEnemy) {
		vTargetDis.removeAllElements();

	}

	public void updateTargetDisList(SuperRole role1, float fScreenX,
			float fScreenY, boolean bEnemy) {
		// Truncates the float coordinates toward zero before delegating, e.g. 12.9 becomes 12 and
		// -3.5 becomes -3.
		setTargetDisList(role1, (int) fScreenX, (int) fScreenY, bEnemy);
	}

	/**
	 * Returns the live Vector, not a copy, so edits by the caller change this object's list.
	 */
	public Vector<Rect> getTargetDisList() {
		return vTargetDis;
	}


	public void setBulletAnu(int iBulletAnu) {
		this.iBulletAnu = iBulletAnu;
	}

	public int getBulletAnu() {
		return iBulletAnu;
	}

	public void setBulletPng(int iBulletPng) {
		this.iBulletPng = iBulletPng;
	}

	public int getBulletPng() {
		return iBulletPng;
	}

	public void setBulletHeight(int iBulletHeight) {
		this.iBulletHeight = iBulletHeight;
	}

	public int getBulletHeight() {
		return iBulletHeight;
	}

	public void setBulletSpeed(int iBulletSpeed) {
		this.iBulletSpeed = iBulletSpeed;
	}

	public int getBulletSpeed() {
		return iBulletSpeed;
	}

	public void setBulletAngle(int iAngle) {
		this.iBulletAngle = iAngle;
	}

	public int getBulletAngle() {
		return iBulletAngle;
	}

	/**
	 * This bullet offset pair is kept apart from modelWidth and modelHeight; setScreenY uses only
	 * modelHeight, not these.
	 */
	public int getiBulletModelWidth() {
		return iBulletModelWidth;
	}

	public void setiBulletModelWidth(int iBulletModelWidth) {
		this.iBulletModelWidth = iBulletModelWidth;
	}

	public int getiBulletModelHeight() {
		return iBulletModelHeight;
	}

	public void setiBulletModelHeight(int iBulletModelHeight) {
		this.iBulletModelHeight = iBulletModelHeight;
	}

	public int getSlaveID() {
		return slaveID;
	}

	public void setSlaveID(int slaveID) {
		this.slaveID = slaveID;
	}

	public int getUnittype() {
		return unittype;
	}

	public void setUnittype(int unittype) {
		this.unittype = unittype;
	}
	

}
