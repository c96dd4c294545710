package com.alsalin.glgame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A node of a 2D scene: it draws itself at its position, then its children
 * relative to that position. Coordinates are those of MyRenderer's ortho
 * projection, y growing downward.
 */
public class GlObject {
	/** Degrees between two points of an arc. */
	static final int ARC_STEP = 10;

	int x, y;
	ArrayList<GlObject> children = new ArrayList<GlObject>();

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void addChild(GlObject child) {
		children.add(child);
	}

	/** Draws this node alone, at (0, 0); subclasses override it. */
	public void draw(GL10 gl) {
	}

	/** Moves to this node's position, draws it, then its children. */
	public void visit(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		draw(gl);
		for (int i = 0; i < children.size(); i++) {
			children.get(i).visit(gl);
		}
		gl.glPopMatrix();
	}

	public void drawLine(GL10 gl, int x1, int y1, int x2, int y2) {
		drawVertices(gl, GL10.GL_LINES, new float[] { x1, y1, x2, y2 });
	}

	/** Fills the rectangle whose corners are (left, top) and (right, bottom). */
	public void drawQuater(GL10 gl, int left, int top, int right, int bottom) {
		drawVertices(gl, GL10.GL_TRIANGLE_FAN, new float[] { left, top, right, top, right, bottom, left,
				bottom });
	}

	/**
	 * Fills the sector of a circle centred at (0, 0) from angle start to end, in
	 * degrees turning anticlockwise on screen from the +x axis (90 is straight
	 * up).
	 */
	public void drawArc(GL10 gl, int radius, int start, int end) {
		int steps = Math.max(1, (Math.abs(end - start) + ARC_STEP - 1) / ARC_STEP);
		float[] points = new float[(steps + 2) * 2];
		for (int i = 0; i <= steps; i++) {
			double a = Math.toRadians(start + (end - start) * i / (double) steps);
			points[2 * i + 2] = (float) (radius * Math.cos(a));
			points[2 * i + 3] = (float) (-radius * Math.sin(a));
		}
		drawVertices(gl, GL10.GL_TRIANGLE_FAN, points);
	}

	static void drawVertices(GL10 gl, int mode, float[] points) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(points.length * 4).order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		buffer.put(points).position(0);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buffer);
		gl.glDrawArrays(mode, 0, points.length / 2);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
