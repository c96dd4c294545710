/*
 * Handles the task message group of a game client's network layer. readStream takes one server
 * reply, reads its type byte and parses the body in a fixed field order. The sendReplyPacket
 * methods build the matching requests through NetManager. Parsed records are first collected into
 * the nested record classes. Only when a reply's result byte is 0 are they copied into Task
 * objects for the ResourceQueueManager dictionaries, or into MatrixFormation and Hero objects for
 * formations. A full can-accept list also refreshes an open task window and then requests the
 * daily task list, and finished-task replies open a CommonBackWindow for the named task.
 */
package com.uc.game.net;

import com.uc.GameView;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.Task;
import com.uc.game.object.role.Hero;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.CommonBackWindow;
import com.uc.game.ui.custom.TaskUIWindow;
import com.uc.game.ui.system.ParentWindow;
import com.uc.game.ui.system.Windows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务消息
 *
 */
public class NetTask implements MessageInterface{
	/**
	 * Shared instance; it stays null until the first getInstance call and is never replaced
	 * afterwards.
	 */
	private static NetTask netTask = null;
	/**
	 * Lazily creates the single NetTask on the first call and returns that same object on every
	 * later call, so any state a caller reaches through it is shared by all callers.
	 */
	public static NetTask getInstance() {
		if (null == netTask)
			netTask = new NetTask();
		return netTask;
	}
	/**
	 * Parses exactly one task reply from the stream. The byte layout read here must match, field
	 * for field and type for type, what the server writes for that message ID. One extra or
	 * missing read shifts every later field and corrupts the rest of the message.
	 */
	@Override
	public void readStream(DataInputStream dis) {
		try {
			// The first byte selects the branch. An ID that matches none of the branches below
			// leaves the rest of the body unread and changes no state.
			byte typeID = dis.readByte();// 返回类型ID
			DebugLog.INFO.println("NetTask Message ID = " + typeID);
			// Reply to sendReplyPacket_task_can_accept_tasks_list: result byte, record count, then
			// that many task records, each 53 big-endian ints and three modified UTF-8 strings.
			if (typeID == MessageDos.CSPT_TASK_CAN_ACCEPT_TASKS_LIST) {
				// The result byte is read before the list, but every record is still parsed even
				// when it is non-zero, so the stream position stays correct for the whole message.
				byte retVal = dis.readByte();
				List<UST_TASKLIST_TASK_CAN_ACCEPT_TASKS_LIST> taskList = new ArrayList<UST_TASKLIST_TASK_CAN_ACCEPT_TASKS_LIST>();
				UST_TASKLIST_TASK_CAN_ACCEPT_TASKS_LIST CAN_ACCEPT_TASKS_LIST;
				// Count prefix for the records. Zero or a negative value skips the loop and yields
				// an empty list, which with a result of 0 still resets and refreshes the
				// dictionary below.
				int size = dis.readInt();
				// Each record is read strictly in wire order. As a worked size, a record whose
				// three strings are each 4 bytes long costs 53 × 4 + 3 × (2 + 4) = 230 bytes.
				for (int i = 0; i < size; i++) {
					CAN_ACCEPT_TASKS_LIST = new UST_TASKLIST_TASK_CAN_ACCEPT_TASKS_LIST();
					CAN_ACCEPT_TASKS_LIST.id = dis.readInt();
					// readUTF consumes a 2-byte length prefix followed by that many bytes of
					// modified UTF-8, so strings take variable space in the record.
					CAN_ACCEPT_TASKS_LIST.taskNameId = dis.readUTF();
					CAN_ACCEPT_TASKS_LIST.taskName = dis.readUTF();
					CAN_ACCEPT_TASKS_LIST.taskMutualType = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.taskLibraryId = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.storyPicId1 = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.storyPicId2 = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.storyPicId3 = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.storyPicId4 = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.acceptNeedLevel = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.beforeTaskId = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.combatWinCount = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.formationID = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.reachNeedLevel = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.reachNeedWood = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.reachNeedSliver = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.reachNeedCoin = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.reachNeedCash = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.outputWoodOfDay = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.outputSliverOfDay = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.recruitSoldierIdOfDay = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.recruitSoldierCountOfDay = dis
							.readInt();
					CAN_ACCEPT_TASKS_LIST.heroId = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.heroNeedLevel = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.heroNeedCount = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.havaBuildingId = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.havaBuildingCount = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.arenaFightTimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.arenaWinTimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.transcriptName = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.completeTranscripTimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.completeCustomsName = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.haveFriendCount = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.sosFriendTimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.helpFriendHarvestTimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.stealFriendTimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.helpFriendSpeedTimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.atkPlayerTimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.occupyPlayerTimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.rewardwood = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.rewardsliver = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.rewardcoin = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.rewardcash = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.rewarditem1 = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.rewarditem2 = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.rewarditem3 = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.exlandtimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.helpfriendsdefend = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.helpfriendsattack = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.rewardExp = dis.readInt();
					// The description string sits between rewardExp and speedtimes on the wire,
					// not at the end of the record, so the reads must keep this position.
					CAN_ACCEPT_TASKS_LIST.describe = dis.readUTF();
					CAN_ACCEPT_TASKS_LIST.speedtimes = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.research = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.taskIcon = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.npcid = dis.readInt();
					CAN_ACCEPT_TASKS_LIST.tipid = dis.readInt();
					// Records are only collected here; nothing reaches the game state until the
					// result check below passes.
					taskList.add(CAN_ACCEPT_TASKS_LIST);
				}
				// Only a successful result applies the list. Any other value leaves the existing
				// dictionaries and windows untouched, and the parsed records go out of scope.
				if (retVal == 0) {
					// The reply carries the complete list, so the held dictionary reference is
					// cleared before the records are added back one by one.
					Param.getInstance().vTaskDictionary = null; // 回答是完整的列表
					// Loop bound taken from the collected list, which equals the wire count when
					// that count was positive.
					int roop = taskList.size();
					UST_TASKLIST_TASK_CAN_ACCEPT_TASKS_LIST _CAN_ACCEPT_TASKS_LIST;
					Task _task;
					for (int i = 0; i < roop; i++) {
						_CAN_ACCEPT_TASKS_LIST = taskList.get(i);
						_task = new Task();
						_task.setId(_CAN_ACCEPT_TASKS_LIST.id);
						_task.setTaskNameId(_CAN_ACCEPT_TASKS_LIST.taskNameId);
						_task.setTaskName(_CAN_ACCEPT_TASKS_LIST.taskName);
						_task.setTaskMutualType(_CAN_ACCEPT_TASKS_LIST.taskMutualType);
						_task.setTaskLibraryId(_CAN_ACCEPT_TASKS_LIST.taskLibraryId);
						_task.setStoryPicId1(_CAN_ACCEPT_TASKS_LIST.storyPicId1);
						_task.setStoryPicId2(_CAN_ACCEPT_TASKS_LIST.storyPicId2);
						_task.setStoryPicId3(_CAN_ACCEPT_TASKS_LIST.storyPicId3);
						_task.setStoryPicId4(_CAN_ACCEPT_TASKS_LIST.storyPicId4);
						_task.setAcceptNeedLevel(_CAN_ACCEPT_TASKS_LIST.acceptNeedLevel);
						_task.setBeforeTaskId(_CAN_ACCEPT_TASKS_LIST.beforeTaskId);
						_task.setCombatWinCount(_CAN_ACCEPT_TASKS_LIST.combatWinCount);
						_task.setFormationID(_CAN_ACCEPT_TASKS_LIST.formationID);
						_task.setReachNeedLevel(_CAN_ACCEPT_TASKS_LIST.reachNeedLevel);
						_task.setReachNeedWood(_CAN_ACCEPT_TASKS_LIST.reachNeedWood);
						_task.setReachNeedSliver(_CAN_ACCEPT_TASKS_LIST.reachNeedSliver);
						_task.setReachNeedCoin(_CAN_ACCEPT_TASKS_LIST.reachNeedCoin);
						_task.setReachNeedCash(_CAN_ACCEPT_TASKS_LIST.reachNeedCash);
						_task.setOutputWoodOfDay(_CAN_ACCEPT_TASKS_LIST.outputWoodOfDay);
						_task.setOutputSliverOfDay(_CAN_ACCEPT_TASKS_LIST.outputSliverOfDay);
						_task.setRecruitSoldierIdOfDay(_CAN_ACCEPT_TASKS_LIST.recruitSoldierIdOfDay);
						_task.setRecruitSoldierCountOfDay(_CAN_ACCEPT_TASKS_LIST.recruitSoldierCountOfDay);
						_task.setHeroId(_CAN_ACCEPT_TASKS_LIST.heroId);
						_task.setHeroNeedLevel(_CAN_ACCEPT_TASKS_LIST.heroNeedLevel);
						_task.setHeroNeedCount(_CAN_ACCEPT_TASKS_LIST.heroNeedCount);
						_task.setHavaBuildingId(_CAN_ACCEPT_TASKS_LIST.havaBuildingId);
						_task.setHavaBuildingCount(_CAN_ACCEPT_TASKS_LIST.havaBuildingCount);
						_task.setArenaFightTimes(_CAN_ACCEPT_TASKS_LIST.arenaFightTimes);
						_task.setArenaWinTimes(_CAN_ACCEPT_TASKS_LIST.arenaWinTimes);
						_task.setTranscriptName(_CAN_ACCEPT_TASKS_LIST.transcriptName);
						_task.setCompleteTranscripTimes(_CAN_ACCEPT_TASKS_LIST.completeTranscripTimes);
						_task.setCompleteCustomsName(_CAN_ACCEPT_TASKS_LIST.completeCustomsName);
						_task.setHaveFriendCount(_CAN_ACCEPT_TASKS_LIST.haveFriendCount);
						_task.setSosFriendTimes(_CAN_ACCEPT_TASKS_LIST.sosFriendTimes);
						_task.setHelpFriendHarvestTimes(_CAN_ACCEPT_TASKS_LIST.helpFriendHarvestTimes);
						_task.setStealFriendTimes(_CAN_ACCEPT_TASKS_LIST.stealFriendTimes);
						_task.setHelpFriendSpeedTimes(_CAN_ACCEPT_TASKS_LIST.helpFriendSpeedTimes);
						_task.setAtkPlayerTimes(_CAN_ACCEPT_TASKS_LIST.atkPlayerTimes);
						_task.setOccupyPlayerTimes(_CAN_ACCEPT_TASKS_LIST.occupyPlayerTimes);
						_task.setRewardwood(_CAN_ACCEPT_TASKS_LIST.rewardwood);
						_task.setRewardsliver(_CAN_ACCEPT_TASKS_LIST.rewardsliver);
						_task.setRewardcoin(_CAN_ACCEPT_TASKS_LIST.rewardcoin);
						_task.setRewardcash(_CAN_ACCEPT_TASKS_LIST.rewardcash);
						_task.setRewarditem1(_CAN_ACCEPT_TASKS_LIST.rewarditem1);
						_task.setRewarditem2(_CAN_ACCEPT_TASKS_LIST.rewarditem2);
						_task.setRewarditem3(_CAN_ACCEPT_TASKS_LIST.rewarditem3);
						_task.setExlandtimes(_CAN_ACCEPT_TASKS_LIST.exlandtimes);
						_task.setHelpfriendsdefend(_CAN_ACCEPT_TASKS_LIST.helpfriendsdefend);
						_task.setHelpfriendsattack(_CAN_ACCEPT_TASKS_LIST.helpfriendsattack);
						_task.setRewardExp(_CAN_ACCEPT_TASKS_LIST.rewardExp);
						_task.setDescribe(_CAN_ACCEPT_TASKS_LIST.describe);
						_task.setSpeedtimes(_CAN_ACCEPT_TASKS_LIST.speedtimes);
						_task.setResearch(_CAN_ACCEPT_TASKS_LIST.research);
						// In this branch tipid is stored through setTaskDetailsTipId. The
						// daily-task branch stores the same wire field through setTipid instead.
						_task.setIcon(_CAN_ACCEPT_TASKS_LIST.taskIcon);
						_task.setTaskDetailsTipId(_CAN_ACCEPT_TASKS_LIST.tipid);
						// The library ID decides the target collection. A record with
						// taskLibraryId 2 goes to addWantedTaskDictionary, and any other value,
						// for example 1, goes to addTaskDictionary.
						if(_CAN_ACCEPT_TASKS_LIST.taskLibraryId == 2)
						{
							ResourceQueueManager.getInstance()
									.addWantedTaskDictionary(_task);
						}else
						{
							ResourceQueueManager.getInstance()
							.addTaskDictionary(_task);
						}
					}
					// The window lookup and the list swap run while holding the monitor of the
					// GameView object. Any other code that synchronizes on that object cannot run
					// in between.
					synchronized (GameView.getGv()) { // 打开着的任务窗口换上新列表
						// When no task window is open, the lookup result fails the instanceof test
						// below, so nothing is refreshed.
						ParentWindow w = Windows.getInstance().getWindowByID(VariableUtil.WINID_TASK_UI);
						// The open window receives whatever Param's vTaskDictionary holds after
						// all the adds above have run.
						if (w instanceof TaskUIWindow) {
							((TaskUIWindow) w).setTaskList(Param.getInstance().vTaskDictionary);
						}
					}
					// After a full list has been applied, the client immediately asks for the
					// daily task list. That reply is handled by the
					// CSPT_TASK_CAN_ACCEPT_DAY_TASKS_LIST branch below.
					this.sendReplyPacket_task_can_accept_day_tasks_list((byte) 0);
				}
			} else if (typeID == MessageDos.CSPT_TASK_TASK_INFO) {
				// Reply to sendReplyPacket_task_task_info: result byte, count, then records in the
				// same 53-int, three-string layout as the can-accept list.
				byte retVal = dis.readByte();
				List<UST_TASKLIST_TASK_TASK_INFO> taskList = new ArrayList<UST_TASKLIST_TASK_TASK_INFO>();
				UST_TASKLIST_TASK_TASK_INFO TASK_INFO;
				// Count prefix; zero or negative reads no records.
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					TASK_INFO = new UST_TASKLIST_TASK_TASK_INFO();
					TASK_INFO.id = dis.readInt();
					TASK_INFO.taskNameId = dis.readUTF(); // 任务名字ID
					TASK_INFO.taskName = dis.readUTF(); // 任务名字
					TASK_INFO.taskMutualType = dis.readInt();
					TASK_INFO.taskLibraryId = dis.readInt();
					TASK_INFO.storyPicId1 = dis.readInt();
					TASK_INFO.storyPicId2 = dis.readInt();
					TASK_INFO.storyPicId3 = dis.readInt();
					TASK_INFO.storyPicId4 = dis.readInt();
					TASK_INFO.acceptNeedLevel = dis.readInt();
					TASK_INFO.beforeTaskId = dis.readInt();
					TASK_INFO.combatWinCount = dis.readInt();
					TASK_INFO.formationID = dis.readInt();
					TASK_INFO.reachNeedLevel = dis.readInt();
					TASK_INFO.reachNeedWood = dis.readInt();
					TASK_INFO.reachNeedSliver = dis.readInt();
					TASK_INFO.reachNeedCoin = dis.readInt();
					TASK_INFO.reachNeedCash = dis.readInt();
					TASK_INFO.outputWoodOfDay = dis.readInt();
					TASK_INFO.outputSliverOfDay = dis.readInt();
					TASK_INFO.recruitSoldierIdOfDay = dis.readInt();
					TASK_INFO.recruitSoldierCountOfDay = dis.readInt();
					TASK_INFO.heroId = dis.readInt();
					TASK_INFO.heroNeedLevel = dis.readInt();
					TASK_INFO.heroNeedCount = dis.readInt();
					TASK_INFO.havaBuildingId = dis.readInt();
					TASK_INFO.havaBuildingCount = dis.readInt();
					TASK_INFO.arenaFightTimes = dis.readInt();
					TASK_INFO.arenaWinTimes = dis.readInt();
					TASK_INFO.transcriptName = dis.readInt();
					TASK_INFO.completeTranscripTimes = dis.readInt();
					TASK_INFO.completeCustomsName = dis.readInt();
					TASK_INFO.haveFriendCount = dis.readInt();
					TASK_INFO.sosFriendTimes = dis.readInt();
					TASK_INFO.helpFriendHarvestTimes = dis.readInt();
					TASK_INFO.stealFriendTimes = dis.readInt();
					TASK_INFO.helpFriendSpeedTimes = dis.readInt();
					TASK_INFO.atkPlayerTimes = dis.readInt();
					TASK_INFO.occupyPlayerTimes = dis.readInt();
					TASK_INFO.rewardwood = dis.readInt();
					TASK_INFO.rewardsliver = dis.readInt();
					TASK_INFO.rewardcoin = dis.readInt();
					TASK_INFO.rewardcash = dis.readInt();
					TASK_INFO.rewarditem1 = dis.readInt();
					TASK_INFO.rewarditem2 = dis.readInt();
					TASK_INFO.rewarditem3 = dis.readInt();
					TASK_INFO.exlandtimes = dis.readInt();
					TASK_INFO.helpfriendsdefend = dis.readInt();
					TASK_INFO.helpfriendsattack = dis.readInt();
					TASK_INFO.rewardExp = dis.readInt();
					TASK_INFO.describe = dis.readUTF();
					TASK_INFO.speedtimes = dis.readInt();
					TASK_INFO.research = dis.readInt();
					TASK_INFO.taskIcon = dis.readInt();
					TASK_INFO.npcid = dis.readInt();
					TASK_INFO.tipid = dis.readInt();
					// Each record is read in full so that the whole message body is consumed from
					// the stream.
					taskList.add(TASK_INFO);
				}
			} else if (typeID == MessageDos.CSPT_TASK_TASK_FINISHED) {
				// Reply to sendReplyPacket_task_task_finished: result byte, then the ID of the
				// finished task, then a count-prefixed list in the shared task record layout.
				byte retVal = dis.readByte();
				// This ID is read before the list count, so it must come directly after the result
				// byte on the wire.
				int id = dis.readInt();
				List<UST_TASKLIST_TASK_TASK_FINISHED> taskList = new ArrayList<UST_TASKLIST_TASK_TASK_FINISHED>();
				UST_TASKLIST_TASK_TASK_FINISHED TASK_FINISHED;
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					TASK_FINISHED = new UST_TASKLIST_TASK_TASK_FINISHED();
					TASK_FINISHED.id = dis.readInt();
					TASK_FINISHED.taskNameId = dis.readUTF(); // 任务名字ID
					TASK_FINISHED.taskName = dis.readUTF(); // 任务名字
					TASK_FINISHED.taskMutualType = dis.readInt();
					TASK_FINISHED.taskLibraryId = dis.readInt();
					TASK_FINISHED.storyPicId1 = dis.readInt();
					TASK_FINISHED.storyPicId2 = dis.readInt();
					TASK_FINISHED.storyPicId3 = dis.readInt();
					TASK_FINISHED.storyPicId4 = dis.readInt();
					TASK_FINISHED.acceptNeedLevel = dis.readInt();
					TASK_FINISHED.beforeTaskId = dis.readInt();
					TASK_FINISHED.combatWinCount = dis.readInt();
					TASK_FINISHED.formationID = dis.readInt();
					TASK_FINISHED.reachNeedLevel = dis.readInt();
					TASK_FINISHED.reachNeedWood = dis.readInt();
					TASK_FINISHED.reachNeedSliver = dis.readInt();
					TASK_FINISHED.reachNeedCoin = dis.readInt();
					TASK_FINISHED.reachNeedCash = dis.readInt();
					TASK_FINISHED.outputWoodOfDay = dis.readInt();
					TASK_FINISHED.outputSliverOfDay = dis.readInt();
					TASK_FINISHED.recruitSoldierIdOfDay = dis.readInt();
					TASK_FINISHED.recruitSoldierCountOfDay = dis.readInt();
					TASK_FINISHED.heroId = dis.readInt();
					TASK_FINISHED.heroNeedLevel = dis.readInt();
					TASK_FINISHED.heroNeedCount = dis.readInt();
					TASK_FINISHED.havaBuildingId = dis.readInt();
					TASK_FINISHED.havaBuildingCount = dis.readInt();
					TASK_FINISHED.arenaFightTimes = dis.readInt();
					TASK_FINISHED.arenaWinTimes = dis.readInt();
					TASK_FINISHED.transcriptName = dis.readInt();
					TASK_FINISHED.completeTranscripTimes = dis.readInt();
					TASK_FINISHED.completeCustomsName = dis.readInt();
					TASK_FINISHED.haveFriendCount = dis.readInt();
					TASK_FINISHED.sosFriendTimes = dis.readInt();
					TASK_FINISHED.helpFriendHarvestTimes = dis.readInt();
					TASK_FINISHED.stealFriendTimes = dis.readInt();
					TASK_FINISHED.helpFriendSpeedTimes = dis.readInt();
					TASK_FINISHED.atkPlayerTimes = dis.readInt();
					TASK_FINISHED.occupyPlayerTimes = dis.readInt();
					TASK_FINISHED.rewardwood = dis.readInt();
					TASK_FINISHED.rewardsliver = dis.readInt();
					TASK_FINISHED.rewardcoin = dis.readInt();
					TASK_FINISHED.rewardcash = dis.readInt();
					TASK_FINISHED.rewarditem1 = dis.readInt();
					TASK_FINISHED.rewarditem2 = dis.readInt();
					TASK_FINISHED.rewarditem3 = dis.readInt();
					TASK_FINISHED.exlandtimes = dis.readInt();
					TASK_FINISHED.helpfriendsdefend = dis.readInt();
					TASK_FINISHED.helpfriendsattack = dis.readInt();
					TASK_FINISHED.rewardExp = dis.readInt();
					TASK_FINISHED.describe = dis.readUTF();
					TASK_FINISHED.speedtimes = dis.readInt();
					TASK_FINISHED.research = dis.readInt();
					TASK_FINISHED.taskIcon = dis.readInt();
					TASK_FINISHED.npcid = dis.readInt();
					TASK_FINISHED.tipid = dis.readInt();
					taskList.add(TASK_FINISHED);
				}
				// Both the completion window and the dictionary adds happen only for a result of
				// 0.
				if (retVal == 0) {
					// The finished task is looked up before any record from this reply is added,
					// so only a task already known to the dictionary can open the window.
					Task task = ResourceQueueManager.getInstance()
							.getTaskInformationByID(id);
					if (null != task) {
						// The same window type and arguments are used for a finished daily task in
						// the CSPT_TASK_DAY_TASK_FINISHED branch.
						CommonBackWindow taskUi = new CommonBackWindow(
								(byte) 18,
								CommonBackWindow.complayTask);
						// The window is given the Task object returned by the dictionary lookup.
						taskUi.setTask(task);
						// Registers the new window with the window manager.
						Windows.getInstance().addWindows(taskUi);
					}
					// Each record in this reply is turned into a Task with the same field copying
					// as the can-accept branch.
					int roop = taskList.size();
					UST_TASKLIST_TASK_TASK_FINISHED _MyTASK_FINISHED;
					Task _task;
					for (int i = 0; i < roop; i++) {
						_MyTASK_FINISHED = taskList.get(i);
						_task = new Task();
						_task.setId(_MyTASK_FINISHED.id);
						_task.setTaskNameId(_MyTASK_FINISHED.taskNameId);
						_task.setTaskName(_MyTASK_FINISHED.taskName);
						_task.setTaskMutualType(_MyTASK_FINISHED.taskMutualType);
						_task.setTaskLibraryId(_MyTASK_FINISHED.taskLibraryId);
						_task.setStoryPicId1(_MyTASK_FINISHED.storyPicId1);
						_task.setStoryPicId2(_MyTASK_FINISHED.storyPicId2);
						_task.setStoryPicId3(_MyTASK_FINISHED.storyPicId3);
						_task.setStoryPicId4(_MyTASK_FINISHED.storyPicId4);
						_task.setAcceptNeedLevel(_MyTASK_FINISHED.acceptNeedLevel);
						_task.setBeforeTaskId(_MyTASK_FINISHED.beforeTaskId);
						_task.setCombatWinCount(_MyTASK_FINISHED.combatWinCount);
						_task.setFormationID(_MyTASK_FINISHED.formationID);
						_task.setReachNeedLevel(_MyTASK_FINISHED.reachNeedLevel);
						_task.setReachNeedWood(_MyTASK_FINISHED.reachNeedWood);
						_task.setReachNeedSliver(_MyTASK_FINISHED.reachNeedSliver);
						_task.setReachNeedCoin(_MyTASK_FINISHED.reachNeedCoin);
						_task.setReachNeedCash(_MyTASK_FINISHED.reachNeedCash);
						_task.setOutputWoodOfDay(_MyTASK_FINISHED.outputWoodOfDay);
						_task.setOutputSliverOfDay(_MyTASK_FINISHED.outputSliverOfDay);
						_task.setRecruitSoldierIdOfDay(_MyTASK_FINISHED.recruitSoldierIdOfDay);
						_task.setRecruitSoldierCountOfDay(_MyTASK_FINISHED.recruitSoldierCountOfDay);
						_task.setHeroId(_MyTASK_FINISHED.heroId);
						_task.setHeroNeedLevel(_MyTASK_FINISHED.heroNeedLevel);
						_task.setHeroNeedCount(_MyTASK_FINISHED.heroNeedCount);
						_task.setHavaBuildingId(_MyTASK_FINISHED.havaBuildingId);
						_task.setHavaBuildingCount(_MyTASK_FINISHED.havaBuildingCount);
						_task.setArenaFightTimes(_MyTASK_FINISHED.arenaFightTimes);
						_task.setArenaWinTimes(_MyTASK_FINISHED.arenaWinTimes);
						_task.setTranscriptName(_MyTASK_FINISHED.transcriptName);
						_task.setCompleteTranscripTimes(_MyTASK_FINISHED.completeTranscripTimes);
						_task.setCompleteCustomsName(_MyTASK_FINISHED.completeCustomsName);
						_task.setHaveFriendCount(_MyTASK_FINISHED.haveFriendCount);
						_task.setSosFriendTimes(_MyTASK_FINISHED.sosFriendTimes);
						_task.setHelpFriendHarvestTimes(_MyTASK_FINISHED.helpFriendHarvestTimes);
						_task.setStealFriendTimes(_MyTASK_FINISHED.stealFriendTimes);
						_task.setHelpFriendSpeedTimes(_MyTASK_FINISHED.helpFriendSpeedTimes);
						_task.setAtkPlayerTimes(_MyTASK_FINISHED.atkPlayerTimes);
						_task.setOccupyPlayerTimes(_MyTASK_FINISHED.occupyPlayerTimes);
						_task.setRewardwood(_MyTASK_FINISHED.rewardwood);
						_task.setRewardsliver(_MyTASK_FINISHED.rewardsliver);
						_task.setRewardcoin(_MyTASK_FINISHED.rewardcoin);
						_task.setRewardcash(_MyTASK_FINISHED.rewardcash);
						_task.setRewarditem1(_MyTASK_FINISHED.rewarditem1);
						_task.setRewarditem2(_MyTASK_FINISHED.rewarditem2);
						_task.setRewarditem3(_MyTASK_FINISHED.rewarditem3);
						_task.setExlandtimes(_MyTASK_FINISHED.exlandtimes);
						_task.setHelpfriendsdefend(_MyTASK_FINISHED.helpfriendsdefend);
						_task.setHelpfriendsattack(_MyTASK_FINISHED.helpfriendsattack);
						_task.setRewardExp(_MyTASK_FINISHED.rewardExp);
						_task.setDescribe(_MyTASK_FINISHED.describe);
						_task.setSpeedtimes(_MyTASK_FINISHED.speedtimes);
						_task.setResearch(_MyTASK_FINISHED.research);
						_task.setIcon(_MyTASK_FINISHED.taskIcon);
						_task.setTaskDetailsTipId(_MyTASK_FINISHED.tipid);
						// Unlike the can-accept branch, every record here goes to
						// addTaskDictionary whatever its taskLibraryId, and the dictionary is not
						// cleared first.
						ResourceQueueManager.getInstance()
								.addTaskDictionary(_task);
					}
				}
			} else if (typeID == MessageDos.CSPT_TASK_CHANGE_TASK_STATUS) {
				// Reply to sendReplyPacket_task_change_task_status. Only the result byte and one
				// int are read from this reply.
				byte retVal = dis.readByte(); // 返回变更结果
				int accountID = dis.readInt();
			} else if (typeID == MessageDos.CSPT_TASK_TASK_FORMATIONID_INFO) {
				// Reply to sendReplyPacket_task_task_formationid_info: a header, then a soldier
				// list, then a hero detail list, each with its own count prefix.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				// Header order is id, name string, two ints, then three strings. The strings are
				// length-prefixed, so the header size varies with their contents.
				String formationName = dis.readUTF();
				int w = dis.readInt();
				int l = dis.readInt();
				String downStringID = dis.readUTF();
				String upStringID = dis.readUTF();
				String comments = dis.readUTF();
				// Five x/y int pairs follow, read in the order 100, 110, 010, 001, 011 as given by
				// the variable names.
				int x100 = dis.readInt();
				int y100 = dis.readInt();
				int x110 = dis.readInt();
				int y110 = dis.readInt();
				int x010 = dis.readInt();
				int y010 = dis.readInt();
				int x001 = dis.readInt();
				int y001 = dis.readInt();
				int x011 = dis.readInt();
				int y011 = dis.readInt();
				List<UST_SOLDIERLIST_TASK_TASK_FORMATIONID_INFO> soldierList = new ArrayList<UST_SOLDIERLIST_TASK_TASK_FORMATIONID_INFO>();
				UST_SOLDIERLIST_TASK_TASK_FORMATIONID_INFO TASK_FORMATIONID_INFO;
				// Soldier count. Each soldier entry is one byte, one int and two bytes, 7 bytes in
				// all, so 3 soldiers take 21 bytes after the count.
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					TASK_FORMATIONID_INFO = new UST_SOLDIERLIST_TASK_TASK_FORMATIONID_INFO();
					TASK_FORMATIONID_INFO.type = dis.readByte();
					TASK_FORMATIONID_INFO.id = dis.readInt();
					// Positions are single signed bytes, so each coordinate lies in the range −128
					// to 127.
					TASK_FORMATIONID_INFO.x = dis.readByte();
					TASK_FORMATIONID_INFO.y = dis.readByte();
					soldierList.add(TASK_FORMATIONID_INFO);
				}
				List<UST_HERODETAILLIST_TASK_TASK_FORMATIONID_INFO> heroDetailList = new ArrayList<UST_HERODETAILLIST_TASK_TASK_FORMATIONID_INFO>();
				UST_HERODETAILLIST_TASK_TASK_FORMATIONID_INFO TASK_FORMATIONID_INFO1;
				// The same local is reused for the hero count, which comes right after the last
				// soldier entry.
				size = dis.readInt();
				for (int i = 0; i < size; i++) {
					TASK_FORMATIONID_INFO1 = new UST_HERODETAILLIST_TASK_TASK_FORMATIONID_INFO();
					// Each hero entry is 43 ints and 3 single bytes, 175 bytes in all. The bytes
					// are atkType after the ID and attackType and defType after atk.
					TASK_FORMATIONID_INFO1.id = dis.readInt();
					TASK_FORMATIONID_INFO1.atkType = dis.readByte();
					TASK_FORMATIONID_INFO1.atk = dis.readInt();
					TASK_FORMATIONID_INFO1.attackType = dis.readByte();
					TASK_FORMATIONID_INFO1.defType = dis.readByte();
					TASK_FORMATIONID_INFO1.def = dis.readInt();
					TASK_FORMATIONID_INFO1.hp = dis.readInt();
					TASK_FORMATIONID_INFO1.critOdds = dis.readInt();
					TASK_FORMATIONID_INFO1.atkDistanceX = dis.readInt();
					TASK_FORMATIONID_INFO1.atkDistanceY = dis.readInt();
					TASK_FORMATIONID_INFO1.atkSpeed = dis.readInt();
					TASK_FORMATIONID_INFO1.moveSpeed = dis.readInt();
					TASK_FORMATIONID_INFO1.needAreaX = dis.readInt();
					TASK_FORMATIONID_INFO1.needAreaY = dis.readInt();
					TASK_FORMATIONID_INFO1.skillId1 = dis.readInt();
					TASK_FORMATIONID_INFO1.skillId2 = dis.readInt();
					TASK_FORMATIONID_INFO1.skillId3 = dis.readInt();
					TASK_FORMATIONID_INFO1.beKilledDropoutWood = dis.readInt();
					// Each drop amount is followed directly by its odds value, wood first and then
					// sliver.
					TASK_FORMATIONID_INFO1.beKilledDropoutWoodOdds = dis
							.readInt();
					TASK_FORMATIONID_INFO1.beKilledDropoutSliver = dis.readInt();
					TASK_FORMATIONID_INFO1.beKilledDropoutSliverOdds = dis
							.readInt();
					// The seven body-part resources arrive as animation ID then image ID for each
					// part, in the order uphand, weapon, hair, head, chest, downHand, back.
					TASK_FORMATIONID_INFO1.uphandAnuId = dis.readInt();
					TASK_FORMATIONID_INFO1.uphandPngId = dis.readInt();
					TASK_FORMATIONID_INFO1.weaponAnuId = dis.readInt();
					TASK_FORMATIONID_INFO1.weaponPngId = dis.readInt();
					TASK_FORMATIONID_INFO1.hairAnuId = dis.readInt();
					TASK_FORMATIONID_INFO1.hairPngId = dis.readInt();
					TASK_FORMATIONID_INFO1.headAnuId = dis.readInt();
					TASK_FORMATIONID_INFO1.headPngId = dis.readInt();
					TASK_FORMATIONID_INFO1.chestAnuId = dis.readInt();
					TASK_FORMATIONID_INFO1.chestPngId = dis.readInt();
					TASK_FORMATIONID_INFO1.downHandAnuId = dis.readInt();
					TASK_FORMATIONID_INFO1.downHandPngId = dis.readInt();
					TASK_FORMATIONID_INFO1.backAnuId = dis.readInt();
					TASK_FORMATIONID_INFO1.backPngId = dis.readInt();
					TASK_FORMATIONID_INFO1.iconId = dis.readInt();
					TASK_FORMATIONID_INFO1.modelWidth = dis.readInt();
					TASK_FORMATIONID_INFO1.modelHeight = dis.readInt();
					// attackframe comes after the model size and before the seven projectile
					// fields.
					TASK_FORMATIONID_INFO1.attackframe = dis.readInt();
					// 英雄的飞行物属性
					TASK_FORMATIONID_INFO1.hFlyAnuId = dis.readInt();
					// The remaining projectile fields are image ID, image width and height,
					// height, speed and angle, in that order.
					TASK_FORMATIONID_INFO1.hFlyPngId = dis.readInt();
					TASK_FORMATIONID_INFO1.hFlyPngX = dis.readInt();
					TASK_FORMATIONID_INFO1.hFlyPngY = dis.readInt();
					TASK_FORMATIONID_INFO1.hFlyHeight = dis.readInt();
					TASK_FORMATIONID_INFO1.hFlySpeed = dis.readInt();
					TASK_FORMATIONID_INFO1.hFlyAngle = dis.readInt();
					heroDetailList.add(TASK_FORMATIONID_INFO1);
				}
				// Formation objects are built only for a result of 0, from the lists parsed above.
				if (retVal == 0) {
					int _roop = soldierList.size();
					UST_SOLDIERLIST_TASK_TASK_FORMATIONID_INFO _TASK_FORMATIONID_INFO;
					// The list is pre-sized to the soldier count, so adding one entry per soldier
					// never needs to grow it.
					List<MatrixFormation> defendFormationMatrix = new ArrayList<MatrixFormation>(
							_roop);
					for (int i = 0; i < _roop; i++) {
						MatrixFormation matrixFormation = new MatrixFormation();
						_TASK_FORMATIONID_INFO = soldierList.get(i);
						// Each soldier entry maps one-to-one onto a MatrixFormation with the same
						// type, ID and position.
						matrixFormation.type = _TASK_FORMATIONID_INFO.type;
						matrixFormation.id = _TASK_FORMATIONID_INFO.id;
						matrixFormation.x = _TASK_FORMATIONID_INFO.x;
						matrixFormation.y = _TASK_FORMATIONID_INFO.y;
						defendFormationMatrix.add(matrixFormation);
					}
					int heroNum = heroDetailList.size();
					UST_HERODETAILLIST_TASK_TASK_FORMATIONID_INFO _TASK_FORMATIONID_INFO1;
					List<Hero> tempHeroDetailList = new ArrayList<Hero>();
					// One Hero is created per parsed hero entry, in wire order.
					for (int i = 0; i < heroNum; i++) {
						_TASK_FORMATIONID_INFO1 = heroDetailList.get(i);
						Hero hero = new Hero();
						// The wire ID becomes the hero's use ID.
						hero.rolePro.setUseID(_TASK_FORMATIONID_INFO1.id);
						hero.rolePro.setAtkType(_TASK_FORMATIONID_INFO1.atkType);
						hero.rolePro.setAtk(_TASK_FORMATIONID_INFO1.atk);
						hero.rolePro.setDefType(_TASK_FORMATIONID_INFO1.defType);
						hero.rolePro.setDef(_TASK_FORMATIONID_INFO1.def);
						// The wire hp value is applied as the current HP.
						hero.rolePro.setCurrentHP(_TASK_FORMATIONID_INFO1.hp);
						hero.rolePro.setCritOdds(_TASK_FORMATIONID_INFO1.critOdds);
						hero.rolePro.setAtkDistanceX(_TASK_FORMATIONID_INFO1.atkDistanceX);
						hero.rolePro.setAtkDistanceY(_TASK_FORMATIONID_INFO1.atkDistanceY);
						hero.rolePro.setAtkSpeed(_TASK_FORMATIONID_INFO1.atkSpeed);
						hero.rolePro.setMoveSpeed(_TASK_FORMATIONID_INFO1.moveSpeed);
						// The needed area's X and Y become the hero's area width and height.
						hero.rolePro.setAreaW(_TASK_FORMATIONID_INFO1.needAreaX);
						hero.rolePro.setAreaH(_TASK_FORMATIONID_INFO1.needAreaY);
						// Skills are packed into a 3-element array in wire order, skillId1 at
						// index 0.
						int[] skillid = new int[3];
						skillid[0] = _TASK_FORMATIONID_INFO1.skillId1;
						skillid[1] = _TASK_FORMATIONID_INFO1.skillId2;
						skillid[2] = _TASK_FORMATIONID_INFO1.skillId3;
						hero.setSkillId(skillid);
						hero.rolePro.setBeKilledDropoutWood(_TASK_FORMATIONID_INFO1.beKilledDropoutWood);
						hero.rolePro.setBeKilledDropoutWoodOdds(_TASK_FORMATIONID_INFO1.beKilledDropoutWoodOdds);
						hero.rolePro.setBeKilledDropoutSliver(_TASK_FORMATIONID_INFO1.beKilledDropoutSliver);
						hero.rolePro.setBeKilledDropoutSliverOdds(_TASK_FORMATIONID_INFO1.beKilledDropoutSliverOdds);
						// Each part is registered with a slot index first, then the image ID, then
						// the animation ID. The argument order is the reverse of the wire order,
						// which sends the animation ID first.
						hero.addHeroRes(
								3,
								_TASK_FORMATIONID_INFO1.uphandPngId,
								_TASK_FORMATIONID_INFO1.uphandAnuId);
						hero.addHeroRes(
								7,
								_TASK_FORMATIONID_INFO1.weaponPngId,
								_TASK_FORMATIONID_INFO1.weaponAnuId);
						hero.addHeroRes(
								0,
								_TASK_FORMATIONID_INFO1.hairPngId,
								_TASK_FORMATIONID_INFO1.hairAnuId);
						hero.addHeroRes(
								1,
								_TASK_FORMATIONID_INFO1.headPngId,
								_TASK_FORMATIONID_INFO1.headAnuId);
						hero.addHeroRes(
								2,
								_TASK_FORMATIONID_INFO1.chestPngId,
								_TASK_FORMATIONID_INFO1.chestAnuId);
						hero.addHeroRes(
								4,
								_TASK_FORMATIONID_INFO1.downHandPngId,
								_TASK_FORMATIONID_INFO1.downHandAnuId);
						hero.addHeroRes(
								6,
								_TASK_FORMATIONID_INFO1.backPngId,
								_TASK_FORMATIONID_INFO1.backAnuId);
						// The wire iconId is passed to setIonID.
						hero.rolePro.setIonID(_TASK_FORMATIONID_INFO1.iconId);
						hero.rolePro.setModelWidth(_TASK_FORMATIONID_INFO1.modelWidth);
						hero.rolePro.setModelHeight(_TASK_FORMATIONID_INFO1.modelHeight);
						// The hFly fields become the hero's bullet settings: angle, animation,
						// image, height and speed.
						hero.rolePro.setBulletAngle(_TASK_FORMATIONID_INFO1.hFlyAngle);
						hero.rolePro.setBulletAnu(_TASK_FORMATIONID_INFO1.hFlyAnuId);
						hero.rolePro.setBulletPng(_TASK_FORMATIONID_INFO1.hFlyPngId);
						hero.rolePro.setBulletHeight(_TASK_FORMATIONID_INFO1.hFlyHeight);
						hero.rolePro.setBulletSpeed(_TASK_FORMATIONID_INFO1.hFlySpeed);
						// The projectile image's X and Y sizes are used as the bullet model's
						// width and height.
						hero.rolePro.setiBulletModelWidth(_TASK_FORMATIONID_INFO1.hFlyPngX);
						hero.rolePro.setiBulletModelHeight(_TASK_FORMATIONID_INFO1.hFlyPngY);
						hero.setAttackFrame(_TASK_FORMATIONID_INFO1.attackframe);
						// attackType is the second type byte of the entry, separate from the
						// atkType set earlier.
						hero.rolePro.setAttacktype(_TASK_FORMATIONID_INFO1.attackType);
						tempHeroDetailList.add(hero);
					}
				}
			} else if (typeID == MessageDos.CSPT_TASK_CAN_ACCEPT_DAY_TASKS_LIST) {
				// Reply to sendReplyPacket_task_can_accept_day_tasks_list, which is also requested
				// automatically after a full can-accept list. It uses the same record layout.
				byte retVal = dis.readByte();
				List<UST_TASKLIST_TASK_CAN_ACCEPT_DAY_TASKS_LIST> taskList = new ArrayList<UST_TASKLIST_TASK_CAN_ACCEPT_DAY_TASKS_LIST>();
				UST_TASKLIST_TASK_CAN_ACCEPT_DAY_TASKS_LIST CAN_ACCEPT_DAY_TASKS_LIST;
				// Count prefix; zero or negative yields an empty list and no additions.
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					CAN_ACCEPT_DAY_TASKS_LIST = new UST_TASKLIST_TASK_CAN_ACCEPT_DAY_TASKS_LIST();
					CAN_ACCEPT_DAY_TASKS_LIST.id = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.taskNameId = dis.readUTF();
					CAN_ACCEPT_DAY_TASKS_LIST.taskName = dis.readUTF();
					CAN_ACCEPT_DAY_TASKS_LIST.taskMutualType = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.taskLibraryId = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.storyPicId1 = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.storyPicId2 = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.storyPicId3 = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.storyPicId4 = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.acceptNeedLevel = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.beforeTaskId = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.combatWinCount = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.formationID = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.reachNeedLevel = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.reachNeedWood = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.reachNeedSliver = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.reachNeedCoin = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.reachNeedCash = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.outputWoodOfDay = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.outputSliverOfDay = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.recruitSoldierIdOfDay = dis
							.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.recruitSoldierCountOfDay = dis
							.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.heroId = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.heroNeedLevel = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.heroNeedCount = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.havaBuildingId = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.havaBuildingCount = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.arenaFightTimes = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.arenaWinTimes = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.transcriptName = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.completeTranscripTimes = dis
							.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.completeCustomsName = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.haveFriendCount = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.sosFriendTimes = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.helpFriendHarvestTimes = dis
							.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.stealFriendTimes = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.helpFriendSpeedTimes = dis
							.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.atkPlayerTimes = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.occupyPlayerTimes = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.rewardwood = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.rewardsliver = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.rewardcoin = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.rewardcash = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.rewarditem1 = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.rewarditem2 = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.rewarditem3 = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.exlandtimes = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.helpfriendsdefend = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.helpfriendsattack = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.rewardExp = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.describe = dis.readUTF();
					CAN_ACCEPT_DAY_TASKS_LIST.speedtimes = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.research = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.taskIcon = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.npcid = dis.readInt();
					CAN_ACCEPT_DAY_TASKS_LIST.tipid = dis.readInt();
					taskList.add(CAN_ACCEPT_DAY_TASKS_LIST);
				}
				// Daily tasks are added only for a result of 0. No collection is cleared here,
				// unlike the can-accept branch.
				if (retVal == 0) {
					// The count local is reused as the loop bound over the collected list.
					size = taskList.size();
					UST_TASKLIST_TASK_CAN_ACCEPT_DAY_TASKS_LIST _CAN_ACCEPT_TASKS_LIST;
					Task _task;
					for (int i = 0; i < size; i++) {
						_CAN_ACCEPT_TASKS_LIST = taskList.get(i);
						_task = new Task();
						_task.setId(_CAN_ACCEPT_TASKS_LIST.id);
						_task.setTaskNameId(_CAN_ACCEPT_TASKS_LIST.taskNameId);
						_task.setTaskName(_CAN_ACCEPT_TASKS_LIST.taskName);
						_task.setTaskMutualType(_CAN_ACCEPT_TASKS_LIST.taskMutualType);
						_task.setTaskLibraryId(_CAN_ACCEPT_TASKS_LIST.taskLibraryId);
						_task.setStoryPicId1(_CAN_ACCEPT_TASKS_LIST.storyPicId1);
						_task.setStoryPicId2(_CAN_ACCEPT_TASKS_LIST.storyPicId2);
						_task.setStoryPicId3(_CAN_ACCEPT_TASKS_LIST.storyPicId3);
						_task.setStoryPicId4(_CAN_ACCEPT_TASKS_LIST.storyPicId4);
						_task.setAcceptNeedLevel(_CAN_ACCEPT_TASKS_LIST.acceptNeedLevel);
						_task.setBeforeTaskId(_CAN_ACCEPT_TASKS_LIST.beforeTaskId);
						_task.setCombatWinCount(_CAN_ACCEPT_TASKS_LIST.combatWinCount);
						_task.setFormationID(_CAN_ACCEPT_TASKS_LIST.formationID);
						_task.setReachNeedLevel(_CAN_ACCEPT_TASKS_LIST.reachNeedLevel);
						_task.setReachNeedWood(_CAN_ACCEPT_TASKS_LIST.reachNeedWood);
						_task.setReachNeedSliver(_CAN_ACCEPT_TASKS_LIST.reachNeedSliver);
						_task.setReachNeedCoin(_CAN_ACCEPT_TASKS_LIST.reachNeedCoin);
						_task.setReachNeedCash(_CAN_ACCEPT_TASKS_LIST.reachNeedCash);
						_task.setOutputWoodOfDay(_CAN_ACCEPT_TASKS_LIST.outputWoodOfDay);
						_task.setOutputSliverOfDay(_CAN_ACCEPT_TASKS_LIST.outputSliverOfDay);
						_task.setRecruitSoldierIdOfDay(_CAN_ACCEPT_TASKS_LIST.recruitSoldierIdOfDay);
						_task.setRecruitSoldierCountOfDay(_CAN_ACCEPT_TASKS_LIST.recruitSoldierCountOfDay);
						_task.setHeroId(_CAN_ACCEPT_TASKS_LIST.heroId);
						_task.setHeroNeedLevel(_CAN_ACCEPT_TASKS_LIST.heroNeedLevel);
						_task.setHeroNeedCount(_CAN_ACCEPT_TASKS_LIST.heroNeedCount);
						_task.setHavaBuildingId(_CAN_ACCEPT_TASKS_LIST.havaBuildingId);
						_task.setHavaBuildingCount(_CAN_ACCEPT_TASKS_LIST.havaBuildingCount);
						_task.setArenaFightTimes(_CAN_ACCEPT_TASKS_LIST.arenaFightTimes);
						_task.setArenaWinTimes(_CAN_ACCEPT_TASKS_LIST.arenaWinTimes);
						_task.setTranscriptName(_CAN_ACCEPT_TASKS_LIST.transcriptName);
						_task.setCompleteTranscripTimes(_CAN_ACCEPT_TASKS_LIST.completeTranscripTimes);
						_task.setCompleteCustomsName(_CAN_ACCEPT_TASKS_LIST.completeCustomsName);
						_task.setHaveFriendCount(_CAN_ACCEPT_TASKS_LIST.haveFriendCount);
						_task.setSosFriendTimes(_CAN_ACCEPT_TASKS_LIST.sosFriendTimes);
						_task.setHelpFriendHarvestTimes(_CAN_ACCEPT_TASKS_LIST.helpFriendHarvestTimes);
						_task.setStealFriendTimes(_CAN_ACCEPT_TASKS_LIST.stealFriendTimes);
						_task.setHelpFriendSpeedTimes(_CAN_ACCEPT_TASKS_LIST.helpFriendSpeedTimes);
						_task.setAtkPlayerTimes(_CAN_ACCEPT_TASKS_LIST.atkPlayerTimes);
						_task.setOccupyPlayerTimes(_CAN_ACCEPT_TASKS_LIST.occupyPlayerTimes);
						_task.setRewardwood(_CAN_ACCEPT_TASKS_LIST.rewardwood);
						_task.setRewardsliver(_CAN_ACCEPT_TASKS_LIST.rewardsliver);
						_task.setRewardcoin(_CAN_ACCEPT_TASKS_LIST.rewardcoin);
						_task.setRewardcash(_CAN_ACCEPT_TASKS_LIST.rewardcash);
						_task.setRewarditem1(_CAN_ACCEPT_TASKS_LIST.rewarditem1);
						_task.setRewarditem2(_CAN_ACCEPT_TASKS_LIST.rewarditem2);
						_task.setRewarditem3(_CAN_ACCEPT_TASKS_LIST.rewarditem3);
						_task.setExlandtimes(_CAN_ACCEPT_TASKS_LIST.exlandtimes);
						_task.setHelpfriendsdefend(_CAN_ACCEPT_TASKS_LIST.helpfriendsdefend);
						_task.setHelpfriendsattack(_CAN_ACCEPT_TASKS_LIST.helpfriendsattack);
						_task.setRewardExp(_CAN_ACCEPT_TASKS_LIST.rewardExp);
						_task.setDescribe(_CAN_ACCEPT_TASKS_LIST.describe);
						_task.setSpeedtimes(_CAN_ACCEPT_TASKS_LIST.speedtimes);
						_task.setResearch(_CAN_ACCEPT_TASKS_LIST.research);
						_task.setIcon(_CAN_ACCEPT_TASKS_LIST.taskIcon);
						// This branch copies npcid, and it stores tipid through setTipid rather
						// than setTaskDetailsTipId.
						_task.setNpcId(_CAN_ACCEPT_TASKS_LIST.npcid);
						_task.setTipid(_CAN_ACCEPT_TASKS_LIST.tipid);
						// Every daily record goes to addEverydayTask, whatever its taskLibraryId.
						ResourceQueueManager.getInstance().addEverydayTask(_task);
					}
				}
			}else if (typeID == MessageDos.CSPT_TASK_DAY_TASK_FINISHED)
			{
				// Reply to sendReplyPacket_task_day_task_finished: only a result byte and a task
				// ID, with no record list.
				byte retVal = dis.readByte();
				int id = dis.readInt();
				if (retVal == 0) {
					// The finished daily task is looked up among the daily tasks, not in the
					// dictionary used by the main finished branch.
					Task task = ResourceQueueManager.getInstance().getEverydayTask(id);
					// A null lookup result means no window is opened, and the reply has no other
					// effect.
					if (null != task) {
						CommonBackWindow taskUi = new CommonBackWindow(
								(byte) 18,
								CommonBackWindow.complayTask);
						taskUi.setTask(task);
						Windows.getInstance().addWindows(taskUi);
					}
				}
			}
		} catch (Exception e) {
			// Any read failure ends parsing of this message. A branch's state changes run only
			// after its last read, so a failure while reading changes no game state.
			e.printStackTrace();
		}
	}

	// 获取可以领取任务 包括主线 悬赏
	public int sendReplyPacket_task_can_accept_tasks_list(byte noUse) {
		// Requests the can-accept task list. The request has no body beyond the message group and
		// type, and the byte parameter is not written.
		try {
			// getDOS prepares the outgoing packet for this message group and type. Any body fields
			// must be written to the stream it returns before addPacket is called.
			NetManager.getDOS(MessageDos.message_task,
					MessageDos.CSPT_TASK_CAN_ACCEPT_TASKS_LIST);
			// Queues the prepared packet; the reply arrives later through readStream.
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			// A failure is only logged, and the caller still receives 0.
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		// The return value is always 0, whether or not the packet was queued.
		return 0;
	}

	// 获取已经领取任务详细信息
	public int sendReplyPacket_task_task_info(int id, byte noUse) {
		// Requests details of one task; the reply is handled by the CSPT_TASK_TASK_INFO branch.
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_task,
					MessageDos.CSPT_TASK_TASK_INFO);
			// The task ID is the only body field, a 4-byte big-endian int.
			dos.writeInt(id); // 任务taskID
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			// Failures are logged and the method still returns 0.
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 获取已经完成任务
	public int sendReplyPacket_task_task_finished(byte noUse) {
		// Requests the finished task list. The request has no body, and the reply carries the
		// finished task's ID plus a record list.
		try {
			NetManager.getDOS(MessageDos.message_task,
					MessageDos.CSPT_TASK_TASK_FINISHED);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 更改任务状态
	public int sendReplyPacket_task_change_task_status(int accountID,
			int taskID, int taskStatus, byte noUse) {
		// Sends a status change as three ints in a fixed order that the server must read the same
		// way.
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_task,
					MessageDos.CSPT_TASK_CHANGE_TASK_STATUS);
			// The body order is account ID, then task ID, then status, each a 4-byte int, 12 bytes
			// in total.
			dos.writeInt(accountID); // 用户ID
			dos.writeInt(taskID); // 任务ID
			// The status value is sent as given, without any check here.
			dos.writeInt(taskStatus);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 获取阵型信息
	public int sendReplyPacket_task_task_formationid_info(int formationid,
			int taskid, byte noUse) {
		// Requests one formation's data; the reply is parsed by the
		// CSPT_TASK_TASK_FORMATIONID_INFO branch.
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_task,
					MessageDos.CSPT_TASK_TASK_FORMATIONID_INFO);
			// Formation ID first, then task ID, giving an 8-byte body.
			dos.writeInt(formationid); // 阵型ID
			dos.writeInt(taskid);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}

	// 获取可以领取日常任务
	public int sendReplyPacket_task_can_accept_day_tasks_list(byte noUse) {
		// Requests the daily task list with an empty body. This is called from readStream after
		// each successful full can-accept list, as well as by any other caller.
		try {
			NetManager.getDOS(MessageDos.message_task,
					MessageDos.CSPT_TASK_CAN_ACCEPT_DAY_TASKS_LIST);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
	/**
	 * Requests the finished daily task reply with an empty body. Its response carries only a
	 * result byte and one task ID.
	 */
	public int sendReplyPacket_task_day_task_finished(byte noUse) {
		try {
			NetManager.getDOS(MessageDos.message_task,
					MessageDos.CSPT_TASK_DAY_TASK_FINISHED);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
	// 获取可以领取任务 包括主线 悬赏
	public static class UST_TASKLIST_TASK_CAN_ACCEPT_TASKS_LIST {
		/**
		 * The fields mirror the wire record in read order. The parser fills them one by one, and
		 * the success path copies them into a Task.
		 */
		public int id; // 任务Id
		public String taskNameId; // 任务名字ID
		public String taskName; // 任务名字
		public int taskMutualType;
		/**
		 * In the can-accept branch a value of 2 routes the task to the wanted dictionary, and any
		 * other value routes it to the regular one.
		 */
		public int taskLibraryId;
		public int storyPicId1;
		public int storyPicId2;
		public int storyPicId3;
		public int storyPicId4;
		public int acceptNeedLevel;
		public int beforeTaskId;
		public int combatWinCount;
		/**
		 * Copied into the Task through setFormationID.
		 */
		public int formationID;
		public int reachNeedLevel;
		public int reachNeedWood;
		public int reachNeedSliver;
		public int reachNeedCoin;
		public int reachNeedCash;
		public int outputWoodOfDay;
		public int outputSliverOfDay;
		public int recruitSoldierIdOfDay;
		public int recruitSoldierCountOfDay;
		public int heroId;
		public int heroNeedLevel;
		public int heroNeedCount;
		public int havaBuildingId;
		public int havaBuildingCount;
		public int arenaFightTimes;
		public int arenaWinTimes;
		public int transcriptName;
		public int completeTranscripTimes;
		public int completeCustomsName;
		public int haveFriendCount;
		public int sosFriendTimes;
		public int helpFriendHarvestTimes;
		public int stealFriendTimes;
		public int helpFriendSpeedTimes;
		public int atkPlayerTimes;
		public int occupyPlayerTimes;
		public int rewardwood; // 奖励的木头
		public int rewardsliver; // 奖励的银币
		public int rewardcoin; // 奖励的金币
		public int rewardcash; // 奖励的现金
		public int rewarditem1; // 奖励的道具 最多3个
		public int rewarditem2;
		public int rewarditem3;
		public int exlandtimes;
		public int helpfriendsdefend;
		public int helpfriendsattack;
		public int rewardExp;
		/**
		 * The only string field after the two name fields; on the wire it comes after rewardExp.
		 */
		public String describe;
		public int speedtimes;
		public int research;
		/**
		 * Stored on the Task through setIcon.
		 */
		public int taskIcon;
		public int npcid;
		/**
		 * Stored through setTaskDetailsTipId by the branches that use this record type.
		 */
		public int tipid;
	}

	// 获取可以领取日常任务
	public static class UST_TASKLIST_TASK_CAN_ACCEPT_DAY_TASKS_LIST {
		/**
		 * Same wire layout and field set as the can-accept record. In its branch npcid and tipid
		 * are stored through setNpcId and setTipid.
		 */
		public int id; // 任务Id
		public String taskNameId; // 任务名字ID
		public String taskName; // 任务名字
		public int taskMutualType;
		/**
		 * The daily branch passes this value to setTaskLibraryId and sends every record to
		 * addEverydayTask.
		 */
		public int taskLibraryId;
		public int storyPicId1;
		public int storyPicId2;
		public int storyPicId3;
		public int storyPicId4;
		public int acceptNeedLevel;
		public int beforeTaskId;
		public int combatWinCount;
		public int formationID;
		public int reachNeedLevel;
		public int reachNeedWood;
		public int reachNeedSliver;
		public int reachNeedCoin;
		public int reachNeedCash;
		public int outputWoodOfDay;
		public int outputSliverOfDay;
		public int recruitSoldierIdOfDay;
		public int recruitSoldierCountOfDay;
		public int heroId;
		public int heroNeedLevel;
		public int heroNeedCount;
		public int havaBuildingId;
		public int havaBuildingCount;
		public int arenaFightTimes;
		public int arenaWinTimes;
		public int transcriptName;
		public int completeTranscripTimes;
		public int completeCustomsName;
		public int haveFriendCount;
		public int sosFriendTimes;
		public int helpFriendHarvestTimes;
		public int stealFriendTimes;
		public int helpFriendSpeedTimes;
		public int atkPlayerTimes;
		public int occupyPlayerTimes;
		public int rewardwood; // 奖励的木头
		public int rewardsliver; // 奖励的银币
		public int rewardcoin; // 奖励的金币
		public int rewardcash; // 奖励的现金
		public int rewarditem1; // 奖励的道具 最多3个
		public int rewarditem2;
		public int rewarditem3;
		public int exlandtimes;
		public int helpfriendsdefend;
		public int helpfriendsattack;
		public int rewardExp;
		public String describe;
		public int speedtimes;
		public int research;
		public int taskIcon;
		public int npcid;
		public int tipid;
	}
	
	// 获取已经领取任务详细信息
	public static class UST_TASKLIST_TASK_TASK_INFO {
		/**
		 * Same layout as the other task records; its branch only fills these objects from the
		 * stream.
		 */
		public int id; // 任务Id
		public String taskNameId; // 任务名字ID
		public String taskName; // 任务名字
		public int taskMutualType;
		public int taskLibraryId;
		public int storyPicId1;
		public int storyPicId2;
		public int storyPicId3;
		public int storyPicId4;
		public int acceptNeedLevel;
		public int beforeTaskId;
		public int combatWinCount;
		public int formationID;
		public int reachNeedLevel;
		public int reachNeedWood;
		public int reachNeedSliver;
		public int reachNeedCoin;
		public int reachNeedCash;
		public int outputWoodOfDay;
		public int outputSliverOfDay;
		public int recruitSoldierIdOfDay;
		public int recruitSoldierCountOfDay;
		public int heroId;
		public int heroNeedLevel;
		public int heroNeedCount;
		public int havaBuildingId;
		public int havaBuildingCount;
		public int arenaFightTimes;
		public int arenaWinTimes;
		public int transcriptName;
		public int completeTranscripTimes;
		public int completeCustomsName;
		public int haveFriendCount;
		public int sosFriendTimes;
		public int helpFriendHarvestTimes;
		public int stealFriendTimes;
		public int helpFriendSpeedTimes;
		public int atkPlayerTimes;
		public int occupyPlayerTimes;
		public int rewardwood; // 奖励的木头
		public int rewardsliver; // 奖励的银币
		public int rewardcoin; // 奖励的金币
		public int rewardcash; // 奖励的现金
		public int rewarditem1; // 奖励的道具 最多3个
		public int rewarditem2;
		public int rewarditem3;
		public int exlandtimes;
		public int helpfriendsdefend;
		public int helpfriendsattack;
		public int rewardExp;
		public String describe;
		public int speedtimes;
		public int research;
		public int taskIcon;
		public int npcid;
		public int tipid;
	}
	// 获取已经完成任务
	public static class UST_TASKLIST_TASK_TASK_FINISHED {
		/**
		 * Same layout as the other task records. On success, each one becomes a Task added to the
		 * regular dictionary.
		 */
		public int id; // 任务Id
		public String taskNameId; // 任务名字ID
		public String taskName; // 任务名字
		public int taskMutualType;
		public int taskLibraryId;
		public int storyPicId1;
		public int storyPicId2;
		public int storyPicId3;
		public int storyPicId4;
		public int acceptNeedLevel;
		public int beforeTaskId;
		public int combatWinCount;
		public int formationID;
		public int reachNeedLevel;
		public int reachNeedWood;
		public int reachNeedSliver;
		public int reachNeedCoin;
		public int reachNeedCash;
		public int outputWoodOfDay;
		public int outputSliverOfDay;
		public int recruitSoldierIdOfDay;
		public int recruitSoldierCountOfDay;
		public int heroId;
		public int heroNeedLevel;
		public int heroNeedCount;
		public int havaBuildingId;
		public int havaBuildingCount;
		public int arenaFightTimes;
		public int arenaWinTimes;
		public int transcriptName;
		public int completeTranscripTimes;
		public int completeCustomsName;
		public int haveFriendCount;
		public int sosFriendTimes;
		public int helpFriendHarvestTimes;
		public int stealFriendTimes;
		public int helpFriendSpeedTimes;
		public int atkPlayerTimes;
		public int occupyPlayerTimes;
		public int rewardwood; // 奖励的木头
		public int rewardsliver; // 奖励的银币
		public int rewardcoin; // 奖励的金币
		public int rewardcash; // 奖励的现金
		public int rewarditem1; // 奖励的道具 最多3个
		public int rewarditem2;
		public int rewarditem3;
		public int exlandtimes;
		public int helpfriendsdefend;
		public int helpfriendsattack;
		public int rewardExp;
		public String describe;
		public int speedtimes;
		public int research;
		public int taskIcon;
		public int npcid;
		public int tipid;
	}

	// 阵型信息中的士兵站位
	public static class UST_SOLDIERLIST_TASK_TASK_FORMATIONID_INFO {
		/**
		 * Read as one signed byte and copied to MatrixFormation.type.
		 */
		public byte type;
		public int id;
		/**
		 * Each position is a single signed byte on the wire, so each coordinate lies in the range
		 * −128 to 127.
		 */
		public byte x; // 阵型的站位
		public byte y;
	}

	/**
	 * One hero entry of the formation reply, 175 bytes on the wire, with fields declared in read
	 * order. On success each entry is copied into a Hero.
	 */
	public static class UST_HERODETAILLIST_TASK_TASK_FORMATIONID_INFO {
		public int id;
		/**
		 * One of the three byte-sized fields, read right after id.
		 */
		public byte atkType;
		public int atk;
		/**
		 * Read between atk and defType, and applied through setAttacktype.
		 */
		public byte attackType;
		public byte defType;
		public int def;
		public int hp;
		public int critOdds; // 暴击率
		public int atkDistanceX;
		public int atkDistanceY;
		public int atkSpeed;
		public int moveSpeed;
		public int needAreaX;
		public int needAreaY;
		public int skillId1;
		public int skillId2;
		public int skillId3;
		public int beKilledDropoutWood; // 掉落资源
		public int beKilledDropoutWoodOdds;
		public int beKilledDropoutSliver;
		public int beKilledDropoutSliverOdds;
		/**
		 * Each body part has an animation ID followed by an image ID, and the parser keeps that
		 * order when reading.
		 */
		public int uphandAnuId;
		public int uphandPngId;
		public int weaponAnuId;
		public int weaponPngId;
		public int hairAnuId;
		public int hairPngId;
		public int headAnuId;
		public int headPngId;
		public int chestAnuId;
		public int chestPngId;
		public int downHandAnuId;
		public int downHandPngId;
		public int backAnuId;
		public int backPngId;
		public int iconId;
		public int modelWidth;
		public int modelHeight;
		public int attackframe;
		// 英雄的飞行物属性
		public int hFlyAnuId;
		public int hFlyPngId;
		/**
		 * Used as the bullet model width, and hFlyPngY as its height.
		 */
		public int hFlyPngX;
		public int hFlyPngY;
		public int hFlyHeight;
		public int hFlySpeed;
		public int hFlyAngle;
	}
}
