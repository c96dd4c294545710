/*
 * Holds pan and pinch-zoom state for a GameView. Touch handlers update the translation
 * (transX/transY), the scale and the inScreen0map offset. A pan step is accepted only while it
 * fits the gap between an edge of mcp.dstRect and the matching limit field. actionDown snapshots
 * current values into temp fields, and actionMove computes from that snapshot, so a drag needs
 * actionDown first. getMatrix rebuilds a matrix holding only the scale about the screen centre;
 * during an auto-move started by setMoveScreenCenter, each call also steps the translation.
 */
package com.uc;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;

public class ScaleModelMatrix{

	// This matrix is used to zoom the image
	public  Matrix matrix = null;
	/**
	 * Compared with the mcp.dstRect edges to decide whether a pan step is allowed; set through
	 * setShowRect.
	 */
	public float leftLimit;//left
	public float rightLimit;//right
	public float topLimit;//top
	public float bottomLimit;//bottom

	/**
	 * Defaults used by setVisibleRegion; only the bottom one is extended there.
	 */
	private float leftBaseOff = -1120f;//left
	private float rightBaseOff = 1120f;//right
	private float topBaseOff = -400f;//top
	private float bottomBaseOff = 800f;//bottom
	
	private float minScale;
	private float maxScale;
	

	public float offTransX;
	public float offTransY;

	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;

	/**
	 * DRAG after actionDown, ZOOM after a second pointer lands far enough away, NONE after
	 * actionPointerUP.
	 */
	int mode = NONE;

	// Remember some things for zooming
	PointF mid = new PointF();
	/**
	 * Finger spacing when zoom began; the base of the zoom ratio.
	 */
	float dist = 1f;

	/**
	 * An auto-move is spread over countFrame steps; currentFrame counts getMatrix calls.
	 */
	private int countFrame = 10;
	private int currentFrame = 0;
	private float moveSrcX,moveSrcY,moveStepX,moveStepY;
	private GameView mcp = null;
	private boolean blnAutoMove;
	
	public ScaleModelMatrix(GameView mcp)
	{
		matrix = new Matrix();
		this.mcp = mcp;
	}
	
	public boolean getBlnAutoMove()
	{
		return this.blnAutoMove;
	}
	
	public Matrix getMatrix()
	{
		matrix.reset();
		// Starting from currentFrame 0, calls 1 to 10 step and count up to 10. Call 11 steps once
		// more, then resets the count and ends the move, so 11 steps are applied. Each axis steps
		// only when the step fits its limit gap.
		if (this.blnAutoMove)
		{
			//向右的时候
			if(moveStepX>0 && moveStepX<(mcp.dstRect.left-leftLimit))
				transX += moveStepX;
			//向左的时候
			if(moveStepX<0 && Math.abs(moveStepX)<Math.abs((mcp.dstRect.right-rightLimit)))
				transX += moveStepX;
			//向下的时候
			if(moveStepY>0 && moveStepY<(mcp.dstRect.top-topLimit))
				transY += moveStepY;
			//向上的时候
			if(moveStepY<0 && Math.abs(moveStepY)<Math.abs(bottomLimit-mcp.dstRect.bottom))
				transY += moveStepY;

			if (currentFrame>=countFrame){
				this.currentFrame = 0;
				this.blnAutoMove = false;
			}else{
				this.currentFrame++;
			}
		}
		
		matrix.postScale(scaleX, scaleY,GameView.SCREEN_WIDTH/2,GameView.SCREEN_HEIGHT/2);
		return matrix;
	}
	
	public void setMoveScreenCenter(float srcX,float srcY){
		this.blnAutoMove = true;
		this.currentFrame = 0;
		this.moveSrcX = srcX;
		this.moveSrcY = srcY;
		// With SCREEN_WIDTH 800 and srcX 100, moveStepX = (400 - 100) / 10 = 30 per frame.
		this.moveStepX = (float)(GameView.SCREEN_WIDTH/2 - srcX)/(float)countFrame;
		this.moveStepY = (float)(GameView.SCREEN_HEIGHT/2 - srcY)/(float)countFrame;
	}
	
