/*
 * Keeps one shared store of soldier data, made on the first getInstance call, with three maps
 * keyed by the soldier type byte widened to an Integer. soldierDictionary holds a template
 * Soldiers for each type, and usableForceSoldiers and allForceSoldiers hold one count per type.
 * Templates can be read directly or copied into new Soldiers objects through singleCloneSoldiers.
 * The updateNet methods only send a request through NetSoldier and do not change any map
 * themselves. Each map is created on its first write, so the map getters return null until then.
 */
package com.uc.game.object;

import com.uc.game.net.NetSoldier;
import com.uc.game.object.role.Soldiers;

import java.util.HashMap;

/**
 * 兵种数据类(包含兵种数据,玩家兵力数据等)
 */

public class SoldiersData {

    /**
     * The single shared instance, null until getInstance first runs.
     */
    private static SoldiersData soldiersData;

    /** 兵种集合模版 - 服务器上载下来作为关卡编辑时候的兵种模版 */
    private HashMap<Integer, Soldiers> soldierDictionary;

    /** 用户可使用的部队集合 - 数据包上传自服务器 */

    private HashMap<Integer, Integer> usableForceSoldiers;

    /**
     * 用户所有的部队集合 - 数据少包上传自服务器	
     */
    private HashMap<Integer, Integer> allForceSoldiers;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static SoldiersData getInstance(){
        if(soldiersData == null){
            soldiersData = new SoldiersData();
        }
        return soldiersData;
    }

    /** 获取兵种配置数据(未复制的数据) */
    public Soldiers getSoldiersModelByType(byte soldiersType){
        Soldiers soldiers = null;
        // The byte is widened before boxing, so type 3 gives key 3; a lookup hits only if
        // getType() gave the same int value when the template was added.
        Integer key = new Integer(soldiersType);
        if(soldierDictionary != null && soldierDictionary.containsKey(key)){
            // Returns the stored template itself, so any change made to it alters what later
            // clones copy.
            soldiers = soldierDictionary.get(key);
        }
        return soldiers;
    }

    /** 获取一个新的兵种实例 - 对应服务器上下发回来的,已经转换成兵种配置的数据进行单个克隆 */
    public Soldiers getCreateCloneSoldiers(byte soldiersType){
        Soldiers soldiers = null;
        Integer key = new Integer(soldiersType);
        if(soldierDictionary != null && soldierDictionary.containsKey(key)){
            soldiers = soldierDictionary.get(key);
        }
        // A missing type gives null here, and singleCloneSoldiers passes that null straight back.
        return singleCloneSoldiers(soldiers);
    }

