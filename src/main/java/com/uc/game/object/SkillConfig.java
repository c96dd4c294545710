/*
 * Holds one skill's configuration as plain mutable fields. These cover identity and level data, an
 * effect id plus an attached SkillEffect, and the level and four-currency costs for learning and
 * upgrading. They also cover per-use costs, sale returns, picture and icon ids, and a hero-use
 * flag. Every field keeps its Java default (0 or null) until a setter fills it, and no setter
 * checks the range of what it stores. cloneSkillConfig builds a separate copy through the setters
 * and gives the copy its own SkillEffect when one is attached, so the copy can be changed without
 * touching the source.
 */
package com.uc.game.object;

/**
 * Fields are private, so other classes read and write them only through the accessors below.
 * Nothing here ties one field to another, so a caller that sets one cost or level must also set
 * any related field it relies on.
 */
public class SkillConfig {
    /**
     * cloneSkillConfig copies this id unchanged, so the id alone cannot tell a clone from its
     * source.
     */
    private int skillId; // 技能编号
    private String skillName; // 技能名称
    /**
     * No code here compares this with fullSkillLevel, so a value above the full level is stored as
     * given.
     */
    private int skillLeve; // 技能等级
    private int fullSkillLevel;// 技能满级时等级

    /**
     * This id is kept apart from skillEffect, and setting one does not change the other. Code that
     * attaches an effect must keep this id and the effect's getskillEffectId() in step itself.
     */
    private int effectId; // 技能效果id 与skilleffect的id对应
    /**
     * This stays null until addSkillEffect is called. Readers must allow for null, as
     * cloneSkillConfig does.
     */
    private SkillEffect skillEffect; // 技能效果
    /**
     * SkillEffect has its own holdingTime field, and the two values are separate. Neither is
     * derived from the other here.
     */
    private int holdingTime; // 持续时间秒

    // 解锁条件
    private int learnLevel; // 学习等级
    // 学习花费由4种货币组成
    private int payWood; // 学习木材
    /**
     * Each learning cost is one int per currency. The four are independent, and no total or
     * conversion between currencies is computed in this class.
     */
    private int paySliver; // 学习银两
    private int paysCoinr; // 学习金币
    private int payCash; // 学习点券

    // 升级条件
    private int upNeedLevel; // 人物升级等级
    private int upNeedWood; // 升级木材
    private int upNeedSliver; // 升级银两
    private int upNeedCoinr; // 升级金币
    private int upNeedyCash; // 升级点券

    private int durable; // 耐久度，适用于主动技能。

    // 使用花费
    private int useWood; // 使用木材
    private int useSliver; // 使用银两
    private int useCoin; // 使用金币
    private int useCash; // 使用点券

    // 出售得到的货币
    private int salegetWood; // 出售获取的木材
    private int salegetSliver; // 出售获取的银两
    private int salegetCoin; // 出售获取的金币
    private int salegetCash; // 出售获取的点券
    /**
     * cloneSkillConfig does not copy this field, so a copy starts with bagIndex 0 until the caller
     * sets its own slot.
     */
    private int bagIndex;

    /**
     * These picture ids are stored as given and only passed along by cloneSkillConfig. Nothing in
     * this class reads them to choose between active and passive display.
     */
    private int hurtPictureIndex; // 主动技能命中画面编号，id
    private int repeatPictureIndex; // ,主动技能重复画面
    private int useID; // 主动技能使用画面
    private int imageID; // 被动技能图片id
    private int anuID; // 被动技能动画id

    private int icon; // 技能图标
    private String description; // 技能描述

    /**
     * This flag is a byte rather than a boolean. setHeroCanUse accepts any byte value, and the
     * clone passes it through unchanged.
     */
    private byte heroCanUse;// 英雄是否可以使用该技能。

    public int getUseID() {
        return useID;
    }

    public void setUseID(int useID) {
        this.useID = useID;
    }

    public int getRepeatPictureIndex() {
        return repeatPictureIndex;
    }

    public void setRepeatPictureIndex(int repeatPictureIndex) {
        this.repeatPictureIndex = repeatPictureIndex;
    }

    public int getHurtPictureIndex() {
        return hurtPictureIndex;
    }

    public void setHurtPictureIndex(int hurtPictureIndex) {
        this.hurtPictureIndex = hurtPictureIndex;
    }

    /**
     * Despite the name, this replaces any effect already held instead of adding to a list. The
     * instance is stored as passed, so later changes to it show through this config, and passing
     * null clears the effect.
     */
    public void addSkillEffect(SkillEffect _skillEffect) {
        this.skillEffect = _skillEffect;
    }

    /**
     * Returns the held instance itself, not a copy, so edits made through the result change this
     * config's effect.
     */
    public SkillEffect getSkillEffect() {
        return this.skillEffect;
    }

    public int getBagIndex() {
        return bagIndex;
    }

