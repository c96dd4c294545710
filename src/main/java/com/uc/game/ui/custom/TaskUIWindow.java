/*
 * Shows a full-screen task window. A panel shows the selected task's details, and a scrolling
 * button list on the right shows the task names. Taking a task sends a command through GameView
 * and then closes the window. While the new-player guide is running (BLN_DRAW_GUIDE), update
 * selects the task whose id is the first "_"-separated part of guideBtn. The list then refuses
 * manual switching, and taking a task also sends a guide command. Every touch event goes to the
 * parent, then to the list, then to the panel. When a new task list arrives through setTaskList,
 * the button list is rebuilt and its listeners are attached again.
 */
package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.GuiButtonList;
import com.uc.constant.VariableUtil;
import com.uc.game.object.ItemsMenu;
import com.uc.game.object.Task;
import com.uc.game.ui.istyle.GuiButtonListListener;
import com.uc.game.ui.istyle.GuiButtonListOld;
import com.uc.game.ui.istyle.GuiTaskPanel;
import com.uc.game.ui.istyle.GuiTaskPanelListener;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.util.List;

/**
 * 任务窗口
 *
 */
public class TaskUIWindow extends ParentWindow{

	GuiTaskPanel guiTaskPanel = null;
	GuiButtonListOld guiButtonList = null;
	
	GameView GV = null;
	
	/**
	 * Panel origin is horizontally centred; the list is placed relative to it in setData.
	 */
	float locationX = (VariableUtil.screenWidth>>1);
	float locationY = 180 ;
	
	float buttonListX,buttonListY;
	final float buttonListH = 270; 
	List<Task> l_task = null;
	
	/**
	 * Index into l_task of the shown task; it is stored even when out of range, so every reader
	 * checks it against the list size.
	 */
	private int selectTaskIndex;
	
	/**
	 * One-shot flag: update picks the guide task only while this is true and then clears it. It is
	 * set again by the constructor, setTaskList and closeTaskUIMenu.
	 */
	private boolean guideSetIndex;
	
	public TaskUIWindow(GameView _gv,List<Task> task,byte id) {
		super(id);
		
		GV = _gv;
		
		if(guiTaskPanel == null){
			guiTaskPanel = new GuiTaskPanel("任   务", locationX, locationY);
			
			guiTaskPanel.setShowButton(true);
			// 面板由本窗口自己画和给触摸(作为组件会收到两次触摸)
		}
	
	
		guideSetIndex =true;
		
		if(guiButtonList == null){
			// The list is always null here, so the button list is always built before listeners
			// are attached.
			setData(task);
		}
		
		actionSelectTaskItems(selectTaskIndex);
		
		setListener();
		
		bFullScreen = true;
	}

	public void setData(List<Task> task){
		
		l_task = task;
		
		// The list sits 180 pixels right of the panel centre and 20 below its top; on an
		// 800-pixel-wide screen that is (580, 200).
		float btnListX = locationX + 180;
		float btnListY = locationY + 20;
		
		//初始化任务数据
		String str_taskItem[][] = null;
		
		if(l_task != null && !l_task.isEmpty()){
			
		    str_taskItem = new String[l_task.size()][2];
			
			for(int i=0;i<l_task.size();i++){
				
				Task _task = l_task.get(i);
				
					str_taskItem[i][0] = _task.getTaskName();
					// Every entry gets the same icon value "-1"; a null or empty task list leaves
					// itemList null for the button list.
					str_taskItem[i][1] ="-1";
					
			}
			
		}
		
		ItemsMenu[]itemList = null;
		if(str_taskItem != null){
			itemList = new ItemsMenu[str_taskItem.length];
			for(int i=0;i<itemList.length;i++){
				itemList[i] = new ItemsMenu();
				itemList[i].titleName = str_taskItem[i][0];
				itemList[i].titleIcon = str_taskItem[i][1];
			}
		}

		guiButtonList = new GuiButtonListOld(itemList,
				btnListX, btnListY,
				buttonListH, GuiButtonList.imgStyle);
		
		// Limits the visible area of the list to 188 by 268 pixels.
		guiButtonList.setShowRect(0, 0,188,268);
		
	}
	
	/** NetTask 的可领任务列表到了：换上列表，选中第一个 */
	public void setTaskList(List<Task> task){
		setData(task);
		// setData creates a new button list, so its selection listener must be attached again or
		// clicks on it would do nothing.
		setListener();
		guideSetIndex = true;
		actionSelectTaskItems(0);
	}
	
	public void setListener(){
		
		if(guiTaskPanel != null)
			guiTaskPanel.addOnClickSelectIndexListener(new GuiTaskPanelListener(){

				@Override
				public void onClickSeeAction() {
					if(!GameView.getGv().BLN_DRAW_GUIDE)
					doTaskSeeAction();
				}

				@Override
				public void onClickClose() {
					if(!GameView.getGv().BLN_DRAW_GUIDE)
					closeTaskUIMenu();
				}

				@Override
				public void onClickMenuAciton() {
					// Unlike view and close, taking a task is allowed during the guide, because
					// doTaskButtonAction handles the guide itself.
					doTaskButtonAction();
				}
				
			});
		
		if(guiButtonList != null)
			guiButtonList.addOnClickSelectIndexListener(new GuiButtonListListener(){

				@Override
				public void onClickSelectIndex(int selectIndex) {
					
					if(!GameView.getGv().BLN_DRAW_GUIDE)
					actionSelectTaskItems(selectIndex);
					else{
						//新手引导中不允许切换任务
						guiButtonList.setSelectItemIndex(guiButtonList.getOldSelectIndex());
					}
				}
				
			});
		
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int index) {
		return false;
	}

