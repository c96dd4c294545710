/*
 * Wraps a single GuiTwoDialogMenu component in a ParentWindow. The menu's state is set to 1 by
 * default or to the value passed to the second constructor. The touch overrides only return true
 * and do not call the parent's handlers. Closing removes the window with id 29 from the Windows
 * registry.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.uc.game.ui.istyle.GuiTwoDialogMenu;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

public class TwoDialogUIWindow extends ParentWindow {
    public TwoDialogUIWindow(byte idWindow) {
        super(idWindow);
        GuiTwoDialogMenu guiTop = new GuiTwoDialogMenu();
        guiTop.setState((byte) 1);
        // The menu is registered as a component, so the parent window handles it instead of this
        // class keeping a reference.
        addComponentUI(guiTop);
    }
    public TwoDialogUIWindow(byte idWindow,byte state) {
        super(idWindow);
        GuiTwoDialogMenu guiTop = new GuiTwoDialogMenu();
        guiTop.setState(state);
        addComponentUI(guiTop);
    }
    public boolean paint(Canvas canvas) {
        return false;
    }
    public int getResourceCount() {
        return 0;
    }
    public boolean loadResource(int resourceId) {
        return true;
    }
    public void onClick() {
    }
    public void ready() {
        setCurrentFrameShowWindow(true);
    }

    @Override
    public boolean onTouchEventDown(MotionEvent event, float x, float y) {
        // Returns true without calling super or doing any other work.
        return true;
    }

    @Override
    public boolean onTouchEventMove(MotionEvent event, float x, float y) {
        return true;
    }

    @Override
    public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
        return true;
    }

    @Override
    public boolean onTouchEventUp(MotionEvent event, float x, float y) {
        return true;
    }

    @Override
    public void close() {
        // Removes id 29 no matter which idWindow was passed to the constructor.
        Windows.getInstance().removeWindows(29);
    }
    @Override
    public void hideWindow() {

    }

    @Override
    public void showWindow() {

    }
}
