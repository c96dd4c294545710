/*
 * Parses an encoded tip string into a modal game dialog, then draws it, animates it and handles
 * taps on it each frame. In list style, every call is forwarded to a TipsListDialog built from the
 * same tip entries. The other styles use one background sprite, a title and text per page,
 * optional NPC and content sprites per page, and a row of bitmap buttons. Each button entry keeps
 * its state in its last comma field (0 disabled, 1 normal, 2 pressed), and initRes, updata,
 * buttonEvent and the page-button logic rewrite that field in place. close nulls the drawing state
 * and clears GameView's tipsDialog, so the dialog must not be drawn after it.
 */
package com.uc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;
import com.uc.game.ui.custom.DrawBase;

import java.util.ArrayList;
import java.util.List;

public class TipsDialog{
	private byte styleCustom;
	public static byte STYLE_BUTTON=0;//按钮类型
	public static byte STYLE_COUNTDOWN=1;//倒计时类型
	public static byte STYLE_PAGE=2;//翻页类型
	public static byte STYLE_LIST=3;//列表类型
	/**
	 * Remaining time in milliseconds; -1 means no countdown, and updata stops counting once it is
	 * negative.
	 */
	private long countDownTime=-1;//倒计时剩余时间
	/**
	 * Each entry ends with a comma and a state digit: 0 is neither drawn nor clickable, 1 is
	 * normal, 2 is pressed; buttonEvent reads field 1 as the button type.
	 */
	List<String> buttonList;//自定义按钮的文字
	/**
	 * Set only in list style; drawing, updating and touch handling delegate to it then.
	 */
	TipsListDialog tld;
	
	String taskID;//任务编号
	/**
	 * One entry per page, comma-separated: title, text, NPC image codes, NPC character id, content
	 * image codes, content character id.
	 */
	List<String> tipInfoList;//对话框的提示信息及图片信息
	private RectF bgRectF;
	private RectF closeRectF;
	/**
	 * Indexed by page like tipInfoList; a slot stays null when its character id is 0 or less.
	 */
	private QSprite[] npcSprite;
	private QSprite[] contentSprite;
	private int bgWidth;
	private int bgHeight;
	
	private int titleSize=25;
	private int contentSize=18;
	private QSprite bgSprite;//背景动画
	/**
	 * Index 0 is drawn for normal buttons and also gives every button its size and hit area; index
	 * 1 is drawn for pressed ones.
	 */
	private Bitmap[] buttonBit;
	
	public static final int buttonNone=0;
	public static final int buttonBack=1;
	public static final int buttonClose=2;
	public static final int buttonLoginTask=3;
	public static final int buttonLoginCustom=4;
	public static final int buttonLoginPay=5;
	public static final int buttonHelp=6;
	public static final int buttonSelectBuilding=7;
	public static final int buttonGameOutLink=8;
	public static final int buttonPagePrev=9;//前一页
	public static final int buttonPageNext=10;//后一页
	
