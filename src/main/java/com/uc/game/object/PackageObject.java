/*
 * Holds the data for one item in the player's bag: identity and bag position, equip limits, combat
 * stats, and buy, sale and repair prices in four currencies. It also holds three gem hole and type
 * pairs, effect and skill ids, usage flags and image ids. Each field is set and read through its
 * own accessor, and setting one value never changes another. setNeedTime is the only setter that
 * checks its input. Codes such as vocation, item type and quality are stored as raw ints with no
 * range check.
 */
package com.uc.game.object;

/**
 * <p>Description:背包内物品对象 </p>
 */
public class PackageObject {
	/**
	 * itemid says what the item is and index says where it sits in the bag. The two are stored
	 * separately, and nothing here keeps index in step with the bag.
	 */
	private int itemid;                   //物品的id
	private int index;                    //物品在背包中的索引
	private String itemname;              //物品的名称
	private int vocation;                 //可穿带装备的职业 0，默认都可以装备，1.天使 ，2 恶魔，3 兽人
	private int itemttype;                //物品所属类型: 0.装备 ，1的道具 ，2宝石，3任务物品，4其它
	private String heroname;              //英雄名称
	/**
	 * atk, def and hp are plain stats, and no method here adds gem, skill or quality bonuses to
	 * them.
	 */
	private int atk ;                     //攻击力
	private int def;                      //防御力
	private int hp;                       //血量
	private int bodypart;                 //所属部位
	private int trait;                    //标识 0表示普通，1表示好的，2表示UPPER，3表示出色的
	/**
	 * Stored as given, so a value outside 1-6 is kept unchanged, as are the other coded fields.
	 */
	private int qualitylevel;             //装备品质等级    白-紫-橙-金-无-红:1-6
	private int needLevel;                //需要等级
	/**
	 * Attack and defense types are codes with no mapping in this class, so they are returned
	 * exactly as stored.
	 */
	private int atktype;                  //攻击类型
	private int deftype;                  //防御类型
	private int age;                      //年代
	private int curAge;                   //当前所属的年代
	/**
	 * bindtype, sellable and exchangeable are int flags rather than booleans, so callers decide
	 * which values mean yes.
	 */
	private int bindtype;                 //绑定标识
	private int sellable;                 //是否可以出售
	private int exchangeable;             //是否可以交易
	/**
	 * The four buy prices are independent ints. One item can carry prices in several currencies at
	 * once, and zero is stored like any other value.
	 */
	private int buywood;                  //购买的木头价格
	private int buysliver ;               //购买的白银价格
	private int buycoin ;  			      //购买的黄金价格
	private int buycash;                  //购买的钻石价格

	/**
	 * Sale prices are kept apart from the buy prices and from discount, and no method here derives
	 * one from another.
	 */
	private int salewood;                 //出售的木头价格
	private int salesliver ;              //出售的白银价格
	private int salecoin ;  			  //出售的黄金价格
	private int salecash;                 //出售的钻石价格
	
	/**
	 * Durability is stored without bounds, and nothing here lowers it or checks it against
	 * repairable.
	 */
	private int durability;               //耐久度
	private int repairable;               //是否可以修理
	//宝石孔1
	private int hole1;
	/**
	 * type1 belongs with hole1 above. Each of the three hole and type pairs has its own getters
	 * and setters, and no method handles them as a group.
	 */
	private int type1;
	//宝石孔2
	private int hole2;
	private int type2;
	//宝石孔3
	private int hole3;
	private int type3;
	//特效
	private int falling;
	private int dropper;
	/**
	 * The drop and effect fields are plain ints with no checks and no defaults beyond Java's zero.
	 */
	private int effecttype;
	private int effectodds;
	//技能
	private int skillid1;
	/**
	 * These are three fixed skill slots, and an unused slot simply keeps its stored value, which
	 * is 0 until set.
	 */
	private int skillid2;
	private int skillid3;
	
	/**
	 * No cap or minimum is applied to the stack count.
	 */
	private int stackNumber;               //堆叠数量
	/**
	 * useable, disappear and show are int flags like sellable and are read back exactly as set.
	 */
	private int useable;                   //是否可以使用
	private int disappear;                 //是否消失
	private int show;                      //是否展示
	private String description;            //物品说明
	/**
	 * icon and the image, animation and light ids below are resource ids kept as ints, and this
	 * class loads no images itself.
	 */
	private int icon;                      //物品的图标
	private int imageid;                   //如果是宝石 需要的图片ID  
	private int animationid;               //如果是宝石 需要的动画ID   
	private int lightid;                   //如果是宝石 需要的特效
	//女将背包强化
	private int imageidTwo;                   //图片ID  
	private int animationidTwo;               //动画ID   
	
