/*
 * Draws a 108 by 38 button from two sprite frames pre-rendered into bitmaps, with an optional
 * background and centred text, and calls a listener on tap. The ID reported is the type byte given
 * to the constructor. Frame 0 is the pressed look and frame 1 the unpressed one, and the pressed
 * look lasts seven updates. While focused and visible, it returns true for every down and move
 * event, wherever it lands.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUI;

/**
 * 提示界面的按钮类
 *
 */
public class EffectButtonTips extends CustomUI{

	private QSprite spriteEffect;
	private Bitmap spriteSelectBuffer; //精灵选中后的图片
	private Bitmap spriteUnSelectBuffer;//未被选中的时候的图片
	private Canvas spriteSelectCanvas;
	private Bitmap bgImg;
	private float localX;
	private float localY;
	private float buttonWidth;
	private float buttonHeigh;
	private int btnType; //按钮的类型
	private String btnText;
	private Paint paint;
	private boolean isPressDown;
	private ButtonListener listener;
	private int outTime;
	private final int maxTime = 5;
	private Canvas spriteUnSelectCanvas;
	private Rect rectFont = null;
	
	/**
	 * The type byte is widened to int and serves as the ID given to the listener.
	 */
	public EffectButtonTips(byte buttontype){
		super();
		setFocus(true);
		btnType = buttontype;
		rectFont = new Rect();
		initDefaultStyleButton();
	}

	public int getButtonID() {
		return btnType;
	}

