/*
 * Static Canvas drawing helpers. They place text and bitmaps by anchor flags, draw outlined and
 * filled boxes, draw numbers from a sliced digit bitmap, wrap text to a width, scroll text driven
 * by VariableUtil.iRunCount, and draw a clipped life bar. Every text method goes through the
 * shared sPaint and metrics, so the size and colour set by one call stay in effect for the next.
 * wenZi keeps its break offsets in the static shtLine and strBase only for the length of one call.
 * drawBitmapNumberLine needs the digit cells loaded first, by initBitmapNumber or
 * drawBitmapNumber.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.uc.ResourcesPool;
import com.uc.constant.IConst;
import com.uc.constant.VariableUtil;

public class DrawBase implements IConst {
	/** 锚点：可以作为组合锚点或其他锚点的基准锚点 */
	public static final int LEFT = 0x4;
	/**
	 * Anchor values are bit flags combined with |, e.g. LV = LEFT|VCENTER = 0x6 and HB =
	 * HCENTER|BOTTOM = 0x21; dealAnchor and drawText test them with &.
	 */
	public static final int LV = 0x6;
	public static final int HCENTER = 0x1;
	public static final int VCENTER = 0x2;
	public static final int TOP = 0x10;
	public static final int BOTTOM = 0x20;
	public static final int RIGHT = 0x8;
	public static final int LT = LEFT | TOP;
	public static final int HT = HCENTER | TOP;
	public static final int H_VCENTER = HCENTER| VCENTER;
	public static final int RV = RIGHT | VCENTER;
	public static final int LB = LEFT | BOTTOM;
	public static final int RT = RIGHT | TOP;
	public static final int RB = RIGHT | BOTTOM;
	public static final int HB = HCENTER | BOTTOM;
	
	
	/**
	 * The one paint behind all text drawing and measuring; its size and colour carry over between
	 * calls.
	 */
	public static final Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
	/**
	 * Refreshed whenever the text size is set, and filled again by getHeight.
	 */
	public static Paint.FontMetricsInt metrics;
	/**
	 * Used by drawBitmap(RectF) and reset at the start of drawLifebar.
	 */
	static Paint paint=new Paint();
	/**
	 * Life bar bitmaps, loaded once on first use by drawLifebar.
	 */
	static Bitmap bitmapBg=null;
	static Bitmap bitmapFg=null;
	
	
	 /**数字图片*/
	private static Bitmap numberRes;
	/**0--9图片资源*/
	private static Bitmap[] number09;
	/**数字图片一个数字的宽度*/
	private static int number09Width;
	
	/**
	 * Width of the last string measured by drawWordRightToLeft.
	 */
	private static int getWrodWidth;
	
	/**
	 * Loads the digit strip once and cuts it into 11 equal cells; later calls return at once.
	 */
	public static void initBitmapNumber(){
		if(numberRes==null){
			numberRes=ResourcesPool.CreatBitmap(0, "num3", "ui_menu");
			number09=new Bitmap[11];
			// A strip 220 px wide gives cells 20 px wide, cell i starting at x = 20*i.
			int modeW=numberRes.getWidth()/11;
			int modeH=numberRes.getHeight();
			number09Width=modeW;
			for(int i=0;i<11;i++){
				number09[i]=Bitmap
				.createBitmap(numberRes, i*modeW, 0, modeW, modeH);
			}
		}else{
			return;
		}
	}
	
	/**
	 * 绘制位图数字
	 * @param canvas
	 * @param num
	 * @param boomPosX
	 * @param boomPosY
	 */
	public static void drawBitmapNumber(Canvas canvas,int num,float boomPosX,float boomPosY,Paint p){
		int k=0;
		// One slot per character of the decimal text, so 305 gets three slots.
		int [] count=new int[new StringBuilder(num + "").toString().length()];//分解计算数字的位数，以不同数量显示不同的数字
		// Fills slots from the lowest digit up; for 0 the loop never runs and slot 0 stays 0, so a
		// single "0" is drawn.
		while(num!=0){//分离数字
			count[k]=num%10;
			num=num/10;
			k++;
		}
		// The digit cells are loaded lazily, after the digits are split and before any drawing.
		if (number09 == null) {
			initBitmapNumber();
		}
		//逆序显示
		for(int i=count.length-1;i>=0;i--){
			// Entries outside 0..10 are skipped. For 305, count is [5,0,3]; i=2 draws 3 at offset
			// 0, then 0 at one cell width, then 5 at two.
			if(count[i]>=0&&count[i]<number09.length)
				canvas.drawBitmap(number09[count[i]], boomPosX+number09[count[i]].getWidth()*
						(count.length-1-i),boomPosY+10, p);
		}
	}
	
	/**绘制负号*/
	public static void drawBitmapNumberLine(Canvas canvas,float boomPosX,float boomPosY,Paint p){
		  // Draws the last cell; number09 must already be loaded, as this method does not load it.
		  canvas.drawBitmap(number09[number09.length-1], boomPosX,boomPosY+10, p);
	}
	
	/**
	 * 获取数字中一个数字的宽度，用于计算数字的总宽度
	 * @return
	 */
	public static int getBitmapNumberOneWidth(){
		// Stays 0 until the digit cells are loaded.
		return number09Width;
	}

	/**
	 * Draws a one-pixel red outline with a new paint each call; w and h extend from (x, y).
	 */
	public static void drawRect(Canvas canvas, float x, float y, float w, float h) {
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/**
	 * Each colour draws one rectangle inset by its index, so color[0] sits on the edge and
	 * color[1] one pixel inside; an empty array draws nothing.
	 */
	public static void drawBox(Canvas canvas, Rect rect, int[] color, boolean isFill) {
		Paint paintBox =  new Paint();
		paintBox.setAntiAlias(true) ;
		if(isFill) {
			paintBox.setStyle(Paint.Style.FILL) ;
		} else {
			paintBox.setStyle(Paint.Style.STROKE);	
			paintBox.setStrokeWidth(1) ;
		}
		for(int i = 0; i < color.length; i++) {
			paintBox.setColor(color[i]);
			canvas.drawRect(rect.left + i, rect.top + i, rect.right - i, rect.bottom - i, paintBox);
		}
	}
	
	/**
	 * 
	 * @param canvas
	 * @param rectX  x坐标轴
	 * @param rectY  y坐标轴
	 * @param width  矩形的宽
	 * @param height 矩形的高
	 * @param color  颜色数组
	 * @param alpha  透明度
	 * @param isFill 是否填充
	 */
	public static void drawRoundRect(Canvas canvas, float rectX, float rectY, float width, float height, int[] color, int alpha, boolean isFill) {
	  RectF oval3 = new RectF(rectX, rectY, rectX+width, rectY+height);                     
	   // Uses a fixed corner radius of 10 on both axes.
	   drawRoundRect(canvas, oval3, 10, 10, color, alpha, isFill );
	}
	
	/**
	 * Every colour is drawn over the same rounded rectangle, so later entries cover earlier ones,
	 * blended by alpha.
	 */
	public static void drawRoundRect(Canvas canvas, RectF rectf, int angelX, int angelY, int[] color, int alpha, boolean isFill) {
		Paint paintBox =  new Paint();
		paintBox.setAntiAlias(true) ;
		if(isFill) {
			paintBox.setStyle(Paint.Style.FILL) ;		
		} else {
			paintBox.setStyle(Paint.Style.STROKE);	
			paintBox.setStrokeWidth(1) ;
		}
		for(int i = 0; i < color.length; i++) {
			paintBox.setColor(color[i]);
			// The alpha (0..255) replaces whatever alpha each colour carried.
			paintBox.setAlpha(alpha);
			canvas.drawRoundRect(rectf, angelX, angelY, paintBox);
		}
	}
	/**
	 * 文本
	 * @param canvas 画布
	 * @param text 文字
	 * @param x 文字的x坐标
	 * @param y 文字的y坐标
	 * @param textSize 文字大小
	 * @param color 文字颜色
	 * @param anchor 锚点
	 */
	public static void drawText(Canvas canvas, String text, float x, float y, int textSize, int color, int anchor) {
		// Changes the shared paint, so the colour and size set here stay for later text calls.
		sPaint.setAntiAlias(true);
		sPaint.setColor(color);
		sPaint.setTextSize(textSize);
		metrics = sPaint.getFontMetricsInt();
		int fontHeight = getHeight();
		float w = stringWidth(text);
		float h = fontHeight;
		/** 第一次处理水平 */
		if((anchor & RIGHT) != 0) {/** 靠 右 */
			x -= w;
		} else if((anchor & TOP) != 0) {/** 水平居中 */
			x -= w / 2;
		} 
		/** 第二次处理垂直*/
		if((anchor & HCENTER) != 0) {
			y += h;
		} else if((anchor & VCENTER) != 0) {
			y += h / 2;
		} 
		canvas.drawText(text, x, y, sPaint);
	}
	
	
	/**
	 * The rectangle's edges and size are cut to int before wrapping.
	 */
	public static void drawTextWordMove(Canvas canvas,String _str,RectF rect,int textcolour,int textSize,int _modi){
		drawTextWordMove(canvas,_str, (int)rect.left,(int)rect.top,(int)rect.width(), (int)rect.height(),textcolour ,textSize, _modi);
	}
	
	/**
	 * 文本内容滚动
	 * @param _x,_y 左上角坐标
	 * @param _showmaxW 显示区域宽度
	 * @param _showmaxH 显示区域高度
	 * @textcolour   颜色
	 * @textSize     字体大小
	 * @_modi	  绘制类型*/
	static short[] shtLine;  
	/**
	 * Working state for wenZi: strBase holds the text and shtLine the end offset of each line;
	 * both are set to null when wrapping ends.
	 */
	static String strBase;
	private static String[] str;
	/**
	 * Wraps the text again on every call and keeps the resulting lines in str before drawing them.
	 */
	public static void drawTextWordMove(Canvas canvas,String _str,int _x,int _y,int _showmaxW,int _showmaxH,int textcolour ,int textSize, int _modi){
		//* 绘制注释文字
		if(_str!=null){
			str=wenZi(_str,_showmaxW , textSize);
			if(str!=null){
				DrawBase.drawTextWordMove(canvas,str, _x, _y, _showmaxH, textcolour,textSize,_modi);
			}
		}
	}
	
	
	public static void drawTextWordMoveF(Canvas canvas,String _str,float _x,float _y,float _showmaxW,float _showmaxH,float textcolour ,float textSize, int _modi){
		DrawBase.drawTextWordMove(canvas, _str,(int) _x,(int) _y,(int) _showmaxW, (int)_showmaxH,(int) textcolour ,(int)textSize, _modi);
	}
	
	/**
	 * Lines are drawn fontHeight apart. If they are taller than the box, the block scrolls up and
	 * then starts again from below the box.
	 */
	public static void drawTextWordMove(Canvas canvas,String[] _str,int _textx,int _texty,int _showmaxH,int textcolour ,int textSize, int _modi){
		int tempY = 0;
		//* 绘制注释文字
		if(_str!=null){
			sPaint.setTextSize(textSize);
			metrics = sPaint.getFontMetricsInt();
			int posX=_textx;
			int posY=_texty;
			int fontHeight = getHeight();
			if(_str.length * fontHeight > _showmaxH) {
				// 5 lines of 20 px in a 60 px box give a cycle of 160. At count 0 the block starts
				// 60 px down; at count 159 it sits 99 px above the top.
				tempY = _showmaxH - (int)((VariableUtil.iRunCount % (_str.length * fontHeight + _showmaxH)));
				posY = posY + tempY;
			}
			canvas.save();
			// The clip spans screenWidth from _textx and is 4 px taller than the box, so lines
			// outside it are hidden.
			canvas.clipRect(_textx, _texty, _textx + VariableUtil.screenWidth,_texty+_showmaxH+4);
			for(byte i=0;i<_str.length;i++){
				drawText(canvas,_str[i], posX, posY+(i*fontHeight), textSize, textcolour,_modi);
			}
			canvas.restore();
		}
	}
	
	/**
	 * Same layout as drawTextWordMove, but the block starts at the box top and scrolls up with the
	 * counter.
	 */
	public static void drawTextWordMoveT(Canvas canvas,String[] _str,int _textx,int _texty,int _showmaxH,int textcolour ,int textSize, int _modi){
		int tempY = 0;
		//* 绘制注释文字
		if(_str!=null){
			sPaint.setTextSize(textSize);
			metrics = sPaint.getFontMetricsInt();
			int posX=_textx;
			int posY=_texty;
			int fontHeight = getHeight();
			if(_str.length * fontHeight > _showmaxH) {
				/** 如果绘制到文本末尾后则从开始绘制*/
				if(VariableUtil.iRunCount % (_str.length * fontHeight) >= (_str.length * fontHeight >> 4)) {
			 
					 // With 160 px of text the shift only applies once count%160 reaches 10
					 // (160>>4), so the block holds still for the first 10 counts of each cycle.
					 tempY = (int)(VariableUtil.iRunCount % (_str.length * fontHeight));
					 posY -= tempY;
					 if(posY < -(_str.length * fontHeight)) {
						 posY = _showmaxH;
					 }
				}
			}
			canvas.save();
			canvas.clipRect(_textx, _texty, _textx + VariableUtil.screenWidth,_texty+_showmaxH+4);
			for(byte i=0;i<_str.length;i++){
				drawText(canvas,_str[i], posX, posY+(i*fontHeight), textSize, textcolour,_modi);
			}
			canvas.restore();
		}
	}
	
	/**
	 * Draws a single line clipped to LineW. When _move is set and the text is wider than LineW, it
	 * slides left with the counter and repeats after moving its own width.
	 */
	public static void drawWordRightToLeft(Canvas canvas,String str,float _textx,float _texty,float LineW,int _textcolour,int textSize,boolean _move){
		//* 绘制注释文字
		if(str!=null){
			sPaint.setTextSize(textSize);
			metrics = sPaint.getFontMetricsInt();
			int fontHeight = getHeight();
			getWrodWidth = stringWidth(str);
			float posX=_textx;
			float posY=_texty;
			if(getWrodWidth>LineW && _move){
				// A 300 px string is shifted left by count%300, returning to _textx every 300
				// counts.
				posX=_textx - (int)((VariableUtil.iRunCount % getWrodWidth));//从右像左移
			}
			canvas.save();
			// Anchor 5 makes _texty the top of the line, and the clip runs from 4 px above it to 8
			// px below one line height.
			canvas.clipRect(_textx,_texty - 4, _textx + LineW,_texty+fontHeight+8);
			drawText(canvas, str, posX, posY, textSize, _textcolour, 5);
			canvas.restore();
		}
	}
	
	/**
	 * Splits text into lines that fit _maxWidth, treating every character as one font height wide
	 * and breaking after each newline. Each line ends without its trailing newline.
	 */
	public static String[] wenZi(String _str,int _maxWidth,int textSize){
		String[] returnStr=null;
		if(_str!=null&&!_str.equals("")){
			if(_maxWidth>=30){
				//计算单个字符的宽度
				setTextSize(textSize);
				//计算字体高度
				int _strFontH=getHeight();
				int _strFontW=0;//默认最宽字符的宽度
				//得到一个字符的宽度
				_strFontW=stringWidth("赢");
				//矩形的宽取的是字体高度，作为每个字符占用的宽度
				Rect _drawRect = new Rect(0,0,_strFontH,_strFontW);			
				/////////////////////////////////////////////////////////////////
				
				final byte CHATNULL=0;
				final byte BIGGER=1;
				final byte SMALLER=2;
				short _strLength=0;
				strBase=_str;
				//参考字符
				short _start=CHATNULL;
				short _end=CHATNULL;
				byte _chatNum=0;	
				byte _step=0;
				_strLength=(short) strBase.length();
				//计算能容下的最小字数
				_chatNum=(byte)(_maxWidth/(_drawRect.width()));
				_chatNum+=1;
				
				// Starting capacity for break offsets; pushLinePoint grows the array by one
				// whenever it fills.
				shtLine=new short[(short)((_strLength/_chatNum)+1)];
				
				_end=(short) (_start+_chatNum);
				// The inner loop moves _end down until the line fits, or up while it still fits,
				// then records a break. Once _end reaches the text length, the text left over is
				// broken by the code after it.
				while(true){
					while(_end<_strLength&&_end>=CHATNULL){
						// The substring length is _end-_start, so this checks (_end-_start)*width
						// <= _maxWidth.
						if(strBase.substring(_start,_end).length()*_drawRect.width()<=_maxWidth){
							if(_step==SMALLER){
								_step=CHATNULL;
								_start=addPoint(_end);
								_end=(short) (_start+_chatNum);
								if(_end>=_strLength){
									_end=(short) (_strLength-1);
								}
								continue;
							}
							if(_step==CHATNULL){
								_step=BIGGER;
							}
							_end+=1;
						}else {
							if(_step==BIGGER){
								_end-=1;
								_step=CHATNULL;
								_start=addPoint(_end);
								_end=(short) (_start+_chatNum);
								if(_end>=_strLength){
									_end=(short) (_strLength-1);
								}
								continue;
							}
							if(_step==CHATNULL){
								_step=SMALLER;
							}
							_end-=1;
						}
					}
					// Handles the text left over: it is cut at the longest prefix that fits, and
					// the loop repeats until a break lands on the text length.
					short _last=_strLength;
					//剩余文本
					if(strBase.substring(_start,_last).length()*_drawRect.width()>_maxWidth){
						for(short i=_last;i>=_start;i--){
							if(strBase.substring(_start,i).length()*_drawRect.width()<=_maxWidth){
								_last=i;
								break;
							}
						}
					}
					short _next=addPoint(_last);
					//剩余文本全部断行后结束
					if(_next==_strLength){
						break;
					}
					_start=_next;
				}
				///////////////////////////////////////////////////////////////////
				//计算字符串行数
				for(int i=0;i<shtLine.length;i++){
					// Break offsets are positive and added in order, so the first 0 marks the end
					// of the used slots.
					if(shtLine[i]==0){
						short[] _temp=shtLine;
						shtLine=new short[i];
						System.arraycopy(_temp, 0, shtLine, 0, i);
						break;
					}
				}
				
				
				returnStr=new String[shtLine.length];
				//显示到屏上
				short _end2=0;
				for(int i=0;i<shtLine.length;i++){
					// Each line runs from the previous break to this one; a trailing newline is
					// dropped.
					returnStr[i]=strBase.substring(_end2,shtLine[i]);
					if(returnStr[i].endsWith("\n")){
						returnStr[i]=returnStr[i].substring(0,returnStr[i].length()-1);
					}
					_end2=shtLine[i];
				}
				strBase=null;
				shtLine=null;
			}else{
			// Widths under 30 skip wrapping and return the text as one line.
			returnStr=new String[1];
			returnStr[0]=_str;
			}
		}else {
			// Null or empty input yields one empty line.
			returnStr=new String[]{""};
		}
		return returnStr;
	}
	
	/**
	 * Records the break for a line that would end at _p. If a newline comes first, the break is
	 * placed just after that newline, and the returned position is where the next line starts.
	 */
	private static short addPoint(short _p){
		int i=0;
		short l=0;
		for(i=shtLine.length-1;i>=0;i--){
			if(shtLine[i]==0){
				continue;
			}else {
				break;
			}
		}//得到最后一个存储的断点.
		short _start=0;	
		if(i!=-1){
			   _start=shtLine[i];
		}
		// Looks for the first newline between the last recorded break and _p.
		l=(short) (strBase.substring(_start,_p)).indexOf("\n");
		if(l!=-1){
			// A newline right at the line start becomes its own blank line when the text before it
			// also ended in a newline; otherwise the previous break moves past it.
			if(l==0){
				if(i!=-1){//存在
					if(shtLine[i]!=0){
						if(strBase.substring(shtLine[i]-1,shtLine[i]).equals("\n")){//前一个符号是回车符号
							pushLinePoint((short) (_start+l+1));
						}else {
							shtLine[i]+=1;
						}
					}
				}else{//不存在
					shtLine[0]+=1;
				}		
			}else {
				pushLinePoint((short) (_start+l+1));
			}
			_p=(short) (_start+l+1);
		}else{
			pushLinePoint(_p);//没有回车符，直接记录断点.
		}
		return _p;
	}
	
	/**
	 * Stores _p in the first empty slot, or grows the array by one to append it.
	 */
	private static void pushLinePoint(short _p){
		if(shtLine!=null){
			for(int i=0;i<shtLine.length;i++){
				if(shtLine[i]!=0){
					continue;
				}
				shtLine[i]=_p;
				return ;
			}
			//数组最后一位字节码不为0 压入新的字节码
			short[] _temp=shtLine;
			shtLine=new short[_temp.length+1];
			System.arraycopy(_temp, 0, shtLine, 0, _temp.length);
			shtLine[shtLine.length-1]=_p;
		}
	}
	
	
	/**
     * 绘制半透明填充矩形
     * */
	
	public static void drawRgbRect(Canvas canvas,Rect rect,int color){
		Paint paintBox =  new Paint();
		paintBox.setAntiAlias(true) ;
		paintBox.setStyle(Paint.Style.FILL) ;
        paintBox.setColor(color);
        // Alpha 200 of 255 replaces the colour's own alpha.
        paintBox.setAlpha(200);
        canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paintBox);
	}
	
    /**
     * 设置字体大小
     * @param textSize
     */
    public static void setTextSize(int textSize) {
		// Keeps metrics in step with the new size; wenZi depends on this for getHeight.
		sPaint.setTextSize(textSize);
		metrics=sPaint.getFontMetricsInt();
	}
    
    
    /**
     * 绘制字体的高度
     * @return
     */
    public static int getHeight() {
    	// Returns the font's line spacing for the current size and fills metrics as well.
    	int textHeight = sPaint.getFontMetricsInt(metrics);
		return textHeight;
	}
    
    /**
     * 计算字符串宽度
     */
	public static int stringWidth(String str) {
		// Drops the fractional part of the width.
		float w = sPaint.measureText(str);
		return (int)w;
	}

	/**
	 * 计算指定子字符串的宽度
	 * @param str 字符串
	 * @param offset 字符串的偏移量
	 * @param len 子字符串的长度
	 * @return
	 */
	public static int substringWidth(String str, int offset, int len) {
		// Measures the characters from offset up to, but not including, offset+len.
		float w = sPaint.measureText(str, offset, offset + len);
		return (int)w;
	}

	
	/**
	 * 绘制位图
	 * @param canvas 画布
	 * @param bitmap 位图
	 * @param x 位图的x坐标
	 * @param y 位图的y坐标
	 * @param anchor 锚点
	 */
	public static void drawBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int anchor) {
		// A null bitmap draws nothing.
		if(null == bitmap) {
			return ;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] array = dealAnchor(x, y, w, h, anchor);
		x = array[0];
		y = array[1];
		Paint paint = new Paint();
		canvas.drawBitmap(bitmap, x, y, paint);
	}
	
	/**
	 * The anchor uses the rectangle's size, not the bitmap's; the bitmap is drawn at its own size.
	 */
	public static void drawBitmap(Canvas canvas, Bitmap bitmap, RectF rect, int anchor) {
		if(null == bitmap) {
			return ;
		}
		int x = (int)rect.left;
		int y = (int)rect.top;
		int w = (int)rect.width();
		int h = (int)rect.height();
		int[] array = dealAnchor(x, y, w, h, anchor);
		x = array[0];
		y = array[1];
		canvas.drawBitmap(bitmap, x, y, paint);
	}
	
	/**
	 * Turns an anchor point into the top-left corner, e.g. HB moves x left by w/2 and y up by h.
	 */
	public static int[] dealAnchor(int x, int y, int w, int h, int anchor) {
		/** 第一次处理水平 */
		switch(anchor&(LEFT+RIGHT+HCENTER)) {/** 靠 右  或 水平居中*/
			case RIGHT: x -= w; break;
			case HCENTER: x -= w >> 1; break;
		} 
		/** 第二次处理垂直*/
		switch(anchor&(TOP+BOTTOM+VCENTER)) {/** 靠 底 或 垂直居中*/
			case BOTTOM: y -= h; break;
			case VCENTER: y -= h >> 1; break;
		} 
		return new int[] {x, y};
	}	
	
	
	/**
	 * valuePercent is the filled share, 1 being full. The foreground is clipped to that share of
	 * its width over the background.
	 */
	public static void drawLifebar(Canvas canvas,float valuePercent , int _x , int _y){
		paint.reset();
		canvas.save();
		if(bitmapBg==null){
			bitmapBg=ResourcesPool.CreatBitmap(0,"174", "ui_menu");//背景
		}if(bitmapFg==null){
			bitmapFg=ResourcesPool.CreatBitmap(0,"173", "ui_menu");//前景
		}		
		// Centres the background on _x, with _y as the bar's top, since anchor 5 leaves the point
		// unshifted.
		int x =  _x-bitmapBg.getWidth()/2;
		int y =  _y;
		if(bitmapBg!=null){
			drawBitmap(canvas, bitmapBg, x,y,5);
			// A 100 px foreground at 0.35 shows its left 35 px; the restore below removes the clip
			// again.
			canvas.clipRect(x, y, x+bitmapFg.getWidth()*(valuePercent), y+bitmapFg.getHeight());
			drawBitmap(canvas, bitmapFg, x,y,5);
		}		
		canvas.restore();
	}
	
}
