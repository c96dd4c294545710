/*
 * Stores one skill held in the bag, together with a list of SkillConfig entries kept unique by
 * skill ID. Every field is plain storage except that list, which setSkillInformation creates on
 * its first call.
 */
package com.uc.game.object;

import java.util.ArrayList;

/**
 * <p>背包内技能对象</p>
 */
public class PackageSkill {

	private int id;       //技能的唯一id
	private int skillId;    //技能的ID
	private byte canUse;    //是否可以使用,1 可以使用 其它 不可以
	private int bagIndex;   //技能在背包中的索引
	private byte valid; //1 有效 其它 无效
	private ArrayList<SkillConfig> skillInformation;
	private byte isEquip; //是否装备
	//============================================================
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSkillId() {
		return skillId;
	}
	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}
	public byte getCanUse() {
		return canUse;
	}
	public void setCanUse(byte canUse) {
		this.canUse = canUse;
	}
	public int getBagIndex() {
		return bagIndex;
	}
	public void setBagIndex(int bagIndex) {
		this.bagIndex = bagIndex;
	}
	
	public byte getValid() {
		return valid;
	}
	public void setValid(byte valid) {
		this.valid = valid;
	}
	
	public ArrayList<SkillConfig> getSkillInformation() {
		return skillInformation;
	}
	public void setSkillInformation(SkillConfig skill) {
		// The list is created even when skill is null, so after any call getSkillInformation
		// returns a list rather than null.
		if(skillInformation==null){skillInformation=new ArrayList<SkillConfig>();}
		if(skill!=null){
				if(skillInformation.isEmpty()){
					skillInformation.add(skill);
				}else{
					// 已有相同技能ID则替换，否则追加
					boolean replaced = false;
					// For example, with configs for skill IDs 5 and 8, a new config for 8 replaces
					// index 1 and keeps size 2, while one for 9 is appended and makes size 3.
					for(int i = 0;i<skillInformation.size();i++){
						SkillConfig _temp = skillInformation.get(i);
						if(_temp.getSkillId() == skill.getSkillId()){
							skillInformation.set(i, skill);
							replaced = true;
							break;
						}
					}
					if(!replaced){
						skillInformation.add(skill);
					}
				}
		}
	}
	public byte getEquip() {
		return isEquip;
	}
	public void setEquip(byte isEquip) {
		this.isEquip = isEquip;
	}
}
