package com.uc.game.ui.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.uc.GameView;
import com.uc.GuiHeadPortrait;
import com.uc.ScaleModelMatrix;
import com.uc.constant.IConst;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.net.NetBuilding;
import com.uc.game.object.CityInformation;
import com.uc.game.object.Environment;
import com.uc.game.object.ItemsMenu;
import com.uc.game.object.SocialObj;
import com.uc.game.object.role.Building;
import com.uc.game.object.role.SuperRole;
import com.uc.game.ui.istyle.GuiMenuArrows;
import com.uc.game.ui.istyle.GuiMenuArrowsListener;
import com.uc.game.ui.istyle.GuiWheelMenu;
import com.uc.game.ui.istyle.GuiWheelMenuListener;
import com.uc.game.ui.system.ParentWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 主城(窗口 0)：地图和建筑、主菜单、头像、建筑操作圆盘；
 * 好友的城(窗口 1)：好友的建筑(Param.friendsRoleDrawList)和头像，没有主菜单和圆盘，返回键回到主城
 */
public class MajorCityWindow extends ParentWindow {

	/** 建筑操作 */
	public static final byte ACTION_UPGRADE = 0, ACTION_HARVEST = 1, ACTION_SPEEDUP = 2, ACTION_SELL = 3,
			ACTION_MOVE = 4, ACTION_REPAIR = 5, ACTION_OPEN = 6;
	public static final String[] ACTION_NAME = { "升级", "收获", "加速", "出售", "移动", "修复", "进入" };

	public ScaleModelMatrix sm;
	public GuiMenuArrows menuArrows;
	public GuiWheelMenu wheelMenu;
	public byte[] wheelActions;
	public Building wheelBuilding;
	private Environment environment;
	private GuiHeadPortrait headPortrait;
	private float downX, downY;
	private boolean touchOnWheel;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MajorCityWindow(byte idWindow) {
		super(idWindow);
		sm = new ScaleModelMatrix(GameView.getGv());
		sm.setLimitScale(0.6f, 1.6f);
		sm.setVisibleRegion(0);
		sm.setStartPoint(GameView.SCREEN_WIDTH / 2, 0);
		environment = new Environment();
		headPortrait = new GuiHeadPortrait(GuiHeadPortrait.left, 0xff40c040);
		headPortrait.setLocationXY(0, 0);
		if (idWindow == VariableUtil.WINID_FRINEND_MAJORCITY) {
			return;
		}

		menuArrows = new GuiMenuArrows();
		menuArrows.setItemsMenuArray(createItems(IConst.MAJOR_MENU_ITEM_NAME_ARRAY_H, IConst.MAJOR_MENU_ITEM_SPRITE_ARRAY_H_AUN,
				IConst.MAJOR_MENU_ITEM_SPRITE_ARRAY_H_PNG), createItems(IConst.MAJOR_MENU_ITEM_NAME_ARRAY_V,
				IConst.MAJOR_MENU_ITEM_SPRITE_ARRAY_V_ANU, IConst.MAJOR_MENU_ITEM_SPRITE_ARRAY_V_PNG));
		menuArrows.addOnClickSelectIndexListener(new GuiMenuArrowsListener() {
			public void onClickHorizontalSelectIndex(int index) {
				openMenuItem(GuiMenuArrows.STATIC_HORIZONTAL, index);
			}

			public void onClickVerticalSelectIndex(int index) {
				openMenuItem(GuiMenuArrows.STATIC_VERTICAL, index);
			}

			public void onClickButtonState() {
			}
		});
		addComponentUI(menuArrows);
		updateDstRect();
	}

	/** 好友的城(窗口 1) */
	private boolean friend() {
		return getWindowID() == VariableUtil.WINID_FRINEND_MAJORCITY;
	}

	private ItemsMenu[] createItems(String[] names, String[] anu, String[][] png) {
		ItemsMenu[] items = new ItemsMenu[names.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = new ItemsMenu();
			items[i].titleName = names[i];
			items[i].setAnimation(anu[i], png[i]);
		}
		return items;
	}

