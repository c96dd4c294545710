/*
 * Draws ambient map effects: butterfly and falling-leaf sprites at fixed points that scroll with
 * the map, and the bery sprite at fixed screen points. It also keeps a list of moving bird
 * positions. The constructor loads the sprites, updateEnvironment advances their frames and
 * drawEnvironment paints them. flyingBirdPostion separately spawns and moves FlyBird records but
 * does not draw them.
 */
package com.uc.game.object;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.uc.GameView;
import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.constant.VariableUtil;
import com.uc.game.tool.Common;

import java.util.Vector;

public class Environment {
	public static final byte ENVIRONMENT_BUTTERFLY = 0;// 蝴蝶
	public static final byte ENVIRONMENT_LEAVES = 1;// 落叶
	public static final byte ENVIRONMENT_BIRD = 2;// 飞鸟
	public static final byte ENVIRONMENT_BERY = 3;// 烟花
	/**
	 * These are offsets in map space because drawEnvironment adds the current map origin. For
	 * example, the point (235, 40) with map origin (-100, 0) is drawn at (135, 40).
	 */
	private static final PointF[] pointButterflyArray = new PointF[] {
			new PointF(235, 40), new PointF(-320, 80), new PointF(-356, 166),
			new PointF(-230, 20), new PointF(-385, 185),// 地图 部分
			new PointF(135, 540), new PointF(120, 480) // 不属于地图的特效
	};
	private static final PointF[] pointLeavesArray = new PointF[] {
			new PointF(204, 14), new PointF(-243, 0), new PointF(-488, 151),
			new PointF(611, 297) // 地图的左右
	};
	private static final PointF[] pointBirdArray = new PointF[] {
			new PointF(0, 700), new PointF(200, 700)// 地图左右
	};
	/**
	 * Used as screen coordinates: drawEnvironment does not add the map offset to these points.
	 */
	private static final PointF[] pointBeryArray = new PointF[] {
			new PointF(), new PointF()// 地图左右
	};
	private QSprite spriteButterfly = null;
	private QSprite spriteLeaves = null;
	private QSprite spriteBird = null;
	private QSprite spriteBery = null;
	private Vector<FlyBird> vFlyBird = null;

	public Environment() {
		initResouce();
	}

	/**
	 * Each sprite is created only while its field is null, so calling this again does not reload
	 * what already exists. spriteBird is not set here.
	 */
	public void initResouce() {
		if (spriteButterfly == null) {
			spriteButterfly = ResourcesPool.CreatQsprite(0, "butterfly",
					AnimationConfig.ENVIRONMENT_BUTTERFLY_PNG_STRING, "ui_menu");
			spriteButterfly.setAnimation(0);
		}
		if (spriteLeaves == null) {
			spriteLeaves = ResourcesPool.CreatQsprite(0, "leaves",
					AnimationConfig.ENVIRONMENT_LEAVES__PNG_STRING, "ui_menu");
			spriteLeaves.setAnimation(0);
		}
		if (spriteBery == null) {
			spriteBery = ResourcesPool
					.CreatQsprite(0, "bery",
							AnimationConfig.ENVIRONMENT_BERY_PNG_STRING,
							"ui_menu");
			spriteBery.setAnimation(0);
		}
	}

	/**
	 * 更新各环境特效的动画帧
	 */
	public void updateEnvironment() {
		if (spriteButterfly != null)
			spriteButterfly.update();
		if (spriteLeaves != null)
			spriteLeaves.update();
		if (spriteBird != null)
			spriteBird.update();
		if (spriteBery != null)
			spriteBery.update();
	}

	public void drawEnvironment(Canvas _canvas) {
		// One QSprite is drawn at each point of its array, so all the copies share that sprite's
		// animation state.
		float[] mapxy = GameView.getGv().getMapXY();
		if (spriteButterfly != null) {
			for (int i = 0; i < pointButterflyArray.length; i++) {
				spriteButterfly.drawAnimation(_canvas, pointButterflyArray[i].x
						+ mapxy[0], pointButterflyArray[i].y + mapxy[1]);
			}
		}
		if (spriteLeaves != null) {
			for (int i = 0; i < pointLeavesArray.length; i++) {
				spriteLeaves.drawAnimation(_canvas, pointLeavesArray[i].x
						+ mapxy[0], pointLeavesArray[i].y + mapxy[1]);
			}
		}
		if (spriteBery != null) {
			for (int i = 0; i < pointBeryArray.length; i++) {
				spriteBery.drawAnimation(_canvas, pointBeryArray[i].x
						, pointBeryArray[i].y);
			}
		}
	}

	public void flyingBirdPostion() {
		// When the list is empty, a flock is spawned only if VariableUtil.iRunCount is a multiple
		// of 5. Otherwise the call does nothing.
		if (vFlyBird != null && vFlyBird.size() == 0) {
			if (VariableUtil.iRunCount % 5 == 0) {
				int iBirdConut = Common.getRandom(2, 7);
				for (int i = 0; i < iBirdConut; i++) {
					FlyBird flybird = new FlyBird();
					// Direction 0 starts at -map_left and moves right, and direction 1 starts at
					// map_right and moves left.
					flybird.iDirect = Common.getRandom(1, 10) % 2;
					flybird.iX = 0;
					if (flybird.iDirect == 0) {
						flybird.iX = -GameView.getGv().map_left;
					} else {
						flybird.iX = GameView.getGv().map_right;
					}
					flybird.iY = Common.getRandom(100, 300);
					flybird.xSpeed = Common.getRandom(8, 12);
					flybird.ySpeed = Common.getRandom(-10, 10);
					vFlyBird.add(flybird);
				}
				return;
			}
		} else {
			// The first call only creates the list. Spawning starts on a later call, once the list
			// is found empty.
			if (vFlyBird == null)
				vFlyBird = new Vector<FlyBird>();
			for (int i = 0; i < vFlyBird.size(); i++) {
				FlyBird flybird = vFlyBird.elementAt(i);
				// Direction 0 adds xSpeed and direction 1 subtracts it, for example iX 50 with
				// xSpeed 10 and direction 1 gives 40. Because ySpeed can be negative, a bird may
				// drift up or down.
				flybird.iX = flybird.iX
						+ (flybird.iDirect == 0 ? flybird.xSpeed
								: -flybird.xSpeed);
				flybird.iY += flybird.ySpeed;
				// 如果移出屏幕就删除
				if (flybird.iX < -GameView.getGv().map_left
						|| flybird.iX > GameView.getGv().map_right
						|| flybird.iY < -GameView.getGv().map_top
						|| flybird.iY > GameView.getGv().map_bottom) {
					vFlyBird.remove(i);
				}
			}
		}

	}
}