	/**
	 * Size is set before the sprite so the buffers get 108 by 38. The paint is set afterwards, so
	 * the frames render with a null paint.
	 */
	private void initDefaultStyleButton() {
		//---------添加精灵的例子
		QSprite tempQSprite = null;
		if(tempQSprite == null){
			tempQSprite = ResourcesPool.CreatQsprite(5, "tipsButton", AnimationConfig.UI_SYSTEM_TIPS_BUTTON_PNG_ARRAY, "ui_menu");
			tempQSprite.setAnimation(0);
		}
		this.setButtonWidth(108);
		this.setButtonHeigh(38);
		this.setSpriteEffect(tempQSprite);
		//----------------------------
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true);
		tempPaint.setColor(0xff8B1A1A);
		tempPaint.setTextSize(20);
		tempPaint.setStyle(Paint.Style.FILL);
		tempPaint.setStrokeWidth(3);
		this.setPaint(tempPaint);
	}

	public float getButtonWidth() {
		return buttonWidth;
	}
	public float getButtonHeigh() {
		return buttonHeigh;
	}
	public QSprite getSpriteEffect() {
		return spriteEffect;
	}
	public Bitmap getBgImg() {
		return bgImg;
	}
	public float getLocalX() {
		return localX;
	}
	public float getLocalY() {
		return localY;
	}
	public String getBtnText() {
		return btnText;
	}

	
	public EffectButtonTips setButtonWidth(float buttonWidth) {
		this.buttonWidth = buttonWidth;
		return this;
	}	
	public EffectButtonTips setButtonHeigh(float buttonHeigh) {
		this.buttonHeigh = buttonHeigh;
		return this;
	}
	
	/**
	 * A null sprite throws inside the try once the first buffer exists. The catch prints it and
	 * the field ends null, so drawSelf skips both buffers.
	 */
	public EffectButtonTips setSpriteEffect(QSprite spriteEffect) {
		try{
			spriteSelectBuffer = Bitmap.createBitmap((int)getButtonWidth(),(int)getButtonHeigh(), Bitmap.Config.ARGB_8888);
			spriteSelectCanvas = new Canvas(spriteSelectBuffer);
			// Reverse of EffectButton: frame 0 feeds the pressed buffer and frame 1 the unpressed
			// one, and the sprite ends on frame 1.
			spriteEffect.setFrame(0);
			
			spriteEffect.drawAnimation(spriteSelectCanvas, 0, 0, paint);
			
			spriteUnSelectBuffer = Bitmap.createBitmap((int)getButtonWidth(),(int)getButtonHeigh(), Bitmap.Config.ARGB_8888);
			spriteUnSelectCanvas = new Canvas(spriteUnSelectBuffer);
			spriteEffect.setFrame(1);
			spriteEffect.drawAnimation(spriteUnSelectCanvas, 0, 0, paint);
		}catch (Exception e) {
			e.printStackTrace();
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		this.spriteEffect = spriteEffect;
		return this;
	}
	
	public EffectButtonTips setBgImg(Bitmap bgImg) {
		this.bgImg = bgImg;
		return this;
	}
	public EffectButtonTips setLocalXY(float localX ,float localY) {
		this.localX = localX;
		this.localY = localY;
		return this;
	}
	public EffectButtonTips setBtnText(String btnText) {
		this.btnText = btnText;
		return this;
	}
	

		
	public void addOnClickListener(ButtonListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void draw(Canvas canvas) {
		if(getFocus() && this.isVisible()){
			drawSelf(canvas);
		}
	}
	private float saveDownX;
	private float saveDownY;
	/**
	 * Records a press anywhere on screen and returns true, so the 10-unit test on release always
	 * compares with the latest press.
	 */
	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		boolean result = super.onTouchEventDown(event, x, y);
		if(getFocus() && this.isVisible()){
			saveDownX = x;
			saveDownY = y;
			result = true;
		}
		return result;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		boolean result = super.onTouchEventMove(event, x, y); 
		// 可见且有焦点时吞掉移动事件
		if(getFocus() && this.isVisible()){
			result = true;
		}
		return result;
	}
	
	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean result = super.onTouchEventUp(event, x, y);
		if(getFocus() && this.isVisible()){
			//唤醒事件
			if(Common.fDisTwoPoints(saveDownX, saveDownY, x, y) < 10f && 
					x>=getLocalX() && x <=getLocalX()+getButtonWidth() 
					&&y>=getLocalY() && y <=getLocalY()+getButtonHeigh()
					){
				if(listener != null && !isPressDown){
					listener.buttonOnClickAction(btnType);
					isPressDown = true;
					result = true;
				}
			}
		}
		return result;
	}


	/**
	 * Also drops the listener and paint. The text is kept, so drawing after close would call into
	 * a null paint; the button must not be drawn again.
	 */
	public void close(){
		if(spriteEffect!=null){
			spriteEffect.releaseMemory();
			spriteEffect = null;
		}
		if(spriteSelectBuffer!=null&&!spriteSelectBuffer.isRecycled()){
			spriteSelectBuffer = null;
		}
		if(spriteUnSelectBuffer!=null&&!spriteUnSelectBuffer.isRecycled()){
			spriteUnSelectBuffer = null;
		}
		spriteSelectCanvas = null;
		if(bgImg!=null&&!bgImg.isRecycled()){
			bgImg = null;
		}
		listener = null;
		paint = null;
		rectFont = null;
		System.gc();
	}
	
	@Override
	public void updata() {
		super.updata();
		// With maxTime 5, outTime climbs from 0 to 6 over six calls and the seventh call resets
		// it, so the pressed look lasts seven updates.
		if(spriteEffect!=null && isPressDown ){
			if(outTime>maxTime){
				outTime = 0;
				isPressDown = false;
			}else{
				outTime ++;
			}
		}
	}
	
	public Paint getPaint() {
		return paint;
	}
	public void setPaint(Paint paint) {
		this.paint = paint;
	}
	
	/*
	 * 将本对象中的成员变量所代表的对象按设置好的样式绘制到canvas中
	 */
	public void drawSelf(Canvas canvas) {
		// Repeats the focus and visibility check so that direct calls are guarded as well.
		if(getFocus() && this.isVisible()){
			if(getBgImg()!=null){
				canvas.drawBitmap(getBgImg(), getLocalX(), getLocalY(), paint);
			}
			if(spriteEffect!=null){
				if(isPressDown){
					if(spriteSelectBuffer!=null){
						canvas.drawBitmap(spriteSelectBuffer, getLocalX(), getLocalY(), paint);
					}
				}else{
					if(spriteUnSelectBuffer!=null){
						canvas.drawBitmap(spriteUnSelectBuffer, getLocalX(), getLocalY(), paint);
					}
				}
			}
			if(btnText!=null){
				// Uses the same centring as EffectButton. For example, 40 by 20 bounds in 108 by
				// 38 give dx 34 and dy 9 + 20 - 3 = 26.
				paint.getTextBounds(btnText, 0, btnText.length(), rectFont);
				float dx = (getButtonWidth()-rectFont.width()) / 2;
				float dy = (getButtonHeigh() - rectFont.height()) /2 + rectFont.height() -3;
				canvas.drawText(
						btnText,
						getLocalX()+dx, 
						getLocalY()+dy, 
						paint);
			}
		}
	}
}