	/**
	 * Maps a screen point back through the inverse of getMatrix; the call also advances any
	 * running auto-move.
	 */
	public float[] getMatrixMapXY(float scrX,float scrY){
		float[] src = {scrX,scrY};
		Matrix m1 = getMatrix();
		Matrix m2 = new Matrix();
		m1.invert(m2);
		m2.mapPoints(src);
		return src;
	}
	
	public void setLimitScale(float minScale,float maxScale){
		this.minScale = minScale;
		this.maxScale = maxScale;
	}
	
	public void setShowRect(float leftOff,float topOff,float rightOff,float bottomOff){
		this.leftLimit = leftOff;
		this.rightLimit = rightOff;
		this.topLimit = topOff;
		this.bottomLimit = bottomOff;
	}
	
	public void setVisibleRegion(float extendCount){
		// The bottom grows by 64 per unit, so extendCount 2 gives 800 + 128 = 928.
		setShowRect(this.leftBaseOff ,this.topBaseOff ,this.rightBaseOff , this.bottomBaseOff + (64*extendCount));
	}

	/**
	 * Offset of the screen origin: setStartPoint sets it to the negated translation, drags add
	 * delta times scale, and zooms add half the screen size times the scale change.
	 */
	public float inScreen0mapX = 0;
	public float inScreen0mapY = 0;
	
	private float inTempScreen0mapX = 0;
	private float inTempScreen0mapY = 0;
	
	public float transX = 0f;
	public float transY = 0f;
	
	public float scaleX = (float)1;
	public float scaleY = (float)1;
	
	private float tempScaleX;
	private float tempScaleY;
	
	//初始化矩阵的起点
	public void setStartPoint(float _tranX,float _tranY)
	{
		this.transX = _tranX;
		this.transY = _tranY;
		this.inScreen0mapX = -_tranX;
		this.inScreen0mapY = -_tranY;
	}

	private float downX;
	private float downY;

	public void setMoveTransXY(float _moveTranX,float _moveTranY)
	{
		//向右的时候
		if( _moveTranX>0 && _moveTranX<(mcp.dstRect.left-leftLimit))
			this.transX += _moveTranX;
		//向左的时候
		if( _moveTranX<0 && Math.abs(_moveTranX)<Math.abs((mcp.dstRect.right-rightLimit)))
			this.transX += _moveTranX ;
		//向下的时候
		if( _moveTranY>0 && _moveTranY<(mcp.dstRect.top-topLimit))
			this.transY += _moveTranY ;
		//向上的时候
		if( _moveTranY<0 && Math.abs(_moveTranY)<Math.abs(bottomLimit-mcp.dstRect.bottom))
			this.transY += _moveTranY ;
	}
	
	public void setScaleXY(float scaleX,float scaleY)
	{
		
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		
		// getMatrix resets the matrix, so this setScale lasts only until the next getMatrix call.
		matrix.setScale(scaleX,scaleY);
	}
	

	public float getTransX()
	{
		return this.transX;
	}
	
	public float getTransY()
	{
		return this.transY;
	}
	
	public float getScaleX()
	{
		return this.scaleX;
	}
	
	public float getScaleY()
	{
		return this.scaleY;
	}
	
	private  float tempTransX = 0f;
	private  float tempTransY = 0f;
	/**
	 * Returns the translation snapshot taken at the last actionDown.
	 */
	public float getTempScaleX()
	{
		return this.tempTransX;
	}
	
	public float getTempScaleY()
	{
		return this.tempTransY;
	}
	
	public float tempOffTransX,tempOffTransY;
	
	public float getMidX()
	{
		return this.mid.x;
	}
	
	public float getMidY()
	{
		return this.mid.y;
	}
	
	public  void setMidX(float x,float y)
	{
		this.mid.x = x;
		this.mid.y = y;
	}


	
	/**
	 * Snapshot of every value actionMove computes from, so each move is measured from the press,
	 * not from the previous move.
	 */
	public void actionDown(MotionEvent event)
	{
			mode = DRAG;
			this.downX = event.getX();
			this.downY = event.getY();
			
			this.tempTransX = this.transX;
			this.tempTransY = this.transY;
			
			this.tempScaleX = this.scaleX;
			this.tempScaleY = this.scaleY;
			
			this.tempOffTransX = this.offTransX;
			this.tempOffTransY = this.offTransY;
			
			inTempScreen0mapX = this.inScreen0mapX;
			inTempScreen0mapY = this.inScreen0mapY;


	}
	