    /** 按照服务器下发下来的数据实时创建出兵种对象 */
    public Soldiers singleCloneSoldiers(Soldiers srcSoldiers){
        if(srcSoldiers == null){
            return null;
        }

        // Only the attributes set below are copied, and any other attribute keeps the value a
        // plain new Soldiers() gives it, so a new rolePro attribute needs its own copy line here.
        Soldiers _soldier = new Soldiers();

        _soldier.rolePro.setType(srcSoldiers.rolePro.getType());
        _soldier.rolePro.setNickname(srcSoldiers.rolePro.getNickname());

        _soldier.rolePro.setAtkType(srcSoldiers.rolePro.getAtkType());
        _soldier.rolePro.setAtk(srcSoldiers.rolePro.getAtk());
        _soldier.rolePro.setDefType(srcSoldiers.rolePro.getDefType());
        _soldier.rolePro.setDef(srcSoldiers.rolePro.getDef());

        _soldier.rolePro.setCurrentHP(srcSoldiers.rolePro.getCurrentHP());
        _soldier.rolePro.setCritOdds(srcSoldiers.rolePro.getCritOdds());

        // Entries are cast to SkillConfig, so a list element of another type throws
        // ClassCastException; null entries are skipped, so the clone's skill list can be shorter
        // than the source's.
        if(srcSoldiers.getRoleSkillList() != null && !srcSoldiers.getRoleSkillList().isEmpty()){
            for(int i = 0; i < srcSoldiers.getRoleSkillList().size(); i++){
                SkillConfig skill = (SkillConfig) srcSoldiers.getRoleSkillList().get(i);
                if(skill != null){
                    _soldier.addSkillList(skill);
                }
            }
        }

        _soldier.rolePro.setAreaW(srcSoldiers.rolePro.getAreaW());
        _soldier.rolePro.setAreaH(srcSoldiers.rolePro.getAreaH());

        _soldier.rolePro.setAtkDistanceX(srcSoldiers.rolePro.getAtkDistanceX());
        _soldier.rolePro.setAtkDistanceY(srcSoldiers.rolePro.getAtkDistanceY());

        _soldier.rolePro.setAtkSpeed(srcSoldiers.rolePro.getAtkSpeed());
        _soldier.rolePro.setMoveSpeed(srcSoldiers.rolePro.getMoveSpeed());
        _soldier.rolePro.setTouch(srcSoldiers.rolePro.getTouch());

        _soldier.rolePro.setRecruitNeedWood(srcSoldiers.rolePro.getRecruitNeedWood());
        _soldier.rolePro.setRecruitNeedSliver(srcSoldiers.rolePro.getRecruitNeedSliver());
        _soldier.rolePro.setRecruitNeedCoin(srcSoldiers.rolePro.getRecruitNeedCoin());
        _soldier.rolePro.setRecruitNeedCash(srcSoldiers.rolePro.getRecruitNeedCash());
        _soldier.rolePro.setRecruitNeedPopulace(srcSoldiers.rolePro.getRecruitNeedPopulace());

        _soldier.rolePro.setDiscrib(srcSoldiers.rolePro.getDiscrib());

        _soldier.rolePro.setPngID(srcSoldiers.rolePro.getPngID());
        _soldier.rolePro.setAnuID(srcSoldiers.rolePro.getAnuID());

        _soldier.rolePro.setModelWidth(srcSoldiers.rolePro.getModelWidth());
        _soldier.rolePro.setAttacktype(srcSoldiers.rolePro.getAttacktype());
        _soldier.rolePro.setIonID(srcSoldiers.rolePro.getIonID());
        _soldier.rolePro.setBulletAngle(srcSoldiers.rolePro.getBulletAngle());
        _soldier.rolePro.setBulletAnu(srcSoldiers.rolePro.getBulletAnu());
        _soldier.rolePro.setBulletHeight(srcSoldiers.rolePro.getBulletHeight());
        _soldier.rolePro.setBulletPng(srcSoldiers.rolePro.getBulletPng());
        _soldier.rolePro.setBulletSpeed(srcSoldiers.rolePro.getBulletSpeed());
        _soldier.rolePro.setiBulletModelWidth(srcSoldiers.rolePro.getiBulletModelWidth());
        _soldier.rolePro.setiBulletModelHeight(srcSoldiers.rolePro.getiBulletModelHeight());
        // attackFrame lives on the Soldiers object itself, not on rolePro.
        _soldier.setAttackFrame(srcSoldiers.getAttackFrame());
        _soldier.rolePro.setModelHeight(srcSoldiers.rolePro.getModelHeight());

        // Runs last and passes the source's pngID and anuID, which the lines above have already
        // copied to the clone.
        _soldier.cloneSoldResource(srcSoldiers, srcSoldiers.rolePro.getPngID(), srcSoldiers.rolePro.getAnuID());

        return _soldier;
    }

    /** 将兵种添加到哈希表 */
    public void addSoldierDictionary(Soldiers soldier){
        // The map is created on the first add, so the getters return null before this.
        if(soldierDictionary == null){
            soldierDictionary = new HashMap<Integer, Soldiers>();
        }
        Integer key = new Integer(soldier.rolePro.getType());
        // A template with a type already present replaces the old one; a null soldier throws
        // NullPointerException when rolePro is read.
        soldierDictionary.put(key, soldier);
    }

