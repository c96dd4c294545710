/*
 * Builds and shows pop-up dialog boxes in five layouts chosen by styleDialog: a titled message, a
 * plain message with a close icon, a grid of group buttons, a three-slot chooser, and a
 * confirm/cancel box. Each static showDialog factory creates an instance, stores the text and
 * style through setDialog or setDialogForChose, makes it visible and hands it to
 * GameView.setPopDialog. initData loads the sprites and works out every position from the screen
 * size. draw branches on styleDialog, and onTouchEventUp hit-tests the same rectangles, reports to
 * the listener and then calls closeDialog. fontSize and fontColor are static, so each setup call
 * changes them for every instance.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.ui.istyle.ButtonListener;
import com.uc.game.ui.istyle.EffectButton;
import com.uc.game.ui.istyle.GridIconList;
import com.uc.game.ui.system.ParentWindow;

import java.util.List;

/**
 * 弹出式对话框。
 */
public class PopDialog extends ParentWindow implements ButtonListener {

	private QSprite spriteBack;
	private String tile;
	private Bitmap fork;
	/**
	 *dialog 的内容
	 */
	private String describ;
	private EffectButton[] effbutton;
	
	
	/**
	 * Title text lines already wrapped for drawing; either passed in directly (confirm/cancel
	 * style) or built from describ at the end of initData.
	 */
	private String[] describArray;
	/**
	 * Labels for the group buttons, one EffectButton each; in the confirm/cancel style a non-null
	 * value is also required before its buttons are drawn.
	 */
	private String[] gropStr;
	
	/**
	 * Horizontal centre of the background; backY is set below as screen centre plus half the
	 * height, so it marks the bottom edge.
	 */
	private int backX;
	private int backY;
    private int backW;
	private int backH;

	/**
	 * Close hit area; touch tests widen it by 10 px on every side, so 56 becomes 76.
	 */
	private int closeX;
	private int closeY;
	private int closeW;
	private int closeH;

	private int styleDialog;

	private QSprite buttom;

	private int sureX;
	private int sureY;

	private int sureW;

	private int sureH;

	private ButtonListener listener;
	
	/**
	 * Style codes form a sequence: tileDialog 0, commeDialog 1, gropDialog 2, forChoseDialog 3,
	 * BBDialog 4.
	 */
	private static int tileDialog = 0;
	private static int commeDialog = tileDialog + 1;
	//分组的对话框
	private static int gropDialog = commeDialog + 1;
	//用于Chose 的对话框
	private static  int forChoseDialog = gropDialog + 1;
	private static  int BBDialog = forChoseDialog + 1;

	/**
	 * ID sent to the listener when the single sure button is tapped in the non-confirm/cancel
	 * styles.
	 */
	public static int intSureID =  - 2;
	public static int intcloseID =  - 1;

	//对话框字体颜色
	private static int fontColor = 0xFF000000;
	private static final int DEFAULT_FONT_COLOR = 0xFF000000;
	//对话框字体大小
	private static int fontSize = 18;

	public static int dialogCount=0;
	GridIconList contents = null;
	GridIconList buttoms = null;

	RectF rectPoint = null;
	RectF rectConfirm = null;
	RectF rectCancel = null;

	public boolean firstIn=false;
	
	/**
	 * Sets the component level flag to false right after the base window is built.
	 */
	public PopDialog(byte intID) {
		super(intID);
		setLevelComponent(false);
	}
	public static PopDialog  showDialog(String describ,String title,int fontColor)
	{
		PopDialog dialog=new PopDialog((byte) 23);
		dialog.setDialog(describ,title,null, tileDialog,fontSize,fontColor);
		dialog.setVisible(true);
		dialog.firstIn=true;
		GameView.setPopDialog(dialog);
		return dialog;
		
	}
	/**
	 * Same as the overload above, but with the default black text colour.
	 */
	public static PopDialog  showDialog(String describ,String title)
	{
		
		PopDialog dialog=new PopDialog((byte) 23);
		dialog.setDialog(describ,title,null, tileDialog,fontSize,DEFAULT_FONT_COLOR);
		dialog.setVisible(true);
		dialog.firstIn=true;
		GameView.setPopDialog(dialog);
		return dialog;
	}
	/**
	 * Message without a title in the smaller commeDialog layout, which also draws the close icon.
	 */
	public static PopDialog showDialog(String describ,int fontColor)
	{
		PopDialog dialog=new PopDialog((byte) 24);
		dialog.setDialog(describ,null,null, commeDialog,fontSize,fontColor);
		dialog.setVisible(true);
		dialog.firstIn=true;
		GameView.setPopDialog(dialog);
		return dialog;
	}
	public static PopDialog showDialog(String describ)
	{
		PopDialog dialog=new PopDialog((byte) 24);
		dialog.setDialog(describ,null,null, commeDialog,fontSize,DEFAULT_FONT_COLOR);
		dialog.setVisible(true);
		dialog.firstIn=true;
		GameView.setPopDialog(dialog);
		return dialog;
	}
	
