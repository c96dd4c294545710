/*
 * Represents one building on the map. It stores upgrade, repair, production, soldier and search
 * data that callers set, and maps an action code to an animation row on its sprite. Each frame,
 * update() advances the sprite and countdown. drawModel() draws either the sprite or a fallback
 * box, then the bubbles and the countdown text. When the countdown reaches zero during drawing,
 * the building sends an upgrade or produce reply through NetBuilding, or marks production
 * complete. Sprite images are reused from other buildings with the same anuID in Param's maps.
 * addBuildingResource must run before setAction, because the sequence methods use sprInstance
 * without a null check.
 */
package com.uc.game.object.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.uc.ResourcesPool;
import com.uc.ScaleModelMatrix;
import com.uc.constant.Param;
import com.uc.game.net.NetBuilding;
import com.uc.game.net.NetHero;
import com.uc.game.object.BuildBubble;
import com.uc.game.tool.Common;
import com.uc.game.tool.CountdownTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * 建筑物
 */
public class Building extends SuperRole {
	
	/**
	 * One searchable item, with a type, a level and a description; each of the four buildingSearch
	 * slots is created on demand by its setter.
	 */
	public class searchObj {
		public int type;
		public int level;
		public String discribe;
	}

	/**
	 * Static, so all buildings share these two bitmaps; each is loaded on the first
	 * drawAuxiliaryShade call and reused afterwards.
	 */
	private static Bitmap mapGreenShade;//草坪绿色阴影

	private static Bitmap mapRedShade;//草坪红色阴影


	//建筑物可升级属性
	private int UpgradeNeedTime;      //升级所需时间  
	private int UpgradeNeedSilver;    //升级所需银币  
	private int UpgradeNeedWood;      //升级所需木材  
	private int UpgradeNeedCoin;      //升级所需金币  
	private int UpgradeNeedCash;      //升级所需钻石  
	private int UpgradeMaxLv;		  //最高可升级到的等级
	
	//建筑物修复属性
	private int fixNeedSilver;        // 修复所需银币 
	private int fixNeedWood;          // 修复所需木材 
	private int fixNeedCoin;          // 修复所需金币 
	private int fixNeedCash;          // 修复所需钻石 
	
	//木厂｜银厂
	private int Salewood;//木厂提供木头数
	private int Salesliver;//银厂提供银币数
	private searchObj buildingSearch1;
	private searchObj buildingSearch2;
	private searchObj buildingSearch3;
	private searchObj buildingSearch4;
	private int damageState;//损毁阶段
	
	/**
	 * Created by setCountdownTime and started on every update(). drawConutTime sets it back to
	 * null once it reaches zero while the state is 1, 2, 3, 4 or 10, so each completion is handled
	 * once.
	 */
	public CountdownTimer countdown; //建筑物操作的倒计时
	/**
	 * Only when this is true does drawFriendsStateIcon draw anything.
	 */
	public boolean completeFriensState;
	private boolean showMenu = false;
	//建筑物状态标识
	public final byte askUpgrade = 1;//询问是否升级
	public final byte completeUpgrade = 2;//显示升级结束
	
	public final byte recruit = 1;//招募提示，点击开始招募按钮弹出招募界面
	public final byte takeRecruit = 2;//显示招募结束，点击直接取出士兵
	
	private boolean breath = false;
	/**
	 * When true, drawModel calls drawAuxiliaryShade before the sprite, and that call updates
	 * isLandUseOk.
	 */
	private boolean blnShowShade = false;
	
	private int count = 5;
	
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private float upFrame = 0;
	private float step = (float)0.05;
	
	/**
	 * 存放可搜索的物品信息
	 */
	public ArrayList<searchObj> searchObjList;
	
