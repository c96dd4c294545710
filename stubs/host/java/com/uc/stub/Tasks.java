// Stand-in for the game's server (part of World): the player's tasks, daily tasks, the new-player guide and the tips
// the player has read (replaces the server's task tables). TaskCommands reads and changes it under synchronized(world).
// No text may contain '_', ';', ',' or a newline, nor "BL" or "IL" (the tips line's markers).
package com.uc.stub;

import java.util.ArrayList;
import java.util.List;

public class Tasks {

	/** one task: what it asks, its fight (formation 0 = none, no accept button), its rewards */
	public static class Task {
		public final int id, formation, wood, silver, coin, cash, exp;
		/** the task that must be done first (0 = none) */
		public final int before;
		public final String name, describe;
		public boolean done;

		Task(int id, String name, String describe, int before, int formation, int wood, int silver, int coin, int cash,
				int exp) {
			this.id = id;
			this.name = name;
			this.describe = describe;
			this.before = before;
			this.formation = formation;
			this.wood = wood;
			this.silver = silver;
			this.coin = coin;
			this.cash = cash;
			this.exp = exp;
		}
	}

	/** one step of the guide: GameView.guideBtn ("task_step_?_arg") and the tip sent when it begins ("" = none) */
	public static class Step {
		public final String guide, tip;

		Step(String guide, String tip) {
			this.guide = guide;
			this.tip = tip;
		}
	}

	/** main-line tasks (NetTask's can-accept list) */
	public final List<Task> tasks = new ArrayList<Task>();
	/** daily tasks (text DT rows and NetTask's day list) */
	public final List<Task> daily = new ArrayList<Task>();
	/** the guide's steps; guideStep = the current one, -1 = no guide. A new player gets the guide when the server runs
	 *  with -Dguide=0 (tests set the property before Play.login()) */
	public final List<Step> guide = new ArrayList<Step>();
	public int guideStep = Integer.getInteger("guide", -1);
	/** task ids of the tips the player closed (m ND_) */
	public final List<String> tipsRead = new ArrayList<String>();

	Tasks() {
		tasks.add(new Task(1, "初出茅庐", "击退城外的山贼，保护城中百姓。", 0, 1, 200, 100, 10, 0, 50));
		tasks.add(new Task(2, "招兵买马", "在兵营招募十名士兵。", 0, 0, 300, 200, 0, 0, 80));
		tasks.add(new Task(3, "剿灭黄巾", "攻破城北黄巾军的营寨。", 1, 2, 500, 300, 20, 5, 120));
		daily.add(new Task(101, "每日收获", "收获三次木材。", 0, 0, 100, 50, 0, 0, 20));
		daily.add(new Task(102, "每日招募", "招募五名士兵。", 0, 0, 0, 100, 0, 0, 20));
		daily.add(new Task(103, "竞技切磋", "在竞技场挑战一次。", 0, 0, 50, 50, 5, 0, 30));
		guide.add(new Step("1_0_0_0,-2", TaskCommands.tip("引导", 0, 0, "G1", new String[0],
				"新手引导,主公，请点右边的任务，接下第一个任务。")));
		guide.add(new Step("1_1_0_0,-1", TaskCommands.tip("引导", 2, 0, "G2",
				new String[] { "上一页,9", "下一页,10", "知道了,2" }, "任务完成,主公首战告捷，奖励已经入库。",
				"纳贤馆,到纳贤馆看看你的侠客，看完点右上角关上。")));
		guide.add(new Step("1_2_0_1,0", TaskCommands.tip("引导", 0, 0, "G3", new String[0],
				"建造,打开建造，在城池页选第一个建筑。")));
	}

	/** main-line tasks the player can take now */
	public List<Task> open() {
		List<Task> l = new ArrayList<Task>();
		for (Task t : tasks) {
			if (!t.done && (t.before == 0 || find(t.before).done)) {
				l.add(t);
			}
		}
		return l;
	}

	public Task find(int id) {
		for (Task t : tasks) {
			if (t.id == id) {
				return t;
			}
		}
		return null;
	}
}
