// Stand-in for the game's server (part of World): what the server keeps for the profile's customer-service page and
// the leaderboards: the messages the player left for the GM, the redeem codes and the ones already used, and the last
// leaderboard asked for. ProfileCommands reads and changes it (under synchronized(world)).
package com.uc.stub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Profile {

	/** messages to the GM (gm M_), oldest first */
	public final List<String> gmMessages = new ArrayList<String>();
	/** redeem code -> pearls (天珠, World.cash) it gives */
	public final Map<String, Integer> codes = new LinkedHashMap<String, Integer>();
	/** codes the player has redeemed */
	public final Set<String> used = new HashSet<String>();
	/** the last leaderboard asked for: "tab_board" of c P<tab>_<board> */
	public String ranking = "";

	Profile() {
		codes.put("NEWBIE2012", 50);
		codes.put("VIP888", 100);
	}
}