	public int getUpgradeNeedTime() {
		return UpgradeNeedTime;
	}
	public void setUpgradeNeedTime(int _upgradeNeedTime) {
		this.UpgradeNeedTime = _upgradeNeedTime;
	}
	public int getUpgradeNeedSilver() {
		return UpgradeNeedSilver;
	}
	public void setUpgradeNeedSilver(int _upgradeNeedSilver) {
		this.UpgradeNeedSilver = _upgradeNeedSilver;
	}
	public int getUpgradeNeedWood() {
		return UpgradeNeedWood;
	}
	public void setUpgradeNeedWood(int _upgradeNeedWood) {
		this.UpgradeNeedWood = _upgradeNeedWood;
	}
	public int getUpgradeNeedCoin() {
		return UpgradeNeedCoin;
	}
	public void setUpgradeNeedCoin(int _upgradeNeedCoin) {
		this.UpgradeNeedCoin = _upgradeNeedCoin;
	}
	public int getUpgradeNeedCash() {
		return UpgradeNeedCash;
	}
	public void setUpgradeNeedCash(int _upgradeNeedCash) {
		this.UpgradeNeedCash = _upgradeNeedCash;
	}
	public int getUpgradeMaxLv() {
		return UpgradeMaxLv;
	}
	public void setUpgradeMaxLv(int _upgradeMaxLv) {
		this.UpgradeMaxLv = _upgradeMaxLv;
	}
	public int getFixNeedSilver() {
		return fixNeedSilver;
	}
	public void setFixNeedSilver(int _fixNeedSilver) {
		this.fixNeedSilver = _fixNeedSilver;
	}
	public int getFixNeedWood() {
		return fixNeedWood;
	}
	public void setFixNeedWood(int _fixNeedWood) {
		this.fixNeedWood = _fixNeedWood;
	}
	public int getFixNeedCoin() {
		return fixNeedCoin;
	}
	public void setFixNeedCoin(int _fixNeedCoin) {
		this.fixNeedCoin = _fixNeedCoin;
	}
	public int getFixNeedCash() {
		return fixNeedCash;
	}
	public void setFixNeedCash(int _fixNeedCash) {
		this.fixNeedCash = _fixNeedCash;
	}
	public int getSalewood() {
		return Salewood;
	}
	public void setSalewood(int _salewood) {
		this.Salewood = _salewood;
	}
	public int getSalesliver() {
		return Salesliver;
	}
	public void setSalesliver(int _salesliver) {
		this.Salesliver = _salesliver;
	}
	
	public boolean isShowMenu() {
		return showMenu;
	}
	public void setShowMenu(boolean showMenu) {
		this.showMenu = showMenu;
	}
	public boolean isBreath() {
		return breath;
	}
	public void setBreath(boolean breath) {
		this.breath = breath;
	}
	public boolean isBlnShowShade() {
		return blnShowShade;
	}
	public void setBlnShowShade(boolean blnShowShade) {
		this.blnShowShade = blnShowShade;
	}
	/**
	 * 建筑物初始化
	 */
	public void setInitialPosition(int _id,int _x,int _y,int _anuID,String _pngID,float _width,int _height,int _area){		
		
		// Stores the id, tile position and resource ids first, because addBuildingResource below
		// creates the sprite; setAction needs that sprite, so this method has to run before
		// setAction.
		this.rolePro.setUseID(_id);
		this.rolePro.settileX(_x);
		this.rolePro.settileY(_y);
		this.rolePro.setAnuID(_anuID);
		this.rolePro.setPngID(_pngID);
		
		addBuildingResource(_pngID, _anuID);
		
		this.rolePro.setModelWidth(_width);
		this.rolePro.setModelHeight(_height);
		this.rolePro.setArea(_area);
		
	}
	
	//建筑物床位占地区域是否重合
	private boolean isLandUseOk ;
	
	

	public boolean isLandUseOk() {
		return isLandUseOk;
	}
	public void setLandUseOk(boolean isLandUseOk) {
		this.isLandUseOk = isLandUseOk;
	}
	/**
	 * 建筑物倒计时
	 * @param time
	 */
	public void setCountdownTime(int time){
		// Converts seconds to milliseconds, e.g. 90 becomes 90000. The product is computed in int
		// before widening to long, so time must stay at or below 2147483 to give a correct value.
		long _time = time*1000;
		// A new timer replaces any earlier one, and the old remaining time is discarded.
		countdown = new CountdownTimer(_time);
	}
	public CountdownTimer getCountdownTime(){
		return countdown;
	}
	
