// Stand-in for the game's server (part of GameServer and BinaryChannel): tasks, daily tasks, tips and the new-player
// guide, answered from World.tasks (replaces the server's task logic).
// Text answer keys (b2s):
//   TP  tip    a tips dialog: <head>_<style>_<countdown s>_<taskID>_BL_<caption,type>_..._IL_<title,content,0,0,0,0>_...
//              (style 0 buttons, 1 countdown, 2 pages, 3 list; type 9/10 = previous/next page; taskID ending "-1" is
//              not acknowledged)
//   TK  reward a finished task: name,wood,silver,coin,cash,exp
//   DT  rows   daily tasks: id_name_describe_wood_silver_coin_cash_exp;...
//   GD  guide  the guide's step "task_step_?_arg" (empty = the guide is over)
// Commands (module "m"):
//   m NB_<id>        accept a task -> OK and pushed on the binary channel: soldier types (2,1), the player's soldiers
//                    (2,0) and combat_taskbegin with the task's guards (World.fights.taskArmy); refused -> ER
//   m NC_<id>        the task's details -> TP (page style)
//   m ND_<taskID>    a tip was closed -> OK (remembered in World.tasks.tipsRead)
//   m NG_<task>_<step> the guide step is done -> GD with the next step and its tip (TP), or "GD " and a closing tip
//                    (countdown style) after the last step; another step than the current one -> OK
//   m D              daily tasks -> DT
// At login ("l", "z") a player in the guide (World.tasks.guideStep >= 0) gets GD and the step's tip.
// Binary (pair = MessageDos.message_task, MessageDos.CSPT_TASK_*), layouts of NetTask.readStream:
//   combat_taskend: i task, b result, i, i, own and enemy soldiers (the fight map sends it when one side is gone; the
//                   player's dead soldiers leave World.fights) -> a win: the task is done, its rewards are added, and
//                   on the text channel of the m NB_ TK + ST (the reward window; its close leaves the fight);
//                   a loss -> combat_taskend (b 0, i 0, i task, i 0, i 0, i 0: the fight's result window)
//   (7,0) can_accept_tasks_list     -> (7,0) b 0, i k, k x task (56 fields: i id, s nameId, s name, 47 x i, s describe, 5 x i)
//   (7,5) can_accept_day_tasks_list -> (7,5) the same for the daily tasks
package com.uc.stub;

