/*
 * A white popup box drawn from a sprite frame at (px, py), with icons and multi-line text blocks
 * laid out by rectangles relative to that anchor. Callers add content through setText, addTextInfo
 * or addIconInfo, and buttons through setUiPopRectWhiteButton. Visibility depends on having text:
 * setVisible will not show the box without a text block, and it clears the buttons on every call.
 * On touch release it stores 1000 in keyIndex for a close-box hit and the tapped button's index in
 * confirmKeyIndex. If the box has focus it then discards its text and hides, so it must be
 * refilled before it can be shown again.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

import java.util.ArrayList;
import java.util.List;

public class UIPopRectWhite extends CustomUI {

    private QSprite popSprite = null;// 大框

    private Bitmap bg = null; // 中间图片
    private int itemId = 0; // 中间图片对应的物品id

    /**
     * An opaque tag set and read by callers; nothing in this class branches on it.
     */
    private int type = 0;

    /**
     * Null until the first addTextInfo call. getTextInfoSize treats null and empty the same way,
     * and that count decides whether the box may be visible.
     */
    private List<TEXT_INFO> textInfoList = null;
    private List<ICON_INFO> iconInfoList = null;
    /**
     * Parallel to buttonStrRect: label i belongs to rectangle i, and i is the value reported
     * through confirmKeyIndex.
     */
    private List<String> buttonStr = null; // 按钮名
    private List<RectF> buttonStrRect = null; // 按钮的范围

    private Paint paint = null;
    private RectF rectClose = null;
    private RectF rectConfirm = null;
    private RectF rectCancel = null;

    private int keyIndex = -1; // 1000 关闭
    /**
     * Not reset on touch release, so it keeps the last tapped button index until
     * setConfirmKeyIndex changes it.
     */
    private int confirmKeyIndex = -1; // 被点击按钮的序号

    private int saveDownX;
    private int saveDownY;

    public UIPopRectWhite() {
        super();
        if (popSprite == null) {
            popSprite = ResourcesPool.CreatQsprite(5,
                    "ui_pop_rect_white",
                    AnimationConfig.GUIROLEINFO_POPRECTWHITE_STRING_ARRAY, "ui_menu");
            popSprite.setAnimation(0);
        }
        if (paint == null) {
            paint = new Paint();
        }
        // The default constructor starts keyIndex at 0, while the bitmap constructor leaves it at
        // -1.
        keyIndex = 0;
    }

    public UIPopRectWhite(Bitmap bitmap, List<String> text) {
        super();
        if (bitmap != null) {
            bg = bitmap;
        }

        if (popSprite == null) {
            popSprite = ResourcesPool.CreatQsprite(5,
                    "ui_pop_rect_white",
                    AnimationConfig.GUIROLEINFO_POPRECTWHITE_STRING_ARRAY, "ui_menu");
            popSprite.setAnimation(0);
        }
        // Every setText call appends a new block rather than replacing the old one, so repeated
        // calls stack blocks.
        setText(text);
        if (paint == null) {
            paint = new Paint();
        }

    }

    public void close() {
        if (popSprite != null) {
            popSprite.releaseMemory();
        }
        // The bitmap given to the constructor or to setIcon is recycled here, so the caller must
        // not draw it afterwards.
        if (bg != null) {
            if (!bg.isRecycled()) {
                bg.recycle();
                bg = null;
            }
        }
        System.gc();
    }

    public void setItemId(int id) {
        this.itemId = id;
    }

    public int getItemId() {
        return this.itemId;
    }

    public void setType(int t) {
        this.type = t;
    }

    public int getType() {
        return this.type;
    }

    public void setIcon(Bitmap bitmap) {
        this.bg = bitmap;
    }

    public void setText(List<String> strList) {

        // -- 布局

        int color;
        int size;
        RectF rect;

        color = 0xff000000;
        size = 20;
        // Layout is black 20px text with anchor 17, which draw centres horizontally on this
        // rectangle.
        rect = Common.initRectF(-250, -210, 494, 198);
        addTextInfo(strList, color, size, rect, 17);
    }

    /**
     * Counts text blocks, not lines; a single block holding three lines returns 1.
     */
    public int getTextInfoSize() {
        int ret = 0;
        if (textInfoList != null) {
            if (!textInfoList.isEmpty()) {
                ret = textInfoList.size();
            }
        }
        return ret;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it appear
     * on the next draw.
     */
    public void addTextInfo(List<String> text, int color, int textSize, RectF rect, int anchor) {
        if (this.textInfoList == null) {
            this.textInfoList = new ArrayList<TEXT_INFO>();
        }
        TEXT_INFO textInfo = new TEXT_INFO();
        textInfo.text = text;
        textInfo.color = color;
        textInfo.textSize = textSize;
        textInfo.rect = rect;
        textInfo.anchor = anchor;
        textInfoList.add(textInfo);
    }

    public void addIconInfo(Bitmap icon, RectF rect) {
        if (this.iconInfoList == null) {
            this.iconInfoList = new ArrayList<ICON_INFO>();
        }
        ICON_INFO textInfo = new ICON_INFO();
        textInfo.icon = icon;
        textInfo.rect = rect;
        iconInfoList.add(textInfo);
    }

    public void setButtonStr(String str) {
        if (buttonStr == null) {
            buttonStr = new ArrayList<String>();
        }
        buttonStr.add(str);
    }

    public void setButtonStrRect(RectF rt) {
        if (buttonStrRect == null) {
            buttonStrRect = new ArrayList<RectF>();
        }
        buttonStrRect.add(rt);
    }

    /**
     * Both lists are dropped together so that labels and rectangles stay index-aligned.
     */
    public void resetButton() {
        buttonStr = null;
        buttonStrRect = null;
    }

    /**
     * 设置按钮
     */
    public void setUiPopRectWhiteButton(String str1, String str2) {
        {
            RectF rt = new RectF();
            rt.left = 18;
            rt.top = -60;
            rt.right = rt.left + 120;
            rt.bottom = rt.top + 45;

            // -- 添加第一个按钮上的文字
            setButtonStr(str1);

            // -- 第一个按钮的范围
            setButtonStrRect(rt);
        }

        {
            // -- 数据2
            RectF rt = new RectF();
            rt.left = 145;
            rt.top = -60;
            rt.right = rt.left + 120;
            rt.bottom = rt.top + 45;

            // -- 添加第二个按钮上的文字
            this.setButtonStr(str2);

            // -- 第二个按钮的范围
            this.setButtonStrRect(rt);
        }

    }

    /**
     * With no text the box is forced hidden whatever b is. Both branches clear the buttons, so
     * buttons must be added after showing the box; calling setVisible later drops them.
     */
    public void setVisible(boolean b) {
        if (getTextInfoSize() <= 0) {
            this.visible = false;
            resetButton();
        } else {
            super.setVisible(b);
            resetButton();
        }
    }

    @Override
    public void updata() { // 更新
        // Hides the box once its text is gone, for example after a focused touch release has
        // nulled textInfoList.
        if (getTextInfoSize() <= 0) {
            this.setVisible(false);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.isVisible()) {

            // -- 大框图
            if (popSprite != null) {
                popSprite.drawAnimationFrame(canvas, 0, 0, px, py); // 父框
            }
            canvas.save();

            // REPLACE sets the clip to the full screen and discards any clip set earlier on this
            // canvas; the restore at the end puts the earlier clip back.
            canvas.clipRect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight, Region.Op.REPLACE);
            if (popSprite != null) {

                // -- 图标
                if (iconInfoList != null) {
                    if (!iconInfoList.isEmpty()) {
                        ICON_INFO iconInfo = null;
                        Bitmap icon = null; // 图标
                        RectF rt = null; // 图片显示范围
                        int dx = 0; // 绘画图片的X坐标
                        int dy = 0; // 绘画图片的Y坐标
                        for (int i = 0; i < iconInfoList.size(); i++) {
                            iconInfo = iconInfoList.get(i);
                            icon = iconInfo.icon;
                            rt = iconInfo.rect;
                            if (rt != null) {
                                if (icon != null) {
                                    // Each icon is drawn at the centre of its rectangle with
                                    // anchor 3; entries missing a rectangle or an icon are
                                    // skipped.
                                    dx = (int) rt.centerX();
                                    dy = (int) rt.centerY();
                                    DrawBase.drawBitmap(canvas, icon, px + dx, py + dy, 3);
                                }
                            }
                        }
                    }
                }

                // -- 显示文字
                if (textInfoList != null) {
                    if (!textInfoList.isEmpty()) {
                        List<String> textlist = null;
                        int color = 0;
                        int textSize = 0;
                        RectF rt = null;
                        String text = null;
                        int anchor = 0;
                        float dx = 0f;
                        float dy = 0f;
                        for (int i = 0; i < textInfoList.size(); i++) {
                            TEXT_INFO info = textInfoList.get(i);
                            textlist = info.text;
                            color = info.color;
                            textSize = info.textSize;
                            rt = info.rect;
                            anchor = info.anchor;
                            if (rt != null) {
                                if (textlist != null) {
                                    if (!textlist.isEmpty()) {
                                        for (int j = 0; j < textlist.size(); j++) {
                                            text = textlist.get(j);
                                            dx = rt.left;
                                            dy = rt.top;

                                            // Anchors 17 and 18 move x to the rectangle's centre;
                                            // 48 also raises y to one textSize above the top; any
                                            // other anchor uses the top-left corner. Line j is
                                            // offset by j*(textSize+5), so size 20 puts lines at
                                            // top, top+25 and top+50.
                                            switch (anchor) {
                                            case 17:
                                                dx = rt.centerX();
                                                break;
                                            case 18:
                                                dx = rt.centerX();
                                                break;
                                            case 48:
                                                dx = rt.centerX();
                                                dy = rt.top - textSize;
                                                break;
                                            }
                                            DrawBase.drawText(canvas, text, px + dx, py + dy + j * (textSize + 5), textSize, color, anchor);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

            // -- 结束画图
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEventDown(MotionEvent event, float pointX,
            float pointY) {
        boolean b = super.onTouchEventDown(event, pointX, pointY);
        this.saveDownX = (int) pointX;
        this.saveDownY = (int) pointY;
        return b;
    }

    @Override
    public boolean onTouchEventMove(MotionEvent event, float pointX,
            float pointY) {
        boolean b = super.onTouchEventMove(event, pointX, pointY);
        return b;
    }

    @Override
    public boolean onTouchEventPointerDown(MotionEvent event, float pointX,
            float pointY) {
        boolean b = super.onTouchEventPointerDown(event, pointX, pointY);
        return b;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(int key) {
        keyIndex = key;
    }

    public int getConfirmKeyIndex() {
        return this.confirmKeyIndex;
    }

    public void setConfirmKeyIndex(int index) {
        this.confirmKeyIndex = index;
    }

    @Override
    public boolean onTouchEventUp(MotionEvent event, float pointX, float pointY) {
        boolean b = super.onTouchEventUp(event, pointX, pointY);
        // Reset on every release, so a close hit is visible only until the next release.
        keyIndex = 0;

        // Built lazily on the first release: a 65x65 box spanning x 185..250 and y -215..-150
        // relative to the anchor.
        if (rectClose == null) {
            rectClose = new RectF();
            rectClose.left = 185;
            rectClose.top = -215;
            rectClose.right = rectClose.left + 65;
            rectClose.bottom = rectClose.top + 65;
        }
        if (rectClose.contains(pointX - px, pointY - py)) {
            keyIndex = 1000;
            b = true;
        }

        if (this.isFocus()) {
            // Clearing the text first makes the setVisible(false) call below take the no-text
            // branch, which keeps the box hidden until new text is added.
            textInfoList = null;
            if (this.buttonStrRect != null) {
                if (!this.buttonStrRect.isEmpty()) {
                    RectF rect = null;
                    // The loop does not stop at the first match, so where rectangles overlap the
                    // highest index wins.
                    for (int i = 0; i < buttonStrRect.size(); i++) {
                        rect = this.buttonStrRect.get(i);
                        if (rect.contains(pointX - px, pointY - py)) {
                            this.setConfirmKeyIndex(i);
                            b = true;
                        }
                    }
                }
            }
            this.setVisible(false);
        }
        return b;
    }

    /**
     * One text block: its lines, colour, size, an anchor-relative rectangle and the anchor code
     * that draw switches on.
     */
    public static class TEXT_INFO {
        public List<String> text;
        public int color;
        public int textSize;
        public RectF rect;
        public int anchor;
    }

    /**
     * One icon and the anchor-relative rectangle whose centre it is drawn at.
     */
    public static class ICON_INFO {
        public Bitmap icon;
        public RectF rect;
    }
}