	public void addBuildingResource(String pngId , int anuId){
		/*
		 * 建筑拷贝的时候 要获取到原先的资源 而不是重新创建
		 * 所以先在已有建筑中查找相同anuID的图片
		 * 没有再创建
		 * 有  就用上面的引用
		 */
		Bitmap[] aBitmap = null;
		
		// Scans the own-building map, then the friends map, for a building with the same anuID and
		// loaded images. The last match found wins, so a match in the friends map overrides one in
		// the own map.
		Iterator<Map.Entry<Integer, Building>>  buildings = null; 
		if(Param.getInstance().hsRoleBuilding != null && !Param.getInstance().hsRoleBuilding.isEmpty()){
			buildings = Param.getInstance().hsRoleBuilding.entrySet().iterator();
		}
		while (buildings != null && buildings.hasNext()) {
			Map.Entry<Integer, Building> entry = (Map.Entry<Integer, Building>) buildings.next();
			Building value = entry.getValue();
			if(value.rolePro.getAnuID() == anuId && value.sprInstance.imgList != null){
				aBitmap = value.sprInstance.imgList;
			}
		}
		
		// If the friends map is null or empty, buildings still holds the exhausted iterator from
		// the first loop, so the second loop does nothing.
		if(Param.getInstance().friendsBuildingMap != null && !Param.getInstance().friendsBuildingMap.isEmpty()){
			buildings = Param.getInstance().friendsBuildingMap.entrySet().iterator();
		}
		while (buildings != null && buildings.hasNext()) {
			Map.Entry<Integer, Building> entry = (Map.Entry<Integer, Building>) buildings.next();
			Building value = entry.getValue();
			if(value.rolePro.getAnuID() == anuId && value.sprInstance.imgList != null){
				aBitmap = value.sprInstance.imgList;
			}
		}
		
		// Existing bitmaps are passed in only when the first one is present; otherwise the sprite
		// is created without them. pngId is a comma-separated list that is split before either
		// call.
		if(aBitmap != null && aBitmap[0] != null){
			sprInstance = ResourcesPool.CreatQsprite(0, 
					""+anuId,
					Common.parseStringBySeparator(pngId,','),
					aBitmap,"building");
		}else{
			sprInstance = ResourcesPool.CreatQsprite(0, 
					""+anuId,
					Common.parseStringBySeparator(pngId,','),
					"building");
		}
	}
	
	
	public Building(){
		nowAction = 0;
		rolePro = new RoleProperty(this);
		completeProduction = false;
		// nextFloat is in [0,1), so this gives a value in (0, 0.05]; for example, 0.4 gives 0.05 -
		// 0.02 = 0.03.
		upFrame = (float) 0.05-(float)( new Random()).nextFloat()*5/100;
		
		// _paint is used only for the fallback box and the name text in drawModel.
		_paint = new Paint();
		buildBubble = new BuildBubble();
	}
	
