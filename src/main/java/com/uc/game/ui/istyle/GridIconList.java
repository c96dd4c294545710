/*
 * Shows a scrollable grid of bitmaps with a background tile per cell, a frame under the selected
 * cell and optional status overlays per cell. addIcon stores each bitmap in listIcon and a cell
 * RectF in local coordinates in listRect at the same index. Cells fill column-major: an index runs
 * down a column of `row` cells, then moves right. When the grid is full, col or row grows,
 * depending on the base class's getDirXY. draw centres each icon on px/py plus its rect and then
 * picks an overlay from listIconState. On touch release, while focused, checkTouch hit-tests the
 * rects to set iconIndex and to count repeated releases on the same cell in keyTime.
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
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格表
 * */
public class GridIconList extends CustomUIForMove {
	/**
	 * Named slots of the int[] arrays in listIconState: slot 0 marks unusable, slot 1 repeated and
	 * slot 2 equipped; draw indexes the arrays with literals and also reads slot 3.
	 */
	private static final int STATE_USERABLE = 0;
	private static final int STATE_REPEAT = 1;
	private static final int STATE_EQUIP = 2;

	private Bitmap bitmap = null;
	private int col = 0;
	private int row = 0;
	/**
	 * Cell pitch in pixels; setBKIcon resets it to the tile size plus 5, so a 60-px tile gives 65.
	 */
	private int offx = 65, offy = 65;
	/**
	 * One optional state array per icon index; it may hold null entries, which draw as no overlay.
	 */
	private List<int[]> listIconState = null;
	
	/**
	 * 列表对象集合
	 * 
	 * <p>
	 * 内部包含已经存储的对象
	 */
	private List<Bitmap> listIcon = new ArrayList<Bitmap>();

	/**
	 * 列表对象矩形存储
	 * 
	 * <p>
	 * 根据对象来生成矩形
	 */
	private List<RectF> listRect = new ArrayList<RectF>();
	/**
	 * Size given to each new cell rect; setBKIcon copies it from the background tile.
	 */
	private int IconW = 60, IconH = 60;
	private Paint paint = new Paint();
	private Bitmap iconRect = null;
	private Bitmap iconLock = null;
	private Bitmap iconRepeat = null;
	private Bitmap iconEquip = null;
	private Bitmap iconFinish = null;
	/**
	 * Created lazily in draw, the first time a cell has a state array.
	 */
	private QSprite spriteFinish = null;
	/**
	 * 监听点击时候是第几个按键
	 */
	public int keyIndex = -1;
	
	/**
	 * 按在同一个上面的时间
	 */
	private int keyTime = 0;
	
	/**
	 * 前一次的状态
	 */
	private int preIconIndex = -1;
	
	/**
	 * 按键按下的index
	 */
	private int iconIndex = -1;
	
	/**
	 * 是否复位iconIndex
	 */
	private boolean isResetIconIndex = true;

	/**
	 * 关闭整个控件
	 */
	@Override
	public void close() {
		// References are cleared but the bitmaps are not recycled here.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap = null;
		}
		if (iconRect != null && !iconRect.isRecycled()) {
			iconRect = null;
		}
		if (listIcon != null) {
			for (int i = 0; i < listIcon.size(); i++) {
				if (listIcon.get(i) != null && !listIcon.get(i).isRecycled()) {
					listIcon.remove(i);
				}
			}
			// After this, methods that use listIcon without a null check must not run until
			// resetIcon builds new lists.
			listIcon = null;
		}

