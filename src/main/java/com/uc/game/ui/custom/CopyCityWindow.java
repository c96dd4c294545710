/*
 * Shows a dungeon picker: a one-column list of dungeon icons on the left and, beside it, a book
 * whose pages turn with horizontal swipes inside rectEye. l_ectype holds one row per dungeon and
 * l_ectypedt holds the content rows of the selected dungeon; setEctype and setEctypedt push both
 * in, and the D_ and DT_ constants index their columns. curPageIndex runs from 0 (cover) through
 * 1..size (content pages) to size+1 (end page with a seal). On content pages c_ectyedt points at
 * the row shown and equals curPageIndex-1. Touches first reach the child widgets through
 * touchLogic; onTouchEventUp then turns pages, switches dungeon or starts a fight, and draw
 * renders the page the indices select.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.ui.istyle.GridIconList;
import com.uc.game.ui.istyle.GuiTabPanel;
import com.uc.game.ui.istyle.GuiTabPanelListener;
import com.uc.game.ui.istyle.UIIconList;
import com.uc.game.ui.system.ParentWindow;

import java.util.List;

public class CopyCityWindow extends ParentWindow {

	/**
	 * Column indices into each String[] row of l_ectype, one row per dungeon; D_FIN is parsed as
	 * an int and compared with c_ectyedt, and D_STATUS is compared with the strings "0" and "2".
	 */
	private static final int D_NAME = 0;
	private static final int D_DES = 1;
	private static final int D_LVL = 2;
	private static final int D_ICON = 3;
	private static final int D_ANU = 4;
	private static final int D_PNG = 5;
	private static final int D_ISOVER = 6;
	private static final int D_FIN = 7;// 完成副本标志

	private static final int D_STATUS = 8;// 副本状态,2表示已通关
	
	
	/**
	 * Column indices into each String[] row of l_ectypedt, one row per content page; DT_MW through
	 * DT_MEXP are parsed with Integer.parseInt when the reward strip is drawn.
	 */
	private static final int DT_NAME = 0;
	private static final int DT_DES = 1;
	private static final int DT_ANU = 2;
	private static final int DT_PNG = 3;
	private static final int DT_MW=4;//兵粮
	private static final int DT_MS=5;//银
	private static final int DT_MCOIN=6;//铜钱
	
	
	private static final int DT_MCASH=7;//元宝
	private static final int DT_MEXP=8;//经验

	
	/**
	 * Background strip drawn behind the five reward numbers; showWindow creates it once.
	 */
	private QSprite bgPanelSprite;

	/**
	 * Press position recorded by onTouchEventDown; onTouchEventUp classifies the gesture by where
	 * the press began, not where it ended, and measures the swipe from here.
	 */
	private int saveDownX;
	private int saveDownY;

	private GridIconList gridIconList = null;
	private UIIconList gridIconListCustom = null;
	private GuiTabPanel guiTabPanel = null;

	private QSprite sprite = null;
	private QSprite sealSprite = null;

	private boolean updateSprite = false;// 更新动画

	private QSprite bookBg = null;
	private QSprite bookPage = null;

	/**
	 * Only slot 0 is written, by changeDungeon, with the selected grid index.
	 */
	private int[] gridIcon = new int[4];// 用4個整數用來存儲已經選中副本的信息

	Paint paint = new Paint();

	RectF rectEye = new RectF();

	/**
	 * Kept within 0..size-1 of l_ectypedt by clamping after every change.
	 */
	private int c_ectyedt = 0;// 当前页索引,它和判断是否完成副本有关,
	private List<String[]> l_ectypedt = null;// 副本页数据

	private int c_ectye = 0;// 当前副本索引,
	private List<String[]> l_ectype = null;// 副本数据,

	private int curPageIndex = 0;// 当前查看的页数,如果为0则为副本信息描述页,如果大于0则是查看副本中间内容页,如果为maxPage+1只是查看副本结束页,总页数
									// = maxPage+2

	RectF rectPoint = new RectF();
	/**
	 * A 60x60 square with its top-left at panel point +580,+183; start_fight is drawn there, and a
	 * release inside it can launch the fight.
	 */
	RectF rectFight = null;
	RectF rectBack = null;

	Bitmap bitmapBack = null;
	Bitmap bitmapFight = null;
	Bitmap bitmapLock = null;

	QSprite spriteFinish = null;

	/**
	 * Set by the GuiTabPanel listener; only tab 0 draws book content and handles page turns.
	 */
	private int tabIndex = 0;
	private boolean updateDungeonCustom = false;
	private int pageDir = 0;

	/**
	 * Every rectangle is built from guiTabPanel.getPanelPoint(), so the tab panel must exist
	 * before any layout below.
	 */
	public CopyCityWindow(byte idWindow) {
		super(idWindow);
		updateSprite = true;
		this.guiTabPanel = new GuiTabPanel();
		this.guiTabPanel.setTitleName("副本");
		this.guiTabPanel.setTabPanelBackGround(true);

		rectPoint = this.guiTabPanel.getPanelPoint();

		if (rectFight == null) {
			rectFight = new RectF();
			// Left is panel left + 580 and top is panel top + 183, so the fight square ends
			// exactly where rectBack begins at +243.
			rectFight.left = rectPoint.left + 680 - 100;
			rectFight.top = rectPoint.top + 243 - 60;
			rectFight.right = rectFight.left + 60;
			rectFight.bottom = rectFight.top + 60;
		}

		if (rectBack == null) {
			rectBack = new RectF();
			rectBack.left = rectPoint.left + 580;
			rectBack.top = rectPoint.top + 243;
			rectBack.right = rectBack.left + 60;
			rectBack.bottom = rectBack.top + 60;

			bitmapBack = ResourcesPool.CreatBitmap(3, "25",
					"ui_menu");
		}
		
		float x = rectPoint.left + 10;
		float y = rectPoint.top;
		// The list starts 15 px right of x, i.e. panel left + 25, with 1 column and 5 rows;
		// initDungeonData later grows the rows to the dungeon count.
		this.gridIconList = new GridIconList(((int) x) + 15, (int) y, 1, 5);

		Bitmap bkicon = ResourcesPool.CreatBitmap(3, "171",
				"ui_menu");
		Bitmap icon = ResourcesPool.CreatBitmap(3, "160",
				"ui_menu");

		int w1 = icon.getWidth();
		int h1 = icon.getHeight();

		gridIconList.setDirXY(1);
		gridIconList.setFocus(true);
		gridIconList.setResetIconIndex(false);
		gridIconList.setIconRect(icon);
		gridIconList.setBKIcon(bkicon);
		gridIconList.setIconWH(w1, h1);
		gridIconList.setOffXY(w1 + 5, h1 + 5);
		gridIconList.setBitmap(bkicon);

		// The grid's eye rectangle is one icon wide plus 10 px and 285 px tall; onTouchEventUp
		// treats a press that began inside it as a dungeon selection.
		RectF rectE = new RectF();
		rectE.left = rectPoint.left + 20;
		rectE.top = rectPoint.top + 5;
		rectE.right = rectE.left + w1 + 10;
		rectE.bottom = rectE.top + 285;

		gridIconList.setEyeRect(rectE);
		this.addComponentUI(this.gridIconList);

		// x is panel left + 10, so the book area spans panel left + 90 to + 720 and is 263 px tall
		// from panel top + 20; a swipe must start here to turn pages.
		rectEye.left = 80 + x;
		rectEye.top = 20 + y;
		rectEye.right = rectEye.left + 630;
		rectEye.bottom = rectEye.top + 263;

		gridIconListCustom = new UIIconList(null, (int) rectEye.left, (int) y,
				1, 1);
		// Hidden at first; update makes it visible on every frame.
		gridIconListCustom.setVisible(false);
		gridIconListCustom.setOffXY((int) rectEye.width(),
				(int) rectEye.height());
		gridIconListCustom.setEyeRect(rectEye);

		if (paint == null) {
			paint = new Paint();
		}

		updateSprite = true;

		gridIconList.setIconIndex(0);
		// showWindow loads the book and panel sprites before anything draws; changeDungeon does
		// nothing yet because l_ectypedt is still null.
		showWindow();
		changeDungeon(false);
		// Sends the string for dungeon 0, in the same form changeDungeon sends for other indices
		// when playSound is true.
		GameView.getGv().SND("i O_0_L");
		setCurrentFrameShowWindow(true);
		setFocus(true);
		setListener();
		bFullScreen = true;
	}

	// 绘制
	private void drawAll(Canvas canvas) {
		// The tab panel is drawn first so both icon lists paint over it.
		this.guiTabPanel.draw(canvas);
		this.gridIconList.draw(canvas);
		gridIconListCustom.draw(canvas);
	}

	/**
	 * 合并触控逻辑
	 * 
	 * @param type
	 * @param event
	 * @param x
	 * @param y
	 */
	private void touchLogic(int type, MotionEvent event, float x, float y) {
		// 0_down,1_move,2_up
		switch (type) {
		// Each phase forwards to the grid, the book list and the tab panel in the same order; the
		// window's own gesture handling happens afterwards in onTouchEventUp.
		case 0:
			// 触控按下
			this.gridIconList.onTouchEventDown(event, x, y);
			gridIconListCustom.onTouchEventDown(event, x, y);
			this.guiTabPanel.onTouchEventDown(event, x, y);

			break;
		case 1:
			// 触控移动
			this.gridIconList.onTouchEventMove(event, x, y);
			gridIconListCustom.onTouchEventMove(event, x, y);
			this.guiTabPanel.onTouchEventMove(event, x, y);

			break;
		case 2:
			// 触控抬起
			this.gridIconList.onTouchEventUp(event, x, y);
			gridIconListCustom.onTouchEventUp(event, x, y);
			this.guiTabPanel.onTouchEventUp(event, x, y);
			break;
		}
	}

	private void setGridIcon(int index, int id) {
		gridIcon[index] = id;
	}

	private int getGridIcon(int index) {
		return gridIcon[index];
	}

	// 设置副本页数据
	public void setEctypedt(List<String[]> data) {
		// Replacing the page rows re-runs changeDungeon so the sprite matches curPageIndex for the
		// new rows, without sending the selection string.
		this.l_ectypedt = data;
		changeDungeon(false);
	}

	// 副本信息
	public void setEctype(List<String[]> data) {
		this.l_ectype = data;

		// 初始化副本信息；
		initDungeonData();
	}

	@Override
	public boolean paint(Canvas canvas) {
		// Does nothing; draw does the rendering.
		return false;
	}

	@Override
	public boolean draw(Canvas canvas) {

		canvas.save();
		drawAll(canvas);
		switch (tabIndex) {
		case 0:
			if (null != l_ectype) {
				// 设置剪切区

				canvas.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight,Region.Op.REPLACE);
				if (null != gridIconListCustom
						&& null != gridIconListCustom.eyeRect) {
					// Anchor for every book sprite: 50 px right of and 5 px above the centre of
					// rectEye.
					float x1 = gridIconListCustom.eyeRect.centerX()+50;
					float y1 = gridIconListCustom.eyeRect.centerY()-5;
					// The page underlay shows only away from the cover and while the page-turn
					// sprite has not finished.
					if (null != bookBg && !bookPage.isPlayDone()&&curPageIndex!=0) {
						bookBg.drawAnimation(canvas, x1, y1, paint);
					}

					if (null != sprite) {
						sprite.drawAnimation(canvas, x1, y1, paint);
					}

					// Stays -1 when there are no page rows, so both the content-page test and the
					// end-page test below fail and only the sprites draw.
					int endPage = -1;

					if (null != l_ectypedt && !l_ectypedt.isEmpty()) {
						endPage = l_ectypedt.size();
					}

					if (null != bookPage && bookPage.isPlaying()) {
						bookPage.drawAnimation(canvas, x1, y1, paint);
					}

					// Content pages are 1..size; with 3 rows, pages 1, 2 and 3 draw details and
					// page 4 is the end page.
					if (curPageIndex > 0 && curPageIndex <= endPage) {
						// 绘制副本共用信息
						drawDungeonCustom(canvas);
					}

					if (null != l_ectypedt && !l_ectypedt.isEmpty()
							&& curPageIndex == endPage + 1) {

						// The seal sprite is created on the first end-page view and kept
						// afterwards.
						if (null == sealSprite) {
							sealSprite = ResourcesPool.CreatQsprite(
									3, "endpage",
									new String[] { "endpage", "finished",
											"noend" }, "quest");
							sealSprite.setAnimation(0);
						}

						// Animation 1 of the seal is chosen when D_FIN is past the current row or
						// the status is "2"; with D_FIN "3" and three rows, c_ectyedt is clamped
						// to 2 on the end page, so 3 > 2 selects it.
						if ((null != l_ectypedt && !l_ectypedt.isEmpty() && Integer
								.parseInt(l_ectype.get(c_ectye)[D_FIN]) > c_ectyedt)
								|| "2".equals(l_ectype.get(c_ectye)[D_STATUS])) {
							if (null != sealSprite) {
								sealSprite.setAnimation(1);
							}
						} else {
							if (null != sealSprite) {
								sealSprite.setAnimation(0);
							}
						}

						if (null != sealSprite) {
							sealSprite.drawAnimation(canvas, x1, y1 - 40,
									paint);
						}

					}
				}
			}
			break;
		case 1:

			break;
		}

		canvas.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight);

		paint.setColor(Color.RED);

		canvas.restore();
		return false;
	}

	private void drawItemContext(Canvas canvas) {
		if (null != gridIconList && null != gridIconList.eyeRect
				&& null != l_ectypedt && !l_ectypedt.isEmpty()
				&& c_ectyedt >= 0) {
			// Numbers sit 98 px apart from resX - 50, with the background 30 px further left;
			// eyeRect.right 100 gives resX 214 and numbers at x 164, 262, 360, 458 and 556.
			float resX = gridIconList.eyeRect.right + 114;
			float resY = gridIconList.eyeRect.bottom-20;
			int offx=-50;
			bgPanelSprite.drawAnimation(canvas, offx + resX-30, resY, paint);
			// Left to right the values are DT_MW, DT_MS, DT_MEXP, DT_MCOIN, DT_MCASH, an order
			// different from the constants.
			int num = Integer
					.parseInt(l_ectypedt.get(c_ectyedt)[DT_MW]);// 获取兵粮信息;
			DrawBase.drawBitmapNumber(canvas, num, offx+ resX, resY, paint);

			num = Integer
					.parseInt(l_ectypedt.get(c_ectyedt)[DT_MS]);// 获取银信息;
			DrawBase.drawBitmapNumber(canvas, num, offx+ resX + 98, resY, paint);

			num = Integer
					.parseInt(l_ectypedt.get(c_ectyedt)[DT_MEXP]);// 获取经验信息;
			DrawBase.drawBitmapNumber(canvas, num, offx+ resX+196, resY, paint);

			num = Integer
					.parseInt(l_ectypedt.get(c_ectyedt)[DT_MCOIN]);// 获取铜钱信息;
			DrawBase.drawBitmapNumber(canvas, num, offx + resX + 294, resY, paint);

			num = Integer
					.parseInt(l_ectypedt.get(c_ectyedt)[DT_MCASH]);// 获取元宝信息;
			DrawBase.drawBitmapNumber(canvas, num, offx + resX + 392, resY, paint);
			
		}
	}

	/**
	 * Draws the name, wrapped description, reward strip and fight marker for the row at c_ectyedt;
	 * draw calls it only while curPageIndex is in 1..size.
	 */
	public void drawDungeonCustom(Canvas canvas) {
		String[] data = null;

		if (null != l_ectypedt && !l_ectypedt.isEmpty()) {
			// 获得对应的数据;
			data = l_ectypedt.get(c_ectyedt);
		}

		// 绘制对应的内容
		if (null != data) {
			String name = data[D_NAME];
			String des = data[D_DES];
			canvas.clipRect(0, 0, VariableUtil.screenWidth,
					VariableUtil.screenHeight);
			// DrawBase.wenZi splits des into lines using 80 and the paint's text size; the lines
			// are drawn 16 px apart, starting 35 px below the name.
			String[] strArray = DrawBase.wenZi(des, 80, (int) paint
					.getTextSize());

			float x = rectPoint.right-120;
			float y = rectPoint.top + 35;
			DrawBase.drawText(canvas, name,x,
					y, 16, Color.BLACK,5);

			for (int i = 0; i < strArray.length; i++) {
				DrawBase.drawText(canvas, strArray[i], x,
						y + 35 + i * 16, 14, Color.BLACK,
						5);
			}

		}
		
		drawItemContext(canvas);

		if (null != rectFight && null != data && null != rectPoint) {
			// D_FIN is compared with the shown row: a row after it gets image 66 at the panel
			// centre, the row equal to it gets start_fight at rectFight's corner, and earlier rows
			// get neither.
			int isFightID=Integer
					.parseInt(l_ectype.get(c_ectye)[D_FIN]);
			// With status "2" no fight marker is drawn; only spriteFinish is considered, and only
			// when curPageIndex is size+1.
			if ("2".equals(l_ectype.get(c_ectye)[D_STATUS])) {
				if (null != l_ectypedt && !l_ectypedt.isEmpty()
						&& curPageIndex == l_ectypedt.size() + 1) {
					if (null != spriteFinish) {
						spriteFinish.drawAnimation(canvas,
								(int) rectPoint.centerX() + 200,
								(int) rectPoint.centerY() + 40);
					}

				}

			} else {

				if(isFightID< c_ectyedt){
					// get_img reports whether loading succeeded and the image is then read from
					// tig1, so the check and the draw must stay together.
					if (GameView.getGv().get_img("66", "ui_menu", true)) {
						DrawBase.drawBitmap(canvas, GameView.getGv().tig1,
								(int) rectPoint.centerX(), (int) rectPoint.centerY(),
								3);
					}
				}else if(isFightID== c_ectyedt){
					if (GameView.getGv().get_img("start_fight", "ui_menu", true)) {
						DrawBase.drawBitmap(canvas, GameView.getGv().tig1,
								(int) rectFight.left, (int) rectFight.top,
								20);
					}
					
				}
				
				
			}
		}

	}

	@Override
	public void update() {
		super.update();
		// Each sprite advances one step per update; draw only renders the current frame.
		if (null != bookPage) {
			bookPage.update();
		}

		if (null != sprite) {
			sprite.update();
		}

		if (null != sealSprite) {
			sealSprite.update();
		}

		// Both lists are forced visible every frame, which undoes the constructor's
		// setVisible(false) on the first update.
		if (null != gridIconList) {
			gridIconList.setVisible(true);
		}

		if (null != gridIconListCustom) {
			gridIconListCustom.setVisible(true);
		}

		switch (tabIndex) {
		case 0:
			break;
		case 1:

			break;
		}
	}

	/**
	 * Grows the grid to one row per dungeon, then adds an icon for each row from the "prop" set; a
	 * row whose icon fails to load adds no icon and gets no state.
	 */
	private void initDungeonData() {
		if (l_ectype != null && !l_ectype.isEmpty()) {
			int size = l_ectype.size();
			if (gridIconList != null && gridIconList.getRow() < size) {
				gridIconList.setColRow(1, size);
			}

			for (int i = 0; i < size; i++) {
				String[] data = l_ectype.get(i);
				if (GameView.getGv().get_img(data[D_ICON], "prop", true)) {
					gridIconList.addIcon(GameView.getGv().tig1);

					// Rows with status "0" and "2" get different state arrays; any other status
					// leaves the icon's state as it is.
					if ("0".equals(data[D_STATUS])) {
						gridIconList.setListIconState(i, new int[] { 1, 0, 0, 0 });
					} else if ("2".equals(data[D_STATUS])) {
						gridIconList.setListIconState(i, new int[] { 0, 0, 0, -1 });
					}

					// After each addition the selection goes back to the first icon.
					gridIconList.setIconIndex(0);
				}
			}
		}
	}

	private void fightFace() {
		// Dungeon 2 on row 1 sends "i O_2_B_1"; the view then switches to state 1 and sets fight
		// type 1.
		GameView.getGv().SND("i O_" + c_ectye + "_B_" + c_ectyedt);
		// 进入战斗界面
		GameView.getGv().setState(1, true);
		GameView.getGv().setFightType((byte) 1, 0, null);
	}

	private void saveCurAttactDungeonCustom(int id1, int id2) {
		// Records the pair in the shared static fields of VariableUtil.
		VariableUtil.DUNGEON_CURATTACK_DUNGEON_ID = id1;
		VariableUtil.DUNGEON_CURATTACK_CUSTOM_ID = id2;
	}

	public void setListener() {
		guiTabPanel.addOnClickSelectIndexListener(new GuiTabPanelListener() {

			@Override
			public void onClickSelectIndex(int selectIndex) {
				if (gridIconListCustom != null) {
					tabIndex = selectIndex;
					// The current y is kept, so only x snaps back to the eye rectangle's left
					// edge.
					int offy = gridIconListCustom.getLocationY();

					if (tabIndex == 0) {
						gridIconListCustom.setEyeRect(rectEye);
						gridIconListCustom.setLocationXY(
								gridIconListCustom.getEyeRect().left, offy);
					}
				}
			}

			@Override
			public void onClickClose() {
				close();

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

	@Override
	public boolean loadResource(int resourceId) {
		return false;
	}

	@Override
	public void onClick() {
		// When the grid selection changes, the book list snaps back to its left edge and
		// updateDungeonCustom is raised.
		if (gridIconList != null && gridIconList.hasChangeIcon()) {
			if (gridIconListCustom != null) {
				updateDungeonCustom = true;
				gridIconListCustom.setLocationXY(gridIconListCustom.eyeRect.left, gridIconListCustom.getLocationY());
			}
		}

	}

	@Override
	public void onTouch(MotionEvent event) {
		super.onTouch(event);
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX,
			float mouseY) {
		super.onTouchEventDown(event, mouseX, mouseY);
		// Stored as ints for the gesture tests in onTouchEventUp.
		saveDownX = (int) mouseX;
		saveDownY = (int) mouseY;
		touchLogic(0, event, mouseX, mouseY);

		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX,
			float mouseY) {
		super.onTouchEventMove(event, mouseX, mouseY);
		touchLogic(1, event, mouseX, mouseY);

		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mouseX,
			float mouseY) {
		super.onTouchEventPointerDown(event, mouseX, mouseY);

		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		super.onTouchEventUp(event, mouseX, mouseY);

		touchLogic(2, event, mouseX, mouseY);

		switch (tabIndex) {
		case 0:
			// A press that began in the grid first returns the book to the cover, so changeDungeon
			// takes its cover branch and sends the selection string.
			if (gridIconList != null && gridIconList.eyeRect != null
					&& gridIconList.eyeRect.contains(saveDownX, saveDownY)) {
				curPageIndex=0;
				changeDungeon(true);
			}

			else if (rectEye != null && rectEye.contains(saveDownX, saveDownY)) {
				// 判断是否被瞄准后才翻页,
				int offerX = ((int) mouseX - saveDownX);
				int i = ((int) mouseY - saveDownY);
				int leng = -1;
				// Only a horizontal drag of more than 5 px turns a page; the vertical offset i is
				// never used, and a shorter drag falls through to the fight check below.
				if ( Math.abs(offerX) > 5) {
					updateSprite = true;
					int pageIndex = curPageIndex;

					// Below the dungeon's D_LVL the dialog is shown and the handler returns before
					// any page changes.
					if (l_ectype != null && !l_ectype.isEmpty()
							&& GameView.cityLvl < Integer.parseInt(l_ectype.get(c_ectye)[D_LVL])) {
						PopDialog.showDialog("您的等级还不足以观看此书,请努力升级吧,^^");
						return true;
					}

					// A leftward drag goes back one page, floored at the cover (0); any other drag
					// past 5 px goes forward, capped at size+1, and only when page rows exist.
					if (offerX < 0 && null != bookPage) {
						pageDir = 0;
						// 设置为上翻动画
						bookPage.setAnimation(1);
						--curPageIndex;
						curPageIndex = curPageIndex < 0 ? 0 : curPageIndex;
					} else if (null != bookPage && null != l_ectypedt
							&& !l_ectypedt.isEmpty()) {
						leng = l_ectypedt.size();
						pageDir = 1;
						// 设置为下翻动画
						bookPage.setAnimation(0);
						++curPageIndex;
						curPageIndex = curPageIndex > leng + 1 ? leng + 1
								: curPageIndex;
					}

					if (null != bookPage) {
						// The turn animation starts only when the page really changed; going back
						// from the cover or forward from the end page marks it ended instead.
						if((pageDir == 0 && pageIndex != 0 && curPageIndex>=0)||(pageDir == 1 && leng>-1 && pageIndex != leng + 1 && curPageIndex>0)) 
						{
							bookPage.notifyStartOfAnimation();
							bookPage.setLoopOffset(0);
						}else{
							bookPage.notifyEndOfAnimation();
						}
					}
					if (null != l_ectype && !l_ectype.isEmpty()
							&& null != l_ectypedt && !l_ectypedt.isEmpty()) {
						int len = l_ectypedt.size();
						// c_ectyedt moves only when leaving a content page, which keeps it at
						// curPageIndex-1; with 3 rows, cover to page 1 keeps 0, forward from page
						// 3 clamps 3 to 2 on the end page, and back from the end page keeps 2 for
						// page 3.
						if (pageIndex != 0 && pageIndex != len + 1) {
							if (pageDir == 0) {
								--c_ectyedt;
							} else {
								++c_ectyedt;
							}
						}

						if (c_ectyedt >= len) {
							c_ectyedt = len - 1;
						} else if (c_ectyedt < 0) {
							c_ectyedt = 0;
						}

						// The sprite is rebuilt for the new page: the dungeon's own animation on
						// the cover, the "1"/"1" sprite on the end page, and the row's
						// DT_ANU/DT_PNG otherwise.
						if (curPageIndex == 0) {
							// 显示封面
							String[] data = l_ectype.get(c_ectye);
							sprite = null;
							sprite = ResourcesPool.CreatQsprite(data[D_ANU],
									data[D_PNG], "quest");
							if (null != sprite) {
								sprite.setAnimation(0);
							}
						} else if (curPageIndex == len + 1) {
							// 显示封底(副本终点页)
							sprite = null;
							sprite = ResourcesPool.CreatQsprite("1", "1",
									"quest");
							if (null != sprite) {
								sprite.setAnimation(0);
							}
						} else {
							String[] data = l_ectypedt.get(c_ectyedt);
							sprite = ResourcesPool.CreatQsprite(data[DT_ANU],
									data[DT_PNG], "quest");
							sprite.setAnimation(0);
						}

					}
				}
			}

			// Uses the release point, not the press point; the fight starts only when the row
			// shown equals the dungeon's D_FIN, where start_fight is drawn, and the window closes
			// right after.
			if (curPageIndex > 0) {
				if (null != rectFight
						&& rectFight.contains(mouseX, mouseY)) {
					if (null != l_ectypedt && !l_ectypedt.isEmpty()
							&& Integer.parseInt(l_ectype.get(c_ectye)[D_FIN]) == c_ectyedt) {
						fightFace();
						close();
					}
				}
			}
			break;
		case 1:

			break;
		}
		return true;
	}

	/**
	 * Applies the grid's current selection: it needs page rows loaded, resets c_ectyedt to 0 when
	 * the dungeon index changed, and rebuilds the sprite for curPageIndex; l_ectypedt itself is
	 * not replaced here.
	 */
	private void changeDungeon(boolean playSound) {
		int index = gridIconList.getIconIndex();
		if (index > -1&& null != l_ectypedt && !l_ectypedt.isEmpty()) {
			setGridIcon(0, index);
			if (null != l_ectype && !l_ectype.isEmpty()) {
				
				if(c_ectye!=index){//这里目的是当前副本发生改变,页编号重置
					c_ectyedt = 0;
				}
				
				c_ectye = index;
				int len = l_ectypedt.size();
				if (curPageIndex == 0) {
					String[] data = l_ectype.get(c_ectye);
					sprite = null;
					sprite = ResourcesPool.CreatQsprite(data[D_ANU],
							data[D_PNG], "quest");
					if (null != sprite) {
						sprite.setAnimation(0);
					}
				} else if (curPageIndex == len + 1) {
					
					// On the end page c_ectyedt is nudged in the last turn direction and clamped
					// to 0..size-1, which matters when new rows arrive through setEctypedt.
					if (pageDir == 0) {
						--c_ectyedt;
					} else {
						++c_ectyedt;
					}

					if (c_ectyedt >= len) {
						c_ectyedt = len - 1;
					} else if (c_ectyedt < 0) {
						c_ectyedt = 0;
					}
					
					
					// 显示封底(副本终点页)
					sprite = null;
					sprite = ResourcesPool.CreatQsprite("1", "1",
							"quest");
					if (null != sprite) {
						sprite.setAnimation(0);
					}
					
				}else{
					String[] data = l_ectypedt.get(c_ectyedt);
					sprite = ResourcesPool.CreatQsprite(data[DT_ANU],
							data[DT_PNG], "quest");
					if (null != sprite) {
						sprite.setAnimation(0);
					}
				}
				
				// Only the grid-press path passes true; the constructor and setEctypedt pass
				// false.
				if (playSound) {
					GameView.getGv().SND("i O_" + index + "_L");
				}
			}
		}
		
	}

	@Override
	public void close() {
		// Data lists and the page sprites are dropped, then the UI state is reset before
		// hideWindow and closeUI(3).
		l_ectype=null;
		l_ectypedt=null;
		sprite = null;
		bookBg = null;
		bookPage = null;
		GameView.getGv().setUIState(0);
		hideWindow();
		GameView.getGv().closeUI(3);
	}

	@Override
	public void hideWindow() {
		// Bitmap references are cleared only while not yet recycled; sprites get releaseMemory but
		// keep their fields.
		if (null != bitmapBack && !bitmapBack.isRecycled()) {
			bitmapBack = null;
		}

		if (null != bitmapFight && !bitmapFight.isRecycled()) {
			bitmapFight = null;
		}

		if (null != bitmapLock && !bitmapLock.isRecycled()) {
			bitmapLock = null;
		}

		if (null != spriteFinish) {
			spriteFinish.releaseMemory();
		}

		if (null != sprite) {
			sprite.releaseMemory();
		}

		if (null != bgPanelSprite) {
			bgPanelSprite.releaseMemory();
		}

		if (null != bookBg) {
			bookBg.releaseMemory();
		}

		if (null != bookPage) {
			bookPage.releaseMemory();
		}
	}

	@Override
	public void showWindow() {

		// Each sprite is created only when its field is null, so repeated calls reuse the ones
		// already made.
		if (null == bgPanelSprite) {
			bgPanelSprite = ResourcesPool.CreatQsprite(5,
					"ui_recruithero_panel_bg",
					AnimationConfig.COPYCITE_BGSPRITE_STRING_ARRAY, "ui_menu");
			bgPanelSprite.setAnimation(1);
		}

		if (null == bookBg) {
			bookBg = ResourcesPool.CreatQsprite(3,
					"ui_page_di", AnimationConfig.UI_BOOK_BG_ARRAY, "ui_menu");
			bookBg.setAnimation(0);
		}

		if (null == bookPage) {
			bookPage = ResourcesPool.CreatQsprite(3,
					"ui_page_move", AnimationConfig.UI_BOOK_PAGE_ARRAY,
					"ui_menu");
			bookPage.setAnimation(0);
			// The page-turn sprite starts in its ended state until a swipe calls
			// notifyStartOfAnimation.
			bookPage.notifyEndOfAnimation();
		}

		if (null == spriteFinish) {
			spriteFinish = ResourcesPool.CreatQsprite(3,
					"pass", new String[] { "pass" }, "quest");
			spriteFinish.setAnimation(0);
		}
	}

}