	@Override
	public void setAction(byte _direction, byte action) {
		// setAnimation reads nowAction, so it runs after switchActionState has applied the new
		// action.
		this.faceDirection = _direction;
		switchActionState(action,_direction);
		setAnimation();
	}
	@Override
	public void setAnimation() {
		setActionState();
		// Action 100 plays once (loop offset 1); every other action loops (loop offset -1).
		if(nowAction==100){
			setActionUpgradSequence();
		}else{
			setActionSequence();
		}
	}
	@Override
	public void setActionState() {
		// Converts nowAction to a sprite animation row; for example, 2 becomes 3, 12 becomes 1 and
		// 100 becomes 6. A code not listed here leaves nowAnimState unchanged.
		switch (nowAction) {
		case 0:
			nowAnimState = 0;
			break;
		case 1:
			nowAnimState = 5;// 升级状态
			break;
		case 2:
			nowAnimState = 3;// 生产状态
			break;
		case 3:
			nowAnimState = 0;// 生产状态完成 收兵状态 一边是正常状态
			break;
		case 4:
			nowAnimState = 4;// 发展状态
			break;
		case 5:
			nowAnimState = 0;// 邀请好友建造
			break;
		case 6:
			nowAnimState = 0;// 协助好友建造
			break;
			
		case 7:
			nowAnimState = 0;// 完成好友协助
			break;
		case 8:
			nowAnimState = 0;// 合作建造完成
			break;
		case 9:
			nowAnimState = 2;// 收兵不升级行为
			break;
		case 10:
			nowAnimState = 3;// 继续生产收兵
			break;
		case 11:
			nowAnimState = 0;//空闲状态
			break;
		case 12:
			nowAnimState = 1;//破损状态
			break;
		case 100: 
			nowAnimState = 6;// 升级
			break;
		}
	}
	@Override
	public void setActionSequence() {
		int loop;
		// -1 makes the animation repeat; sprInstance is used without a null check, so the sprite
		// must already exist.
		loop = -1;
		sprAnimation = this.nowAnimState;
		sprInstance.setLoopOffset(loop);
		sprInstance.setAnimation(this.sprAnimation);
	}

	public void setActionUpgradSequence() {
		int loop;
		// 1 makes the animation play once; update() watches isPlayDone to leave this one-shot
		// state.
		loop = 1;
		sprAnimation = this.nowAnimState;
		sprInstance.setLoopOffset(loop);
		sprInstance.setAnimation(this.sprAnimation);
	}
	/**
	 * 刷新建筑动画
	 */
	@Override
	public void update() {
		// An sprAnimation of -1 means no animation has been chosen, so the sprite is not advanced.
		if (sprInstance != null && sprAnimation != -1){
			sprInstance.update();
		}
		
		// When the one-shot upgrade animation finishes, the state is reset to 0 and setAction(1,
		// 0) switches to the idle action. This branch calls sprInstance without a null check.
		if(nowAction == 100){
			if(sprInstance.isPlayDone()){
				rolePro.setState(0);
				setAction((byte) 1, (byte)rolePro.getState());
				
			}
		}
		
		if(countdown!=null){
			// start() is called on every update for as long as a countdown exists.
			countdown.start();
		}
	}
	private void drawConutTime(Canvas canvas,float _x,float _y,ScaleModelMatrix sm){
		if(countdown!=null){
			float _buildX = _x;
			float _buildY = _y;
			paint.setColor(Color.YELLOW); //设置画笔颜色
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
	
			paint.setFakeBoldText(true); // 粗体
			paint.setShadowLayer(3, 2, 2, Color.BLACK);// 阴影
			
			int tmpTime = 0;
			short minites = 0;// 总分钟数
			byte second = 0;// 秒
			// For example, 125500 ms remaining gives tmpTime 125, so minites is 2 and second is 5,
			// and each is formatted to width 2 for display.
			tmpTime = (int) countdown.getSurplusMillis()/1000;
			minites = (short) (tmpTime / 60);
			second= (byte) (tmpTime %60);
			
			// These branches are checked in order: state 1 sends the upgrade reply and state 4
			// sends the produce reply. Clearing countdown afterwards stops the reply from being
			// sent again on the next frame.
			if(countdown.getSurplusMillis()<=0 && rolePro.getState() == 1 ){
				NetBuilding.getInstance().sendReplyPacket_building_upgrade(rolePro.getUseID(), (byte)2, (byte)0);
				countdown = null;
			}else if(countdown.getSurplusMillis()<=0 && rolePro.getState() == 4 ){
				NetBuilding.getInstance().sendReplyPacket_building_produce(rolePro.getUseID(), rolePro.getType(), rolePro.getLevel(), (byte)2, (byte)0, (byte)0);
				countdown = null;
			
				/*
				 * 继续生产
				 */
			}else if(countdown.getSurplusMillis()<=0 && (rolePro.getState() == 2 || rolePro.getState() == 3 
					|| rolePro.getState() == 10) ){
				completeProduction = true;
				if(rolePro.getState() == 10)
					setAction((byte) 1, (byte)9);
				countdown = null;
				// For type 51 the finished production is not shown as a bubble. Instead the state
				// is reset to 0 and info is requested for the first hero whose state is 0, in the
				// map's iteration order. If no hero matches, nothing is sent.
				if(rolePro.getType() == 51){
					completeProduction = false;
					rolePro.setState(0);
					//找到第一个空闲英雄并请求其信息
					Hero hero = null;
					if(Param.getInstance().hsRoleHero != null && !Param.getInstance().hsRoleHero.isEmpty()){
						Iterator iter;
						if(Param.getInstance().hsRoleHero != null && !Param.getInstance().hsRoleHero.isEmpty()){
							Map<Integer, Hero> map = Param.getInstance().hsRoleHero;   
							iter = map.entrySet().iterator();
							while (iter.hasNext()) {
								Map.Entry<Integer, Hero> entry = (Map.Entry<Integer, Hero>)iter.next();
								Hero _hero  = entry.getValue();
								
								int state = _hero.rolePro.getState();
								if(state == 0){
									hero = _hero;
									break;
								}
							}
						}
					}
					if(hero != null){
						NetHero.getInstance().sendReplyPacket_hero_info(hero.rolePro.getUseID(),(byte)0);
					}
				}
			}
			
			// Text is drawn only while at least one whole second remains. Its size is 25 divided
			// by sm's X scale, and it is centred horizontally 10 units above half the model
			// height.
			if(tmpTime >0){
				if(sm != null){
					paint.setTextSize(25/sm.getScaleX());
				}
				String giftTime = new StringBuilder().append(Common.strFormat(minites ,2)).append(":").append(Common.strFormat(second ,2)).toString();
				int width = (int) (paint.measureText(giftTime));
				canvas.drawText(new StringBuilder().append(giftTime).toString(), _buildX - width/2, _buildY - rolePro.getModelHeight()/2 -10, paint);
			}
			
		}
		
	}
	/**
	 * Set by drawConutTime when a production countdown ends; drawProduction uses it as its gate.
	 */
	public boolean completeProduction;
	
