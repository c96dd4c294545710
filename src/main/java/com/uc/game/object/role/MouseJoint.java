/*
 * Drags one role through a dimmed Building clone. While the clone is awake, setTarget writes
 * truncated target tiles into it. On release, backPosition returns the clone to m_initial and
 * clears its wake flag, or newPosition copies the clone's tile to the real role and clears the
 * role's flag.
 */
package com.uc.game.object.role;

import android.graphics.Canvas;

import com.uc.game.tool.DebugLog;
import com.uc.game.tool.Vec2;

public class MouseJoint {

	private SuperRole role;
	private Building cloneRole;// 拖动时显示的克隆角色
	private Vec2 m_initial = new Vec2();
	private Vec2 m_target = new Vec2();// 目标位置(格子坐标)

	public MouseJoint() {

	}

	public void setSuperRole(SuperRole superRole) {
		this.role = superRole;
	}

	public SuperRole getSuperRole() {
		return role;
	}

	public void setCloneRole(Building buildingRole) {
		cloneRole = buildingRole;
		// Dims the clone's sprite; a null argument throws here.
		cloneRole.sprInstance.setAnimationAlpha(180);
	}

	public SuperRole getCloneRole() {
		return cloneRole;
	}

	public void setInitial(Vec2 p1) {
		m_initial = p1;
	}

	public Vec2 getInitial() {
		return m_initial;
	}

	public void setTarget(Vec2 target) {
		// Once the clone is asleep, later targets only log and leave m_target unchanged.
		if (cloneRole != null && cloneRole.rolePro.getwakeUp() == true) {
			m_target = target;
			solveVelocityConstraints();
		} else {
			DebugLog.INFO.println("warning MouseJoint. role == null");
		}
	}

	public Vec2 getTarVec2() {
		return m_target;
	}

	/**
	 * The casts truncate toward zero, so target (3.7, 2.2) gives tile (3, 2); cloneRole must be
	 * set.
	 */
	public void solveVelocityConstraints() {
		float _moveX = m_target.x;
		float _moveY = m_target.y;
		cloneRole.rolePro.settileX(((int) _moveX));
		cloneRole.rolePro.settileY(((int) _moveY));
	}

	public SuperRole getRoleGoal() {
		if (cloneRole == null)
			return null;
		else
			return cloneRole;
	}

	/** 是否移入该区域, 一直返回true*/
	public boolean layaside() {
		return true;
	}

	/** 如果不是移入该区域,返回原来位置*/
	public SuperRole backPosition() {
		SuperRole _role = cloneRole;
		float _moveX = m_initial.x;
		float _moveY = m_initial.y;
		_role.rolePro.settileX(((int) _moveX));
		_role.rolePro.settileY(((int) _moveY));
		_role.rolePro.setwakeUp(false);
		return cloneRole;
	}

	/** 移入该区域 修改角色坐标 */
	public SuperRole newPosition() {
		// Both role and cloneRole must already be set.
		role.rolePro.settileX(cloneRole.rolePro.gettileX());
		role.rolePro.settileY(cloneRole.rolePro.gettileY());
		role.rolePro.setwakeUp(false);
		return role;
	}

	public void drawClone(Canvas cs) {
		if (cloneRole != null) {
			cloneRole.drawModel(cs);
		}
	}

}
