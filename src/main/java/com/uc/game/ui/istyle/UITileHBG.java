/*
 * A tile panel that pre-renders two frames of a background sprite into bitmaps, then draws the
 * frame selected by frameId. Over it, it draws a list of cells, each an icon plus text lines
 * offset from (px, py), clipped to eyeRect. The sprite constructor builds the bitmaps through
 * initBg and drops its sprite reference afterwards; the type constructor builds neither, so draw
 * then shows only cells. Because draw clips to eyeRect, it must be set first. The touch handlers
 * record the press point and otherwise defer to CustomUI.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUI;
import com.uc.game.ui.custom.DrawBase;

import java.util.ArrayList;
import java.util.List;

public class UITileHBG extends CustomUI {

    /**
     * After the sprite constructor this is already null, because initBg rendered it. setBG can
     * assign a new sprite, which is released only in close().
     */
    QSprite bg = null;

    private int type = 0;

    /**
     * Values for type, which is only stored and returned here.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THERR = 2;
    private int saveDownX;
    private int saveDownY;

    public static final int SHOW_DIR_X = 0;
    public static final int SHOW_DIR_Y = 1;

    /**
     * Only stored and returned here; it defaults to the vertical direction.
     */
    private int curDirXY = SHOW_DIR_Y;

    /**
     * Used to render the sprite frames into bitmaps, and its text size sets the line spacing of
     * cell text.
     */
    private Paint paint = new Paint();

    /**
     * Held in absolute canvas coordinates, since setEyeRect(int, ...) adds px and py at call time.
     */
    public RectF eyeRect;

    /**
     * Indexes bgArray, which has two entries, so only 0 or 1 select a background.
     */
    private int frameId = 0;
    private Bitmap[] bgArray = null;

    List<CELL_INFO> cellList = null;

    public static class CELL_INFO {
        public RectF rect = null;
        public Bitmap icon = null;
        public List<String> text = null;
    }

    public void close() {
        if (bg != null) {
            bg.releaseMemory();
        }
        // Each bitmap that is not yet recycled is recycled and its slot cleared.
        if (bgArray != null) {
            for (int i = 0; i < bgArray.length; i++) {
                if (bgArray[i] != null && !bgArray[i].isRecycled()) {
                    bgArray[i].recycle();
                    bgArray[i] = null;
                }
            }
        }
        bgArray = null;

        System.gc();
    }

    /**
     * Only the first call creates the rectangle; later calls are ignored. Its position is frozen
     * at the px and py current at that call, so px=100 and x=10 give left=110.
     */
    public void setEyeRect(int x, int y, int w, int h) {
        if (eyeRect == null) {
            eyeRect = new RectF();
            eyeRect.left = px + x;
            eyeRect.top = py + y;
            eyeRect.right = eyeRect.left + w;
            eyeRect.bottom = eyeRect.top + h;
        }
    }

    public void setEyeRect(RectF rect) {
        eyeRect = rect;
    }

    public RectF getEyeRect() {
        return eyeRect;
    }

    public UITileHBG(QSprite sprite) {
        if (sprite != null) {
            bg = sprite;
        } else if (bg == null) {
            bg = ResourcesPool.CreatQsprite(5,
                            "ui_recruit_item_bg",
                            AnimationConfig.GUIRECRUITGALLERYITEM_BGSPRITE_ITEM_STRING_ARRAY,
                            "ui_menu");
        }
        if (bg != null) {
            bg.setAnimation(0);
            initBg(0, 12, 144, 312);
        }

    }

    public UITileHBG(int t) {
        setType(t);
    }

    public void setBG(QSprite sprite) {
        if (sprite != null) {
            bg = sprite;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int t) {
        type = t;
    }

    public void setCurDirXY(int dir) {
        curDirXY = dir;
    }

    public int getCurDirXY() {
        return curDirXY;
    }

    public void setFrameId(int frame) {
        frameId = frame;
    }

    private void initBg(int x, int y, int w, int h) {
        // x is halved by the shift, so 20 becomes 10. The other values pass unchanged to
        // Common.initRectF.
        RectF rect = Common.initRectF(x >> 1, y, w, h);

        // The frames are rendered only once; a second call finds bgArray set and does nothing.
        if (bgArray == null) {
            bgArray = new Bitmap[2];
            bgArray[0] = getSpriteBitmap(bg, 0, rect);
            bgArray[1] = getSpriteBitmap(bg, 1, rect);
            bg = null;
        }
    }

    /**
     * Draws one sprite frame into a new ARGB_8888 bitmap the size of rect, offset by rect's left
     * and top. On an exception or OutOfMemoryError it returns null if allocation failed, or the
     * bitmap as far as it was drawn.
     */
    public Bitmap getSpriteBitmap(QSprite spriteEffect, int frame, RectF rect) {
        Bitmap spriteSelectBuffer = null;
        try {

            spriteSelectBuffer = Bitmap.createBitmap((int) rect.width(),
                    (int) rect.height(), Bitmap.Config.ARGB_8888);
            Canvas spriteSelectCanvas = new Canvas(spriteSelectBuffer);
            spriteEffect.drawAnimationFrame(spriteSelectCanvas, 0, frame,
                    (int) rect.left, (int) rect.top, paint);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return spriteSelectBuffer;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.clipRect(this.eyeRect);

        // -- 显示背景
        if (this.bgArray != null) {
            if (this.bgArray[this.frameId] != null) {
                // The background is drawn 8px above the anchor with anchor code 5.
                DrawBase.drawBitmap(canvas, this.bgArray[this.frameId], this.px, this.py - 8, 5);
            }
        }

        if (this.cellList != null) {
            if (!this.cellList.isEmpty()) {
                RectF rect = null;
                Bitmap bitmap = null;
                List<String> text = null;
                CELL_INFO tile = null;
                for (int i = 0; i < this.cellList.size(); i++) {
                    tile = this.cellList.get(i);
                    if (tile != null) {
                        rect = tile.rect;
                        bitmap = tile.icon;
                        text = tile.text;
                        if (bitmap != null) { // 单元格图标
                            // The icon is drawn at the horizontal centre of the cell's top edge
                            // with anchor 1. A cell that has an icon or text must also have a
                            // rectangle.
                            DrawBase.drawBitmap(canvas, bitmap, (int) (this.px + rect.left + (((int) rect.width()) >> 1)), (int) rect.top + this.py, 1);
                        }
                        if (text != null) {
                            String str = null;
                            for (int idx = 0; idx < text.size(); idx++) {
                                str = text.get(idx);
                                // Line spacing comes from this class's Paint text size plus 5, not
                                // from the 15 passed to drawText.
                                DrawBase.drawText(canvas, str, this.px + rect.left, this.py + rect.top + idx * (this.paint.getTextSize() + 5), 15, 0xff000000, 5);
                            }
                        }

                    }
                }
            }
        }

    }

    public void addCell(RectF rt, Bitmap bitmap, List<String> text) {
        CELL_INFO cell = new CELL_INFO();
        cell.rect = rt;
        cell.icon = bitmap;
        cell.text = text;
        addCell(cell);
    }

    /**
     * Cells are drawn in insertion order, and null cells are skipped by draw.
     */
    public void addCell(CELL_INFO cell) {
        if (this.cellList == null) {
            this.cellList = new ArrayList<CELL_INFO>();
        }
        this.cellList.add(cell);
    }

    @Override
    public boolean onTouchEventDown(MotionEvent event, float pointX,
            float pointY) {
        // The press point is kept alongside whatever CustomUI reports for the press.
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

    @Override
    public boolean onTouchEventUp(MotionEvent event, float pointX, float pointY) {
        boolean b = super.onTouchEventUp(event, pointX, pointY);

        return b;
    }

}