	Paint _paint;
	private BuildBubble buildBubble ;
	/**
	 * Chooses the bubble by state and type. In states 2 or 10, type 101 uses kind 5, type 102 uses
	 * kind 6, and type 61 uses kind 5 for soldier type 2 or kind 6 for soldier type 1. In state 3,
	 * kind 0 is drawn with curSoldierTypeNum.
	 */
	private void drawProduction(Canvas canvas,float _x,float _y){
		
		if(completeProduction){
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setTextSize(50);
			
			if(rolePro.getState() == 2 ||rolePro.getState() == 10){
				if(101 == rolePro.getType()){
					buildBubble.drawBubbleState(canvas, _x, _y - rolePro.getModelHeight(), (byte) 5, getCurProductNum(), (byte) curSoldierType);
				}else if(102 == rolePro.getType()){
					buildBubble.drawBubbleState(canvas, _x, _y - rolePro.getModelHeight(), (byte) 6, getCurProductNum(), (byte) curSoldierType);
				}else if(61 == rolePro.getType()){
					if(curSoldierType==2){
						buildBubble.drawBubbleState(canvas, _x, _y - rolePro.getModelHeight(), (byte) 5, getCurProductNum(), (byte) curSoldierType);
					}else if(curSoldierType==1){
						buildBubble.drawBubbleState(canvas, _x, _y - rolePro.getModelHeight(), (byte) 6, getCurProductNum(), (byte) curSoldierType);
					}
				}
			}else if(rolePro.getState() == 3){
				buildBubble.drawBubbleState(canvas, _x, _y - rolePro.getModelHeight(), (byte) 0, curSoldierTypeNum, (byte) curSoldierType);
			}
		}
	}
	
