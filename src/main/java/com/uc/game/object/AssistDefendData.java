/*
 * Holds one assist-defend request as mutable fields: the role being joined, the target role, a
 * state byte, a list of MatrixFormation defence entries, and paging-related bytes with a level. An
 * instance is either built fully by the nine-argument constructor or created empty and filled
 * through setters. Only the constructor normalizes the joined role's icon, turning -1 into 0. The
 * state byte is reachable through two getter and setter pairs that share one field. The formation
 * list is kept by reference, not copied.
 */
package com.uc.game.object;

import java.util.List;

public class AssistDefendData
{
    private int idAssistDefend;           // 同盟请求ID(如:1 2 3.... 用来传递给服务器)
    private int idAssistDefendRole;       // 被投靠的玩家ID
    private String strAssistDefendName;   // 被投靠的玩家名称
    private int idAssistDefendIcon;       // 被投靠的玩家形象
    private int idTargetAssistDefendRole; // 投靠目标玩家ID (单机时候暂不使用)
    private String strTargetAssistDefendName;// 投靠目标玩家名称(单机时候暂不使用)
    private int idTargetAssistDefendIcon; // 投靠目标形象 (单机时候暂不使用)
    private byte btAssistDefendState;     // 同盟投靠状态(0:未处理 1:被处理)
    private List<MatrixFormation> listDefendFormationMatrix; // 同盟投靠防御矩阵数据
    
    
    /**
     * These four fields are not set by either constructor, so they stay 0 until their setters run;
     * the three bytes hold only -128 to 127.
     */
    private byte formationCount; //分页可能用到
    private byte flag;
    private byte index;
    private int assistDefendLevel;
    
    public AssistDefendData(int idAssistDefend,
                            int idAssistDefendRole,
                            String strAssistDefendName,
                            int idAssistDefendIcon,
                            int idTargetAssistDefendRole,
                            String strTargetAssistDefendName,
                            int idTargetAssistDefendIcon,
                            byte btAssistDefendState,
                            List<MatrixFormation> listDefendFormationMatrix)
    {
        this.idAssistDefend = idAssistDefend;
        this.idAssistDefendRole = idAssistDefendRole;
        this.strAssistDefendName = strAssistDefendName;
        // An icon id of -1 is stored as 0; for example -1 gives getAssistDefendIcon() 0 while 7
        // stays 7. The target icon two lines below gets no such mapping.
        this.idAssistDefendIcon = (idAssistDefendIcon == -1) ? 0 : idAssistDefendIcon;
        this.idTargetAssistDefendRole = idTargetAssistDefendRole;
        this.strTargetAssistDefendName = strTargetAssistDefendName;
        this.idTargetAssistDefendIcon = idTargetAssistDefendIcon;
        this.btAssistDefendState = btAssistDefendState;
        // The caller's list object itself is kept, so later changes to it show through
        // getListDefendFormationMatrix.
        this.listDefendFormationMatrix = listDefendFormationMatrix;
    }
    
    /**
     * Leaves every int and byte at 0, and both names and the list null, until setters are called.
     */
    public AssistDefendData()
    {
        
    }
    
    public void setAssistDefendId(int iAssistDefendId)
    {
        this.idAssistDefend = iAssistDefendId;
    }
    
    public int getIdAssistDefend()
    {
        return this.idAssistDefend;
    }
    
    public void setAssistDefendRoleId(int idAssistDefendRole)
    {
        this.idAssistDefendRole = idAssistDefendRole;
    }
    
    public int getIdAssistDefendRole()
    {
        return this.idAssistDefendRole;
    }
    
    public void setAssistDefendName(String strName)
    {
        this.strAssistDefendName = strName;
    }

    public String getAssistDefendName()
    {
        return this.strAssistDefendName;
    }
    
    /**
     * Stores the value as given, so -1 stays -1 here, unlike in the constructor.
     */
    public void setAssistDefendIcon(int idAssistDefendIcon)
    {
        this.idAssistDefendIcon = idAssistDefendIcon;
    }
    
    public int getAssistDefendIcon()
    {
        return this.idAssistDefendIcon;
    }
    
    /**
     * Writes the field read by getIdTargetAssistDefendRole.
     */
    public void setTargetAssistDefendId(int idTargetAssistDefendRole)
    {
        this.idTargetAssistDefendRole = idTargetAssistDefendRole;
    }
    
    public int getIdTargetAssistDefendRole()
    {
        return this.idTargetAssistDefendRole;
    }
    
    public void setTargetAssistDefendName(String strName)
    {
        this.strTargetAssistDefendName = strName;
    }
    
    public String getTargetAssistDefendName()
    {
        return this.strTargetAssistDefendName;
    }
    
    public void setTargetAssistDefendIcon(int idTargetAssistDefendIcon)
    {
        this.idTargetAssistDefendIcon = idTargetAssistDefendIcon;
    }
    
    public int getTargetAssistDefendIcon()
    {
        return this.idTargetAssistDefendIcon;
    }
    
    /**
     * This pair and getBtAssistDefendState/setBtAssistDefendState read and write the same field,
     * so either pair sees the other's change.
     */
    public void setAssistDefendState(byte btAssistDefendState)
    {
        this.btAssistDefendState = btAssistDefendState;
    }
    
    public byte getAssistDefendState()
    {
        return this.btAssistDefendState;
    }
    
    /**
     * Returns the stored reference, which is null for an instance made by the no-argument
     * constructor until a list is set.
     */
    public List<MatrixFormation> getListDefendFormationMatrix()
    {
        return this.listDefendFormationMatrix;
    }
    
    public void setListDefendFormationMatrix(List<MatrixFormation> listDefendFormationMatrix)
    {
        this.listDefendFormationMatrix = listDefendFormationMatrix;
    }

    public byte getBtAssistDefendState()
    {
        return btAssistDefendState;
    }

    public void setBtAssistDefendState(byte btAssistDefendState)
    {
        this.btAssistDefendState = btAssistDefendState;
    }

    public byte getFormationCount()
    {
        return formationCount;
    }

    public void setFormationCount(byte formationCount)
    {
        this.formationCount = formationCount;
    }

    public byte getFlag()
    {
        return flag;
    }

    public void setFlag(byte flag)
    {
        this.flag = flag;
    }

    public byte getIndex()
    {
        return index;
    }

    public void setIndex(byte index)
    {
        this.index = index;
    }

    public int getAssistDefendLevel()
    {
        return assistDefendLevel;
    }

    public void setAssistDefendLevel(int assistDefendLevel)
    {
        this.assistDefendLevel = assistDefendLevel;
    }
    
}
