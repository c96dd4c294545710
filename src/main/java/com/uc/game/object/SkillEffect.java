/*
 * Describes what a skill does once applied: target choice, attack area, an operator and value for
 * the change, continuation and interval timing, and stat offsets. It also holds summon, life-steal
 * and rebound settings. The int operator code and the EMathCaluOperator value sit side by side,
 * and nothing here derives one from the other. Two public CountdownTimer fields carry runtime
 * timing beside the configured numbers. cloneSkilleffect copies the configured fields through the
 * setters but leaves both timers null in the copy.
 */
package com.uc.game.object;

import com.uc.game.tool.CountdownTimer;

/**
 * 技能效果
 *
 */
public class SkillEffect {
    private int skillEffectId; // 技能效果编号 从1开始同类型技能读取

    // 目标选择
    private int target; // 0默认取值规则 1,自己 2,我方(同阵营) 3敌方 4所有目标

    // 攻击范围选择 0默认1距离限制(x,y范围)2,可穿透 3,连城一线 4,养心殿
    private int attackZone; // 攻击范围设置。
    private int attackRangeType;// 攻击范围类型 1 直线攻击2横排攻击3,扇形范围 4,丸子攻击5岁月静好0所有
    private int attackRangeX; // 攻击范围X
    private int attackRangeY; // 攻击范围y
    private int zoneNumber; // 可穿透攻击范围可作用单位的数量.//或是直线攻击或是横排攻击可影响敌人的最大数量。

    /**
     * No code links this code to caluOperator. setMathCaluOperator does not update caluOperator,
     * so both must be set whenever either one changes.
     */
    private int mathCaluOperator;// 数学运算符编号 0默认−1加法 − 2减法 − 3乘法 −
                                 // 4 除法
    private EMathCaluOperator caluOperator;

    private int skillAp; // 技能数值，按运算符做加法减法乘法 除法
    private int magicCd; // 技能作用cd(单位照此回复魔法量) 无论主动还是被动技能，其作用都能在下面的属性变幻中
                         // 改变十字线箭头数字。因此单位只需每秒增加一次魔法量，这个是在持续时间里。

    private byte isContinue; // 是否持续 1持续，0不持续
    /**
     * setContinueTime stores any int as given. Nothing in this class clamps it to the range named
     * in the comment.
     */
    private int continueTime; // 持续时间 秒，只能持续1-3秒，不可放太长；持续效果是单位脚下有个图画。
    /**
     * This timer is public and set by no constructor or setter here, so it is null until outside
     * code assigns it. cloneSkilleffect does not carry it over.
     */
    public CountdownTimer effectTime; // 持续效果计时器
    private int timeSinTime; // 攻击时间间隔 秒，攻击时间会在这个时间内均匀释放
    /**
     * This timer is distinct from the int field cdTime below, despite the similar name. Like
     * effectTime, it is null until assigned from outside and is not copied by cloneSkilleffect.
     */
    public CountdownTimer CDTime; // 冷却效果时间

    // 属性变幻 技能作用cd每秒加魔法量就在这里出现。 数值在原数值为基础上加。有些没有设0属性不加或者不减
    private int atk; // 加攻击可为负
    private int def; // 加防御力为负
    private int hp; // 加生命值为负 每秒也有个效果图画在脚下；
    private int atkSpeed; // 攻击速度
    private int moveSpeed; // 移动速度
    private int hit; // 命中
    private int cdTime;// 攻击间隔加成

    /**
     * This value is separate from SkillConfig's holdingTime and from continueTime. The clone
     * copies all three unchanged, but no code here relates them.
     */
    private int holdingTime; // 持续时间秒，这时间范围内单位会在脚下有持续的效果。比如 3秒伤害并没有全部伤害，攻击速度减慢
                             // 0.3秒最开始的时候有一定概率使单位 不能移动 持续1-5秒

    // 召唤数值 召唤物不会随着技能等级提升召唤数量，召唤后需要一定时间才能有行动力 大概10-15秒以内。召唤物死亡后可以再次召唤
    private int callUnitId; // 召唤单位id
    private int callLineNum;// 召唤的队伍人数
    private int callContinueTime;// 召唤物的持续时间

    // 吸血参数
    private byte suckBloodType; // 吸血类型
    private int suckBloodValue; // 吸血值
    // 反弹
    private int reboundType; // 反弹 1 立即攻击本场战斗伤害 2 立即攻击魔法量百分数 3 立即攻击生命值百分比。
    private int reboundValue; // 立即攻击值

    /**
     * Leaves every field at its Java default. An effect built here therefore has target 0, a null
     * caluOperator and null timers until setters or outside code fill them.
     */
    public SkillEffect() {

    }

    public EMathCaluOperator getCaluOperator() {
        return caluOperator;
    }

    public void setCaluOperator(EMathCaluOperator caluOperator) {
        this.caluOperator = caluOperator;
    }

    public int getHoldingTime() {
        return holdingTime;
    }

    public void setHoldingTime(int holdingTime) {
        this.holdingTime = holdingTime;
    }

    public int getCdTime() {
        return cdTime;
    }

    public void setCdTime(int cdTime) {
        this.cdTime = cdTime;
    }

    public int getskillEffectId() {
        return skillEffectId;
    }