	private void drawFriendsStateIcon(Canvas canvas,float _x,float _y){
		if(completeFriensState){
			
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setTextSize(50);
			// State 5 draws bubble kind 7. States 6, 7 and 8 all delegate to buildstate. Any other
			// state draws nothing.
			int state = rolePro.getState();
			if(state == 5){
				buildBubble.drawBubbleState(canvas, _x, _y - rolePro.getModelHeight(), (byte) 7, 0, curSoldierType);
			}else if(state == 7){
				buildstate(canvas,_x,  _y - rolePro.getModelHeight());
			}else if(state == 8){
				buildstate(canvas,_x,  _y - rolePro.getModelHeight());
			}else if(state == 6){
				buildstate(canvas,_x,  _y - rolePro.getModelHeight());
			}
		}
	}
	
	/**
	 * Type 101 uses kind 5, and types 102 and 61 use kind 6, each with the current product count.
	 * Types 200 to 299 use kind 0 with curSoldierTypeNum. Any other type draws nothing.
	 */
	public void buildstate(Canvas canvas,float x,float y){
		if(101 == rolePro.getType()){
			buildBubble.drawBubbleState(canvas,x, y, (byte) 5, getCurProductNum(), 0);
		}else if(102 == rolePro.getType()){
			buildBubble.drawBubbleState(canvas,x, y, (byte) 6, getCurProductNum(), 0);
		}else if(61 == rolePro.getType()){
			buildBubble.drawBubbleState(canvas,x, y, (byte) 6, getCurProductNum(), 0);
		}else if((200<= rolePro.getType()) && (299>= rolePro.getType())){
			buildBubble.drawBubbleState(canvas, x, y, (byte) 0, curSoldierTypeNum, (byte) 13);
		}
	}
	
	@Override
	public void drawModel(Canvas canvas){
		drawModel(canvas, null);
	}
	/**
	 * Draw order is shade, then sprite or fallback, then level, damage, production, friend icons,
	 * and the countdown text last, so later items appear on top.
	 */
	public void drawModel(Canvas canvas,ScaleModelMatrix sm){
		//建筑在地图上的位置加上地图的平移
		float _x = rolePro.gettileX() + (sm != null ? sm.getTransX() : 0);
		float _y = rolePro.gettileY() + (sm != null ? sm.getTransY() : 0);
		if(blnShowShade){
			drawAuxiliaryShade(canvas, _x, _y, rolePro.getArea());
		}
		if(sprInstance != null && sprInstance.getData() != null){
			sprInstance.drawAnimation(canvas, _x, _y);
		}else{
			//没有建筑动画资源时画占地大小的方框和名称
			float w = rolePro.getModelWidth() / 2, h = rolePro.getModelHeight() / 2;
			_paint.setStyle(Paint.Style.FILL);
			_paint.setColor(rolePro.getState() == 12 ? 0xff8a5a44 : 0xffb08850);
			// Follows the sprite's animation alpha when a sprite exists, and uses 255 otherwise.
			_paint.setAlpha(sprInstance != null ? sprInstance.getAnimationAlpha() : 255); // 拖动的克隆半透明
			canvas.drawRect(_x - w, _y - h, _x + w, _y + h, _paint);
			_paint.setColor(Color.WHITE);
			_paint.setAlpha(sprInstance != null ? sprInstance.getAnimationAlpha() : 255);
			_paint.setTextSize(16);
			// With a null nickname only the level is shown, e.g. "3".
			String name = (rolePro.getNickname() != null ? rolePro.getNickname() + " " : "") + rolePro.getLevel(); // 好友的建筑没有名字
			canvas.drawText(name, _x - _paint.measureText(name) / 2, _y + 6, _paint);
		}
		drawLV(canvas, _x, _y);
		drawDamage(canvas, _x, _y);
		drawProduction(canvas, _x, _y);
		drawFriendsStateIcon(canvas, _x, _y);
		drawConutTime(canvas, _x, _y, sm);
	}
	
