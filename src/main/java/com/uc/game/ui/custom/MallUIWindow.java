/*
 * Implements a full-screen mall window with three tabs: equipment, skills, and a gallery of
 * currency packs with a recharge button. The constructor builds the tab panel, hero panel, two
 * action panels, four icon grids and a popup, and registers each as a child component. Every
 * frame, update() advances the children, shows only the active tab's controls, and polls popup and
 * button state. draw() then paints them. Touches reach the children through touchLogic, which
 * filters them while the guide flag is on and sends a request whenever the selected grid icon
 * changes. Grid contents come back through setData(int, List), and checkSell turns a button press
 * into a confirmed buy or sell command.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.GameActivity;
import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.object.ItemsMenu;
import com.uc.game.object.PackageObject;
import com.uc.game.object.PackageSkill;
import com.uc.game.object.SkillConfig;
import com.uc.game.object.role.Hero;
import com.uc.game.tool.Common;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.GridIconList;
import com.uc.game.ui.istyle.GuiMallGalleryItem;
import com.uc.game.ui.istyle.GuiMallGalleryItemListener;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.istyle.UIHeroTab;
import com.uc.game.ui.istyle.UIHeroTabEquip;
import com.uc.game.ui.istyle.UIPopRectWhite;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MallUIWindow extends ParentWindow{

	private static final int D_NAME = 0;
	private static final int D_DES  = 1;
	private static final int D_ICON = 2;
	private static final int D_INFO = 3;
	/**
	 * Created on demand by setHeroData and shared with uiHeroTab. hideWindow drops it, so the next
	 * setHeroData builds a new one.
	 */
	private Hero hero = null;
	private Hero heroTemp = null;
	private int saveDownX;
	private int saveDownY;
	private int[] heroId = null;
	private int heroIndex = 0;
	private HashMap<Integer, Hero> heroList = null;
	private Paint paint = new Paint();
	
	GuiTabPanel guiTabPanel = null;
	UIHeroTab uiHeroTab = null;
	
	
	GuiMallGalleryItem guiMallGalleryItem = null;
	
	private QSprite cashSprite;//视图
	/**
	 * Hit area of the recharge icon on tab 2. draw builds it on first use, and onTouchEventUp
	 * tests taps against it.
	 */
	RectF rectPay = null;
	/**
	 * Each row holds five strings: title, discount label, icon id, discount value and price.
	 * setGalleryData turns the rows into gallery items.
	 */
	private List<String[]> l_galleryData = null;

	
	/**
	 * name, cash and money are parallel default rows, five entries each. Index i of all three
	 * forms gallery row i when setGalleryData receives null.
	 */
	String[] name = {"110", "230", "360", "625", "15000"};
	String[] cash = {"10%", "15%", "20%", "25%", "50%"};
	String[] money = {"10", "20", "30", "50", "1000"};
	
	UIHeroTabEquip uiHeroTabEquip = null;
	UIHeroTabEquip uiHeroTabSkill = null;
	GridIconList gridSkill  = null;
	GridIconList gridSkillBar  = null;
	GridIconList gridEquip  = null;
	GridIconList gridEquipBar  = null;
	UIPopRectWhite uiPopRectWhite = null;
	
	
	/**
	 * While non-null, drawInfo paints the detail panel from it. Every selection change, tab change
	 * or button action sets it back to null, so stale details disappear until setED supplies new
	 * ones.
	 */
	private String[] hero_eqd_data = null;
	
	/**
	 * Direction codes passed to changeHero. Each maps to the last digit of the list request it
	 * sends: left gives 1, right gives 2, and none gives 0.
	 */
	private int DIR_NONE = -1;
	private int DIR_LEFT = 0;
	private int DIR_RIGHT = 1;
	
	private boolean hsEuipUPTable = false;
	/**
	 * Maps a position in the owned equipment bar to a key of Param's hsPackageTable. sellEquip and
	 * repairEquip look items up through it.
	 */
	private List<Integer> hsEuipUPTableArray = null;
	private boolean hsPackageTable  = false;
	/**
	 * Maps a position in the equipment shop grid to a key of mymallEquipMap, as read by
	 * checkEquip.
	 */
	private List<Integer> hsGoodsTableArray = null;
	private Map<Integer,PackageObject> mymallEquipMap = null;
	
	private boolean hsEquipSkill =false;
	/**
	 * Maps a position in the owned skill bar to a key of Param's hsPackageSkill, used by sellSkill
	 * and repairSkill.
	 */
	private List<Integer> hsEuipUPSkillArray = null;
	private boolean hsPackageSkill = false;
	private Map<Integer,PackageObject> mymallSkillMap = null;
    /**
     * Maps a position in the skill shop grid to a key of mymallSkillMap, as read by checkSkill.
     */
    private List<Integer> mallSkillMapArray = null;
	
	private float updateTime = 0;
	private boolean updateTimeFlag = false;
	
	private Map<Integer,Bitmap> equipIconList = null;
	
	/**
	 * Holds one slot per grid: 0 equipment bar, 1 equipment shop, 2 skill bar, 3 skill shop.
	 * setGridIndex clears every slot before writing one, so at most one slot holds a non-negative
	 * index.
	 */
	int[] gridIndex = {-1,-1,-1,-1};
	/**
	 * Price used in the purchase confirmation title. checkEquip and checkSkill set it from the
	 * item template, and a confirmed purchase in checkBuyTrue resets it to 0.
	 */
	private int cashItem = 0;
	/**
	 * Item name used in confirmation titles. setED, checkEquip, checkSkill, drawSkill and
	 * drawEquip each overwrite it with the most recently seen item.
	 */
	private String itemName = "";
	
	QSprite rectHero = null;
	/**
	 * Frame of the arrow sprite to draw: onTouchEventUp sets 1 after a right-arrow tap and 0 after
	 * a left-arrow tap.
	 */
	private int rectFrame = 0;
	/**
	 * Offset added to the screen centre when the constructor places the popup. Only that
	 * construction-time read uses it, and both values are 0 at that point.
	 */
	private int px = 0;
	private int py = 0;
	private int boxW = 60;
	/**
	 * Active tab: 0 equipment, 1 skills, 2 currency gallery. update() shows controls, checkSell
	 * picks commands and draw chooses a layout all from this value.
	 */
	public int heroTabIndex = 0;
	/**
	 * Stays true until the first switch to tab 2 sends "s K". close() sets it back, so that
	 * request goes out at most once per opening.
	 */
	public boolean getGCData = true;
	/**
	 * Encodes the current selection. A value 0..99 is a position in an owned bar, which checkSell
	 * treats as a sale. Position + 100 marks the shop grid, which means a purchase. -1000 means
	 * nothing is selected.
	 */
	public int curIconIndex = -1000;
	
	RectF rectHeroLeft = null;
	RectF rectHeroRight = null;
	/**
	 * Set while the guide's tab choice has not yet been applied. update() clears it after applying
	 * the choice once, and close() sets it again.
	 */
	private boolean isChangeTabIndex;

	public MallUIWindow(byte idWindow) {
		super(idWindow);
		guiTabPanel = new GuiTabPanel();
		// Loads one bitmap per id, matching the three tab labels set just below.
		Bitmap[] bitmap = CreateBuildMenuTabRes(new String[]{"194","195","196"});
		guiTabPanel.setTabBitmapArray(bitmap);
		guiTabPanel.setTabStringArray(new String[]{"装备", "技能", "天珠贩卖"});
		this.addComponentUI(guiTabPanel);
		this.isChangeTabIndex = true;
		// The field is still null here, so the gallery is always built now and filled with the
		// default rows.
		if(guiMallGalleryItem == null) {
			guiMallGalleryItem = new GuiMallGalleryItem(guiTabPanel.getPanelPoint());
			setGalleryData(null);
		}
		
		RectF rect = guiTabPanel.getPanelPoint();
		uiHeroTab = new UIHeroTab(guiTabPanel.getPanelPoint(),"商城");
		this.addComponentUI(uiHeroTab);
		QSprite sprite = ResourcesPool.CreatQsprite(5, "ui_mall_equip",AnimationConfig.UIHEROTAB_MALLEQUIP_STRING_ARRAY,"ui_menu");
		// The equipment and skill panels are built from the same sprite and share one pair of
		// button rectangles.
		uiHeroTabEquip = new UIHeroTabEquip(sprite,guiTabPanel.getPanelPoint());
		uiHeroTabEquip.setButtonName(new String[] {"买","" });		
		int x1,y1,w1,h1;
		x1 = 715;
		y1 = 23;
		w1 = 120;
		h1 = 55;
		// A rectangle from x to x + w and y to y + h: (715,23)-(835,78) for the sell button, and
		// (740,85)-(860,140) for the mend button below.
		RectF rectSell = new RectF(x1,y1,x1 + w1,y1 + h1);
		uiHeroTabEquip.setRectSell(rectSell);
		x1 = 740;
		y1 = 85;
		RectF rectMend = new RectF(x1,y1,x1 + w1,y1 + h1);
		uiHeroTabEquip.setRectMend(rectMend);
		uiHeroTabEquip.setFocus(false);
		this.addComponentUI(uiHeroTabEquip);
		uiHeroTabSkill =new UIHeroTabEquip(sprite,rect);
		// Runs only after both panels have been built from the sprite.
		sprite.releaseMemory();
		uiHeroTabSkill.setRectMend(rectMend);
		uiHeroTabSkill.setRectSell(rectSell);
		uiHeroTabSkill.setVisible(false);
		uiHeroTabSkill.setButtonName(new String[] {"买","" });		
		this.addComponentUI(uiHeroTabSkill);
		
		// Grids are placed relative to the panel centre: x = left + width/2 and y = top + 108. For
		// a panel at left 0, top 0 and width 800, the bars start at (345,168) and the shop grids
		// at (350,23).
		int w = (int)rect.width();
		float x = rect.left + (w >> 1);
		float y = rect.top + 108;
		gridSkillBar = new GridIconList((int)x - 55,(int)y + 60, 7,2);
		gridSkillBar.setVisible(false);
		// Overrides the 7-by-2 (bars) and 5-by-2 (shop grids) shape given to the constructors with
		// 15 columns and 2 rows.
		gridSkillBar.setColRow(15, 2);
		this.addComponentUI(gridSkillBar);
		gridSkill = new GridIconList((int)x - 50,(int)y - 20 - 65, 5,2);
		gridSkill.setVisible(false);
		gridSkill.setColRow(15, 2);
		this.addComponentUI(gridSkill);
		
		gridEquipBar = new GridIconList((int)x - 55,(int)y + 60, 7,2);
		gridEquipBar.setFocus(false);
		gridEquipBar.setVisible(false);
		gridEquipBar.setColRow(15, 2);
		this.addComponentUI(gridEquipBar);
		gridEquip = new GridIconList((int)x - 50,(int)y - 20 - 65, 5,2);
		gridEquip.setFocus(false);
		gridEquip.setVisible(false);
		gridEquip.setColRow(15, 2);
		this.addComponentUI(gridEquip);
		uiPopRectWhite = new UIPopRectWhite();
		uiPopRectWhite.setVisible(false);
		// Centres the popup on the screen, plus the px and py offsets, which are still 0 here.
		uiPopRectWhite.setLocationXY(px + (VariableUtil.screenWidth >> 1), py + (VariableUtil.screenHeight >> 1));
		this.addComponentUI(uiPopRectWhite);
		
		// Clears every grid and, because heroTabIndex is 0, sends the no-direction equipment list
		// request.
		heroIndex = 0;
		changeHero(DIR_NONE);
		this.initHeroRect();
		
		setCurrentFrameShowWindow(true);
		this.setFocus(true);
		this.bFullScreen = true;
		
		// Registered last because the listeners reference the children created above.
		setListener();
	}
	
	public Hero getHero() {
		return hero;
	}
	
	public void setData(List<String[]> data) {
		setGalleryData(data);
	}
	
	
	
	/**
	 * Without data, the five default rows are used. Non-null data must hold exactly three arrays:
	 * pack amounts, discounts and prices. One row is made per entry of the first array, so the
	 * other two must be at least that long. Data of any other size leaves the list empty, and the
	 * gallery keeps its previous items.
	 */
	public void setGalleryData(List<String[]> data) {
		l_galleryData = new ArrayList<String[]>();
		int i = 0;
		if(data != null) {			
			if(data != null && data.size() == 3) {
				{
					for(int i1 = 0; i1 < data.get(0).length; i1++) {
						// Builds the row in the same layout as the defaults: amount with the
						// currency suffix, discount label, icon "176", discount, and "￥" plus the
						// price.
						String[] tdata1 = new String[]{data.get(0)[i1]+"天珠","优惠","176",data.get(1)[i1],"￥" + data.get(2)[i1]};
						l_galleryData.add(tdata1);
					}
				}
			}
		} else {
			for(i = 0; i < name.length; i++) {
				String[] tdata1 = new String[]{name[i]+"天珠","优惠","176",cash[i],"￥" + money[i]};
				l_galleryData.add(tdata1);
			}
		}
		// For default row 0 this yields title "110天珠", description "优惠  10%" and info "价格:￥10".
		if(l_galleryData != null && !l_galleryData.isEmpty()) {
			if(guiMallGalleryItem == null) {
				guiMallGalleryItem = new GuiMallGalleryItem(guiTabPanel.getPanelPoint());
			}
			ItemsMenu[] items = new ItemsMenu[l_galleryData.size()];
			// Column positions within a gallery row. Description and discount are joined into a
			// single describe line.
			int t_name = 0,t_des = 1,t_iconID = 2,t_cash = 3,t_money = 4;
			for(i = 0; i < l_galleryData.size(); i++) {
				items[i] = new ItemsMenu();
				String[] tdata = l_galleryData.get(i);
				items[i].titleName = tdata[t_name];
				items[i].describe = tdata[t_des]+"  "+tdata[t_cash];
				items[i].titleIcon = tdata[t_iconID];
				items[i].info = "价格:" +tdata[t_money];
			}
			guiMallGalleryItem.setItemsMenuArray(items);
		}
	}
	
	public void resetData() {
		gridEquip.resetIcon();
		gridEquipBar.resetIcon();
		gridSkill.resetIcon();
		gridSkillBar.resetIcon();
	}
	
	/**
	 * Stores detail rows for drawInfo, and the first row also becomes itemName. drawInfo labels at
	 * most eight rows, in the order description, required level, attack, defence, HP, move speed,
	 * crit and currency, so the data must not be longer than that.
	 */
	public void setED(String[] data) {
		hero_eqd_data = data;
		if(data != null && data.length > 0) {
			itemName = data[0];
		}
	}
	
	/**
	 * Expects at least six entries: nickname, rank, level, attack, defence and current HP. Entries
	 * 2 to 5 must parse as integers or parseInt throws. A null array leaves the hero untouched.
	 */
	public void setHeroData(String[] data) {
		if(data != null) {
			if(hero == null) {
				hero = new Hero();
			}
			if(hero != null) {
				hero.rolePro.setNickname(data[0]);
				hero.rolePro.setRank(data[1]);
				hero.rolePro.setLevel(Integer.parseInt(data[2]));
				hero.rolePro.setAtk(Integer.parseInt(data[3]));
				hero.rolePro.setDef(Integer.parseInt(data[4]));
				hero.rolePro.setCurrentHP(Integer.parseInt(data[5]));
			}
			uiHeroTab.hero = hero;
		}
	}
	
	public void setEquipIndex(int type,List<String> data) {
	}
	
	public void setSkillIndex(int type,List<String> data) {
	}
			
	
	//0装备 1装备 2技能 3技能
	public void setData(int type,List<String> data) {

		// Each case empties its grid first, so a call replaces the grid rather than appending. Ids
		// whose image get_img cannot load are skipped. For each id that loads, the image left in
		// GameView's tig1 is added as the next icon.
		switch(type) {
		case 0:
			gridEquip.resetIcon();
			if(data != null && !data.isEmpty()) {
				for(int i = 0; i < data.size(); i++) {
					String iconID = data.get(i);
					if(GameView.getGv().get_img(iconID,"prop")) {
						gridEquip.addIcon(GameView.getGv().tig1);
					}
				}
			}
			break;
		case 1:
			gridEquipBar.resetIcon();
			if(data != null && !data.isEmpty()) {
				for(int i = 0; i < data.size(); i++) {
					String iconID = data.get(i);
					if(GameView.getGv().get_img(iconID,"prop")) {
						gridEquipBar.addIcon(GameView.getGv().tig1);
					}
				}
			}
			break;
		case 2:
			gridSkill.resetIcon();
			if(data != null && !data.isEmpty()) {
				for(int i = 0; i < data.size(); i++) {
					String iconID = data.get(i);
					if(GameView.getGv().get_img(iconID,"prop")) {
						gridSkill.addIcon(GameView.getGv().tig1);
					}
				}
			}
			break;
		case 3:
			gridSkillBar.resetIcon();
			if(data != null && !data.isEmpty()) {
				for(int i = 0; i < data.size(); i++) {
					String iconID = data.get(i);
					if(GameView.getGv().get_img(iconID,"prop")) {
						gridSkillBar.addIcon(GameView.getGv().tig1);
	    				// Gives each added skill bar icon a zeroed four-value state.
	    				gridSkillBar.setListIconState(i, new int[4]);
					}
				}
			}
			break;
		}
	}

	/**
	 * Advances every child except the gallery, which only draws and receives touch-up events here.
	 */
	private void updateAll() {
		guiTabPanel.updata();
		uiHeroTab.updata();
		uiHeroTabEquip.updata();
		uiHeroTabSkill.updata();
		gridEquip.updata();
		gridEquipBar.updata();
		gridSkill.updata();
		gridSkillBar.updata();
		uiPopRectWhite.updata();
	}
	
	
	/**
	 * Call order is the z-order: the popup is painted last so it covers the grids and panels.
	 */
	private void drawAll(Canvas canvas) {
		guiTabPanel.draw(canvas);
		uiHeroTab.draw(canvas);
		guiMallGalleryItem.draw(canvas);
		uiHeroTabEquip.draw(canvas);
		uiHeroTabSkill.draw(canvas);
		gridEquip.draw(canvas);
		gridEquipBar.draw(canvas);
		gridSkill.draw(canvas);
		gridSkillBar.draw(canvas);
		uiPopRectWhite.draw(canvas);
	}
	
	/**
	 * type is 0 for down, 1 for move and 2 for up. When the guide is on, the fourth "_" field of
	 * guideBtn is split on ",", and its second value picks the one target that may receive
	 * touches. 0 allows the shop grids, -2 the action panels and -1 the hero panel. For
	 * "a_b_c_1,0", selectID is 0 and sendGuide becomes "m NG_a_b\n".
	 */
	private void touchLogic(int type,MotionEvent event, float getX, float getY) {
		String sendGuide = "";
		int selectID = -100;
		boolean blnGuide = false;
		if ( GameView.getGv().BLN_DRAW_GUIDE )
		{
			String[] sa1 = GameView.getGv().guideBtn.split("_");
			String[] sa2 = sa1[3].split(",");
			selectID = Integer.valueOf(sa2[1]);
			// The guide report is built only for the shop-grid step, because only the shop-grid
			// commands below prefix it.
			if ( selectID == 0 )
				sendGuide = "m NG_"+sa1[0]+"_"+sa1[1]+"\n";
			blnGuide = true;
		}
		
		switch (type) {
		case 0:
			if ( (selectID == 0 && blnGuide) || (!blnGuide))
			{
				gridEquip.onTouchEventDown(event, getX, getY);
				gridSkill.onTouchEventDown(event, getX, getY);
			}
			
			if ( (selectID == -2 && blnGuide) || (!blnGuide))
			{
				uiHeroTabEquip.onTouchEventDown(event, getX, getY);
				uiHeroTabSkill.onTouchEventDown(event, getX, getY);
			}
			
			if( (selectID == -1 && blnGuide) || (!blnGuide))
			{
				uiHeroTab.onTouchEventDown(event,getX, getY);
			}
			
			// The bars and the tab panel receive touches only when no guide is running.
			if ( !blnGuide)
			{
				gridEquipBar.onTouchEventDown(event, getX, getY);
				gridSkillBar.onTouchEventDown(event, getX, getY);
				guiTabPanel.onTouchEventDown(event, getX, getY);
			}
			
			// The popup takes every down event, even during the guide.
			uiPopRectWhite.onTouchEventDown(event, getX, getY);
			break;
		case 1:
			// During the guide, moves are ignored entirely, so nothing can be dragged.
			if ( !blnGuide)
			{
				uiHeroTab.onTouchEventMove(event,getX, getY);
				uiHeroTabEquip.onTouchEventMove(event, getX, getY);
				uiHeroTabSkill.onTouchEventMove(event, getX, getY);
				gridEquip.onTouchEventMove(event, getX, getY);
				gridEquipBar.onTouchEventMove(event, getX, getY);
				gridSkill.onTouchEventMove(event, getX, getY);
				gridSkillBar.onTouchEventMove(event, getX, getY);		
				uiPopRectWhite.onTouchEventMove(event, getX, getY);
				guiTabPanel.onTouchEventMove(event, getX, getY);
			}
			
			break;
		case 2:
			if ( (selectID == 0 && blnGuide) || (!blnGuide))
			{
				gridEquip.onTouchEventUp(event, getX, getY);
				gridSkill.onTouchEventUp(event, getX, getY);
			}
			
			if ( (selectID == -2 && blnGuide) || !blnGuide) 
			{
				uiHeroTabEquip.onTouchEventUp(event, getX, getY);
				uiHeroTabSkill.onTouchEventUp(event, getX, getY);
			}
			
			if( (selectID == -1 && blnGuide) || (!blnGuide))
				uiHeroTab.onTouchEventUp(event,getX, getY);
			
			if ( !blnGuide)
			{
				gridEquipBar.onTouchEventUp(event, getX, getY);
				gridSkillBar.onTouchEventUp(event, getX, getY);
				guiTabPanel.onTouchEventUp(event, getX, getY);
			}
			
			// Gallery taps are processed only on touch-up, with no guide filtering.
			guiMallGalleryItem.onTouchEventUp(event, getX, getY);
			uiPopRectWhite.onTouchEventUp(event, getX, getY);
			break;
		}
		
		// After each event, selection is resolved in priority order: equipment bar, equipment
		// shop, skill bar, skill shop. A request goes out only when the encoded selection changes,
		// so repeated events on one icon send it once. Tapping bar icon 3 sends "s CE_103" and
		// leaves curIconIndex at 3.
		int index = gridEquipBar.getIconIndex();
		if(index > -1) {
			if(index != curIconIndex) {
				hero_eqd_data = null;
				GameView.getGv().SND("s CE_"+(index+100));
			}
			curIconIndex = index;
		}else {
			index = gridEquip.getIconIndex();
			
			// During the shop-grid guide step, only icon 0 is accepted. Any other pick is cleared.
			// Picking icon 0 ends the guide and clears the grid highlight, but keeps index 0 so
			// its request still goes out.
			if ( selectID == 0 && blnGuide)
			{
				if ( index > 0)
				{
					gridEquip.setIconIndex(-1);
					index = -1;
				}else if ( index == 0)
				{
					GameView.getGv().BLN_DRAW_GUIDE = false;
					gridEquip.setIconIndex(-1);
				}
			}
			
			// Shop icon 3 sends "s CE_3", after any guide prefix, and sets curIconIndex to 103.
			if(index > -1) {
				if(index + 100 != curIconIndex) {
					hero_eqd_data = null;
					GameView.getGv().SND(sendGuide+"s CE_"+index);
				}
				curIconIndex = index + 100;
			}else {
				index = gridSkillBar.getIconIndex();
				if(index > -1) {
					if(index != curIconIndex) {
						hero_eqd_data = null;
						GameView.getGv().SND("s CS_"+(index + 100));
					}
					curIconIndex = index;
				}else {
					index = gridSkill.getIconIndex();
					
					if ( selectID == 0 && blnGuide)
					{
						if ( index > 0)
						{
							gridSkill.setIconIndex(-1);
							index = -1;
						}else if ( index == 0)
						{
							GameView.getGv().BLN_DRAW_GUIDE = false;
							gridSkill.setIconIndex(-1);
						}
					}
					
					
					if(index > -1) {
						if(index + 100 != curIconIndex) {
							hero_eqd_data = null;
							GameView.getGv().SND(sendGuide+"s CS_"+index);
						}
						curIconIndex = index + 100;
					}else {
						// No selection in any grid hides the detail panel.
						hero_eqd_data = null;
					}
				}
			}
		}
	}
	
	/**
	 * Clears all grids, then requests the active tab's list with a direction digit: right 2, left
	 * 1, otherwise 0. For example, tab 1 with DIR_RIGHT sends "s LS2". Tab 2 sends nothing.
	 */
	public void changeHero(int dir) {
		resetData();
		if(heroTabIndex == 0) {
				if(dir == DIR_RIGHT) {
					GameView.getGv().SND("s LE2");
				}else if(dir == DIR_LEFT) {
					GameView.getGv().SND("s LE1");
				}else {
					GameView.getGv().SND("s LE0");
				}
		}else if(heroTabIndex == 1) {
				if(dir == DIR_RIGHT) {
					GameView.getGv().SND("s LS2");
				}else if(dir == DIR_LEFT) {
					GameView.getGv().SND("s LS1");
				}else {
					GameView.getGv().SND("s LS0");
				}
		}
	}

	/**
	 * Loads each id from pack 5 under "prop", keeping the input order. Null input returns null.
	 */
	private Bitmap[] CreateBuildMenuTabRes(String[] bitmapListID) {
		Bitmap[] bitmapList = null;
		if(bitmapListID != null) {
			bitmapList = new Bitmap[bitmapListID.length];
			for(int i = 0; i < bitmapListID.length; i++) {
				String name = bitmapListID[i];
				bitmapList[i] = ResourcesPool.CreatBitmap(5, name, "prop");
			}
			return bitmapList;
		}
		return bitmapList;
	}

	public void setListener() {
		uiHeroTab.addOnClickSelectIndexListener();
		// While the guide is on, a tab tap is undone by reselecting the previous tab, so the guide
		// cannot be left this way.
		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {					
			@Override
			public void onClickSelectIndex(int selectIndex) {
				if ( !GameView.getGv().BLN_DRAW_GUIDE )
				{
					heroTabIndex = selectIndex;
					
					// The first visit to tab 2 in each opening sends "s K". getGCData then blocks
					// repeats until close().
					if(getGCData) {
					    if(heroTabIndex == 2) {
					    	getGCData = false;
						    GameView.getGv().SND("s K");
					    }
					}
					
					// Drops the previous tab's selection and details, so a button press on the new
					// tab does not act on an icon from the old one.
					hero_eqd_data = null;
					curIconIndex = -1000;
					
					if(heroTabIndex == 0) {
						uiHeroTabEquip.setButtonName(new String[] {"买","" });
					}else if(heroTabIndex == 1) {
						uiHeroTabSkill.setButtonName(new String[] {"买","" });
					}
					
					// Requests the new tab's list. Tab 2 requests nothing.
					initData();
					
					saveSkill();
					
					updateData();
				}else
					guiTabPanel.setSelectItemIndex(guiTabPanel.getOldSelectIndex());
			}

			@Override
			public void onClickClose() {
			}
		});
		gridSkill.addOnClickSelectIndexListener();   
		gridSkillBar.addOnClickSelectIndexListener();
		gridEquip.addOnClickSelectIndexListener();   
		gridEquipBar.addOnClickSelectIndexListener();
		guiMallGalleryItem.addOnClickSelectIndexListener(new GuiMallGalleryItemListener() {
			
			@Override
			public void onClickSelectIndex(int selectIndex) {
			}
		});
		
	}

	@Override
	public void ready() {
		
	}

	@Override
	public int getResourceCount() {
		return 0;
	}
	
	private void updateData() {
		switch(heroTabIndex) {
		case 0:
			break;
		case 1:
			break;
		}
	}
	
	
	@Override
	public void update() {
		updateAll();
		// keyIndex 1000 on the hero panel closes the window and removes it from the window
		// manager. Nothing else in this method runs on that frame.
		if(uiHeroTab.keyIndex == 1000 ) {
			saveSkill();
			this.close();
		    Windows.getInstance().removeWindows(this.windowID);
		}
		else {
			if ( heroTemp != null )
				heroTemp.update();
			// Hides every tab-specific control first, then the switch shows only the active tab's
			// set, so controls from a previous tab never stay visible.
			uiHeroTabEquip.setVisible(false);
			gridEquip.setVisible(false);
			gridEquipBar.setVisible(false);
			uiHeroTabSkill.setVisible(false);
			gridSkill.setVisible(false);
			gridSkillBar.setVisible(false);
			switch (heroTabIndex) {
			case 0:
				guiTabPanel.setTabPanelBackGround(false);
				uiHeroTab.setVisible(true);
				uiHeroTabEquip.setVisible(true);
				gridEquip.setVisible(true);
				gridEquipBar.setVisible(true);
				guiMallGalleryItem.setVisible(false);
				checkEquip();
				break;
			case 1:
				guiTabPanel.setTabPanelBackGround(false);
				uiHeroTab.setVisible(true);
				uiHeroTabSkill.setVisible(true);
				gridSkill.setVisible(true);
				gridSkillBar.setVisible(true);
				guiMallGalleryItem.setVisible(false);
				checkSkill();
				break;
			case 2:
				guiTabPanel.setTabPanelBackGround(true);
				uiHeroTab.setVisible(false);
				guiMallGalleryItem.setVisible(true);
				break;
			}
			
			// checkBuyTrue runs first and resets the popup's confirm index for type 12. A purchase
			// confirmation is therefore never also treated as a sale or repair in checkSellTrue.
			checkBuyTrue();
			checkSellTrue();
			checkSell();
			updateData();
			
			if ( GameView.getGv().BLN_DRAW_GUIDE )
			{
				if ( this.isChangeTabIndex )
				{
					this.isChangeTabIndex = false;
					// The guide's first comma value selects a tab. 0 keeps the current tab, and
					// the check runs only once per opening.
					String[] sa2 = GameView.getGv().guideBtn.split("_")[3].split(",");
					int select = Integer.valueOf(sa2[0]);
					if ( select != 0 )
					{
						this.heroTabIndex = select;		
						this.guiTabPanel.setSelectItemIndex(select);
						this.initData();
					}
				}
				
			}
		}
	}

	@Override
	public boolean paint(Canvas canvas) {
		
		return false;
	}

	@Override
	public boolean draw(Canvas canvas) {
		if(bFullScreen) {
			canvas.drawColor(0xfff5f69f);//全屏窗口的底色(同 ParentWindow.draw)
		}
		drawAll(canvas);
		// Tabs 0 and 1 draw the hero at panel left + 100, top + 185, with the switch arrows above
		// it, then the detail panel.
		if(heroTabIndex != 2) {
			GameView.getGv().drawHero(canvas, 0, (int)(guiTabPanel.getPanelPoint().left + 100),
					(int)(guiTabPanel.getPanelPoint().top + 185));
			drawHeroChangeIcon(canvas);
			canvas.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight);
			drawInfo(canvas);
		}else {
			paint.setColor(0xff000000);
			paint.setTextSize(24);
			if(rectPay == null) {
				// Built once, on the first frame of tab 2, and then reused for drawing and for the
				// recharge hit test.
				rectPay = Common.initRectF((int)guiTabPanel.getPanelPoint().right - 15 - (64) - 60, (GameView.SCREEN_HEIGHT_BASE >> 1), 64, 64);
			}
			if(GameView.getGv().get_img("53","ui_menu") ) {
				GameView.drawBitmap(canvas, GameView.getGv().tig1, (int)rectPay.centerX(), (int)rectPay.centerY(), 3);
			}
			if(cashSprite == null){
				cashSprite = ResourcesPool.CreatQsprite("183","183","ui_menu");
				cashSprite.setAnimation(0);
			}
			if(cashSprite != null) {
				// The recharge animation advances only on even ticks, at half the frame rate.
				if(GameView.ticks%2 == 0){
					cashSprite.update();
				}
                cashSprite.drawAnimation(canvas, (int)rectPay.centerX(), (int)rectPay.centerY() - 10, paint);
			} 
			
			// A new Paint replaces the field each frame, dropping the 24-point size set above
			// before the 15-point label is drawn.
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(0xff000000);
			paint.setTextSize(15.0f);
			paint.setStrokeWidth(4.0f);
			paint.setStyle(Paint.Style.FILL);
	        // Centres the label horizontally under the icon using its measured width.
	        int width = (int) paint.measureText("充值");
			canvas.drawText("充值", (int)rectPay.centerX() - width / 2, (int)rectPay.centerY() + paint.getTextSize() + 10,
					paint);
		}
		return true;
	}
	
	private void checkBuyTrue() {
		switch(heroTabIndex) {
		case 0:
			// Type 12 with confirm index 0 turns into a price confirmation dialog. Index 1 only
			// dismisses the popup. The item id is captured first because the dialog answers later,
			// after the popup may have changed.
			if(uiPopRectWhite.getType() == 12) {
				if(uiPopRectWhite.getConfirmKeyIndex() == 0) {
					uiPopRectWhite.setConfirmKeyIndex(-1);	
					uiPopRectWhite.setType(13);//标识不可真点击了
					uiPopRectWhite.setVisible(false);						
					final int itemId = uiPopRectWhite.getItemId();
					String title = "";
					// An empty itemName leaves the dialog title empty.
					if(!itemName.equals("")) {
						title = "主君,您确定消耗"+cashItem+"天珠购买"+itemName+"吗?";	
					}
					PopDialog.showDialog(title, null, new String[] { "确定", "取消" }).
					addOnClickListener(new ButtonListener() {				
						@Override
						public void buttonOnClickAction(int buttonID) {
							// Any dialog answer frees the popup by setting its type back to -1.
							// Only the first button with a valid id clears the price and reloads
							// the list.
							uiPopRectWhite.setType(-1);
							if(buttonID == 0) {	
								if(itemId > -1) {
									cashItem = 0;
									initData();
								}
							}
						}
					});					 
				}else if(uiPopRectWhite.getConfirmKeyIndex() == 1) {
					uiPopRectWhite.setConfirmKeyIndex(-1);	
					uiPopRectWhite.setType(13);//标识不可真点击了
					uiPopRectWhite.setVisible(false);
				} 
			}
			break;
		case 1:
			if(uiPopRectWhite.getType() == 12) {
				if(uiPopRectWhite.getConfirmKeyIndex() == 0) {
					uiPopRectWhite.setConfirmKeyIndex(-1);	
					uiPopRectWhite.setType(13);//标识不可真点击了
					uiPopRectWhite.setVisible(false);						
					final int skillId = uiPopRectWhite.getItemId();
					String title = "";
					if(!itemName.equals("")) {
						title = "主君,您确定消耗"+cashItem+"天珠购买"+itemName+"吗?";	
					}
					PopDialog.showDialog(title, null, new String[] { "确定", "取消" }).
					addOnClickListener(new ButtonListener() {				
						@Override
						public void buttonOnClickAction(int buttonID) {
							uiPopRectWhite.setType(-1);
							if(buttonID == 0) {	
								if(skillId > -1) {
								    cashItem = 0;
								    initData();
								}
							}
						}
					});					 
				}else if(uiPopRectWhite.getConfirmKeyIndex() == 1) {
					uiPopRectWhite.setConfirmKeyIndex(-1);	
					uiPopRectWhite.setType(13);//标识不可真点击了
					uiPopRectWhite.setVisible(false);
				}
			}
			break;
		}	
	}
	
	/**
	 * Confirm index 0 runs the action for the popup type: 10 sells, 11 repairs. Index 1 dismisses
	 * the popup whatever its type. Each path leaves the popup hidden with type -1.
	 */
	private void checkSellTrue() {
		switch(heroTabIndex) {
		case 0:			
			if(uiPopRectWhite.getConfirmKeyIndex() == 0) {
				if(uiPopRectWhite.getType() == 10) {
					sellEquip(uiPopRectWhite.getItemId());
					uiPopRectWhite.setConfirmKeyIndex(-1);	
					uiPopRectWhite.setVisible(false);
					uiPopRectWhite.setType(-1);
				}else if(uiPopRectWhite.getType() == 11){
					repairEquip(uiPopRectWhite.getItemId());
					uiPopRectWhite.setConfirmKeyIndex(-1);	
					uiPopRectWhite.setVisible(false);
					uiPopRectWhite.setType(-1);
				}
			}else if(uiPopRectWhite.getConfirmKeyIndex() == 1) {
				uiPopRectWhite.setConfirmKeyIndex(-1);	
				uiPopRectWhite.setVisible(false);
				uiPopRectWhite.setType(-1);
			} 
			break;
		case 1:
			if(uiPopRectWhite.getConfirmKeyIndex() == 0) {
				if(uiPopRectWhite.getType() == 10) {
					sellSkill(uiPopRectWhite.getItemId());
					uiPopRectWhite.setConfirmKeyIndex(-1);	
					uiPopRectWhite.setVisible(false);
					uiPopRectWhite.setType(-1);
				}else if(uiPopRectWhite.getType() == 11) {
					repairSkill(uiPopRectWhite.getItemId());
					uiPopRectWhite.setConfirmKeyIndex(-1);	
					uiPopRectWhite.setVisible(false);
					uiPopRectWhite.setType(-1);
				}
			}else if(uiPopRectWhite.getConfirmKeyIndex() == 1) {
				uiPopRectWhite.setConfirmKeyIndex(-1);	
				uiPopRectWhite.setVisible(false);
				uiPopRectWhite.setType(-1);
			} 
			break;
		}	
	}
	
	
	
	/**
	 * Draws the arrow sprite frame chosen by the last arrow tap, 100 and 135 pixels into the
	 * panel.
	 */
	private void drawHeroChangeIcon(Canvas canvas) {
		if(rectHero != null) {
			rectHero.drawAnimationFrame(canvas, 0, rectFrame, 
					100.0f + guiTabPanel.getPanelPoint().left, 135.0f + guiTabPanel.getPanelPoint().top);
		}
	}
	
	/**
	 * Each arrow's hit area is 40 by 110, with its top at screenHeight - 254. On an 800-wide
	 * screen, the left arrow spans x 10..50 and the right spans 172..212.
	 */
	private void initHeroRect() {
		if(rectHero == null){
			rectHero = ResourcesPool.CreatQsprite(5, "ui_arrow_LR",AnimationConfig.HEROINFOWINDOW_HEROARROW_STRING_ARRAY, "ui_menu");
		}
		if(rectHeroLeft == null) {
			rectHeroLeft = new RectF();
			rectHeroLeft.left = (VariableUtil.screenWidth >> 1) - 390;
			rectHeroLeft.top = VariableUtil.screenHeight - 254;
			rectHeroLeft.right = rectHeroLeft.left + 40;
			rectHeroLeft.bottom = rectHeroLeft.top + 110;
		}
		if(rectHeroRight == null) {
			rectHeroRight = new RectF();
			rectHeroRight.left = (VariableUtil.screenWidth >> 1) - 228;
			rectHeroRight.top = VariableUtil.screenHeight - 254;
			rectHeroRight.right = rectHeroRight.left + 40;
			rectHeroRight.bottom = rectHeroRight.top + 110;
		}
	}
	
	public void setLocationXY(int x,int y) {
		px = x;
		py = y;
	}
	
	private void drawInfo(Canvas canvas) {
		// Popup key 1000 clears every grid slot before drawing.
		if(uiPopRectWhite.getKeyIndex() == 1000) {	
			resetGridIndex();
		}
	    
		if(hero_eqd_data != null) {
			// REPLACE discards any earlier clip, so the panel draws over the full base screen.
			canvas.clipRect(0,0, GameView.SCREEN_WIDTH_BASE,GameView.SCREEN_HEIGHT_BASE, Region.Op.REPLACE);
			int pw = 450;
			int ph = 300;
			// Centres the 450-by-300 panel. On an 800-by-480 base screen it starts at (175,90).
			int	px = (GameView.SCREEN_WIDTH_BASE - pw) >> 1;
			int	py = (GameView.SCREEN_HEIGHT_BASE - ph) >> 1;
			paint.setColor(0xabffffff);
			canvas.drawRoundRect(new RectF(px,py,px + pw,py + ph),7,10,paint);
			
				if(hero_eqd_data != null && hero_eqd_data.length > 0) {
					String[] name = {"描述","装备需等级","攻击力","防御力","血量","移动速度","暴击","天珠"};
					paint = new Paint(); 
					int k = 0;
					// Row 0 is wrapped to the panel width and indented three text sizes after its
					// label. Each other row is a single label:value line. k counts the lines drawn
					// so far, giving each line a 20-pixel step below py + 48.
					for(int i = 0; i < hero_eqd_data.length; i++) {
						if(i == 0) {						
							paint.setTextAlign(Paint.Align.LEFT);
							paint.setColor(0xff000000);
							paint.setTextSize(20); 
							canvas.drawText(name[i] + ":",px + 20,py + 48 + k * paint.getTextSize(), paint); 
							String text = hero_eqd_data[i];
							String[] textD = DrawBase.wenZi(text, pw, (int)paint.getTextSize());
							for(int j = 0; j < textD.length; j++) {
								canvas.drawText(textD[j],px + 20 + (int)paint.getTextSize() * 3,py + 48 + k * paint.getTextSize(),paint);	
							    k++;
							}
						}else {
							paint.setTextAlign(Paint.Align.LEFT);
							paint.setColor(0xff000000);
							paint.setTextSize(20); 
							String text = name[i] + ":" + hero_eqd_data[i];
							canvas.drawText(text,px + 20,py + 48 + k * paint.getTextSize(),paint); 
							k++;
						}
					}						
				}
			
		}
	}

	@Override
	public boolean loadResource(int resId) {
		return false;
	}

	@Override
	public void onClick() {
		switch(heroTabIndex) {
		case 0:
			hsEuipUPTable = false;
			break;
		case 1:
			hsEquipSkill = false;
			break;
		}
	}
	
	private void checkEquip() {
		// Selecting an owned bar icon switches the button to sell and shows the popup.
		int index = gridEquipBar.getIconIndex();
		gridEquipBar.getKeyTime();//已有
		if(index > -1) {
			uiHeroTabEquip.setButtonName(new String[] {"卖","" });
			setGridIndex(0,index);
			uiPopRectWhite.setVisible(true);
		}
		index = gridEquip.getIconIndex();
		gridEquip.getKeyTime();//未買
		// Selecting a shop icon switches the button to buy. The matching entry is looked up
		// through hsGoodsTableArray in mymallEquipMap. The method stops without showing the popup
		// if the map is empty, the key is absent, the item is equipped, or its body part is 9, 7
		// or 6.
		if(index > -1) {
			uiHeroTabEquip.setButtonName(new String[] {"买","" });
			setGridIndex(1,index);
			
			if (mymallEquipMap == null || mymallEquipMap.isEmpty())
			{
				return;
			}
			Integer id = hsGoodsTableArray.get(index);
			if(!mymallEquipMap.containsKey(id))
			{	
				return;
			}
			PackageObject _po = mymallEquipMap.get(id);
			if(_po.getIsEuuip() == 1 ) {
				return;
			}
			
			_po.getItemid();
			
			int _part = _po.getBodypart();
			
			if(_part == 9 || _part == 7 || _part == 6) {
				return;
			}
			
			// Price and name come from the item template looked up by the entry's index. The
			// previous values stay if no template is found.
			int itemId = _po.getIndex();
			if(itemId > -1) {
				PackageObject _popay = ResourceQueueManager.getInstance().getEquipById(itemId);
				if(_popay != null) {
					cashItem = _popay.getBuycash();
					itemName = _popay.getItemname();
				}
			}
			uiPopRectWhite.setVisible(true);
			uiPopRectWhite.setItemId(itemId);
		}
	}
	
	private void showToast(String text,int x,int y) {
	}
	
	private void checkSkill() {
		int index = gridSkillBar.getIconIndex();
		gridSkillBar.getKeyTime();//已有
		// Unlike checkEquip, the skill shop path shows the popup before its lookups, so it appears
		// even when the lookup stops early.
		if(index > -1) {
			uiHeroTabSkill.setButtonName(new String[] {"卖","" });
			setGridIndex(2,index);
			uiPopRectWhite.setVisible(true);
		}
		
		index = gridSkill.getIconIndex();
		gridSkill.getKeyTime();//未買
		if(index > -1) {
			uiHeroTabSkill.setButtonName(new String[] {"买","" });
			setGridIndex(3,index);
			uiPopRectWhite.setVisible(true);
			if (mymallSkillMap == null || mymallSkillMap.isEmpty())
			{
		     return;
			}
			Integer id = mallSkillMapArray.get(index);
			if(!mymallSkillMap.containsKey(id)) {	
				return;
			}
			PackageObject _skill = mymallSkillMap.get(id);
			
			if(_skill != null) {
				int skillId = _skill.getIndex();
				if(skillId > -1) {
					// The skill price comes from the skill configuration's pay cash. The previous
					// values stay when none is found.
					SkillConfig _popay = ResourceQueueManager.getInstance().getSkillById(skillId);
					if(_popay != null) {
						cashItem = _popay.getPayCash();
						itemName = _popay.getSkillName();
					}
				}				
				
				uiPopRectWhite.setItemId(skillId);
			}
		}
	}
	
	private void saveEquip(){
	    
	}
	
	private void saveSkill() {
	    
	}
	
	@Override
	public void close() {
		// Resets the UI state to 0 and releases GameView's reference to this window.
		GameView.getGv().setUIState(0);
		GameView.getGv().mallUI = null;
		
			heroTabIndex = 0;
			getGCData = true;
			// Clears the close key so a later update() does not close the window again.
			uiHeroTab.keyIndex = -1;
			this.hideWindow();
			// Lets the guide's tab choice apply again on the next opening.
			this.isChangeTabIndex = true;
	}

	@Override
	public void hideWindow() {
		// Drops the icon map, the temporary hero and the current hero, so the next setHeroData
		// starts a fresh Hero.
		if(equipIconList != null && !equipIconList.isEmpty()) {
			Iterator<Map.Entry<Integer, Bitmap>> iter = equipIconList.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, Bitmap> entry = iter.next();
				if(entry.getValue() != null) {
					entry.getValue().isRecycled();
				}
			}
			equipIconList = null;
		}
			
		heroTemp = null;
		hero = null;
	}

	@Override
	public void showWindow() {
		
	}	
	
	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY)
	{
		// The base handler runs first. The children then get the event through touchLogic.
		super.onTouchEventDown(event, mouseX, mouseY);
		
		//缓存keyDown点
		saveDownX = (int)mouseX;
		saveDownY = (int)mouseY;
		this.touchLogic(0, event, mouseX, mouseY);
		return true;
	}
	
	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY)
	{
		// During the guide, moves reach neither the base window nor the children.
		if ( !GameView.getGv().BLN_DRAW_GUIDE )
		{
			super.onTouchEventMove(event, mouseX, mouseY);
			this.touchLogic(1, event, mouseX, mouseY);
		}
		return true;
	}
	
	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY)
	{
		super.onTouchEventPointerDown(event, mouseX, mouseY);

		return true;
	}
	
	//组件由 touchLogic 分发，不经 ParentWindow 再分发一次
	@Override
	public boolean onSysTouchEventDown(MotionEvent event, float mouseX, float mouseY)
	{
		// Converts raw pointer coordinates to design coordinates by dividing by the scale ratio,
		// ignoring the passed values. For example, with a ratio of 1.5, raw x 600 becomes 400.
		return this.onTouchEventDown(event, event.getX() / VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, event.getY() / VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
	}
	
	@Override
	public boolean onSysTouchEventMove(MotionEvent event, float mouseX, float mouseY)
	{
		return this.onTouchEventMove(event, event.getX() / VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, event.getY() / VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
	}
	
	@Override
	public boolean onSysTouchEventUp(MotionEvent event, float mouseX, float mouseY)
	{
		return this.onTouchEventUp(event, event.getX() / VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, event.getY() / VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
	}
	
	/**
	 * Unlike a tab tap, this changes the tab without sending a list request or clearing the
	 * current selection.
	 */
	public void setHeroTabIndex(int index) {
		heroTabIndex = index;
		if(guiTabPanel != null) {
			guiTabPanel.setSelectItemIndex(index);
		}
	}
	
	private void sellEquip(int itemId) {
		PackageObject _po = null;
		int delId = -1;
		PackageObject _poT = null;
		// Resolves the bar position to a package entry in Param's table, then to its template by
		// item type, and takes the entry's item id.
		if(itemId > -1) {
			Integer id = hsEuipUPTableArray.get(itemId);
			if(Param.getInstance().hsPackageTable != null && Param.getInstance().hsPackageTable.containsKey(id) ) {
				_poT = Param.getInstance().hsPackageTable.get(id);
			}
			if(_poT != null) {
				int index = _poT.getItemttype();
				_po = ResourceQueueManager.getInstance().getEquipById(index);
				delId = _poT.getItemid();
			}
		}
		
		
		if(_po != null) {
			// An equipped item is not sold. A dialog asks the user to unequip it first.
			if(_poT != null && _poT.getIsEuuip() == 1) {
				PopDialog.showDialog("该物品已装备，请先卸载！！");	
				return;
			}				
				if(hero == null || delId < 0) {
					return;
				}	
				// With a hero and a valid id, the list is requested again through initData.
				updateTimeFlag = true;
				initData();
		}
		
	}
	
	private PackageObject getEuipUPTable(Integer id) {
		return null;
		
	}
	
	private void repairEquip(int itemId) {
		// Without the position array, id stays -1 and only matches an entry stored under that key.
		if(itemId > -1) {
			Integer id = new Integer(-1);
			if(hsEuipUPTableArray != null) {
				id = hsEuipUPTableArray.get(itemId);
			}
			
			if(Param.getInstance().hsPackageTable != null && Param.getInstance().hsPackageTable.containsKey(id) ) {
				PackageObject _poT = Param.getInstance().hsPackageTable.get(id);
				if(_poT != null) {
					_poT.getItemid();
				}
				// Remaining time above zero, or an item that is not type 2 and not repairable,
				// gets a message in the popup instead of a repair.
				if(_poT.getNeedTime() > 0) {
					uiPopRectWhite.setVisible(true);
					List<String> text = new ArrayList<String>();
					text.add("暂时不需要修理，时效性充足！！！");
					uiPopRectWhite.setText(text);
					return;
				}
				if(_poT.getIsEuuip() != 2 && _poT.getRepairable() == 0) {
					uiPopRectWhite.setVisible(true);
					List<String> text = new ArrayList<String>(); 
					text.add("物品不需要修复！！！");
					uiPopRectWhite.setText(text);
					return;  
				}
			}
		}
	}
	
	private void sellSkill(int itemId) {
		if(itemId > -1) {
			Integer id = hsEuipUPSkillArray.get(itemId);
			int delId = -1;
				// A skill whose getCanUse is 0 is treated as equipped and is not sold.
				if(Param.getInstance().hsPackageSkill != null && Param.getInstance().hsPackageSkill.containsKey(id) ) {
					PackageSkill _poT = Param.getInstance().hsPackageSkill.get(id);	
					delId = _poT.getId();
					if(_poT != null && _poT.getCanUse() == 0) {
						PopDialog.showDialog("该技能已装备，请先卸载！！");
						return;
					}
					if(hero == null || delId < 0) {
						return;
					}
					updateTimeFlag = true;
					initData();
				}
			
			
		}
	}
	
	private void repairSkill(int itemId) {
		if(itemId > -1) {
			Integer id = hsEuipUPSkillArray.get(itemId);
			if(Param.getInstance().hsPackageSkill != null && Param.getInstance().hsPackageSkill.containsKey(id) ) {
				PackageSkill _poT = Param.getInstance().hsPackageSkill.get(id);
				if(_poT != null) {
					_poT.getId();
				}
				
			}
		}
	}
	
	private void checkSell() {
		String sendGuide = "";
		// During the guide, only the step whose second value is -2 may press the action buttons,
		// and its commands get the guide report prefix. Any other step discards the pressed key.
		if ( GameView.getGv().BLN_DRAW_GUIDE )
		{
			String[] sa1 = GameView.getGv().guideBtn.split("_");
			String[] sa2 = sa1[3].split(",");
			if ( Integer.valueOf(sa2[1]) == -2 )
			{
				sendGuide = "m NG_"+sa1[0]+"_"+sa1[1]+"\n";
			}else
			{
				uiHeroTabEquip.setKeyIndex(-1);
				uiHeroTabSkill.setKeyIndex(-1);
			}
		}
		
		switch(heroTabIndex) {
		case 0:
			// Button 0 acts on the encoded selection. A bar index n asks to sell with "s SE_n". A
			// shop value asks to buy, for example 103 gives "s BE_3", and the purchase also ends
			// the guide.
			if(uiHeroTabEquip.getKeyIndex() == 0) {
				if(curIconIndex > -1 && curIconIndex < 100) {
					confirm("是否卖出"+itemName+"?", "s SE_"+curIconIndex);
				}else if(curIconIndex >= 100){
					GameView.getGv().BLN_DRAW_GUIDE = false;
					confirm("是否购买"+itemName+"?", sendGuide+"s BE_"+(curIconIndex - 100));
				}				
				// The press and selection are cleared whatever the outcome, so a press with
				// nothing selected is simply consumed.
				uiHeroTabEquip.setKeyIndex(-1);	
				curIconIndex = -1000;
				hero_eqd_data = null;
			}
			break;
		case 1:
			if(uiHeroTabSkill.getKeyIndex() == 0) {
				if(curIconIndex > -1 && curIconIndex < 100) {
					confirm("是否卖出"+itemName+"?", "s SS_"+curIconIndex);
				}else if(curIconIndex >= 100){
					GameView.getGv().BLN_DRAW_GUIDE = false;
					confirm("是否购买"+itemName+"?", sendGuide+"s BS_"+(curIconIndex - 100));
				}
				uiHeroTabSkill.setKeyIndex(-1);	
				curIconIndex = -1000;
				hero_eqd_data = null;
			}
			break;
		}	
	}
		
	/** 问过再发买卖指令 */
	private void confirm(String title, final String cmd) {
		PopDialog.showDialog(title, new ArrayList<String>(), new String[] { "确定", "取消" }).
		addOnClickListener(new ButtonListener() {
			@Override
			public void buttonOnClickAction(int buttonID) {
				// Only the first button sends the command. Any answer clears GameView's pop
				// dialog.
				if(buttonID == 0) {
					GameView.getGv().SND(cmd);
				}
				GameView.setPopDialog(null);
			}
		});
	}
		
	private void hidePopRect() {
		uiPopRectWhite.setVisible(false);
		uiPopRectWhite.setKeyIndex(1000);
	}
	
	/**
	 * Clears all slots, then records id in one slot. A valid id is also handed to the popup, with
	 * its type reset to -1.
	 */
	private void setGridIndex(int index,int id) {
		resetGridIndex();
		gridIndex[index] = id;
		if(id > -1){
			uiPopRectWhite.setItemId(id);
			uiPopRectWhite.setType(-1);
		}
	}
	
	private void resetGridIndex() {
		for(int i = 0;i < gridIndex.length; i++) {
			gridIndex[i] = -1;
		}
	}
	
	private int getGridIndex(int index) {
		return gridIndex[index];
	}
	
	/**
	 * Requests the active tab's list with no direction, like changeHero(DIR_NONE) but without
	 * clearing the grids first. Tab 2 sends nothing.
	 */
	private void initData() {
		switch(heroTabIndex) {
		case 0:
			GameView.getGv().SND("s LE0");
			break;
		case 1:
			GameView.getGv().SND("s LS0");
			break;
		}
	}

	/**
	 * Fills the popup only when it holds no text yet, so repeated calls do not stack lines. Lines
	 * are built in order: learn level when not negative, then the wrapped description.
	 */
	private void drawSkill(SkillConfig skillConfig) {
		if (skillConfig != null) {
			skillConfig.getSkillEffect();
			List<String> list = new ArrayList<String>();
			String text = "";
			int learnLV = skillConfig.getLearnLevel();
			if (learnLV > -1) {
				text = "学习等级" + ":" + learnLV;
				list.add(text);
			}
			String des = skillConfig.getDescription();
			String[] strArray;
			text = "描述" + ":" + des;
			if (!des.equals("")) {
				strArray = DrawBase.wenZi(text, 447, 20);
				int i;
				for (i = 0; i < strArray.length; i++) {
					text = strArray[i];			
					list.add(text);
				}
			}
			if(uiPopRectWhite.getTextInfoSize() == 0){
				RectF rect = Common.initRectF(-250,-210,494,198);			
				List<String> list1 = new ArrayList<String>();
				String skillName = skillConfig.getSkillName();
				// The skill name becomes itemName and the popup's orange title.
				itemName = skillName;
				list1.add(skillName);	
				uiPopRectWhite.addTextInfo(list1,0xffff7800,24,rect,17);
				
			    RectF rect1 = Common.initRectF(-230,-180,494,138);
			    uiPopRectWhite.addTextInfo(list,0xff000000,20,rect1,5);
		    
			    Bitmap icon1 = ResourcesPool.CreatBitmap(-1, "59","ui_menu");
		        RectF rect13 = Common.initRectF(110, -52, 96, 36);
		        int learnPayCash = skillConfig.getPayCash();
		        // The currency icon and price are added only for a positive price.
		        if(learnPayCash > 0) {
		          uiPopRectWhite.addIconInfo(icon1,rect13);
		          String text1 = learnPayCash + "";
		  	      list = new ArrayList<String>();
			      list.add(text1);
			      RectF rect113 = Common.initRectF(190, -38, 96, 36);
			      uiPopRectWhite.addTextInfo(list,0xff000000,20,rect113,6);
		        }
				// A missing hero counts as level 0, so any positive learn level adds the red
				// requirement line.
				int level = hero != null ? hero.rolePro.getLevel() : 0;
				if(level < learnLV) {
			      RectF rect2 = Common.initRectF(-230,-42,494,138);
		          List<String> list2 = new ArrayList<String>();
			      list2.add("需要等级" + learnLV);
			      uiPopRectWhite.addTextInfo(list2,0xffff0000,20,rect2,5);
				} 
			}		
		}
	}
	
	/**
	 * Draws nothing when no template exists for the id.
	 */
	private void drawEquipById(int itemId) {
		PackageObject _po = ResourceQueueManager.getInstance().getEquipById(itemId);
		if(_po != null) {
			drawEquip(_po);
		}
	}
	
	private void drawEquip(PackageObject _object) {
		// Like drawSkill, builds the popup text only while the popup holds none.
		if(uiPopRectWhite.getTextInfoSize() <= 0) {
			if (_object != null) {
				List<String> list = new ArrayList<String>();
				String text = "";
				String des = "";
				des = _object.getDescription();
				if (!des.equals("")) {
					text = "描述" + ":" + des;
					list.add(text);
				}
				int level = 0;
				int needLevel = _object.getNeedLevel();
				if (needLevel > 0) {
					   if(level >= needLevel){
						   text = "装备需等级" + ":" + needLevel;
							list.add(text);					   
					   }
				}
				String heroType = _object.getHeroname();
				// The hero name field must parse as an integer, or parseInt throws.
				Hero hero = ResourceQueueManager.getInstance().getHeroByType(Integer.parseInt(heroType));
				if (hero != null) {
					hero.rolePro.getNickname();
				}
				// Each stat line is added only when its value is positive.
				int atk = _object.getAtk();
				if (atk > 0) {
					text = "攻击力" + ":" + atk;
					list.add(text);
				}
				int def = _object.getDef();
				if (def > 0) {
					text = "防御力" + ":" + def;
					list.add(text);
				}
				int hp = _object.getHp();
				if (hp > 0) {
					text = "血量" + ":" + hp;
					list.add(text);
				}
				int atkSpeed = _object.getAtkspeed();
				if (atkSpeed > 0) {
					text = "攻击速度" + ":" + atkSpeed;
					list.add(text);
				}
				int moveSpeed = _object.getMovespeed();
				if (moveSpeed > 0) {
					text = "移动速度" + ":" + moveSpeed;
					list.add(text);
				}
				int hit = _object.getHit();
				if (hit > 0) {
					text = "暴击" + ":" + hit;
					list.add(text);
				}
				if(uiPopRectWhite.getTextInfoSize() == 0){
					Bitmap icon1 = ResourcesPool.CreatBitmap(-1, "59","ui_menu");
			        RectF rect13 = Common.initRectF(110, -52, 96, 36);
			        int buyCash = _object.getBuycash();
			        if(buyCash > 0) {
			          uiPopRectWhite.addIconInfo(icon1,rect13);
			          String text1 = buyCash + "";
			  	      List<String> listCash = new ArrayList<String>();
				      listCash.add(text1);
				      RectF rect113 = Common.initRectF(190, -38, 96, 36);
				      uiPopRectWhite.addTextInfo(listCash,0xff000000,20,rect113,6);
			        }
					RectF rect = Common.initRectF(-250,-210,494,198);			
					List<String> list1 = new ArrayList<String>();
					String name = _object.getItemname();
					itemName = name;
					list1.add(name);	
					uiPopRectWhite.addTextInfo(list1,0xffff7800,24,rect,17);
					
				    RectF rect1 = Common.initRectF(-230,-180,494,138);
				    uiPopRectWhite.addTextInfo(list,0xff000000,20,rect1,5);
			    
				    if(level < needLevel) {
					      RectF rect2 = Common.initRectF(-230,-42,494,138);
				          List<String> list2 = new ArrayList<String>();
					      list2.add("需要等级" + needLevel);
					      uiPopRectWhite.addTextInfo(list2,0xffff0000,20,rect2,5);
						} 
				}			
			}
		}
	}

	
	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY)
	{
		// Grid slots are cleared on every release. Without focus, the method returns false before
		// any arrow, recharge or child handling.
		super.onTouchEventUp(event, mouseX, mouseY);

		resetGridIndex();
		
		if (!getFocus())
			return false;
		
		// On tabs 0 and 1, arrow taps switch the list direction and the arrow frame, except during
		// the guide. On tab 2, a tap inside the recharge icon starts payment.
		if ( heroTabIndex < 2 )
		{
			if ( !GameView.getGv().BLN_DRAW_GUIDE )
			{
				if(rectHeroRight != null && rectHeroRight.contains(mouseX,mouseY)) {
					changeHero(DIR_RIGHT);
					rectFrame = 1;
				}else if(rectHeroLeft != null && rectHeroLeft.contains(mouseX,mouseY)) {
					changeHero(DIR_LEFT);
					rectFrame = 0;
				}
			}
		}
		else
		{
			if ( rectPay != null && rectPay.contains(mouseX, mouseY) )
			{
				GameActivity.getInstance().payMall();
			}
		}

		// Children receive the release after the window's own hit tests.
		this.touchLogic(2, event, mouseX, mouseY);

		return true;
	}
}