    public void setBagIndex(int bagIndex) {
        this.bagIndex = bagIndex;
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public int getHoldingTime() {
        return holdingTime;
    }

    public void setHoldingTime(int holdingTime) {
        this.holdingTime = holdingTime;
    }

    public int getSkillLeve() {
        return skillLeve;
    }

    public void setSkillLeve(int skillLeve) {
        this.skillLeve = skillLeve;
    }

    public int getFullSkillLevel() {
        return fullSkillLevel;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public int getAnuID() {
        return anuID;
    }

    public void setAnuID(int anuID) {
        this.anuID = anuID;
    }

    public void setFullSkillLevel(int fullSkillLevel) {
        this.fullSkillLevel = fullSkillLevel;
    }

    public int getEffectId() {
        return effectId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public int getLearnLevel() {
        return learnLevel;
    }

    public void setLearnLevel(int learnLevel) {
        this.learnLevel = learnLevel;
    }

    public byte getHeroCanUse() {
        return heroCanUse;
    }

    public void setHeroCanUse(byte heroCanUse) {
        this.heroCanUse = heroCanUse;
    }

    public int getPayWood() {
        return payWood;
    }

    public void setPayWood(int payWood) {
        this.payWood = payWood;
    }

    public int getPaySliver() {
        return paySliver;
    }

    public void setPaySliver(int paySliver) {
        this.paySliver = paySliver;
    }

    public int getPaysCoinr() {
        return paysCoinr;
    }

    public void setPaysCoinr(int paysCoinr) {
        this.paysCoinr = paysCoinr;
    }

    public int getPayCash() {
        return payCash;
    }

    public void setPayCash(int payCash) {
        this.payCash = payCash;
    }

    public int getUpNeedLevel() {
        return upNeedLevel;
    }

    public void setUpNeedLevel(int upNeedLevel) {
        this.upNeedLevel = upNeedLevel;
    }

    public int getUpNeedWood() {
        return upNeedWood;
    }

    public void setUpNeedWood(int upNeedWood) {
        this.upNeedWood = upNeedWood;
    }

    public int getUpNeedSliver() {
        return upNeedSliver;
    }

    public void setUpNeedSliver(int upNeedSliver) {
        this.upNeedSliver = upNeedSliver;
    }

    public int getUpNeedCoinr() {
        return upNeedCoinr;
    }

    public void setUpNeedCoinr(int upNeedCoinr) {
        this.upNeedCoinr = upNeedCoinr;
    }

    public int getUpNeedyCash() {
        return upNeedyCash;
    }

    public void setUpNeedyCash(int upNeedyCash) {
        this.upNeedyCash = upNeedyCash;
    }

    public int getDurable() {
        return durable;
    }

    public void setDurable(int durable) {
        this.durable = durable;
    }

    public int getUseWood() {
        return useWood;
    }

    public void setUseWood(int useWood) {
        this.useWood = useWood;
    }

    public int getUseSliver() {
        return useSliver;
    }

    public void setUseSliver(int useSliver) {
        this.useSliver = useSliver;
    }

    public int getUseCoin() {
        return useCoin;
    }

    public void setUseCoin(int useCoin) {
        this.useCoin = useCoin;
    }

    public int getUseCash() {
        return useCash;
    }

    public void setUseCash(int useCash) {
        this.useCash = useCash;
    }

    public int getSalegetWood() {
        return salegetWood;
    }

    public void setSalegetWood(int salegetWood) {
        this.salegetWood = salegetWood;
    }

    public int getSalegetSliver() {
        return salegetSliver;
    }

    public void setSalegetSliver(int salegetSliver) {
        this.salegetSliver = salegetSliver;
    }

    public int getSalegetCoin() {
        return salegetCoin;
    }

    public void setSalegetCoin(int salegetCoin) {
        this.salegetCoin = salegetCoin;
    }

    public int getSalegetCash() {
        return salegetCash;
    }

    public void setSalegetCash(int salegetCash) {
        this.salegetCash = salegetCash;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds a new config one field at a time through the setters. Primitives are copied by value,
     * and the two strings are shared, which is harmless because Java strings cannot change. The
     * effect is deep-copied through cloneSkilleffect, so the two configs never share one
     * SkillEffect. bagIndex is not among the copied fields and stays 0 in the copy.
     */
    public SkillConfig cloneSkillConfig() {
        SkillConfig skill = new SkillConfig();
        skill.setSkillId(this.skillId);
        skill.setSkillName(this.skillName);
        skill.setSkillLeve(this.skillLeve);
        skill.setFullSkillLevel(this.fullSkillLevel);
        skill.setEffectId(this.effectId);
        skill.setHoldingTime(this.holdingTime);
        skill.setLearnLevel(this.learnLevel);
        skill.setHeroCanUse(this.heroCanUse);
        skill.setPayWood(this.payWood);
        skill.setPaySliver(this.paySliver);
        skill.setPaysCoinr(this.paysCoinr);
        skill.setPayCash(this.payCash);
        skill.setUpNeedLevel(this.upNeedLevel);
        skill.setUpNeedWood(this.upNeedWood);
        skill.setUpNeedSliver(this.upNeedSliver);
        skill.setUpNeedCoinr(this.upNeedCoinr);
        skill.setUpNeedyCash(this.upNeedyCash);
        skill.setDurable(this.durable);
        skill.setUseWood(this.useWood);
        skill.setUseSliver(this.useSliver);
        skill.setUseCoin(this.useCoin);
        skill.setUseCash(this.useCash);
        skill.setSalegetWood(this.salegetWood);
        skill.setSalegetSliver(this.salegetSliver);
        skill.setSalegetCoin(this.salegetCoin);
        skill.setSalegetCash(this.salegetCash);
        skill.setHurtPictureIndex(this.hurtPictureIndex);
        skill.setRepeatPictureIndex(this.repeatPictureIndex);
        skill.setUseID(this.useID);
        skill.setImageID(this.imageID);
        skill.setAnuID(this.anuID);
        skill.setIcon(this.icon);
        skill.setDescription(this.description);
        // Skips the effect when none is attached, which leaves the copy's skillEffect null instead
        // of calling a method on null.
        if (this.getSkillEffect() != null) {
            skill.addSkillEffect(this.getSkillEffect().cloneSkilleffect());
        }

        return skill;
    }

    public static void checkInfo() {

    }

}