	public void drawDamage(Canvas canvas,float _x,float _y){
		// A building in state 12 draws bubble kind 9 above its model.
		if(rolePro.getState() == 12){
			buildBubble.drawBubbleState(canvas, _x, _y - rolePro.getModelHeight(), (byte) 9, getCurProductNum(), 0);
		}
	}
	
	/**
	 * 绘制建筑占用面积阴影
	 * @param _canvas
	 * @param _pointX
	 * @param _pointY
	 * @param _volumeN
	 */
	private void drawAuxiliaryShade(Canvas _canvas ,float _pointX, float _pointY, int _volumeN) {
		float centerX = _pointX + _volumeN / 2;
		float centerY = _pointY + _volumeN / 2;
		
		// Each shade bitmap is loaded only while its static field is null, then reused by every
		// building.
		if(mapGreenShade == null){
			mapGreenShade = ResourcesPool.CreatBitmap(0, "mapgreenshade","ui_menu");
		}
		if(mapRedShade == null){
			mapRedShade = ResourcesPool.CreatBitmap(0, "mapredshade","ui_menu");
		}
		
		int count = 0;
		if(count > 0){
			setLandUseOk(false);
		}else{
			setLandUseOk(true);
		}
		
		
	}
	
	private void drawLV(Canvas canvas,float _pointX, float _pointY) {
		Paint p = new Paint();

		p.setColor(Color.RED); // 画笔颜色
		p.setAntiAlias(true); // 消除锯齿
		p.setTextSize(25); // 字体大小

		getDamageState();
	}
	
	public Building cloneBuildBaseData(){
		// Copies id, position, resource ids, size and area into a new Building. The state is not
		// copied, so setAction below uses the new instance's own state.
		Building clbuild = new Building();
		clbuild.rolePro.setUseID(rolePro.getUseID());
		clbuild.rolePro.settileX(rolePro.gettileX());
		clbuild.rolePro.settileY(rolePro.gettileY());
		clbuild.rolePro.setAnuID(rolePro.getAnuID());
		clbuild.rolePro.setPngID(rolePro.getPngID());
		
		// The images are found again through the anuID lookup, so the copy shares bitmaps with the
		// source rather than loading new ones.
		clbuild.addBuildingResource(rolePro.getPngID(), rolePro.getAnuID());
		
		clbuild.rolePro.setModelWidth(rolePro.getModelWidth());
		clbuild.rolePro.setModelHeight(rolePro.getModelHeight());
		clbuild.rolePro.setArea(rolePro.getArea());
		
		// This has to follow addBuildingResource, because the sequence methods call sprInstance
		// directly.
		clbuild.setAction((byte) 1, (byte) clbuild.rolePro.getState());
		clbuild.rolePro.setwakeUp(true);
		return clbuild;
	}
	
	/**
	 * The first call creates the slot; later calls overwrite its fields in place.
	 */
	public void setbuildingSearch1(int type,int level,String discribe){
		if(buildingSearch1 == null)	buildingSearch1 = new searchObj();
		buildingSearch1.type = type;
		buildingSearch1.level = level;
		buildingSearch1.discribe = discribe;
	}
	
	public void setbuildingSearch2(int type,int level,String discribe){
		if(buildingSearch2 == null)	buildingSearch2 = new searchObj();
		buildingSearch2.type = type;
		buildingSearch2.level = level;
		buildingSearch2.discribe = discribe;
	}
	
	public void setbuildingSearch3(int type,int level,String discribe){
		if(buildingSearch3 == null)	buildingSearch3 = new searchObj();
		buildingSearch3.type = type;
		buildingSearch3.level = level;
		buildingSearch3.discribe = discribe;
	}
	
	public void setbuildingSearch4(int type,int level,String discribe){
		if(buildingSearch4 == null)	buildingSearch4 = new searchObj();
		buildingSearch4.type = type;
		buildingSearch4.level = level;
		buildingSearch4.discribe = discribe;
	}
	