	private float saveDownX;
	private float saveDownY;
	private int curPage;
	private int intPageTotal;//总页数
	Paint textPaint;
	Rect rect;
	/**
	 * Index of the button shown as pressed, or -1 when none; updata restores it after a short
	 * delay.
	 */
	int btnIndex=-1;
	/**
	 * Call counter reset by each button press; updata uses it to time the pressed highlight.
	 */
	int tickTips;
	/**
	 * Expects a task header, a separator, "BL", a separator and '_'-separated buttons, then a
	 * separator, "IL", a separator and '_'-separated page entries. Header field 1 is the style,
	 * field 2 the countdown seconds, field 3 the task id. A parsing exception is only printed, so
	 * fields keep what was set before the failure, and styleCustom stays 0 (button style) if the
	 * failure comes first.
	 */
	public TipsDialog(String info){
		int blIndex=info.indexOf("BL");
		int ilIndex=info.indexOf("IL");
		int taskEnd=blIndex-1;
		String[] parts=null;
		try {
			parts=info.substring(0, taskEnd).split("_");//UI参数
			styleCustom=Byte.valueOf(parts[1]);//表示的是风格类型
			taskID=parts[3];//任务编号
			if(styleCustom==STYLE_COUNTDOWN){//倒计时类型才有倒计时时间
				// Seconds become milliseconds, e.g. a field of 30 gives 30000.
				countDownTime=Integer.valueOf(parts[2])*1000;//计时时间
			}
			// The +3 skips "BL" and its trailing separator; ilIndex-1 drops the separator before
			// "IL".
			parts=info.substring(blIndex+3, ilIndex-1).split("_");//获取按钮信息
			// An empty segment splits into one empty string, which this test rejects, leaving
			// buttonList null.
			if(parts!=null&&parts.length>0&&parts[0].length()>0){//赋值按钮
				int i=0;
				int len=parts.length;
				buttonList=new ArrayList<String>(len);
				for(;i<len;i++){
					// Every button starts enabled with state 1.
					buttonList.add(parts[i]+",1");
				}
			}
			parts=info.substring(ilIndex+3).split("_");//获取动画和NPC信息
			if(parts!=null&&parts.length>0&&parts[0].length()>0){//赋值提示信息
				int i=0;
				int len=parts.length;
				tipInfoList=new ArrayList<String>(len);
				for(;i<len;i++){
					tipInfoList.add(parts[i]);
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(styleCustom==STYLE_LIST){
			tld=new TipsListDialog(this,tipInfoList);
		}else{
			initRes();
			setLayoutParams();//设置参数	
		}
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xff8b1a1a);
		textPaint.setTextSize(20);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setStrokeWidth(3);
		rect=new Rect();
	}
	
	/**
	 * Loads the background sprite and the two button bitmaps, builds the per-page sprites and sets
	 * the starting button states; an exception is logged and leaves the dialog partly set up.
	 */
	private void initRes(){
		try {
			if(bgSprite==null){
				bgSprite=ResourcesPool.CreatQsprite(5,"tips",AnimationConfig.UI_SYSTEM_TIPS_PNG_ARRAY, "ui_menu");
				bgSprite.setAnimation(0);	
			}
			bgWidth=590;
			bgHeight=310;
			buttonBit=new Bitmap[2];
			buttonBit[0]=ResourcesPool.CreatBitmap("146","ui_menu",false);
			buttonBit[1]=ResourcesPool.CreatBitmap("147","ui_menu",false);
			
			if(tipInfoList!=null&&!tipInfoList.isEmpty()){
				intPageTotal=tipInfoList.size();
				npcSprite=new QSprite[intPageTotal];
				contentSprite=new QSprite[intPageTotal];
				String[] parts;
				int characterId;
				String strPayCode;
				// Fields 2 and 3 describe the NPC sprite, fields 4 and 5 the content sprite; a
				// character id of 0 or less means that page has none.
				for(int i=intPageTotal;i>0;){
					i--;
					parts=tipInfoList.get(i).split(",");
					characterId=Integer.valueOf(parts[3]);//角色ID不为小于等0就需要创建动画
					strPayCode=parts[2];
					if(characterId>0){
						npcSprite[i]=ResourcesPool.CreatQsprite(5,""+characterId,getPngID(strPayCode), "tips");
						npcSprite[i].setAnimation(0);
					}
					characterId=Integer.valueOf(parts[5]);//角色ID不为小于等0就需要创建动画
					strPayCode=parts[4];
					if(characterId>0){
						contentSprite[i]=ResourcesPool.CreatQsprite(5,""+characterId,getPngID(strPayCode), "tips");
						contentSprite[i].setAnimation(0);
					}
				}
			}else{
				intPageTotal=0;
			}
			
			// With zero or one page, every button is set to state 0, so none is drawn or
			// clickable.
			if(intPageTotal<=1){
				if(buttonList!=null&&!buttonList.isEmpty()){//不足两页时按钮全部置为无效
					String itemText;
					int commIndex;
					for(int i=buttonList.size();i>0;){
						i--;
						itemText=buttonList.get(i);
						commIndex=itemText.lastIndexOf(",");
						itemText=itemText.substring(0,commIndex)+",0";
						buttonList.set(i, itemText);
					}
				}
			}
			curPage=0;
			setPageButtonIsVisable();
		} catch (Exception e) {
			e.printStackTrace();
			GameView.showLog("YOYO_LOG","tips init error !");
		}
	}
	/**
	 * Returns the code as a one-element array, or split on '/' when it holds several image codes,
	 * e.g. "a/b" gives two entries.
	 */
	public String[] getPngID(String pngId){
		String[] png;
		if(pngId.indexOf("/")<0){
			png=new String[]{pngId};
		}else{
			png=Common.parseStringBySeparator(pngId, '/');
		}
		return png;
	}
	
	/**
	 * Centres the 590x310 box; e.g. an 800x480 screen gives left (800-590)>>1 = 105 and top 85. If
	 * the first page has an NPC sprite, the box moves to 35 pixels from the right edge (left 175
	 * there) and 5 pixels lower. The close area is the 70x70 top-right square, recomputed after
	 * the move.
	 */
	private void setLayoutParams(){
		float leftPos=(VariableUtil.screenWidth-bgWidth)>>1;
		float topPos=(VariableUtil.screenHeight-bgHeight)>>1;
		bgRectF=new RectF(leftPos,topPos,leftPos+bgWidth,topPos+bgHeight);
		closeRectF=new RectF(bgRectF.right-70,bgRectF.top,bgRectF.right,bgRectF.top+70);
		if(npcSprite!=null&&npcSprite[curPage]!=null){
			bgRectF.right=VariableUtil.screenWidth-35;
			bgRectF.left=bgRectF.right-bgWidth;
			bgRectF.top=topPos+5;
			bgRectF.bottom=topPos+5+bgHeight;
			closeRectF=new RectF(bgRectF.right-70,bgRectF.top,bgRectF.right,bgRectF.top+70);
		}
	}
	
	
	public void drawTips(Canvas canvas){
		if(styleCustom==STYLE_LIST){
			tld.draw(canvas);
		}else{
			// Covers the whole screen first so the dialog sits on a solid backdrop.
			DrawBase.drawRgbRect(canvas,new Rect(0, 0, VariableUtil.screenWidth, VariableUtil.screenHeight), 0xff939292);
			if(bgSprite!=null){
				bgSprite.drawAnimation(canvas,bgRectF.left,bgRectF.top);
			}
			if(tipInfoList!=null&&!tipInfoList.isEmpty()){
				String[] parts;
				String  s1=tipInfoList.get(curPage);
				parts=s1.split(",");
				DrawBase.drawText(canvas,parts[0], bgRectF.left+50, bgRectF.top+5,titleSize,Color.BLACK, 5);//标题	
				// Page indicator, e.g. "2/5" on the second of five pages; shown only in page style
				// with more than one page.
				if(styleCustom==STYLE_PAGE&&intPageTotal>1){
					s1=""+(curPage+1)+"/"+intPageTotal;
					DrawBase.drawText(canvas, s1, bgRectF.left+60, bgRectF.top+5+DrawBase.getHeight(), contentSize, Color.BLACK, 5);//页码
				}
				if(contentSprite!=null&&contentSprite[curPage]!=null){
					contentSprite[curPage].drawAnimation(canvas, bgRectF.left+30,bgRectF.top+60);
					if(styleCustom==STYLE_COUNTDOWN){//计时
						// Milliseconds truncate to whole seconds, e.g. 29999 shows as 29.
						int curTime=(int)(countDownTime/1000);
						String strCoutDown=Common.timeIntFormatString(curTime);
						s1=""+parts[1]+"\n"+strCoutDown;
					}else{
						s1=parts[1];
					}
					// Text sits right of the content sprite, starting 353 pixels in and 590-353 =
					// 237 wide.
					DrawBase.drawTextWordMove(canvas, s1, (int)(bgRectF.left+318+35),(int)( bgRectF.top+65), bgWidth-318-35, bgHeight-125, Color.BLACK, contentSize,5);//内容	
				}else{
					if(styleCustom==STYLE_COUNTDOWN){//计时
						int curTime=(int)(countDownTime/1000);
						String strCoutDown=Common.timeIntFormatString(curTime);
						s1=""+parts[1]+"\n"+strCoutDown;
					}else{
						s1=parts[1];
					}
					// Without a content sprite, the text spans the box minus 35-pixel margins, 520
					// wide.
					DrawBase.drawTextWordMove(canvas, s1, (int)(bgRectF.left+35),(int)( bgRectF.top+65), bgWidth-70, bgHeight-120, Color.BLACK, contentSize,5);//内容	
				}	
			}
			// A countdown with no tip entries still shows the timer on its own.
			if((tipInfoList==null||tipInfoList.isEmpty())&&
				styleCustom==STYLE_COUNTDOWN){//计时
				int curTime=(int)(countDownTime/1000);
				String strCoutDown=Common.timeIntFormatString(curTime);
				String s1="\n"+strCoutDown;
				DrawBase.drawTextWordMove(canvas, s1, (int)(bgRectF.left+35),(int)( bgRectF.top+65), bgWidth-70, bgHeight-120, Color.BLACK, contentSize,5);//内容	
			}
			if(buttonList!=null&&buttonBit!=null&&buttonBit[0]!=null){
				int bw=buttonBit[0].getWidth();
				int bh=buttonBit[0].getHeight();
				// Buttons are laid out right to left from 30 pixels inside the right edge, so the
				// highest index is rightmost; buttonEvent repeats this layout for hit-testing and
				// must stay in step with it.
				float px=bgRectF.right-bw-30;
				float py=bgRectF.bottom-bh-10;
				int index=buttonList.size();
				String itemText;
				boolean isDrawText;
				String[] parts;
				while(index>0){
					index--;
					itemText=buttonList.get(index);
					isDrawText=false;
					// State-0 entries are not drawn but still take a slot, because px advances for
					// every entry.
					if(itemText.endsWith("1")){
						canvas.drawBitmap(buttonBit[0], px, py, null);
						isDrawText=true;
					}else if(itemText.endsWith("2")){
						if(buttonBit[1]!=null){
							canvas.drawBitmap(buttonBit[1], px, py, null);
						}
						isDrawText=true;
					}
					if(isDrawText){
						parts=itemText.split(",");
						textPaint.getTextBounds(parts[0], 0, parts[0].length(), rect);
						// Centres the label; e.g. a 50-pixel-high button with 20-pixel text gives
						// offy (50-20)/2+20-3 = 32 down to the baseline.
						float offx=(bw-rect.width())/2;
						float offy=(bh-rect.height())/2+rect.height()-3;
						canvas.drawText(parts[0], px+offx, py+offy, textPaint);
					}
					px-=bw+20;
				}
			}
			// The NPC sprite is drawn last so it overlaps the box, anchored at the bottom-left
			// screen corner.
			if(npcSprite!=null&&npcSprite[curPage]!=null){
				npcSprite[curPage].drawAnimation(canvas, 0, VariableUtil.screenHeight);//内容	
			}
		}
		
		
	}
	
	
	
	/**
	 * Advances the animations and runs the countdown. It also puts the pressed button back to
	 * normal when tickTips reaches a multiple of 5, which is five calls after a press.
	 */
	public void updata(){
		if(styleCustom==STYLE_LIST){
			tld.updata();
		}else{
			tickTips++;
			if(bgSprite!=null){
				bgSprite.update();
			}
			if(npcSprite!=null&&npcSprite[curPage]!=null){
				npcSprite[curPage].update();
			}
			if(contentSprite!=null&&contentSprite[curPage]!=null){
				contentSprite[curPage].update();
			}
			if(styleCustom==STYLE_COUNTDOWN&&countDownTime>=0){
				countDownTime=Common.getCoustDownTime(countDownTime);
				if(countDownTime<0){//倒计时结束自动关闭
					// Returns at once because close has nulled the fields used below.
					close();
					return;
				}
			}
			if(btnIndex!=-1&&tickTips%5==0){
				setButtonZero(btnIndex, 1);
				btnIndex=-1;
			}
			
			// Reapplies the page-button states after the highlight is cleared, and on every call
			// on the first and last page, where restoring a pressed button to 1 could re-enable a
			// button that must stay off.
			if(btnIndex==-1||curPage==0||curPage+1==intPageTotal){//最后一页和第一页调整
				setPageButtonIsVisable();
			}
		}
	}
	/**
	 * 设置翻页按钮是否生效
	 */
	private void setPageButtonIsVisable(){
		// Works by position: button 1 is disabled on the last page and button 0 on the first.
		if(styleCustom==STYLE_PAGE&&intPageTotal>1){//翻页
			if(curPage+1==intPageTotal){
				setButtonZero(1, 0);
			}else{
				setButtonZero(1, 1);
			}
			if(curPage==0){
				setButtonZero(0, 0);
			}else{
				setButtonZero(0, 1);
			}
		}
	}
	/**
	 * 设置按钮是否生效
	 * @param index 索引
	 * @param zero 类型
	 */
	private void setButtonZero(int index,int zero){
		// Replaces only the text after the last comma, so labels may contain commas; an
		// out-of-range index is ignored.
		if(buttonList!=null&&!buttonList.isEmpty()){
			int size=buttonList.size();
			if(index>=0&&index<size){
				String itemText=buttonList.get(index);
				int commIndex=itemText.lastIndexOf(",");
				itemText=itemText.substring(0,commIndex)+","+zero;
				buttonList.set(index, itemText);
			}
		}
	}
	
	/**
	 * Stores the press position so onTouchEventUp can tell a tap from a drag.
	 */
	public void onTouchEventDown(float mouseX,float mouseY){
		saveDownX=mouseX;
		saveDownY=mouseY;
		if(styleCustom==STYLE_LIST){
			tld.onTouchEventDown(null, mouseX, mouseY);
		}
	}
	
	public boolean onTouchEventMove(MotionEvent event,float mouseX,float mouseY){
		
		boolean b=false;
		if(styleCustom==STYLE_LIST){
			tld.onTouchEventMove(event, mouseX, mouseY);
		}
		
		return b;
	}
	
	
	/**
	 * 触屏事件 ： UP 
	 * @param mouseX
	 * @param mouseY
	 * @return 1 表示点击到了对话框相关区域
	 */
	public int onTouchEventUp(float mouseX,float mouseY){
		int b=0;
		if(styleCustom==STYLE_LIST){
			if(tld.onTouchEventUp(null, mouseX, mouseY)){
				b=1;
			}
		}else{
			// Only a release within 10 pixels of the press counts as a tap.
			if(Common.fDisTwoPoints(saveDownX, saveDownY, mouseX, mouseY)<10){
				if(closeRectF.contains(mouseX, mouseY)){//点击关闭按钮
					close();
					b=1;//表示点击了对话框
				}
				// Buttons are tested only when the close area was not hit, since close has already
				// nulled them.
				if(b!=1){
					b=buttonEvent(mouseX, mouseY);
				}
			}
		}
		
		return b;
	}
	/**
	 * 按钮事件
	 * @param mouseX
	 * @param mouseY
	 * @return 1 表示点击了按钮并关闭了对话框
	 */
	private int buttonEvent(float mouseX,float mouseY){
		int b=0;
		if(buttonList!=null&&buttonBit!=null&&buttonBit[0]!=null){
			int bw=buttonBit[0].getWidth();
			int bh=buttonBit[0].getHeight();
			float px=bgRectF.right-bw-30;
			float py=bgRectF.bottom-bh-10;	
			int index=buttonList.size();
			String itemText;
			int buttonType;
			while(index>0){
				index--;
				itemText=buttonList.get(index);
				// A tap on any button not in state 0 marks it pressed (state 2) and restarts the
				// highlight timer before acting.
				if(!itemText.endsWith("0")&&Common.IsPointerDown(mouseX, mouseY,px, py,bw,bh)){//在有效按钮上点击
					if(btnIndex!=-1){//恢复其他的按钮显示
						setButtonZero(btnIndex, 1);
					}
					btnIndex=index;
					tickTips=0;//计时器归零
					setButtonZero(btnIndex, 2);//设置按钮为选中状态
					buttonType=Integer.valueOf(itemText.split(",")[1]);
					// Page buttons keep the dialog open and move curPage only within
					// 0..intPageTotal-1; any other type closes it.
					if(buttonType==buttonPagePrev){
						if(curPage>0)curPage--;
					}else if(buttonType==buttonPageNext){
						if(curPage<intPageTotal-1)curPage++;
					}else{
						close();
						b=1;
						// Stops the loop because close has nulled buttonList.
						break;
					}
				}
				px-=bw+20;
			}
		}
		return b;
	}
	
	
	/**
	 * 关闭
	 */
	public void close(){
		bgRectF=null;
		closeRectF=null;
		npcSprite=null;
		bgSprite=null;
		contentSprite=null;
		buttonList=null;
		tipInfoList=null;
		// The message goes out only for a task id not ending in "-1" or "BL"; clearing taskID
		// stops a second send.
		if(taskID!=null&&!taskID.endsWith("-1")&&!taskID.endsWith("BL")){
			GameView.getGv().SND("m ND_"+taskID);
			taskID=null;
		}
		GameView.getGv().tipsDialog=null;
	}
}
