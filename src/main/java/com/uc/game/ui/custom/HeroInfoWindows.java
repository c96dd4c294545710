/*
 * Builds and runs a full-screen hero window with an equipment tab, a skill tab and a status page,
 * each shown as a set of grids and panels laid out around the tab panel's rectangle. Item and
 * skill icon IDs arrive as string lists through setData, and hero stats arrive through
 * setHeroData. Touches go through touchLogic, which routes them to the active tab's components
 * (with limits while the guide is active) and then turns the selected grid cell into text commands
 * passed to GameView's SND. The per-frame update shows only the active tab's components, acts on
 * selections, dialog buttons and the popup's confirm state, and tears the window down once the
 * header's keyIndex reaches 1000. draw paints the components, the hero and the switch arrows, and
 * then a centred detail panel whenever hero_eqd_data is set.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetHero;
import com.uc.game.net.NetSkill;
import com.uc.game.object.PackageObject;
import com.uc.game.object.PackageSkill;
import com.uc.game.object.SkillConfig;
import com.uc.game.object.SkillEffect;
import com.uc.game.object.role.Hero;
import com.uc.game.tool.Common;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.GridIconList;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.istyle.UIHeroTab;
import com.uc.game.ui.istyle.UIHeroTabEquip;
import com.uc.game.ui.istyle.UIHeroTabSkill;
import com.uc.game.ui.istyle.UIHeroTabStatus;
import com.uc.game.ui.istyle.UIPopRectWhite;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Selection state is shared through fields between the touch path, the per-frame update and the
 * dialog callbacks: curIconIndex says which cell is selected, curcheckID says whether confirming
 * equips (0) or unequips (1), and hero_eqd_data holds the details drawn for it.
 */
public class HeroInfoWindows extends ParentWindow{
	/**
	 * Stays null until setHeroData first runs; while it is null, draw skips the hero sprite and
	 * arrows and saveSkill sends nothing.
	 */
	private Hero hero=null;
	/**
	 * Tab values compared against heroTabIndex. The tab panel is built with only two labels, so a
	 * tab click yields TAB_EQUIP or TAB_SKILL; TAB_INFO can only be set through the guide's tab
	 * number in update.
	 */
	final public static int TAB_EQUIP=0;//0,是装备tab
	final public static int TAB_SKILL=1;//1,是技能tab
	final public static int TAB_INFO=2;//2,是信息tab
	private int[] heroId=null;
	/**
	 * Set to 0 by the constructor; changeHero does not change it.
	 */
	private int heroIndex=0;
	/**
	 * Backpack item IDs exactly as passed to setData(0, ...), with "-1" for empty cells;
	 * touchLogic searches it to turn a worn item into its backpack position. It must be non-null
	 * before setData(1, ...) gets a non-empty list or before a worn slot is tapped, because both
	 * loop over it without a null check.
	 */
	private List<String> l_equip=null;
	/**
	 * Worn item IDs from setData(1, ...): element 0 is the weapon slot and element k+1 belongs to
	 * gridEquipBar position k, which is why touchLogic reads index+1.
	 */
	private List<String> l_equipbar=null;
	/**
	 * Detail strings for the selected item; while non-null, drawInfo draws the detail panel.
	 * touchLogic clears it before each new detail request so the panel disappears until the reply
	 * arrives.
	 */
	private String[] hero_eqd_data=null;
	/**
	 * Direction codes passed to changeHero: DIR_NONE for the initial request and DIR_LEFT or
	 * DIR_RIGHT from the arrow rectangles.
	 */
	private int DIR_NONE=-1;
	private int DIR_LEFT=0;
	private int DIR_RIGHT=1;
	/**
	 * Replaced in the constructor by the tab panel's content rectangle, which every grid position
	 * is derived from.
	 */
	RectF rectPoint=new RectF();
	private boolean hsEuipUPTable=false;//装备
	private int[] hsEuipUPTableArray=null;//装备序号
	private boolean hsPackageTable=false;//背包
	private HashMap<Integer,PackageObject> myhsPackageTable=null;
	private List<Integer> hsPackageTableArray=null;//背包序号
	
	/***获取装备索引**/
	public int curIconIndex=-1000;
	/**
	 * Item ID parsed from slot 0 of setData(1, ...); it keeps its last value (initially -1) when
	 * that slot is "-1". touchLogic matches its string form against l_equip to find the weapon's
	 * backpack position.
	 */
	public int curWeapenIcon=-1;
	/***当前操作**/
	public int curcheckID=-1;
	
	/***装备ui index**/
	int []gridIndex={-1,-1,-1,-1};
	
	/***物品名称**/
	String itemName="";
	
	/***装备图标**/
	private Map<Integer,Bitmap> equipIconList=null;
	private int resetPackageType=0;

	private boolean hsPackageSkill=false;
	private boolean hsEquipSkill=false;//侠客装备的技能
	/**
	 * Maps a skill-bar position to its key in Param's equipped-skill map; when it is null,
	 * checkSkill uses the position itself as the key.
	 */
	private int []hsEquipSkillArray=null;
	/**
	 * Maps a skill-backpack position to its key in Param's backpack-skill map; when it is null,
	 * sellSkill, repairSkill and checkSkill use the position itself.
	 */
	private List<Integer> hsPackageSkillArray=null;//侠客技能
	GuiTabPanel guiTabPanel=null;
	UIHeroTab uiHeroTab=null;
	UIHeroTabStatus uiHeroTabStatus=null;
	UIHeroTabEquip uiHeroTabEquip=null;
	UIHeroTabSkill uiHeroTabSkill=null;
	/**
	 * gridSkill and gridEquip are placed at the same point with the same size, so they overlap;
	 * only the grid belonging to heroTabIndex is drawn and receives touches.
	 */
	GridIconList gridSkill=null;
	GridIconList gridSkillBar=null;
	GridIconList gridEquip=null;
	GridIconList gridEquipBar=null;
	/**
	 * Single-cell grid for the weapon; a selection here counts as worn slot 0 in touchLogic and
	 * checkEquip.
	 */
	GridIconList gridEquipBarWeapon=null;
	/**
	 * Shared popup whose item ID, type and confirm key are read by checkSellTrue. Its key index of
	 * 1000 makes drawInfo clear every grid selection.
	 */
	UIPopRectWhite uiPopRectWhite=null;
	/**
	 * Used for the detail panel background; drawInfo replaces it with a fresh Paint each frame
	 * that details are shown.
	 */
	Paint paint=new Paint();

