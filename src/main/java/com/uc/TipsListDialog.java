/*
 * Shows tip entries as a list in a 555x280 box with a title and a close area, built on
 * CustomUIForMove. Each entry gets its own 455x45 offscreen bitmap, which drawItemList repaints
 * every frame. It then copies the bitmap to the screen at the position held by the base class,
 * clipped to the visible window. TipsDialog creates it in list style and forwards draw, update and
 * touch calls to it; a tap on the close area drops every buffer and sprite.
 */
package com.uc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.CustomUIForMove;

import java.util.List;

public class TipsListDialog extends CustomUIForMove {

	private QSprite bgSprite;
	private QSprite bgFrame;
	private int bgWidth;
	private int bgHeight;
	private RectF bgRectf;
	/**
	 * One offscreen bitmap and canvas per entry, at the same index as infoList.
	 */
	private Bitmap [] bitmapBuffer=null;
	private Canvas [] bufferCavnas=null;
	private int itemWidth;
	private int itemHeight;
	private QSprite[] npcSprite;
	private QSprite[] itemQSprite;
	private RectF showRectF;
	private RectF closeRectF;
	private float saveDownX;
	private float saveDownY;
	private float menuMove = 0.0f;
	TipsDialog tips;
	
	String strTitle;// 标题
	List<String> infoList;
	
	/**
	 * Entry fields match TipsDialog's: 0 title, 1 description, 2 and 3 NPC image codes and
	 * character id, 4 and 5 thumbnail image codes and character id.
	 */
	public TipsListDialog(TipsDialog td,List<String> tipInfoList) {
		tips=td;
		infoList=tipInfoList;
		if(bgSprite==null){
			bgSprite=ResourcesPool.CreatQsprite(5,"bg_upgrade",AnimationConfig.UPGRADEBG_PNG_ARRAY,"ui_menu");
			bgSprite.setAnimation(0);	
		}
		if(bgFrame==null){
			bgFrame=ResourcesPool.CreatQsprite(5,"updateframe",AnimationConfig.WHITEFRAME_PNG_ARRAY,"ui_menu");
			bgFrame.setAnimation(0);	
		}
		bgWidth=555;
		bgHeight=280;
		itemWidth=455;
		itemHeight=45;
		if(tipInfoList!=null&&!tipInfoList.isEmpty()){
			int size=tipInfoList.size();
			bitmapBuffer = new Bitmap[size];
			bufferCavnas = new Canvas[size];
			itemQSprite = new QSprite[size];
			npcSprite=new QSprite[size];
			
			String []parts ;
			int characterId;
			String strPngCode;
			for(int i=0;i<size;i++){
				bitmapBuffer[i]=Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
				bufferCavnas[i]=new Canvas(bitmapBuffer[i]);
				parts=tipInfoList.get(i).split(",");
				// The first entry's title is the dialog title.
				if(i==0)strTitle=parts[0];
				characterId=Integer.valueOf(parts[3]); //角色ID不为小于等0就需要创建动画	
				strPngCode=parts[2];
				if(characterId>0){
					npcSprite[i]=ResourcesPool.CreatQsprite(5,""+characterId,tips.getPngID(strPngCode), "tips");
					npcSprite[i].setAnimation(0);
				}
				characterId=Integer.valueOf(parts[5]);//角色ID不为小于等0就需要创建动画
				strPngCode=parts[4];
				if(characterId>0){
					itemQSprite[i]=ResourcesPool.CreatQsprite(5,""+characterId,tips.getPngID(strPngCode), "tips");
					itemQSprite[i].setAnimation(0);
				}
			}
		}
		int dataLeng = infoList.size();
		// Scrollable content height is 55 pixels per entry, e.g. 4 entries give 220.
		setMyRect(0, 0, itemWidth, dataLeng * (itemHeight + 10), true);
		
		setLayoutParam();
	}

