/*
 * Holds the drawing and flight settings of one projectile: its animation and image resource ids,
 * drawn width and height, and flight height, speed and angle, plus the id of the role it targets.
 * Every value is a plain int set by the constructor or a setter; nothing here computes motion.
 */
package com.uc.game.object;

public class Bullet {
	//飞行高度
	private int iFlyHeight;
	//飞行速度
	private int iFlySpeed;
	//飞行角度
	private int iAngle;
	//对应的int类型的人物的ID
	private int idTagartRole;
	/**
	 * 子弹动画的资源ID
	 * **/
	private int idAnu;
	/**
	 * 子弹图片的资源ID
	 * **/
	private int idPng;
	/**
	 * 绘画的时候图片的宽和高
	 * **/
	private int modelWidth;
	private int modleHeight;

	/**
	 * Sets every field except the target role id, which stays 0 until setIdTarget is called.
	 */
	public Bullet(int iAnu,int iPng,int iFlyHeight,int iFlySpeed,int iAngle,int widht,int height)
	{
		this.idAnu=iAnu;
		this.idPng=iPng;
		this.iFlyHeight=iFlyHeight;
		this.iFlySpeed=iFlySpeed;
		this.iAngle=iAngle;
		this.modelWidth=widht;
		this.modleHeight=height;
	}
	public void setFlyHeight(int iFlyHeight)
	{
		this.iFlyHeight = iFlyHeight;
	}
	
	public int getFlyHeight()
	{
		return iFlyHeight;
	}
	
	public void setFlySpeed(int iFlySpeed)
	{
		this.iFlySpeed = iFlySpeed;
	}
	
	public int getFlySpeed()
	{
		return iFlySpeed;
	}
	
	public void setAngle(int iAngle)
	{
		this.iAngle = iAngle;
	}
	
	public int getAngle()
	{
		return iAngle;
	}
	
	/**
	 * The target is kept as an int role id, not a reference to the role object.
	 */
	public void setIdTarget(int idTarget)
	{
		this.idTagartRole = idTarget;
	}
	
	public int getIdTarget()
	{
		return idTagartRole;
	}
	public int getIdAnu() {
		return idAnu;
	}

	public void setIdAnu(int idAnu) {
		this.idAnu = idAnu;
	}

	public int getIdPng() {
		return idPng;
	}

	public void setIdPng(int idPng) {
		this.idPng = idPng;
	}

	public int getModelWidth() {
		return modelWidth;
	}

	public void setModelWidth(int modelWidth) {
		this.modelWidth = modelWidth;
	}

	public int getModleHeight() {
		return modleHeight;
	}

	public void setModleHeight(int modleHeight) {
		this.modleHeight = modleHeight;
	}
	
}
