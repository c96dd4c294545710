/*
 * Draws a semi-transparent rounded panel near the top-right corner showing the player's head icon,
 * level, city name and, when present, the arena score and win, loss and escape counts.
 * setPersonalInfo must run first, because draw paints nothing while rectSelf is null.
 * setPersonalInfo sizes the panel from the screen size and loads the icon from
 * GameView.cityIconID. If the icon is missing at draw time, draw loads one from
 * VariableUtil.headIcon instead. close recycles the icon and clears the rectangle, so the panel
 * stays hidden until setPersonalInfo runs again.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

/**
 * 游戏时显示个人信息
 * 
 */
public class GuiPersonalInfo extends CustomUI {

	/**
	 * Panel bounds in screen pixels; null means draw paints nothing.
	 */
	private RectF rectSelf;

	private int sizeTitle = 20;
	private int sizeContent = 16;
	private int sizeLevel = 12;
	Bitmap iconBitmap = null;
	private int iconHeight = 64;
	/**
	 * Base padding unit: the icon sits 2*5 = 10 px in from the left edge and 5 px down from the
	 * top.
	 */
	private int OffValue = 5;
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (rectSelf != null) {
			DrawBase.drawRoundRect(canvas, rectSelf, 5, 10, new int[]{0xff000000,0xfff5f5e9}, 200, true);
			float LocationX = rectSelf.left + OffValue * 2;
			if (iconBitmap != null) {
				canvas.drawBitmap(iconBitmap, LocationX, rectSelf.top + OffValue, null);
			}else{
				iconBitmap = ResourcesPool.CreatBitmap(5, "" + VariableUtil.headIcon ,"heroheadicon");
				if (iconBitmap != null) {
					canvas.drawBitmap(iconBitmap, LocationX, rectSelf.top + OffValue, null);
				}
			}
			if (Param.getInstance().arenaSelf != null) {
				String level = "等级：" + GameView.cityLvl;
				// OffValue / 2 is integer division, so 5 / 2 = 2 and levelY is top + 2. The level
				// text is then drawn at levelY + iconHeight, just under the 64 px icon.
				float levelY = rectSelf.top + OffValue / 2; 
				DrawBase.drawText(canvas, level, LocationX + 6, levelY + iconHeight, sizeLevel, 0xFF0000FF, 5);
				// The city name starts past the icon plus a gap: LocationX + 64 + 10.
				float txtX = LocationX + iconHeight + 2 * OffValue;
				float txtY = rectSelf.top;
				// With the 400 px panel built by setPersonalInfo this gives 400 - 64 - 30 = 306
				// px.
				float maxWidth = rectSelf.width() - iconHeight - 6 * OffValue; //字符换行最大宽度
				DrawBase.drawWordRightToLeft(canvas,GameView.cityName,txtX, txtY + OffValue, maxWidth, 0xFF8B4500, sizeTitle , true);
				// The size is set before DrawBase.getHeight() is read for contentY below, so the
				// first stats row is offset by that height.
				DrawBase.setTextSize(sizeTitle);

				int color_black = 0xFF444444;
				int color_green = 0xFF59B73B;
				int color_win = 0xFFBF2644;
				String integration = "积分:" ;
				String win = "胜利:" ;
				String lost = "失败:" ;
				String escape = "逃跑:" ;
				float contentY = rectSelf.top + OffValue * 2 + DrawBase.getHeight();
				// The stats rows shift a further iconHeight right, to LocationX + 2*64 + 10.
				txtX = txtX + iconHeight;
				DrawBase.drawText(canvas, integration, txtX, contentY, sizeContent, color_black, 5);
				// widthPer is the running x offset along the row; each label or value adds its
				// measured width plus a 5 px gap.
				int widthPer = DrawBase.stringWidth(integration) + OffValue;
				DrawBase.drawText(canvas, Param.getInstance().arenaSelf.score + "", txtX + widthPer, contentY, sizeContent, color_green, 5);
				widthPer = widthPer + DrawBase.stringWidth(Param.getInstance().arenaSelf.score + "") + OffValue;
				
				DrawBase.drawText(canvas, win, txtX + widthPer, contentY, sizeContent, color_black, 5);
				widthPer = widthPer + DrawBase.stringWidth(win) + OffValue;
				DrawBase.drawText(canvas, Param.getInstance().arenaSelf.winTime + "", txtX + widthPer, contentY, sizeContent, color_win, 5);
				
				// The second row sits one text height plus 5 px below the first.
				contentY = contentY + (DrawBase.getHeight() + OffValue);
				DrawBase.drawText(canvas, lost, txtX, contentY, sizeContent, color_black, 5);
				// widthPer restarts here, so loss and escape line up from the same left edge as
				// score and win.
				widthPer = DrawBase.stringWidth(lost) + OffValue;
				DrawBase.drawText(canvas, Param.getInstance().arenaSelf.lostTime+"", txtX + widthPer, contentY, sizeContent, color_win, 5);
				widthPer = widthPer +  DrawBase.stringWidth(Param.getInstance().arenaSelf.lostTime+"") + OffValue;
				DrawBase.drawText(canvas, escape, txtX + widthPer, contentY, sizeContent, color_black, 5);
				widthPer += DrawBase.stringWidth(escape) + OffValue;
				DrawBase.drawText(canvas, Param.getInstance().arenaSelf.escapeTime + "", txtX + widthPer, contentY, sizeContent, color_green, 5);
			}
			
		}
	}
	
	@Override
	public void close() {
		if (iconBitmap != null && !iconBitmap.isRecycled()) {
			iconBitmap.recycle();
			iconBitmap = null;
		}
		rectSelf = null;
		System.gc();
	}
	
	/**
	 * 设置个人基本信息
	 */
	public void setPersonalInfo() {
		// For example, a 480 px tall screen gives a bottom of 480 - 400 + 6 = 86.
		float btm = (float) (VariableUtil.screenHeight - 400 + 6);
		// The panel is 400 px wide, ends 5 px from the right edge and starts 2 px from the top.
		rectSelf = new RectF(VariableUtil.screenWidth - 405, 2, VariableUtil.screenWidth -5, btm);
		iconBitmap = ResourcesPool.CreatBitmap(5, "" + GameView.cityIconID ,"heroheadicon");
	}
	
}
