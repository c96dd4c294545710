/*
 * Keeps one shared, lazily created holder for a Vector of raffle award records, and reports how
 * many records it holds.
 */
package com.uc.game.object;

import com.uc.game.net.NetBuilding;

import java.util.Vector;

public class AwardData {
	private static AwardData awardData = null;
	private Vector<NetBuilding.UST_AWARDLIST_BUILDING_RAFFLE> hsAwardList;// 战利品的记录
	
	private int count = 0;
	
	
	
	public static AwardData getInstance() {
		if (awardData == null) {
			awardData = new AwardData();
		}
		return awardData;
	}
	
	public Vector<NetBuilding.UST_AWARDLIST_BUILDING_RAFFLE> getHsAwardList() {
		return hsAwardList;
	}

	public void setHsAwardList(
			Vector<NetBuilding.UST_AWARDLIST_BUILDING_RAFFLE> hsAwardList) {
		this.hsAwardList = hsAwardList;
	}

	/**
	 * Recomputes count from the list on each call: null gives 0, a Vector of 3 gives 3.
	 */
	public int getCount() {
		if (hsAwardList == null) {
			count = 0;
		} else {
			count = hsAwardList.size();
		}
		return count;
	}
}
