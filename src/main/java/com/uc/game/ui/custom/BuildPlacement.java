package com.uc.game.ui.custom;

import android.graphics.Canvas;

import com.uc.GameView;
import com.uc.ScaleModelMatrix;
import com.uc.constant.Param;
import com.uc.game.net.NetBuilding;
import com.uc.game.object.role.Building;
import com.uc.game.object.role.MouseJoint;
import com.uc.game.tool.Vec2;

import java.util.ArrayList;
import java.util.List;

/**
 * 主城上放建筑(GameView.setBLDstate)：新建筑或按下的建筑的半透明克隆跟着手指走，松开的地方放下；
 * 新建筑用 NetBuilding.sendReplyPacket_building_create、移动用 sendReplyPacket_building_move 把位置发给服务器
 */
public class BuildPlacement {

	/** 克隆(跟着手指)和被放的建筑；null 时还没有建筑跟着手指 */
	public static MouseJoint joint;

	/** 1 新建筑：克隆先在屏幕中央；2 移动：等按下一座建筑；0 结束 */
	public static void start(GameView gv, byte state) {
		joint = null;
		Param.getInstance().canMove = state == 2;
		if (state == 1 && gv.majorCity != null && gv.bldNew != null) {
			int type = Integer.parseInt(gv.bldNew[0]), w = Integer.parseInt(gv.bldNew[1]);
			float[] p = gv.majorCity.toMap(GameView.SCREEN_WIDTH / 2, GameView.SCREEN_HEIGHT / 2);
			Building b = new Building();
			b.setInitialPosition(0, (int) p[0], (int) p[1], type, "" + type, w, w, 1);
			b.rolePro.setType(type);
			b.rolePro.setLevel(1);
			b.rolePro.setNickname(gv.bldNew.length > 3 ? gv.bldNew[3] : "");
			b.rolePro.setwakeUp(true);
			joint = new MouseJoint();
			joint.setSuperRole(b);
			joint.setCloneRole(b);
			follow(gv.majorCity.sm, p);
		}
	}

	/** 克隆的中心跟到地图坐标 p，整座建筑留在地图范围里 */
	static void follow(ScaleModelMatrix sm, float[] p) {
		Building b = (Building) joint.getCloneRole();
		float w = b.rolePro.getModelWidth() / 2, h = b.rolePro.getModelHeight() / 2;
		joint.setTarget(new Vec2(Math.max(sm.leftLimit + w, Math.min(sm.rightLimit - w, p[0])),
				Math.max(sm.topLimit + h, Math.min(sm.bottomLimit - h, p[1]))));
	}

	/**
	 * 主城的触摸(0 按下 1 移动 2 抬起，屏幕坐标)：放建筑时吃掉并返回 true；
	 * 移动状态下按在空地上结束移动，触摸照常处理
	 */
	public static boolean touch(MajorCityWindow city, int type, float x, float y) {
		GameView gv = GameView.getGv();
		if (gv.bldState == 0) {
			return false;
		}
		float[] p = city.toMap(x, y);
		if (joint == null) {
			Building b = type == 0 && gv.bldState == 2 ? city.buildingAt(p[0], p[1]) : null;
			if (b == null) {
				gv.setBLDstate((byte) 0);
				return false;
			}
			city.closeWheel();
			Building clone = b.cloneBuildBaseData();
			clone.rolePro.setNickname(b.rolePro.getNickname());
			clone.rolePro.setLevel(b.rolePro.getLevel());
			joint = new MouseJoint();
			joint.setSuperRole(b);
			joint.setCloneRole(clone);
			joint.setInitial(new Vec2(b.rolePro.gettileX(), b.rolePro.gettileY()));
		}
		follow(city.sm, p);
		if (type == 2) {
			put(gv);
		}
		return true;
	}

	/** 放下：位置发给服务器，回答把建筑放到地图上 */
	static void put(GameView gv) {
		Building clone = (Building) joint.getCloneRole();
		int x = (int) clone.rolePro.gettileX(), y = (int) clone.rolePro.gettileY();
		if (gv.bldState == 1) {
			NetBuilding.getInstance().sendReplyPacket_building_create(Integer.parseInt(gv.bldNew[0]), x, y, (byte) 0);
		} else {
			Building b = (Building) joint.newPosition();
			NetBuilding.UST_MOVEDBUILDINGLIST_BUILDING_MOVE m = new NetBuilding.UST_MOVEDBUILDINGLIST_BUILDING_MOVE();
			m.buildingId = b.rolePro.getUseID();
			m.x = x;
			m.y = y;
			List<NetBuilding.UST_MOVEDBUILDINGLIST_BUILDING_MOVE> list = new ArrayList<NetBuilding.UST_MOVEDBUILDINGLIST_BUILDING_MOVE>();
			list.add(m);
			NetBuilding.getInstance().sendReplyPacket_building_move(list, (byte) 0);
		}
		gv.bldNew = null;
		gv.setBLDstate((byte) 0);
	}

	/** 在主城的地图矩阵里画克隆 */
	public static void draw(Canvas g, ScaleModelMatrix sm) {
		MouseJoint j = joint;
		if (j != null && GameView.getGv().bldState != 0) {
			((Building) j.getCloneRole()).drawModel(g, sm);
		}
	}
}
