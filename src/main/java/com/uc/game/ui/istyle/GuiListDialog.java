/*
 * Shows a centered tip dialog built from a list of system tip entries. The constructor loads the
 * background and frame sprites. For each entry it also creates an item-sized offscreen bitmap and
 * canvas, plus optional npc and content sprites, all sharing that entry's index. setLayoutParam
 * centers the background on screen and derives the clipped list area and the close box from it,
 * then hands them to the scrolling base class. Each frame, updata advances the sprites and draw
 * paints the npc sprite, background and title, then renders every entry into its buffer and blits
 * it inside the clip. A short tap on the close box reports button 0 to the listener, and close
 * releases the sprites and clears references.
 */
package com.uc.game.ui.istyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetSystem;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUIForMove;
import com.uc.game.ui.custom.DrawBase;

import java.util.List;

public class GuiListDialog extends CustomUIForMove{
	public static int TypeQSprite =0;
	/**
	 * showRectF clips the item list; closeRectF is a 50x50 square at the background's top-right
	 * corner.
	 */
	private RectF showRectF;
	private RectF bgRectf;
	private RectF closeRectF;
	ButtonListener btnListener;
	
	
	/**
	 * Down position, compared with the up position to tell a tap from a drag.
	 */
	private float saveDownX;
	private float saveDownY;
	/**
	 * One buffer and canvas per tip entry, index-aligned with infoList, itemQSprite and npcSprite.
	 */
	private Bitmap bitmapBuffer[] =null;
	private Canvas bufferCavnas[]=null;
	
	GuiButtonListListener selectListener;
	private int selectItemIndex;
	/**
	 * Added to every row's y in drawItemList; menuTempMove snapshots it on touch down.
	 */
	private float menuMove=0;
	private float menuTempMove=0;
	
