/*
 * Counters for the hero skill-detail inquiry: a plain static int and an enum whose single constant
 * INQUIRE_HERO_SKILLS (index 0, counter 0) keeps its own mutable counter. Enum constants are
 * single instances, so that counter is shared by every caller.
 */
package com.uc.constant;

/**
 * 协议状态
 *
 */
public class PacketStatus {

	public static CSPT_SKILL_DETAIL_STATUS skill_detail_status;

	/**
	 * CSPT_SKILL_DETAIL_INQUIRE 战将-技能详情界面 查询武将所有的技能信息
	 */
	public static int cspt_skill_detail_counter = 0;

	/**
	 * CSPT_SKILL_DETAIL_INQUIRE 战将-技能详情界面 查询武将所有的技能信息 状态管理
	 */
		public static enum CSPT_SKILL_DETAIL_STATUS {
			INQUIRE_HERO_SKILLS(0, 0);

			private int index;
			private int counter;

			private CSPT_SKILL_DETAIL_STATUS(int index, int counter_init_value) {
				this.index = index;
				this.counter = counter_init_value;
			}

			public int getIndex() {
				return index;
			}

			public int getCounter() {
				return counter;
			}

			public int resetCounter() {
				return counter = 0;
			}

			public int add() {
				// Post-increment returns the value before adding one: from 0 it returns 0 and
				// leaves 1. reduce() works the same way downward.
				return counter++;
			}

			public int reduce() {
				return counter--;
			}

		}
}
