/*
 * Keeps the game's client-side collections (buildings, goods, bag items, heroes, skills, tasks,
 * friends, mail, shop items, fight reports and assist/defend formations) as fields on the Param
 * singleton, and offers add, lookup, update and delete helpers over them. It is reached through
 * one lazily created instance and holds no state of its own beyond that instance. Most add methods
 * create their target collection on first use, so callers need not set up the Param fields first.
 * Buildings are kept both in a map and in a draw list that adjustRoleOrder can sort by tile row.
 * Bag items flagged as equipped are also placed in a second table under an index shifted down by
 * 100.
 */
package com.uc.constant;

import android.graphics.Bitmap;

import com.uc.ResourcesPool;
import com.uc.game.net.NetHero.UST_RECRUITLIST_HERO_RECRUITNEEDDICT;
import com.uc.game.object.AssistDefendData;
import com.uc.game.object.AttackCityResult;
import com.uc.game.object.DungeonObj;
import com.uc.game.object.EmailObj;
import com.uc.game.object.FightReport;
import com.uc.game.object.MatrixFormation;
import com.uc.game.object.PackageObject;
import com.uc.game.object.PackageSkill;
import com.uc.game.object.SkillConfig;
import com.uc.game.object.SocialObj;
import com.uc.game.object.Task;
import com.uc.game.object.role.Building;
import com.uc.game.object.role.Hero;
import com.uc.game.object.role.SuperRole;
import com.uc.game.tool.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

public class ResourceQueueManager {

	/**
	 * The single shared instance, created on the first getInstance call and never replaced
	 * afterwards.
	 */
	private static ResourceQueueManager resourceManager;

	/**
	 * Creates the instance on first use and returns that same object on every later call.
	 */
	public static ResourceQueueManager getInstance() {
		if (resourceManager == null)
			resourceManager = new ResourceQueueManager();
		return resourceManager;
	}

	//***************************************************************************
	// building
	//***************************************************************************
	public void addBuilding(Building _orBuild) {
		// Registers the building under its use ID and also appends it to the draw list; a null
		// argument is only logged. Adding a building whose ID is already present replaces the map
		// entry but appends a second draw-list entry.
		if (_orBuild == null) {
			DebugLog.INFO.println("addBuilding == null");
		} else {
			if (Param.getInstance().hsRoleBuilding == null)
				Param.getInstance().hsRoleBuilding = new HashMap<Integer, Building>();
			Param.getInstance().hsRoleBuilding.put((Integer) new Integer(_orBuild.rolePro.getUseID()), _orBuild);
			addMemberQueue(_orBuild);
		}
	}

	/**
	 * Removes the building from both the map and the draw list, touching the draw list only when
	 * the map held the ID. hsRoleBuilding is read without a null check, so an earlier addBuilding
	 * must have created it.
	 */
	public void delBuilding(int buildID) {
		if (Param.getInstance().hsRoleBuilding.containsKey(new Integer(buildID))) {
			Param.getInstance().hsRoleBuilding.remove(new Integer(buildID));
			delMenmberQueus(buildID);
		}
	}

	/**
	 * Null-safe overload that removes by the building's use ID.
	 */
	public void delBuilding(Building _orBulid) {
		if (_orBulid != null) {
			delBuilding(_orBulid.rolePro.getUseID());
		}
	}

	//***************************************************************************
	// 道具package
	//***************************************************************************
	public PackageObject getEquipById(int itemId) {
		// Returns null when the goods table is missing or has no entry for the item ID.
		PackageObject _po = null;
		if (Param.getInstance().hsGoodsTable != null && Param.getInstance().hsGoodsTable.containsKey(itemId)) {
			_po = Param.getInstance().hsGoodsTable.get(itemId);
		}
		return _po;
	}

	//***************************************************************************
	// 技能skill
	//***************************************************************************
	public SkillConfig getSkillById(int skillId) {
		// Returns null for a missing table or unknown ID; unlike getSkillConfig, it never creates
		// the skill map.
		SkillConfig _po = null;
		if (Param.getInstance().skillConfigs != null && Param.getInstance().skillConfigs.containsKey(skillId)) {
			_po = Param.getInstance().skillConfigs.get(skillId);
		}
		return _po;
	}

	/**
	 * Goods are keyed by item ID, so a later object with the same ID replaces the earlier one;
	 * null is ignored.
	 */
	public void addGoodSElement(PackageObject packageObject) {
		if (packageObject != null) {
			if (Param.getInstance().hsGoodsTable == null)
				Param.getInstance().hsGoodsTable = new HashMap<Integer, PackageObject>();
			Param.getInstance().hsGoodsTable.put((Integer) new Integer(packageObject.getItemid()), packageObject);
		}

	}

	/**
	 * Like delBuilding(int), this reads hsGoodsTable without a null check, so the table must
	 * already exist.
	 */
	public void delGoodSElement(int packageID) {
		if (Param.getInstance().hsGoodsTable.containsKey(new Integer(packageID))) {
			Param.getInstance().hsGoodsTable.remove(new Integer(packageID));
		}
	}

	public void delGoodSElement(PackageObject _package) {
		if (_package != null) {
			delGoodSElement(_package.getItemid());
		}
	}

	/**
	 * Stores the bag item under its current index, then mirrors its equipped flag: 1 adds it to
	 * the equipped table, any other value removes it. Both helpers lower the object's own index by
	 * 100 (the removal one only when the equipped table exists). An item at index 105 therefore
	 * stays keyed 105 here but reports index 5 afterwards, and is keyed 5 in the equipped table.
	 */
	public void addPackageElement(PackageObject packageObject) {
		if (packageObject != null) {
			if (Param.getInstance().hsPackageTable == null)
				Param.getInstance().hsPackageTable = new HashMap<Integer, PackageObject>();
			Param.getInstance().hsPackageTable.put((Integer) new Integer(packageObject.getIndex()), packageObject);

			if (packageObject.getIsEuuip() == 1) {
				addEuipUPElement(packageObject);

			} else {
				deleteEuipUPElement(packageObject);
			}

		}
	}

	/**
	 * Lowers the passed object's index by 100 before using it as the key, changing the caller's
	 * object. Calling this twice on the same object shifts it twice (105, then 5, then -95).
	 */
	public void addEuipUPElement(PackageObject packageObject) {
		if (packageObject != null) {
			if (Param.getInstance().hsEuipUPTable == null) {
				Param.getInstance().hsEuipUPTable = new HashMap<Integer, PackageObject>();
			}
			packageObject.setIndex(packageObject.getIndex() - 100);

			Param.getInstance().hsEuipUPTable.put((Integer) new Integer(packageObject.getIndex()), packageObject);
		}
	}

