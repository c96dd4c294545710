/*
 * Carries one city-attack battle report as a mutable bean: an id, a battle type and result byte, a
 * wall-width code, then two mirrored sets of fields for the "from" user and the "target" user,
 * each with identity, level, city hp and defence, and wall image and animation ids. The from side
 * adds plunder amounts and a defence matrix list. The target side adds a soldier matrix list and a
 * Hero list, with exp, wood and silver kept as separate reward values. There is no explicit
 * constructor, so every field starts at 0 or null, and each accessor only reads or writes its
 * field without checks or copies.
 */
package com.uc.game.object;

import com.uc.game.object.role.Hero;

import java.util.List;

public class AttackCityResult
{
    private int id;                          // 战报id
    
    /**
     * Any byte value is accepted; this class attaches no meaning to the type codes.
     */
    private byte type;                       // 战斗类型
    private byte result;                     // 战斗结果(0:成功, 1:失败)
    /**
     * The default 0 matches neither code, so a report whose setter was never called carries
     * neither value.
     */
    private int wallWidth;                   // 是否宽墙(100:宽墙, 101:不是宽墙)
    
    private int fromUserId;                  // 来源用户ID
    private String fromUserName;             // 来源用户名称
    private int fromUserIcon;                // 来源用户形象ID
    private int fromUserLevel;               // 来源用户等级
    private int fromCityHp;                  // 来源城池血
    private int fromCityDef;                 // 来源城池防御
    private int fromWallPngId;               // 来源城墙图片ID
    private int fromWallAnuId;               // 来源城墙动画ID
    
    /**
     * The plunder amounts are stored apart from wood and sliver below; nothing in this class
     * derives one from the other.
     */
    private int robWood;                     // 来源用户掠夺木材
    private int robSliver;                   // 来源用户掠夺银币
    /**
     * The explicit null equals the field default; getDefendFormationMatrix returns null until a
     * list is set.
     */
    private List<MatrixFormation> defendFormationMatrix = null;  // 来源用户防御矩阵数据
    
    private int exp;							// 经验
    private int wood;							// 木材
    private int sliver;                          // 银子
    
    private int targetUserId;                // 对方用户ID
    private String targetUserName;           // 对方用户名称
    private int targetUserIcon;              // 对方用户形象ID
    private int targetUserLevel;             // 对方用户等级
    private int targetCityHp;                // 对方城池血
    private int targetCityDef;               // 对方城池防御
    private int targetWallPngId;             // 对方城墙图片ID
    private int targetWallAnuId;             // 对方城墙动画ID
    /**
     * The soldier matrix list and the hero list are set independently, so their sizes need not
     * match.
     */
    private List<MatrixFormation> targetSoliderList = null;  // 对方防守矩阵数据
    private List<Hero> targetHeroList = null;
    
    public int getId()
    {
        return id;
    }

    /**
     * No uniqueness check is made on the id.
     */
    public void setId(int id)
    {
        this.id = id;
    }

    public byte getType()
    {
        return type;
    }

    public void setType(byte type)
    {
        this.type = type;
    }

    public byte getResult()
    {
        return result;
    }

    /**
     * No range check: values other than 0 and 1 are stored as given.
     */
    public void setResult(byte result)
    {
        this.result = result;
    }

    public int getWallWidth()
    {
        return wallWidth;
    }

    /**
     * Accepts any int, not only 100 or 101.
     */
    public void setWallWidth(int wallWidth)
    {
        this.wallWidth = wallWidth;
    }
    
    public int getFromUserId()
    {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId)
    {
        this.fromUserId = fromUserId;
    }

    /**
     * May return null, since the name field has no initial value.
     */
    public String getFromUserName()
    {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName)
    {
        this.fromUserName = fromUserName;
    }

    public int getFromUserIcon()
    {
        return fromUserIcon;
    }

    public void setFromUserIcon(int fromUserIcon)
    {
        this.fromUserIcon = fromUserIcon;
    }
    
    public int getFromUserLevel()
    {
        return fromUserLevel;
    }

    public void setFromUserLevel(int fromUserLevel)
    {
        this.fromUserLevel = fromUserLevel;
    }

