// Stand-in for the game's server (part of GameServer): the in-memory state of the one player the stand-in serves.
// It replaces the server's database; GameServer and BinaryChannel read and change it (under synchronized(world)).
// No text may contain '_', ';' or a newline: they separate fields, rows and lines in the text protocol.
package com.uc.stub;

public class World {
	/** account the player logged in with (text `l <uid>` or binary login); null before any login */
	public String account;
	public String email = "";
	/** city (player) name and signature */
	public String name = "无名城"; // "nameless city"
	public String sign = "这个人很懒"; // "this one is lazy (no signature)"
	/** city level and head icon id */
	public int level = 1;
	public int icon = 1;
	/** 陨铁 coin, 天珠 cash, silver, wood */
	public int coin = 100;
	public int cash = 10;
	public int silver = 1000;
	public int wood = 1000;
	/** population cap and population in use */
	public int ppl = 50;
	public int curppl = 10;
	/** the main city: buildings, their timers and production, the city's experience (CityCommands) */
	public final City city = new City();
	/** building types paid for in the build menu and not yet placed, and the map's extensions (BuildCommands) */
	public final java.util.List<Integer> paidBuilds = new java.util.ArrayList<Integer>();
	public int mapExtend;
	/** channel of the binary login (the client's VariableUtil.INT_SP_ID) and the last pay transaction number */
	public String channel = "";
	public int payTrans;
	/** mails, fight reports, other players and friends (SocialCommands) */
	public final Social social = new Social();
	/** GM messages, redeem codes, the last leaderboard asked for (ProfileCommands) */
	public final Profile profile = new Profile();
	/** heroes, their equipment and skills, the bag and the mall (HeroMallCommands) */
	public final HeroMall heroMall = new HeroMall();
	/** soldier types, the player's soldiers, dungeons and arena players (FightCommands) */
	public final Fights fights = new Fights();
	/** tasks, daily tasks, the new-player guide and the tips read (TaskCommands) */
	public final Tasks tasks = new Tasks();
	/** what the buildings with a window offer: production rounds, recruiting, research, prison, slaves, lottery (BuildingCommands) */
	public final Works works = new Works(city);
}
