package com.uc.game.ui.istyle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.uc.GameActivity;
import com.uc.ResourcesPool;
import com.uc.game.start.TextFeildEditActivity;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUI;

/**
 * Text box plus confirm button. Tapping the box opens TextFeildEditActivity, and the typed text
 * comes back through the static TextFeildEditActivity.textContent, which updata polls.
 */
public class GuiInviteFriends extends CustomUI {

	GuiInviteFriendsListener selectListener;//确认监听
	/** 按下时的坐标*/
	private float saveDownX, saveDownY;
	/** 文字输入框背景*/
	private Bitmap bgTextFiled = null;
	/** 标题名字*/
	private String titleName = "输入对方昵称";
	/** 当前输入的内容*/
	private String textContext = "";
	/** 确认按钮前景图片*/
	private Bitmap frontBg = null;
	/** 确认框背景图片*/
	private Bitmap confirmbg = null;
	
	/** 文本框坐标*/
	private float textFiledX = 0,textFiledY = 0;
	private float textFiledWidth = 0,textFiledHeigh = 0;
	/** 确认按钮坐标*/
	private float confrimX = 0,confrimY = 0;
	private float confrimWidth = 0,confrimHeigh = 0;
	
	/** 画笔*/
	private Paint paint = null;
	
	Rect fontRect = null;
	
	InputMethodManager input = null;
	public GuiInviteFriends(float _x, float _y) {
		super();
		//控件坐标
		this.setLocationXY(_x, _y);
		//图片
		if(bgTextFiled == null){
			// Falls back to 252 by 51 when the image is missing, so the tap area and the confirm
			// button position stay usable.
			bgTextFiled = ResourcesPool.CreatBitmap(5, "63", "ui_menu");
			if(bgTextFiled != null){
				textFiledWidth = bgTextFiled.getWidth();
				textFiledHeigh = bgTextFiled.getHeight();
			}else{
				textFiledWidth = 252;
				textFiledHeigh = 51; 
			}
		}
		if(frontBg == null){
			frontBg = ResourcesPool.CreatBitmap(5, "133", "ui_menu");
		}
		if(confirmbg == null){
			confirmbg = ResourcesPool.CreatBitmap(5, "34", "ui_menu");
			if(confirmbg != null){
				confrimWidth = confirmbg.getWidth();
				confrimHeigh = confirmbg.getHeight();
			}else{
				confrimWidth = 78;
				confrimHeigh = 78;
			}
		}
		textFiledX = _x + 10;
		textFiledY = _y + 40;
		// The button sits 15 right of the box. With _x = 0 and a 252-wide box, textFiledX = 10 and
		// confrimX = 277.
		confrimX = textFiledX +textFiledWidth + 15;
		confrimY = _y + 27;
		//画笔初始化
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xff8b1a1a);
		paint.setTextSize(20);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(3);

		//字符尺寸
		fontRect = new Rect();
		
