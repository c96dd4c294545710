package com.uc.game.object;

/*
 * Note:城市信息
 */
public class CityInformation {
	private String cityName;		// 城市名字
	private int headIcon;		// 头像ID
	private int level;		// 等级
	private int exp;		// 经验
	private int maxExp;		// 升级经验
	private int wood;		// 木材
	private int silver;		// 白银
	private int coin;		// 陨铁
	private int cash;		// 天珠
	private int people;		// 人口
	private int maxPeople;		// 人口上限

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setHeadIcon(int headIcon) {
		this.headIcon = headIcon;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public void setMaxExp(int maxExp) {
		this.maxExp = maxExp;
	}

	public void setWood(int wood) {
		this.wood = wood;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setCash(int cash) {
		this.cash = cash;
	}

	public void setPeople(int people) {
		this.people = people;
	}

	public void setMaxPeople(int maxPeople) {
		this.maxPeople = maxPeople;
	}

	public int getLevel() {
		return level;
	}

	public int getExp() {
		return exp;
	}

	public int getMaxExp() {
		return maxExp;
	}

	public int getWood() {
		return wood;
	}

	public int getSilver() {
		return silver;
	}

	public int getCoin() {
		return coin;
	}

	public int getCash() {
		return cash;
	}

	public int getPeople() {
		return people;
	}

	public int getMaxPeople() {
		return maxPeople;
	}
}