    /** 将哈希表中某一类型的兵种数据删除 */
    public void deleteSoldierDictionary(byte soldiersType){
        if(soldierDictionary != null){
            Integer key = new Integer(soldiersType);
            // Deleting a type that is absent, or deleting before any add, does nothing.
            if(soldierDictionary.containsKey(key)){
                soldierDictionary.remove(key);
            }
        }
    }

    /** 返回有几种兵的数量 */
    public int getSoldierTypeCount(){
        // Gives 0 both before the map exists and after every type has been deleted.
        return (soldierDictionary == null) ? 0 : soldierDictionary.size();
    }

    /** 返回兵种集合模版HashMap */
    public HashMap<Integer, Soldiers> getSoldierDictionaryData(){
        // Returns the live map, or null, so callers that change it also change every lookup.
        return soldierDictionary;
    }

    /** 从网络获取所有的兵种信息 */
    public void updateNetAllSoldiersDictionary(){
        //创建一个网络数据通信
        NetSoldier.getInstance().sendReplyPacket_soldier_soldier_info_list((byte) 0);
    }

    /** 返回可用部队数据集合 */
    public HashMap<Integer, Integer> getForceSoldiersList(){
        // Live map or null; a caller must check for null before the first add.
        return usableForceSoldiers;
    }

    /** 清空所有可用部队数据集合 */
    public void clearForceSoldiers(){
        // Empties the map but keeps the object, so a reference got earlier through
        // getForceSoldiersList sees the empty state.
        if(usableForceSoldiers != null){
            usableForceSoldiers.clear();
        }
    }

    /** 更新所有可用部队 */
    public void updateNetUsableForceSoldiers(){
        //创建一个网络数据通信
        NetSoldier.getInstance().sendReplyPacket_soldier_inquire_all_soldiers((byte) 0);
    }

    /** 增加可用部队类型与数量 */
    public void addForceSoldiersTypeCount(byte soldiersType, int soldierCount){
        // A count of zero or below is dropped, so it never overwrites an existing entry: with 5
        // stored, adding 0 leaves 5.
        if(soldierCount <= 0){
            return;
        }
        if(usableForceSoldiers == null){
            // Created with initial capacity 1 and load factor 1f.
            usableForceSoldiers = new HashMap<Integer, Integer>(1, 1f);
        }
        Integer key = new Integer(soldiersType);
        Integer value = new Integer(soldierCount);
        // Replaces rather than adds: with 5 stored, adding 3 leaves 3.
        usableForceSoldiers.put(key, value);
    }

    /** 增加可用部队数量 */
    public void plusForceSoldiers(byte soldiersType, byte plusSoldierCount){
        // Creates the map if needed, so plus works even before any add call.
        if(usableForceSoldiers == null){
            usableForceSoldiers = new HashMap<Integer, Integer>(1, 1f);
        }
        Integer key = new Integer(soldiersType);
        Integer value;
        Integer plusValue = new Integer(plusSoldierCount);
        // Adds to the stored count: 5 plus 3 gives 8. A negative byte lowers the count, and the
        // result is not clamped.
        if(usableForceSoldiers.containsKey(key)){
            int num = usableForceSoldiers.get(key).intValue();
            value = new Integer(num + plusSoldierCount);
            usableForceSoldiers.put(key, value);
        }else{
            // A type not yet stored starts at the given value, including zero or a negative value.
            usableForceSoldiers.put(key, plusValue);
        }

    }

    /** 减少可用部队数量 */
    public void cutForceSoldiers(byte soldiersType, byte cutSoldierCount){
        // With no map or no entry for the type, the cut does nothing and no entry is created.
        if(usableForceSoldiers != null){
            Integer key = new Integer(soldiersType);
            Integer value;
            Integer cutValue = new Integer(cutSoldierCount);
            if(usableForceSoldiers.containsKey(key)){
                int num = usableForceSoldiers.get(key).intValue();
                // The count floors at 0: 5 cut by 2 gives 3, and 5 cut by 7 gives 0.
                if(num >= cutSoldierCount){
                    value = new Integer(num - cutSoldierCount);
                }else{
                    value = new Integer(0);
                }
                // The entry stays with its new value instead of being removed, so the type remains
                // in the map at 0.
                usableForceSoldiers.put(key, value);
            }
        }
    }

