/*
 * Assembles a hero from separate body-part sprites, each loaded from a png id and an anu id, and
 * drives their animation and drawing from the role's state. addHeroRes records the ids for each
 * part in heroBodyData and builds a QSprite in heroBodyPart. Because of that record,
 * cleanRolePartRes can drop the sprites and the no-argument addHeroRes can rebuild them. setAction
 * and switchActionState turn a role state into nowAction, then setActionSequence picks an
 * animation for each part in ROLE_LAYER_TABLE from the facing direction and that action. update
 * advances those sprites and drawModel paints them in the table's order. Parts must be loaded
 * before animations are set, because a part with no sprite is skipped.
 */
package com.uc.game.object.role;

import android.graphics.Canvas;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetHero;
import com.uc.game.object.SkillConfig;
import com.uc.game.tool.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Hero extends SuperRole implements IRoleDefineOld
{

    private int remainValidTime;
    private int currentStatusRemainTime;
    // 当前杀敌人数
    private int currentKillCount;
    // 需要杀敌的总人数
    private int sumNeedKillCount;
    // 卡牌技能ID
    private int skillId[];

    /**
     * Ids last given to addHeroRes for each part; cloneHeroBaseData rebuilds a copy's body from
     * these fields. The hair pair is never written, because addHeroRes returns before its switch
     * for HERO_HAIR.
     */
    private int hairPngId, hairAnuId;//头发

    private int headPngId, headAnuId;//头

    private int chestPngId, cheatAnuId;//胸

    private int uphandPngId, uphandAnuId;//上手臂

    private int downhandPngId, downhandAnuId;//下手臂

    private int legPngId, legAnuId;//腿

    private int coatPngId, coatAnuId;//外套

    private int weaponPnggId, weaponAnuId;//武器
    /**
     * Part id to {png, anu} exactly as passed to addHeroRes. The pair is kept even when its sprite
     * fails to load, and cleanRolePartRes does not clear it, so the no-argument addHeroRes can
     * reload from it.
     */
    private HashMap<Integer, int[]> heroBodyData;
    /**
     * Part id to loaded sprite. A part gets an entry only when neither of its ids is -1 or 0 and
     * the sprite loaded with data.
     */
    public HashMap<Integer, QSprite> heroBodyPart;

    private List<NetHero.UST_ADDPROPERTYINFO_HERO_INFO> addPropertyInfo;
    private ArrayList<SkillConfig> tempSkill;

    /**
     * Three counters written by setHeroPropertyTimes, each stored one above the count it was
     * given.
     */
    private int addPropertyTimes[] = new int[3];

    /**
     * Starts in the waiting action, with a new RoleProperty tied to this hero and an animation
     * delay of 1.
     */
    public Hero()
    {
        nowAction = ACTION_WAITING;
        rolePro = new RoleProperty(this);
        rolePro.setiDelay(1);
        rolePro.setiDelay(1);
    }

    public int getCurrentKillCount() {
        return currentKillCount;
    }

    public void setCurrentKillCount(int currentKillCount) {
        this.currentKillCount = currentKillCount;
    }

    public int getSumNeedKillCount() {
        return sumNeedKillCount;
    }

    public void setSumNeedKillCount(int sumNeedKillCount) {
        this.sumNeedKillCount = sumNeedKillCount;
    }


    public int[] getSkillId() {
        return skillId;
    }

    public void setSkillId(int[] skillId) {
        this.skillId = skillId;
    }

    @Override
    public boolean isPlayDone() {
        // The weapon sprite times the whole body, so heroBodyPart must exist and hold a weapon
        // sprite before this is called.
        QSprite sprite = heroBodyPart.get(new Integer(HERO_WEAPON));
        return sprite.bActionDone();
    }

    /**
     * Rotates the index so that inputs 0, 1 and 2 land in slots 1, 2 and 0, and stores num plus
     * one. For example, index 2 with num 4 writes 5 to slot 0. An index of 3 or more maps past the
     * three-element array and throws.
     */
    public void setHeroPropertyTimes(int index, int num) {
        if (index == 2)
            index = 0;
        else {
            index++;
        }
        addPropertyTimes[index] = num+1;
    }

    public int[] getHeroPropertyTimes() {
        return addPropertyTimes;
    }

    /**
     * One row per HERO_DEFUALT_PARTS entry, in the same order, holding png and anu at
     * ROLE_PARTS_RES_PNG and ROLE_PARTS_RES_ANU; null until initRoleDefaultPart runs.
     */
    private int[][] intRoleDefaultParts = null;

    public void initRoleDefaultPart() {

        // The table is allocated once and reused on later calls; each call resets every row's png
        // and anu to ROLE_UNVALID_ID. This must run before setRoleDefaultPart, which does not
        // check for null.
        if (intRoleDefaultParts == null)
            intRoleDefaultParts = new int[HERO_DEFUALT_PARTS.length][ROLE_PARTS_RES_COUNT];

        for (int number = 0; number < HERO_DEFUALT_PARTS.length; number++)
            for (int j = 0; j < ROLE_PARTS_RES_COUNT; j++) {
                intRoleDefaultParts[number][ROLE_PARTS_RES_PNG] = ROLE_UNVALID_ID;
                intRoleDefaultParts[number][ROLE_PARTS_RES_ANU] = ROLE_UNVALID_ID;
            }
    }

    public void setRoleDefaultPart(int partKind, int png, int anu) {        
            // Writes the pair into the first row whose kind matches. A kind not in
            // HERO_DEFUALT_PARTS, such as BACK (5), is silently ignored.
            for (int number = 0; number < HERO_DEFUALT_PARTS.length; number++) {
                if (HERO_DEFUALT_PARTS[number] == partKind) {
                    intRoleDefaultParts[number][ROLE_PARTS_RES_PNG] = png;
                    intRoleDefaultParts[number][ROLE_PARTS_RES_ANU] = anu;
                    break;
                }
            }
    }


    public int getRoleDefaultPng(int partKind) {
        // Linear search on kind; a kind not in the table gives ROLE_UNVALID_ID, and so does a kind
        // that was never set after initialization.
        for (int number = 0; number < HERO_DEFUALT_PARTS.length; number++) {
            if (HERO_DEFUALT_PARTS[number] == partKind)
                return intRoleDefaultParts[number][ROLE_PARTS_RES_PNG];
        }

        return ROLE_UNVALID_ID;
    }

    public int getRoleDefaultAnu(int partKind) {
        // Same lookup as getRoleDefaultPng, reading the anu column instead.
        for (int number = 0; number < HERO_DEFUALT_PARTS.length; number++) {
            if (HERO_DEFUALT_PARTS[number] == partKind)
                return intRoleDefaultParts[number][ROLE_PARTS_RES_ANU];

        }

        return ROLE_UNVALID_ID;
    }

    
    /**
     * 获取英雄里的具体部分配置
     *
     * @param partsId
     * @return 【0】=png,【1】=anu
     */
    public int[] getHeroBodyData(int partsId) {
        // Gives back the stored pair itself, not a copy, so a caller's writes change what the
        // rebuild uses. Null when no pair was recorded for the part.
        int info[] = null;
        if (heroBodyData != null && !heroBodyData.isEmpty() && heroBodyData.containsKey(new Integer(partsId))) {
            info = heroBodyData.get(new Integer(partsId));
        }

        return info;
    }

    public HashMap<Integer, int[]> getBodyData() {
        return heroBodyData;
    }

    /**
     * 添加身体部件图片和动画
     *
     * @param hERO_PARTS_TYPE 部件编号
     * @param bodyPngId       图片
     * @param bodyAnuId       动画
     * @return 创建的QSprite，失败为null
     */
    public QSprite addHeroRes(int hERO_PARTS_TYPE, int bodyPngId, int bodyAnuId) {

        // Only part ids 0 to HERO_COUNT - 1 are accepted. Hair is refused before anything is
        // recorded, so it never enters heroBodyData or heroBodyPart.
        if (hERO_PARTS_TYPE < 0 || hERO_PARTS_TYPE >= HERO_COUNT)
            return null;
        // 头发部件不加载
        if (hERO_PARTS_TYPE == HERO_HAIR)
            return null;

        QSprite sprite = null;

        switch (hERO_PARTS_TYPE) {
            case HERO_HAIR: {
                hairPngId = bodyPngId;
                hairAnuId = bodyAnuId;
            }
            break;
            case HERO_HEAD: {
                headPngId = bodyPngId;
                headAnuId = bodyAnuId;
            }
            break;
            case HERO_CHEST: {
                chestPngId = bodyPngId;
                cheatAnuId = bodyAnuId;
            }
            break;
            case HERO_UPHAND: {
                uphandPngId = bodyPngId;
                uphandAnuId = bodyAnuId;
            }
            break;
            case HERO_DONWHAND: {
                downhandPngId = bodyPngId;
                downhandAnuId = bodyAnuId;
            }
            break;
            case HERO_LEG: {
                legPngId = bodyPngId;
                legAnuId = bodyAnuId;
            }
            break;
            case HERO_COAT: {
                coatPngId = bodyPngId;
                coatAnuId = bodyAnuId;
            }
            break;
            case HERO_WEAPON: {
                weaponPnggId = bodyPngId;
                weaponAnuId = bodyAnuId;
            }
            break;
            default: {

            }

            break;

        }
        // 记录英雄资源数据
        if (heroBodyData == null) {
            heroBodyData = new HashMap<Integer, int[]>();
        }
        // Recorded before the sprite is built, and it replaces any earlier pair for the part. The
        // record therefore also holds placeholder pairs and pairs whose sprite failed to load.
        heroBodyData.put(new Integer(hERO_PARTS_TYPE), new int[]{bodyPngId, bodyAnuId});

        // Null for placeholder ids or a failed load; heroBodyData keeps the pair either way.
        sprite = addRoleResData(hERO_PARTS_TYPE, bodyPngId, bodyAnuId);

        return sprite;
    }


    /**
     * 添加身体部件图片和动画
     *
     * @param hERO_PARTS_TYPE
     * @param bodyPngId
     * @param bodyAnuId
     * @return QSprite
     */
    private QSprite addRoleResData(int hERO_PARTS_TYPE, int bodyPngId, int bodyAnuId) {

        if (heroBodyPart == null) {
            heroBodyPart = new HashMap<Integer, QSprite>();
        }
        // Warns only when exactly one id is a placeholder. For example, png 12 with anu -1 logs a
        // warning, while both -1 or both 0 pass silently. Neither case gets a sprite.
        if (bodyPngId != ROLE_PARTS_NULL && bodyAnuId == ROLE_PARTS_NULL || bodyPngId == ROLE_PARTS_NULL && bodyAnuId != ROLE_PARTS_NULL
                || bodyPngId != ROLE_PARTS_NULL_2 && bodyAnuId == ROLE_PARTS_NULL_2 || bodyPngId == ROLE_PARTS_NULL_2 && bodyAnuId != ROLE_PARTS_NULL_2)
            DebugLog.INFO.println("Warning!! 人物png, anu 资源可能错误 " + "Part Id = " + hERO_PARTS_TYPE + "png = " + bodyPngId + "/anu = " + bodyAnuId);
        QSprite sprite = null;
        // Both ids must differ from -1 and from 0. Otherwise null is returned and any sprite
        // already stored for this part stays in the map.
        if (bodyPngId != ROLE_PARTS_NULL && bodyAnuId != ROLE_PARTS_NULL && bodyPngId != ROLE_PARTS_NULL_2 && bodyAnuId != ROLE_PARTS_NULL_2) {


            String[] pngID = new String[1];
            pngID[0] = "" + bodyPngId;
            // The anu id and the png id are passed as decimal strings, and the folder is chosen by
            // part id through STRING_SPRITE_ROLE_LIST. That list needs an entry for every id below
            // HERO_COUNT.
            sprite = ResourcesPool.CreatQsprite(0, "" + bodyAnuId, pngID, "hero/" + VariableUtil.STRING_SPRITE_ROLE_LIST[hERO_PARTS_TYPE]);
            if (sprite == null) {
                DebugLog.INFO.println("Warning!! 添加资源：未找到资源 role id/png/anu" + rolePro.getUseID() + "/" + bodyPngId + "/" + bodyAnuId);
                return null;
            } else if (sprite.getData() == null) {
                DebugLog.INFO.println("Warning!! sprite.getData() == null || sprite.getPng() == null");
                return null;
            } else {
                // Starts at animation 0 and replaces any previous sprite for the part. Both
                // failure branches return before this point and leave the map untouched.
                sprite.setAnimation(0);
                heroBodyPart.put(new Integer(hERO_PARTS_TYPE), sprite);
            }
        }

        return sprite;
    }

    /**
     * 释放所有身体部件动画资源
     */
    public void cleanRolePartRes() {
        // Releases the sprites of the parts named in ROLE_LAYER_TABLE, then empties the whole map.
        // heroBodyData stays, so the no-argument addHeroRes can load them again.
        if (heroBodyPart != null && !heroBodyPart.isEmpty()) {
            for (int number = 0; number < ROLE_LAYER_TABLE.length; number++) {
                int partId = ROLE_LAYER_TABLE[number];
                QSprite _sprite = heroBodyPart.get(new Integer(partId));
                if (_sprite != null) {
                    _sprite.releaseMemory();
                }
            }
            heroBodyPart.clear();
        }
    }

    /**
     * 根据已记录的资源数据重新加载身体部件
     */
    public void addHeroRes() {
        try {
            if (heroBodyData != null && !heroBodyData.isEmpty()) {
                // The nested addHeroRes puts into this same map, but only for keys already
                // present. HashMap does not count that as a structural change, so the iterator
                // stays valid.
                synchronized (heroBodyData) {
                    Iterator<Map.Entry<Integer, int[]>> iter = heroBodyData.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<Integer, int[]> entry = iter.next();
                        int[] resource = entry.getValue();
                        int bodyKey = entry.getKey().intValue();
                        if (resource != null) {
                            addHeroRes(bodyKey, resource[0], resource[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the loop; the parts loaded before it stay loaded.
            e.printStackTrace();
        }
    }


    /**
     * 删除身体部件图片和动画资源
     *
     * @param hERO_PARTS_TYPE
     * @param bodyPngId
     * @param bodyAnuId
     * @return 是否已删除
     */
    public boolean removeRoleResData(int hERO_PARTS_TYPE, short bodyPngId, short bodyAnuId) {

        if (heroBodyPart == null) {
            return false;
        }
        // Same one-sided placeholder warning as addRoleResData; the short ids are widened to int
        // before they are compared with the constants.
        if (bodyPngId != ROLE_PARTS_NULL && bodyAnuId == ROLE_PARTS_NULL || bodyPngId == ROLE_PARTS_NULL && bodyAnuId != ROLE_PARTS_NULL
                || bodyPngId != ROLE_PARTS_NULL_2 && bodyAnuId == ROLE_PARTS_NULL_2 || bodyPngId == ROLE_PARTS_NULL_2 && bodyAnuId != ROLE_PARTS_NULL_2)
            DebugLog.INFO.println("Warning!! 需删除的人物png, anu 错误! " + "Part Id = " + hERO_PARTS_TYPE + "png = " + bodyPngId + "/anu = " + bodyAnuId);
        // Returns true whenever both ids are real, even if no sprite was stored for the part. The
        // sprite is not released, and heroBodyData keeps the pair, so a rebuild brings the part
        // back.
        if (bodyPngId != ROLE_PARTS_NULL && bodyAnuId != ROLE_PARTS_NULL && bodyPngId != ROLE_PARTS_NULL_2 && bodyAnuId != ROLE_PARTS_NULL_2) {
            heroBodyPart.remove(new Integer(hERO_PARTS_TYPE));
            return true;
        }

        return false;
    }

    public HashMap<Integer, QSprite> getHeroBdoyPart() {
        return heroBodyPart;
    }

    /**
     * 刷新角色动画
     */
    private void updateHeroSprite() {

        // Advances only the parts listed in ROLE_LAYER_TABLE. The leg is not listed, so its sprite
        // is neither updated here nor drawn by drawModel.
        if (heroBodyPart != null && !heroBodyPart.isEmpty()) {
            for (int number = 0; number < ROLE_LAYER_TABLE.length; number++) {
                int partsID = ROLE_LAYER_TABLE[number];
                if (partsID < 0 || partsID >= HERO_COUNT) {
                    continue;
                }
                QSprite sprite = heroBodyPart.get(new Integer(partsID));
                if (sprite == null) {
                    continue;
                }
                // While the hero is dead, a part whose animation reports done is no longer updated
                // and stays where it stopped.
                if (nowAction == ACTION_DEAD && sprite.isPlayDone())
                    continue;
                sprite.update();
            }
        }
    }


    /**
     * 角色部件动画设置(-1为循环)
     *
     * @param spriLogicID 部件编号
     * @param playNumber  播放次数
     */
    public void setRoleSpriteAnimation(int spriLogicID, int playNumber) {
        setRoleSpriteAnimation(spriLogicID, playNumber, false);
    }

    /**
     * 角色部件动画设置(-1为循环)
     *
     * @param spriLogicID 部件编号
     * @param playNumber  播放次数
     * @param bForce      是否强制重新设置动画
     */
    public void setRoleSpriteAnimation(int spriLogicID, int playNumber, boolean bForce) {

        if (heroBodyPart == null) {
            return;
        }
        // A missing sprite is logged and skipped, so setting animations before the parts load
        // changes nothing.
        QSprite sprite = heroBodyPart.get(new Integer(spriLogicID));
        if (sprite == null) {
            DebugLog.INFO.println("Error!! 人物组成没找到对应sprite " + "人物Part Id = " + spriLogicID);
            return;
        }
        if (sprite == null) {
            DebugLog.INFO.println("Error!! 设置人物组成动画Animation 没找到对应sprite");
            return;
        }

        // The animation index is action + direction * ACTION_COUNT; facing 1 while attacking (3)
        // gives 3 + 1 * 8 = 11.
        int sprAnimation = getAnimId(faceDirection, nowAction);

        // Applies only when the index changes, unless bForce is set. The play count is given to
        // the sprite before the animation is switched.
        if (sprAnimation != -1 && sprAnimation != sprite.getAnimation() || bForce && sprAnimation != -1) {
            sprite.setLoopOffset(playNumber);
            sprite.setAnimation(sprAnimation);
        }
    }

    private int getAnimId(byte _direction, byte _actionstate) {
        int _id = _actionstate + _direction * ACTION_COUNT;
        return _id;
    }

    /**
     * 设置对应动作序列
     */
    @Override
    public void setActionSequence() {
        for (int number = 0; number < ROLE_LAYER_TABLE.length; number++) {
            int partId = ROLE_LAYER_TABLE[number];
            if (partId < 0 || partId >= HERO_COUNT) {
                continue;
            }
            int mode = 0; //-1：循环 1：播放一遍 3：播放三遍

            // Dead, skill and attack play once and relaxation plays three times; every other
            // action, including walk and bit, loops.
            if (nowAction == ACTION_DEAD || nowAction == ACTION_SKILL || nowAction == ACTION_ATTACK) {
                mode = 1;
            } else if (nowAction == ACTION_RELAXATION) {
                mode = 3;
            } else {
                mode = -1;
            }
            // Forced, so the play count is reset even when the animation index stays the same.
            setRoleSpriteAnimation(partId, mode, true);
        }
    }

    @Override
    public void setAction(byte direction, byte _action) {
        // Once nowAnimState is dead, this method ignores every later change.
        if (nowAnimState == ROLE_DEAD_STATE) {
            return;
        }
        // 切换角色状态
        switchActionState(_action, direction);

        // 设置角色动画
        setAnimation();
    }

    /**
     * Maps the state straight to an action, without touching nowAnimState or faceDirection. So
     * ROLE_DEAD_STATE here sets the dead action but does not trigger the dead guard. Unlike
     * switchActionState, it also handles ROLE_BIT_STATE.
     */
    public void setAction(byte _action) {
        if (nowAnimState == ROLE_DEAD_STATE) {
            return;
        }
        switch (_action) {
            case ROLE_STAND_STATE:
                nowAction = ACTION_WAITING;
                break;
            case ROLE_RELAXATION_STATE:
                nowAction = ACTION_RELAXATION;
                break;
            case ROLE_MVOE_STATE:
                nowAction = ACTION_WALK;
                break;
            case ROLE_FIGHT_STATE:
                nowAction = ACTION_ATTACK;
                break;
            case ROLE_SKILL_STATE:
                nowAction = ACTION_SKILL;
                break;
            case ROLE_DEAD_STATE:
                nowAction = ACTION_DEAD;
                break;
            case ROLE_BIT_STATE:
                nowAction = ACTION_BIT;
                break;
        }

        // 设置角色动画
        setAnimation();
    }

    /**
     * 切换角色动作、状态
     *
     * @param _action
     * @param _direction
     */
    @Override
    public void switchActionState(byte _action, byte _direction) {
        // Saves the previous direction and state before overwriting them. oldAction receives a
        // ROLE_*_STATE value, not an ACTION_* value.
        oldDirection = faceDirection;
        oldAction = nowAnimState;
        nowAnimState = _action;
        faceDirection = _direction;

        // ROLE_BIT_STATE and unknown values leave nowAction as it was, although nowAnimState has
        // already taken the new value.
        switch (_action) {
            case ROLE_STAND_STATE:
                nowAction = ACTION_WAITING;
                break;
            case ROLE_RELAXATION_STATE:
                nowAction = ACTION_RELAXATION;
                break;
            case ROLE_MVOE_STATE:
                nowAction = ACTION_WALK;
                break;
            case ROLE_FIGHT_STATE:
                nowAction = ACTION_ATTACK;
                break;
            case ROLE_SKILL_STATE:
                nowAction = ACTION_SKILL;
                break;
            case ROLE_DEAD_STATE:
                nowAction = ACTION_DEAD;
                break;
        }
    }

    @Override
    public void setAnimation() {
        // Every listed part is forced onto the animation for the current direction and action.
        setActionSequence();
    }

    // 更新角色动画
    @Override
    public void update() {
        // With iDelay fixed at 1 the modulo test always passes, so the sprites advance on every
        // call.
        iDelay = 1;
        if (VariableUtil.iRunCount % iDelay == 0)
        {
            updateHeroSprite();
        }
    }

    @Override
    public void drawModel(Canvas _canvas) {
        if (heroBodyPart != null && heroBodyPart.isEmpty()) {

        }
    }

    /**
     * 按指定坐标绘制角色各部件
     *
     * @param _canvas
     * @param _x
     * @param _y
     */
    public void drawModel(Canvas _canvas, float _x, float _y) {

        // Every part is drawn at the same point in ROLE_LAYER_TABLE order, so the coat is painted
        // first and the upper hand last, over the others.
        if (heroBodyPart != null && !heroBodyPart.isEmpty()) {
            for (int number = 0; number < ROLE_LAYER_TABLE.length; number++) {
                int partId = ROLE_LAYER_TABLE[number];
                QSprite _sprite = heroBodyPart.get(new Integer(partId));
                if (_sprite == null) {
                    continue;
                }
                _sprite.drawAnimation(_canvas, _x, _y);
            }
        }
    }

    public int getRemainValidTime() {
        return remainValidTime;
    }

    public void setRemainValidTime(int remainValidTime) {
        this.remainValidTime = remainValidTime;
    }

    public int getCurrentStatusRemainTime() {
        return currentStatusRemainTime;
    }

    public void setCurrentStatusRemainTime(int currentStatusRemainTime) {
        this.currentStatusRemainTime = currentStatusRemainTime;
    }

    /**
     * Builds a new hero with copied combat, drop and bullet settings, and loads fresh sprites from
     * this hero's recorded part ids. The skill id array is shared by reference. Kill counts,
     * timers and property times are not carried over.
     */
    public Hero cloneHeroBaseData() {
        Hero hero = new Hero();
        hero.rolePro.setUseID(rolePro.getUseID());
        hero.rolePro.setAtkType(rolePro.getAtkType());
        hero.rolePro.setAtk(rolePro.getAtk());
        hero.rolePro.setDefType(rolePro.getDefType());
        hero.rolePro.setDef(rolePro.getDef());
        hero.rolePro.setCurrentHP(rolePro.getCurrentHP());
        hero.rolePro.setCritOdds(rolePro.getCritOdds());
        hero.rolePro.setAtkDistanceX(rolePro.getAtkDistanceX());
        hero.rolePro.setAtkDistanceY(rolePro.getAtkDistanceY());
        hero.rolePro.setAtkSpeed(rolePro.getAtkSpeed());
        hero.rolePro.setMoveSpeed(rolePro.getMoveSpeed());
        hero.rolePro.setAreaW(rolePro.getAreaW());
        hero.rolePro.setAreaH(rolePro.getAreaH());
        hero.setSkillId(getSkillId());
        hero.rolePro.setBeKilledDropoutWood(rolePro.getBeKilledDropoutWood());
        hero.rolePro.setBeKilledDropoutWoodOdds(rolePro.getBeKilledDropoutWoodOdds());
        hero.rolePro.setBeKilledDropoutSliver(rolePro.getBeKilledDropoutSliver());
        hero.rolePro.setBeKilledDropoutSliverOdds(rolePro.getBeKilledDropoutSliverOdds());
        // Parts are loaded before setAction so that the action sequence finds their sprites. The
        // hair call adds nothing, because addHeroRes refuses hair.
        hero.addHeroRes(HERO_UPHAND, uphandPngId, uphandAnuId);
        hero.addHeroRes(HERO_WEAPON, weaponPnggId, weaponAnuId);
        hero.addHeroRes(HERO_HAIR, hairPngId, hairAnuId);
        hero.addHeroRes(HERO_HEAD, headPngId, headAnuId);
        hero.addHeroRes(HERO_CHEST, chestPngId, cheatAnuId);
        hero.addHeroRes(HERO_DONWHAND, downhandPngId, downhandAnuId);
        hero.addHeroRes(HERO_COAT, coatPngId, coatAnuId);
        hero.addHeroRes(HERO_LEG, legPngId, legAnuId);
        hero.rolePro.setLocation(ROLE_LOCATIONl_FIGHT);
        // Direction 1 with state 0 (ROLE_STAND_STATE), which sets ACTION_WAITING.
        hero.setAction((byte) 1, (byte) 0);
        hero.rolePro.setwakeUp(true);
        hero.rolePro.setIonID(rolePro.getIonID());
        hero.rolePro.setModelWidth(rolePro.getModelWidth());
        hero.rolePro.setModelHeight(rolePro.getModelHeight());
        hero.rolePro.setBulletAngle(rolePro.getBulletAngle());
        hero.rolePro.setBulletAnu(rolePro.getBulletAnu());
        hero.rolePro.setBulletPng(rolePro.getBulletPng());
        hero.rolePro.setBulletHeight(rolePro.getBulletHeight());
        hero.rolePro.setBulletSpeed(rolePro.getBulletSpeed());
        hero.rolePro.setiBulletModelWidth(rolePro.getiBulletModelWidth());
        hero.rolePro.setiBulletModelHeight(rolePro.getiBulletModelHeight());
        hero.setAttackFrame(getAttackFrame());
        hero.rolePro.setAttacktype(rolePro.getAttacktype());
        return hero;
    }

    public HashMap<Integer, QSprite> getHeroBodyPart() {
        return heroBodyPart;
    }

    public void setQspriteAlpha(int alpha) {
        // Covers every stored sprite, including the leg, which ROLE_LAYER_TABLE leaves out.
        if (heroBodyPart != null && !heroBodyPart.isEmpty()) {
            Iterator<Map.Entry<Integer, QSprite>> iter = heroBodyPart.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, QSprite> entry = iter.next();
                QSprite _sprite = entry.getValue();
                _sprite.setAnimationAlpha(alpha);
            }
        }
    }

    @Override
    public int getCurFrame() {
        // The weapon sprite's frame stands for the body's frame, and -1 is returned without a
        // weapon. heroBodyPart must already exist.
        QSprite sprite = heroBodyPart.get(new Integer(HERO_WEAPON));
        if (sprite != null) {
            return sprite.getCurrentFrame();
        }
        return -1;
    }
}
