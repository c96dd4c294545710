/*
 * Shows a fixed-size popup with a hero's name, level, portrait and current HP, attack and defence
 * over a sprite background, centred on the screen. setHeroInfo turns the hero's values into
 * strings, setLayoutParams computes the popup and close rectangles, and draw and onTouchEventUp
 * use those rectangles, so setLayoutParams must run before either. A tap whose press and release
 * are under 10 pixels apart and lands in the 50 x 50 top-right corner calls the ButtonListener
 * with 0. Every touch handler returns true.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.object.role.Hero;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

public class GuiSingleHeroSeeInfo extends CustomUI
{

	// 名字，等级
	private String[]	heroInfo;
	// 头像ICON
	private Bitmap		bitmapTitleIcon;
	// 三项属性  血量，攻击力，防御力
	private String[]	strHpAtkDef;

	// 背景BG
	private RectF		rectSelf;
	private QSprite		bgQSprite;
	// 关闭
	private RectF		closeRect;
	private float		saveDownX, saveDownY;

	private int			sizeTitle	= 25, sizeContent = 20;

	/**
	 * Popup size in pixels, used both for centring and for placing the text rows.
	 */
	private int			bgHeight	= 172 + 83;
	private int			bgWidth		= 189;

	private ButtonListener	closeListener;

	public GuiSingleHeroSeeInfo(Hero hero)
	{
		bgQSprite = ResourcesPool.CreatQsprite(5, "ui_heroSingleSeeInfo", AnimationConfig.HEROSINGELSEEINFO_SPRITE_PNG_ARRAY, "ui_menu");
		bgQSprite.setAnimation(0);

		setHeroInfo(hero);
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		// 绘制背景
		if (bgQSprite != null)
		{
			bgQSprite.drawAnimation(canvas, rectSelf.left, rectSelf.top);
		}

		// 绘制英雄信息（姓名,级别）
		if (heroInfo != null)
		{
			DrawBase.setTextSize(sizeTitle);
			// The subtraction binds before >> 1, so the name is centred in the 189-pixel width,
			// then moved 5 left: an 89-pixel name gives left + 50 - 5 = left + 45. The y centres
			// the text height in the top 38 pixels.
			float titleX = rectSelf.left + (bgWidth - DrawBase.stringWidth(heroInfo[0]) >> 1) - 5, titleY = rectSelf.top + (38 - DrawBase.getHeight() >> 1);
			DrawBase.drawText(canvas, heroInfo[0], titleX, titleY, sizeTitle, 0xfffcf143, 5);

			DrawBase.setTextSize(sizeContent);
			float levelX = rectSelf.left + (bgWidth - DrawBase.stringWidth(heroInfo[1]) >> 1) - 5;
			DrawBase.drawText(canvas, heroInfo[1], levelX, rectSelf.top + 132, sizeContent, 0xfffcf143, 5);
		}

		// 绘制英雄头像
		if (bitmapTitleIcon != null)
		{
			DrawBase.drawBitmap(canvas, bitmapTitleIcon, (int) (rectSelf.left + 66), (int) (rectSelf.top + 55), 4);
		}

		// 绘制血量 / 攻击力 / 防御力
		if (strHpAtkDef != null)
		{
			// bgWidth / 2 is integer division, giving 94; the three values sit 25 pixels apart
			// starting at top + 184.
			float strX = rectSelf.left + bgWidth / 2;
			float offValue = 25;
			DrawBase.drawText(canvas, strHpAtkDef[0], strX, rectSelf.top + 184, sizeContent, 0xfffcf143, 5);
			DrawBase.drawText(canvas, strHpAtkDef[1], strX, rectSelf.top + 184 + offValue, sizeContent, 0xfffcf143, 5);
			DrawBase.drawText(canvas, strHpAtkDef[2], strX, rectSelf.top + 184 + 2 * offValue, sizeContent, 0xfffcf143, 5);
		}

	}

	// 设置英雄信息
	public void setHeroInfo(Hero hero)
	{
		if (hero != null)
		{
			// A null hero leaves the previous strings and icon untouched; the arrays are reused,
			// so a later call overwrites them in place.
			bitmapTitleIcon = ResourcesPool.CreatBitmap(5, "" + hero.rolePro.getIonID(), "prop");

			// 血量/攻击力/防御力
			if (strHpAtkDef == null)
			{
				strHpAtkDef = new String[3];
			}
			strHpAtkDef[0] = "" + hero.rolePro.getCurrentHP();
			strHpAtkDef[1] = "" + hero.rolePro.getAtk();
			strHpAtkDef[2] = "" + hero.rolePro.getDef();

			// 名字/ 等级
			if (heroInfo == null)
				heroInfo = new String[2];

			heroInfo[0] = hero.rolePro.getNickname();
			heroInfo[1] = hero.rolePro.getLevel() + " 级";
		}
	}

	public void setLayoutParams(float x, float y)
	{
		// x and y are ignored and the popup is always centred: a screen 800 wide gives (800 - 189)
		// >> 1 = 305.
		float left = (VariableUtil.screenWidth - bgWidth) >> 1;
		float top = (VariableUtil.screenHeight - bgHeight) >> 1;
		rectSelf = new RectF(left, top, left + bgWidth, top + bgHeight);

		// The close hit area is the 50 x 50 square in the popup's top-right corner.
		closeRect = new RectF(rectSelf.right - 50, rectSelf.top, rectSelf.right, rectSelf.top + 50);
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY)
	{

		saveDownX = mouseX;
		saveDownY = mouseY;
		// Returning true claims the event for this popup.
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY)
	{
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY)
	{
		// Straight-line distance between press and release must be under 10 pixels to count as a
		// tap.
		if (Common.fDisTwoPoints(saveDownX, saveDownY, mouseX, mouseY) < 10)
		{
			// 点击了关闭选项卡
			if (closeRect.contains(mouseX, mouseY))
			{
				if (closeListener != null)
				{
					closeListener.buttonOnClickAction(0);
				}
			}
		}
		return true;
	}

	@Override
	public void close()
	{
		if (bgQSprite != null)
		{
			bgQSprite.releaseMemory();
			bgQSprite = null;
		}

		// The portrait is recycled only if it still holds pixels, and the field is then nulled so
		// draw skips it.
		if (bitmapTitleIcon != null && !bitmapTitleIcon.isRecycled())
		{
			bitmapTitleIcon.recycle();
			bitmapTitleIcon = null;
		}

		strHpAtkDef = null;

		closeRect = null;
		rectSelf = null;
		closeListener = null;

		System.gc();
	}

	public void setButtonListener(ButtonListener l)
	{
		closeListener = l;
	}

}