		iconRect = null;
		System.gc();
	}

	/**
	 * 构造函数
	 * 
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public GridIconList(int x, int y, int w, int h) {

		// Loads the default tile, which also fixes IconW/IconH and the pitch that the eye rect is
		// computed from.
		Bitmap bitmap = ResourcesPool.CreatBitmap("65", "ui_menu");
		setBKIcon(bitmap);
		setLocationXY(x, y);
		// Must come after setBKIcon and setLocationXY, because it reads offx/offy and px/py; for
		// example a pitch of 65 and w=4 gives a view 260 px wide, 5 px below py.
		setEyeRect(px, py + 5, offx * w, offy * h);
		if (iconRect == null) {
			iconRect = ResourcesPool.CreatBitmap("86", "ui_menu");
		}
		// Keeps updata from snapping the current index, which it does only in mode 0.
		setmMode(1);
	}

	/**
	 * 构造函数
	 * 
	 * @param bitmap
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public GridIconList(Bitmap bitmap, int x, int y, int w, int h) {
		// A null bitmap keeps IconW/IconH at their defaults of 60, so the pitch becomes 65.
		setBKIcon(bitmap);
		setLocationXY(x, y);
		setEyeRect(px, py + 5, offx * w, offy * h);

		if (iconRect == null) {
			iconRect = ResourcesPool.CreatBitmap("86", "ui_menu");
		}
		setmMode(1);
	}

	/**
	 * 设置列表的背景
	 * 
	 * @param bitmap
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * 设置列表的图片
	 * 
	 * @param bitmap
	 */
	public void setBKIcon(Bitmap bitmap) {
		setBitmap(bitmap);
		// Null keeps the previous icon size; the pitch is always recomputed as size plus a 5-px
		// gap, and a later setOffXY overrides it.
		if (bitmap != null) {
			IconW = bitmap.getWidth();
			IconH = bitmap.getHeight();
		}
		offx = IconW + 5;
		offy = IconH + 5;
	}

	/**
	 * 设置行数，列数
	 * 
	 * @param col
	 * @param row
	 */
	public void setColRow(int col, int row) {
		this.col = col;
		this.row = row;
		// 设置图标的范围
		int w = Math.max(IconW, offx);
		int h = Math.max(IconH, offy);
		setMyRect(0, 0, col * w, row * h, true);
	}

	/**
	 * 返回控件列数
	 * 
	 * @return
	 */
	public int getCol() {
		return col;
	}

	/**
	 * 返回控件行数
	 * 
	 */
	public int getRow() {
		return row;
	}

	/**
	 * 设置两个图标之间的间隔距离
	 * 
	 * @param offx
	 * @param offy
	 */
	public void setOffXY(int offx, int offy) {
		this.offx = offx;
		this.offy = offy;
	}
	
	/**
	 * 重置IconListState
	 */
	public void resetListIconState() {
		// Always leaves an empty list, so every cell loses its overlay.
		listIconState = null;
		if(this.listIconState==null) {
			listIconState = new ArrayList<int[]>();
		}
	}

	/**
	 * 根据index 来设置监听状态
	 * @param index
	 * @param state
	 */
	public void setListIconState(int index,int[] state) {
		if(this.listIconState==null) {
			listIconState = new ArrayList<int[]>();
		}
		
		//补充没有的
		for(int i=listIconState.size(); i<=index; i++) {
			listIconState.add(i, null);
		}
		listIconState.set(index, state);
	}
	
	/**
	 * 得到数组里面的长度
	 * 
	 * @return
	 */
	public int getListRectLen() {
		// Counts listIcon entries, nulls included; returns 0 when the list is null.
		int len = 0;
		if (listIcon != null && !listIcon.isEmpty()) {
			len = listIcon.size();
		}
		return len;
	}

	/**
	 * 设置图标的宽高
	 * 
	 * @param w
	 * @param h
	 */
	public void setIconWH(int w, int h) {
		// Affects only rects created afterwards; the pitch stays unchanged.
		IconW = w;
		IconH = h;
	}

	/**
	 * 获得图标的宽
	 * 
	 * @return
	 */
	public int getIconW() {
		return IconW;
	}

	/**
	 * 获得图标的高
	 * 
	 * @return
	 */
	public int getIconH() {
		return IconH;
	}

	/**
	 * 重新设置存储图片数据
	 * 
	 */
	public void resetIcon() {
		// Replaces both lists together so they stay index-aligned; col and row keep their grown
		// values.
		listIcon = null;
		listRect = null;
		if (listIcon != null) {
			for (int i = 0; i < listIcon.size(); i++) {
				listIcon.remove(i);
			}
		}
		listIcon = new ArrayList<Bitmap>();
		listRect = new ArrayList<RectF>();
	}

	/**
	 * 替换对象集合的对象
	 * 
	 * @param index
	 *            要替换对象的位置
	 * @param icon
	 *            替换的对象
	 */
	public void changeIcon(int index, Bitmap icon) {
		changeIcon(index, icon, "");
	}
	
	/**
	 * 替换对象集合的对象
	 * 
	 * @param index
	 *            要替换对象的位置
	 * @param icon
	 *            替换的对象
	 * @param toolTips
	 * 			  气泡的内容
	 */
	public void changeIcon(int index, Bitmap icon, String toolTips) {
		// index must already exist, or remove throws IndexOutOfBoundsException.
		listIcon.remove(index);
		if (index < listRect.size()) {
			listRect.remove(index);
		}
		// When index was the last entry it is now past the end, so the icon is appended instead:
		// with 3 icons, changeIcon(2, …) shrinks the list to 2 and addIcon refills index 2.
		if (index < listIcon.size()) {
			listIcon.add(index, icon);
			RectF rect = new RectF();// 防止中间出现问题，没有定位
			int len = index;
			int h = 0;
			if (row != 0) {
				h = len % col;
			}
			rect.top = h * offx + 2;
			int w = len;
			if (col != 0) {
				w = len / col;
			}
			rect.left = w * offy + 2;
			rect.right = rect.left + IconW;
			rect.bottom = rect.top + IconH;
			listRect.add(index, rect);
		} else
			addIcon(icon);
	}

	/**
	 * 在>=index的那个地方添加一个图标
	 * 
	 * @param index
	 * @param icon
	 */
	public void addIcon(int index, Bitmap icon) {
		// Never inserts: an index inside the list replaces that entry, and any other index
		// appends.
		if (index >= listIcon.size()) {
			addIcon(icon);
		} else {
			changeIcon(index, icon);
		}
	}
	
	/**
	 * 获得当前所有元素的总数
	 * 
	 * @return 当前列表中所有对象长度
	 */
	public int getIconLenth() {
		// Counts only non-null bitmaps, unlike getListRectLen.
		int len = 0;
		Bitmap obj = null;
		if (listIcon != null && !listIcon.isEmpty()) {
			for (int i = 0; i < listIcon.size(); i++) {
				obj = listIcon.get(i);
				if (obj != null) {
					len++;
				}
			}
		}
		return len;
	}

	/**
	 * 添加对象
	 * 
	 * @param icon
	 *            添加的对象
	 */
	public void addIcon(Bitmap icon) {
		listIcon.add(icon);
		RectF rect = new RectF();// 防止中间出现问题，没有定位
		int len = listRect.size();
		// When the count reaches capacity row×col, the grid grows by one column (getDirXY 0) or
		// one row (1), and setColRow resizes the content rect. From the initial 0×0 with direction
		// 0, col becomes 1 while row stays 0, so every icon opens its own column.
		if (len >= (row * col)) {
			if (super.getDirXY() == 0) {
				col++;
			} else if (super.getDirXY() == 1) {
				row++;
			}
			setColRow(col, row);
		}
		// w is the row inside the column and h is the column, plus a 2-px inset; for example
		// row=2, len=5 and a pitch of 65 give top 67 and left 132.
		int w = 0;
		int h = len;
		if (row != 0) {
			w = len % row;
		}
		if (super.getDirXY() == 0) {
			rect.top = w * offx + 2;
		} else if (super.getDirXY() == 1) {
			rect.top = w * offy + 2;
		}
		if (row != 0) {
			h = len / row;
		}
		rect.left = h * offy + 2;
		rect.right = rect.left + IconW;
		rect.bottom = rect.top + IconH;
		listRect.add(rect);
	}

	/**
	 * 更新
	 */
	@Override
	public void updata() {
		super.updata();
		// After a scroll ends in mode 0, snaps the current index to the column under the eye
		// rect's left edge; for example 130 px at a pitch of 65 gives index 2.
		if (getmFinished() && (getmMode() == 0)) {
			int x = (int) eyeRect.left - px;
			setCurIndex(x / offx);
		}
	}

	/**
	 * 设置选中标记方框
	 */
	public void setIconRect(Bitmap iconRect) {
		this.iconRect = iconRect;
	}

	/**
	 * 渲染
	 * 
	 * @param canvas
	 *            画布
	 */
	@Override
	public void draw(Canvas canvas) {
		if (isVisible() == false) {
			return;
		}
		canvas.save();
		// REPLACE discards any clip the canvas already had and uses only the eye rect.
		canvas.clipRect(eyeRect.left, eyeRect.top, eyeRect.right, eyeRect.bottom, Region.Op.REPLACE);
		if (bitmap != null) {
			for (int j = 0; j < row; j++) {
				for (int i = 0; i < col; i++) {
					canvas.drawBitmap(bitmap, px + offx * i, py + offy * j, paint);
				}
			}
		}
		Bitmap icon = null;
		RectF rect = null;
		for (int j = 0; j < row; j++) {
			for (int i = 0; i < col; i++) {
				// Column-major index, matching the layout in addIcon.
				int index = row * i + j;
				if (listIcon != null && index < listIcon.size()) {
					icon = listIcon.get(index);
					rect = listRect.get(index);
					if (icon != null) {
						// The frame is drawn first, so the icon covers it.
						if (index == getIconIndex()) {
							DrawBase.drawBitmap(canvas,iconRect, (int) (px + rect.centerX()),(int)(py + rect.centerY()),3);
						}
						DrawBase.drawBitmap(canvas,icon, (int) (px + rect.centerX()),(int)(py + rect.centerY()),3);
					}
					
					//画状态图标
					if (listIconState != null && !listIconState.isEmpty() && index < listIconState.size()) {
						int[] state = listIconState.get(index);
						if(state!=null) {
							if(iconLock == null) {
								iconLock = ResourcesPool.CreatBitmap("152", "ui_menu");
							}
							if(iconRepeat == null) {
								iconRepeat = ResourcesPool.CreatBitmap("67", "ui_menu");
							}
							if(iconEquip == null) {
								iconEquip = ResourcesPool.CreatBitmap("28", "ui_menu");
							}
							if(iconFinish == null) {
								iconFinish = ResourcesPool.CreatBitmap("133", "ui_menu");
							}
							if(spriteFinish == null) {
								spriteFinish = ResourcesPool.CreatQsprite(-1,"end", new String[]{"end"},"quest");
								spriteFinish.setAnimation(0);
							}
							// Only one overlay per cell, with earlier slots taking precedence; a
							// state array reaching this chain needs at least 4 entries unless an
							// earlier slot matches.
							if(state[0]==1) {//无法使用
								DrawBase.drawBitmap(canvas,iconLock, (int) (px + rect.centerX()),(int)(py + rect.centerY()),3);
								continue;
							} else if(state[1]==1) {//重复装备
								DrawBase.drawBitmap(canvas,iconRepeat, (int) (px + rect.centerX()),(int)(py + rect.centerY()),3);
								continue;
							} else if(state[2]==1) {//当前已装备
								// The equipped mark sits 15 px right and below the cell centre.
								DrawBase.drawBitmap(canvas,iconEquip, (int) (px + rect.centerX() + 15),(int)(py + rect.centerY() + 15),3);
								continue;
							} else if(state[3]==1) {//已完成
								DrawBase.drawBitmap(canvas,iconFinish, (int) (px + rect.centerX()),(int)(py + rect.centerY()),3);
								continue;
							} else if(state[3]==-1 && spriteFinish!=null) {//已完成
								spriteFinish.drawAnimation(canvas, (int) (px + rect.centerX()), (int)(py + rect.centerY()));
								continue;
							}
						}
					}
				}
			}
		}

		canvas.restore();
	}

	/**
	 * 添加选中点击某一个图标的监听
	 */
	public void addOnClickSelectIndexListener() {
		// The listener only copies the selected index into the public keyIndex field.
		selectListener = new GridIconListListener() {
			@Override
			public void onClickSelectIndex(int selectIndex) {
				keyIndex = selectIndex;
			}

			@Override
			public void onClickClose() {
				
			}
		};
	}

	interface GridIconListListener {
		public void onClickSelectIndex(int selectIndex);
		public void onClickClose();
	}

	GridIconListListener selectListener;

	/**
	 * 触发
	 */
	@Override
	public void onTouch() {
		super.onTouch();
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		boolean b = super.onTouchEventDown(event, x, y);
		return b;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		boolean b = super.onTouchEventMove(event, x, y);
		if (isVisible() == false)
			return false;
		return b;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float x, float y) {
		boolean b = super.onTouchEventPointerDown(event, x, y);
		return b;
	}
	
	/**
	 * 设置KeyIndex同一个按键停靠的时间
	 * @param keyTime
	 */
	public void setkeyTime(int keyTime) {
		this.keyTime = keyTime;
	}
	
	/**
	 * 获得KeyIndex同一个按键停靠的时间
	 * @return
	 */
	public int getKeyTime() {
		return this.keyTime;
	}
	
	/**
	 * 获得按键按下的index
	 * @return
	 */
	public int getIconIndex() {
		return this.iconIndex;
	}
	
	/**
	 * 设置按键按下的index
	 * @param id
	 */
	public void setIconIndex(int id) {
		// Keeps the old value so hasChangeIcon can compare; checkTouch writes iconIndex directly,
		// so preIconIndex moves only through this setter.
		this.preIconIndex = this.iconIndex;  // preIconIndex处于iconIndex的上一状态
		this.iconIndex = id;
	}
	
	/**
	 * 返回当前的状态是否改变
	 * @return
	 */
	public boolean hasChangeIcon() {
		return preIconIndex != iconIndex;
	}
	
	/**
	 * 设置是否复位IconIndex
	 * 
	 * @param truely
	 */
	public void setResetIconIndex(boolean truely) {
		this.isResetIconIndex = truely;
	}
	
	/**
	 * 点击各个元素
	 * 
	 * @param x
	 *            点击坐标x
	 * @param y
	 *            点击坐标y
	 * @return
	 */
	private boolean checkTouch(float x, float y) {
		boolean isChanged = false;
		int tempIndex = iconIndex;
		// When reset is on, a release that hits no cell clears the selection to -1; otherwise the
		// old selection stays.
		if(isResetIconIndex) {
			iconIndex = -1;
		}
		// The eye rect is in screen coordinates and the cell rects are local, hence the px/py
		// subtraction below.
		if (eyeRect.contains(x, y)) {
			for (int i = 0; i < listRect.size(); i++) {
				RectF rect = listRect.get(i);

				if (rect.contains(x - px, y - py)) {
					// Counts consecutive releases on the same cell: tapping cell 3 three times
					// from no selection gives keyTime 0, 1, 2.
					if(tempIndex != i) {
						this.setkeyTime(0);
					} else {
						this.keyTime ++;
					}
					this.iconIndex = i;
					return true;
				}
			}
		}
		
		return isChanged;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean b = super.onTouchEventUp(event, x, y);
		// Releases while unfocused never change the selection.
		if (!isFocus()) {
			return b;
		}

		// Short-circuit: if the base class handled the release, checkTouch is skipped and the
		// selection is not updated.
		b = (b || checkTouch(x, y));
		return b;
	}
}
