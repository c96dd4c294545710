/*
 * Static drawing helpers over an Android Canvas: bitmap digit strips, outlined and filled boxes,
 * aligned text, word wrapping and clipped scrolling text. The text methods share one static sPaint
 * and its metrics, so a text size must be set (by setTextSize, drawText or a scroll method) before
 * getHeight or stringWidth returns the intended values. wenZi wraps a string by recording break
 * offsets in the static shtLine, with strBase as its source, through addPoint and pushLinePoint,
 * and clears both when it finishes. The scrolling methods take their offset from GameView.ticks,
 * so they move only as that counter advances between frames.
 */
package com.uc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class DrawBaseNew {
	/**
	 * Each anchor combines one vertical and one horizontal ALIGN_ flag, e.g. LT 5 = ALIGN_TOP 1 |
	 * ALIGN_LEFT 4 and RB 40 = ALIGN_BOTTOM 32 | ALIGN_RIGHT 8.
	 */
	public static final byte LT = 5;
	public static final byte LB = 36;
	public static final byte LV = 6;
	public static final byte HT = 17;
	public static final byte HB = 48;
	public static final byte HV = 18;
	public static final byte RT = 9;
	public static final byte RB = 40;
	public static final byte RV = 10;
	
	public final static int ALIGN_TOP = 1;
	public final static int ALIGN_VCENTER = 2;
	public final static int ALIGN_BOTTOM = 32;
	public final static int ALIGN_LEFT = 4;
	public final static int ALIGN_HCENTER = 16;
	public final static int ALIGN_RIGHT = 8;
	public static final char RTF_COMMA = '\u002c';
	public static final Paint sPaint = new  Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Refreshed whenever the text size changes; getHeight fills it again on each call.
	 */
	public static Paint.FontMetricsInt metrics = null;
	public static final String LS = System.getProperty("line.separator", "\n");
	public static final String NEWLINE = "\n";
	static Paint paint=new Paint();
	/**
	 * Cross-platform file separator.
	 */
	public static final String FS =
			System.getProperty("file.separator", "\\");
	/**
	 * Eleven slices of the digit strip: indices 0 to 9 are drawn as digits and index 10 by
	 * drawBitmapNumberLine. initBitmapNumber fills the array and must run before either drawing
	 * method.
	 */
	private static Bitmap[] number09;
	private static Bitmap numberRes;
	private static int number09Width;
	/**
	 * 初始化数字图片
	 */
	public static void initBitmapNumber(){
		// Slices the strip only once; later calls keep the first result.
		if(numberRes == null){
			numberRes = ResourcesPool.CreatBitmap("num3", "ui_menu");
			number09 = new Bitmap[11];
			int bitmapWidth = numberRes.getWidth();
			int bitmapHeight = numberRes.getHeight();
			// The strip is split into 11 equal-width frames; any pixels left over by the integer
			// division are dropped at the right edge.
			int every = bitmapWidth / 11;
			number09Width = every;
			for (int i = 0; i < 11; i++) {
				number09[i] = Bitmap.createBitmap(numberRes, i*every, 0, every, bitmapHeight);
			}
		}
	}
	/**
	 * 用数字图片绘制数值。
	 * @param x
	 * @param y
	 */
	public static void drawBitmapNumber(Canvas g, int number, float x, float y,Paint paint) {
		// The array length is the length of the decimal string, so 0 still gets one slot holding 0
		// even though the loop never runs. Digits are stored least significant first, e.g. 305
		// gives [5, 0, 3].
		int[] num = new int[(number + "").length()];
		int count = 0;
		while (number != 0) {
			num[count] = number % 10;
			number = number / 10;
			count++;
		}
				for(int i = num.length -1; i >= 0; i--){
					// Negative numbers give negative remainders, and those entries are skipped
					// rather than drawn.
					if(num[i] < 0 || num[i] >= number09.length){
						continue;
					}
					// Walking from the last slot draws the most significant digit first, at x, and
					// each later digit one slice width further right; for 305 the 3 lands at x,
					// the 0 at x+w and the 5 at x+2w, all 10 pixels below y.
					g.drawBitmap(number09[num[i]], number09[num[i]].getWidth()*(num.length-1-i) + x,10+ y,paint);
				}
}
	
	/**
	 * 绘制数字图片中的分隔线。
	 * @param x
	 * @param y
	 */
	public static void drawBitmapNumberLine(Canvas g, float x, float y,Paint paint) {
		// Draws slice 10 with the same 10-pixel downward offset that the digits use.
		g.drawBitmap(number09[10], x, 10+ y,paint);
}
	
	public static int getBitmapNumberOneWidth(){
		return number09Width;
	}
	/**
	 * 描边
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public static void drawRect(Canvas g, float x, float y, float width,
			float height) {
		Paint paint = new Paint();
		float startX = x;
		float endX = x + width;
		float startY = y;
		float endY = y + height;
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		g.drawRect(startX, startY, endX, endY,paint);
	}
	
	/**
	 * Draws one rectangle per colour, each inset one pixel further than the last, so three colours
	 * give a three-pixel layered border, or nested fills when STyle is true.
	 */
	public static void drawBox(Canvas g,Rect rect,int[] color,boolean STyle) 
	{
		Paint paintBox = new Paint();
		paintBox.setAntiAlias(true);
		if (STyle == true) {
			paintBox.setStyle(Paint.Style.FILL);
		}
		else
		{
			paintBox.setStyle(Paint.Style.STROKE);
			paintBox.setStrokeWidth(1);
		}
		for(int i=0; i < color.length; i++) 
		{
			paintBox.setColor(color[i]);
			g.drawRect(rect.left+i, rect.top+i, rect.right-i,rect.bottom-i, paintBox);
		}
	}

	public static void drawRoundRect(Canvas g,float x,float y,float width,float height,int[] color,int alpha, boolean STyle)
	{
		RectF rect=new RectF(x, y, x + width, y + height);
		// Uses fixed corner radii of 10 on both axes.
		drawRoundRect(g,rect,10,10,color,alpha,STyle);
	}
	public static void drawRoundRect(Canvas g,RectF rect,int angelX,int angelY,int[] color,int alpha, boolean STyle)
	{
		Paint paintBox = new Paint();
		paintBox.setAntiAlias(true);
		if (STyle == true) {
			paintBox.setStyle(Paint.Style.FILL);
		}
		else
		{
			paintBox.setStyle(Paint.Style.STROKE);
			paintBox.setStrokeWidth(1);
		}
		// Every colour is drawn over the same shape, so when filling only the last colour stays
		// visible; alpha replaces each colour's own alpha.
		for(int i=0; i < color.length; i++) 
		{
			paintBox.setColor(color[i]);
			paintBox.setAlpha(alpha);
			g.drawRoundRect(rect,angelX,angelY,paintBox);
		}
	}
	
	/**
	 * x and y are anchors read through the flags in modi. The shared sPaint keeps this colour and
	 * size after the call.
	 */
	public static void drawText(Canvas g,String text, float x, float y,int textsize, int textcolour,int modi) {
		
		sPaint.setAntiAlias(true);
		 sPaint.setColor(textcolour);
		 sPaint.setTextSize(textsize);
		 
		 metrics = sPaint.getFontMetricsInt();
		 int h = getHeight();
		 float w = stringWidth(text);
		 float xUp = x;
		 float yUp = y;
		 float xDown = 0.0f;
		 float yDown = 0.0f;
		 // Right alignment treats x as the right edge and centre alignment as the middle;
		 // otherwise x is the left edge. Example: text 60 wide at x 100 starts at 40 when
		 // right-aligned and at 70 when centred.
		 if ((modi & ALIGN_RIGHT) != 0) {
			 xDown = xUp - w;
		 } else if ((modi & ALIGN_HCENTER) != 0) {
			 xDown = xUp - w / 2;
		 } else {
			 xDown = xUp;
		 }

		 // Canvas text is drawn at its baseline, so ALIGN_TOP moves the baseline down one line
		 // height to make y the top, ALIGN_VCENTER moves it half a line, and any other flag leaves
		 // y as the baseline.
		 if ((modi & ALIGN_TOP) != 0) {
			 yDown = yUp + h;
		 } else if ((modi & ALIGN_VCENTER) != 0) {
			 yDown = yUp + h / 2.0f;
		 } else {
		     yDown = yUp;
		 }
		g.drawText(text,xDown,yDown,sPaint);
	}
	static Bitmap bitmapBg = null;
	static Bitmap bitmapFg = null;
	public static void drawTextWordMove(Canvas g,String _str,RectF  _showRectF,int textcolour,int textSize,int _modi){
		drawTextWordMove(g, _str, (int)_showRectF.left, (int)_showRectF.top,
				(int)_showRectF.width(), (int)_showRectF.height(), textcolour, textSize, _modi);
	}
	
	public static void drawTextWordMove(Canvas g,String _str,int _x,int _y,int _showmaxW,int _showmaxH,int textcolour,int textSize,int _modi){
		if(_str != null){
			// Wraps the text to the box width first and keeps the lines in the static str, then
			// scrolls them.
			str = wenZi(_str, _showmaxW, textSize);
			if(str == null){
				return;
			}
			drawTextWordMove(g, str, _x, _y,_showmaxH, textcolour, textSize, _modi);
		}
	}	
	public static void drawTextWordMoveF(Canvas g,String _str,float _x,float _y,float _showmaxW,float _showmaxH,float textcolour,float textSize,int _modi){
		drawTextWordMove(g, _str, (int)_x, (int)_y, (int)_showmaxW, (int)_showmaxH, (int)textcolour, (int)textSize, _modi);
	}	
	public static void drawTextWordMove(Canvas g,String[] _str,int _textx,int _texty,int _showmaxH,int textcolour,int textSize,int _modi){
		if(_str == null){
			return;
		}
		sPaint.setTextSize(textSize);
		metrics = sPaint.getFontMetricsInt();
		int textx,texty;
		textx = _textx;
		texty = _texty;
		int h = getHeight();
		// Scrolls only when the lines are taller than the box. The offset cycles over all the
		// lines plus the box height: 5 lines of 20 px in a 60 px box give a period of 160. At tick
		// 0 the first line sits at the box bottom, and the block climbs one pixel per tick until
		// it has left the top, then starts again.
		if(_str.length * h > _showmaxH){
			texty = texty + _showmaxH - (int)(GameView.ticks % (_str.length * h + _showmaxH));
		}
		g.save();
		// The clip runs a full screen width right of the anchor and is the box height plus 4
		// pixels tall, hiding lines that have scrolled out.
		g.clipRect(_textx,_texty,_textx + GameView.SCREEN_WIDTH,_texty + _showmaxH + 4);//设置文字显示的容器
		for(byte k = 0; k < _str.length; k++){
			drawText(g, _str[k], textx, texty + h*k, textSize, textcolour, _modi);
		}
		g.restore();
	}
	public static void drawTextWordMoveT(Canvas g,String[] _str,int _textx,int _texty,int _showmaxH,int textcolour,int textSize,int _modi){
		if(_str == null){
			return;
		}
		sPaint.setTextSize(textSize);
		metrics = sPaint.getFontMetricsInt();
		int textx,texty;
		textx = _textx;
		texty = _texty;
		int h = getHeight();
		if(_str.length * h > _showmaxH){
			// For the first sixteenth of each cycle over the total text height the block rests at
			// its top position; after that it moves up by the tick remainder. A total height of
			// 160 gives a 10-tick pause.
			if(GameView.ticks % (_str.length * h) < (_str.length * h) >> 4){
				
			}else{
				texty = texty - (int)(GameView.ticks % (_str.length * h));
				if(texty < -(_str.length * h)){ 
					texty = _showmaxH;
				}
			}
		}
		g.save();
		g.clipRect(_textx,_texty,_textx + GameView.SCREEN_WIDTH,_texty + _showmaxH + 4);//设置文字显示的容器
		for(byte k = 0; k < _str.length; k++){
			drawText(g, _str[k], textx, texty + h*k, textSize, textcolour, _modi);
		}
		g.restore();
	}
	private static int getWrodWidth = 0;
	/**
	 * Draws a single line inside a window LineW wide, with y taken as the top of the text.
	 */
	public static void drawWordRightToLeft(Canvas g,String str,float _textx,float _texty,float LineW,int _textcolour,int textSize,boolean _move){
		if(str != null){
			sPaint.setTextSize(textSize);
			metrics = sPaint.getFontMetricsInt();
			int h = getHeight();
			getWrodWidth = stringWidth(str);
			float textx,texty;
			textx = _textx;
			texty = _texty;
			// When the text is wider than the window and moving is requested, it slides left one
			// pixel per tick and jumps back after a full text width; text 300 wide restarts every
			// 300 ticks.
			if(getWrodWidth > LineW && _move){//如果字符串大于显示区域的话 x坐标左移
				 textx = _textx - (int)(GameView.ticks % getWrodWidth);
			}
			g.save();
			// The clip reaches 4 pixels above and 8 below the line height so the glyph edges are
			// not cut.
			g.clipRect(_textx,_texty - 4,_textx + LineW,_texty + h + 8);
			drawText(g, str, textx, texty, textSize, _textcolour, ALIGN_TOP | ALIGN_LEFT);
			g.restore();
		}
	}
	
	
	
	
	
	/**
	 * Returns a single line when the string is null or empty, or when the width is under 30;
	 * otherwise a trailing newline is removed from each returned line.
	 */
	public static String[] wenZi(String _str, int _maxWidth,int textSize) 
	{
		if (_str == null || _str.equals(""))
		{
			return new String[]{""};
		}	
		if(_maxWidth < 30)
		{
			return new String[]{_str};
		}
		
		setTextSize(textSize);
		int h = getHeight();
		// The per-character width used below is _moveWen.width(), which is h, the line height; w
		// only sets the rectangle's height.
		int w=stringWidth("\u8d62");
		Rect _moveWen = new Rect(0,0,h,w);
		strBase = _str;
		short _strLength = (short)strBase.length();//要显示的字符串的长度
		short _start = 0;//每次换行后 字符开始显示的位置
		// First guess at characters per line: a width of 200 with a character width of 20 gives
		// 11.
		byte _chatNum = (byte)(_maxWidth / _moveWen.width() + 1);//单行最大显示的字符数量
		// Sized for the estimated line count. pushLinePoint grows it when more breaks are needed,
		// and a zero entry marks an unused slot.
		DrawBaseNew.shtLine = new short[_strLength / _chatNum + 1];////记录 字符串 位置的数组 数组的下标代表行 的位置 短就代表字符串的下标
		short i = (short)(_start + _chatNum);//估算出 字符串行的下标的位置
		byte _step = 0;// 0 代表是不知道 要不要 诶多减 1  1代表是不是满的 要加1 进行满的测试 2 代表是空的 要减一 进行空的测试
		// The fit test only counts characters, (i - _start) times the character width. With width
		// 200 and character width 20, i = 11 gives 220, too wide, so _step becomes 2 and i drops
		// to 10. 200 fits while _step is 2, so the break is recorded at 10. If the first guess
		// fits, _step becomes 1 and i grows until the line overflows, then the break goes at i -
		// 1.
		while(true){
			if(i < _strLength && i >= 0){
				if(strBase.substring(_start, i).length() * _moveWen.width() <= _maxWidth){//是空的 先装一些字试试
					if(_step == 2){
						_step = 0;
						_start = addPoint((short)i);
						i = (short)(_start + _chatNum);//新的行首
						if(i >= _strLength){
							i = (short)(_strLength - 1);
						}
						continue;
					}else if(_step == 0){
						_step = 1;
					}
					i++;
					continue;
				}else{//是满的 
					if(_step == 1){
						short _end = (short)(i - 1);
						_step = 0;
						_start = addPoint(_end);
						i = (short)(_start + _chatNum);//新的行首
						if(i >= _strLength){
							i = (short)(_strLength - 1);
						}
						continue;
					}else if(_step == 0){
						_step = 2;
					}
					i--;
					continue;
				}
			}
			// Reached once the probe index leaves the string: the rest becomes the last line,
			// shortened from its end until it fits the width.
			short _s = _strLength;
			if(strBase.substring(_start, _s).length()*_moveWen.width() > _maxWidth){//如果最后一行 所有的字符的宽度比 可以显示的最大宽度大
				for(short k = _s; k >= _start; k--){//逐渐减小 测试是不是有 能显示出所有的字符串
					if(strBase.substring(_start, k).length()*_moveWen.width() <= _maxWidth){
						_s = k;
						break;
					}
				}
			}
			// addPoint may cut earlier, at a newline, in which case the loop carries on from that
			// point.
			_start = addPoint(_s);
			if(_start == _strLength){
				break;
			}
		}
		int k = 0;
		// Cuts the break list at its first zero, dropping the unused slots.
		for(k = 0; k < DrawBaseNew.shtLine.length; k++){
			if(DrawBaseNew.shtLine[k] == 0){
				short[] _temp = DrawBaseNew.shtLine;
				DrawBaseNew.shtLine = new short[k];
				System.arraycopy(_temp, 0 , DrawBaseNew. shtLine, 0, k);
				break;
			}
		}
		
		String[] _returnstr = new String[DrawBaseNew.shtLine.length];
		_start = 0;
		for(k = 0; k < DrawBaseNew.shtLine.length; k++){
			_returnstr[k] = strBase.substring(_start, DrawBaseNew.shtLine[k]);	
			
			if(_returnstr[k].endsWith(NEWLINE)){	
				_returnstr[k] = _returnstr[k].substring(0, _returnstr[k].length() - 1);
			}
			_start = DrawBaseNew.shtLine[k];
		}		
		// Clearing the shared state readies it for the next call. Because strBase and shtLine are
		// static, calls must not overlap.
		strBase = null;
		DrawBaseNew.shtLine = null;
		return _returnstr;
	}
	/**
	 * Records a break at p unless a newline lies between the current line start (the last nonzero
	 * break, or 0) and p. In that case the break goes just after the newline and that position is
	 * returned, so the caller resumes there.
	 */
	private static short addPoint(short p){
		int l = 0;
		short _start = 0;
		int i = 0; 
		for(i = DrawBaseNew.shtLine.length -1; i >= 0; i--){
			if(DrawBaseNew.shtLine[i] != 0){
				break;
			}
		}
		if(i == -1){
			_start = 0;
		}else{
			_start = DrawBaseNew.shtLine[i];
		}
		l = strBase.substring(_start,p).indexOf(NEWLINE);
		if(l != -1){
			// When a newline is the first character of the line, the previous break moves past it
			// if that break did not already follow a newline. Otherwise the newline becomes its
			// own break, giving an empty line.
			if(l == 0){
				if(i == -1){
					DrawBaseNew.shtLine[0] += 1;
				}else{
					if(DrawBaseNew.shtLine[i] != 0){
						if(strBase.substring(DrawBaseNew.shtLine[i] - 1, DrawBaseNew.shtLine[i]).equals(NEWLINE)){
							pushLinePoint((short)(_start + l + 1));
							p = (short)(_start + l + 1);
						}else{
							DrawBaseNew.shtLine[i] += 1;
							p = (short)(_start + l + 1);
						}
					}else{
						p = (short)(_start + l + 1);
					}
				}
			}else{
				pushLinePoint((short)(_start + l + 1));
				p = (short)(_start + l + 1);
			}
		}else{
			pushLinePoint(p);
		}
		return p;
	}

	
	
	private static String[] str = null;
	static String strBase = null;
	static short[] shtLine = null;
	
	/**
	 * Fills the first zero slot, or appends by copying into an array one longer when every slot is
	 * taken.
	 */
	private static void pushLinePoint(short _p){
		for(int k = 0; k < DrawBaseNew.shtLine.length; k++)
		{
			if(DrawBaseNew.shtLine[k] == 0){
				DrawBaseNew.shtLine[k] = _p;
				return;
			}
		}
		short[] _temp = DrawBaseNew.shtLine;
		DrawBaseNew.shtLine = new short[_temp.length + 1];
		System.arraycopy(_temp, 0, DrawBaseNew.shtLine, 0, _temp.length);
		DrawBaseNew.shtLine[DrawBaseNew.shtLine.length - 1] = _p;
	}	
	public static void drawRgbRect(Canvas g,Rect rect,int color) 
	{
		Paint paintBox = new Paint();
		paintBox.setAntiAlias(true);
		paintBox.setStyle(Paint.Style.FILL);
		paintBox.setColor(color);
		// Alpha 200 replaces the colour's own alpha, giving a partly transparent fill.
		paintBox.setAlpha(200);
		g.drawRect(rect.left, rect.top, rect.right,rect.bottom, paintBox);
	}
		public static void setTextSize(int textSize) {
		sPaint.setTextSize(textSize);
		metrics = sPaint.getFontMetricsInt();
	}
	
	/**
	 * Returns the font's recommended line spacing and refreshes metrics as well.
	 */
	public static int getHeight() {
		return sPaint.getFontMetricsInt(metrics);
	}
	public static int stringWidth(String str){
		return (int)sPaint.measureText(str);
	}
	
	public static int substringWidth(String str,int offset,int len){
		// Measures the characters from offset to offset+len-1, since the end index is exclusive.
		return (int)sPaint.measureText(str, offset, offset+len);
	}	
	
	
}