    /** 获取可用部队 每种兵种的数量 */
    public int getForceSoldiersCountByType(byte soldiersType){
        // No map, no entry and a stored zero all read as 0.
        if(usableForceSoldiers == null){
            return 0;
        }
        Integer key = new Integer(soldiersType);
        return usableForceSoldiers.containsKey(key) ? usableForceSoldiers.get(key).intValue() : 0;
    }

    /** 返回所有部队数据集合 */
    public HashMap<Integer, Integer> getAllForceSoldiersList(){
        // Live map or null, the same as getForceSoldiersList but for the other map.
        return allForceSoldiers;
    }

    /** 清空所有部队数据集合 */
    public void clearAllForceSoldiers(){
        // Empties allForceSoldiers but keeps the object; usableForceSoldiers is not touched.
        if(allForceSoldiers != null){
            allForceSoldiers.clear();
        }
    }

    /** 更新所有部队 */
    public void updateNetAllForceSoldiers(){
        // 创建一个网络数据通信
        NetSoldier.getInstance().sendReplyPacket_soldier_all_soldiers_list((byte) 0);
    }

    /** 增加所有部队类型与数量 */
    public void addAllForceSoldiersTypeCount(byte soldiersType, int soldierCount){
        // Same rule as addForceSoldiersTypeCount: counts of zero or below are ignored, and a
        // positive count replaces the stored one.
        if(soldierCount <= 0){
            return;
        }
        if(allForceSoldiers == null){
            // Created on the first write, with capacity 1 and load factor 1f.
            allForceSoldiers = new HashMap<Integer, Integer>(1, 1f);
        }
        Integer key = new Integer(soldiersType);
        Integer value = new Integer(soldierCount);
        allForceSoldiers.put(key, value);
    }

    /** 增加所有部队数量 */
    public void plusAllForceSoldiers(byte soldiersType, byte plusSoldierCount){
        // Creates the map when needed; stored 4 plus 2 gives 6, and an absent type stores the byte
        // as given.
        if(allForceSoldiers == null){
            allForceSoldiers = new HashMap<Integer, Integer>(1, 1f);
        }
        Integer key = new Integer(soldiersType);
        Integer value;
        Integer plusValue = new Integer(plusSoldierCount);
        // A negative byte lowers the count, with no clamp at 0.
        if(allForceSoldiers.containsKey(key)){
            int num = allForceSoldiers.get(key).intValue();
            value = new Integer(num + plusSoldierCount);
            allForceSoldiers.put(key, value);
        }else{
            allForceSoldiers.put(key, plusValue);
        }
    }

    /** 减少所有部队数量 */
    public void cutAllForceSoldiers(byte soldiersType, byte cutSoldierCount){
        // A no-op when the map or the entry is absent.
        if(allForceSoldiers != null){
            Integer key = new Integer(soldiersType);
            Integer value;
            Integer cutValue = new Integer(cutSoldierCount);
            if(allForceSoldiers.containsKey(key)){
                int num = allForceSoldiers.get(key).intValue();
                // The count floors at 0: 3 cut by 5 stores 0, and the entry is kept.
                if(num >= cutSoldierCount){
                    value = new Integer(num - cutSoldierCount);
                }else{
                    value = new Integer(0);
                }
                allForceSoldiers.put(key, value);
            }
        }
    }

    /** 获取所有部队 每种兵种的数量 */
    public int getAllForceSoldiersCountByType(byte soldiersType){
        // Returns 0 for a missing map or entry, so callers cannot tell these apart from a stored
        // zero.
        if(allForceSoldiers == null){
            return 0;
        }
        Integer key = new Integer(soldiersType);
        return allForceSoldiers.containsKey(key) ? allForceSoldiers.get(key).intValue() : 0;
    }

}