	/**
	 * Applies the same shift by 100 and then removes that key. The shift happens even when no
	 * entry exists. Nothing changes at all when the equipped table is null.
	 */
	public void deleteEuipUPElement(PackageObject packageObject) {
		if (packageObject != null && Param.getInstance().hsEuipUPTable != null) {

			packageObject.setIndex(packageObject.getIndex() - 100);

			if (Param.getInstance().hsEuipUPTable.containsKey(new Integer(packageObject.getIndex()))) {
				Param.getInstance().hsEuipUPTable.remove(new Integer(packageObject.getIndex()));
			}
		}
	}

	/**
	 * Loads the "prop" icon for this ID into the bitmap cache only once. A failed load (null) is
	 * not cached, so a later call tries again.
	 */
	public void addObjectBitmap(int iconID) {

		if (Param.getInstance().hashmapBitmap == null) {
			Param.getInstance().hashmapBitmap = new HashMap<Integer, Bitmap>();
		}

		if (!Param.getInstance().hashmapBitmap.containsKey(new Integer(iconID))) {
			Bitmap _ob = ResourcesPool.CreatBitmap(0, iconID + "", "prop");
			if (_ob != null) {
				Param.getInstance().hashmapBitmap.put(new Integer(iconID), _ob);
			}
		}
	}

	/**
	 * Checks the cache first, otherwise loads from resources without caching the result. If that
	 * load returns null it loads icon "0" instead, and returns null only if that load also returns
	 * null.
	 */
	public Bitmap getObjectBitmap(int iconID) {
		Bitmap bitmapIcon = null;
		if (Param.getInstance().hashmapBitmap != null && Param.getInstance().hashmapBitmap.containsKey(new Integer(iconID))) {
			bitmapIcon = Param.getInstance().hashmapBitmap.get(new Integer(iconID));
		}
		if (bitmapIcon == null) {
			if ((bitmapIcon = ResourcesPool.CreatBitmap(0, iconID + "", "prop")) == null) {
				bitmapIcon = ResourcesPool.CreatBitmap(0, "0", "prop");
			}
		}
		return bitmapIcon;
	}

	/**
	 * Discards the icon cache by setting the field to null. Until addObjectBitmap builds a new
	 * map, getObjectBitmap loads every icon from resources.
	 */
	public void cleanIconRes() {
		if (Param.getInstance().hashmapBitmap != null && !Param.getInstance().hashmapBitmap.isEmpty()) {
			Map<Integer, Bitmap> map = Param.getInstance().hashmapBitmap;
			Iterator<Entry<Integer, Bitmap>> iter = map.entrySet().iterator();
			int iconID = 0;

			while (iter.hasNext()) {

				Entry<Integer, Bitmap> entry = iter.next();
				iconID = (Integer) entry.getKey();

			}

		}
		Param.getInstance().hashmapBitmap = null;
	}

	//***************************************************************************
	// hero
	//***************************************************************************
	public void addHero(Hero _orhero) {
		// Heroes are keyed by use ID and a null argument is only logged. Unlike buildings, heroes
		// are not added to the draw list.
		if (_orhero == null) {
			DebugLog.INFO.println("addHero == null");
		} else {
			if (Param.getInstance().hsRoleHero == null)
				Param.getInstance().hsRoleHero = new HashMap<Integer, Hero>();
			Param.getInstance().hsRoleHero.put((Integer) new Integer(_orhero.rolePro.getUseID()), _orhero);
		}
	}

	/**
	 * Picks the recruit-cost entry for the next recruitment, the one whose recruitTimes equals the
	 * number of heroes held plus one. With 3 heroes it returns the entry whose recruitTimes is 4.
	 * It returns null when the list is missing or nothing matches, and the first match in list
	 * order wins.
	 */
	public UST_RECRUITLIST_HERO_RECRUITNEEDDICT getHeroNeedResByTimes() {
		if (Param.getInstance().heroRecruitResList != null) {

			int size = Param.getInstance().hsRoleHero == null ? 0 : Param.getInstance().hsRoleHero.size();
			UST_RECRUITLIST_HERO_RECRUITNEEDDICT bean;
			for (int i = 0, s = Param.getInstance().heroRecruitResList.size(); i < s; i++) {
				bean = Param.getInstance().heroRecruitResList.get(i);
				if (bean.recruitTimes == size + 1) {
					return bean;
				}
			}
		}
		return null;
	}

