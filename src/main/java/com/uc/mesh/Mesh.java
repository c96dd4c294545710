package com.uc.mesh;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/** Triangles given by x, y, z vertices and the indices of their corners. */
public class Mesh {
	private FloatBuffer verticesBuffer;
	private ShortBuffer indicesBuffer;
	private int numOfIndices;

	protected void setVertices(float[] vertices) {
		ByteBuffer bytes = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder());
		verticesBuffer = bytes.asFloatBuffer();
		verticesBuffer.put(vertices).position(0);
	}

	protected void setIndices(short[] indices) {
		ByteBuffer bytes = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder());
		indicesBuffer = bytes.asShortBuffer();
		indicesBuffer.put(indices).position(0);
		numOfIndices = indices.length;
	}

	public void draw(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, numOfIndices, GL10.GL_UNSIGNED_SHORT, indicesBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
