/*
 * Holds one menu entry's text, ids and icons, and loads its bitmaps and sprite on demand from
 * ResourcesPool. Each loader fills a field only while it is still null, so repeated calls reuse
 * what was already loaded.
 */
package com.uc.game.object;

import android.graphics.Bitmap;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;

public class ItemsMenu {
	public String info;// 帮助菜单的简介
	public int typeMenu; // 每个记载标题属于哪一个类型，一级菜单也根据此类型确定item下拉框数量
	public String titleName;// 菜单标题名称
	public int level;
	public int area;
	public String titleIcon; // 属于ID json文件的id
	public int[] itemValue; // 属于ID json文件的id
	public int[] itemIcon; // 属于ID json文件的id
	public Bitmap bitmapLock;
	public int isOnline;
	public String describe;
	public QSprite sprite;
	public Bitmap imgTitleIcon;
	public Bitmap[] imgItemIcon;

	public void initResItems() {

		if (imgTitleIcon == null) {
			imgTitleIcon = ResourcesPool.CreatBitmap("" + titleIcon, "prop");
		}

		if (imgItemIcon == null && itemIcon != null) {
			imgItemIcon = new Bitmap[itemIcon.length];
			for (int i = 0; i < itemIcon.length; i++) {
				// Negative ids are skipped, which leaves a null slot at that index so positions
				// still line up with itemIcon.
				if (itemIcon[i] >= 0) {
					imgItemIcon[i] = ResourcesPool.CreatBitmap("" + itemIcon[i],
							"prop");
				}
			}
		}
	}

	public void initResItemsFriends() {

		// Works like initResItems, except that the title icon comes from the heroheadicon group
		// instead of prop.
		if (imgTitleIcon == null) {
			imgTitleIcon = ResourcesPool.CreatBitmap("" + titleIcon,
					"heroheadicon");
		}

		if (imgItemIcon == null && itemIcon != null) {
			imgItemIcon = new Bitmap[itemIcon.length];
			for (int i = 0; i < itemIcon.length; i++) {
				if (itemIcon[i] >= 0) {
					imgItemIcon[i] = ResourcesPool.CreatBitmap("" + itemIcon[i],
							"prop");
				}
			}
		}
	}

	public void setAnimation(String spriteAnu, String[] spritePng) {
		// Once a sprite exists, later calls are ignored even when they pass different arguments.
		if (sprite == null) {
			sprite = ResourcesPool
					.CreatQsprite(0, spriteAnu, spritePng, "ui_menu");
			sprite.setAnimation(0);
		}
	}
}
