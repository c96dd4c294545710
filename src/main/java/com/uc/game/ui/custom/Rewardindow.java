/*
 * Shows a battle result window. It centres a fixed 555x350 panel, picks a win or loss background
 * sprite and one of two loss labels by comparing the result with the attack type, and fills a
 * one-row grid of unit icons with counts. It then paints plundered and rewarded wood, silver and
 * experience rows with icons. fightSee (from an AttackCityResult) and fightSeeNew (from an
 * underscore-separated report string) fill the same fields, and one of them must run before paint,
 * because paint reads bgRectf. The type field doubles as a flag: -1 means no report was parsed, so
 * paint skips the resource rows and touch-up reports the event handled.
 */
package com.uc.game.ui.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.object.AttackCityResult;
import com.uc.game.object.ItemsMenu;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.SoldiersData;
import com.uc.game.object.role.Hero;
import com.uc.game.object.role.Soldiers;
import com.uc.game.ui.istyle.CustomButton;
import com.uc.game.ui.istyle.GridSoliderList;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Rewardindow extends ParentWindow {
	private QSprite bgSprite;
	private RectF bgRectf;
	private RectF closeRectF;
	private GridSoliderList guiListMenu;
	private AttackCityResult attackResult;
	private Bitmap woodBit;
	private Bitmap sliverBit;
	private Bitmap expBit;
	private CustomButton seeButton;
	
	private int bgWidth;
	private int bgHeight;

	private int textSize = 20;
	private int textHeight;
	/**
	 * Used both as the vertical gap between text rows and as the horizontal gap after each amount.
	 */
	private int offYValue = 5;
	private String soliderLost;
	/**
	 * Distance from the panel top to the loss label; the grid starts one text height below it.
	 */
	private int beginDrawY = 60;// 起始显示位置
	public Rewardindow(byte idWindow) {
		super(idWindow);
		setLevelComponent(false);
	}

	 /**
	  * Copies the result's type, outcome and resource amounts into the same fields fightSeeNew
	  * fills, so paint works the same way for both sources. The sprite is created only when none
	  * exists yet, so a second call keeps the first background.
	  */
	 public void fightSee(AttackCityResult result) {
			attackResult = result;
			int attackType = attackResult.getType();
			int fightResult = attackResult.getResult();
			type = attackType;
			this.result = fightResult;
			robWood = attackResult.getRobWood();
			robSliver = attackResult.getRobSliver();
			wood = attackResult.getWood();
			sliver = attackResult.getSliver();
			exp = attackResult.getExp();
			//攻击者输了
			if((fightResult == 0 && attackType == 1) || (fightResult == 1  && attackType == 0)){
				soliderLost = "\u5df1\u65b9\u635f\u5931";
				if (bgSprite == null) {
					bgSprite = ResourcesPool.CreatQsprite(5,"bg_fight_reward",
							AnimationConfig.FIGHTFAIL_PNG_ARRAY, "ui_menu");
					bgSprite.setAnimation((byte) 0);
				}
			}else{
				soliderLost = "\u654c\u65b9\u635f\u5931";
				if (bgSprite == null) {
					bgSprite = ResourcesPool.CreatQsprite(5,"bg_fight_reward",
							AnimationConfig.FIGHTWIN_PNG_ARRAY, "ui_menu");
					bgSprite.setAnimation((byte) 0);
				}
			}
			
			bgWidth = 555;
			bgHeight = 350;
			setLayoutParam();
			DrawBase.setTextSize(textSize);
			textHeight = DrawBase.getHeight();
			// A new grid is built on every call and added again through addComponentUI.
			guiListMenu = new GridSoliderList();

			//攻击方赢，攻城或者协助
			if((attackType == 0 && fightResult == 1) || (attackType == 1 && fightResult == 1)){
				if(attackResult.getTargetSoliderList() != null && !attackResult.getTargetSoliderList().isEmpty()){
					guiListMenu.setBKIcon("34");
					setItemsMenu(attackResult.getTargetSoliderList());
				}else{
					guiListMenu.setTipInfo("\u65e0\u5175\u529b");
				}
			}else{
				if (attackResult.getDefendFormationMatrix() != null && !attackResult.getDefendFormationMatrix().isEmpty()) {
					guiListMenu.setBKIcon("34");
					setItemsMenu(attackResult.getDefendFormationMatrix());
				} else {
					guiListMenu.setTipInfo("\u65e0\u5175\u529b");
				}
			}
			// The grid sits 30px in from each side, hence width minus 60, and is one icon row
			// tall.
			guiListMenu.setLayoutFrame(bgRectf.left + 30, bgRectf.top + beginDrawY+textHeight, bgRectf.width() - 60,
					guiListMenu.getIconH());
			addComponentUI(guiListMenu);
			
			// Each icon is loaded only when its plundered or rewarded amount is positive; paint
			// checks both the amount and the bitmap before drawing.
			if(attackResult.getRobWood() > 0 ||attackResult.getWood() > 0){
				//木材图标
				woodBit = ResourcesPool.CreatBitmap(5, "37", "ui_menu");
			}
			if(attackResult.getRobSliver() > 0||attackResult.getSliver() > 0){
				//银币图标
				sliverBit = ResourcesPool.CreatBitmap(5, "36", "ui_menu");
			}
			if(attackResult.getExp() > 0){
				//经验图标
				expBit = ResourcesPool.CreatBitmap(5, "162", "ui_menu");
			}
	 }
	 
	 String fightReportStr;
	 int type;
	 int result;
	 int robWood;
	 int robSliver;
	 int wood;
	 int sliver;
	 int exp;
	//解析木材_银币_经验；少于 16 段的战报不显示，返回 false
	 public boolean fightSeeNew(String fightReport){
		 fightReportStr = fightReport;
		 // String.split drops trailing empty pieces, so a report whose last fields are empty can
		 // fall under 16 pieces and be rejected.
		 String[] reportStrs = fightReport.split("_");
		 // Reset first so the method returns false when the report is too short. A negative parsed
		 // type also makes it return false. Integer.valueOf throws NumberFormatException on any
		 // non-numeric field read below.
		 type = -1;
		 if (reportStrs!=null&&reportStrs.length>=16){
			// 1:attackType  2:result  9防守方死亡 10进攻方死亡 11经验 12木材 13银币 14被抢木材 15被抢银币
			 guiListMenu=new GridSoliderList();
			 type = Integer.valueOf(reportStrs[1]);
			 result = Integer.valueOf(reportStrs[2]);
			 robWood = Integer.valueOf(reportStrs[14]);
			 robSliver = Integer.valueOf(reportStrs[15]);
			 wood = Integer.valueOf(reportStrs[12]);
			 sliver = Integer.valueOf(reportStrs[13]);
			 exp = Integer.valueOf(reportStrs[11]);
			 if((result == 0 && type == 1) || (result == 1  && type == 0)){
				 soliderLost = "\u5df1\u65b9\u635f\u5931";
				 if (bgSprite == null) {
					 bgSprite = ResourcesPool.CreatQsprite(5,"bg_fight_reward",
							 AnimationConfig.FIGHTFAIL_PNG_ARRAY, "ui_menu");
					 bgSprite.setAnimation((byte) 0);
				 }
			 }else{
				 soliderLost = "\u654c\u65b9\u635f\u5931";
				 if (bgSprite == null) {
					 bgSprite = ResourcesPool.CreatQsprite(5,"bg_fight_reward",
							 AnimationConfig.FIGHTWIN_PNG_ARRAY, "ui_menu");
					 bgSprite.setAnimation((byte) 0);
				 }
			 }
			 bgWidth = 555;
			 bgHeight = 350;
			 setLayoutParam();
			 DrawBase.setTextSize(textSize);
			 textHeight = DrawBase.getHeight();
			 
			 //我是进攻者，我赢了
			 if((type == 1 && result == 1) || (type == 0 && result == 1)){
				 // Fields 10 and 9 are semicolon-separated lists of "icon,count" pairs parsed by
				 // setItemsMenuNew; an empty middle field splits to "" and gets the tip text
				 // instead.
				 if(reportStrs[10]!=null&&reportStrs[10].length()>0){
					guiListMenu.setBKIcon("34");
					setItemsMenuNew(reportStrs[10]);
				 }else{
					guiListMenu.setTipInfo("\u65e0\u5175\u529b");
				 }
			 }//我是进攻者，我输了
			 else{
				 if (reportStrs[9]!= null && reportStrs[9].length()>0) {
					guiListMenu.setBKIcon("34");
					setItemsMenuNew(reportStrs[9]);
				 } else {
					guiListMenu.setTipInfo("\u65e0\u5175\u529b");
				 }
			 }
			 guiListMenu.setLayoutFrame(bgRectf.left + 30, bgRectf.top + beginDrawY+textHeight, bgRectf.width() - 60,
						guiListMenu.getIconH());
			 addComponentUI(guiListMenu);

			 if(robWood > 0 || wood > 0){
					//木材图标
				 woodBit = ResourcesPool.CreatBitmap(5, "37", "ui_menu");
			 }
			 if(robSliver > 0|| sliver > 0){
					//银币图标
				sliverBit = ResourcesPool.CreatBitmap(5, "36", "ui_menu");
			 }
			 if(exp > 0){
					//经验图标
				 expBit = ResourcesPool.CreatBitmap(5, "162", "ui_menu");
			 }
		 }
		 return type >= 0;
	 }
	 
	private void setLayoutParam() {
		// Halving with >>1 centres the panel. Example: on an 800x480 screen, x = (800-555)>>1 =
		// 122 and y = (480-350)>>1 = 65.
		float x = (VariableUtil.screenWidth - bgWidth) >> 1;
		float y = (VariableUtil.screenHeight - bgHeight) >> 1;
		bgRectf = new RectF(x, y, x + bgWidth, y + bgHeight);
		// The close hit area is the 50x50 square at the panel's top-right corner.
		closeRectF = new RectF(bgRectf.right - 50, bgRectf.top,
				bgRectf.right, bgRectf.top+50);
	}

	@Override
	public boolean paint(Canvas canvas) {
		if (bgSprite != null) {//大框
			bgSprite.drawAnimation(canvas, bgRectf.left, bgRectf.top);
		}
		if (soliderLost != null) {//己方损失 XXX
			DrawBase.drawText(canvas, soliderLost, bgRectf.left + 40, bgRectf.top + beginDrawY,
					textSize, Color.BLACK, 5);
		}
		// Falls back to 48 as the grid height when no grid exists, so the rows below still get a
		// position.
		float drawVauleY = 48;
		if (guiListMenu != null) {//兵力格子
			guiListMenu.draw(canvas);
			drawVauleY = guiListMenu.getIconH();
					
		}
		if(type >= 0){
			// Rows stack downward from the grid's bottom. Example: top 65, textHeight 20 and icon
			// height 48 give 65+60+20+48-5 = 188 for the plunder heading, then 213 for its icons,
			// 236 for the reward heading and 261 for the reward icons.
			drawVauleY = bgRectf.top+beginDrawY+textHeight+drawVauleY-offYValue;
			if(robWood > 0 || robSliver > 0){
				String string;
				// Type 0 gets the first heading and any other type the second, so both sides of a
				// battle see the same amounts under different wording.
				if(type == 0 ){
					string = "\u88ab\u63a0\u593a\u8d44\u6e90";
				}else{
					string = "\u63a0\u593a\u8d44\u6e90";
				}
				DrawBase.drawText(canvas, string, bgRectf.left
						+ 40, drawVauleY,
						textSize, Color.BLACK, 5);
			}
			
			drawVauleY = drawVauleY+textHeight+offYValue;
			int printPosX =  (int) bgRectf.left +20;
			if(robWood > 0 && woodBit != null){//XXX木材
				DrawBase.drawBitmap(canvas, woodBit, printPosX, (int) drawVauleY,
						20);
				// Each 20px icon is followed by a 26px step before its number, and the next icon
				// starts after the number's width plus offYValue.
				printPosX += 26;
				DrawBase
						.drawText(canvas, String.valueOf(robWood),
								printPosX, drawVauleY - 5, textSize,
								Color.BLACK, 5);
				printPosX = printPosX
						+ DrawBase.stringWidth(String.valueOf(robWood))+ offYValue;
			}
			if(robSliver > 0 && sliverBit != null){//XXX银币
				DrawBase.drawBitmap(canvas, sliverBit, printPosX, (int) drawVauleY,
						20);
				printPosX += 26;
				DrawBase
						.drawText(canvas, String.valueOf(robSliver), printPosX, drawVauleY - 5, textSize,
								Color.BLACK, 5);
			}
			
			// The 2px trim pulls the reward heading slightly closer to the plunder row.
			drawVauleY = drawVauleY+textHeight+offYValue - 2;
			if(exp > 0 || wood > 0 || sliver > 0){
				DrawBase.drawText(canvas, "\u6218\u6597\u5956\u52b1", bgRectf.left
						+ 40, drawVauleY,
						textSize, Color.BLACK, 5);
			}
			drawVauleY = drawVauleY+textHeight+offYValue;
			printPosX = (int) bgRectf.left+20;
			if(wood > 0 && woodBit != null){//木材
				DrawBase.drawBitmap(canvas, woodBit, printPosX, (int) drawVauleY,
						20);
				printPosX += 26;
				DrawBase
						.drawText(canvas, String.valueOf(wood),
								printPosX, drawVauleY - 5, textSize,
								Color.BLACK, 5);
				printPosX = printPosX
						+ DrawBase.stringWidth(String.valueOf(wood))+offYValue;
			}
			if(sliver > 0 && sliverBit != null){//XXX银币
				DrawBase.drawBitmap(canvas, sliverBit, printPosX, (int) drawVauleY,
						20);
				printPosX += 26;
				DrawBase
						.drawText(canvas, String.valueOf(sliver), printPosX, drawVauleY - 5, textSize,
								Color.BLACK, 5);
				printPosX = printPosX
						+ DrawBase.stringWidth(String.valueOf(sliver))+offYValue;
			}
			
			if(exp > 0 && expBit != null){//XXX经验
				DrawBase.drawBitmap(canvas, expBit, printPosX, (int) drawVauleY,
						20);
				printPosX += 26;
				DrawBase
						.drawText(canvas, String.valueOf(exp), printPosX, drawVauleY - 5, textSize,
								Color.BLACK, 5);
			}
		}
		
		return true;
	}

	@Override
	public void hideWindow() {

	}

	@Override
	public boolean loadResource(int paramInt) {
		return true;
	}

	@Override
	public boolean onTouchEventDown(MotionEvent e, float pX, float pY) {
		if(guiListMenu != null) {
			guiListMenu.onTouchEventDown(e, pX, pY);
		}
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent e, float pX, float pY) {
		if(guiListMenu != null) {
			guiListMenu.onTouchEventMove(e, pX, pY);
		}
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent e, float pX, float pY) {
		boolean result = false;
		// A window with no parsed report reports every touch-up as handled.
		if (type == -1){
			result = true;
		}
		
		// A tap in the close square closes the window and is reported handled; any other tap goes
		// to the grid, and the method returns false unless type is -1.
		if(closeRectF != null && closeRectF.contains(pX, pY)){
			close();
			result = true;
		}else if(guiListMenu != null) {
			guiListMenu.onTouchEventUp(e, pX, pY);
		}
		return result;
	}

	@Override
	public void onClick() {
	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent e, float pX, float pY) {
		return true;
	}


	/**
	 * Counts each listed unit with flag 1 under its icon id. Type 1 entries are looked up as
	 * soldier models by id, and type 0 entries as heroes in the target hero list. Example: three
	 * soldier entries whose models use icons 7, 7 and 9 give {7:2, 9:1}, shown as two columns with
	 * counts 2 and 1.
	 */
	private ItemsMenu setItemsMenu(List<MatrixFormation> tempForce) {
		// 显示各种类型兵力的数量
		ItemsMenu itemsMenu = new ItemsMenu();
     	HashMap<Integer, Integer> heros = new HashMap<Integer, Integer>();
        for (int i = 0; i < tempForce.size(); i++) {
			MatrixFormation tempMatrixLevel = tempForce.get(i);
			if (tempMatrixLevel.type == 1) {
				if (tempMatrixLevel.flag == 1) {
					final Soldiers soldiers = SoldiersData.getInstance()
							.getSoldiersModelByType((byte) tempMatrixLevel.id);
					if (soldiers != null) {
						int ionID = soldiers.rolePro.getIonID();
						if (heros.containsKey(ionID)) {
							int tempNum = heros.get(ionID);
							tempNum += 1;
							heros.put(ionID, tempNum);

						} else {
							heros.put(ionID, 1);
						}
					}
				}
			} else if (tempMatrixLevel.type == 0) {
				if (tempMatrixLevel.flag == 1) {
					final Hero hero = getShowHeroByID((int) (tempMatrixLevel.id));
					if (hero != null) {
						int ionID = hero.rolePro.getIonID();
						if (heros.containsKey(ionID)) {
							int tempNum = heros.get(ionID);
							tempNum += 1;
							heros.put(ionID, tempNum);

						} else {
							heros.put(ionID, 1);
						}
					}
				}
			}
		}
     	
		// Icons are added in HashMap iteration order, so their left-to-right order is unspecified.
		// Entries that resolve to no model count as no loss.
		if (heros != null && !heros.isEmpty()) {
			int size = heros.size();
			guiListMenu.setIconNum(size);
			guiListMenu.setColRow(size, 1);
			Iterator<Map.Entry<Integer, Integer>> iter = heros.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<Integer, Integer> entry = iter.next();
				int ionID = entry.getKey();
				int tempNum = entry.getValue();
				guiListMenu.addIcon(ionID,tempNum);
			}
		}else
		{
			guiListMenu.setTipInfo("\u65e0\u635f\u5931");
		}
		return itemsMenu;
	}
	
	/**
	 * Example: "12,3;15,1" sets two columns and adds icon 12 with count 3 and icon 15 with count
	 * 1.
	 */
	private void setItemsMenuNew(String tempForce) {
		// 显示各种类型兵力的数量
		String[] force = tempForce.split(";");
		int heroNum = force.length;
		guiListMenu.setIconNum(heroNum);
		guiListMenu.setColRow(heroNum, 1);
		for(int i = 0;i<heroNum;i++){
			String[] heroID = force[i].split(",");
			if (heroID.length>0){
				int icon =Integer.valueOf(heroID[0]); 
				int num =Integer.valueOf(heroID[1]);
				guiListMenu.addIcon(icon,num);
			}
		}
	}

	
	/**
	 * Linear search of the target hero list by use id; returns the first match, or null when the
	 * list is null, empty or has no match.
	 */
	private Hero getShowHeroByID(int heroID) {
		Hero hero = null;
		if (attackResult.getTargetHeroList() != null
				&& !attackResult.getTargetHeroList().isEmpty()) {
			int heroNum = attackResult.getTargetHeroList().size();
			for (int i = 0; i < heroNum; i++) {
				Hero tempNum = (Hero) attackResult.getTargetHeroList().get(i);
				if (tempNum.rolePro.getUseID() == heroID) {
					hero = tempNum;
					return hero;
				}
			}
		}
		return hero;
	}

	@Override
	public void update() {
		super.update();
	}

	@Override
	public void close() {
		// The sprite's memory is released explicitly, while the bitmaps only lose their references
		// here.
		if(bgSprite != null){
			bgSprite.releaseMemory();
			bgSprite = null;
		}
		if(woodBit != null && woodBit.isRecycled() == false){
			woodBit = null;
		}
		if(sliverBit != null && sliverBit.isRecycled() == false){
			sliverBit = null;
		}
		if(expBit != null && expBit.isRecycled() == false){
			expBit = null;
		}
		// Dropping the grid makes paint and the touch handlers skip it. The numeric fields keep
		// their values until the next fightSee or fightSeeNew call.
		guiListMenu = null;
		// Removes window id 35 from the shared Windows registry, not the id passed to the
		// constructor.
		Windows.getInstance().removeWindows(35);
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public void showWindow() {
		
	}
}