	/**
	 * The discount is only stored, and none of the price getters apply it.
	 */
	private int discount;                  //折扣
	private String typeName;               //道具的类型名
	//修理价格
	private int repaircash;
	/**
	 * Repair prices use the same four-currency split as the buy and sale prices.
	 */
	private int repaircoin;
	private int repairsilver;
	private int repairwood;
	
	/**
	 * This is the only long field, and setNeedTime refuses negative values.
	 */
	private long needTime;                //物品所需要的条件,比如需要离线时间
	
	/**
	 * Read and written through getIsEuuip and setIsEuuip, spelled that way.
	 */
	private int isEquip; //物品是否装备 1.是 0. 未装备

	
	/**
	 * Kept separate from bodypart, so setting either one leaves the other as it was.
	 */
	private int bodypartTrue;						//所属部位（实际使用时的部位）
	private int atkspeed;							//攻击速度
	private	int movespeed;							//移动速度
	private int hit;								//命中率
	// ======================================================================
	
	public int getIsEuuip(){
		// Returns the raw int, so callers compare it with 1 rather than test a boolean.
		return isEquip;
	}
	public void setIsEuuip(int _isEquip){
		isEquip=_isEquip;
	}
	public int getItemid() {
		return itemid;
	}
	public void setItemid(int itemid) {
		this.itemid = itemid;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int _index) {
		// The index is not checked against any bag size.
		this.index = _index;
	}
	public String getItemname() {
		return itemname;
	}
	public void setItemname(String itemname) {
		this.itemname = itemname;
	}
	public int getVocation() {
		return vocation;
	}
	public void setVocation(int vocation) {
		this.vocation = vocation;
	}
	public int getItemttype() {
		return itemttype;
	}
	public void setItemttype(int itemttype) {
		this.itemttype = itemttype;
	}
	public String getHeroname() {
		return heroname;
	}
	public void setHeroname(String heroname) {
		this.heroname = heroname;
	}
	public int getAtk() {
		return atk;
	}
	public void setAtk(int atk) {
		this.atk = atk;
	}
	public int getDef() {
		return def;
	}
	public void setDef(int def) {
		this.def = def;
	}
	public int getHp() {
		return hp;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}
	public int getBodypart() {
		return bodypart;
	}
	public void setBodypart(int bodypart) {
		this.bodypart = bodypart;
	}
	public int getTrait() {
		return trait;
	}
	public void setTrait(int trait) {
		this.trait = trait;
	}
	public int getQualitylevel() {
		return qualitylevel;
	}
	public void setQualitylevel(int qualitylevel) {
		this.qualitylevel = qualitylevel;
	}
	public int getNeedLevel() {
		return needLevel;
	}
	public void setNeedLevel(int needLevel) {
		this.needLevel = needLevel;
	}
	public int getAtktype() {
		return atktype;
	}
	public void setAtktype(int atktype) {
		this.atktype = atktype;
	}
	public int getDeftype() {
		return deftype;
	}
	public void setDeftype(int deftype) {
		this.deftype = deftype;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public int getCurAge() {
		return curAge;
	}
	/**
	 * Despite the parameter name, this writes curAge only and leaves age unchanged.
	 */
	public void setCurAge(int age) {
		this.curAge = age;
	}
	public int getBindtype() {
		return bindtype;
	}
	public void setBindtype(int bindtype) {
		this.bindtype = bindtype;
	}
	public int getSellable() {
		return sellable;
	}
	public void setSellable(int sellable) {
		this.sellable = sellable;
	}
	public int getExchangeable() {
		return exchangeable;
	}
	public void setExchangeable(int exchangeable) {
		this.exchangeable = exchangeable;
	}
	public int getBuywood() {
		return buywood;
	}
	public void setBuywood(int buywood) {
		this.buywood = buywood;
	}
	public int getBuysliver() {
		return buysliver;
	}
	public void setBuysliver(int buysliver) {
		this.buysliver = buysliver;
	}
	public int getBuycoin() {
		return buycoin;
	}
	public void setBuycoin(int buycoin) {
		this.buycoin = buycoin;
	}
	public int getBuycash() {
		return buycash;
	}
	public void setBuycash(int buycash) {
		this.buycash = buycash;
	}
	public int getSalewood() {
		return salewood;
	}
	public void setSalewood(int salewood) {
		this.salewood = salewood;
	}
	public int getSalesliver() {
		return salesliver;
	}
	public void setSalesliver(int salesliver) {
		this.salesliver = salesliver;
	}
	public int getSalecoin() {
		return salecoin;
	}
	public void setSalecoin(int salecoin) {
		this.salecoin = salecoin;
	}
	public int getSalecash() {
		return salecash;
	}
	public void setSalecash(int salecash) {
		this.salecash = salecash;
	}
	public int getDurability() {
		return durability;
	}
	public void setDurability(int durability) {
		this.durability = durability;
	}
	public int getRepairable() {
		return repairable;
	}
	public void setRepairable(int repairable) {
		this.repairable = repairable;
	}
	public int getHole1() {
		return hole1;
	}
	public void setHole1(int hole1) {
		this.hole1 = hole1;
	}
	public int getType1() {
		return type1;
	}
	public void setType1(int type1) {
		this.type1 = type1;
	}
	public int getHole2() {
		return hole2;
	}
	public void setHole2(int hole2) {
		this.hole2 = hole2;
	}
	public int getType2() {
		return type2;
	}
	public void setType2(int type2) {
		this.type2 = type2;
	}
	public int getHole3() {
		return hole3;
	}
	public void setHole3(int hole3) {
		this.hole3 = hole3;
	}
	public int getType3() {
		return type3;
	}
	public void setType3(int type3) {
		this.type3 = type3;
	}
	public int getFalling() {
		return falling;
	}
	public void setFalling(int falling) {
		this.falling = falling;
	}
	public int getDropper() {
		return dropper;
	}
	public void setDropper(int dropper) {
		this.dropper = dropper;
	}
	public int getEffecttype() {
		return effecttype;
	}
	public void setEffecttype(int effecttype) {
		this.effecttype = effecttype;
	}
	public int getEffectodds() {
		return effectodds;
	}
	public void setEffectodds(int effectodds) {
		this.effectodds = effectodds;
	}
	public int getSkillid1() {
		return skillid1;
	}
	public void setSkillid1(int skillid1) {
		this.skillid1 = skillid1;
	}
	public int getSkillid2() {
		return skillid2;
	}
	public void setSkillid2(int skillid2) {
		this.skillid2 = skillid2;
	}
	public int getSkillid3() {
		return skillid3;
	}
	public void setSkillid3(int skillid3) {
		this.skillid3 = skillid3;
	}
	public int getStackNumber() {
		return stackNumber;
	}
	public void setStackNumber(int stackNumber) {
		this.stackNumber = stackNumber;
	}
	public int getUseable() {
		return useable;
	}
	public void setUseable(int useable) {
		this.useable = useable;
	}
	public int getDisappear() {
		return disappear;
	}
	public void setDisappear(int disappear) {
		this.disappear = disappear;
	}
	public int getShow() {
		return show;
	}
	public void setShow(int show) {
		this.show = show;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getIcon() {
		return icon;
	}
	public void setIcon(int icon) {
		this.icon = icon;
	}
	public int getImageid() {
		return imageid;
	}
	public void setImageid(int imageid) {
		this.imageid = imageid;
	}
	public int getAnimationid() {
		return animationid;
	}
	public void setAnimationid(int animationid) {
		this.animationid = animationid;
	}
	public int getLightid() {
		return lightid;
	}
	public void setLightid(int lightid) {
		this.lightid = lightid;
	}
	public int getImageidTwo() {
		return imageidTwo;
	}
	public void setImageidTwo(int imageidTwo) {
		this.imageidTwo = imageidTwo;
	}
	public int getAnimationidTwo() {
		return animationidTwo;
	}
	public void setAnimationidTwo(int animationidTwo) {
		this.animationidTwo = animationidTwo;
	}
	public int getDiscount() {
		return discount;
	}
	public void setDiscount(int discount) {
		this.discount = discount;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public int getRepaircash() {
		return repaircash;
	}
	public void setRepaircash(int repaircash) {
		this.repaircash = repaircash;
	}
	public int getRepaircoin() {
		return repaircoin;
	}
	public void setRepaircoin(int repaircoin) {
		this.repaircoin = repaircoin;
	}
	public int getRepairsilver() {
		return repairsilver;
	}
	public void setRepairsilver(int repairsilver) {
		this.repairsilver = repairsilver;
	}
	public int getRepairwood() {
		return repairwood;
	}
	public void setRepairwood(int repairwood) {
		this.repairwood = repairwood;
	}
	/**
	 * Returns 0 until a non-negative value has been set, since a long field starts at zero.
	 */
	public long getNeedTime() {
		return needTime;
	}
	/**
	 * Negative values are dropped and the old value stays. After setNeedTime(3600) and then
	 * setNeedTime(-5), getNeedTime still returns 3600, while 0 is accepted.
	 */
	public void setNeedTime(long needTime) {
		if(needTime>=0) this.needTime = needTime;
	}	
	
	public int getBodypartTrue() {
		return bodypartTrue;
	}
	public void setBodypartTrue(int bodypartTrue) {
		this.bodypartTrue = bodypartTrue;
	}
	public int getAtkspeed() {
		return atkspeed;
	}
	public void setAtkspeed(int atkspeed) {
		this.atkspeed = atkspeed;
	}
	public int getMovespeed() {
		return movespeed;
	}
	public void setMovespeed(int movespeed) {
		this.movespeed = movespeed;
	}
	public int getHit() {
		return hit;
	}
	public void setHit(int hit) {
		this.hit = hit;
	}
}
