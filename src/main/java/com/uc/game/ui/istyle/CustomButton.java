/*
 * A tappable button drawn at a Vec2 location from an optional background bitmap, an icon (a bitmap
 * or an animated QSprite), optional text and a translucent cooldown bar taken from a SkillEffect.
 * The background size, or the icon size when there is no background, sets the layout and the hit
 * rectangle. Each frame, updata slides the button sideways while moveLR is on and back when it is
 * off, and drawSelf adds that offset to the background, icon and text. A release within 10 units
 * of the press and inside the rectangle calls the listener. Drawing and tap detection are skipped
 * while focus is off.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.uc.animation.QSprite;
import com.uc.game.object.SkillEffect;
import com.uc.game.tool.Common;
import com.uc.game.tool.Vec2;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

public class CustomButton extends CustomUI{
	private String btnText;     //按钮的文字
	private int textSize = 20;
	
	private Bitmap icon;        //按钮的图标
	private float icon_width;   //按钮的图标的宽
	private float icon_heigh;   //按钮的图标的高
	
	private QSprite iconSprite;
	private Bitmap buttonBack;  //按钮的背景
	private float buttonBack_Width; //按钮的背景的宽
	private float buttonBack_Height; //按钮的背景的高
	
	private Paint paint;        //制定字体样式
	private ButtonListener listener; //按钮的监听器
	private Vec2 location;      //按钮在屏幕上的位置,默认左上角为按钮的位置
	
	private SkillEffect skillEffect;  //技能按钮的 效果
	private int IconID;
	private boolean moveLR;
	private boolean moveUD;
	private int moveX;
	private int MoveY;
	
	/**
	 * Starts with focus on and no slide offset, so the button draws in place at once.
	 */
	public CustomButton(){
		paint = new Paint();
		moveX = 0;
		MoveY = 0;
		setFocus(true);
	}
	
	public CustomButton(String str){
		setBtnText(str);
		this.paint = new Paint();
	}
	
	public boolean isMoveLR() {
		return moveLR;
	}

	/**
	 * Toggles rather than sets, so each call reverses the slide direction that updata applies.
	 */
	public void setMoveLR() {
		this.moveLR = !moveLR;
	}

	public boolean isMoveUD() {
		return moveUD;
	}

	public void setMoveUD() {
		this.moveUD = !moveUD;
	}

	public int getBgImgID() {
		return IconID;
	}

	public void setBgImgID(int bgImgID) {
		IconID = bgImgID;
	}

	public SkillEffect getSkillEffect() {
		return skillEffect;
	}

	public void setSkillEffect(SkillEffect skillEffect) {
		this.skillEffect = skillEffect;
	}

	public void draw(Canvas canvas){
		if(getFocus()){
			super.draw(canvas);
			drawSelf(canvas);
		}
	}
	
	/**
	 * Press point, recorded on a focused down and compared with the release point to tell a tap
	 * from a drag.
	 */
	private float fFirstTouchX, fFirstTouchY;
	public boolean onTouchEventDown(MotionEvent event,float x,float y) {
		boolean result = super.onTouchEventDown(event, x, y);
		if(getFocus()){
			fFirstTouchX = x;
			fFirstTouchY = y;
		}
		return result;
	}
	public boolean onTouchEventUp(MotionEvent event,float x,float y) {
		boolean result = super.onTouchEventUp(event, x, y);
		if(getFocus() && location != null){
			if(Common.fDisTwoPoints(fFirstTouchX, fFirstTouchY, x, y) < 10f && 
					Common.IsPointerDown(x, y, location.x, location.y, buttonBack_Width, buttonBack_Height)){
				if(listener != null){
					// The listener always receives 1 here, so a listener shared by several of
					// these buttons cannot tell them apart by the argument.
					listener.buttonOnClickAction(1);
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * The button must not be drawn afterwards while it still has text, because the text branch
	 * calls methods on the paint, which is now null.
	 */
	public void close(){
		if(icon!=null&&!icon.isRecycled()){
			icon = null;
		}
		if(buttonBack!=null&&!buttonBack.isRecycled()){
			buttonBack = null;
		}
		buttonBack = null;
		listener = null;
		paint = null;
		skillEffect = null;
		System.gc();
	}
	
	@Override
	public void updata() {
		// With no background, the icon size stands in, so the slide limit, hit test and layout
		// follow the icon.
		if(buttonBack == null){
			buttonBack_Width = icon_width;
			buttonBack_Height = icon_heigh;
		}
		// Moves 8 units per call toward three background widths and clamps there. For example,
		// width 78 gives a limit of 234: 29 steps reach 232, and the 30th step clamps 240 to 234.
		if(moveLR){
			moveX +=8;
			if(moveX >= buttonBack_Width *3){
				moveX = (int)(buttonBack_Width *3);
			}
		}else{
			moveX -=8;
			if(moveX <= 0){
				moveX = 0;
			}
		}
	}
	
	public Vec2 getLocation() {
		return location;
	}
	public void setLocation(Vec2 location) {
		this.location = location;
	}
	public Paint getPaint() {
		return paint;
	}
	public void setPaint(Paint paint) {
		this.paint = paint;
	}
	public String getBtnText() {
		return btnText;
	}
	public void setBtnText(String str) {
		this.btnText = str;
	}
	public Bitmap getIcon() {
		return icon;
	}
	
	/**
	 * The sprite must not be null, and its size is not read, so a fixed 78 by 78 icon size is used
	 * for layout and the cooldown bar.
	 */
	public void setIconSprite(QSprite Sprite){
		iconSprite = Sprite;
		iconSprite.setAnimation(0);
		icon_width = 78;
		icon_heigh = 78;
	}
	
	public void setIcon(Bitmap icon) {
		this.icon = icon;
		icon_width = this.icon.getWidth();
		icon_heigh = this.icon.getHeight();
	}
	public Bitmap getButtonBack() {
		return buttonBack;
	}
	public void setButtonBack(Bitmap buttonBack) {
		this.buttonBack = buttonBack;
		if(buttonBack != null){
			buttonBack_Width = this.buttonBack.getWidth();
			buttonBack_Height = this.buttonBack.getHeight();
		} else {
			buttonBack_Width = 78f;
			buttonBack_Height = 78f;			
		}
	}
	public float getWidth(){
		return buttonBack_Width;
	}
	public float getHeight(){
		return buttonBack_Height;
	}
	public ButtonListener getListener() {
		return listener;
	}
	public void addOnClickListener(ButtonListener listener) {
		this.listener = listener;
	}
	
	public int row;
	public int defaultRow;
	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}
	
	public void setDefaultRow(int row){
		defaultRow = row;
	}
	
	/*
	 * 将本对象中的成员变量所代表的对象按设置好的样式绘制到canvas中
	 */
	public void drawSelf(Canvas canvas) {
		if (null == location ||!getFocus())
			return ;
		if(buttonBack != null){
			canvas.drawBitmap(buttonBack,
					location.x + moveX,
					location.y + MoveY,
					paint);
		}
		// The sprite is given the background's centre point, while a bitmap icon is offset by half
		// its own size so that its centre lands there.
		if(iconSprite!=null){
			iconSprite.drawAnimation(canvas,
					location.x + moveX + buttonBack_Width / 2,
					location.y + MoveY + buttonBack_Height / 2,
					paint);
		}else{
			if(icon != null){
				 
				canvas.drawBitmap(icon,
						location.x + moveX + buttonBack_Width / 2- icon_width / 2,
						location.y + MoveY + buttonBack_Height / 2- icon_heigh / 2,
						paint);
			}
		}
		// Places the text near the lower right. For example, height 78 and size 20 put it 78 - 40
		// + 4 = 42 below the top.
		if(btnText != null){
			paint.setColor(0xffffffff);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			DrawBase.drawText(canvas,btnText,
					location.x + moveX + buttonBack_Width-4f,
					location.y + MoveY + buttonBack_Height -textSize*2+4f,
					textSize, 0xffffffff, 9);
		}

		// The bar height is the icon height times the remaining millis over the full cooldown, for
		// example 78 × 1500 / 3000 = 39. The bottom edge works out to rectY plus that height, and
		// a zero full cooldown makes the height infinite or NaN.
		if(getSkillEffect()!=null&&getSkillEffect().CDTime!=null){
			float CDTimeMax = getSkillEffect().getMagicCd();
			float y  = icon_heigh*getSkillEffect().CDTime.getSurplusMillis()/CDTimeMax;
			float rectX = location.x + buttonBack_Width / 2- icon_width / 2-3f;;
			float rectY = location.y + buttonBack_Height / 2- icon_heigh / 2-4f;;
			float rectW = icon_width+6f;
			float rectH = icon_heigh +8f;
			canvas.save();
			paint.setColor(0xff646464);
			paint.setStyle(Paint.Style.FILL);
			// setColor also sets alpha from the colour's top byte, so the alpha of 200 must come
			// after it.
			paint.setAlpha(200);
			canvas.drawRect(rectX, rectY, rectX+rectW, rectY+rectH-(rectH-y), paint);
			canvas.restore();
		}
	}


	
	
}