	private void initDataForChose()
	{
		if (spriteBack == null) {
			spriteBack = ResourcesPool.CreatQsprite(0, "dialog1", AnimationConfig.UI_DIALOG_STRING_ARRAY, "ui_menu");
			spriteBack.setAnimation(0);
		}//创建背景Ui
		if (buttom == null) {
			buttom = ResourcesPool.CreatQsprite(0, "ui_short_button_bg",
			        AnimationConfig.GUITASKPANEL_SEEBUTTON_BGSPRITE_STRING_ARRAY, "ui_menu");
			buttom.setAnimation(0);
		}
	}
	/**
	 * Group-button dialog: one EffectButton per entry of strs, laid out two per row by initData.
	 */
	public static PopDialog showDialog(String title,String[] strs)
	{
		PopDialog dialog=new PopDialog((byte) 25);
		dialog.setDialog(null,title,strs, gropDialog,fontSize,DEFAULT_FONT_COLOR);
		dialog.setVisible(true);
		dialog.firstIn=true;
		GameView.setPopDialog(dialog);
		return dialog;
	}

	/**
	 * Copies the list into an array; a null or empty list leaves describ null, so initData wraps
	 * the describ field instead.
	 */
	public static PopDialog showDialog(String title,List<String> describList,String[] strs){
		PopDialog dialog=new PopDialog((byte) 25);
		String[] describ = null;
		if(describList != null && !describList.isEmpty()){
			int size = describList.size();
			describ = new String[size];
			for(int i = 0; i < size; i++){
				describ[i] = describList.get(i);
			}
		}
		dialog.setDialog(BBDialog,fontSize,DEFAULT_FONT_COLOR,describ,title,strs);
		dialog.setVisible(true);
		dialog.firstIn=true;
		GameView.setPopDialog(dialog);
		return dialog;
	}
	
	public static PopDialog showDialogForChose(String describ)
	{
		PopDialog dialog=new PopDialog((byte) 24);
		dialog.setDialogForChose(forChoseDialog, describ,fontSize,DEFAULT_FONT_COLOR);
		dialog.setVisible(true);
		dialog.firstIn=true;
		GameView.setPopDialog(dialog);
		return dialog;
	}
	
	private void setDialogForChose(int _styleDialog,String _tile,
		GridIconList _contents,GridIconList _buttoms,int _fontSize,int _fontColor)
	{
		styleDialog=_styleDialog;
		tile=_tile;
		contents=_contents;
		buttoms=_buttoms;
		fontSize=_fontSize;
		fontColor=_fontColor;

		initDataForChose();
	}

