/*
 * Runs the startup screens as one window with three states: a studio logo animation, a swipeable
 * intro (flush) page sequence with a skip button, and the main menu with a start button. update()
 * advances the sprites for the current state and moves from the logo state to the flush state once
 * the logo has played through. The touch-up handler moves between flush pages or leaves the intro
 * by changing GameView's welcomeState. On the main menu it opens a WelcomeWindow and resets shared
 * game data in Param. hideWindow() and showWindow() free and reload the bitmaps of every sprite
 * that was created.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.object.ArenaPlayer;
import com.uc.game.object.SocialObj;
import com.uc.game.tool.Common;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

public class MainMenuWindow extends ParentWindow
{

    /**
     * States are kept in btCurState and select the branch taken by draw(), update() and
     * onTouchEventUp().
     */
    public final static byte btFlushState = 0; //刷新惯性滚动页面状态
    public final static byte btMainMenuState = 1; //主菜单状态
    public final static byte btLogoMenuState = 2; //logo状态

    private static final int startButtonWidth = 210;
    private static final int startButtonHeigh = 90;
    private static final int startOffButtonWidth = 35;

    /**
     * Set by init() and cleared by release(), so getInstance() returns null before init runs and
     * after the start button has been used.
     */
    private static MainMenuWindow landwds = null;
    /** 左侧第一张背景图 */
    private QSprite backGround;
    /** logo背景图 */
    private QSprite logo;
    private int logoHeight=212;
    /** 开始游戏按钮 */
    private QSprite startbutton;

    int[] boxColor = new int[]{0xff623914, 0xff623914, 0xfff0d58d};
    Paint paint = new Paint();

    private QSprite flushSprite; //刷新惯性滚动页面
    private QSprite skipSprite; //跳过
    private QSprite logoSprite; //logo

    /**
     * Logo pacing counters: sleepCurrentUpate counts updates before the logo starts advancing, and
     * frameCount spaces its frames.
     */
    private int frameCount=0;
    private int frameMaxCount=1;
    private int sleepUpate=10;
    private int sleepCurrentUpate=0;
    /**
     * Index of the current intro page; onTouchEventUp keeps it between 0 and 4.
     */
    private byte btCurAnimatinId = 0;

    private byte btCurState=btLogoMenuState;

    RectF rectBegin;
    RectF rectWelcome;

    /**
     * X of the last touch-down, compared against the touch-up X to tell a swipe from a tap.
     */
    float iDownX;

    public static MainMenuWindow getInstance() {
        return landwds;
    }
    
    /**
     * Does not call init(), so no sprites or rectangles exist and the logo state's update
     * immediately treats the logo as finished.
     */
    public MainMenuWindow(byte idWindow) {
        super(idWindow);
        btCurState = btLogoMenuState;
    }

    public MainMenuWindow(byte idWindow,byte state) {
        super(idWindow);
        btCurState = state;
        init();
    }

    public void init(){

        backGround = ResourcesPool.CreatQsprite(1, "background", AnimationConfig.UI_BACKGROUND_PNG,"ui_menu");
        backGround.setAnimation(0);
        logo = ResourcesPool.CreatQsprite(1, "logo", AnimationConfig.UI_LOGO_PNG,"ui_menu");
        logo.setLoopOffset(1);
        logo.setAnimation(0);
        startbutton  = ResourcesPool.CreatQsprite(1, "startbutton", AnimationConfig.UI_STARTBUTTON_PNG,"ui_menu");
        startbutton.setAnimation(0);

        paint.setColor(0xffffff00);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setFakeBoldText(true);
        paint.setShadowLayer(3,2,2,Color.BLACK);
        paint.setTextSize(30);
        
        // The start button box is 210 by 90, ending 25 px from the right edge and 30 px above the
        // bottom. For an 800x480 screen it is left 565, top 360, right 775, bottom 450, and the
        // button sprite is drawn at its centre (670,405).
        rectBegin = new RectF(VariableUtil.screenWidth - startButtonWidth -startOffButtonWidth + 10, VariableUtil.screenHeight - 120, VariableUtil.screenWidth-startOffButtonWidth +10, VariableUtil.screenHeight - 120 + startButtonHeigh );

        // Only left and top are read, as the anchor for the welcome text.
        rectWelcome = new RectF(VariableUtil.screenWidth - startButtonWidth  + 10, 320, 100, 100);

        landwds = this;
        setFocus(true);
        
        // The intro sprites are created only when starting in the logo or flush state, so they
        // stay null when the window starts on the main menu.
        if(btCurState == btLogoMenuState || btCurState == btFlushState){
	        flushSprite = ResourcesPool.CreatQsprite(1, "flush", AnimationConfig.FLUSH_PNG, "ui_menu");
	        flushSprite.setAnimation(0);
	        flushSprite.setFadeOut(true);
	        
	        skipSprite = ResourcesPool.CreatQsprite(1, "flush", AnimationConfig.SKIP_PNG, "ui_menu");
	        skipSprite.setAnimation(0);
	        skipSprite.setFadeOut(true);
	        
	         //logo动画
	        logoSprite = ResourcesPool.CreatQsprite(1, "studio_logo", AnimationConfig.FLUSH_LOGO_PNG,"ui_menu");
	        logoSprite.setLoopOffset(1);
	        logoSprite.setAnimation(0);
	        logoSprite.setFadeOut(true);
        }
    }

    @Override
    public boolean paint(Canvas canvas){
    		
        return false;

    }

    @Override
    public boolean draw(Canvas canvas){
        // Each state draws only its own sprites. The logo state first clears the canvas to white
        // behind the logo.
        switch(btCurState){
    	case btFlushState:
    		if(flushSprite != null){
    			flushSprite.drawAnimation(canvas, VariableUtil.screenWidth >> 1, VariableUtil.screenHeight >> 1);
    			// skipSprite is not null-checked because init creates it together with
    			// flushSprite.
    			skipSprite.drawAnimation(canvas, 266, 204);
    		}
        		break;
    	case btMainMenuState:
    		drawMainMenu(canvas);
    		DrawBase.drawText(canvas, "客户端版本号:1.0.4",VariableUtil.screenWidth >> 1,VariableUtil.screenHeight-20 , 20, 0xffff0000, 48);
    		break;
    	case btLogoMenuState:
    		canvas.drawColor(0xffffffff);
	    	if(logoSprite !=null){
	    		logoSprite.drawAnimation(canvas, VariableUtil.screenWidth >> 1, VariableUtil.screenHeight >> 1);
	    	}
    		break;
    	}

        return true;
    }
    public void drawMainMenu(Canvas canvas){
        if(backGround!=null){//背景
            backGround.drawAnimation(canvas,VariableUtil.screenWidth/2,VariableUtil.screenHeight/2);
        }
        if(logo!=null){//logo头像
            logo.drawAnimation(canvas,200, logoHeight);
        }
        if(startbutton!=null){//开始游戏按钮
            startbutton.drawAnimation(canvas,rectBegin.centerX(),rectBegin.centerY());
        }
        // The welcome lines appear only once a user name is known. The name is drawn 36 px below
        // the greeting.
        if(VariableUtil.userName!=null){//欢迎信息
            canvas.drawText("欢迎回来",rectWelcome.left,rectWelcome.top,paint);
            canvas.drawText(VariableUtil.userName,rectWelcome.left,rectWelcome.top+36,paint);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
       
    }

    @Override
    public void onClick() {
       
    }

    @Override
    public void update(){
        switch(btCurState){
        case btFlushState:
	 		if(flushSprite != null){
	 			flushSprite.update();
	 			skipSprite.update();
	 		}
	    	
        	break;	
        case btMainMenuState:            	//主菜单状态 
            if(backGround!=null){//背景
                backGround.update();
            }
            if(logo!=null){//logo头像
                logo.update();
            }
            if(startbutton!=null){//开始游戏按钮
                startbutton.update();
            }
        	break;
        // After the first 10 updates the logo advances one frame on every second update. With
        // sleepUpate 10 and frameMaxCount 1, updates 12, 14, 16 and so on advance it. When it
        // finishes, the state switches to flush.
        case btLogoMenuState:					//logo动画刷新状态
        	if(logoSprite !=null){
				sleepCurrentUpate++;
				if(sleepCurrentUpate > sleepUpate){
		    		frameCount++;
		    		if(frameCount > frameMaxCount){
		    			frameCount = 0;
		    			logoSprite.update();
		    		}
		    		
		    		if(logoSprite.isPlayDone()){
		    			btCurState = btFlushState;
		    			logoSprite = null;
		    		}
				}
			}
        	
        	// Also runs in the same call in which the logo finished, and whenever logoSprite was
        	// never created. It resets GameView's welcomeState to 0 and clears its land reference.
        	if(logoSprite == null){//启动页面显示完毕
        		GameView.getGv().welcomeState = 0;
            	GameView.getGv().land = null;
            	logoSprite = null;
        	}
        	
        	break;
        }
    }

    @Override
    public void close(){

    }

    @Override
    public int getResourceCount() {
        return 0;
    }

    @Override
    public boolean loadResource(int resID) {
        return false;
    }

    @Override
    public boolean onTouchEventDown(MotionEvent event, float mouseX, float mouseY) {
        // Stored for onTouchEventUp, which decides swipe direction from it.
        iDownX = mouseX;
        return true;
    }

    @Override
    public boolean onTouchEventMove(MotionEvent event, float mouseX, float mouseY) {
        switch(btCurState){
    	case btFlushState:
    		break;
    	case btMainMenuState:                    			
            
    		break;
    	}
        return true;
    }

    @Override
    public boolean onTouchEventUp(MotionEvent event, float mouseX, float mouseY) {
        switch(btCurState){
        	case btFlushState:
        		
        		// A swipe needs more than 10 px of horizontal travel. For example, down at 300 and
        		// up at 250 is a leftward swipe that shows the next page. From page 4, a leftward
        		// swipe leaves the intro instead.
        		if((Math.abs(iDownX - mouseX) > 10)){
        			if(mouseX < iDownX){
        				if(btCurAnimatinId >= 4){
	    			 		GameView.getGv().welcomeState++;
	    					GameView.fistToGame = false;
	    			 		GameView.getGv().land = null;
        				}else{
            				btCurAnimatinId++;
            				if(flushSprite != null){
            					flushSprite.setAnimation(btCurAnimatinId);
            					flushSprite.setFadeOut(true);
            				}
        				}
        			}else{
        				// A rightward swipe steps back one page. The index never goes below 0.
        				btCurAnimatinId--;
        				if(btCurAnimatinId < 0){
        					btCurAnimatinId = 0;
        				}
        				
        				if(flushSprite != null){
        					flushSprite.setAnimation(btCurAnimatinId);
        					flushSprite.setFadeOut(true);
        				}
        			}
        		}else{
        			// A short tap leaves the intro only inside the region passed as 0,0,120,83,
        			// where the skip sprite is drawn.
        			if(Common.IsPointerDown(mouseX, mouseY, 0, 0, 120, 83)){//跳过按钮
    					GameView.fistToGame = false;
        				GameView.getGv().welcomeState++;
    			 		GameView.getGv().land = null;
        			}
        		}
        		
            	break;	
            case btMainMenuState:            	//主菜单状态 
            	 if(rectBegin!=null)
            	 {
             		if(rectBegin.contains(mouseX, mouseY))
	         		{
	         			//触碰到开始游戏按钮
	         			setFocus(false);
	                    // The window is removed and shared data is cleared before the
	                    // WelcomeWindow is shown. release() runs last and drops this window's
	                    // static instance.
	                    Windows.getInstance().removeWindows(windowID);
	                    removeAllGameData();
	                    WelcomeWindow welcomeWindow = new WelcomeWindow((byte) 12);
	                    welcomeWindow.show();
	                    release();
	         		}
            	 }
                break;
            case btLogoMenuState:					
            	break;
        }
        // Returns false after the start button was pressed, because focus was dropped just above.
        return getFocus();
    }

    @Override
    public void ready() {
       setCurrentFrameShowWindow(true);
    }

    @Override
    public boolean onTouchEventPointerDown(MotionEvent event, float mouseX, float mouseY) {
        return true;
    }
    
    /**
     * Clears the cached player, social, task, mail and shop data in Param. socialSelf and
     * arenaSelf get new objects instead of null, so they are still non-null after the reset.
     */
    public void removeAllGameData()
	{
		Param.getInstance().friendsBuildingMap = null;
		Param.getInstance().friendsRoleDrawList = null;
		Param.getInstance().friendsAllMap = null;
		Param.getInstance().friendsSocialAllMap = null;
		Param.getInstance().hsRoleBuilding = null;
		Param.getInstance().hsRoleHero = null;
		Param.getInstance().showHeroList = null;
		Param.getInstance().heroRecruitResList = null;
		Param.getInstance().alChooseList = null;
		Param.getInstance().arenaPlayerList = null;
		Param.getInstance().defendFormationMatrix = null;
		Param.getInstance().enemyFormationMatrix = null;
		Param.getInstance().attackPlayerList = null;
		Param.getInstance().attackTargetPlayerMap = null;
		Param.getInstance().beAttackMap = null;
		Param.getInstance().skillConfigs = null;
		Param.getInstance().alRoleDrawList = null;
		Param.getInstance().hsGoodsTable = null;
		Param.getInstance().hsPackageTable = null;
		Param.getInstance().hsEuipUPTable = null;
		Param.getInstance().hsEquipSkill = null;
		Param.getInstance().hsPackageSkill = null;
		Param.getInstance().hsExternalAssistList = null;
		Param.getInstance().hsExternalDefendList = null;
		Param.getInstance().hsInternalAssistList = null;
		Param.getInstance().hsInternalDefendList = null;
		Param.getInstance().vTaskDictionary = null;
		Param.getInstance().vWantedTaskDictionary = null;
		Param.getInstance().vTaskEveryTask = null;
		Param.getInstance().dungeonMap = null;
		Param.getInstance().socialSelf = new SocialObj();
		Param.getInstance().majorCityInformation = null;
		Param.getInstance().viceCityInformation = null;
		Param.getInstance().friendsCityInformation = null;
		Param.getInstance().arenaSelf = new ArenaPlayer();
		Param.getInstance().emailSystemMap = null;
		Param.getInstance().emailPlayerMap = null;
		Param.getInstance().mallSkillMap = null;
		Param.getInstance().mallCoinMap = null;
		Param.getInstance().mallEquipMap = null;
		Param.getInstance().tempReportMap = null;
		Param.getInstance().attackResultMap = null;
		Param.getInstance().addPropertyDict = null;
	}

    private void release()
    {
    	rectBegin = null;
    	rectWelcome = null;
    	boxColor = null;
        landwds = null;
    }

	/**
	 * Frees the bitmap of each sprite that exists. showWindow reloads the same set, so the two
	 * must stay in step when sprites are added.
	 */
	@Override
	public void hideWindow() {

		if(backGround != null){
			backGround.releaseMemory();
		}
		
		if(logo != null){
			logo.releaseMemory();
		}
		
		if(startbutton != null){
			startbutton.releaseMemory();
		}
		
		if(flushSprite != null){
			flushSprite.releaseMemory();
		}
		
		if(skipSprite != null){
			skipSprite.releaseMemory();
		}
		
		if(logoSprite != null){
			logoSprite.releaseMemory();
		}

	}

	@Override
	public void showWindow() {
		
		if(backGround != null){
			backGround.reloadBitMap();
		}
		
		if(logo != null){
			logo.reloadBitMap();
		}
		
		if(startbutton != null){
			startbutton.reloadBitMap();
		}
		
		if(flushSprite != null){
			flushSprite.reloadBitMap();
		}
		
		if(skipSprite != null){
			skipSprite.reloadBitMap();
		}
		
		if(logoSprite != null){
			logoSprite.reloadBitMap();
		}
	}

}