	/**
	 * Returns null until the matching setter has been called at least once.
	 */
	public searchObj getbuildingSearch1(){
		return buildingSearch1;
	}
	public searchObj getbuildingSearch2(){
		return buildingSearch2;
	}
	public searchObj getbuildingSearch3(){
		return buildingSearch3;
	}
	public searchObj getbuildingSearch4(){
		return buildingSearch4;
	}
	
	private byte soldierTypeOne;
	private byte soldierTypeTwo;
	private int soldierTypeOneNum;
	private int soldierTypeTwoNum;

	private int soldierType1Time;
	private int soldierType2Time;
	
	private int product1time;
	private int product1num;
	private int product2time;
	private int product2num;
	private int product3time;
	private int product3num;
	private int product4time;
	private int product4num;
	private int curProductTime;
	private int curProductNum;

	/**
	 * drawProduction and buildstate read these to choose the bubble and the count to show.
	 */
	public int curSoldierType;
	public int curSoldierTypeNum;
	public void setSoldierTypeOne(byte soldierTypeOne) {
		this.soldierTypeOne = soldierTypeOne;
	}
	
	public int getSoldierTypeOneNum() {
		return soldierTypeOneNum;
	}
	public void setSoldierTypeOneNum(int soldierTypeOneNum) {
		this.soldierTypeOneNum = soldierTypeOneNum;
	}
	public byte getSoldierTypeOne() {
		return soldierTypeOne;
	}
	public byte getSoldierTypeTwo() {
		return soldierTypeTwo;
	}
	public void setSoldierTypeTwo(byte soldierTypeTwo) {
		this.soldierTypeTwo = soldierTypeTwo;
	}
	public int getSoldierTypeTwoNum() {
		return soldierTypeTwoNum;
	}
	public void setSoldierTypeTwoNum(int soldierTypeTwoNum) {
		this.soldierTypeTwoNum = soldierTypeTwoNum;
	}
	public int getSoldierType1Time() {
		return soldierType1Time;
	}
	public void setSoldierType1Time(int soldierType1Time) {
		this.soldierType1Time = soldierType1Time;
	}
	public int getSoldierType2Time() {
		return soldierType2Time;
	}
	public void setSoldierType2Time(int soldierType2Time) {
		this.soldierType2Time = soldierType2Time;
	}
	public int getProduct1time() {
		return product1time;
	}
	public void setProduct1time(int product1time) {
		this.product1time = product1time;
	}
	public int getProduct1num() {
		return product1num;
	}
	public void setProduct1num(int product1num) {
		this.product1num = product1num;
	}
	public int getProduct2time() {
		return product2time;
	}
	public void setProduct2time(int product2time) {
		this.product2time = product2time;
	}
	public int getProduct2num() {
		return product2num;
	}
	public void setProduct2num(int product2num) {
		this.product2num = product2num;
	}
	public int getProduct3time() {
		return product3time;
	}
	public void setProduct3time(int product3time) {
		this.product3time = product3time;
	}
	public int getProduct3num() {
		return product3num;
	}
	public void setProduct3num(int product3num) {
		this.product3num = product3num;
	}
	public int getProduct4time() {
		return product4time;
	}
	public void setProduct4time(int product4time) {
		this.product4time = product4time;
	}
	public int getProduct4num() {
		return product4num;
	}
	public void setProduct4num(int product4num) {
		this.product4num = product4num;
	}
	public int getCurProductTime() {
		return curProductTime;
	}
	public void setCurProductTime(int curProductTime) {
		this.curProductTime = curProductTime;
	}
	public int getCurProductNum() {
		return curProductNum;
	}
	public void setCurProductNum(int curProductNum) {
		this.curProductNum = curProductNum;
	}
	/**
	 * drawLV calls this on every draw of the building.
	 */
	public int getDamageState() {
		return damageState;
	}
	public void setDamageState(int damageState) {
		this.damageState = damageState;
	}
}