	/** 主菜单的项打开对应窗口 */
	public static void openMenuItem(byte type, int index) {
		GameView gv = GameView.getGv();
		if (type == GuiMenuArrows.STATIC_HORIZONTAL) {
			switch (index) {
			case IConst.MAJOR_MENU_STATE_STR_EMAIL_INDEX:
				gv.openEmailUI();
				break;
			case IConst.MAJOR_MENU_STATE_STR_FRIEND_INDEX:
				gv.openFriendUI();
				break;
			case IConst.MAJOR_MENU_STATE_STR_CREATE_BUILD_INDEX:
				gv.openBuildUI();
				break;
			case IConst.MAJOR_MENU_STATE_STR_ONE_TASK_INDEX:
				gv.openDayTask();
				break;
			case IConst.MAJOR_MENU_STATE_STR_MALL_INDEX:
				gv.openMallUI();
				break;
			}
		} else {
			switch (index) {
			case IConst.MAJOR_MENU_STATE_STR_COMBAT_INDEX:
				gv.openArena();
				break;
			case IConst.MAJOR_MENU_STATE_STR_ECTYPE_INDEX:
				gv.openCopyCity();
				break;
			case IConst.MAJOR_MENU_STATE_STR_TASK_INDEX:
				gv.openTaskUI();
				break;
			}
		}
	}

	/** 绘制顺序的建筑列表(按 y 排序的副本：网络线程会改动原列表) */
	private List<SuperRole> roles() {
		ArrayList<SuperRole> list = friend() ? Param.getInstance().friendsRoleDrawList : Param.getInstance().alRoleDrawList;
		ArrayList<SuperRole> copy = new ArrayList<SuperRole>();
		if (list != null) {
			Collections.addAll(copy, list.toArray(new SuperRole[0]));
			copy.removeAll(Collections.singleton(null));
			ResourceQueueManager.getInstance().adjustRoleOrder(copy);
		}
		return copy;
	}

	/** GameView.dstRect：屏幕上看到的地图区域(地图坐标) */
	public void updateDstRect() {
		float cx = GameView.SCREEN_WIDTH / 2, cy = GameView.SCREEN_HEIGHT / 2;
		GameView.getGv().dstRect.set((int) (cx - cx / sm.getScaleX() - sm.getTransX()),
				(int) (cy - cy / sm.getScaleY() - sm.getTransY()), (int) (cx + cx / sm.getScaleX() - sm.getTransX()),
				(int) (cy + cy / sm.getScaleY() - sm.getTransY()));
	}

	/** 屏幕坐标换成地图坐标 */
	public float[] toMap(float x, float y) {
		float cx = GameView.SCREEN_WIDTH / 2, cy = GameView.SCREEN_HEIGHT / 2;
		return new float[] { cx + (x - cx) / sm.getScaleX() - sm.getTransX(), cy + (y - cy) / sm.getScaleY() - sm.getTransY() };
	}

	/** 地图坐标换成屏幕坐标 */
	public float[] toScreen(float x, float y) {
		float cx = GameView.SCREEN_WIDTH / 2, cy = GameView.SCREEN_HEIGHT / 2;
		return new float[] { cx + (x + sm.getTransX() - cx) * sm.getScaleX(), cy + (y + sm.getTransY() - cy) * sm.getScaleY() };
	}