	/**
	 * Every component is created and registered here, so later code can assume none of the
	 * component fields is null. Positions are fixed numbers in base-screen coordinates, measured
	 * from the panel rectangle.
	 */
	public HeroInfoWindows (byte idWindow){
		super (idWindow);

		guiTabPanel=new GuiTabPanel();
		// Two tab images are loaded by ID through CreateBuildMenuTabRes; their order must match
		// the two labels set just below.
		String []tabfunBitmap=new String[]{"194","195"};
		Bitmap[]tabBitmap=CreateBuildMenuTabRes(tabfunBitmap);
		guiTabPanel.setTabBitmapArray(tabBitmap);
		String[]strBitmap=new String[]{"装备","技能"};
		guiTabPanel.setTabStringArray(strBitmap);
		addComponentUI (guiTabPanel);
        uiHeroTab=new UIHeroTab(guiTabPanel.getPanelPoint(),"纳贤馆");
        addComponentUI (uiHeroTab);
        uiHeroTabEquip=new UIHeroTabEquip(guiTabPanel.getPanelPoint());
        // Two 120x55 button rectangles on the same row at top 23: one from x 567 to 687 and one
        // from 720 to 840, leaving a 33 px gap between them.
        float left=567;
		float top=23;
		float w=120;
		float h=55;
		RectF rectSell=new RectF(left,top,left+w,top+h);
        uiHeroTabEquip.setRectSell(rectSell);
        left=720;
        RectF rectMend=new RectF(left,top,left+w,top+h);
        uiHeroTabEquip.setRectMend(rectMend);
        // Starting labels for the equip tab buttons; checkEquip later switches the first label to
        // unequip when a worn slot is selected.
        uiHeroTabEquip.setButtonName(new String[]{"装备","卖"});
        // Only the status page starts with focus; the equip and skill panels start without it.
        uiHeroTabEquip.setFocus(false);
        addComponentUI (uiHeroTabEquip);
        uiHeroTabStatus=new UIHeroTabStatus(guiTabPanel.getPanelPoint());
        uiHeroTabStatus.setFocus(true);
        addComponentUI (uiHeroTabStatus);
        uiHeroTabSkill=new UIHeroTabSkill(guiTabPanel.getPanelPoint());
        uiHeroTabSkill.setFocus(false);
        addComponentUI (uiHeroTabSkill);
         // bx is the panel's horizontal centre and by sits 108 px below its top. For a panel from
         // x 100 with width 600, w1>>1 is 300, so bx is 400, and the backpack grids start at x
         // 345.
         rectPoint=guiTabPanel.getPanelPoint();
		int w1=(int) rectPoint.width();
		float bx=rectPoint.left+(w1>>1);
		float by=rectPoint.top+108;

        gridSkill=new GridIconList((int)bx-55,(int)by+60,7,2);
        gridSkill.setFocus(false);
        gridSkill.setColRow(15, 2);
        addComponentUI (gridSkill);
        
        // The skill bar sits 60 px above by and the backpack grids 60 px below it; the bars have
        // setCanMove(false), while the backpack grids keep the grid's default.
        gridSkillBar=new GridIconList((int)bx-80,(int)by-60,3,1);
        gridSkillBar.setFocus(false);
        gridSkillBar.setCanMove(false);
        gridSkillBar.setColRow(15, 1);
        addComponentUI (gridSkillBar);
        
        gridEquip=new GridIconList((int)bx-55, (int)by+60, 7, 2);
        gridEquip.setFocus(false);
        gridEquip.setColRow(15, 2);
        addComponentUI (gridEquip);
        
        gridEquipBar=new GridIconList((int)bx-50,(int)by-20,7,1);
        gridEquipBar.setFocus(false);
        gridEquipBar.setCanMove(false);
        gridEquipBar.setColRow(7, 1);
        addComponentUI (gridEquipBar);
        
        // The weapon cell sits 65 px above the equipment bar, at the same x.
        gridEquipBarWeapon=new GridIconList((int)bx-50,(int)by-20-65,1,1);
        gridEquipBarWeapon.setCanMove(false);
        gridEquipBarWeapon.setFocus(false);
        gridEquipBarWeapon.setColRow(1, 1);
        addComponentUI (gridEquipBarWeapon);
		
		uiPopRectWhite=new UIPopRectWhite();
		uiPopRectWhite.setVisible(false);
		// px and py are still 0 here, because field initialisers run before the constructor body;
		// so the popup lands at the panel's centre x and y 220, and a later setLocationXY call
		// does not move it.
		uiPopRectWhite.setLocationXY(px+(int)rectPoint.left+((int)rectPoint.width()>>1),py+220);
		addComponentUI(uiPopRectWhite);	

		// Lets the first update apply the guide's tab choice once.
		isChangeTabIndex=true;
		heroIndex=0;
		// Clears every grid; heroTabIndex is still 0 here, so this sends the initial "h HE0"
		// request.
		changeHero(DIR_NONE);
		initHeroRect();
		setCurrentFrameShowWindow(true);
		this.setFocus(true);
		// Called only after every component exists, because it registers listeners on all of them.
		setListener();
		bFullScreen=true;
	}
	public Hero getHero() {
		return hero;
	}
	/**
	 * packageType 0 fills the equipment backpack, 1 the worn slots, 2 the skill backpack and 3 the
	 * skill bar. In each case the grid is reset, then "-1" adds an empty cell and any other ID
	 * adds GameView's tig1 only if get_img succeeds. A failed load adds nothing, so later icons
	 * move one cell forward: with ["5","-1","7"] and "7" failing, the grid holds two cells.
	 */
	public void setData(int packageType,List<String>data){
		switch (packageType) {
		case 0:
			gridEquip.resetIcon();
			l_equip=data;
			if(data!=null&&!data.isEmpty()){
				for(int i=0;i<data.size();i++){
					String iconID=data.get(i);
					if (iconID.equals("-1")) {
						gridEquip.addIcon(null);
					}else{
						if(GameView.getGv().get_img(iconID, "prop")){
							gridEquip.addIcon(GameView.getGv().tig1);
						}
					}
				}
			}
			break;
		case 1:
			this.gridEquipBar.resetIcon();
			this.gridEquipBarWeapon.resetIcon();
			// Clears earlier worn markers on backpack cells before the loop marks them again.
			this.gridEquip.resetListIconState();
			l_equipbar=data;
			if(data!=null&&!data.isEmpty()){
				for(int i=0;i<data.size();i++){
					String iconID=data.get(i);
					if (iconID.equals("-1")) {
						// Position 0 always goes to the weapon cell and every other position goes
						// to the bar, so data must list the weapon first.
						if(i==0){
							gridEquipBarWeapon.addIcon(null);
						}else{
							gridEquipBar.addIcon(null);
						}
					}else{
						if(GameView.getGv().get_img(iconID, "prop")){
							if(i==0){
								gridEquipBarWeapon.addIcon(GameView.getGv().tig1);
								// Integer.parseInt throws NumberFormatException if a worn ID is
								// not numeric.
								curWeapenIcon=Integer.parseInt(iconID);
							}else{
								gridEquipBar.addIcon(GameView.getGv().tig1);
							}
						}
					}
					// Every backpack cell whose ID equals this worn ID gets state {0,0,1,0};
					// duplicate IDs in the backpack are all marked.
					for(int j=0;j<l_equip.size();j++){
						String iconID1=l_equip.get(j);
						if(iconID1.equals(iconID)){
							gridEquip.setListIconState(j,new int[]{0,0,1,0});
						}
					}
				}
			}
			break;
		case 2:
			this.gridSkill.resetIcon();
			if(data!=null&&!data.isEmpty()){
				for(int i=0;i<data.size();i++){
					String iconID=data.get(i);
					if (iconID.equals("-1")) {
						gridSkill.addIcon(null);
					}else{
						if(GameView.getGv().get_img(iconID, "prop")){
							gridSkill.addIcon(GameView.getGv().tig1);
						}
					}
				}
			}
			break;
		case 3:
			this.gridSkillBar.resetIcon();
			if(data!=null&&!data.isEmpty()){
				for(int i=0;i<data.size();i++){
					String iconID=data.get(i);
					if (iconID.equals("-1")) {
						gridSkillBar.addIcon(null);
					}else{
						if(GameView.getGv().get_img(iconID, "prop")){
							gridSkillBar.addIcon(GameView.getGv().tig1);
						}
					}
				}
			}
			break;
		}
	}
	/**
	 * Element 0 becomes itemName, which the confirm dialog titles use; the whole array is what
	 * drawInfo draws.
	 */
	public void setED(String []data){
		hero_eqd_data=data;
		if(hero_eqd_data!=null){
			itemName=hero_eqd_data[0];
		}
	}
	/**
	 * Expected layout: 0 nickname, 1 rank, 2 level, 3 attack, 4 defence, 5 current HP, and 8
	 * remaining points when more than eight elements are present; elements 6 and 7 are not read.
	 * Numeric fields go through Integer.parseInt and throw on non-numeric text. The same Hero
	 * object is reused across calls and handed to the header and the status page.
	 */
	public void setHeroData(String []data){
		if(data!=null){
			if(hero==null){
				hero=new Hero();
			}
			if(hero!=null){
				hero.rolePro.setNickname(data[0]);
				hero.rolePro.setRank(data[1]);
				hero.rolePro.setLevel(Integer.parseInt(data[2]));
				hero.rolePro.setAtk(Integer.parseInt(data[3]));
				hero.rolePro.setDef(Integer.parseInt(data[4]));
				hero.rolePro.setCurrentHP(Integer.parseInt(data[5]));
				if(data.length>8){
					hero.rolePro.setRemainExploit(Integer.parseInt(data[8]));//功业点，加点面板要用
				}
			}
			uiHeroTab.hero=hero;
			uiHeroTabStatus.setHero(hero);
		}
	}
	public void resetData(){
		this.gridEquip.resetIcon();
		this.gridEquipBar.resetIcon();
		this.gridEquipBarWeapon.resetIcon();
		this.gridSkill.resetIcon();
		this.gridSkillBar.resetIcon();
	}
	/**
	 * @param dir -1,init  0,p 1,n
	 */
	public void changeHero(int dir){
		resetData();
		if(heroTabIndex==TAB_EQUIP){
			if(dir==DIR_RIGHT){
				GameView.getGv().SND("h HE2");
			}else if(dir==DIR_LEFT){
				GameView.getGv().SND("h HE1");
			}else{
				GameView.getGv().SND("h HE0");
			}
		}else if(heroTabIndex==TAB_SKILL){
			if(dir==DIR_RIGHT){
				GameView.getGv().SND("h HE2");
			}else if(dir==DIR_LEFT){
				GameView.getGv().SND("h HE1");
			}else{
				GameView.getGv().SND("h HE0");
			}
		}
	}
	/**
	 * Returns null for a null ID array; otherwise it builds one bitmap per ID from the "prop"
	 * group, in the same order as the IDs.
	 */
	private  Bitmap[] CreateBuildMenuTabRes(String[]bitmapListID){
		Bitmap[] bitmapList = null;
		if(bitmapListID != null){
			bitmapList= new Bitmap[bitmapListID.length];
			for (int i = 0; i < bitmapListID.length; i++) {
				String name=bitmapListID[i];
				bitmapList[i] = ResourcesPool.CreatBitmap(5, name, "prop");
			}
			return bitmapList;
		}else{
			return bitmapList;
		}		
	}
	/*******装备********/
	private void drawEquipById(int itemId){
		PackageObject _po	=ResourceQueueManager.getInstance().getEquipById(itemId);
		if(_po!=null){
			drawEquip(_po);
		}
	}
	private void drawEquip(PackageObject _object){
		List<String>text=new ArrayList<String>();
		if(_object!=null){
			String des=_object.getDescription();
			if(!des.equals("")){
				des="描述："+des;
				text.add(des);
			}
			int level=0;
			int needLevel=_object.getNeedLevel();
			if(needLevel>0&&level>=needLevel){
				des="装备需等级:"+needLevel;
				text.add(des);
			}
			String heroType=_object.getHeroname();
			int heroTypeT=Integer.parseInt(heroType);
			Hero hero=ResourceQueueManager.getInstance().getHeroByType(heroTypeT);
			if(hero!=null){
				hero.rolePro.getNickname();
			}
			int atk=_object.getAtk();
			if(atk>0){
				des="攻击力:"+atk;
				text.add(des);
			}
			int def=_object.getDef();
			if(def>0){
				des="防御力:"+def;
				text.add(des);
			}
			int hp=_object.getHp();
			if(hp>0){
				des="血量:"+hp;
				text.add(des);
			}
			int atkspeed=_object.getAtkspeed();
			if(atkspeed>0){
				des="攻击速度:"+atkspeed;
				text.add(des);
			}
			int movespeed=_object.getMovespeed();
			if(movespeed>0){
				des="移动速度:"+movespeed;
				text.add(des);
			}
			int hit=_object.getHit();
			if(hit>0){
				des="暴击:"+hit;
				text.add(des);
			}
			if(uiPopRectWhite.getTextInfoSize()==0){
				RectF Crect=Common.initRectF(-250,-210,494, 198);
				List<String>list=new ArrayList<String>();
				itemName=_object.getItemname();
				list.add(itemName);
				uiPopRectWhite.addTextInfo(list, 0xFFFF7800, 24, Crect, 17);	
				
				RectF rect=Common.initRectF(-230,-180, 494, 138);
				uiPopRectWhite.addTextInfo(text, 0xff000000, 20, rect, 5);
				
				if(level<needLevel){
					RectF Crect1=Common.initRectF(-230,-42,494, 138);
					List<String>list1=new ArrayList<String>();
					list1.add("装备该装备需要等级"+needLevel);
					uiPopRectWhite.addTextInfo(list1, 0xffff0000, 20, Crect1, 5);
				}
			}
		}
	}
	private void drawEquipInfo(Canvas canvas){
		/********装备栏************/
		int index=getGridIndex(0);
		if(index>-1&&index<hsEuipUPTableArray.length){
			Integer id=new Integer(hsEuipUPTableArray[index]);
			if(id>-1&&Param.getInstance().hsEuipUPTable!=null&&Param.getInstance().hsEuipUPTable.containsKey(id)){
				PackageObject _object=Param.getInstance().hsEuipUPTable.get(id);
				drawEquipById(_object.getItemttype());
			}
		}
		/**********背包栏**********/
		index=getGridIndex(1);
		if(index>-1&&index<hsPackageTableArray.size()){
			Integer id=hsPackageTableArray.get(index);
			if(myhsPackageTable!=null&&myhsPackageTable.containsKey(id)){
				PackageObject _object=myhsPackageTable.get(id);
				drawEquipById(_object.getItemttype());
			}
		}
	}
	/**
	 * Requests the active tab's list ("h LE0" for equipment, "h LS0" for skills), sends nothing on
	 * TAB_INFO, and always raises updateTimeFlag.
	 */
	private void initData(){
		switch (heroTabIndex) {
		case 0:
			GameView.getGv().SND("h LE0");
			break;
		case 1:
			GameView.getGv().SND("h LS0");
			break;
		}
		updateTimeFlag=true;
	}
	private void updateData(){
	}
	private void drawSkillInfo(Canvas canvas){
		/*****装备技能栏**********/
		int index=getGridIndex(2);
		if(index>-1&&Param.getInstance().hsEquipSkill!=null&&!Param.getInstance().hsEquipSkill.isEmpty()){
			Integer id=new Integer(hsEquipSkillArray[index]);
			PackageSkill _skill=null;
			if(Param.getInstance().hsEquipSkill.containsKey(id)){
				_skill=Param.getInstance().hsEquipSkill.get(id);
			}
			if(_skill!=null){
				ArrayList<SkillConfig>skillInfo=_skill.getSkillInformation();
				if(skillInfo==null){
					Common.getEquipSkillInformation(_skill.getId(),index);
				}
				if(skillInfo!=null&&skillInfo.size()>0){
					SkillConfig skillConfig=skillInfo.get(0);
					drawSkill(skillConfig);
				}
			}
		}
		/*******背包技能栏**********/
		index=getGridIndex(3);
		Integer id=new Integer(-1);
		if(index>-1&&hsPackageSkillArray!=null&&!hsPackageSkillArray.isEmpty()){
			id=hsPackageSkillArray.get(index);
		}
		if(id>-1&&Param.getInstance().hsPackageSkill!=null&&Param.getInstance().hsPackageSkill.containsKey(id)){
			PackageSkill _skill=Param.getInstance().hsPackageSkill.get(id);
			if(_skill!=null){
				ArrayList<SkillConfig>skillInfo=_skill.getSkillInformation();
				if(skillInfo==null){
					Common.getEquipSkillInformation(_skill.getId(),index);
				}
				if(skillInfo!=null&&skillInfo.size()>0){
					SkillConfig skillConfig=skillInfo.get(0);
					drawSkill(skillConfig);
				}
			}
		}
		
	}
	private void drawSkill(SkillConfig skillConfig){
		if(skillConfig!=null){
			SkillEffect skillEffect=skillConfig.getSkillEffect();//技能属性
			if(skillEffect!=null){
				List<String>text=new ArrayList<String>();
				String des="";
				int learnLV=skillConfig.getLearnLevel();
				if(learnLV>-1){
					des="学习等级:"+learnLV;
					text.add(des);
				}
				int learnPayCash=skillConfig.getPayCash();
				if(learnPayCash>0){
					des="学习需要天珠:"+learnPayCash;
					text.add(des);
				}
				String description=skillConfig.getDescription();
				des="描述："+description;
				if(!description.equals("")){
					String[] str=DrawBase.wenZi(des, 447, 20);
					for(int i=0;i<str.length;i++){
						des=str[i];
						text.add(des);
					}
				}
				if(uiPopRectWhite.getTextInfoSize()==0){
					RectF Crect=Common.initRectF(-250,-210,494, 198);
					List<String>list=new ArrayList<String>();
					itemName=skillConfig.getSkillName();
					list.add(itemName);
					uiPopRectWhite.addTextInfo(list, 0xFFFF7800, 24, Crect, 17);	
					
					RectF rect=Common.initRectF(-230,-180, 494, 138);
					uiPopRectWhite.addTextInfo(text, 0xff000000, 20, rect, 5);
					
					int someItemNeedLV=0;
					if(someItemNeedLV<learnLV){
						RectF Crect1=Common.initRectF(-230,-42,494, 138);
						List<String>list1=new ArrayList<String>();
						list1.add("装备该装备需要等级"+learnLV);
						uiPopRectWhite.addTextInfo(list1, 0xffff0000, 20, Crect1, 5);
					}
				}
			}
		}
	}
	/**
	 * Registers listeners on the header, the tab panel and all five grids.
	 */
	public void setListener(){
		uiHeroTab.addOnClickSelectIndexListener();
		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
			
			@Override
			public void onClickSelectIndex(int selectIndex) {
				// Outside the guide, a tab switch first saves skill changes. saveSkill reads
				// heroTabIndex, so it must run before setHeroTabIndex, or the skill tab being left
				// would not be saved. The switch then clears the selection and details and
				// requests the new tab's data.
				if(!GameView.getGv().BLN_DRAW_GUIDE)
				{
					saveSkill();
					setHeroTabIndex(selectIndex);
					curIconIndex=-1000;
					hero_eqd_data=null;
					initData();//根据当前栏目，初始化信息
				}
				else
				{
					// During the guide, tab clicks are undone by putting the previous selection
					// back.
					guiTabPanel.setSelectItemIndex(guiTabPanel.getOldSelectIndex());
				}
			}
			
			@Override
			public void onClickClose() {
			}
		});
		gridSkill.addOnClickSelectIndexListener();
		gridSkillBar.addOnClickSelectIndexListener();
		gridEquip.addOnClickSelectIndexListener();
		gridEquipBar.addOnClickSelectIndexListener();
		gridEquipBarWeapon.addOnClickSelectIndexListener();
	}
	@Override
	public void ready() {
		
	}
	@Override
	public int getResourceCount() {
		return 0;
	}
	/**
	 * Only the active tab's components are updated, alongside the tab panel, the header and the
	 * popup, so hidden grids keep their state unchanged while another tab is shown.
	 */
	private void updateAll(){
		guiTabPanel.updata();
		uiHeroTab.updata();
		if(heroTabIndex==TAB_EQUIP){
			uiHeroTabEquip.updata();
			gridEquip.updata();
			gridEquipBar.updata();
			gridEquipBarWeapon.updata();
		}else if(heroTabIndex==TAB_SKILL){
			uiHeroTabSkill.updata();
			gridSkillBar.updata();
		}
		uiPopRectWhite.updata();
	}
	/**
	 * Paint order sets the overlap: the tab panel goes first, so it sits at the back, and the
	 * popup goes last, so it sits on top of every tab.
	 */
	private void drawAll(Canvas canvas){
		guiTabPanel.draw(canvas);

		uiHeroTab.draw(canvas);
		if(heroTabIndex==TAB_EQUIP){
			uiHeroTabEquip.draw(canvas);
			gridEquip.draw(canvas);	
			gridEquipBar.draw(canvas);
			gridEquipBarWeapon.draw(canvas);
		}else if(heroTabIndex==TAB_SKILL){
			uiHeroTabSkill.draw(canvas);
			gridSkill.draw(canvas);
			gridSkillBar.draw(canvas);
		}else if(heroTabIndex==TAB_INFO){
			uiHeroTabStatus.draw(canvas);
		}
		uiPopRectWhite.draw(canvas);
	}
	/**
	 * type 0 is touch down, 1 is move and 2 is up. Step one routes the event to components; step
	 * two turns the resulting grid selection into a detail request and sets curIconIndex and
	 * curcheckID for the confirm dialogs.
	 */
	private void touchLogic(int type,MotionEvent event, float mouseX, float mouseY){
		String sendGuide="";
		// -100 matches none of the guide codes 0, -2 or -1; without the guide every condition
		// passes through !blnGuide instead.
		int selectID = -100;
		boolean blnGuide=false;
		// guideBtn is split on "_", and its fourth field is split on ","; the second number says
		// which component may take the touch. For "a_b_c_1,0", selectID is 0 and sendGuide becomes
		// "m NG_a_b\n". Fewer fields throw ArrayIndexOutOfBoundsException, and non-numeric text
		// throws NumberFormatException.
		if(GameView.getGv().BLN_DRAW_GUIDE)
		{
			String guideTemp=GameView.getGv().guideBtn;
			String []guideapp=guideTemp.split("_");//获取新手引导指令
			String guideMessage = guideapp[3];
			String[] CO = guideMessage.split(",");
			selectID = Integer.valueOf(CO[1]);
			if(selectID==0)
			{		
				String guide="m NG_"+guideapp[0]+"_"+guideapp[1]+"\n";
				sendGuide=guide;
			}
			blnGuide=true;
		}
		switch (type) {
		case 0:
			{
				// During the guide only one target takes the down event: code 0 the backpack grid,
				// -2 the tab buttons, -1 the header. The bars and the tab panel are skipped, and
				// the popup always receives the event. Each unbraced if governs the whole if/else
				// chain below it.
				if((selectID == 0&&blnGuide)||!blnGuide)
					if(heroTabIndex==TAB_EQUIP){
						gridEquip.onTouchEventDown(event, mouseX, mouseY);
					}else if(heroTabIndex==TAB_SKILL){
						gridSkill.onTouchEventDown(event, mouseX, mouseY);
					}
				
				if((selectID == -2&&blnGuide)||!blnGuide)
					if(heroTabIndex==TAB_EQUIP){
					uiHeroTabEquip.onTouchEventDown(event, mouseX, mouseY);
					}else if(heroTabIndex==TAB_SKILL){
					uiHeroTabSkill.onTouchEventDown(event, mouseX, mouseY);
					}
				if((selectID == -1&&blnGuide)||!blnGuide)
					uiHeroTab.onTouchEventDown(event, mouseX, mouseY);
				if(!blnGuide)
				{
					if(heroTabIndex==TAB_EQUIP){
						gridEquipBar.onTouchEventDown(event, mouseX, mouseY);
					}else if(heroTabIndex==TAB_SKILL){
						gridSkillBar.onTouchEventDown(event, mouseX, mouseY);
					}
					
					guiTabPanel.onTouchEventDown(event, mouseX, mouseY);
				}
				uiPopRectWhite.onTouchEventDown(event, mouseX, mouseY);
				break;
			}
			// Moves are dropped entirely during the guide; onTouchEventMove already skips
			// touchLogic in that case.
			case 1:
				if(!blnGuide){
					uiHeroTab.onTouchEventMove(event, mouseX, mouseY);
					if(heroTabIndex==TAB_EQUIP){
						uiHeroTabEquip.onTouchEventMove(event, mouseX, mouseY);
						gridEquip.onTouchEventMove(event, mouseX, mouseY);
						gridEquipBar.onTouchEventMove(event, mouseX, mouseY);
						gridEquipBarWeapon.onTouchEventMove(event, mouseX, mouseY);
					}else if(heroTabIndex==TAB_SKILL){
						uiHeroTabSkill.onTouchEventMove(event, mouseX, mouseY);
						gridSkillBar.onTouchEventMove(event, mouseX, mouseY);
					}
					uiPopRectWhite.onTouchEventMove(event, mouseX, mouseY);
					guiTabPanel.onTouchEventMove(event, mouseX, mouseY);
				}
			break;
		case 2:
			
			{
				// Touch up follows the same guide rules as touch down; only here does the status
				// page receive events, on TAB_INFO.
				if((selectID == 0&&blnGuide)||!blnGuide)
					if(heroTabIndex==TAB_EQUIP){
						gridEquip.onTouchEventUp(event, mouseX, mouseY);
					}else if(heroTabIndex==TAB_SKILL){
						gridSkill.onTouchEventUp(event, mouseX, mouseY);
					}
				if((selectID == -2&&blnGuide)||!blnGuide)
					if(heroTabIndex==TAB_EQUIP){
					uiHeroTabEquip.onTouchEventUp(event, mouseX, mouseY);
					}else if(heroTabIndex==TAB_SKILL){
						uiHeroTabSkill.onTouchEventUp(event, mouseX, mouseY);
					}
				if((selectID == -1&&blnGuide)||!blnGuide)
					uiHeroTab.onTouchEventUp(event, mouseX, mouseY);
				if(!blnGuide)
				{
					if(heroTabIndex==TAB_EQUIP){
						gridEquipBar.onTouchEventUp(event, mouseX, mouseY);
						gridEquipBarWeapon.onTouchEventUp(event, mouseX, mouseY);
					}else if(heroTabIndex==TAB_SKILL){
						gridSkillBar.onTouchEventUp(event, mouseX, mouseY);
					}else if(heroTabIndex==TAB_INFO){
						uiHeroTabStatus.onTouchEventUp(event, mouseX, mouseY);
					}
					
					guiTabPanel.onTouchEventUp(event, mouseX, mouseY);	
				}
				uiPopRectWhite.onTouchEventUp(event, mouseX, mouseY);	
			}
			break;
		}
		// Selections are resolved in priority order: weapon cell, equipment bar, equipment
		// backpack, skill bar. curIconIndex holds a worn slot as 0..n (weapon 0, bar position k as
		// k+1), a backpack or skill-bar position plus 100, and -1000 for none.
		int index=gridEquipBarWeapon.getIconIndex();
		if(index>-1){
			int id=-1;
			// A detail request is sent only when the selection changed or no details are held, so
			// repeated touches on the same cell do not send it again.
			if(index!=curIconIndex||hero_eqd_data==null){
				// The command carries the weapon's backpack position in l_equip, not its worn
				// slot; if the weapon ID is not in the backpack list, nothing is sent and the
				// selection is not recorded.
				for(int i=0;i<l_equip.size();i++){
					String iconID=curWeapenIcon+"";
					String iconID1=l_equip.get(i);
					if(iconID.equals(iconID1)){
						id=i;
						break;
					}
				}
				if(id>-1){
					hero_eqd_data=null;
					GameView.getGv().SND("h CI_"+id);
				}
			}
			// curcheckID 1 makes checkSell offer to unequip.
			if(id>-1){
				curcheckID=1;
				curIconIndex=index;
			}
		}else{
			index=gridEquipBar.getIconIndex();
			if(index>-1){
				int id=-1;
				if(index!=curIconIndex||hero_eqd_data==null){
					for(int i=0;i<l_equip.size();i++){
						// Bar position k reads l_equipbar element k+1 because element 0 is the
						// weapon. For example, bar position 2 reads element 3 and sets
						// curIconIndex to 3.
						String iconID=l_equipbar.get(index+1);
						String iconID1=l_equip.get(i);
						if(iconID.equals(iconID1)){
							id=i;
							break;
						}
					}
					if(id>-1){
						hero_eqd_data=null;
						GameView.getGv().SND("h CI_"+id);
					}
				}
					
				if(id>-1){
					curcheckID=1;
					curIconIndex=index+1;
				}
			}else{
				index=gridEquip.getIconIndex();
				// In guide step 0 only backpack cell 0 is accepted: any other selection is
				// cleared, and picking cell 0 ends the guide by clearing BLN_DRAW_GUIDE.
				if(selectID == 0&&blnGuide)
				{
					if(index>0)
					{
						gridEquip.setIconIndex(-1);
						index=-1;
					}
					else if(index==0)
					{
						GameView.getGv().BLN_DRAW_GUIDE=false;
						gridEquip.setIconIndex(-1);
					}
				}
				if(index>-1){
					// Backpack positions are stored plus 100, so cell 3 is 103; the guide prefix,
					// when set, is sent in front of the request.
					if(index+100!=curIconIndex||hero_eqd_data==null){
						hero_eqd_data=null;
						GameView.getGv().SND(sendGuide+"h CI_"+index);
					}
					curcheckID=0;
					curIconIndex=index+100;
				}else{
					// The skill backpack grid is not resolved here; only skill-bar selections
					// produce a "h CS_" request.
					index=gridSkillBar.getIconIndex();
					if(index>-1){
						if(index+100!=curIconIndex||hero_eqd_data==null){
							hero_eqd_data=null;
							GameView.getGv().SND("h CS_"+index);
						}
						curcheckID=0;
						curIconIndex=index+100;
					}else{
						// With nothing selected, the details are dropped so drawInfo stops drawing
						// the panel.
						hero_eqd_data=null;	
					}
				}
			}
			
			
		}
	}
	/**
	 * Slot types: 0 worn equipment, 1 equipment backpack, 2 skill bar, 3 skill backpack. Clearing
	 * all slots first means at most one type holds a position; a non-negative index shows the
	 * popup with that position as its item ID and type 0.
	 */
	private void setGridIndex(int type,int index){
		resetGridIndex();
		uiPopRectWhite.setVisible(false);
		gridIndex[type]=index;
		if(index>-1){
			uiPopRectWhite.setItemId(index);
			uiPopRectWhite.setVisible(true);
			uiPopRectWhite.setType(0);
		}
	}
	/**
	 * type must be 0 to 3, the length of gridIndex.
	 */
	private int getGridIndex(int type){
		return gridIndex[type];
	}
	private void resetGridIndex(){
		for(int i=0;i<gridIndex.length;i++){
			gridIndex[i]=-1;
		}
	}
	
	/**
	 * Runs every frame. While the header's keyIndex is not 1000, it hides every tab component and
	 * then shows only the active tab's set, runs that tab's selection check, and handles button
	 * presses and popup confirmations. Otherwise it saves skills, removes components and windows,
	 * and closes.
	 */
	@Override
	public void update() {
		super.update();
		updateAll();
		if(uiHeroTab!=null&&uiHeroTab.keyIndex!=1000){
			uiHeroTabStatus.setVisible(false);
			uiHeroTabSkill.setVisible(false);
			uiHeroTabEquip.setVisible(false);
			gridSkill.setVisible(false);
			gridSkillBar.setVisible(false);
			gridEquip.setVisible(false);
			gridEquipBar.setVisible(false);
			gridEquipBarWeapon.setVisible(false);
			switch (heroTabIndex) {
			case TAB_EQUIP:
				uiHeroTabEquip.setVisible(true);
				gridEquip.setVisible(true);
				gridEquipBar.setVisible(true);
				gridEquipBarWeapon.setVisible(true);
				checkEquip();	
				break;
			case TAB_SKILL:
				uiHeroTabSkill.setVisible(true);
				gridSkill.setVisible(true);
				gridSkillBar.setVisible(true);
				checkSkill();	
				break;
			case TAB_INFO:	
				uiHeroTabStatus.setVisible(true);
				break;
			}		
			checkSell();
			checkSellTrue();
			if(GameView.getGv().BLN_DRAW_GUIDE)
			{
				// Applied once per opening: the guide's first number picks the tab, and 0 keeps
				// the equipment tab. The flag is set again by the constructor and by close.
				if(isChangeTabIndex)
				{
					isChangeTabIndex=false;
					String guideTemp1=GameView.getGv().guideBtn;
					String []guideapp1=guideTemp1.split("_");//获取新手引导指令
					String guideMessage = guideapp1[3];
					String[] CO = guideMessage.split(",");
					int select = Integer.valueOf(CO[0]);
					if(select!=0)
					{
						saveSkill();
						setHeroTabIndex(select);
						curIconIndex=-1000;
						hero_eqd_data=null;
						initData();
						guiTabPanel.setSelectItemIndex(select);
					}
				}	
			}			
		}else{
			// A null header also leads here, because of the && in the condition above.
			saveSkill();
			removeComponentUI(guiTabPanel);
        	removeComponentUI (uiHeroTab);
        	removeComponentUI(uiHeroTabEquip);
        	removeComponentUI(uiHeroTabSkill);
        	removeComponentUI(uiHeroTabStatus);
        	removeComponentUI (gridEquip);
        	removeComponentUI (gridEquipBar);
        	removeComponentUI (gridSkill);
        	removeComponentUI (gridSkillBar);
    		Windows.getInstance().removeWindows(windowID);
    		Windows.getInstance().removeWindows(5);
    		close();
		}
	}
	/**
	 * A confirm key of 0 with popup type 10 sells and type 11 repairs, on either tab; both are
	 * then reset to -1, so each confirmation acts once.
	 */
	private void checkSellTrue(){
		switch (heroTabIndex) {
		case TAB_EQUIP://卖物品
			if(uiPopRectWhite.getConfirmKeyIndex()==0){
				if(uiPopRectWhite.getType()==10){
					sellEquip(uiPopRectWhite.getItemId());
					uiPopRectWhite.setConfirmKeyIndex(-1);
					uiPopRectWhite.setType(-1);
				}else if(uiPopRectWhite.getType()==11){
					repairEquip(uiPopRectWhite.getItemId());
					uiPopRectWhite.setConfirmKeyIndex(-1);
					uiPopRectWhite.setType(-1);
				}
			}
			break;
		case TAB_SKILL://卖技能
			if(uiPopRectWhite.getConfirmKeyIndex()==0){
				if(uiPopRectWhite.getType()==10){
					sellSkill(uiPopRectWhite.getItemId());
					uiPopRectWhite.setConfirmKeyIndex(-1);
					uiPopRectWhite.setType(-1);
				}else if(uiPopRectWhite.getType()==11){
					repairSkill(uiPopRectWhite.getItemId());
					uiPopRectWhite.setConfirmKeyIndex(-1);
					uiPopRectWhite.setType(-1);
				}
			}
			break;
		case TAB_INFO:

			break;
		}
	}
	/**
	 * Button key 0 is the first tab button (equip or unequip) and key 1 is sell. Each key is reset
	 * to -1 after handling, so one press opens one dialog.
	 */
	private void checkSell(){
		switch (heroTabIndex) {
		case TAB_EQUIP://卖物品
            String sendGuide="";
			// During the guide only step code -2 lets the buttons act, and then the guide prefix
			// is added to the equip command; any other step clears both tab panels' keys so
			// presses are ignored.
			if(GameView.getGv().BLN_DRAW_GUIDE)
			{
				String guideTemp=GameView.getGv().guideBtn;
				String []guideapp=guideTemp.split("_");//获取新手引导指令
				String guideMessage = guideapp[3];
				String[] CO = guideMessage.split(",");
				int enum1 = Integer.valueOf(CO[1]);
				if(enum1==-2)
				{		
					String guide="m NG_"+guideapp[0]+"_"+guideapp[1]+"\n";
					sendGuide=guide;
				}
				else
				{
					uiHeroTabEquip.setKeyIndex(-1);
					uiHeroTabSkill.setKeyIndex(-1);
				} 
			}
			if(uiHeroTabEquip.getKeyIndex()==0){
				if(curIconIndex>-1){
					String title="";
					List<String>text=new ArrayList<String>();	
					// The dialog opens only when curcheckID is set; the title stays empty when
					// itemName is empty.
					if(curcheckID>-1){
						if(!itemName.equals("")){
							if(curcheckID==0){
								title="是否装备"+itemName+"?";
							}else if(curcheckID==1){
								title="是否卸下"+itemName+"?";
							}
						}
						final String sendGuideBack=sendGuide;
						PopDialog.showDialog(title,text, new String[]{"确定","取消"}).addOnClickListener(new ButtonListener() {			
							@Override
							public void buttonOnClickAction(int buttonID) {
					    		// The callback reads curIconIndex and curcheckID when the button
					    		// is pressed, not when the dialog opened. Values of 100 or more
					    		// lose the offset: 103 sends "h E3", while worn slot 2 sends "h
					    		// U2".
					    		int index=-1;
					    		if(buttonID==0){
					    			if(curIconIndex>-1)
					    			{
					    				index=curIconIndex;
					    				if(curIconIndex>=100){
					    					index=curIconIndex-100;
					    				}
					    				if(curcheckID==0)
					    				{
					    					GameView.getGv().SND(sendGuideBack+"h E"+index);
					    				}
					    				else if(curcheckID==1)
					    				{
					    					GameView.getGv().SND("h U"+index);
					    				}
					    			}
					    		}
					    		GameView.setPopDialog(null);
							}
						});
						
					}
				}
				uiHeroTabEquip.setKeyIndex(-1);
			}else if(uiHeroTabEquip.getKeyIndex()==1){
				if(curIconIndex>-1){
					String title="";
					List<String>text=new ArrayList<String>();	
					if(!itemName.equals("")){
						title="是否卖出"+itemName+"?";
					}
					PopDialog.showDialog(title,text, new String[]{"确定","取消"}).addOnClickListener(new ButtonListener() {
						@Override
						public void buttonOnClickAction(int buttonID) {
							if(buttonID==0){

								if(curIconIndex>-1){
									// The sell command carries curIconIndex with any 100 offset
									// included; for example, backpack cell 3 sends "s SE_103".
									GameView.getGv().SND("s SE_"+curIconIndex);
								}
							}
				    		GameView.setPopDialog(null);
				    		}
						});
				}
				uiHeroTabEquip.setKeyIndex(-1);
			}
			break;
		case TAB_SKILL://卖技能
			if(uiHeroTabSkill.getKeyIndex()==0){
				if(curIconIndex>-1){
					String title="";
					List<String>text=new ArrayList<String>();	
					if(!itemName.equals("")){
						title="是否卖出"+itemName+"?";
					}
					PopDialog.showDialog(title,text, new String[]{"确定","取消"}).addOnClickListener(new ButtonListener() {
						@Override
						public void buttonOnClickAction(int buttonID) {
							// Resets the popup type whatever the answer, so checkSellTrue will not
							// act on this popup afterwards.
							uiPopRectWhite.setType(-1);
							if(buttonID==0){

								if(curIconIndex>-1){
									GameView.getGv().SND("s SS_"+curIconIndex);
								}
							}
				    		GameView.setPopDialog(null);
				    		}
						});
				}
				uiHeroTabSkill.setKeyIndex(-1);
			}else if(uiHeroTabSkill.getKeyIndex()==1){
				// The skill tab's second button only has its key cleared.
				uiHeroTabSkill.setKeyIndex(-1);
			}
			break;
		case TAB_INFO:

			break;
		}
	}
	private void checkSell1(){
		switch (heroTabIndex) {
		case TAB_EQUIP://卖物品
			if(uiHeroTabEquip.getKeyIndex()==0){
				if(getGridIndex(1)>-1){
					int id=uiPopRectWhite.getItemId();
					final int itemId=id;
					hidePopRect();
					int needCash=0;
					List<String>text=new ArrayList<String>();	
					if(id>-1){
						PackageObject _poT=null;
						Integer id1=hsPackageTableArray.get(id);
						if(myhsPackageTable!=null&&myhsPackageTable.containsKey(id1)){
							_poT=myhsPackageTable.get(id1);
						}
						if(_poT!=null){
							int index=_poT.getItemttype();
							PackageObject _po	=ResourceQueueManager.getInstance().getEquipById(index);
							needCash=_po.getSalecash();
							if(needCash>0){//出售获得天珠
								String itemneed="出售获得天珠:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getSalecoin();
							if(needCash>0){//出售获得陨铁
								String itemneed="出售获得陨铁:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getSalesliver();
							if(needCash>0){//出售获得白银
								String itemneed="出售获得白银:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getSalewood();
							if(needCash>0){//出售获得木材
								String itemneed="出售获得木材:"+needCash;
								text.add(itemneed);
							}
						}
					}
					String title="";
					if(!itemName.equals("")){
						title="是否卖出"+itemName+"?";
					}
					PopDialog.showDialog(title,text, new String[]{"确定","取消"}).addOnClickListener(new ButtonListener() {
						@Override
						public void buttonOnClickAction(int buttonID) {
							uiPopRectWhite.setType(-1);
							if(buttonID==0){
								if(itemId>-1){
									sellEquip(uiPopRectWhite.getItemId());
									initData();
								}
							}
				    		}
					});
				}
				uiHeroTabEquip.setKeyIndex(-1);
			}else if(uiHeroTabEquip.getKeyIndex()==1){
				if(getGridIndex(1)>-1){
					int id=uiPopRectWhite.getItemId();
					hidePopRect();
					List<String>text=new ArrayList<String>();
					if(id>-1){
						PackageObject _poT=null;
						Integer id1=hsPackageTableArray.get(id);
						if(myhsPackageTable!=null&&myhsPackageTable.containsKey(id1)){
							_poT=myhsPackageTable.get(id1);
						}
						if(_poT!=null){
							int index=_poT.getItemttype();
							PackageObject _po	=ResourceQueueManager.getInstance().getEquipById(index);
							int needCash=_po.getRepaircash();
							if(needCash>0){
								String itemneed="修理需要天珠:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getRepaircoin();
							if(needCash>0){
								String itemneed="修理需要陨铁:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getRepairsilver();
							if(needCash>0){
								String itemneed="修理需要白银:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getRepairwood();
							if(needCash>0){
								String itemneed="修理需要木材:"+needCash;
								text.add(itemneed);
							}
						}
					}
					String title="";
					if(!itemName.equals("")){
						title="是否卖出"+itemName+"?";
					}
					PopDialog.showDialog(title,text, new String[]{"确定","取消"}).addOnClickListener(new ButtonListener() {
						@Override
						public void buttonOnClickAction(int buttonID) {
							uiPopRectWhite.setType(-1);
				    		if(buttonID==0){
				    			int index=uiPopRectWhite.getItemId();
				    			if(index>-1){
				    				repairEquip(index);
				    				initData();
				    			}
				    		}
				    		}
					});
				}
				uiHeroTabEquip.setKeyIndex(-1);
			}
			break;
		case TAB_SKILL://卖技能
			if(uiHeroTabSkill.getKeyIndex()==0){
				if(getGridIndex(3)>-1){
					int id=uiPopRectWhite.getItemId();
					hidePopRect();
					List<String>text=new ArrayList<String>();	
					if(id>-1){
						PackageSkill _poT=null;
						Integer id1=hsPackageSkillArray.get(id);
						if(Param.getInstance().hsPackageSkill!=null&&Param.getInstance().hsPackageSkill.containsKey(id1)){
							_poT=Param.getInstance().hsPackageSkill.get(id1);
						}
						if(_poT!=null){
							int index=_poT.getSkillId();
							SkillConfig _po	=ResourceQueueManager.getInstance().getSkillById(index);
							int needCash=_po.getSalegetCash();
							if(needCash>0){//出售获得天珠
								String itemneed="出售获得天珠:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getSalegetCoin();
							if(needCash>0){//出售获得陨铁
								String itemneed="出售获得陨铁:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getSalegetSliver();
							if(needCash>0){//出售获得白银
								String itemneed="出售获得白银:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getSalegetWood();
							if(needCash>0){//出售获得木材
								String itemneed="出售获得木材:"+needCash;
								text.add(itemneed);
							}
						}
					}
					String title="";
					if(!itemName.equals("")){
						title="是否卖出"+itemName+"?";
					}
					PopDialog.showDialog(title,text, new String[]{"确定","取消"}).addOnClickListener(new ButtonListener() {
						@Override
						public void buttonOnClickAction(int buttonID) {
							uiPopRectWhite.setType(-1);
				    		if(buttonID==0){
				    			int index=uiPopRectWhite.getItemId();
				    			if(index>-1){
				    				sellSkill(uiPopRectWhite.getItemId());
				    				initData();
				    			}
				    		}
				    		}
					});
				}
				uiHeroTabSkill.setKeyIndex(-1);
			}else if(uiHeroTabSkill.getKeyIndex()==1){
				if(getGridIndex(3)>-1){
					int id=uiPopRectWhite.getItemId();
					hidePopRect();
					List<String>text=new ArrayList<String>();	
					if(id>-1){
						PackageSkill _poT=null;
						Integer id1=new Integer(-1);
						if(hsPackageSkillArray!=null&&!hsPackageSkillArray.isEmpty()){
							id1=hsPackageSkillArray.get(id);
						}
						if(Param.getInstance().hsPackageSkill!=null&&Param.getInstance().hsPackageSkill.containsKey(id1)){
							_poT=Param.getInstance().hsPackageSkill.get(id1);
						}
						if(_poT!=null){
							int index=_poT.getSkillId();
							SkillConfig _po	=ResourceQueueManager.getInstance().getSkillById(index);
							int needCash=_po.getUseCash();
							if(needCash>0){
								String itemneed="修理需要天珠:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getUseCoin();
							if(needCash>0){
								String itemneed="修理需要陨铁:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getUseSliver();
							if(needCash>0){
								String itemneed="修理需要白银:"+needCash;
								text.add(itemneed);
							}
							needCash=_po.getUseWood();
							if(needCash>0){
								String itemneed="修理需要木材:"+needCash;
								text.add(itemneed);
							}
						}
					}
					String title="";
					if(!itemName.equals("")){
						title="是否卖出"+itemName+"?";
					}
					PopDialog.showDialog(title,text, new String[]{"确定","取消"}).addOnClickListener(new ButtonListener() {
						@Override
						public void buttonOnClickAction(int buttonID) {
							uiPopRectWhite.setType(-1);
				    		if(buttonID==0){
				    			int index=uiPopRectWhite.getItemId();
				    			if(index>-1){
				    				repairSkill(index);
				    				initData();
				    			}
				    		}
				    		}
					});
				}
				uiHeroTabSkill.setKeyIndex(-1);
			}
			break;
		case TAB_INFO:

			break;
		}
	}
	/**
	 * The position is turned into a map key through hsPackageSkillArray, or used directly when
	 * that list is null. A skill whose canUse is 0 gets the already-equipped message; otherwise,
	 * with a hero, the only request issued is initData's list refresh.
	 */
	private void sellSkill(int itemId){
		int delId=-1;
		PackageSkill _poT=null;
		if(itemId>-1){
			Integer id=hsPackageSkillArray!=null?hsPackageSkillArray.get(itemId):new Integer(itemId);
			if(Param.getInstance().hsPackageSkill!=null&&Param.getInstance().hsPackageSkill.containsKey(id)){
				_poT=Param.getInstance().hsPackageSkill.get(id);
				delId=_poT.getId();
				if(_poT!=null&&_poT.getCanUse()==0){
					PopDialog.showDialog("该技能已装备，请先卸载！！");
				}else if(hero!=null&&delId>-1){
					initData();
				}
			}
		}
	}
	private void repairSkill(int itemId){
		PackageSkill _po=null;
		if(itemId>-1){
			Integer id=hsPackageSkillArray!=null?hsPackageSkillArray.get(itemId):new Integer(itemId);
			if(Param.getInstance().hsPackageSkill!=null&&Param.getInstance().hsPackageSkill.containsKey(id)){
				_po=Param.getInstance().hsPackageSkill.get(id);
				if(_po!=null){
					_po.getId();
				}
			}
		}
	}
	/**
	 * The backpack position is turned into a key for myhsPackageTable, and the item's template is
	 * found by its item type. An item flagged as equipped (isEuuip 1) gets the unequip-first
	 * message; otherwise, with a hero and a valid item ID, the tab data is requested again.
	 */
	private void sellEquip(int itemId){
		PackageObject _po=null;
		int delId=-1;
		PackageObject _poT=null;
		if(itemId>-1){
			Integer id=hsPackageTableArray!=null?hsPackageTableArray.get(itemId):new Integer(itemId);
			if(myhsPackageTable!=null&&myhsPackageTable.containsKey(id)){
				_poT=myhsPackageTable.get(id);
			}
			if(_poT!=null){
				int index=_poT.getItemttype();
				_po=ResourceQueueManager.getInstance().getEquipById(index);
				delId=_poT.getItemid();
			}
		}
		if(_po!=null){
			if(_poT!=null&&_poT.getIsEuuip()==1){
				PopDialog.showDialog("该物品已装备，请先卸载！！");
			}else if(hero!=null&&delId>-1){
				initData();
			}
		}
	}
	/**
	 * When the item still has time left (needTime above 0), the popup is shown with a
	 * no-repair-needed message, set only if the popup holds no text yet.
	 */
	private void repairEquip(int itemId){
		if(itemId>-1){
			Integer id=hsPackageTableArray!=null?hsPackageTableArray.get(itemId):new Integer(itemId);
			if(myhsPackageTable!=null&&myhsPackageTable.containsKey(id)){
				PackageObject _poT=myhsPackageTable.get(id);
				if(_poT!=null){
					_poT.getItemid();
				}
				if(_poT.getNeedTime()>0){
					List<String>list=new ArrayList<String>();
					uiPopRectWhite.setVisible(true);
					list.add("暂时不需要修理，时效性充足！！！");
					if(uiPopRectWhite.getTextInfoSize()<=0){
						uiPopRectWhite.setText(list);
					}
				}
			}
		}
	}
	@Override
	public boolean paint(Canvas canvas) {
		return false;
	}
	/**
	 * Always returns true. Nothing is drawn once the header's keyIndex is 1000, or when the header
	 * is null.
	 */
	@Override
	public boolean draw(Canvas canvas) {
		if(uiHeroTab!=null&&uiHeroTab.keyIndex!=1000){
			if(bFullScreen){
				canvas.drawColor(0xfff5f69f);//全屏窗口的底色(同 ParentWindow.draw)
			}
			drawAll(canvas);
			updateData();
			if(hero!=null){
				GameView.getGv().drawHero(canvas,0,(int)(guiTabPanel.getPanelPoint().left+100),(int)(guiTabPanel.getPanelPoint().top+185));
				drawHeroChangeIcon(canvas);
			}
			// The clip is reset to the full screen before drawInfo, so a clip left by a component
			// cannot cut off the detail panel.
			canvas.clipRect(0,0,VariableUtil.screenWidth,VariableUtil.screenHeight);
			drawInfo(canvas);
		}
		return true;
	}
	/**
	 * rectFrame is 0 after a left-arrow tap and 1 after a right-arrow tap, and it starts at 0; the
	 * sprite is drawn at the panel's left+95, top+135.
	 */
	private void drawHeroChangeIcon(Canvas canvas){
		if(rectHero!=null){
			rectHero.drawAnimationFrame(canvas, 0,rectFrame,95+guiTabPanel.getPanelPoint().left,135+guiTabPanel.getPanelPoint().top);
		}
	}
	QSprite rectHero=null;
	RectF rectHeroLeft=null;
	RectF rectHeroRight=null;
	private int rectFrame=0;
	/**
	 * Each member is created only when null, so repeated calls keep the first sprite and
	 * rectangles. Both tap areas are 40x110 starting 67 px below the panel top: for a panel at
	 * (100, 50), the left one covers x 100–140 and the right one x 260–300, both spanning y
	 * 117–227.
	 */
	private void initHeroRect(){
		if(rectHero==null){
			rectHero= ResourcesPool.CreatQsprite(5, "ui_arrow_LR", AnimationConfig.HEROINFOWINDOW_HEROARROW_STRING_ARRAY, "ui_menu");
		}
		if(rectHeroLeft==null){
			rectHeroLeft=new RectF();
			rectHeroLeft.left=guiTabPanel.getPanelPoint().left;
			rectHeroLeft.top=guiTabPanel.getPanelPoint().top+67;
			rectHeroLeft.right=rectHeroLeft.left+40;
			rectHeroLeft.bottom=rectHeroLeft.top+110;
		}
		if(rectHeroRight==null){
			rectHeroRight=new RectF();
			rectHeroRight.left=guiTabPanel.getPanelPoint().left+160;
			rectHeroRight.top=guiTabPanel.getPanelPoint().top+67;
			rectHeroRight.right=rectHeroRight.left+40;
			rectHeroRight.bottom=rectHeroRight.top+110;
		}
	}
	/**
	 * Read only when the constructor places the popup, where both are still 0.
	 */
	private  int px=0,py=0;//偏移量
	public void setLocationXY(int px,int py){
		this.px=px;
		this.py=py;
	}
	/**
	 * A popup key index of 1000 clears all grid selections each frame. The panel is 450x300,
	 * centred in base-screen size: with a base of 800x480 it starts at (175, 90). Element 0 is
	 * wrapped to the panel width and drawn 60 px further right (3 times the 20 px text size).
	 * Every later element is one "label:value" row 20 px below the previous one, so the array must
	 * not exceed the eight labels.
	 */
	private void drawInfo(Canvas canvas){
		if(uiPopRectWhite.getKeyIndex()==1000){
			resetGridIndex();
		}
		if(hero_eqd_data!=null){
			// Region.Op.REPLACE drops any clip set earlier and clips to the base screen only.
			canvas.clipRect(0, 0, GameView.SCREEN_WIDTH_BASE, GameView.SCREEN_HEIGHT_BASE,Region.Op.REPLACE);
			int pw=450;
			int ph=300;
			int px=(GameView.SCREEN_WIDTH_BASE-pw)>>1;
			int py=(GameView.SCREEN_HEIGHT_BASE-ph)>>1;
			paint.setColor(-1409286145);
			RectF rect=new RectF(px,py,px+pw,py+ph);
			canvas.drawRoundRect(rect, 7, 10, paint);
			if(hero_eqd_data!=null&&hero_eqd_data.length>0){
				String []name=new String[]{"描述","装备需等级","攻击力","防御力","血量","移动速度","暴击","天珠"};
				paint = new Paint();
				int k=0;
				for(int i=0;i<hero_eqd_data.length;i++){
					if(i==0){
						paint.setTextAlign(Paint.Align.LEFT);
						paint.setColor(0xff000000);
						paint.setTextSize(20);
						canvas.drawText(name[i]+":", px+20, py+48+k*paint.getTextSize(), paint);
						String text=hero_eqd_data[i];
						String[]textD=DrawBase.wenZi(text, pw, (int)paint.getTextSize());
						for(int j=0;j<textD.length;j++){
							canvas.drawText(textD[j], px+20+3*(int)paint.getTextSize(), py+48+k*paint.getTextSize(), paint);
							k++;
						}
					}else{
						paint.setTextAlign(Paint.Align.LEFT);
						paint.setColor(0xff000000);
						paint.setTextSize(20);
						String text=name[i]+":"+hero_eqd_data[i];
						canvas.drawText( text, px+20, py+48+k*paint.getTextSize(), paint);	
						k++;
					}
				}
			}
		}
	}
	@Override
	public boolean loadResource(int currStep) {
		return false;
	}
	@Override
	public void onClick() {

	}

	private void hidePopRect(){
		uiPopRectWhite.setVisible(false);
		uiPopRectWhite.setKeyIndex(1000);
	}
	/**
	 * Called each frame only while the equipment tab is active. Each hit calls setGridIndex, which
	 * clears the other slots, so the last grid checked wins: a backpack selection overrides a worn
	 * one. The first button reads unequip for worn slots and equip for backpack cells.
	 */
	private void checkEquip(){
		int index;
		switch (heroTabIndex) {
		case TAB_EQUIP://装备
			index=gridEquipBar.getIconIndex();
			if(index>-1){
				uiHeroTabEquip.setButtonName(new String []{"卸下","卖"});
				setGridIndex(0,index);
			}
			index=gridEquipBarWeapon.getIconIndex();
			if(index>-1){
				uiHeroTabEquip.setButtonName(new String []{"卸下","卖"});
				setGridIndex(0,index);
			}
			index=gridEquip.getIconIndex();
			if(index>-1){
				uiHeroTabEquip.setButtonName(new String []{"装备","卖"});
				setGridIndex(1,index);
			}
			break;
		case TAB_SKILL://技能
			index=gridSkillBar.getIconIndex();
			if(index>-1){
				uiHeroTabSkill.setButtonName(new String []{"卖",""});
				setGridIndex(2,index);
			}
			index=gridSkill.getIconIndex();
			if(index>-1){
				uiHeroTabSkill.setButtonName(new String []{"卖",""});
				setGridIndex(3,index);
			}
			break;
		case TAB_INFO:

			break;
		}
	}
	private void checkEquip1(){
		int index=gridEquipBar.getIconIndex();
		int keyTime=0;
		if(gridEquipBarWeapon.getIconIndex()>-1){
			index=0;
			keyTime=gridEquipBarWeapon.getKeyTime();
		}else if(index>-1){
			index=index+1;
			keyTime=gridEquipBar.getKeyTime();
		}
		if(index>-1){
			if(hsEuipUPTableArray!=null&&hsEuipUPTableArray[index]>-1){
				setGridIndex(0,index);
			}
			if(keyTime%2==1&&Param.getInstance().hsEuipUPTable!=null&&!Param.getInstance().hsEuipUPTable.isEmpty()){
				gridEquipBar.setIconIndex(-1);
				gridEquipBarWeapon.setIconIndex(-1);
				Integer id=new Integer(hsEuipUPTableArray[index]);
				if(Param.getInstance().hsEuipUPTable.containsKey(id)){
					PackageObject _po=Param.getInstance().hsEuipUPTable.get(id);
					_po.getItemid();
					if(hero!=null){
						initData();
					}
				}
			}
		}
		index=gridEquip.getIconIndex();
		keyTime=gridEquip.getKeyTime();
		if(index>-1){//背包格子
			setGridIndex(1,index);
			
			if(keyTime%2==1&&myhsPackageTable!=null&&!myhsPackageTable.isEmpty()){
				gridEquip.setIconIndex(-1);
				Integer id=hsPackageTableArray.get(index);
				if(myhsPackageTable.containsKey(new Integer(id))){
					PackageObject _po=myhsPackageTable.get(id);
					PackageObject _poObject=null;
					if(_po!=null){
						int equipId=_po.getItemttype();
						_poObject=ResourceQueueManager.getInstance().getEquipById(equipId);
					}
					if(_poObject!=null&&_poObject.getIsEuuip()!=1){
						_po.getItemid();
						int _part=_poObject.getBodypart();
						if(_part!=9||_part!=7||_part!=6){
							int level=hero!=null?hero.rolePro.getLevel():0;

							if(_po!=null&&_po.getNeedTime()<=0){
								PopDialog.showDialog("装备坏了，需要修理！！");
							}else if(level<_poObject.getNeedLevel()){
								PopDialog.showDialog("装备等级不够！！");
							}else{
								initData();
							}
						}
					}
				}
			}
		}else{
			if(myhsPackageTable!=null&&!myhsPackageTable.isEmpty()){
				if(myhsPackageTable.containsKey(new Integer(index+100))){
					
					showToast("物品查看--再次点击装备", 20, 80);
				}
			}
		}
	}
	private void showDialog(String text){
		hidePopRect();
	}
	private void showToast(String text,int x,int y){
	}
	/**
	 * Runs each frame on the skill tab. A bar cell marks slot 2 and a backpack cell slot 3; an odd
	 * key time acts on the cell, and the grid selection is then cleared so the next frame does not
	 * repeat the action. Changes are made only to Param's maps and ResourceQueueManager until
	 * saveSkill sends them.
	 */
	private void checkSkill(){
		int index=gridSkillBar.getIconIndex();
		int keyTime=gridSkillBar.getKeyTime();
		if(index>-1){
			setGridIndex(2,index);
			
			if(keyTime%2==1&&Param.getInstance().hsEquipSkill!=null&&!Param.getInstance().hsEquipSkill.isEmpty()){
				gridSkillBar.setIconIndex(-1);
				Integer id=null;
				if(hsEquipSkillArray!=null){
					id=new Integer(hsEquipSkillArray[index]);
				}else{
					id=new Integer(index);
				}
				if(Param.getInstance().hsEquipSkill.containsKey(id)){
					PackageSkill _skill=Param.getInstance().hsEquipSkill.get(id);
					// Unequipping finds the skill's backpack entry through its bag index, sets
					// canUse to 1 and deletes the equipped entry, so the skill can be equipped
					// again.
					int id1=_skill.getBagIndex();
					PackageSkill _skill1=Param.getInstance().hsPackageSkill.get(id1);
					if(_skill1!=null){
						_skill1.setCanUse((byte)1);
						Param.getInstance().hsPackageSkill.put(id1, _skill1);
						
						ResourceQueueManager.getInstance().delEquipSkill(id.intValue());
						setGridIndex(2,-1);
						hsEquipSkill=false;
						updateTimeFlag=true;
						hsPackageSkill=false;
					}
				}
			}
		}
		index=gridSkill.getIconIndex();
		keyTime=gridSkill.getKeyTime();
		if(index>-1){
			setGridIndex(3,index);
			
			if(keyTime%2==1&&Param.getInstance().hsPackageSkill!=null&&!Param.getInstance().hsPackageSkill.isEmpty()){
				gridSkill.setIconIndex(-1);
				Integer id=hsPackageSkillArray!=null?hsPackageSkillArray.get(index):new Integer(index);
				if(Param.getInstance().hsPackageSkill.containsKey(id)){
					PackageSkill _skill=Param.getInstance().hsPackageSkill.get(id);
					// Equipping needs canUse 1, fewer than three skills already equipped, and a
					// learn level no higher than the hero's level; otherwise a message explains
					// which check failed.
					if(_skill.getCanUse()==1){
						if(Param.getInstance().hsEquipSkill!=null&&Param.getInstance().hsEquipSkill.size()>=3){
							PopDialog.showDialog("最多只能装备三个技能，请先卸载其他技能后再装备。");
						}else{
							SkillConfig _skillConfig=ResourceQueueManager.getInstance().getSkillById(_skill.getSkillId());
							int level=hero!=null?hero.rolePro.getLevel():0;
							if(_skillConfig!=null&&hero!=null&&_skillConfig.getLearnLevel()<=level){
								_skill.setCanUse((byte)0);
								ResourceQueueManager.getInstance().addEquipSkillByKey(id,_skill);
								Param.getInstance().hsPackageSkill.put(id, _skill);
								hsEquipSkill=false;
								hsPackageSkill=false;
							}else{
								PopDialog.showDialog("等级不够，无法装备该物品！！");
							}
						}
					}else{
						PopDialog.showDialog("该技能不能使用");
					}
				}
			}
		}
	}
	private float updateTime=0;
	private boolean updateTimeFlag=false;
	private int saveDownX,saveDownY=0;

	/**
	 * Saves the down point and always returns true, so the event is treated as consumed.
	 */
	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventDown(event, mouseX, mouseY);
		saveDownX=(int)mouseX;
		saveDownY=(int)mouseY;
		touchLogic(0,event,mouseX,mouseY);
		return true;
	}
	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		if(!GameView.getGv().BLN_DRAW_GUIDE)
		{
			super.onTouchEventMove(event, mouseX, mouseY);
			touchLogic(1,event,mouseX,mouseY);
		}
		return true;
	}
	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventPointerDown(event, mouseX, mouseY);
		return true;
	}
	/*******组件由 touchLogic 分发，不经 ParentWindow 再分发一次*************/
	@Override
	public boolean onSysTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
		// Ignores the passed coordinates and divides the raw event position by the screen scale
		// ratios, so components get base-screen coordinates; with a ratio of 1.5, a raw x of 900
		// becomes 600.
		return onTouchEventDown(event, event.getX()/VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, event.getY()/VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
	}
	@Override
	public boolean onSysTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
		return onTouchEventMove(event, event.getX()/VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, event.getY()/VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
	}
	@Override
	public boolean onSysTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		return onTouchEventUp(event, event.getX()/VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, event.getY()/VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
	}
	/*******新手引导*************/
	private boolean isChangeTabIndex;
	public int heroTabIndex=0;
	/**
	 * Keeps the previous tab in preHeroTabIndex before switching.
	 */
	private void setHeroTabIndex(int _index){
		preHeroTabIndex=heroTabIndex;
		heroTabIndex=_index;
	}
	public int preHeroTabIndex=0;
	private void saveExpolit(){
		if(hero!=null){
			List<NetHero.UST_ADDPROPERTY_HERO_ADDPROPERTY> list=new ArrayList<NetHero.UST_ADDPROPERTY_HERO_ADDPROPERTY>();
			int []times=uiHeroTabStatus.getTimes();

			for(int i=0;i<times.length;i++){
				NetHero.UST_ADDPROPERTY_HERO_ADDPROPERTY add=new NetHero.UST_ADDPROPERTY_HERO_ADDPROPERTY();
				add.propertyType=(byte)i;
				add.thisAddTimes=times[i];
				list.add(add);
			}
			NetHero.getInstance().sendReplyPacket_hero_addproperty(hero.rolePro.getUseID(), list,(byte) 0);
		}
	}
	/**
	 * Acts only while the skill tab is active and a hero exists. It sends the full equipped list
	 * (skill ID with its slot as a byte) and the full backpack list (skill ID with its bag index)
	 * in one packet, then sets both Param maps to null. Data must then be requested again before
	 * checkSkill can act; checkSkill checks both maps for null before it does anything.
	 */
	private void saveSkill(){
		if(heroTabIndex==TAB_SKILL&&hero!=null){
			List<NetSkill.UST_USEDSKILLLIST_SKILL_CHANGE_USED_SKILL> _equipList=new ArrayList<NetSkill.UST_USEDSKILLLIST_SKILL_CHANGE_USED_SKILL>();
			List<NetSkill.UST_SKILLLIST_SKILL_CHANGE_USED_SKILL> _packList=new ArrayList<NetSkill.UST_SKILLLIST_SKILL_CHANGE_USED_SKILL>();
			if(Param.getInstance().hsEquipSkill!=null&&!Param.getInstance().hsEquipSkill.isEmpty()){
				Map<Integer,PackageSkill> map=Param.getInstance().hsEquipSkill;
				for (Iterator<Map.Entry<Integer, PackageSkill>> iter = map.entrySet().iterator(); iter.hasNext();) {
					Map.Entry<Integer, PackageSkill> entry = iter.next();
					PackageSkill _skill=entry.getValue();
					int key=entry.getKey().intValue();
					NetSkill.UST_USEDSKILLLIST_SKILL_CHANGE_USED_SKILL useSkill=new NetSkill.UST_USEDSKILLLIST_SKILL_CHANGE_USED_SKILL();
					useSkill.id=_skill.getId();
					useSkill.index=(byte)key;
					_equipList.add(useSkill);
				}
			}
			if(Param.getInstance().hsPackageSkill!=null&&!Param.getInstance().hsPackageSkill.isEmpty()){
				Map<Integer,PackageSkill> map=Param.getInstance().hsPackageSkill;
				for (Iterator<Map.Entry<Integer, PackageSkill>> iter = map.entrySet().iterator(); iter.hasNext();) {
					Map.Entry<Integer, PackageSkill> entry = iter.next();
					PackageSkill _skill=entry.getValue();
					int key=entry.getKey().intValue();
					NetSkill.UST_SKILLLIST_SKILL_CHANGE_USED_SKILL useSkill=new NetSkill.UST_SKILLLIST_SKILL_CHANGE_USED_SKILL();
					useSkill.id=_skill.getId();
					useSkill.bagIndex=key;
					_packList.add(useSkill);
				}
			}
			NetSkill.getInstance().sendReplyPacket_skill_change_used_skill(hero.rolePro.getUseID()
					, _equipList, _packList, (byte) 0);

			Param.getInstance().hsEquipSkill=null;
			Param.getInstance().hsPackageSkill=null;

		}
	}
	/**
	 * Only a focused window handles touch up. Outside the guide, the arrow rectangles are tested
	 * first, and a hit changes the hero and arrow frame without running touchLogic for that tap.
	 */
	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventUp(event, mouseX, mouseY);
		if(this.getFocus()){
			if(rectHeroRight!=null&&rectHeroRight.contains(mouseX,mouseY)&&!GameView.getGv().BLN_DRAW_GUIDE){
				changeHero(DIR_RIGHT);
				rectFrame=1;
			}else if(rectHeroLeft!=null&&rectHeroLeft.contains(mouseX,mouseY)&&!GameView.getGv().BLN_DRAW_GUIDE){
				changeHero(DIR_LEFT);
				rectFrame=0;
			}else{
				touchLogic(2,event,mouseX,mouseY);
			}
		}
		return true;
	}
	/**
	 * Sets the header's keyIndex to -1, re-arms the guide tab choice and clears GameView's
	 * heroInfoWindows reference. update calls this after removing the window.
	 */
	@Override
	public void close() {
		GameView.getGv().setUIState(0);
		this.uiHeroTab.keyIndex=-1;
		isChangeTabIndex=true;
		hideWindow();
		GameView.heroInfoWindows=null;
	}

	@Override
	public void hideWindow() {
	}

	@Override
	public void showWindow() {	
		
	}

}
