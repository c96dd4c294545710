/*
 * Full-screen build menu: a tab panel chooses between two lists of building rows, and a gallery
 * under it shows one item per row. Touches go first to the window's base class, then to the
 * gallery and the tab panel. On release, the press point is also checked against the Move and Map
 * buttons. Choosing a gallery item checks city level and resources, then opens a confirm dialog;
 * confirming sends a request through GameView, sets the build state and closes the window. While a
 * guide is active, only the guided item can be picked, and tab changes and closing are blocked.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.object.ItemsMenu;
import com.uc.game.object.role.Building;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.GuiBuildGalleryItem;
import com.uc.game.ui.istyle.GuiBuildGalleryItemListener;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

 /**
 * <p>Title: BuildUIWindow.java</p>
 * <p>Description: 建造窗体</p>
 * <p>Module: 建造窗体模块</p>
 */
public class BuildUIWindow extends ParentWindow{
	
	//建造
	GuiTabPanel guiTabPanel                  =   null;
	GuiBuildGalleryItem guiGalleryItem       =   null;
	/**
	 * Screen centre on X; nothing in this class reads locationX or locationY.
	 */
	float locationX                          =   VariableUtil.screenWidth>>1;
	float locationY                          =   180;
	
	//当前菜单操作窗体X坐标
	private float buildMenuCreateMoveX       = 50;
	//当前菜单操作窗体Y坐标
	private float buildMenuCreateMoveY       = 2;

	//建造菜单按钮边长参数
	private float buttonMoveW                = 80;
	private float buttonMoveH                = 80;
	private float buttonMapW                 = 80;
	private float buttonMapH                 = 80;
	
	// 用来转接Array数据
	List<String[]> l_cbld                    = null;
		
	/** 建筑浮点精灵 */
	private QSprite bgCreateMoveSprite       = null;

	
	/**
	 * Point of the last press, kept so the release handler can tell which button the gesture began
	 * on.
	 */
	private float saveDownX;
	private float saveDownY;

	/** 使用对象容器，键为关键字，值为该关键字对应的建筑列表 */
	HashMap<Integer, ArrayList<Building>> buildListArray;

	/**
	 * Makes the next update apply the tab the guide asks for once; the constructor and close set
	 * it back to true.
	 */
	public boolean isChangeTabIndex;

	//移动按钮与地图按钮坐标
	private float buttonMoveX;
	private float buttonMoveY;
	private float buttonMapX;
	private float buttonMapY;
	
	/**
	 * @param buildListArray 	使用对象容器，键为关键字，值为该关键字对应的建筑列表
	 * @param bgString  Tab栏图片及名称信息
	 * @param zIndex	窗口标识
	 */
	public BuildUIWindow(HashMap<Integer, ArrayList<Building>> buildListArray,String bgString,byte zIndex){
		// The sprite, panel and gallery fields are still null at this point, so each null check
		// below always creates its object here.
		super(zIndex);
		this.buildListArray = buildListArray;

		//创建建造菜单浮动底图
		if(bgCreateMoveSprite == null){
			// Shared backdrop that holds the Move and Map buttons; draw falls back to plain
			// buttons when it has no data.
			bgCreateMoveSprite   = ResourcesPool.CreatQsprite(5, "ui_build_create_move",AnimationConfig.BUILDUIWIDOW_BGSPRITE_STRING_ARRAY, "ui_menu");
			bgCreateMoveSprite.setAnimation(0);
		}
		if(guiTabPanel == null){
			//初始化面板
			guiTabPanel=new GuiTabPanel();
			//初始化Tab面板栏目
			String[] bitmapListArray=bgString.split("_")[0].split(",");
			Bitmap[] bitmap = CreateBuildMenuTabRes(bitmapListArray);
			String[] itemString=bgString.split("_")[1].split(",");
			guiTabPanel.setTabStringArray(itemString);
			guiTabPanel.setTabBitmapArray(bitmap);
		}
		isChangeTabIndex = true;
		
		// The gallery is placed from the panel's point, so the panel must exist first.
		if(guiGalleryItem == null ){
			//初始化图标画廊对象
			guiGalleryItem=new GuiBuildGalleryItem(guiTabPanel.getPanelPoint());
		}

		//刷新选择菜单项
		setBuildMenuItem(0);

		setListener();

		buttonMoveX=buildMenuCreateMoveX+ 0;
		buttonMoveY=buildMenuCreateMoveY+ 0;
		// The Map button sits 8 px right of the Move button: 50 + 80 + 8 = 138, so Move covers x
		// 50..130 and Map covers x 138..218, both on y 2..82.
		buttonMapX= buildMenuCreateMoveX + buttonMoveW + 8;
		buttonMapY=buildMenuCreateMoveY + 0;

		// close() sets this flag back to true.
		VariableUtil.blnDisShowMajorHead = false;
		this.bFullScreen = true;
	}

