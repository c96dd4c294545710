/*
 * Drives one soldier's animation. A requested action state is mapped to an action id, and the
 * action id plus the facing direction pick a frame sequence on the sprite. The sprite is then
 * advanced each update until a play-once action finishes. The sprite comes from addSoldResource or
 * cloneSoldResource, and the latter reuses a template soldier's loaded images when it has them.
 * cloneSoldiersBaseData copies ids and sizes from a template and starts the copy standing, facing
 * direction 1. update advances the sprite and skill lists, while drawModel and update both stop
 * working on the sprite once checkRoleActionSpriteDone reports that the play-once action is
 * complete.
 */
package com.uc.game.object.role;

import android.graphics.Canvas;

import com.uc.ResourcesPool;
import com.uc.constant.VariableUtil;
import com.uc.game.object.Bullet;
import com.uc.game.object.SkillConfig;
import com.uc.game.tool.Common;

import java.util.ArrayList;

public class Soldiers extends SuperRole implements IRoleDefineOld{
	private int attacktypeSoldier;	/** 攻击方式*/
	/**
	 * Self-applied skills, created on the first addSelfSkill. addSelfSkill rejects duplicates with
	 * contains, and removeSeltSkill deletes only the first entry with a matching id.
	 */
	private ArrayList<SkillConfig> tempSkill;

	public int getAttacktypeSoldier() {
		return attacktypeSoldier;
	}
	public void setAttacktypeSoldier(int attacktypeSoldier) {
		this.attacktypeSoldier = attacktypeSoldier;
	}
	// Construction
	public Soldiers()
	{

		nowAction	= 0;
		// Replaces the RoleProperty that SuperRole's field initializer already built with a fresh
		// one bound to this soldier.
		rolePro = new RoleProperty(this);
		rolePro.setiDelay(1);
	}

	public void addSoldResource(String pngId, int anuId){
		// pngId is passed through Common.parseStringBySeparator with ',' as the separator, and the
		// animation id is turned into a string.
		sprInstance = ResourcesPool.CreatQsprite(2,
				""+anuId,  Common.parseStringBySeparator(pngId, ','),
				"soldier");

	}

	public  void addEembattleDefendTown(int anuId, int pngId) {

    }

	public void cloneSoldResource(Soldiers s,String pngId, int anuId){
		// The template's image list is reused only when its sprite, its list and the first image
		// all exist. The checks short-circuit left to right, so imgList[0] is read only after
		// imgList is known to be non-null.
		if (s.sprInstance == null || s.sprInstance.imgList == null || s.sprInstance.imgList[0] == null) {
			sprInstance = ResourcesPool.CreatQsprite(2,
					""+anuId,  Common.parseStringBySeparator(pngId, ','),
					"soldier");
		}else {
			sprInstance = ResourcesPool.CreatQsprite(2,
					""+anuId,  Common.parseStringBySeparator(pngId, ','),
					s.sprInstance.imgList,
					"soldier");
		}
	}
	public void setAlpha(int _alpha){
		if(sprInstance!=null){
			sprInstance.setAnimationAlpha(_alpha);
		}
	}
	@Override
	public void setAction(byte _direction, byte action) {
		// switchActionState must run first so that faceDirection and nowAction are current when
		// setAnimation picks the sequence.
		switchActionState(action, _direction);
		setAnimation();
	}