		// Gaining focus clears the shared textContent, so text left by an earlier edit screen is
		// not picked up here.
		setFocus(true);
		//输入法管理器
		input = (InputMethodManager) GameActivity.getInstance().getSystemService(Activity.INPUT_METHOD_SERVICE);  
	}
	
	//设置监听
	public void addOnClickSelectIndexListener(
			GuiInviteFriendsListener _selectListener) {
		selectListener = _selectListener;
	}
	
	/** 获取改变的文本*/
	public String getTextContext(){
		return textContext;
	}
	/** 设置当前变量的文本*/
	public void setTextContext(String s){
		// Null becomes "", so draw and the listener always get a string.
		if(s == null){
			s = "";
		}
		textContext = s;
	}

	
	@Override
	public void setFocus(boolean focus) {
		super.setFocus(focus);
		if(focus){
			//重置
			TextFeildEditActivity.textContent = null;
		}
	}

	@Override
	public void close() {
		if (bgTextFiled != null) {
			if (!bgTextFiled.isRecycled()) {
				bgTextFiled.recycle();
			}
			bgTextFiled = null;
		}
		if (frontBg != null) {
			if (!frontBg.isRecycled()) {
				frontBg.recycle();
			}
			frontBg = null;
		}
		if (confirmbg != null) {
			if (!confirmbg.isRecycled()) {
				confirmbg.recycle();
			}
			confirmbg = null;
		}
		textContext = null;
		titleName = null;
		paint = null;
		fontRect = null;
		System.gc();
	}

	@Override
	public void updata() {
		super.updata();
		// Copies only while focused and only once the edit screen has set a value. The shared
		// field is not cleared after reading, so the same text is copied every frame.
		if(getFocus() == true && TextFeildEditActivity.textContent != null){
			this.setTextContext(TextFeildEditActivity.textContent);
		}
	}

	
	@Override
	public void draw(Canvas c) {
		super.draw(c);
		if(getFocus() == false || isVisible() == false){
			return ;
		}
		//标题名字
		if(titleName != null){
			c.drawText(titleName, textFiledX + 50, textFiledY - 10, paint);
		}
		//文本框背景框
		if(bgTextFiled != null){
			c.drawBitmap(bgTextFiled, textFiledX, textFiledY, paint);
		}
		//选中输入的名字
		c.save();
		// The clip keeps long input inside the box, inset 2 px top and bottom.
		c.clipRect(textFiledX, textFiledY + 2, (textFiledX + textFiledWidth), (textFiledY + textFiledHeigh - 2));
		paint.getTextBounds(textContext, 0, textContext.length(), fontRect);
		c.drawText(textContext, textFiledX + 5, textFiledY + textFiledHeigh -12, paint);
		c.restore();
		
		//绘制确认按钮
		if(confirmbg != null){
			c.drawBitmap(confirmbg, confrimX, confrimY, paint);
		}
		//绘制确认按钮上面的图片
		if(frontBg != null){
			// Centres the front image on the button. A 78-wide background with a 50-wide front
			// gives an offset of 14.
			c.drawBitmap(frontBg, confrimX + (confirmbg.getWidth() - frontBg.getWidth()) / 2, confrimY + (confirmbg.getHeight() - frontBg.getHeight()) / 2, paint);
		}
	}
	
	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		boolean ret = super.onTouchEventDown(event, x, y);
		saveDownX = x;
		saveDownY = y;
		return ret;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean ret = super.onTouchEventUp(event, x, y);
		if(getFocus() == false || isVisible() == false){
			return ret;
		}
		// Only horizontal travel is checked. A move of more than 10 px counts as a drag and fires
		// no click.
		float deltaX = x - saveDownX;
		float temp = 10.0f;
		if (deltaX < -temp || deltaX > temp) {
			return ret;
		}
		//触发文本输入框
		onClickTextFiledConfrim(x, y);
		//输入确认按钮
		onClickConfrim(x, y);
		return ret;
	}
	
	/**
	 * 点击文本输入框
	 */
	public void onClickTextFiledConfrim(float pointX, float pointY) {
		// The press and the release must both fall inside the box. A press that starts outside and
		// ends inside does nothing.
		if (!Common.IsPointerDown(saveDownX, saveDownY, textFiledX,
				textFiledY, textFiledWidth, textFiledHeigh)) {
			return;
		}
		if (Common.IsPointerDown(pointX, pointY, textFiledX,
				textFiledY, textFiledWidth, textFiledHeigh)) {
			//触发自定义文本编辑框
			Intent recruitHero = new Intent(GameActivity.getInstance(), TextFeildEditActivity.class);
			GameActivity.getInstance().startActivity(recruitHero);
		}
	}
	
	/**
	 * 点击确认按钮
	 */
	public void onClickConfrim(float pointX, float pointY){
		if (!Common.IsPointerDown(saveDownX, saveDownY, confrimX,
				confrimY, confrimWidth, confrimHeigh)) {
			return;
		}
		if (Common.IsPointerDown(pointX, pointY, confrimX,
				confrimY, confrimWidth, confrimHeigh)) {
			if(selectListener != null){
				selectListener.onClickConfrim(this.getTextContext());
			}
		}
	}
	
	
}