	@Override
	public void onClick() {
	
	}

	@Override
	public void ready() {
		
		setCurrentFrameShowWindow(true);
	
	}

	

	@Override
	public boolean onTouchEventDown(MotionEvent event, float mX, float mY) {
		// Each child receives the event directly, since the panel is not registered as a
		// component.
		super.onTouchEventDown(event, mX, mY);
		guiButtonList.onTouchEventDown(event, mX, mY);
		guiTaskPanel.onTouchEventDown(event, mX, mY);
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent event, float mX, float mY) {
		super.onTouchEventMove(event, mX, mY);
		guiButtonList.onTouchEventMove(event, mX, mY);
		guiTaskPanel.onTouchEventMove(event, mX, mY);
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent event, float mX, float mY) {
		super.onTouchEventPointerDown(event, mX, mY);
		guiButtonList.onTouchEventPointerDown(event, mX, mY);
		guiTaskPanel.onTouchEventPointerDown(event, mX, mY);
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent event, float mX, float mY) {
		super.onTouchEventUp(event, mX, mY);
		guiButtonList.onTouchEventUp(event, mX, mY);
		guiTaskPanel.onTouchEventUp(event, mX, mY);
		return true;
	}
	
	/**
	 * 关闭任务菜单 
	 */
	public void closeTaskUIMenu(){
		
		Windows.getInstance().removeWindows(windowID);

		// Resets the global UI state and re-arms guide selection for the next time the window
		// opens.
		GameView.ui_state = 0;
		
		guideSetIndex = true;
	}
	
	/**
	 * 接受任务
	 */
	public void doTaskButtonAction(){
		// Returns without closing the window when there is no valid selection.
		if(l_task == null || selectTaskIndex >= l_task.size()){//任务列表还没到
			return;
		}

		Task task = l_task.get(selectTaskIndex);
		
		if(task != null){
			//发送服务器数据
			
			//如果有新手引导要处理
			if(GameView.getGv().BLN_DRAW_GUIDE){
				
				// The guide flag is cleared before sending, so the guide ends with this click.
				GameView.getGv().BLN_DRAW_GUIDE= false;
				
				// guideBtn must contain at least two "_"-separated parts; for "12_3" the extra
				// line is "m NG_12_3", sent after "m NB_<id>" in one message.
				String[] g = GameView.getGv().guideBtn.split("_");
				
				String cmd = "m NG_"+g[0]+"_"+g[1];
				
				GV.SND("m NB_"+task.getId()+"\n"+cmd);
			}else{
				GV.SND("m NB_"+task.getId());
			}
			
			
			// Runs only when a task was found; the window is closed afterwards in both cases.
			GV.setState(1,true);
			GV.setFightType((byte) 1, 0, null);
			
		}
		
		//关闭本任务窗口
		closeTaskUIMenu();
	}
	
	public void doTaskSeeAction(){
		if(l_task == null || selectTaskIndex >= l_task.size()){
			return;
		}
		Task task = l_task.get(selectTaskIndex);
		
		if(task != null){
			//发送服务器数据
			GameView.getGv().SND("m NC_"+task.getId());
		}
		
	}
	
	/**选择任务条列表
	 * 
	 * */
	public void actionSelectTaskItems(int i){
		selectTaskIndex = i;
		
		// Out-of-range indexes leave the panel showing its previous task.
		if(l_task != null && i < l_task.size()){
			Task task = l_task.get(i);
			guiTaskPanel.setTaskItem(task);
		}
		
	}

	@Override
	public boolean draw(Canvas canvas) {
		
		guiTaskPanel.draw(canvas);
		guiButtonList.draw(canvas);
		
		
		return false;
	}

	@Override
	public boolean paint(Canvas canvas) {
		
		guiTaskPanel.draw(canvas);
		guiButtonList.draw(canvas);
		
		return false;
	}

	@Override
	public void update() {
		
		
		guiButtonList.updata();
		guiTaskPanel.updata();
		
		
		//遍历任务,获得ID
		
		
		if(GameView.getGv().BLN_DRAW_GUIDE ){
			// Needs l_task, so selection waits until a task list has been set.
			if(guideSetIndex && l_task != null){
				guideSetIndex = false;
			//1.设置索引
				String[] g = GameView.getGv().guideBtn.split("_");
				
				// The first part of guideBtn must be a decimal number, or Integer.valueOf throws.
				int taskId = Integer.valueOf(g[0]);
				
				int size =l_task.size();
				for(int i=0;i<size;i++){
					Task task = l_task.get(i);
					if(task.getId() == taskId){
						// If no task id matches, the selection stays unchanged and is not retried
						// until guideSetIndex is set again.
						actionSelectTaskItems(i);
						
						break;
					}
				}
			}
			
		}
	}

	@Override
	public void close() {
		closeTaskUIMenu();
	}

	@Override
	public void hideWindow() {
		
	}

	@Override
	public void showWindow() {
	
	}
}