    public int getFromCityHp()
    {
        return fromCityHp;
    }

    public void setFromCityHp(int fromCityHp)
    {
        this.fromCityHp = fromCityHp;
    }

    public int getFromCityDef()
    {
        return fromCityDef;
    }

    public void setFromCityDef(int fromCityDef)
    {
        this.fromCityDef = fromCityDef;
    }

    public int getFromWallPngId()
    {
        return fromWallPngId;
    }

    public void setFromWallPngId(int fromWallPngId)
    {
        this.fromWallPngId = fromWallPngId;
    }

    public int getFromWallAnuId()
    {
        return fromWallAnuId;
    }

    public void setFromWallAnuId(int fromWallAnuId)
    {
        this.fromWallAnuId = fromWallAnuId;
    }

    public int getRobWood()
    {
        return robWood;
    }

    public void setRobWood(int robWood)
    {
        this.robWood = robWood;
    }

    public int getRobSliver()
    {
        return robSliver;
    }

    public void setRobSliver(int robSliver)
    {
        this.robSliver = robSliver;
    }

    public List<MatrixFormation> getDefendFormationMatrix()
    {
        return defendFormationMatrix;
    }

    /**
     * Keeps the caller's list object, so later edits to it change what the getter returns.
     */
    public void setDefendFormationMatrix(List<MatrixFormation> defendFormationMatrix)
    {
        this.defendFormationMatrix = defendFormationMatrix;
    }
    
    

    /**
     * These reward values are independent of the result byte; a failed result can still carry
     * nonzero amounts.
     */
    public int getExp()
    {
        return exp;
    }

    public void setExp(int exp)
    {
        this.exp = exp;
    }

    public int getWood()
    {
        return wood;
    }

    public void setWood(int wood)
    {
        this.wood = wood;
    }

    public int getSliver()
    {
        return sliver;
    }

    public void setSliver(int sliver)
    {
        this.sliver = sliver;
    }

    public int getTargetUserId()
    {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId)
    {
        this.targetUserId = targetUserId;
    }

    /**
     * May return null until setTargetUserName is called.
     */
    public String getTargetUserName()
    {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName)
    {
        this.targetUserName = targetUserName;
    }

    public int getTargetUserIcon()
    {
        return targetUserIcon;
    }

    public void setTargetUserIcon(int targetUserIcon)
    {
        this.targetUserIcon = targetUserIcon;
    }

    public int getTargetUserLevel()
    {
        return targetUserLevel;
    }

    public void setTargetUserLevel(int targetUserLevel)
    {
        this.targetUserLevel = targetUserLevel;
    }

    public int getTargetCityHp()
    {
        return targetCityHp;
    }

    /**
     * No lower bound: negative hp values are stored as given.
     */
    public void setTargetCityHp(int targetCityHp)
    {
        this.targetCityHp = targetCityHp;
    }

    public int getTargetCityDef()
    {
        return targetCityDef;
    }

    public void setTargetCityDef(int targetCityDef)
    {
        this.targetCityDef = targetCityDef;
    }

    public int getTargetWallPngId()
    {
        return targetWallPngId;
    }

    public void setTargetWallPngId(int targetWallPngId)
    {
        this.targetWallPngId = targetWallPngId;
    }

    public int getTargetWallAnuId()
    {
        return targetWallAnuId;
    }

    public void setTargetWallAnuId(int targetWallAnuId)
    {
        this.targetWallAnuId = targetWallAnuId;
    }

    /**
     * Returns the stored list, or null if setTargetSoliderList was never called.
     */
    public List<MatrixFormation> getTargetSoliderList()
    {
        return targetSoliderList;
    }

    public void setTargetSoliderList(List<MatrixFormation> targetSoliderList)
    {
        this.targetSoliderList = targetSoliderList;
    }

    public List<Hero> getTargetHeroList()
    {
        return targetHeroList;
    }

    /**
     * Same reference handling as the list setters above: the Hero list is stored, not copied.
     */
    public void setTargetHeroList(List<Hero> targetHeroList)
    {
        this.targetHeroList = targetHeroList;
    }
}