	/**
	 * Linear scan for the first hero of the given type. HashMap iteration order is unspecified, so
	 * when several heroes share a type, which one is returned is not fixed.
	 */
	public Hero getHeroByType(int heroType) {
		Hero _hero = null;
		if (Param.getInstance().hsRoleHero != null && !Param.getInstance().hsRoleHero.isEmpty()) {
			Hero hero;
			Iterator<Entry<Integer, Hero>> iter = Param.getInstance().hsRoleHero.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<Integer, Hero> entry = iter.next();
				hero = (Hero) entry.getValue();
				if (hero.rolePro.getType() == heroType) {
					_hero = hero;
					break;
				}
			}
		}
		return _hero;
	}

	/**
	 * 通过英雄ID得到英雄
	 * 
	 * @param heroId
	 * @return
	 */
	public Hero getShowHeroByID(int heroId) {
		// Scans the values for a matching use ID. For heroes added through addHero, the key is
		// that same ID, so getHero gives the same answer by direct lookup.
		Hero _hero = null;
		if (Param.getInstance().hsRoleHero != null && !Param.getInstance().hsRoleHero.isEmpty()) {
			Hero hero;
			Iterator<Entry<Integer, Hero>> iter = Param.getInstance().hsRoleHero.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<Integer, Hero> entry = iter.next();
				hero = (Hero) entry.getValue();
				if (hero.rolePro.getUseID() == heroId) {
					_hero = hero;
					break;
				}
			}
		}
		return _hero;
	}

	/**
	 * 设置英雄参战
	 * 
	 * @param heroId
	 * @return
	 */
	public boolean setShowHeroIsUse(int heroId, boolean isUse) {
		// Stores the reverse of the boolean: isUse true sets isUsed to 0 and false sets it to 1,
		// and getShowHeroIsUseNum counts the 0 entries. Returns false when no hero has this ID.
		boolean isSuccess = false;
		if (Param.getInstance().hsRoleHero != null && !Param.getInstance().hsRoleHero.isEmpty()) {
			Hero hero;
			Iterator<Entry<Integer, Hero>> iter = Param.getInstance().hsRoleHero.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<Integer, Hero> entry = iter.next();
				hero = (Hero) entry.getValue();
				if (hero.rolePro.getUseID() == heroId) {
					if (isUse) {
						hero.rolePro.setIsUsed(0);
					} else {
						hero.rolePro.setIsUsed(1);
					}
					isSuccess = true;
					break;
				}
			}

		}
		return isSuccess;
	}

	/**
	 * 得到参与战斗的英雄数目
	 * 
	 * @return
	 */
	public int getShowHeroIsUseNum() {
		// Counts heroes whose isUsed is 0; the result is 0 when the map is missing or empty.
		int isUseheroNum = 0;
		Hero hero;
		if (Param.getInstance().hsRoleHero != null && !Param.getInstance().hsRoleHero.isEmpty()) {
			Iterator<Entry<Integer, Hero>> iter = Param.getInstance().hsRoleHero.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<Integer, Hero> entry = iter.next();
				hero = (Hero) entry.getValue();
				if (hero.rolePro.getIsUsed() == 0) {
					isUseheroNum = isUseheroNum + 1;
				}
			}

		}
		return isUseheroNum;
	}

	/**
	 * 得到主将ID
	 * 
	 * @param matrixFormationList
	 * @return
	 */
	public int getMatrixFormationHeroID(List<MatrixFormation> matrixFormationList) {
		// Returns the id of the first formation slot with type 0, or -100 when the list is null,
		// empty or has no such slot. For slots [type 1 id 7, type 0 id 12] the result is 12.
		int heroID = -100;

		int size = 0;
		if (matrixFormationList != null && !matrixFormationList.isEmpty()) {
			size = matrixFormationList.size();
		}
		MatrixFormation matrixFormation;
		for (int i = 0; i < size; i++) {
			matrixFormation = matrixFormationList.get(i);
			if (matrixFormation.type == 0) {
				heroID = matrixFormation.id;
				break;
			}
		}
		return heroID;
	}

	/**
	 * Direct lookup by use ID; returns null when the map or the key is missing.
	 */
	public Hero getHero(int heroID) {
		Hero _hero = null;
		if (Param.getInstance().hsRoleHero != null && Param.getInstance().hsRoleHero.containsKey(new Integer(heroID))) {
			_hero = Param.getInstance().hsRoleHero.get(new Integer(heroID));
		}
		return _hero;
	}

	/**
	 * Returns the live Param map rather than a copy, so the caller's changes affect the stored
	 * heroes. An empty map is reported as null, so callers must check for null.
	 */
	public HashMap<Integer, Hero> getHeroList() {
		HashMap<Integer, Hero> _heroList = null;
		if (Param.getInstance().hsRoleHero != null && Param.getInstance().hsRoleHero.size() > 0) {
			_heroList = Param.getInstance().hsRoleHero;
		}
		return _heroList;
	}

	/**
	 * Null-safe overload that removes by the hero's use ID.
	 */
	public void delHero(Hero _hero) {
		if (_hero != null) {
			delHero(_hero.rolePro.getUseID());
		}
	}

	/**
	 * An unknown ID or a missing map is ignored. Heroes are not in the draw list, so only the map
	 * changes.
	 */
	public void delHero(int heroID) {
		if (Param.getInstance().hsRoleHero != null && Param.getInstance().hsRoleHero.containsKey(new Integer(heroID))) {
			Param.getInstance().hsRoleHero.remove(new Integer(heroID));
		}
	}

	//***************************************************************************
	// 需要实现世界移动的人或者物体的属性
	//***************************************************************************
	private void addMemberQueue(SuperRole role) {
		// Appends to the shared draw list, creating it on first use, with no duplicate check.
		if (Param.getInstance().alRoleDrawList == null)
			Param.getInstance().alRoleDrawList = new ArrayList<SuperRole>();
		if (role != null)
			Param.getInstance().alRoleDrawList.add(role);
	}

	/**
	 * Removes only the first Building in the draw list with this use ID; other SuperRole kinds are
	 * skipped even if their IDs match. The break right after remove stops the index loop from
	 * running on after the list has shifted.
	 */
	private void delMenmberQueus(int roleID) {
		if (Param.getInstance().alRoleDrawList == null || Param.getInstance().alRoleDrawList.isEmpty()) {
			return;
		}
		SuperRole _super;
		for (int i = 0; i < Param.getInstance().alRoleDrawList.size(); i++) {
			_super = (SuperRole) Param.getInstance().alRoleDrawList.get(i);
			if (_super instanceof Building) {
				Building _bulid = (Building) _super;
				if (_bulid.rolePro.getUseID() == roleID) {
					Param.getInstance().alRoleDrawList.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * Null-safe overload that removes by the role's use ID.
	 */
	private void delMenmberQueus(SuperRole role) {
		if (role != null) {
			delMenmberQueus(role.rolePro.getUseID());
		}
	}

	/**
	 * Replaces, in the same slot, the first Building whose use ID matches the role's, so the list
	 * order is kept. Nothing changes if none matches. The replacement can be any SuperRole.
	 */
	public void changeMemberQueus(SuperRole role) {
		if (role == null || Param.getInstance().alRoleDrawList == null || Param.getInstance().alRoleDrawList.isEmpty()) {
			return;
		}
		SuperRole _super;
		for (int j = 0; j < Param.getInstance().alRoleDrawList.size(); j++) {
			_super = (SuperRole) Param.getInstance().alRoleDrawList.get(j);
			if (_super instanceof Building) {
				Building _bulid = (Building) _super;
				if (_bulid.rolePro.getUseID() == role.rolePro.getUseID()) {
					Param.getInstance().alRoleDrawList.set(j, role);
					break;
				}
			}
		}
	}

	/**
	 * In-place selection sort by ascending tileY. The comparison is strict, so among equal rows
	 * the earliest is chosen as minimum, but swaps can still reorder them. For example,
	 * [5a,3,5b,1] becomes [1,3,5b,5a] after one swap at the first pass.
	 */
	public void adjustRoleOrder(ArrayList<SuperRole> alRoleDrawList) {
		if (alRoleDrawList == null || alRoleDrawList.isEmpty()) {
			return;
		}
		int size = alRoleDrawList.size(), iMin;
		SuperRole rMin, roleTemp;
		for (int i = 0; i < size - 1; i++) {
			iMin = i;
			rMin = alRoleDrawList.get(i);
			for (int j = i + 1; j < size; j++) {
				roleTemp = alRoleDrawList.get(j);
				if (rMin.rolePro.gettileY() > roleTemp.rolePro.gettileY()) {
					rMin = roleTemp;
					iMin = j;
				}
			}
			// Swaps only when a smaller row was found further down the list.
			if (i != iMin) {
				roleTemp = alRoleDrawList.get(i);
				alRoleDrawList.set(i, rMin);
				alRoleDrawList.set(iMin, roleTemp);
			}
		}
	}

	/**
	 * Unlike getSkillById, this creates an empty skill map when none exists; an unknown ID still
	 * returns null.
	 */
	public SkillConfig getSkillConfig(int skillId) {
		if (Param.getInstance().skillConfigs == null)
			Param.getInstance().skillConfigs = new HashMap<Integer, SkillConfig>();
		return Param.getInstance().skillConfigs.get(new Integer(skillId));
	}

	/**
	 * Overwrites any config with the same skill ID and always returns 0.
	 */
	public int insertSkillConfig(SkillConfig skillConf) {
		if (Param.getInstance().skillConfigs == null)
			Param.getInstance().skillConfigs = new HashMap<Integer, SkillConfig>();
		Param.getInstance().skillConfigs.put(new Integer(skillConf.getSkillId()), skillConf);
		return 0;
	}

	/**
	 * Keyed by bag index. The put is skipped only when an equal PackageSkill is already stored
	 * under any key, so a different object for an occupied index still replaces the old one.
	 */
	public void addEquipSkill(PackageSkill skillCon) {
		if (Param.getInstance().hsEquipSkill == null) {
			Param.getInstance().hsEquipSkill = new HashMap<Integer, PackageSkill>();
		}
		if (!Param.getInstance().hsEquipSkill.containsValue(skillCon))
			Param.getInstance().hsEquipSkill.put((Integer) skillCon.getBagIndex(), skillCon);
	}

	/**
	 * Stores under the caller's key with no duplicate check, replacing whatever was there.
	 */
	public void addEquipSkillByKey(Integer key, PackageSkill skillCon) {
		if (Param.getInstance().hsEquipSkill == null) {
			Param.getInstance().hsEquipSkill = new HashMap<Integer, PackageSkill>();
		}
		Param.getInstance().hsEquipSkill.put((Integer) key, skillCon);
	}

	public void delEquipSkill(SkillConfig skillCon) {
		delEquipSkill(skillCon.getSkillId());
	}

	/**
	 * Does nothing when the map is missing or has no entry for this index.
	 */
	public void delEquipSkill(int index) {
		if (Param.getInstance().hsEquipSkill != null && Param.getInstance().hsEquipSkill.containsKey(index)) {
			Param.getInstance().hsEquipSkill.remove((Integer) index);
		}
	}

	/**
	 * Same rule as addEquipSkill on the bag-skill map, but returns early for a null skill.
	 */
	public void addPackageSkill(PackageSkill skillCon) {
		if (skillCon == null) {
			return;
		}
		if (Param.getInstance().hsPackageSkill == null) {
			Param.getInstance().hsPackageSkill = new HashMap<Integer, PackageSkill>();
		}
		if (!Param.getInstance().hsPackageSkill.containsValue(skillCon)) {
			Param.getInstance().hsPackageSkill.put(new Integer(skillCon.getBagIndex()), skillCon);
		}
	}

	/**
	 * Removes by the config's bag index.
	 */
	public void delPackageSkill(SkillConfig skillCon) {
		delPackageSkill(skillCon.getBagIndex());
	}

	public void delPackageSkill(int index) {
		if (Param.getInstance().hsPackageSkill != null && Param.getInstance().hsPackageSkill.containsKey(index)) {
			Param.getInstance().hsPackageSkill.remove((Integer) index);
		}
	}

	/**
	 * Appends the task unless one with the same ID is already present, so the first task seen for
	 * an ID is kept and later ones are ignored. Null tasks are skipped.
	 */
	public void addTaskDictionary(Task task) {
		if (Param.getInstance().vTaskDictionary == null) {
			Param.getInstance().vTaskDictionary = new Vector<Task>();
		}
		if (task != null) {
			if (Param.getInstance().vTaskDictionary != null) {
				for (int i = 0; i < Param.getInstance().vTaskDictionary.size(); i++) {
					Task _task = (Task) Param.getInstance().vTaskDictionary.get(i);
					if (_task.getId() == task.getId()) {
						return;
					}
				}
				if (!Param.getInstance().vTaskDictionary.contains(task)) {
					Param.getInstance().vTaskDictionary.addElement(task);
				}
			} else {
				Param.getInstance().vTaskDictionary.addElement(task);
			}

		}
	}

	/**
	 * Same ID-based rule as addTaskDictionary, applied to the wanted-task list.
	 */
	public void addWantedTaskDictionary(Task task) {
		if (Param.getInstance().vWantedTaskDictionary == null) {
			Param.getInstance().vWantedTaskDictionary = new Vector<Task>();
		}
		if (task != null) {
			if (Param.getInstance().vWantedTaskDictionary != null) {
				for (int i = 0; i < Param.getInstance().vWantedTaskDictionary.size(); i++) {
					Task _task = (Task) Param.getInstance().vWantedTaskDictionary.get(i);
					if (_task.getId() == task.getId()) {
						return;
					}
				}
				if (!Param.getInstance().vWantedTaskDictionary.contains(task)) {
					Param.getInstance().vWantedTaskDictionary.addElement(task);
				}
			} else {
				Param.getInstance().vWantedTaskDictionary.addElement(task);
			}

		}
	}

	/**
	 * Returns the first task in list order with this ID, or null.
	 */
	public Task getTaskInformationByID(int taskID) {
		Task _task = null;
		if (Param.getInstance().vTaskDictionary != null) {
			for (int i = 0; i < Param.getInstance().vTaskDictionary.size(); i++) {
				if (((Task) (Param.getInstance().vTaskDictionary.get(i))).getId() == taskID) {
					_task = (Task) (Param.getInstance().vTaskDictionary.get(i));
					break;
				}
			}
		} else {
			return null;
		}
		return _task;
	}

	/**
	 * Only the upper bound is checked, so the index must be non-negative.
	 */
	public Task getTaskInformationByIndex(int index) {
		if (Param.getInstance().vTaskDictionary == null)
			return null;
		if (index >= Param.getInstance().vTaskDictionary.size())
			return null;
		return ((Task) (Param.getInstance().vTaskDictionary.get(index)));
	}

	/**
	 * Builds one row per task, in dictionary order, holding the name and the icon number as text.
	 * Returns null when the dictionary is missing or empty.
	 */
	public String[][] getTaskInformationTitleName() {
		String[][] taskListName = null;
		if (Param.getInstance().vTaskDictionary == null || Param.getInstance().vTaskDictionary.isEmpty()) {
			return taskListName;
		}
		Task _task;
		taskListName = new String[Param.getInstance().vTaskDictionary.size()][2];
		for (int i = 0; i < Param.getInstance().vTaskDictionary.size(); i++) {
			_task = (Task) Param.getInstance().vTaskDictionary.get(i);
			taskListName[i][0] = _task.getTaskName();
			taskListName[i][1] = "" + _task.getIcon();
		}

		return taskListName;
	}

	/**
	 * Removes only the first task with this ID; the break keeps the loop from running on after the
	 * list has shifted.
	 */
	public void delTask(int taskID) {
		if (Param.getInstance().vTaskDictionary == null || Param.getInstance().vTaskDictionary.isEmpty()) {
			return;
		}
		Task _task;
		for (int i = 0; i < Param.getInstance().vTaskDictionary.size(); i++) {
			_task = (Task) Param.getInstance().vTaskDictionary.get(i);
			if (_task.getId() == taskID) {
				Param.getInstance().vTaskDictionary.remove(i);
				break;
			}
		}
	}

	// *********************************************************************************
	// 每天任务
	// *********************************************************************************
	public void addEverydayTask(Task task) {
		// Skips a task that is already present by equals, unlike addTaskDictionary, which compares
		// IDs.
		if (Param.getInstance().vTaskEveryTask == null) {
			Param.getInstance().vTaskEveryTask = new ArrayList<Task>();
		}
		if (!Param.getInstance().vTaskEveryTask.contains(task)) {
			Param.getInstance().vTaskEveryTask.add(task);
		}
	}

	/**
	 * Returns the first daily task with this ID, or null when the list is missing, empty or has no
	 * match.
	 */
	public Task getEverydayTask(int taskID) {
		if (Param.getInstance().vTaskEveryTask == null || Param.getInstance().vTaskEveryTask.isEmpty()) {
			return null;
		}
		for (int i = 0; i < Param.getInstance().vTaskEveryTask.size(); i++) {
			if (((Task) (Param.getInstance().vTaskEveryTask.get(i))).getId() == taskID) {
				return (Task) (Param.getInstance().vTaskEveryTask.get(i));
			}
		}
		return null;
	}

	/**
	 * Removes at most one daily task, the first one with this ID.
	 */
	public void delEverydayTask(int taskID) {
		if (Param.getInstance().vTaskEveryTask == null || Param.getInstance().vTaskEveryTask.isEmpty()) {
			return;
		}
		Task _task;
		for (int i = 0; i < Param.getInstance().vTaskEveryTask.size(); i++) {
			_task = (Task) Param.getInstance().vTaskEveryTask.get(i);
			if (_task.getId() == taskID) {
				Param.getInstance().vTaskEveryTask.remove(i);
				break;
			}
		}
	}

	/**
	 * 放入缓存
	 * 
	 * @param report
	 */
	public void putAttackTargetPlayerList(FightReport report) {
		// Reports are keyed by report ID. The map is created even when the report is null.
		if (Param.getInstance().attackTargetPlayerMap == null) {
			Param.getInstance().attackTargetPlayerMap = new HashMap<Integer, FightReport>();
		}

		if (report != null) {
			Param.getInstance().attackTargetPlayerMap.put((Integer) new Integer(report.getId()), report);
		}
	}

	/**
	 * 被攻击缓存
	 * 
	 * @param report
	 */
	public void putBeAttackMap(FightReport report) {
		// Same keying as the attack-target map, but in a separate map created with initial
		// capacity 1.
		if (Param.getInstance().beAttackMap == null) {
			Param.getInstance().beAttackMap = new HashMap<Integer, FightReport>(1);
		}

		if (report != null) {
			Param.getInstance().beAttackMap.put((Integer) new Integer(report.getId()), report);
		}
	}

	/**
	 * 取出缓存
	 * 
	 * @param buildingId
	 * @return
	 */
	public FightReport getAttackTargetPlayerList(int buildingId) {
		// Matches on building ID rather than the report-ID key, so it scans the values and returns
		// the first match. A building ID of -1, a missing map or no match all give null.
		FightReport report = null;

		if (buildingId == -1 || Param.getInstance().attackTargetPlayerMap == null) {
			return report;
		}

		if (Param.getInstance().attackTargetPlayerMap != null && !Param.getInstance().attackTargetPlayerMap.isEmpty()) {
			Map<Integer, FightReport> map = Param.getInstance().attackTargetPlayerMap;
			Iterator<Entry<Integer, FightReport>> iter = map.entrySet().iterator();
			FightReport tempReport;

			while (iter.hasNext()) {
				Entry<Integer, FightReport> entry = (Entry<Integer, FightReport>) iter.next();
				tempReport = entry.getValue();

				if (tempReport.getBuildingId() == buildingId) {
					report = tempReport;
					break;
				}
			}

		}

		return report;
	}

	/**
	 * Dungeons are keyed by ID; a later object with the same ID replaces the earlier one.
	 */
	public void addDungeonQueue(DungeonObj dungeon) {
		if (dungeon != null) {
			if (Param.getInstance().dungeonMap == null) {
				Param.getInstance().dungeonMap = new HashMap<Integer, DungeonObj>();
			}

			Param.getInstance().dungeonMap.put((Integer) new Integer(dungeon.getId()), dungeon);
		}
	}

	/**
	 * Null-safe size: returns 0 for a null or empty map.
	 */
	public int getMapResourceQueueSize(Map map) {
		int mapSize = 0;
		if (map != null && !map.isEmpty()) {
			mapSize = map.size();
		}

		return mapSize;
	}

	/**
	 * Null-safe size: returns 0 for a null or empty vector.
	 */
	public int getVectorResourceQueueSize(Vector vector) {
		int mapSize = 0;
		if (vector != null && !vector.isEmpty()) {
			mapSize = vector.size();
		}

		return mapSize;
	}

	/**
	 * 添加好友建筑
	 * 
	 * @param building
	 */
	public void addFriendsBuilding(Building building) {
		// Mirrors addBuilding, but writes to friendsBuildingMap and friendsRoleDrawList, so the
		// player's own building map and draw list are not touched.
		if (building != null) {
			if (Param.getInstance().friendsBuildingMap == null) {
				Param.getInstance().friendsBuildingMap = new HashMap<Integer, Building>();
			}

			Param.getInstance().friendsBuildingMap.put((Integer) new Integer(building.rolePro.getUseID()), building);
			addFriendsMemberQueue(building);
		}
	}

	/**
	 * 添加需要实现世界移动的人或者物体的属性
	 * 
	 * @param role
	 */
	private void addFriendsMemberQueue(SuperRole role) {
		// Appends with no duplicate check, so re-adding a building ID leaves two draw-list
		// entries.
		if (Param.getInstance().friendsRoleDrawList == null) {
			Param.getInstance().friendsRoleDrawList = new ArrayList<SuperRole>();
		}

		if (role != null) {
			Param.getInstance().friendsRoleDrawList.add(role);
		}
	}

	/**
	 * 放入好友总信息
	 * 
	 * @param social
	 */
	public void addFriendsAllMap(SocialObj social) {
		// Stores the record when its ID is new or the stored record is not equal to it. An equal
		// record is left in place.
		if (social == null) {
			return;
		}

		if (Param.getInstance().friendsAllMap == null) {
			Param.getInstance().friendsAllMap = new HashMap<Integer, SocialObj>();
		}

		if (!Param.getInstance().friendsAllMap.containsKey(new Integer(social.getId()))
				|| !((SocialObj) (Param.getInstance().friendsAllMap.get(new Integer(social.getId())))).equals(social)) {
			Param.getInstance().friendsAllMap.put(new Integer(social.getId()), social);
		}
	}

	/**
	 * Marks the stored record with type 4 instead of removing it, so it stays in the map. Type 4
	 * is also the type given to the placeholders made by getSocialObj.
	 */
	public void deleteFriendsAllMap(int id) {
		if (Param.getInstance().friendsAllMap != null && Param.getInstance().friendsAllMap.containsKey(new Integer(id))) {
			((SocialObj) (Param.getInstance().friendsAllMap.get(new Integer(id)))).setType(4);
		}
	}

	/**
	 * 得到SocialObj实例
	 * 
	 * @param userID
	 * @param isNullNew
	 * @return
	 */
	public SocialObj getSocialObj(int userID, boolean isNullNew) {
		// With isNullNew, an unknown user yields a fresh SocialObj of type 4 that is not stored in
		// the map. Without it, the result is null.
		SocialObj social = null;

		if (Param.getInstance().friendsAllMap != null && Param.getInstance().friendsAllMap.containsKey(new Integer(userID))) {
			social = (SocialObj) Param.getInstance().friendsAllMap.get(new Integer(userID));
		}

		if (isNullNew && social == null) {
			social = new SocialObj();
			social.setType(4);
		}

		return social;
	}

	/**
	 * 放入系统邮件邮件
	 * 
	 * @param email
	 */
	public void addEmailSystemMap(EmailObj email) {
		// Follows the same replace-if-new-or-different rule as addFriendsAllMap, keyed by mail ID.
		if (email == null) {
			return;
		}

		if (Param.getInstance().emailSystemMap == null) {
			Param.getInstance().emailSystemMap = new HashMap<Integer, EmailObj>();
		}

		if (!Param.getInstance().emailSystemMap.containsKey(new Integer(email.getEmailID())) || !((EmailObj) (Param.getInstance().emailSystemMap.get(new Integer(email.getEmailID())))).equals(email)) {
			Param.getInstance().emailSystemMap.put(new Integer(email.getEmailID()), email);
		}
	}

	/**
	 * 放入玩家邮件
	 * 
	 * @param email
	 */
	public void addEmailPlayerMap(EmailObj email) {
		// Same rule as addEmailSystemMap, but player mail is kept in its own map.
		if (email == null) {
			return;
		}

		if (Param.getInstance().emailPlayerMap == null) {
			Param.getInstance().emailPlayerMap = new HashMap<Integer, EmailObj>();
		}

		if (!Param.getInstance().emailPlayerMap.containsKey(new Integer(email.getEmailID())) || !((EmailObj) (Param.getInstance().emailPlayerMap.get(new Integer(email.getEmailID())))).equals(email)) {
			Param.getInstance().emailPlayerMap.put(new Integer(email.getEmailID()), email);
		}
	}

	/**
	 * Skill shop items are keyed by index, so an item at an occupied index replaces the old one.
	 * The coin and equipment shop maps below follow the same rule.
	 */
	public void addMallSkillMap(PackageObject po) {
		if (po != null) {
			if (Param.getInstance().mallSkillMap == null) {
				Param.getInstance().mallSkillMap = new HashMap<Integer, PackageObject>();
			}

			Param.getInstance().mallSkillMap.put(new Integer(po.getIndex()), po);
		}
	}

	public void addMallCoinMap(PackageObject po) {
		if (po != null) {
			if (Param.getInstance().mallCoinMap == null) {
				Param.getInstance().mallCoinMap = new HashMap<Integer, PackageObject>();
			}

			Param.getInstance().mallCoinMap.put(new Integer(po.getIndex()), po);
		}
	}

	/**
	 * Keeps the caller's array reference in the list, with no duplicate check.
	 */
	public void addHeroPropertyDict(int[] addPropertydic) {
		if (addPropertydic != null) {
			if (Param.getInstance().addPropertyDict == null) {
				Param.getInstance().addPropertyDict = new ArrayList<int[]>();
			}

			Param.getInstance().addPropertyDict.add(addPropertydic);
		}
	}

	public void addMallEquipMap(PackageObject po) {
		if (po != null) {
			if (Param.getInstance().mallEquipMap == null) {
				Param.getInstance().mallEquipMap = new HashMap<Integer, PackageObject>();
			}

			Param.getInstance().mallEquipMap.put(new Integer(po.getIndex()), po);
		}
	}

	//***************************************************************************
	// 阵法
	//***************************************************************************
	/**
	 * 获得外交援助
	 * 
	 * @return
	 */
	public List<AssistDefendData> getExternalAssistList() {
		// Returns the live list, which stays null until the first add.
		return Param.getInstance().hsExternalAssistList;
	}

	/**
	 * 添加外交援助 {idTargetAssistDefendRole, idAssistDefendRole, listAttackFormationMatrix, listDefendFormationMatrix, listArrays}
	 * 
	 * @param add
	 */
	public void addExternalAssistList(AssistDefendData add) {
		// Appends with no duplicate check, so one target can appear more than once;
		// removeExternalAssistList removes only the first.
		if (Param.getInstance().hsExternalAssistList == null)
			Param.getInstance().hsExternalAssistList = new ArrayList<AssistDefendData>();
		Param.getInstance().hsExternalAssistList.add(add);
	}

	/**
	 * 删除外交援助
	 * 
	 * @param iUserId
	 */
	public void removeExternalAssistList(int iUserId) {
		// Matches on the target role ID, whereas the defend lists match on the assisting role ID.
		// Removes at most one entry, and creates an empty list if none exists.
		if (Param.getInstance().hsExternalAssistList == null)
			Param.getInstance().hsExternalAssistList = new ArrayList<AssistDefendData>();
		for (int i = 0; i < Param.getInstance().hsExternalAssistList.size(); i++) {
			AssistDefendData add = Param.getInstance().hsExternalAssistList.get(i);
			if (add.getIdTargetAssistDefendRole() == iUserId) {
				Param.getInstance().hsExternalAssistList.remove(i);
				break;
			}
		}
	}

	/**
	 * 获得内政援助
	 * 
	 * @return
	 */
	public List<AssistDefendData> getInternalAssistList() {
		// Returns the live list, which stays null until the first add.
		return Param.getInstance().hsInternalAssistList;
	}

	/**
	 * 添加内政援助 {idTargetAssistDefendRole, idAssistDefendRole, listAttackFormationMatrix, listDefendFormationMatrix, listArrays}
	 * 
	 * @param add
	 */
	public void addInternalAssistList(AssistDefendData add) {
		// Appends with no duplicate check, as addExternalAssistList does.
		if (Param.getInstance().hsInternalAssistList == null)
			Param.getInstance().hsInternalAssistList = new ArrayList<AssistDefendData>();
		Param.getInstance().hsInternalAssistList.add(add);
	}

	/**
	 * 删除内政援助
	 * 
	 * @param iUserId
	 */
	public void removeInternalAssistList(int iUserId) {
		// Removes the first entry with a matching target role ID, like removeExternalAssistList.
		if (Param.getInstance().hsInternalAssistList == null)
			Param.getInstance().hsInternalAssistList = new ArrayList<AssistDefendData>();
		for (int i = 0; i < Param.getInstance().hsInternalAssistList.size(); i++) {
			AssistDefendData add = Param.getInstance().hsInternalAssistList.get(i);
			if (add.getIdTargetAssistDefendRole() == iUserId) {
				Param.getInstance().hsInternalAssistList.remove(i);
				break;
			}
		}
	}

	/**
	 * 获得外交防守
	 * 
	 * @return
	 */
	public List<AssistDefendData> getExternalDefendList() {
		// Returns the live list, which stays null until the first add or refresh.
		return Param.getInstance().hsExternalDefendList;
	}

	/**
	 * 添加外交防守 {idTargetAssistDefendRole, idAssistDefendRole, listAttackFormationMatrix, listDefendFormationMatrix, listArrays}
	 * 
	 * @param add
	 */
	public void addExternalDefendList(AssistDefendData add) {
		// Always appends, unlike refreshExternalDefendList, which replaces an entry with the same
		// assisting role ID.
		if (Param.getInstance().hsExternalDefendList == null)
			Param.getInstance().hsExternalDefendList = new ArrayList<AssistDefendData>();
		Param.getInstance().hsExternalDefendList.add(add);
	}

	/**
	 * 更新外交防守
	 * 
	 * @param add
	 */
	public void refreshExternalDefendList(AssistDefendData add) {
		// Replaces the first entry with the same assisting role ID in its own slot, otherwise
		// appends. A null argument is ignored.
		if (Param.getInstance().hsExternalDefendList == null)
			Param.getInstance().hsExternalDefendList = new ArrayList<AssistDefendData>();

		if (add != null) {
			boolean bFound = false;
			int size = Param.getInstance().hsExternalDefendList.size();
			int userID;
			for (int i = 0; i < size; i++) {
				userID = ((AssistDefendData) Param.getInstance().hsExternalDefendList.get(i)).getIdAssistDefendRole();
				if (userID == add.getIdAssistDefendRole()) {
					Param.getInstance().hsExternalDefendList.set(i, add);
					bFound = true;
					break;
				}
			}

			if (!bFound) {
				Param.getInstance().hsExternalDefendList.add(add);
			}
		}

	}

	/**
	 * 根据UserID取外交防守对象
	 * 
	 * @param iUserId
	 * @return
	 */
	public AssistDefendData getExternalDefendList(int iUserId) {
		// Returns the first entry whose assisting role ID matches, or null. It shares its name
		// with the list getter but takes an ID.
		if (Param.getInstance().hsExternalDefendList != null) {
			AssistDefendData add = null;

			int size = Param.getInstance().hsExternalDefendList.size();
			AssistDefendData temp;
			int userID;
			for (int i = 0; i < size; i++) {
				temp = (AssistDefendData) Param.getInstance().hsExternalDefendList.get(i);
				userID = temp.getIdAssistDefendRole();
				if (userID == iUserId) {
					add = temp;
					break;
				}
			}

			return add;
		}

		return null;
	}

	/**
	 * 删除外交防守
	 * 
	 * @param iUserId
	 */
	public void removeExternalDefendList(int iUserId) {
		// Removes the first entry with this assisting role ID.
		if (Param.getInstance().hsExternalDefendList == null)
			Param.getInstance().hsExternalDefendList = new ArrayList<AssistDefendData>();
		for (int i = 0; i < Param.getInstance().hsExternalDefendList.size(); i++) {
			AssistDefendData add = Param.getInstance().hsExternalDefendList.get(i);
			if (add.getIdAssistDefendRole() == iUserId) {
				Param.getInstance().hsExternalDefendList.remove(i);
				break;
			}
		}
	}

	/**
	 * 获得内政防守
	 * 
	 * @return
	 */
	public List<AssistDefendData> getInternalDefendList() {
		return Param.getInstance().hsInternalDefendList;
	}

	/**
	 * 添加内政防守布阵设置
	 * 
	 * @param add
	 */
	public void saveInternalDefendList(AssistDefendData add) {
		// Finds the first entry whose assist/defend state is 0 and copies only the defend
		// formation matrix from add into it, keeping that entry's other fields. If no entry has
		// state 0, or the list does not exist yet, add itself is appended.
		if (add != null) {
			if (Param.getInstance().hsInternalDefendList != null) {
				boolean isSave = false;
				int size = Param.getInstance().hsInternalDefendList.size();
				int defendState;
				AssistDefendData newAdd;
				for (int i = 0; i < size; i++) {
					defendState = ((AssistDefendData) Param.getInstance().hsInternalDefendList.get(i)).getAssistDefendState();
					if (defendState == 0) {
						newAdd = (AssistDefendData) Param.getInstance().hsInternalDefendList.get(i);
						newAdd.setListDefendFormationMatrix(add.getListDefendFormationMatrix()); // 设置布阵状态
						Param.getInstance().hsInternalDefendList.set(i, newAdd);
						isSave = true;
						break;
					}
				}

				if (!isSave) {
					Param.getInstance().hsInternalDefendList.add(add);
				}
			} else {
				Param.getInstance().hsInternalDefendList = new ArrayList<AssistDefendData>();
				Param.getInstance().hsInternalDefendList.add(add);
			}
		}
	}

	/**
	 * 添加内政防守 {idTargetAssistDefendRole, idAssistDefendRole, listAttackFormationMatrix, listDefendFormationMatrix, listArrays,assistDefendState(援助防守状态)}
	 * 
	 * @param add
	 */
	public void addInternalDefendList(AssistDefendData add) {
		// Appends with no duplicate check.
		if (Param.getInstance().hsInternalDefendList == null)
			Param.getInstance().hsInternalDefendList = new ArrayList<AssistDefendData>();

		Param.getInstance().hsInternalDefendList.add(add);
	}

	/**
	 * 刷新内政防守 {idTargetAssistDefendRole, idAssistDefendRole, listAttackFormationMatrix, listDefendFormationMatrix, listArrays,assistDefendState(援助防守状态)}
	 * 
	 * @param add
	 */
	public void refreshInternalDefendList(AssistDefendData add) {
		// Same update-or-append rule as refreshExternalDefendList, applied to the internal defend
		// list.
		if (Param.getInstance().hsInternalDefendList == null)
			Param.getInstance().hsInternalDefendList = new ArrayList<AssistDefendData>();

		if (add != null) {
			int size = Param.getInstance().hsInternalDefendList.size();
			boolean bFound = false;
			int userID;
			for (int i = 0; i < size; i++) {
				userID = ((AssistDefendData) Param.getInstance().hsInternalDefendList.get(i)).getIdAssistDefendRole();

				if (userID == add.getIdAssistDefendRole()) {
					Param.getInstance().hsInternalDefendList.set(i, add);
					bFound = true;
					break;
				}
			}

			if (!bFound) {
				Param.getInstance().hsInternalDefendList.add(add);
			}
		}
	}

	/**
	 * 删除内政防守
	 * 
	 * @param iUserId
	 */
	public void removeInternalDefendList(int iUserId) {
		// Removes the first entry with this assisting role ID.
		if (Param.getInstance().hsInternalDefendList == null)
			Param.getInstance().hsInternalDefendList = new ArrayList<AssistDefendData>();
		for (int i = 0; i < Param.getInstance().hsInternalDefendList.size(); i++) {
			AssistDefendData add = Param.getInstance().hsInternalDefendList.get(i);
			if (add.getIdAssistDefendRole() == iUserId) {
				Param.getInstance().hsInternalDefendList.remove(i);
				break;
			}
		}
	}

	/**
	 * 添加报告列表
	 * 
	 * @param report
	 */
	public void addTempReportMap(FightReport report) {
		// Keyed by target player ID, so a newer report on the same player replaces the older one.
		if (report != null) {
			if (Param.getInstance().tempReportMap == null) {
				Param.getInstance().tempReportMap = new HashMap<Integer, FightReport>();
			}

			Param.getInstance().tempReportMap.put(new Integer(report.getTargetPlayerId()), report);
		}
	}

	/**
	 * 删除被攻击者的报告
	 * 
	 * @param targerPlayId
	 */
	public void removeTempReportMap(int targerPlayId) {
		// Sets the map to null once its last entry is gone, so readers must handle a null map as
		// well as an empty one. addTempReportMap recreates it when needed.
		if (Param.getInstance().tempReportMap != null && Param.getInstance().tempReportMap.containsKey(new Integer(targerPlayId))) {
			Param.getInstance().tempReportMap.remove(new Integer(targerPlayId));

			if (Param.getInstance().tempReportMap.size() == 0) {
				Param.getInstance().tempReportMap = null;
			}
		}
	}

	/**
	 * 被攻击的结果
	 * 
	 * @param attackCityResult
	 */
	public void addAttackCityResult(AttackCityResult attackCityResult) {
		// Results are keyed by result ID, in a map created with initial capacity 1.
		if (attackCityResult != null) {

			if (Param.getInstance().attackResultMap == null) {
				Param.getInstance().attackResultMap = new HashMap<Integer, AttackCityResult>(1);
			}

			Param.getInstance().attackResultMap.put(new Integer(attackCityResult.getId()), attackCityResult);
		}
	}

	/**
	 * 攻击玩家城池胜利时，记录一下这个攻击相应的玩家
	 * 
	 * @param fightReport
	 */
	public void addAttackCityResultWinPlayer(FightReport fightReport) {
		// Winning reports are keyed by report ID in their own map, separate from
		// attackTargetPlayerMap.
		if (fightReport != null) {
			if (Param.getInstance().attackTargetPlayerWinMap == null) {
				Param.getInstance().attackTargetPlayerWinMap = new HashMap<Integer, FightReport>(1);
			}

			Param.getInstance().attackTargetPlayerWinMap.put(new Integer(fightReport.getId()), fightReport);
		}
	}

}