	/**
	 * Centres a 478x230 box on the screen and builds a non-scrolling 3-column, 1-row icon grid
	 * inside it, then shifts the grid to screen centre minus 142. Unlike setDialog it does not
	 * call initData, so the background and button positions are not recomputed here.
	 */
	private void setDialogForChose(int _styleDialog,String _tile,
			int _fontSize,int _fontColor)
		{
			styleDialog=_styleDialog;
			tile=_tile;
			if(rectPoint==null)
			rectPoint = new RectF((VariableUtil.screenWidth>>1) 
					- 239, (VariableUtil.screenHeight>>1) -115, 
					(VariableUtil.screenWidth>>1) + 239, (VariableUtil.screenHeight>>1) + 115);
			
			
			// 上部备选对话内容

			contents = new GridIconList((int)rectPoint.left+20,(int)rectPoint.top+68,442,127);
			Bitmap icon=ResourcesPool.CreatBitmap(3,"94","ui_menu");	
			Bitmap iconRect=ResourcesPool.CreatBitmap(3,"27","ui_menu");	
			contents.setCanMove(false);     
			contents.setBKIcon(icon);
			contents.setIconRect(iconRect);
			contents.setOffXY(95,115);
			contents.setColRow(3, 1);
			
			// Only the x position moves; the y position is kept as built.
			contents.setLocationXY((VariableUtil.screenWidth>>1)-142, contents.py);
			
			contents.setVisible(true);
			this.addComponentUI(contents);
			
			fontSize=_fontSize;
			fontColor=_fontColor;
			initDataForChose();
		}
	private void setContents(){
		
	}
	private void setButtoms(){
		
	}
	@Override
	public boolean paint(Canvas canvas) {
		return false;
	}

	@Override
	public void update() {
		// Advances each group button once per frame; null slots are skipped.
		if (effbutton != null) {
			for (int i = 0; i < effbutton.length; i++) {
				if (effbutton[i] != null)
					effbutton[i].updata();
			}
		}
	}

	@Override
	public boolean draw(Canvas canvas) {
		if(spriteBack != null)
		{
			// The chooser draws two buttons 126 px either side of the box centre, at its top edge.
			if(styleDialog==forChoseDialog)
			{
				if (buttom != null) {
					spriteBack.drawAnimationFrame(canvas, 0, 0, backX, backY);
					buttom.drawAnimationFrame(canvas, 0
		                    ,0,rectPoint.centerX()-126,rectPoint.top);
					buttom.drawAnimationFrame(canvas, 0
		                    ,0,rectPoint.centerX()+126,rectPoint.top);
					DrawBase.drawText(canvas, "确认", rectPoint.centerX()-126+10, rectPoint.top+10, 25, fontColor,18);
					DrawBase.drawText(canvas, "取消", rectPoint.centerX()+26, rectPoint.top+10, 25, fontColor,18);
					
				}
				
			}else{
			
			
			spriteBack.drawAnimation(canvas,backX,backY);
			// Loads the close icon lazily, so styles that skipped it in initData still have it
			// before drawing.
			if(fork==null)
			fork = ResourcesPool.CreatBitmap(0, "25", "ui_menu");
			if(styleDialog==commeDialog&&fork!=null)
				canvas.drawBitmap(fork, closeX, closeY, new Paint());
			if(tile!=null)
			{//绘制Title
				
				DrawBase.drawText(canvas, tile, backX, closeY+15, fontSize, fontColor,18);
			}

			if(describArray!=null)
			for(byte i=0;i<describArray.length;i++)
			{//绘制describ
				DrawBase.drawText(canvas, describArray[i], backX ,closeY+closeH+fontSize*i+(fontSize>>1), fontSize, fontColor,18);
				
			}

			if(styleDialog==tileDialog||styleDialog==commeDialog)
			{
				//绘制button
				if (buttom != null) {
					buttom.drawAnimation(canvas,sureX,sureY);
					DrawBase.drawText(canvas, "确认", backX, sureY+(sureH>>2)+4, 25, fontColor,18);
				}
			}
			else if(styleDialog==gropDialog&&buttom!=null&&gropStr!=null)
			{
				
			}
			else if(styleDialog==BBDialog)
			{
				if(buttom!=null && gropStr!=null){
					buttom.drawAnimation(canvas,rectConfirm.left,rectConfirm.top);
					DrawBase.drawText(canvas, "确认", rectConfirm.centerX(),rectConfirm.centerY(), 25, fontColor,18);
					buttom.drawAnimation(canvas,rectCancel.left ,rectCancel.top);
					DrawBase.drawText(canvas, "取消", rectCancel.centerX(), rectCancel.centerY(), 25, fontColor,18);
				}
			} 
			}
			// Group buttons are drawn last, so they appear above the background in every style.
			if(effbutton!=null)
			{
				for(int i=0; i<effbutton.length;++i)
				{
					if(effbutton[i]!=null)
					{
						effbutton[i].draw(canvas);
					}
				}
				return true;
			}
		}
		return true;
	}
	
	
	/**
	 * Stores the settings and then runs initData, which depends on styleDialog and fontSize being
	 * set first.
	 */
	private void setDialog(String  _describ,String  _tile,String[] _gropStr,int _styleDialog,int _fontSize,int _fontColor)
	{
		describ=_describ;
		tile=_tile;
		gropStr=_gropStr;
		styleDialog=_styleDialog;
		fontSize=_fontSize;
		fontColor=_fontColor;
		initData();
	}
	/**
	 * Takes already split lines, so initData skips its own wrapping because describArray is
	 * non-null.
	 */
	private void setDialog(int _styleDialog, int _fontSize, int _fontColor, String[] describs, String tile, String[] gropStrs) {
		describArray=describs;
		this.tile = tile;
		gropStr=gropStrs;
		styleDialog=_styleDialog;
		fontSize=_fontSize;
		fontColor=_fontColor;
		initData();
	}
	