	@Override
	public void switchActionState(byte action, byte direction)
	{
		// Unlike SuperRole's version, oldAction here saves the previous animation state, not the
		// previous action id.
		oldDirection = faceDirection;
		oldAction = nowAnimState;
		nowAnimState	= action;
		faceDirection 	= direction;

		// States 0 to 2 keep their own number as the action id, 5 becomes 6 and 6 becomes 7. Any
		// other state, such as 4, leaves nowAction unchanged.
		switch (nowAnimState)
		{
			case 0:			// 站立
				nowAction	= 0;
				break;
			case 1:			// 走路
				nowAction	= 1;
				break;
			case 2:			// 攻击
				nowAction	= 2;
				break;
			case 3:
				// Picks between action 3 and action 4: a random value of 37 gives 3 + 1 = 4, and
				// 42 gives 3 + 0 = 3.
				nowAction	= (byte)(3+Common.getRandom(1,100)%2);
				break;
			case 5:
				nowAction	= 6;
				break;
			case 6:
				nowAction	= 7;
				break;
		}
	}
	/**
	 * 设定Role动画
	 * @param action
	 */
	public void setAction(byte action)
	{
		// Same mapping as switchActionState, but it leaves nowAnimState and faceDirection
		// untouched, so the new sequence uses the current facing.
		switch (action)
		{
			case 0:
				nowAction	= 0;
				break;
			case 1:
				nowAction	= 1;
				break;
			case 2:
				nowAction	= 2;
				break;
			case 3:
				nowAction	= (byte)(3+Common.getRandom(1,100)%2);
				break;
			case 5:
				nowAction	= 6;
				break;
			case 6:
				nowAction	= 7;
				break;
		}

		setAnimation();
	}
	public void cleanRoleSprite(){
		if(sprInstance!=null){
			sprInstance.releaseMemory();
			// Nulling the field makes setAlpha, update, isPlayDone and getCurFrame skip the sprite
			// through their null checks.
			sprInstance = null;
		}
	}
	/**
	 * /动画播放完毕
	 * @return
	 */
	protected boolean checkRoleActionSpriteDone()
	{
		// Only action 6 is treated as play-once here, even though setActionSequence also gives
		// action 3 a loop value of 1.
		if (nowAction == 6 && sprInstance != null)//该动作只播放一遍
		{
			return sprInstance.isPlayDone();
		}

		return false;
	}
	@Override
	public boolean isPlayDone() {
		// A missing sprite counts as not done.
		return sprInstance != null ? sprInstance.bActionDone() : false;
	}
	/**
	 * 更新Action
	 */
	@Override
	public void setAnimation(){

		setActionSequence();
	}
	/**
	 * 设定动作的顺序SpriteAction
	 */
	@Override
	public void setActionSequence()
	{
		// sprAnimation is stored even when there is no sprite, so update still sees a valid index
		// once a sprite is attached.
		sprAnimation	= getAnimation(faceDirection,nowAction);
		// Most actions keep -1. Actions 6 and 3 get 1 and walking (action 1) gets 3, all passed to
		// setLoopOffset.
		int loop = -1;
		if(nowAction == 6 || nowAction == 3)
		{
			loop = 1;
		}
		else if(nowAction == 1)
		{
			loop = 3;
		}
		if(sprInstance!=null)
		{
			sprInstance.setLoopOffset(loop);
			sprInstance.setAnimation(sprAnimation);
		}
	}
	/**
	 * 根据状态和方向得到人物动画影格
	 * @param direction
	 * @param action
	 * @return
	 */
	private int getAnimation(byte direction, byte action){
		// Each direction owns a block of eight sequences: direction 0 with action 2 gives 2 + 8 =
		// 10, and direction 1 with action 2 gives 2.
		int animation = action + (1 - direction) * 8;
		return animation;
	}
	@Override
	public int getCurFrame(){
		return sprInstance != null ? sprInstance.getCurrentFrame() : -1;
	}
	/**
	 * 更新动画与技能
	 */
	@Override
	public void update(){

		// Resetting iDelay to 1 makes the modulo test always true, so the sprite advances on every
		// call.
		iDelay	= 1;

		if (VariableUtil.iRunCount % iDelay==0 && sprInstance != null && sprAnimation != -1 && !checkRoleActionSpriteDone()){
			sprInstance.update();
			updateHurtSkill();
			updateSelfSkill();
		}

		// Tracking and the recruit cooldown run on every call, even after the play-once action has
		// stopped the sprite.
		updateTracking();
		updateRecruitCDtime();
	}
	@Override
	public void drawModel(Canvas canvas){
		if(!checkRoleActionSpriteDone())
		{
			drawTrajectory(canvas);
		}
	}

	/**
	 * 更新武将召唤士兵的CD时间
	 */
	private void updateRecruitCDtime(){
		if(rolePro.recruitCDTime!=null)
		{
			rolePro.recruitCDTime.start();
			// Remaining milliseconds are truncated to whole seconds, so 999 ms left gives 0 and
			// the timer is cleared.
			int time = (int)(rolePro.recruitCDTime.getSurplusMillis() / 1000);
			if(time<=0)
			{
				rolePro.recruitCDTime = null;
			}
		}
	}
	/**
	 * 克隆小兵数据
	 * @return
	 */
	public Soldiers cloneSoldiersBaseData(Soldiers s){
		// Builds a new soldier from s alone, so the state of the receiver is not used.
		Soldiers soldiers = new Soldiers();
		soldiers.rolePro.setUseID(s.rolePro.getUseID());
		soldiers.rolePro.setAnuID(s.rolePro.getAnuID());
		soldiers.rolePro.setPngID(s.rolePro.getPngID());
		soldiers.cloneSoldResource(s, s.rolePro.getPngID(), s.rolePro.getAnuID());
		soldiers.rolePro.setModelWidth(s.rolePro.getModelWidth());
		soldiers.rolePro.setModelHeight(s.rolePro.getModelHeight());
		soldiers.rolePro.setArea(s.rolePro.getArea());
		soldiers.rolePro.setAreaW(s.rolePro.getAreaW());
		soldiers.rolePro.setAreaH(s.rolePro.getAreaH());
		soldiers.rolePro.setLocation(2);
		// The arguments are direction 1 and action 0, so the copy starts standing while facing
		// direction 1.
		soldiers.setAction((byte) 1, (byte) 0);
		soldiers.rolePro.setwakeUp(true);
		return soldiers;
	}

