/*
 * Holds one story stage of a map: its id, name, state byte, description, a list of DungeonCustom
 * entries, and the keys for its background image, animation and map icon. Every field is plain
 * storage except the list. The list starts null and is created only by the first addCustomItem
 * call with a non-null item. Until then getCustomList returns null while getCustomNum reports 0.
 */
package com.uc.game.object;

import java.util.ArrayList;

/**根据地图内容规定的剧情层
 * @param id 剧情层的ID
 * @param name 名称
 * @param state 状态
 * @param describe 描述
 * @param customList 内容 {@link DungeonCustom} 的列表
 * @param pngString 主动画使用的PNG
 * @param anuString 主动画名称
 * */
public class DungeonObj {

	private int id;
	private String name;
	private byte state;// 阶段状态 ，1>完成/2>失败/3>进行中
	private String describe; // 阶段描述
	private ArrayList<DungeonCustom> customList; // 内容,可能是剧情故事，也可能是具体的做法
	private String pngString; // 动画背景图片所在的key值
	private int anuString; // 动画名称
	private int dungeonIcon; // 内容的地图icon

	public int getId() {
		return id;
	}

	public void setId(int _id) {
		id = _id;
	}

	// 描述名称
	public String getName() {
		return name;
	}

	public void setName(String _name) {
		name = _name;
	}

	public byte getState() {
		return state;
	}

	public void setState(byte _state) {
		state = _state;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String _describe) {
		describe = _describe;
	}

	/**
	 * Returns 0 both when the list was never created and when it is empty, so callers need no null
	 * check.
	 */
	public int getCustomNum() {

		int customNum = 0;
		if (customList != null && !customList.isEmpty()) {
			customNum = customList.size();
		}

		return customNum;
	}

	public void addCustomItem(DungeonCustom _customItem) {
		if (_customItem != null) {
			if (customList == null) {
				customList = new ArrayList<DungeonCustom>();
			}

			customList.add(_customItem);
		}
	}

	/**
	 * A null item is ignored. An index at or past the end appends, so with 3 items an index of 5
	 * puts the item at position 3. A negative index reaches ArrayList.add and throws
	 * IndexOutOfBoundsException.
	 */
	public void addCustomItem(int _index, DungeonCustom _customItem) {
		if (_customItem != null) {
			if (customList == null)
				customList = new ArrayList<DungeonCustom>();

			if (_index < customList.size())
				customList.add(_index, _customItem);
			else
				customList.add(_customItem);
		}
	}

	public ArrayList<DungeonCustom> getCustomList() {

		// Returns the field itself, so items added through the returned list also show in
		// getCustomNum.
		return customList;
	}

	public String getPngString() {
		return pngString;
	}

	public void setPngString(String _pngString) {
		pngString = _pngString;
	}

	public int getAnuString() {
		return anuString;
	}

	public void setAnuString(int _anuString) {
		anuString = _anuString;
	}

	public int getDungeonIcon() {
		return dungeonIcon;
	}

	public void setDungeonIcon(int _dungeonIcon) {
		dungeonIcon = _dungeonIcon;
	}
}
