/*
 * Contract for custom UI pieces: a per-frame update, drawing onto a Canvas, and touch handlers
 * that receive the MotionEvent with its x and y and return a boolean.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface BaseInterface {
public void updata();
public void draw(Canvas canvas);
public void onTouch();
public boolean onTouchEventDown ( MotionEvent e, float x, float y );
public boolean onTouchEventUp   ( MotionEvent e, float x, float y );
public boolean onTouchEventMove ( MotionEvent e, float x, float y );
public boolean onTouchEventPointerDown ( MotionEvent e, float x, float y );
}