    public void setskillEffectId(int skillEffectId) {
        this.skillEffectId = skillEffectId;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getTimeSinTime() {
        return timeSinTime;
    }

    public void setTimeSinTime(int timeSinTime) {
        this.timeSinTime = timeSinTime;
    }

    public byte getIsContinue() {
        return isContinue;
    }

    public void setIsContinue(byte isContinue) {
        this.isContinue = isContinue;
    }

    public int getAttackRangeX() {
        return attackRangeX;
    }

    public void setAttackRangeX(int attackRangeX) {
        this.attackRangeX = attackRangeX;
    }

    public int getAttackRangeY() {
        return attackRangeY;
    }

    public void setAttackRangeY(int attackRangeY) {
        this.attackRangeY = attackRangeY;
    }

    public int getSkillAp() {
        return skillAp;
    }

    public void setSkillAp(int skillAp) {
        this.skillAp = skillAp;
    }

    public int getAttackZone() {
        return attackZone;
    }

    public void setAttackZone(int attackZone) {
        this.attackZone = attackZone;
    }

    public int getAttackRangeType() {
        return attackRangeType;
    }

    public void setAttackRangeType(int attackRangeType) {
        this.attackRangeType = attackRangeType;
    }

    public int getZoneNumber() {
        return zoneNumber;
    }

    public void setZoneNumber(int zoneNumber) {
        this.zoneNumber = zoneNumber;
    }

    public int getMathCaluOperator() {
        return mathCaluOperator;
    }

    public void setMathCaluOperator(int mathCaluOperator) {
        this.mathCaluOperator = mathCaluOperator;
    }

    public int getMagicCd() {
        return magicCd;
    }

    public void setMagicCd(int magicCd) {
        this.magicCd = magicCd;
    }

    public int getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(int continueTime) {
        this.continueTime = continueTime;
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

    public int getAtkSpeed() {
        return atkSpeed;
    }

    public void setAtkSpeed(int atkSpeed) {
        this.atkSpeed = atkSpeed;
    }

    public int getMoveSpeed() {
        return moveSpeed;
    }

    public void setMoveSpeed(int moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public int getCallUnitId() {
        return callUnitId;
    }

    public void setCallUnitId(int callUnitId) {
        this.callUnitId = callUnitId;
    }

    public int getCallLineNum() {
        return callLineNum;
    }

    public void setCallLineNum(int callLineNum) {
        this.callLineNum = callLineNum;
    }

    public int getCallContinueTime() {
        return callContinueTime;
    }

    public void setCallContinueTime(int callContinueTime) {
        this.callContinueTime = callContinueTime;
    }

    public byte getSuckBloodType() {
        return suckBloodType;
    }

    public void setSuckBloodType(byte suckBloodType) {
        this.suckBloodType = suckBloodType;
    }

    public int getSuckBloodValue() {
        return suckBloodValue;
    }

    public void setSuckBloodValue(int suckBloodValue) {
        this.suckBloodValue = suckBloodValue;
    }

    public int getReboundType() {
        return reboundType;
    }

    public void setReboundType(int reboundType) {
        this.reboundType = reboundType;
    }

    public int getReboundValue() {
        return reboundValue;
    }

    public void setReboundValue(int reboundValue) {
        this.reboundValue = reboundValue;
    }

    /**
     * Builds a new effect one field at a time through the setters, so the copy can be tuned
     * without changing this one. Every int and byte setting is copied by value. effectTime and
     * CDTime are left out, so any running countdown stays with the source and the copy's timers
     * are null.
     */
    public SkillEffect cloneSkilleffect() {
        SkillEffect effect = new SkillEffect();
        effect.setskillEffectId(this.skillEffectId);
        effect.setTarget(this.target);

        effect.setAttackZone(this.attackZone);
        effect.setAttackRangeType(this.attackRangeType);
        effect.setAttackRangeX(this.attackRangeX);
        effect.setAttackRangeY(this.attackRangeY);
        effect.setZoneNumber(this.zoneNumber);
        effect.setMathCaluOperator(this.mathCaluOperator);
        effect.setSkillAp(this.skillAp);
        effect.setMagicCd(this.magicCd);
        effect.setIsContinue(this.isContinue);
        effect.setContinueTime(this.continueTime);

        effect.setTimeSinTime(this.timeSinTime);
        effect.setHoldingTime(this.holdingTime);
        effect.setAtk(this.atk);
        effect.setDef(this.def);
        effect.setHp(this.hp);
        effect.setAtkSpeed(this.atkSpeed);
        effect.setMoveSpeed(this.moveSpeed);
        effect.setHit(this.hit);
        effect.setCdTime(this.cdTime);
        effect.setCallUnitId(this.callUnitId);
        effect.setCallLineNum(this.callLineNum);
        effect.setCallContinueTime(this.callContinueTime);
        effect.setSuckBloodType(this.suckBloodType);
        effect.setSuckBloodValue(this.suckBloodValue);
        effect.setReboundType(this.reboundType);
        effect.setReboundValue(this.reboundValue);
        // This copies the reference, not a new operator object, so both effects then point at the
        // same EMathCaluOperator value.
        effect.setCaluOperator(this.caluOperator);

        return effect;
    }
}
