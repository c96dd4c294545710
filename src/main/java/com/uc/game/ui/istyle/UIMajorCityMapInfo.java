/*
 * A panel with no content: drawing does nothing, and close only requests garbage collection.
 */
package com.uc.game.ui.istyle;

import android.graphics.Canvas;

import com.uc.game.ui.custom.CustomUI;

/**
 * UI-据点-地图信息
 */
public class UIMajorCityMapInfo extends CustomUI {

	@Override
	public void draw(Canvas canvas) {
	}
	
	@Override
	public void close() {
		
		System.gc();
	}

}