	private int typeDialog;
	List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> infoList;
	private QSprite bgSprite;
	private QSprite bgFrame;
	private int bgWidth;
	private int bgHeight;
	/**
	 * Slots stay null for entries whose anu id is not positive; draw, updata and close skip them.
	 */
	private QSprite itemQSprite[];
	private QSprite npcSprite[];
	private int itemWidth;
	private int itemHeight;
	String strTitle;
	/**
	 * A null list skips the allocation loop but still reaches infoList.size() below, which throws
	 * NullPointerException.
	 */
	public GuiListDialog(List<NetSystem.UST_TIPINFOLIST_SYSTEM_TIP> tipInfoList,int type){
		typeDialog = type;
		infoList=tipInfoList;
		if (bgSprite == null) {
			bgSprite = ResourcesPool.CreatQsprite(5,"bg_upgrade",AnimationConfig.UPGRADEBG_PNG_ARRAY,"ui_menu");
			bgSprite.setAnimation(0);
		}
		if (bgFrame == null) {
			bgFrame = ResourcesPool.CreatQsprite(5,"updateframe", AnimationConfig.WHITEFRAME_PNG_ARRAY, "ui_menu");
			bgFrame.setAnimation(0);
		}
		// Fixed sizes: a 555x280 background and 455x45 rows.
		bgWidth =555;
		bgHeight =280;
		this.itemWidth=455;
		this.itemHeight=45;
		if(tipInfoList!=null){
			int size = tipInfoList.size();
			bitmapBuffer = new Bitmap[size];
			bufferCavnas =  new Canvas[size];
			itemQSprite = new QSprite[size];
			npcSprite =  new QSprite[size];
			for(int i=0;i<size;i++){
				bitmapBuffer[i] = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
				
				bufferCavnas[i] = new Canvas(bitmapBuffer[i]);
				
				// The dialog title comes from the first entry only.
				if(i==0){
					strTitle= tipInfoList.get(0).tipTitle;
				}
				//头像
				if(tipInfoList.get(i).npcanuID >0){
					// The sprite name is the numeric id as text; png ids may be a comma list,
					// split by getPngID.
					npcSprite[i] = ResourcesPool.CreatQsprite(5,""+tipInfoList.get(i).npcanuID,getPngID(tipInfoList.get(i).npcpngID),"tips");
					npcSprite[i].setAnimation(0);
				}
				//提示框的内容
				if(tipInfoList.get(i).tipanuID>0){
					itemQSprite[i] = ResourcesPool.CreatQsprite(5,""+tipInfoList.get(i).tipanuID,getPngID(tipInfoList.get(i).tippngID),"tips");
					itemQSprite[i].setAnimation(0);
				}
			}
		}
		// Content height is rows times (45 + 10), so three entries give 165.
		int dataLeng=infoList.size();
		super.setMyRect(0, 0, itemWidth, dataLeng*(itemHeight+10),true);
		setLayoutParam();
	}
	private void setLayoutParam(){
		// Centers the background; on an 800x480 screen left = (800-555)>>1 = 122 and top =
		// (480-280)>>1 = 100.
		float left = (VariableUtil.screenWidth  - bgWidth)>>1;
		float top  = (VariableUtil.screenHeight - bgHeight)>>1;
		bgRectf = new RectF(left,top,left+bgWidth,top+bgHeight);
		// The row column has a 50 px margin on each side ((555-455)/2) and runs from 100 below the
		// background top to 20 above its bottom; with the example above that is x 172..627, y
		// 200..360.
		showRectF = new RectF(bgRectf.left+ (bgRectf.width()-itemWidth)/2,bgRectf.top+100,bgRectf.right-(bgRectf.width()-itemWidth)/2,bgRectf.bottom-20);
		closeRectF =new RectF(bgRectf.right-50,bgRectf.top,bgRectf.right,bgRectf.top+50);
		 super.setLocationXY(bgRectf.left, showRectF.top);
		 super.setmMode(1);
		 super.setVisible(true);
		 super.setDirXY(1);
		 super.setEyeRect(showRectF);
	}
	/**
	 * A single id becomes a one-element array; a comma-separated list is split by
	 * Common.parseStringBySeparator.
	 */
	private String [] getPngID(String pngID){
		if(pngID.indexOf(',')<0){
			return new String[]{pngID}; 
		}
		return Common.parseStringBySeparator(pngID, ',');
	}
	@Override
	public void draw(Canvas canvas) {
		// Only the first entry's npc sprite is drawn, anchored at the left edge at screen-bottom
		// y.
		if(npcSprite!=null && npcSprite.length>0 && npcSprite[0]!=null){
			npcSprite[0].drawAnimation(canvas, 0, VariableUtil.screenHeight);
		}
		if(bgSprite!=null){
			bgSprite.drawAnimation(canvas, bgRectf.left, bgRectf.top);
		}
		if(strTitle!=null){
			// Text size is set before stringWidth, so the centering offset is measured at size 25.
			DrawBase.setTextSize(25);
			float fx =  bgRectf.left+ (bgRectf.width()-DrawBase.stringWidth(strTitle))/2;
			DrawBase.drawText(canvas, strTitle, fx, bgRectf.top+60, 25, Color.BLACK, 5);
		}
		// Keeps every row inside showRectF; no save/restore surrounds it, so the clip remains on
		// the caller's canvas.
		canvas.clipRect(showRectF);
		if(infoList!=null){
			for(int i=0;i<infoList.size();i++){
				drawItemList(canvas,i);
			}			
		}
	}
	/**
	 * Every call repaints the row buffer: a fill, the frame, the optional content sprite at x 20,
	 * and the tip text from x 100. The text wraps to width 455-120 = 335 and height 35. The buffer
	 * is then drawn at px+50, py+menuMove+55*index, so index 2 sits 110 px lower.
	 */
	private void drawItemList(Canvas canvas ,int index ){
		int offValue =10;
		float xoff = px+50;
		float yoff = py +menuMove+(itemHeight+offValue)*index;
		if(bufferCavnas[index] !=null){
			bufferCavnas[index].drawColor(0xffd8d8ac);
			bufferCavnas[index].save();
			bgFrame.drawAnimation(bufferCavnas[index], 0, 0);
			if(itemQSprite[index]!=null){
				itemQSprite[index].drawAnimation(bufferCavnas[index], 20, 0);
			}
			DrawBase.drawTextWordMove(bufferCavnas[index], infoList.get(index).tipContent, 100, offValue/2, itemWidth-20-50-30-20, itemHeight-offValue, Color.BLACK, 20, 5);
			

			bufferCavnas[index].restore();
		}
		if(bitmapBuffer[index]!=null){
			DrawBase.drawBitmap(canvas, bitmapBuffer[index],(int) xoff,(int) yoff, 20);
		}
		
	}
	public void setButtonListener(ButtonListener bl){
		btnListener=bl;
	}
	@Override
	public boolean onTouchEventDown(MotionEvent event, float x, float y) {
		super.onTouchEventDown(event, x, y);
		saveDownX = x;
		saveDownY = y;
		menuTempMove = menuMove;
		return true;
	}
	@Override
	public boolean onTouchEventMove(MotionEvent event, float x, float y) {
		boolean bProcessed = super.onTouchEventMove(event, x, y);
		return bProcessed;
	}
	@Override
	public boolean onTouchEventUp(MotionEvent event, float x, float y) {
		boolean bProcessed = super.onTouchEventUp(event, x, y);
		float fdist =Common.fDisTwoPoints(x, y, saveDownX, saveDownY);
		// A tap is under 10 px of straight-line travel; only the up point is tested against the
		// close box.
		if(fdist< 10  ){
			if(closeRectF.contains(x, y) && btnListener!=null){
				btnListener.buttonOnClickAction(0);
			}
		}
		return bProcessed;
	}
	@Override
	public void close() {
		if(bgSprite!=null){
			bgSprite.releaseMemory();
			bgSprite=null;
		}
		if(bgFrame!=null){
			bgFrame.releaseMemory();
			bgFrame=null;
		}
		
		if(itemQSprite!=null){
			for(int i=0;i<itemQSprite.length;i++){
				if(itemQSprite[i]!=null){
					itemQSprite[i].releaseMemory();
					itemQSprite[i]=null;
				}
			}
		}
		itemQSprite=null;
		
		if(npcSprite!=null){
			for(int i=0;i<npcSprite.length;i++){
				if(npcSprite[i]!=null){
					npcSprite[i].releaseMemory();
					npcSprite[i]=null;
				}
			}
		}
		npcSprite=null;
		if(bitmapBuffer!=null){
			for(int i=0;i<bitmapBuffer.length;i++){
				if(bitmapBuffer[i]!=null && !bitmapBuffer[i].isRecycled()){
					bitmapBuffer[i]=null;
				}
			}
		}
		bitmapBuffer=null;
		bufferCavnas=null;;
		selectListener=null;
		btnListener=null;
		infoList=null;
				bgRectf=null;
				showRectF=null;
		closeRectF=null;
		System.gc();
	}
	@Override
	public void updata() {
		// Advances content, npc and frame animations after the base update.
		super.updata();
		if(itemQSprite!=null){
			for(int i=0;i<itemQSprite.length;i++){
				if(itemQSprite[i]!=null){
					itemQSprite[i].update();
				}
			}
		}
		if(npcSprite!=null){
			for(int i=0;i<npcSprite.length;i++){
				if(npcSprite[i]!=null){
					npcSprite[i].update();
				}
			}
		}
		if(bgFrame !=null){
			bgFrame.update();
		}
	}

}
