/*
 * Builds an axis-aligned box centred on the origin from 8 shared corner vertices and 12 triangles,
 * and passes both arrays to the Mesh setters.
 */
package com.uc.mesh;

public class Cube extends Mesh {

	public Cube(float width, float height, float length) {
		// Halving centres the box; for example, a width of 2 gives x from -1 to 1.
		float w = width / 2f;
		float h = height / 2f;
		float l = length / 2f;

		// 8 vertices shared by the 6 faces
		float[] vertex = new float[] {
				// 0
				-w, -h, -l,
				// 1
				w, -h, -l,
				// 2
				w, h, -l,
				// 3
				-w, h, -l,
				// 4
				-w, -h, l,
				// 5
				w, -h, l,
				// 6
				w, h, l,
				// 7
				-w, h, l
		};
		
		// Each face is drawn as two triangles that share the face's first index.
		short[] indices = new short[]{
				// bottom
				0, 4, 5, 0, 5, 1,
				// right
				1, 5, 6, 1, 6, 2,
				// top
				2, 6, 7, 2, 7, 3,
				// left
				3, 7, 4, 3, 4, 0,
				// front
				4, 7, 6, 4, 6, 5,
				// back
				3, 0, 1, 3, 1, 2
		};

		setIndices(indices);
		setVertices(vertex);

	}
}