	private void initData()
	{
		// Loads the large background for the titled, group and confirm/cancel styles, and the
		// smaller one plus the close icon for commeDialog; a sprite that is already loaded is
		// kept.
		if (styleDialog == tileDialog || styleDialog == gropDialog || styleDialog ==BBDialog) {
			if(spriteBack == null){
				spriteBack = ResourcesPool.CreatQsprite(0, "dialog1", AnimationConfig.UI_DIALOG_STRING_ARRAY, "ui_menu");
				spriteBack.setAnimation(0);
			}
		} else if (styleDialog == commeDialog) {
			if(spriteBack == null)
			{
				spriteBack = ResourcesPool.CreatQsprite(0, "dialog2", AnimationConfig.UI_DIALOG2_STRING_ARRAY, "ui_menu");
				spriteBack.setAnimation(0);
			}
			if(fork == null)
				fork = ResourcesPool.CreatBitmap(0, "25", "ui_menu");
		} 
		if (styleDialog == tileDialog || styleDialog == commeDialog || styleDialog ==BBDialog) {
			if (buttom == null) {
				buttom = ResourcesPool.CreatQsprite(0, "ui_short_button_bg",
				        AnimationConfig.GUITASKPANEL_SEEBUTTON_BGSPRITE_STRING_ARRAY, "ui_menu");
				buttom.setAnimation(0);
			}
		}

		// Example on an 800x480 screen in a large style: backX = 400, backY = 240 + 119 = 359,
		// closeX = 400 + 244 - 70 = 574, closeY = 359 - 238 + 2 = 123.
		if (styleDialog == tileDialog || styleDialog == gropDialog || styleDialog ==BBDialog) {
			backW = 488;
			backH = 238;
			backX = VariableUtil.screenWidth>>1;
			backY = (VariableUtil.screenHeight>>1) + (backH >> 1);

		} else if (styleDialog == commeDialog) {
			backW = 368;
			backH = 185;
			backX = VariableUtil.screenWidth>>1;
			backY = (VariableUtil.screenHeight>>1) + (backH >> 1);
		}
		// 关闭的偏移量
		closeX = backX + (backW >> 1) - 70;
		closeY = backY - backH + 2;
		closeW = 56;
		closeH = 56;

		// 确定按钮偏移量
		sureW = 117;
		sureH = 58;
		sureX = backX - (sureW >> 1);
		sureY = backY - 15 - sureH;
		
		// Confirm and cancel rectangles are built 76 px left and right of sureX; they are only
		// drawn and hit-tested in BBDialog.
		rectConfirm = Common.initRectF(sureX - 76, sureY + 5, 90, 40);
		rectCancel = Common.initRectF(sureX + 76, sureY + 5, 90, 40);
		if (styleDialog == gropDialog && gropStr != null) {
			int offX = 6;
			int offY = 10;
			int size = gropStr.length;
			effbutton = new EffectButton[size];
			for (int i = 0; i < effbutton.length; i++) {
				effbutton[i] = new EffectButton();
				// Two columns around backX with a 6 px gap on each side of the centre: even i ends
				// at backX-6 and odd i starts at backX+6. Row i/2 steps down by button height plus
				// 10 px, starting 4 px below the close area.
				effbutton[i].setLocalXY(backX - offX
						- (effbutton[i].getButtonWidth()) + (i % 2)
						* (effbutton[i].getButtonWidth() + 2 * offX), closeY
						+ closeH + 4 + (i / 2)
						* (offY + effbutton[i].getButtonHeigh()));
				effbutton[i].setBtnText(gropStr[i]);
				// Clicks come back through buttonOnClickAction, which turns the button ID into its
				// index.
				effbutton[i].addOnClickListener(this);
				this.addComponentUI(effbutton[i]);
			}
		}
		if(describArray==null)
		{
			// Wraps describ to the background width minus half a font size.
			describArray = DrawBase.wenZi(describ, backW - (fontSize >> 1), fontSize);
		}
	}
	private void closeDialog(){
		if (effbutton != null) {
			for (int i = 0; i < effbutton.length; i++) {
				this.removeComponentUI(effbutton[i]);
			}
		}
		// Hides the dialog and unregisters it from GameView once the shared counter reaches zero
		// or less; the counter is then reset to 0.
		dialogCount--;
		if(dialogCount<=0){
			setVisible(false);
			GameView.setPopDialog(null);
		}
		dialogCount=0;
	}
	/**
	 * Passes the press to the base window and to every group button, then reports the event as
	 * handled.
	 */
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		super.onTouchEventDown(event, x, y);
		if (effbutton != null) {
			for (int i = 0; i < effbutton.length; i++) {
				if (effbutton[i] != null) {
					effbutton[i].onTouchEventDown(event, x, y);
				}
			}
		}
		return true;
	}

	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		return true;
	}

	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {

		return true;
	}

	/**
	 * BBDialog: confirm sends 0 to the listener and closes, while cancel or the widened close area
	 * only closes. Other styles test the close area first, then the sure area, which sends
	 * intSureID. The group buttons get the release afterwards in every case.
	 */
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		if(styleDialog==BBDialog){
			if(rectConfirm != null && rectConfirm.contains(x, y)){
				if (listener != null) {
					listener.buttonOnClickAction(0);
				}
				closeDialog();
			}else if((rectCancel != null && rectCancel.contains(x, y)) || 
					Common.IsPointerDown(x, y, closeX-10, closeY-10, closeW+20, closeH+20)){
				closeDialog();
			}
		}else{
			if(Common.IsPointerDown(x, y, (closeX)-10, (closeY)-10, closeW + 20, closeH + 20))
			{				
				closeDialog();
			}	
			else if(Common.IsPointerDown(x, y, sureX, sureY-2, sureW, sureH))
			{
				if (listener != null) {
					listener.buttonOnClickAction(intSureID);
				}
				
				closeDialog();	
			}
		}

		if (effbutton != null) {
			for (int i = 0; i < effbutton.length; i++) {
				if (effbutton[i] != null) {
					effbutton[i].onTouchEventUp(event, x, y);
				}
			}
		}
		return true;
	}

	/**
	 * Only one listener is kept; a later call replaces the earlier one.
	 */
	public void addOnClickListener(ButtonListener listener) {
	   this.listener = listener;
	}
	@Override
	public void buttonOnClickAction(int buttonID) {
		if (effbutton != null) {
			for (int i = 0; i < effbutton.length; i++) {
				if (buttonID == effbutton[i].getButtonID()) {
					closeDialog(); // 先关，按钮打开的新对话框才留得住
					listener.buttonOnClickAction(i);
					break;
				}
			}
		}
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int count) {
		return false;
	}

	@Override
	public void onClick() {
		
	}

	@Override
	public void ready() {
		// Marks the window to be shown in the current frame.
		setCurrentFrameShowWindow(true);
	}

	@Override
	public void close() {
		if (effbutton != null) {
			for (int i = 0; i < effbutton.length; i++) {
				this.removeComponentUI(effbutton[i]);
			}
		}
		setVisible(false);
		System.gc();
	}
	@Override
	public void hideWindow() {
		if(spriteBack!=null)
		spriteBack.releaseMemory();
		if(buttom!=null)
		buttom.releaseMemory();
	}
	@Override
	public void showWindow() {
		if(spriteBack!=null)
		spriteBack.reloadBitMap();
		if(buttom!=null)
		buttom.reloadBitMap();
	 }
}
