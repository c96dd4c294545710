/*
 * Flies a bullet sprite in an arc from the shooter's centre to the target over 20 updates.
 * setBeginEndXY fixes the path and setBullet loads the sprite and its tilt; both must run before
 * update. update then advances position, tilt and animation once per call, and draw renders the
 * sprite rotated about its current point. Direction 0 subtracts the horizontal step and any other
 * value adds it.
 */
package com.uc;

import android.graphics.Canvas;

import com.uc.animation.QSprite;

public class FlyBullets {
	private String idAnu;
	private String idPng;
	private float iFlyHeight;
	private int iFlySpeed;
	private int iAngle;
	private int modelWidth;
	private int modleHeight;
	
	private int spriteModleWidth;
	private int spriteModleHeight;
	
	private int offx;
	private int offy;
	
	private float beginX;
	private float beginY;
	
	private float endX;
	private float endY;
	
	private float moveX;
	private float moveY;
	
	private float between;
	private float toleTime;
	
	private float runTime;
	
	private float vX;
	private float vY;

	private float yH;

	//重力加速度
	private int g = 10;

	private byte direction;//用来判断是怎么样走的
	
	private float roleHeight;
	private float roleWidth;
	
	private float angle;
	private float indextAngle;
	
	public FlyBullets(GameView _gV,byte _direction){
		this.GV = _gV;
		this.direction = _direction;

	}
	
	/**
	 * 设置起点和终点
	 */
	
	public void setBeginEndXY(float _beginX, float _beginY,float _endX,float _endY,float _roleWidth,float _roleHeight,float _endWidth,float _endHeight,boolean direction){
		this.roleHeight = _roleHeight;
		this.roleWidth = _roleWidth;
		this.beginX = (_roleWidth / 2) + _beginX;
		this.beginY = (_roleHeight / 2) + _beginY;
		// Direction 0 aims at the target's right edge and any other value at its left edge; the
		// aim point's y is the target's vertical centre.
		if(this.direction == 0){
			this.endX = _endX + _endWidth;
		}else{
			this.endX = _endX + 0f;
		}
		this.endY = (_endHeight / 2) + _endY;
		this.moveX = this.beginX;
		this.moveY = this.beginY;
		if(this.direction == 0){
			between = this.beginX - this.endX;
		}else{
			between = this.endX - this.beginX;
		}
		// The flight always takes 20 steps: a 200-pixel gap gives vX 10 per step, and yH spreads
		// the height difference so the linear part alone reaches endY at step 20.
		toleTime = 20;
		vX = between / toleTime;
		yH = (this.beginY - this.endY) / toleTime;
	}
	
	private QSprite sprite ;
	
	public void setBullet(String idAnu,String idPng,int iFlyHeight,int iFlySpeed,int iAngle,int widht,int height)
	{
		this.idAnu = idAnu;
		this.idPng = idPng;
		
		this.iFlyHeight = iFlyHeight;
		this.iFlySpeed = iFlySpeed;
		this.iAngle = iAngle;
		this.modelWidth = widht;
		this.modleHeight = height;
		if(sprite == null){
			sprite = ResourcesPool.CreatQsprite(idAnu, idPng, "solider");
		}
		// The direction byte also serves as the animation index. The sprite is created once and
		// reused by later calls, and the tilt starts at 6 degrees.
		sprite.setAnimation(this.direction);
		angle = 6;
		indextAngle = angle;
		this.spriteModleWidth = widht;
		this.spriteModleHeight = height;

	}
	
	public boolean update(){
		boolean b = true;
		// The frame advances on calls 1, 6, 11 and 16, because runTime is tested before it
		// increments.
		if((runTime % 5) == 0){
			sprite.update();
		}
		runTime += 1;
		// Returns false from the 21st call on, though the position still moves on that call.
		if(runTime > 20){
			b = false ;
		}
		if(this.direction == 0){
			moveX = beginX + (-vX * runTime);
		}else{
			moveX = beginX + (vX * runTime);
		}
		vY = g * runTime * runTime / 4;
		//上下同一个时间点的yH是一样的 无需区分
		if(runTime <= 8){
			vY = iFlyHeight / 8.0f;
			moveY -= vY;
			moveY -= yH;
		}else{
			vY = iFlyHeight / 12.0f;
			moveY += vY;
			moveY -= yH;
		}
		// For direction 0 the tilt runs linearly from -6 degrees at launch to 0 at mid-path and +6
		// at the target; direction 1 is mirrored.
		if(this.direction == 0){
			if(beginX - moveX < between / 2){
				indextAngle = -angle + (beginX - moveX) * angle / (between / 2);
			}else if(beginX - moveX == between / 2){
				//不变
			}else if(beginX - moveX > between / 2){
				indextAngle = ((beginX - moveX) - (between / 2)) * angle / (between / 2);
			}
		}else if(this.direction == 1){
			if(moveX - beginX < between / 2){
				indextAngle = angle - (moveX - beginX) * angle / (between / 2);
			}else if(moveX - beginX == between / 2){
				//不变
			}else if(moveX - beginX > between / 2){
				indextAngle = -((moveX - beginX) - (between / 2)) * angle / (between / 2);
			}
		}
		return b;
	}
	GameView GV;
	public void draw(Canvas g){
		g.save();
		// The rotation is about the sprite's draw point and restore undoes it, so later drawing is
		// not rotated.
		g.rotate(indextAngle, moveX, moveY);
		if(sprite != null){
			sprite.drawAnimation(g, moveX, moveY);
		}
		g.restore();
	}
}
