/*
 * A fixed-size button, 96 by 43 by default, whose pressed and unpressed looks are two sprite
 * frames pre-rendered into off-screen bitmaps, drawn with an optional background and centred text.
 * Each instance takes a new ID from a global counter at construction and passes it to the
 * listener. A release inside the rectangle, within 10 units of the last press recorded inside it,
 * counts as a tap. A tap switches to the pressed look and blocks further taps until updata has run
 * twelve times. Drawing happens only while the button is focused and visible.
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
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUI;

public class EffectButton extends CustomUI{

	private QSprite spriteEffect;
	private Bitmap spriteSelectBuffer; //精灵选中后的图片
	private Bitmap spriteUnSelectBuffer;//未被选中的时候的图片
	private Canvas spriteSelectCanvas;
	private Canvas spriteUnSelectCanvas;
	private Bitmap bgImg;
	private float localX;
	private float localY;
	private float buttonWidth;
	private float buttonHeigh;
	private int buttonID;
	private String btnText;
	private Paint paint;
	private boolean isPressDown;
	private ButtonListener listener;
	private int outTime;
	private final int maxTime = 10;
	private Rect rectFont = null;
	
	public EffectButton(){
		super();
		setFocus(true);
		// The pre-increment advances the shared counter by one for each construction, and the
		// button takes the new value.
		buttonID = ++VariableUtil.buttonCurrentMaxID;//每创建一个按钮，最大id号，加1
		rectFont = new Rect();
		initDefaultStyleButton();
	}

	public int getButtonID() {
		return buttonID;
	}

	/**
	 * Width and height are set before the sprite because the buffers take their size from them.
	 * The paint is set last, so the frames render while the paint is still null.
	 */
	private void initDefaultStyleButton() {
		//---------添加精灵的例子
		QSprite tempQSprite = null;
		if(tempQSprite == null){
			tempQSprite = ResourcesPool.CreatQsprite(5, "ui_effect_button", AnimationConfig.EFFECTBUTTON_BGSPRITE_ITEM_STRING_ARRAY, "ui_menu");
			tempQSprite.setAnimation(0);
		}
		this.setButtonWidth(96);
		this.setButtonHeigh(43);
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

	
	public EffectButton setButtonWidth(float buttonWidth) {
		this.buttonWidth = buttonWidth;
		return this;
	}	
	public EffectButton setButtonHeigh(float buttonHeigh) {
		this.buttonHeigh = buttonHeigh;
		return this;
	}
	
	/**
	 * A null sprite returns null and leaves the buffers and the field untouched.
	 */
	public EffectButton setSpriteEffect(QSprite spriteEffect) {
		if(spriteEffect==null)
			return null;
		try{
			
			// The buffers take the current width and height, truncated to int. Changing the size
			// later does not redraw them, so setSpriteEffect must be called again.
			spriteSelectBuffer = Bitmap.createBitmap((int)getButtonWidth(),(int)getButtonHeigh(), Bitmap.Config.ARGB_8888);
			spriteSelectCanvas = new Canvas(spriteSelectBuffer);
			// Frame 1 becomes the pressed look and frame 0 the unpressed one, and the sprite is
			// left on frame 0.
			spriteEffect.setFrame(1);
			spriteEffect.drawAnimation(spriteSelectCanvas, 0, 0, paint);
			
			spriteUnSelectBuffer = Bitmap.createBitmap((int)getButtonWidth(),(int)getButtonHeigh(), Bitmap.Config.ARGB_8888);
			spriteUnSelectCanvas = new Canvas(spriteUnSelectBuffer);
			spriteEffect.setFrame(0);
			spriteEffect.drawAnimation(spriteUnSelectCanvas, 0, 0, paint);
		}catch (Exception e) {
			e.printStackTrace();
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		this.spriteEffect = spriteEffect;
		return this;
	}
	
	public EffectButton setBgImg(Bitmap bgImg) {
		this.bgImg = bgImg;
		return this;
	}
	public EffectButton setLocalXY(float localX ,float localY) {
		this.localX = localX;
		this.localY = localY;
		return this;
	}
	public EffectButton setBtnText(String btnText) {
		this.btnText = btnText;
		return this;
	}
	
	@Override
	public void setFocus(boolean b) {
		super.setFocus(b);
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
	
	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		boolean result = super.onTouchEventMove(event, x, y); 
		if(getFocus() && !this.isVisible()){
		}
		return result;
	}
	
	/**
	 * Last press point that landed inside the button; both values start at 0.
	 */
	private float fFirstTouchX, fFirstTouchY;
	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean result = super.onTouchEventUp(event, x, y);
		if(getFocus() && this.isVisible()){
			//唤醒事件
			if(Common.fDisTwoPoints(x, y, fFirstTouchX, fFirstTouchY) < 10f && 
					x>=getLocalX() && x <=getLocalX()+getButtonWidth() 
					&&y>=getLocalY() && y <=getLocalY()+getButtonHeigh()
					){
				// isPressDown blocks a second tap until updata clears it.
				if(listener != null && !isPressDown){
					listener.buttonOnClickAction(buttonID);
					isPressDown = true;
					result = true;
				}
			}			
		}
		return result;
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		boolean result = super.onTouchEventDown(event, x, y);
		if(getFocus() && this.isVisible()){
			if(x>=getLocalX() && x <=getLocalX()+getButtonWidth() 
					&&y>=getLocalY() && y <=getLocalY()+getButtonHeigh()){
				fFirstTouchX = x;
				fFirstTouchY = y;
				result = true;
			}
		}
		return result;
	}

	/**
	 * Releases the sprite and drops the buffers, text and background, so drawSelf draws nothing
	 * afterwards. The listener and paint are kept.
	 */
	public void close(){
		if(spriteSelectBuffer!=null){
			spriteSelectBuffer.isRecycled();
			spriteSelectBuffer = null;
		}
		if(spriteUnSelectBuffer!=null){
			spriteUnSelectBuffer.isRecycled();
			spriteUnSelectBuffer = null;
		}
		if(spriteEffect!=null){
			spriteEffect.releaseMemory();
			spriteEffect = null;
		}
		spriteSelectCanvas = null;
		spriteUnSelectCanvas = null;
		btnText = null;
		bgImg = null;
		rectFont = null;
		System.gc();
	}
	
	@Override
	public void updata() {
		super.updata();
		// While pressed, outTime climbs from 0 to 11 over eleven calls. The twelfth call sees 11 >
		// 10 and resets, so the pressed look lasts twelve updates.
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
			// dx halves the spare width, and dy puts the baseline at the bottom of the vertically
			// centred text box, less 3. For example, 40 by 20 bounds in 96 by 43 give dx 28 and dy
			// 11.5 + 20 - 3 = 28.5.
			paint.getTextBounds(btnText, 0, btnText.length(), rectFont);
			float dx = (getButtonWidth()-rectFont.width()) / 2;
			float dy = (getButtonHeigh() - rectFont.height()) /2 + rectFont.height() -3;
			canvas.drawText(btnText,
					getLocalX()+dx, 
					getLocalY()+dy, 
					paint);
			
		}
	}


	
}