	////////////////////////////////////////////////////////技能
	@Override
	public void skillHurtJudge(){
		// Runs from SuperRole.addHurtSkill after each non-null skill is added.
		if (getHurtSkillList() == null || getHurtSkillList().isEmpty() )return ;
		//和技能攻击判定有关
		for(int i = 0; i < getHurtSkillList().size(); i++)
		{
			SkillConfig skill = getHurtSkillList().get(i);
		}
	}
	private void updateHurtSkill(){
		if (getHurtSkillList() == null || getHurtSkillList().isEmpty() )return ;
		//和技能攻击判定有关
		for(int i = 0; i < getHurtSkillList().size(); i++)
		{
			SkillConfig skill = getHurtSkillList().get(i);
			// Entries that are null or lack an effect are skipped, so only configured effects
			// reach the target test.
			if(skill == null || skill.getSkillEffect() == null){
				continue;
			}
			if(skill.getSkillEffect().getTarget() == 0){
				if(rolePro.getMatrixType() == 0)
				{
				}
			}
			else if(skill.getSkillEffect().getTarget() == 1){
				rolePro.getMatrixType();
			}

		}
	}

	private void getSelfSkill(){

	}
	private void addSelfSkill(SkillConfig _skill){
		// Skills without an effect are ignored and never create the list.
		if(_skill == null || _skill.getSkillEffect() == null)
			return;
		if(tempSkill == null)
			tempSkill = new ArrayList<SkillConfig>();
		if(_skill != null && !tempSkill.contains(_skill))
			tempSkill.add(_skill);
	}
	private void runSelfSkill(){
		if (tempSkill == null || tempSkill.isEmpty() )return ;
		for(int i=0; i < tempSkill.size(); i++){
			SkillConfig skillCon = tempSkill.get(i);
			if(skillCon == null)
				continue;
			SuperRole targetRole = getTargetRole(skillCon);	//检测可以锁定的玩家
			if(targetRole != null){
				byte nowAction = targetRole.nowAction;
			}
		}
	}
	private void removeSeltSkill(int skillID){
		if (tempSkill == null || tempSkill.isEmpty() )return ;
		for(int i=0; i < tempSkill.size(); i++){
			SkillConfig skill = tempSkill.get(i);
			if(skill.getSkillId() == skillID){
				// Returning right after remove avoids stepping over the element that shifts into
				// index i.
				tempSkill.remove(i);
				return;
			}
		}
	}
	private void updateSelfSkill(){
	}

	//////////////////////////////////////////////////////////追踪
	private SuperRole getTargetRole(SkillConfig skill){
		return null;
	}
	private void addSingleTracking(Bullet _bullet){
	}

	private void updateTracking()
	{
	}
	public void drawTrajectory(Canvas canvas)
	{
	}
	/**
	 * 增加飞行道具
	 */
	private void addBulletToList()
	{
		// Bullets are built only when a bullet animation id is set. Attack type 1 fires one bullet
		// aimed at the target id and registers it for tracking, and type 2 takes the archer path.
		if (rolePro.getBulletAnu() > 0)
		{
			if(rolePro.getAttacktype() == 1)
			{
				Bullet bullet = new Bullet(rolePro.getBulletAnu(), rolePro.getBulletPng(), rolePro.getBulletHeight(), rolePro.getBulletSpeed(),
						rolePro.getBulletAngle(),
						rolePro.getiBulletModelWidth(), rolePro.getiBulletModelHeight());
				bullet.setIdTarget(rolePro.getTargetId());
				addBullet(bullet);
				addSingleTracking(bullet);
			}
			else if(rolePro.getAttacktype() == 2)
			{
				addArcherBullet();
			}
			// Set whenever a bullet animation id exists, even for attack types that add no bullet.
			bExcuteAttackDelayTime = true;
		}
	}
	public void addArcherBullet(){
		// With matrix type 1, an existing target set of three or more is kept. Smaller sets are
		// cleared, and having no targets at all sends the soldier back to standing.
		if (rolePro.getMatrixType() == 1)
		{
			if(rolePro.vTargetSoldier.size()>0)
			{
				boolean bReset = false;
				for(int i=0; i<rolePro.vTargetSoldier.size(); i++)
				{
				}
				//目标不足3个时才清空重新选择
				if (!bReset && rolePro.vTargetSoldier.size()>=3)
				{
					return;
				}
				rolePro.vTargetSoldier.removeAllElements();
				return;
			}
			boolean bFound = false;
			//没找到目标，则进入待机状态
			if(!bFound)
				setAction(this.faceDirection, (byte) 0);
		}
		else
		{
			// Other matrix types clear a target set of fewer than three, and with no targets the
			// soldier stands while keeping its direction.
			if(rolePro.vTargetSoldier.size()>0)
			{
				boolean bReset = false;
				if (bReset || rolePro.vTargetSoldier.size()<3)
				{
					rolePro.vTargetSoldier.removeAllElements();
				}
			}
			else
			{
				boolean bFound = false;
				if(!bFound)
					setAction(this.faceDirection, (byte) 0);
			}
		}
	}
}
