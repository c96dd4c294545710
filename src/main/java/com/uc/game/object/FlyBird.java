package com.uc.game.object;

/**
 * <p>Description: 飞鸟的X,Y 轴位置 方向 速度</p>
 */
public class FlyBird {
	/**
	 * 0 moves right by xSpeed per update; any other value moves left.
	 */
	public int iDirect;
	public int iX;
	public int iY;
	public int xSpeed;
	public int ySpeed;
}