	/** 地图坐标处最上面的建筑 */
	public Building buildingAt(float x, float y) {
		List<SuperRole> list = roles();
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i) instanceof Building) {
				Building b = (Building) list.get(i);
				float w = b.rolePro.getModelWidth() / 2, h = b.rolePro.getModelHeight() / 2;
				if (Math.abs(x - b.rolePro.gettileX()) <= w && Math.abs(y - b.rolePro.gettileY()) <= h) {
					return b;
				}
			}
		}
		return null;
	}

	/** 建筑的数据提供的操作 */
	public static byte[] actionsOf(Building b) {
		int state = b.rolePro.getState();
		boolean running = b.countdown != null && b.countdown.getSurplusMillis() > 0;
		byte[] all = new byte[ACTION_NAME.length];
		int n = 0;
		if ((state == 0 || state == 11) && b.rolePro.getLevel() < b.getUpgradeMaxLv()) {
			all[n++] = ACTION_UPGRADE;
		}
		if (b.completeProduction && (state == 2 || state == 3 || state == 10)) {
			all[n++] = ACTION_HARVEST;
		}
		if (running) {
			all[n++] = ACTION_SPEEDUP;
		}
		if (state == 0 || state == 11) {
			all[n++] = ACTION_SELL;
		}
		if (state != 1 && state != 100) {
			all[n++] = ACTION_MOVE;
		}
		if (state == 12) {
			all[n++] = ACTION_REPAIR;
		}
		if (GameView.hasBuildingWindow(b)) { // 建筑自己的窗口
			all[n++] = ACTION_OPEN;
		}
		byte[] actions = new byte[n];
		System.arraycopy(all, 0, actions, 0, n);
		return actions;
	}

	/** 点了建筑：记下它并显示操作圆盘 */
	public void showWheel(Building b) {
		closeWheel();
		GameView.cur_bld_Id = b.rolePro.getUseID();
		wheelActions = actionsOf(b);
		ItemsMenu[] items = new ItemsMenu[wheelActions.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = new ItemsMenu();
			items[i].titleName = ACTION_NAME[wheelActions[i]];
		}
		float[] s = toScreen(b.rolePro.gettileX(), b.rolePro.gettileY());
		float x = Math.max(170, Math.min(VariableUtil.screenWidth - 170, s[0] / VariableUtil.SCREEN_WIDTH_SCOLE_RATIO));
		float y = Math.max(170, Math.min(VariableUtil.screenHeight - 120, s[1] / VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO));
		wheelBuilding = b;
		b.setShowMenu(true);
		wheelMenu = new GuiWheelMenu(items, x, y);
		wheelMenu.addOnClickSelectIndexListener(new GuiWheelMenuListener() {
			public void onClickSelectIndex(int selectIndex) {
				Building b = wheelBuilding;
				byte action = wheelActions[selectIndex];
				closeWheel();
				doAction(b, action);
			}

			public void onClickClose() {
				closeWheel();
			}
		});
		addComponentUI(wheelMenu);
	}

	public void closeWheel() {
		if (wheelMenu != null) {
			removeComponentUI(wheelMenu);
			wheelMenu = null;
		}
		if (wheelBuilding != null) {
			wheelBuilding.setShowMenu(false);
			wheelBuilding = null;
		}
	}

	/** 发送建筑操作的请求，回答由 NetBuilding 更新建筑和城市数据 */
	public void doAction(Building b, byte action) {
		int id = b.rolePro.getUseID();
		switch (action) {
		case ACTION_UPGRADE:
			NetBuilding.getInstance().sendReplyPacket_building_upgrade(id, (byte) 1, (byte) 0);
			break;
		case ACTION_HARVEST:
			NetBuilding.getInstance().sendReplyPacket_building_harvest(id, (byte) 0);
			break;
		case ACTION_SPEEDUP:
			NetBuilding.getInstance().sendReplyPacket_building_speedup(id,
					b.countdown == null ? 0 : (int) (b.countdown.getSurplusMillis() / 1000), (byte) 0);
			break;
		case ACTION_SELL:
			NetBuilding.getInstance().sendReplyPacket_building_sell(id, (byte) 0);
			break;
		case ACTION_MOVE:
			GameView.getGv().setBLDstate((byte) 2); // 按住建筑拖到新位置(BuildPlacement)
			break;
		case ACTION_REPAIR:
			NetBuilding.getInstance().sendReplyPacket_building_repair(id, (byte) 0);
			break;
		case ACTION_OPEN:
			GameView.getGv().openBuildingWindow(b);
			break;
		}
	}

	/** 城市数据：二进制回答写进 Param.majorCityInformation，这里跟到 GameView */
	private void followCityData() {
		if (friend()) { // 好友的城：头像是好友的(NetSocial 的 lookup_friend)
			CityInformation fi = Param.getInstance().friendsCityInformation;
			SocialObj f = Param.getInstance().curSocialRole;
			if (fi != null && f != null) {
				headPortrait.setTitleValue(f.getName() + "_" + fi.getLevel() + "_" + f.getPngID() + "_" + fi.getExp() + "_"
						+ fi.getMaxExp());
			}
			return;
		}
		CityInformation ci = Param.getInstance().majorCityInformation;
		if (ci == null || ci.getLevel() == 0) { // 主城信息的回答还没到
			return;
		}
		GameView.wood = ci.getWood();
		GameView.silver = ci.getSilver();
		GameView.coin = ci.getCoin();
		GameView.cash = ci.getCash();
		GameView.ppl = ci.getMaxPeople();
		GameView.cityLvl = ci.getLevel();
		GameView.curppl = ci.getPeople();
		headPortrait.setTitleValue(GameView.cityName + "_" + GameView.cityLvl + "_" + GameView.cityIconID + "_"
				+ ci.getExp() + "_" + ci.getMaxExp());
	}

	@Override
	public void update() {
		super.update();
		followCityData();
		for (SuperRole r : roles()) {
			r.update();
		}
		if (wheelBuilding != null && (Param.getInstance().hsRoleBuilding == null
				|| !Param.getInstance().hsRoleBuilding.containsValue(wheelBuilding))) {
			closeWheel();
		}
		environment.updateEnvironment();
		environment.flyingBirdPostion();
		updateDstRect();
	}

	@Override
	public boolean paint(Canvas g) {
		g.drawColor(0xff1e2a16);
		g.save();
		g.concat(sm.getMatrix());
		float tx = sm.getTransX(), ty = sm.getTransY();
		paint.setColor(0xff5d8a3c); // 没有地图图片：画地图范围
		g.drawRect(sm.leftLimit + tx, sm.topLimit + ty, sm.rightLimit + tx, sm.bottomLimit + ty, paint);
		for (SuperRole r : roles()) {
			if (r instanceof Building) {
				((Building) r).drawModel(g, sm);
			}
		}
		if (!friend()) {
			BuildPlacement.draw(g, sm);
		}
		environment.drawEnvironment(g);
		g.restore();

		g.save();
		g.scale(VariableUtil.SCREEN_WIDTH_SCOLE_RATIO, VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO);
		headPortrait.draw(g);
		if (friend()) {
			g.restore();
			return true;
		}
		paint.setColor(Color.WHITE);
		paint.setTextSize(18);
		String res = "木材 " + GameView.wood + "  银币 " + GameView.silver + "  陨铁 " + GameView.coin + "  天珠 "
				+ GameView.cash + "  人口 " + GameView.curppl + "/" + GameView.ppl;
		g.drawText(res, VariableUtil.screenWidth - paint.measureText(res) - 10, 24, paint);
		g.restore();
		return true;
	}

	@Override
	public boolean onTouchEventDown(MotionEvent e, float x, float y) {
		if (!friend() && BuildPlacement.touch(this, 0, x, y)) {
			return true;
		}
		touchOnWheel = wheelMenu != null;
		downX = x;
		downY = y;
		if (!touchOnWheel) {
			sm.actionDown(e);
		}
		return true;
	}

	@Override
	public boolean onTouchEventPointerDown(MotionEvent e, float x, float y) {
		if (!touchOnWheel) {
			sm.actionPointerDown(e);
		}
		return true;
	}

	@Override
	public boolean onTouchEventMove(MotionEvent e, float x, float y) {
		if (!friend() && BuildPlacement.touch(this, 1, x, y)) {
			return true;
		}
		if (!touchOnWheel) {
			sm.actionMove(e);
			updateDstRect();
		}
		return true;
	}

	@Override
	public boolean onTouchEventUp(MotionEvent e, float x, float y) {
		if (!friend() && BuildPlacement.touch(this, 2, x, y)) {
			return true;
		}
		if (touchOnWheel) {
			return true;
		}
		sm.actionPointerUP(e);
		if (Math.abs(x - downX) > 10 || Math.abs(y - downY) > 10 || friend()) {
			return true; // 拖动地图；好友的城只能看
		}
		if (x < GuiHeadPortrait.buttonWidth * VariableUtil.SCREEN_WIDTH_SCOLE_RATIO
				&& y < GuiHeadPortrait.buttonHeight * VariableUtil.SCREEN_HEIGHT_SCOLE_RATIO) {
			GameView.getGv().openRoleInfo(); // 头像
			return true;
		}
		float[] p = toMap(x, y);
		Building b = buildingAt(p[0], p[1]);
		if (b != null) {
			showWheel(b);
		}
		return true;
	}

	@Override
	public void ready() {
		setCurrentFrameShowWindow(true);
	}

	@Override
	public void showWindow() {
	}

	@Override
	public void hideWindow() {
	}

	@Override
	public void close() {
		closeWheel();
		if (friend()) { // 离开好友的城(同 NetBuilding 的 building_slave 回答)
			Param.getInstance().friendsRoleDrawList = null;
			Param.getInstance().friendsBuildingMap = null;
		}
	}

	@Override
	public void onClick() {
	}

	@Override
	public int getResourceCount() {
		return 0;
	}

	@Override
	public boolean loadResource(int count) {
		return true;
	}
}