	//触屏事件逻辑处理方法，0：按下，1：移动，2：抬起
	private void touchLogic(int touchEventType, MotionEvent event,
			float getX, float getY) {
		// Both widgets are nulled by hideWindow, so touches after that do nothing.
		if (guiGalleryItem == null || guiTabPanel == null) {
			return;
		}

		switch (touchEventType) {
		case 0:
			guiGalleryItem.onTouchEventDown(event, getX, getY);
			guiTabPanel.onTouchEventDown(event, getX, getY);
			break;
		case 1:
			guiGalleryItem.onTouchEventMove(event, getX, getY);
			guiTabPanel.onTouchEventMove(event, getX, getY);
			break;
		case 2:
			guiGalleryItem.onTouchEventUp(event, getX, getY);
			guiTabPanel.onTouchEventUp(event, getX, getY);
			break;
		}
	}
	/*设置按钮监听*/
	public void setListener(){
		guiGalleryItem.addOnClickSelectIndexListener(new GuiBuildGalleryItemListener() {
			
			@Override
			public void onClickSelectIndex(int selectIndex) {
				 //选择菜单列表项
				DebugLog.INFO.println("OnClickSelectIndexListener", selectIndex+"");
				// In guide mode the allowed index is the second comma value of the fourth '_'
				// field of guideBtn; any other pick puts the gallery back on its previous index.
				if (GameView.getGv().BLN_DRAW_GUIDE) {
					int select=Integer.valueOf(((GameView.getGv().guideBtn.split("_")[3]).split(","))[1]);
					if (select==selectIndex) {
						selectMenuButtonAction(selectIndex);
					}else {
						guiGalleryItem.setSelectIndex(guiGalleryItem.getOldIndex());
					}
				}else {
					selectMenuButtonAction(selectIndex);
				}
			}
		});
		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {
			@Override
			public void onClickSelectIndex(int selectIndex) {
				 //Tab栏目选择项事件
				if (!GameView.getGv().BLN_DRAW_GUIDE) {
					// If the chosen tab has no rows yet, a "c BL_<index>" request is sent instead
					// of refreshing; setBldR or setBldC later fill and show that tab.
					if((selectIndex==0&&l_rbld==null)||(selectIndex==1&&l_cbld==null)){
						GameView.getGv().SND("c BL_"+selectIndex);
					}else {
						setBuildMenuItem(selectIndex);
					}
				}else {
					// Guide mode keeps the tab fixed by restoring the previous tab index.
					guiTabPanel.setSelectItemIndex(guiTabPanel.getOldSelectIndex());
				}
			}
			@Override
			public void onClickClose() {
				//Tab关闭标签事件
				if (!GameView.getGv().BLN_DRAW_GUIDE) {
					close();
				}
			}
		});
	}

	//建筑移动
	private void eventBuildingMove(){
		GameView.getGv().setBLDstate((byte) 2);
	}


	/** 建造 */
	public void setBldR(List<String[]> bld) {
		// Sets the tab-0 rows and redraws the gallery with them; setBldC does the same for tab 1.
		this.l_rbld = bld;
		setBuildMenuItem(0);
	}
	public void setBldC(List<String[]> bld) {
		this.l_cbld = bld;
		setBuildMenuItem(1);
	}
	
	/**设置菜单构建物品列表项*/
	//定义data的下标值常量
	private final int D_NAME=0;                //建筑物名称
	private final int D_TYPE=1;                //建筑类型
	private final int D_DES=2;                 //详细描述文字
	private final int D_ICON=3;                //建筑图标ID
	private final int D_BW=4;                  //木材所需数量
	private final int D_BS=5;                  //白银所需数量
	private final int D_BCION=6;               //铜钱所需数量
	private final int D_BCASH=7;               //天珠所需数量
	private final int D_WIDTH=8;               //建筑物所需面积X轴
	private final int D_HEIGHT=9;              //建筑物所需面积Y轴
	private final int D_LVL=10;                //建筑所需城市等级
	private final int D_BLDINDEX=11;           //建筑索引
	List<String[]> l_rbld = null;
	
	private void setBuildMenuItem(int selectIndex){
		// Index 0 selects l_rbld, and any other index selects l_cbld.
		List<String[]> l_data = 0 == selectIndex ? l_rbld : l_cbld;
		if(l_data == null || l_data.isEmpty()){
			return;
		}
		
		// Each item shows two costs, wood then silver.
		final int size      =       2;
		ItemsMenu[] itemList = new ItemsMenu [l_data.size()];
		try {
			for(int i=0; i< l_data.size(); i++)  {
				itemList[i]                =  new ItemsMenu(); 
				String[] data              = l_data.get(i);
				itemList[i].titleName      = data[D_NAME];            //名称
				itemList[i].typeMenu       = Integer.parseInt(data[D_TYPE]);            //建筑类型
				itemList[i].describe       = data[D_DES];            //详细描述文字
				itemList[i].titleIcon      = data[D_ICON];                     //建筑图片ID
				itemList[i].area = Integer.parseInt(data[D_WIDTH]);                     //建筑所需面积
				itemList[i].itemIcon       = new int[size];                    //资源数量Icon
				itemList[i].itemValue      = new int[size];                    //资源数量
				itemList[i].itemIcon[0]    = 9003;                             //木材
				itemList[i].itemIcon[1]    = 9002;                             //白银
				itemList[i].itemValue[0]   = Integer.parseInt(data[D_BW]);                     //木材总数量
				itemList[i].itemValue[1]   = Integer.parseInt(data[D_BS]);                     //白银总数量
				// The level column is read only when the row has more than 10 entries; otherwise
				// item.level keeps its default.
				if(10 < data.length){
					itemList[i].level          = Integer.parseInt(data[D_LVL]);                 //建筑物所需城市等级
				}
			
			}
		}catch (Exception e) {
			e.printStackTrace();

		}
		guiGalleryItem.setItemsMenuArray(itemList);
		
	}


	//创建选择菜单Tab图片资源
	private Bitmap[] CreateBuildMenuTabRes(String[]bitmapList){
		Bitmap[] bitmap = null;
		if (bitmapList != null){
			bitmap = new Bitmap[bitmapList.length];
			for (int i = 0; i < bitmapList.length; i++) {
				String name=bitmapList[i];
				// Each tab bitmap is loaded by name from the "prop" group; a null input gives a
				// null array.
				bitmap[i]=ResourcesPool.CreatBitmap(5,name, "prop");	
			}
		}
		return bitmap;
	}
	
	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int resIndex) {
		return false;
	}
	
	@Override
	public void onTouch(MotionEvent event){
		super.onTouch(event);
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		super.onTouchEventDown(event, x, y);

		saveDownX=x;
		saveDownY=y;

		touchLogic(0, event, x, y);

		return true;
	}
	
	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		super.onTouchEventMove(event, x, y);

		touchLogic(1, event, x, y);

		return true;
	}
	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		super.onTouchEventPointerDown(event, x, y);
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		super.onTouchEventUp(event, x, y);
		touchLogic(2, event, x, y);
		// Runs after the widgets have handled the release, so a gesture on the buttons reaches the
		// gallery and panel too.
		onClickSelectMoveBuild(x, y);
		return true;
	}

	//闲置操作点击移动建筑点判断逻辑
	public void onClickSelectMoveBuild(float x, float y){
		// A button fires only if the press was inside it and the release X is within its width;
		// the release Y is not checked.
		if(saveDownX > buttonMoveX && saveDownX < (buttonMoveX + buttonMoveW)&& saveDownY>buttonMoveY 
				&& saveDownY < (buttonMoveY + buttonMoveH) && x > buttonMoveX && x < (buttonMoveX + buttonMoveW)){
			moveBuild();
		}else if(saveDownX > buttonMapX && saveDownX < (buttonMapX + buttonMapW) && saveDownY > buttonMapY
				&& saveDownY < (buttonMapY + buttonMapH) && x > buttonMapX && x < (buttonMapX + buttonMapW)){
			final String infoTip = "启禀主公，确定花费白银扩张城市的地图吗？";
			PopDialog.showDialog(infoTip, "提示").
			addOnClickListener(new ButtonListener() {
				@Override
				public void buttonOnClickAction(int buttonID) {
					// Only button ID -2 continues to the map request; other buttons just dismiss
					// the dialog.
					if(buttonID == -2){
						confrimExtendMap(infoTip);
					}
				}
			});
		}
	}
	
	public void moveBuild() {
		eventBuildingMove();
		// Closing right after setting the move state returns control to the city view.
		close();
	}
		
	@Override
	public void onClick() {
	}

	/**
	 * 	事件方法：选择建造菜单的选项事件
	 * @param selectIndex 选择项索引下标
	 */
	private void selectMenuButtonAction(int selectIndex) {
		// Rows come from the tab that is currently selected, and selectIndex indexes into them.
		List<String[]> data = guiTabPanel.getSelectItemIndex() == 0 ? l_rbld : l_cbld;

		if (data != null && selectIndex < data.size()) {
			String[] sdata   = data.get(selectIndex);
			String name      = sdata[D_NAME];
			//木材所需值
			int wood         = Integer.parseInt(sdata[D_BW]);
			//白银所需值
			int silver       = Integer.parseInt(sdata[D_BS]);
			//铜钱所需值
			int coin         = Integer.parseInt(sdata[D_BCION]);
			//天珠所需值
			int cash         = Integer.parseInt(sdata[D_BCASH]);
			//城市等级
            int lvl          = D_LVL < sdata.length ? Integer.parseInt(sdata[D_LVL]) : 0;
            //建筑物索引
            String bldIndex  = "-1";
            if(D_BLDINDEX <  sdata.length){
            	bldIndex     = sdata[D_BLDINDEX];
            }

            // Layout read by checkBuildCreate: type, width, building index, name; index 2 fills
            // the request template.
            String[] build = {sdata[D_TYPE], sdata[D_WIDTH], bldIndex, name};
            // Checks in this order: level -1 means the building limit is reached, then city level,
            // then enough silver and wood. Next, if coin is short, cash is tried, and if cash is
            // also short the mall is offered. Otherwise coin pays. Example: silver 100 and wood 50
            // with 80 silver held fails the third check. Then a coin cost of 20 with 30 coins held
            // offers payment in coin.
            if(lvl == -1){
            	PopDialog.showDialog("启禀主公 "+ "您的该建筑已达到最大数量");
            }else if(GameView.cityLvl < lvl){
				PopDialog.showDialog("启禀主公 "+ "您当前等级不能建等级为" + lvl + "建筑");
			}else if(silver <= GameView.silver && wood <= GameView.wood){
				String infoTip = "确定消耗 白银" + silver + "木材" + wood + "来新建" + name + "建筑吗?";
				confrimSubmitCreateBuild(build , infoTip);
			}else if(coin > GameView.coin){
				if(cash > GameView.cash){
					confrimGoMall("启禀主公，目前资源数已经耗尽，是否进入商城购买天珠(陨铁)");
				}else{
					confrimSubmitCreateBuild(build , "启禀主公，目前资源数不足，是否使用" + cash + "(天珠)创建？");
				}
			}else{
				confrimSubmitCreateBuild(build , "启禀主公，目前资源数不足，是否使用" + coin + "(陨铁)创建？");
			}

		}
	}


	/** 消费扩张地图功能*/
	public void confrimExtendMap(String infoTip){
		if (GameView.getGv().BLN_DRAW_GUIDE) {
			// In guide mode, the first two '_' fields of guideBtn make an "m NG_" message. It is
			// sent on a new line in the same request, and the guide flag is then cleared.
			String[] sa1=GameView.getGv().guideBtn.split("_");
			String s1="m NG_"+sa1[0]+"_"+sa1[1];
			GameView.getGv().SND("c U"+"\n"+s1);
			GameView.getGv().BLN_DRAW_GUIDE = false;
		}else {
			GameView.getGv().SND("c U");
		}
		this.close();
	}
	
	/** 消费建造功能*/
	public void confrimSubmitCreateBuild(final String[] _build , String infoTip){
		PopDialog.showDialog(infoTip, "提示").
		addOnClickListener(new ButtonListener() {
			@Override
			public void buttonOnClickAction(int buttonID) {
				if(buttonID == -2){
					checkBuildCreate(_build);
				}

			}
		});
		
	}
	
	/** 提示进入商城购买天珠功能*/
	public void confrimGoMall(String infoTip){
		PopDialog.showDialog(infoTip, "提示").
		addOnClickListener(new ButtonListener() {
			@Override
			public void buttonOnClickAction(int buttonID) {
				if(buttonID == -2){
					BuildUIWindow.this.close();
					GameView.getGv().openMallUI();
				}
			}
		});
	}

	/**
	 * 建造方法
	 */
	private void checkBuildCreate(String[] _build){
		String bldIndex = _build[2];
		// The request is built from the template in ui_msg_data[0], with "%0" replaced by the
		// building index.
		String url = new String(GameView.ui_msg_data[0]);
		if (GameView.getGv().BLN_DRAW_GUIDE) {
			String[] sa1=GameView.getGv().guideBtn.split("_");
			String s1="m NG_"+sa1[0]+"_"+sa1[1];
			GameView.getGv().SND(url.replace("%0", bldIndex)+"\n"+s1);
			GameView.getGv().BLN_DRAW_GUIDE = false;
		}else {
			GameView.getGv().SND(url.replace("%0", bldIndex));
		}

		// bldNew must be set before the BLD state moves to 1, so the city view has the pending
		// building's data.
		GameView.getGv().setUIState(0);
		GameView.getGv().bldNew = _build;
		GameView.getGv().setBLDstate((byte) 1);
		this.close();
	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);    //show current window
	}

	@Override
	public void update() {
		// Throws if called after hideWindow, because both widgets are then null.
		guiTabPanel.updata();
		guiGalleryItem.updata();
		
		if (GameView.getGv().BLN_DRAW_GUIDE&&isChangeTabIndex) {
			isChangeTabIndex=false;
			// The first comma value of the fourth guideBtn field names the guided tab; only tab 1
			// needs changing, since tab 0 is the default.
			String[] sa2=((GameView.getGv().guideBtn.split("_"))[3]).split(",");
			int select=Integer.valueOf(sa2[0]);
			if (select==1) {
				if (l_cbld==null) {
					GameView.getGv().SND("c BL_"+select);
				}else {setBuildMenuItem(select);}
				guiTabPanel.setSelectItemIndex(select);
				
			}
		}
	}

	@Override
	public boolean paint(Canvas g) {
		return false;
	}

	@Override
	public boolean draw(Canvas g) {
		if(bgCreateMoveSprite == null || bgCreateMoveSprite.getData() == null){
			// With no backdrop, the whole screen is dimmed by a mostly opaque black fill.
			g.drawColor(0xB0000000); //没有底图时把主城压暗
		}
		if(bgCreateMoveSprite != null && bgCreateMoveSprite.getData() != null){
			bgCreateMoveSprite.drawAnimation(g, buildMenuCreateMoveX,buildMenuCreateMoveY);
		}else{
			//没有浮动底图时画移动和地图两个按钮
			DrawBase.drawRoundRect(g, buttonMoveX, buttonMoveY, buttonMoveW, buttonMoveH, new int[]{0xFF8B4500}, 220, true);
			DrawBase.drawRoundRect(g, buttonMapX, buttonMapY, buttonMapW, buttonMapH, new int[]{0xFF8B4500}, 220, true);
			DrawBase.drawTextWordMove(g, "移动", (int) buttonMoveX + 20, (int) buttonMoveY + 30, (int) buttonMoveW, (int) buttonMoveH, 0xFFFFFFFF, 20, 5);
			DrawBase.drawTextWordMove(g, "地图", (int) buttonMapX + 20, (int) buttonMapY + 30, (int) buttonMapW, (int) buttonMapH, 0xFFFFFFFF, 20, 5);
		}
		guiTabPanel.draw(g);
		if(guiGalleryItem != null){
			guiGalleryItem.draw(g);
		}

		return false;
	}

	@Override
	public void close() {
		GameView.getGv().setUIState(0);
		VariableUtil.blnDisShowMajorHead = true;
		// Clearing GameView's reference and resetting the guide flag let a later build menu start
		// fresh.
		GameView.buildUI                 = null;
		isChangeTabIndex                 = true; 
		Windows.getInstance().removeWindows(windowID);

	}

	@Override
	public void hideWindow() {
		// Only the sprite is rebuilt by showWindow; the panel and gallery set to null here are not
		// recreated.
		if(bgCreateMoveSprite != null){
			bgCreateMoveSprite.releaseMemory();
			bgCreateMoveSprite = null;
		}
		guiTabPanel     = null;
		guiGalleryItem  = null;
	}

	@Override
	public void showWindow() {
		if(bgCreateMoveSprite == null){
			bgCreateMoveSprite = ResourcesPool.CreatQsprite(5, "ui_build_create_move",AnimationConfig.BUILDUIWIDOW_BGSPRITE_STRING_ARRAY, "ui_menu");
			bgCreateMoveSprite.setAnimation(0);
		}
	}
	
}
