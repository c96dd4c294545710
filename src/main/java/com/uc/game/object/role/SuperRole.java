/*
 * Holds the state that game roles share: facing, animation state, current and previous action and
 * direction, the sprite and its sequence index, a RoleProperty, and lists of owned skills,
 * received skill effects and bullets. Most animation hooks here return defaults or do nothing so
 * that subclasses can override them, and setAnimation calls setActionState before
 * setActionSequence. The two skill lists are created on the first add, while the bullet list
 * exists from construction and is recreated if it becomes null. showRoleHp draws a life bar from
 * the hp-to-maxHp ratio.
 */
package com.uc.game.object.role;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.uc.animation.QSprite;
import com.uc.game.object.Bullet;
import com.uc.game.object.SkillConfig;
import com.uc.game.ui.custom.DrawBase;

import java.util.ArrayList;

public class SuperRole {
    public byte faceDirection;    //人物方向

    public byte nowAnimState;    //当前动画状态

    public byte oldAction;//上一次动作
    public byte oldDirection;//上一次方向
    public byte nowAction;        //当前动作的ID

    public int btAttackFrame;        //攻击帧

    public QSprite sprInstance;            //动画实例
    public int sprAnimation = -1;//动画ID
    /**
     * Static, so every role shares one Paint object.
     */
    static public Paint paint = new Paint();    //画笔对象
    public int fightValueOffsetX;
    public int fightValueOffsetY = -40;

    /**
     * Soldiers replaces this instance in its constructor.
     */
    public RoleProperty rolePro = new RoleProperty(this);
    /**
     * Default delay of 3, which Soldiers.update overrides to 1 on every call.
     */
    public int iDelay = 3;
    public int nowActionFrame;
    public int iAttackDelayTime = -1;
    public boolean bExcuteAttackDelayTime = false;
    private ArrayList<SkillConfig> roleSkill;//用来管理人物获得的技能
    private ArrayList<SkillConfig> hurtSkillList;//用来管理人物收到的技能伤害

    private SkillConfig currentSkill;
    private ArrayList<Bullet> bulletList = new ArrayList<Bullet>();
    private int hpRectWidth = 50;
    private int hpRectHeight = 5;

    /**
     * 设置动画属性
     */
    public void setAnimation() {
        //更新动作
        setActionState();
        //更新动画序列
        setActionSequence();
    }


    /**
     * 获取当前帧
     *
     * @return
     */
    public int getCurFrame() {
        // -1 means no frame, which is the same value Soldiers returns when it has no sprite.
        return -1;
    }

    /**
     * 获取攻击帧
     *
     * @return
     */
    public int getAttackFrame() {
        return btAttackFrame;
    }

    /**
     * 设置攻击帧
     *
     * @param _attackFrame
     */
    public void setAttackFrame(int _attackFrame) {
        this.btAttackFrame = _attackFrame;
    }

    /**
     * 根据角色动画设置状态
     */
    public void setActionState() {

    }

    /**
     * 设置角色动画序列
     */
    public void setActionSequence() {

    }

    /**
     * 获取角色状态
     *
     * @return
     */
    public byte getActionState() {


        return nowAnimState;
    }

    /**
     * 设置角色动作序列
     *
     * @param direction
     * @param action
     */
    public void setAction(byte direction, byte action) {

    }


    /**
     * 更新角色序列
     */
    public void update() {

    }

    /**
     * 识别动画是否播放完毕
     */
    public boolean isPlayDone() {

        return false;
    }

    /**
     * 绘制角色信息
     *
     * @param _canvas
     */
    public void drawModel(Canvas _canvas) {


    }

    /**
     * 角色状态转换
     *
     * @param action
     * @param direction
     */
    public void switchActionState(byte action, byte direction) {

        // The base version saves the previous action id and stores the requested action directly
        // as nowAction, without any mapping.
        oldAction = nowAction;
        nowAction = action;
        oldDirection = faceDirection;
        faceDirection = direction;
    }