import com.uc.game.net.MessageDos;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public class TaskCommands {

	/** a TP payload: header, buttons ("caption,type") and pages ("title,content") */
	static String tip(String head, int style, int countdown, String taskID, String[] buttons, String... pages) {
		StringBuilder b = new StringBuilder(GameServer.row(head, style, countdown, taskID, "BL"));
		b.append('_');
		for (int i = 0; i < buttons.length; i++) {
			b.append(i > 0 ? "_" : "").append(buttons[i]);
		}
		b.append("_IL");
		for (String p : pages) {
			b.append('_').append(p).append(",0,0,0,0");
		}
		return b.toString();
	}

	public static void register(final GameServer server) {
		final World w = server.world;
		for (final String login : new String[] { "l", "z" }) {
			final GameServer.TextCommand before = server.textCommands.get(login);
			server.textCommands.put(login, new GameServer.TextCommand() {
				public void run(GameServer.TextSession s, String args) throws IOException {
					before.run(s, args);
					synchronized (w) {
						if (s.loggedIn && w.tasks.guideStep >= 0 && w.tasks.guideStep < w.tasks.guide.size()) {
							step(s, w.tasks.guide.get(w.tasks.guideStep));
						}
					}
				}
			});
		}
	}

	static void step(GameServer.TextSession s, Tasks.Step step) throws IOException {
		s.send("GD " + step.guide);
		if (step.tip.length() > 0) {
			s.send("TP " + step.tip);
		}
	}

	static void command(BinaryChannel binary, GameServer.TextSession s, String args) throws IOException {
		GameServer server = binary.server;
		Tasks t = server.world.tasks;
		String[] a = args.split("_");
		if (a[0].equals("NB") || a[0].equals("NC")) {
			Tasks.Task task = a.length > 1 && a[1].matches("\\d+") ? t.find(Integer.parseInt(a[1])) : null;
			if (task == null || !t.open().contains(task)) {
				s.send("ER 没有这个任务"); // no such task
			} else if (a[0].equals("NC")) {
				s.send("TP " + tip("详情", 2, 0, "-1", new String[] { "上一页,9", "下一页,10", "关闭,2" },
						task.name + "," + task.describe, "任务奖励,木材" + task.wood + " 白银" + task.silver + " 陨铁"
								+ task.coin + " 天珠" + task.cash + " 功勋" + task.exp));
			} else if (task.formation == 0) {
				s.send("ER 这个任务不用出战"); // this task has no fight
			} else {
				Fights.Army army = server.world.fights.taskArmy;
				BinaryChannel.Answer answer = new BinaryChannel.Answer();
				FightCommands.army(server.world, answer);
				DataOutputStream d = answer.add(MessageDos.message_combat, MessageDos.CSPT_COMBAT_TASKBEGIN,
						"combat_taskbegin " + task.name + ": " + army.soldiers.size() + " soldiers, " + army.heroes.size()
								+ " heroes");
				d.writeByte(0); // attack type
				d.writeInt(0); // target user
				d.writeInt(task.id);
				FightCommands.formation(d, army);
				FightCommands.heroes(d, army, true);
				s.send("OK");
				binary.push(answer);
			}
		} else if (a[0].equals("ND") && a.length > 1) {
			t.tipsRead.add(args.substring(3));
			s.send("OK");
		} else if (a[0].equals("NG") && a.length > 2) {
			String current = t.guideStep >= 0 && t.guideStep < t.guide.size() ? t.guide.get(t.guideStep).guide : "";
			if (!current.startsWith(a[1] + "_" + a[2] + "_")) {
				s.send("OK");
			} else if (++t.guideStep < t.guide.size()) {
				step(s, t.guide.get(t.guideStep));
			} else {
				t.guideStep = -1;
				s.send("GD ");
				s.send("TP " + tip("引导", 1, 5, "-1", new String[0], "新手引导,引导完成，祝主公霸业有成。"));
			}
		} else if (a[0].equals("D")) {
			StringBuilder b = new StringBuilder("DT ");
			for (Tasks.Task d : t.daily) {
				b.append(b.length() > 3 ? ";" : "").append(GameServer.row(d.id, d.name, d.describe, d.wood, d.silver,
						d.coin, d.cash, d.exp));
			}
			s.send(b.toString());
		} else {
			s.send("ER 未知指令 m " + args); // unknown command
		}
	}

	public static void register(final BinaryChannel binary) {
		final World w = binary.server.world;
		final GameServer.TextSession[] fighting = new GameServer.TextSession[1]; // the text channel of the last m NB_
		binary.server.textCommands.put("m", new GameServer.TextCommand() {
			public void run(GameServer.TextSession s, String args) throws IOException {
				synchronized (w) {
					if (args.startsWith("NB_")) {
						fighting[0] = s;
					}
					command(binary, s, args);
				}
			}
		});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_combat, MessageDos.CSPT_COMBAT_TASKEND),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer answer) throws IOException {
						int id = in.readInt();
						byte result = in.readByte();
						in.readInt();
						in.readInt();
						synchronized (w) {
							GameServer.log("<- (" + MessageDos.message_combat + "," + MessageDos.CSPT_COMBAT_TASKEND
									+ ") combat_taskend task=" + id + " result=" + result);
							FightCommands.losses(w, in, new DataOutputStream(new ByteArrayOutputStream()));
							Tasks.Task task = w.tasks.find(id);
							if (result == 1 && task != null && w.tasks.open().contains(task) && fighting[0] != null) {
								task.done = true;
								w.wood += task.wood;
								w.silver += task.silver;
								w.coin += task.coin;
								w.cash += task.cash;
								fighting[0].send("TK " + task.name + "," + task.wood + "," + task.silver + "," + task.coin
										+ "," + task.cash + "," + task.exp);
								fighting[0].send("ST " + binary.server.status());
							} else {
								DataOutputStream d = answer.add(MessageDos.message_combat, MessageDos.CSPT_COMBAT_TASKEND,
										"combat_taskend lost");
								d.writeByte(0);
								d.writeInt(0);
								d.writeInt(id);
								d.writeInt(0);
								d.writeInt(0);
								d.writeInt(0); // no exp
							}
						}
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_task, MessageDos.CSPT_TASK_CAN_ACCEPT_TASKS_LIST),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer answer) throws IOException {
						GameServer.log("<- (7,0) task_can_accept_tasks_list");
						synchronized (w) {
							list(answer, MessageDos.CSPT_TASK_CAN_ACCEPT_TASKS_LIST, w.tasks.open(), 1);
						}
					}
				});
		binary.requests.put(BinaryChannel.pair(MessageDos.message_task, MessageDos.CSPT_TASK_CAN_ACCEPT_DAY_TASKS_LIST),
				new BinaryChannel.Request() {
					public void run(DataInputStream in, BinaryChannel.Answer answer) throws IOException {
						GameServer.log("<- (7,5) task_can_accept_day_tasks_list");
						synchronized (w) {
							list(answer, MessageDos.CSPT_TASK_CAN_ACCEPT_DAY_TASKS_LIST, w.tasks.daily, 3);
						}
					}
				});
	}

	/** a task list answer; library 1 main line, 3 daily (2 would be a wanted task) */
	static void list(BinaryChannel.Answer answer, byte typeId, List<Tasks.Task> tasks, int library) throws IOException {
		StringBuilder names = new StringBuilder();
		for (Tasks.Task t : tasks) {
			names.append(' ').append(t.id).append(' ').append(t.name);
		}
		DataOutputStream d = answer.add(MessageDos.message_task, typeId, "tasks b 0, " + tasks.size() + ":" + names);
		d.writeByte(0);
		d.writeInt(tasks.size());
		for (Tasks.Task t : tasks) {
			d.writeInt(t.id);
			d.writeUTF("task" + t.id);
			d.writeUTF(t.name);
			int[] n = new int[47];
			n[1] = library; // taskLibraryId
			for (int k = 0; k < 4; k++) {
				n[2 + k] = t.id * 10 + k + 1; // storyPicId1-4
			}
			n[7] = t.before; // beforeTaskId
			n[9] = t.formation; // formationID
			n[36] = t.wood; // rewardwood, rewardsliver, rewardcoin, rewardcash
			n[37] = t.silver;
			n[38] = t.coin;
			n[39] = t.cash;
			n[46] = t.exp; // rewardExp
			for (int i : n) {
				d.writeInt(i);
			}
			d.writeUTF(t.describe);
			d.writeInt(0); // speedtimes
			d.writeInt(0); // research
			d.writeInt(0); // taskIcon
			d.writeInt(0); // npcid
			d.writeInt(library == 1 ? t.id : -1); // tipid: main-line tasks have details (m NC_)
		}
	}
}