	public void actionPointerDown(MotionEvent event)
	{
		// Fingers 10 pixels apart or less leave the mode unchanged.
		dist = spacing(event);
		// Fingers far enough apart start a zoom
		if (dist > 10f)
		{
			midPoint(mid, event);
			mode = ZOOM;
		}

	}
	
	public void actionPointerUP(MotionEvent event)
	{
		mode = NONE;
	}
	
	
	
	public void actionMove(MotionEvent event)
	{
				// Each axis adds the raw finger delta divided by the snapshot scale. Delta 60 at
				// scale 2 with tempTransX 100 gives transX 130. If the delta does not fit its
				// limit gap, that axis keeps its last value.
				if (mode == DRAG)
				{
					
					float x1 = event.getX();
					float y1 = event.getY();
					
					
					float x1_x0 = x1 - this.downX;
					float y1_y0 = y1 - this.downY;

					//向右的时候
					if( x1_x0>0 && x1_x0<(mcp.dstRect.left-leftLimit)){
						this.transX = tempTransX + (float)(x1_x0/tempScaleX);
					}
						
					//向左的时候
					if( x1_x0<0 && Math.abs(x1_x0)<Math.abs((mcp.dstRect.right-rightLimit))){
						this.transX = tempTransX + (float)(x1_x0/tempScaleX);
					}
						
					//向下的时候
					if( y1_y0>0 && y1_y0<(mcp.dstRect.top-topLimit)){
						this.transY = tempTransY + (float)(y1_y0/tempScaleY);
					}
						
					//向上的时候
					if( y1_y0<0 && Math.abs(y1_y0)<Math.abs(bottomLimit-mcp.dstRect.bottom)){
						this.transY = tempTransY + (float)(y1_y0/tempScaleY);
					}
					
					this.inScreen0mapX = inTempScreen0mapX + (float)(tempScaleX*x1_x0);
					this.inScreen0mapY = inTempScreen0mapY + (float)(tempScaleY*y1_y0);
					
				}
				else if (mode == ZOOM)
				{
					
					float newDist = spacing(event);

						// && binds tighter than ||. The scale is recomputed when the spacing is
						// unchanged, when it is not above 10, or when all four dstRect edges lie
						// strictly inside their limits.
						if(newDist==dist || !(newDist>10f)
								|| !(mcp.dstRect.left <= leftLimit)
								&& !(mcp.dstRect.right >= rightLimit)
								&& !(mcp.dstRect.top <= topLimit)
								&& !(mcp.dstRect.bottom >= bottomLimit))
						{
								// dist 100 and newDist 150 give a ratio of 1.5, so a snapshot
								// scale of 1 becomes 1.5. A result outside the open range
								// (minScale, maxScale) keeps the previous scale.
								float tScale = (float)((float)newDist/(float)dist);
								if(this.tempScaleX*tScale > minScale && this.tempScaleX*tScale < maxScale)
									this.scaleX = this.tempScaleX*tScale;
								
								if(this.tempScaleY*tScale > minScale && this.tempScaleY*tScale < maxScale)
									this.scaleY = this.tempScaleY*tScale;
					
								// A half width of 400 and a scale change from 1 to 1.5 shift
								// inScreen0mapX by 200.
								this.inScreen0mapX =  (float)(inTempScreen0mapX + ( (GameView.SCREEN_WIDTH/2) *(scaleX - this.tempScaleX)) );
								this.inScreen0mapY =  (float)(inTempScreen0mapY + ( (GameView.SCREEN_HEIGHT/2) *(scaleY - this.tempScaleY)) );
						}
						
						
				}

	}
	
	/** Determine the space between the first two fingers */
	private float spacing(MotionEvent event)
	{
		// With only one pointer, the caught exception leaves both deltas 0, so the spacing is 0
		// and no zoom starts; midPoint likewise falls back to (0,0).
		float x = 0;
		float y = 0;
		try
		{
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
		}
		catch (Exception e)
		{
		}
		return FloatMath.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event)
	{
		float x = 0;
		float y = 0;
		try
		{
			x = event.getX(0) + event.getX(1);
			y = event.getY(0) + event.getY(1);
		}
		catch (Exception e)
		{
		}
		point.set(x / 2, y / 2);
	}

}