    public void addSkillList(SkillConfig skill) {
        // The list is created even when skill is null, so getRoleSkillList returns an empty list
        // instead of null after any call.
        if (roleSkill == null) {
            roleSkill = new ArrayList<SkillConfig>();
        }
        if (skill != null) {
            // The match is by skill id, so a different object with an id already present is
            // rejected and the first entry stays.
            if (roleSkill != null && !roleSkill.isEmpty()) {
                for (int i = 0; i < roleSkill.size(); i++) {
                    SkillConfig _temp = roleSkill.get(i);
                    if (_temp != null && _temp.getSkillId() == skill.getSkillId()) {
                        return;
                    }
                }
            }
            if (!roleSkill.contains(skill))
                roleSkill.add(skill);
        }
    }

    public void insertSkill(SkillConfig skill) {
        // Replaces only the first entry with the same id and never appends, so a skill whose id is
        // not yet present is dropped.
        if (roleSkill == null || roleSkill.isEmpty()) return;
        for (int i = 0; i < roleSkill.size(); i++) {
            SkillConfig _temp = roleSkill.get(i);
            if (_temp != null && _temp.getSkillId() == skill.getSkillId()) {
                roleSkill.set(i, skill);
                return;
            }
        }
    }

    public ArrayList<SkillConfig> getRoleSkillList() {
        // Returns the field itself, which is null until the first addSkillList call.
        return roleSkill;
    }

    public void setCurrentSkill(SkillConfig skill) {
        this.currentSkill = skill;
    }

    public SkillConfig getCurrentSkill() {
        return currentSkill;
    }

    public void addHurtSkill(SkillConfig skillCon) {
        if (hurtSkillList == null)
            hurtSkillList = new ArrayList<SkillConfig>();
        if (skillCon != null) {
            // Duplicates are detected with contains, yet skillHurtJudge still runs when the skill
            // was already present.
            if (!hurtSkillList.contains(skillCon))
                hurtSkillList.add(skillCon);
            skillHurtJudge();     //添加完之后调用方法判定技能所给予自身的效果
        }
    }

    public void skillHurtJudge() {

    }

    public ArrayList<SkillConfig> getHurtSkillList() {
        return hurtSkillList;
    }

    public void removeHurtSkill(int skillID) {
        // Removes only the first entry with the id, so a repeated id needs repeated calls.
        if (hurtSkillList == null || hurtSkillList.isEmpty()) return;
        for (int i = 0; i < hurtSkillList.size(); i++) {
            SkillConfig skill = hurtSkillList.get(i);
            if (skill.getSkillId() == skillID) {
                hurtSkillList.remove(i);
                return;
            }
        }
    }

    public void addBullet(Bullet bullet) {
        if (bulletList == null)
            bulletList = new ArrayList<Bullet>();
        bulletList.add(bullet);
    }

    public void removeBullet(int targetID) {
        // Removes one bullet per call, the first one aimed at targetID, even when several share
        // that target.
        if (bulletList == null || bulletList.isEmpty()) return;
        for (int i = 0; i < bulletList.size(); i++) {
            Bullet _bullet = bulletList.get(i);
            if (_bullet != null && _bullet.getIdTarget() == targetID) {
                bulletList.remove(i);
                return;
            }
        }
    }

    /*
    * 绘制英雄血条
    */
    public void showRoleHp(Canvas canvas, float x, float y, int hp, int maxHp) {
        // A maxHp of zero or less draws nothing, which also avoids dividing by zero.
        if (maxHp <= 0) return;

        // Animation state 5 hides the bar, and Soldiers maps that state to its play-once action 6.
        if (nowAnimState == 5)
            return;

        // Float division gives the fill fraction, for example hp 30 with maxHp 120 gives 0.25, and
        // the coordinates are truncated to int.
        DrawBase.drawLifebar(canvas, ((float) hp / maxHp), (int) x, (int) y);
    }

    public ArrayList<Bullet> getBullet() {
        return bulletList;
    }

}