	/**
	 * The visible window is the box inset by (555-455)/2 = 50 on each side, from 100 below its top
	 * to 20 above its bottom, so 160 pixels high; the close area is the 50x50 top-right square.
	 */
	private void setLayoutParam(){
		float leftPos=(VariableUtil.screenWidth-bgWidth)>>1;
		float topPos=(VariableUtil.screenHeight-bgHeight)>>1;
		bgRectf=new RectF(leftPos,topPos,leftPos+bgWidth,topPos+bgHeight);
		showRectF = new RectF(bgRectf.left+(bgRectf.width() - itemWidth)/2.0f,bgRectf.top+100,bgRectf.right-(bgRectf.width() - itemWidth)/2.0f,bgRectf.bottom-20);
		closeRectF=new RectF(bgRectf.right-50,bgRectf.top,bgRectf.right,bgRectf.top+50);
		// Content starts at the box's left edge; drawItemList adds 50 so rows line up with the
		// window.
		setLocationXY(bgRectf.left, showRectF.top);
		setmMode(1);
		this.setVisible(true);
		this.setDirXY(1);
		setEyeRect(showRectF);
	}
	
	
	/**
	 * 画菜单
	 */
	@Override
	public void draw(Canvas canvas) {
		
		
		// Only the first entry's NPC is drawn, and before the background, so later layers paint
		// over it.
		if(npcSprite!=null&&npcSprite[0]!=null){
			npcSprite[0].drawAnimation(canvas, 0, VariableUtil.screenHeight);//内容	
		}
		//背景区域
		if(bgSprite!= null){
			
			bgSprite.drawAnimation(canvas, bgRectf.left, bgRectf.top);
		}
		if(strTitle!=null){
			DrawBaseNew.setTextSize(25);
			float x = bgRectf.left+(float)(bgRectf.width() - DrawBaseNew.stringWidth(strTitle))/2;
			DrawBaseNew.drawText(canvas, strTitle, x, bgRectf.top+60, 25, Color.BLACK, 5);
		}
		
				
		//显示动画区域
		canvas.clipRect(showRectF);
		
		if(infoList != null){
			for(int i=0;i<infoList.size();i++)
				drawItemList(canvas,i);
		}
	}
	/*
	 * 绘制列表项
	 */
	private void drawItemList(Canvas canvas, int index)
	{
		
		int offValue=10;
		float xoff=0,yoff=0;
		xoff = px+50;
		// Each row is 45 pixels plus a 10-pixel gap, e.g. row 2 starts 110 below py.
		yoff = py + menuMove + (itemHeight + offValue)*index;
		if(bufferCavnas[index]!=null){
			bufferCavnas[index].drawColor(0xffd8d8ac);
			bufferCavnas[index].save();
			bgFrame.drawAnimation(bufferCavnas[index], 0, 0);
			if(itemQSprite[index]!=null){
				itemQSprite[index].drawAnimation(bufferCavnas[index], 20, 0);//缩略图
			}
			String[] parts = infoList.get(index).split(",");//0是标题,1是一段描述
			// The description area starts at x 100 and is 455-120 = 335 wide and 35 high.
			DrawBaseNew.drawTextWordMove(bufferCavnas[index], parts[1], 100, offValue/2, itemWidth - 20 - 50 - 30 - 20, itemHeight-offValue, 0xff000000, 20, 5);//描述
			
			bufferCavnas[index].restore();
		}
		if(bitmapBuffer[index]!=null){
			canvas.drawBitmap(bitmapBuffer[index], (int)xoff, (int)yoff, null);
		}
	}

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mouseX,
			float mouseY) {
		super.onTouchEventDown(event, mouseX, mouseY);
		
		saveDownX = mouseX;
		saveDownY = mouseY;
		
		return true;
		
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mouseX,
			float mouseY) {
		boolean b = super.onTouchEventMove(event, mouseX, mouseY);



		return b;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
		 boolean b = false;
		 super.onTouchEventUp(event, mouseX, mouseY);
		 // Only a tap within 10 pixels of the press can hit the close area; drags are handled by
		 // the base class alone.
		 if(Common.fDisTwoPoints(mouseX, mouseY, saveDownX, saveDownY)<10){
			 if(closeRectF.contains(mouseX, mouseY)){//点击关闭按钮
					close();
					b=true;//表示点击了对话框
			 }
		 }
		return b;
	}
	@Override
	public void close() {
		if(bgSprite!=null){
			bgSprite=null;
		}
		if(bgFrame!=null){
			bgFrame=null;
		}
		if(itemQSprite!=null){
			for(int i=0;i<itemQSprite.length;i++){
				if(itemQSprite[i]!=null){
					itemQSprite[i]=null;
				}
			}
		}
		itemQSprite=null;
		if(npcSprite!=null){
			for(int i=0;i<npcSprite.length;i++){
				if(npcSprite[i]!=null){
					npcSprite[i]=null;
				}
			}
		}
		npcSprite=null;
		
		if(bitmapBuffer!=null){
			for(int i=0;i<bitmapBuffer.length;i++){
				if(bitmapBuffer[i]!=null&&!bitmapBuffer[i].isRecycled()){
					bitmapBuffer[i]=null;
				}
			}
		}
		bitmapBuffer=null;
		bufferCavnas=null;
		infoList=null;
		bgRectf=null;
		showRectF=null;
		closeRectF=null;
		
		System.gc();
	}

	@Override
	public void updata(){// 更新
		super.updata();
		// Every entry's sprites are advanced, though draw shows only the first NPC.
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
		if(bgFrame!=null){
			bgFrame.update();
		}
	}

	
}
