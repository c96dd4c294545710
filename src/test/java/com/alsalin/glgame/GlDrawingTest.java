package com.alsalin.glgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

import com.uc.mesh.Cube;

/**
 * Drives the GL drawing code with a recording GL10 (there is no GPU here). The
 * recorder follows glPushMatrix/glTranslatef/glPopMatrix, so each drawn shape
 * is kept in screen coordinates with the colour it was drawn in.
 */
public class GlDrawingTest {

	/** A recording GL10 that turns draw calls into shapes. */
	static class Recorder implements InvocationHandler {
		final List<String> calls = new ArrayList<String>();
		final List<String> shapes = new ArrayList<String>();
		final List<float[]> fans = new ArrayList<float[]>();
		final Deque<float[]> stack = new ArrayDeque<float[]>();
		float dx, dy;
		String color = "";
		float[] vertices;
		int size;
		short[] indices;
		final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				this);

		public Object invoke(Object proxy, Method m, Object[] a) {
			String name = m.getName();
			calls.add(name);
			if (name.equals("glLoadIdentity")) {
				dx = dy = 0;
			} else if (name.equals("glPushMatrix")) {
				stack.push(new float[] { dx, dy });
			} else if (name.equals("glPopMatrix")) {
				float[] t = stack.pop();
				dx = t[0];
				dy = t[1];
			} else if (name.equals("glTranslatef")) {
				dx += (Float) a[0];
				dy += (Float) a[1];
			} else if (name.equals("glColor4f")) {
				color = a[0] + "," + a[1] + "," + a[2] + "," + a[3];
			} else if (name.equals("glVertexPointer")) {
				FloatBuffer b = ((FloatBuffer) a[3]).duplicate();
				vertices = new float[b.remaining()];
				b.get(vertices);
				size = (Integer) a[0];
			} else if (name.equals("glDrawElements")) {
				ShortBuffer b = ((ShortBuffer) a[3]).duplicate();
				indices = new short[(Integer) a[1]];
				b.get(indices);
			} else if (name.equals("glDrawArrays")) {
				int mode = (Integer) a[0], count = (Integer) a[2];
				float[] pts = new float[count * 2];
				StringBuilder s = new StringBuilder(mode == GL10.GL_LINES ? "line" : "fan");
				for (int i = 0; i < count; i++) {
					pts[2 * i] = vertices[2 * i] + dx;
					pts[2 * i + 1] = vertices[2 * i + 1] + dy;
					s.append(' ').append(Math.round(pts[2 * i])).append(',').append(Math.round(pts[2 * i + 1]));
				}
				assertEquals(2, size);
				assertTrue(mode == GL10.GL_LINES || mode == GL10.GL_TRIANGLE_FAN);
				if (mode == GL10.GL_TRIANGLE_FAN) {
					fans.add(pts);
				}
				shapes.add(s + " in " + color);
			}
			return null;
		}
	}

	@Test
	public void robotIsDrawnThroughMyRendererPartByPart() {
		AndroidRobot robot = new AndroidRobot();
		robot.setXY(100, 200);
		GameSystem.getInstance().addChild(robot);
		Recorder r = new Recorder();
		r.dx = 999; // a frame starts from glLoadIdentity
		new MyRenderer().onDrawFrame(r.gl);

		assertEquals(Arrays.asList("glClear", "glLoadIdentity"), r.calls.subList(0, 2));
		assertTrue(r.stack.isEmpty());
		String green = " in 0.0,1.0,0.0,0.0", black = " in 0.0,0.0,0.0,0.0";
		// the face is a fan of the centre and 19 rim points; it is checked apart
		String face = r.shapes.remove(1);
		assertTrue(face, face.startsWith("fan 100,135 140,135 ") && face.endsWith(" 60,135" + green));
		assertEquals(Arrays.asList(
				"fan 60,140 140,140 140,260 60,260" + green, // body
				"line 100,135 50,85" + green, "line 100,135 150,85" + green, // antenna
				"fan 76,121 84,121 84,129 76,129" + black, // left eye
				"fan 116,121 124,121 124,129 116,129" + black, // right eye
				"fan 35,132 55,132 55,250 35,250" + green, // arms
				"fan 145,132 165,132 165,250 145,250" + green,
				"fan 65,260 95,260 95,300 65,300" + green, // legs
				"fan 105,260 135,260 135,300 105,300" + green), r.shapes);
	}

	static class Node extends GlObject {
		public void draw(GL10 gl) {
			drawLine(gl, 0, 0, 1, 0);
		}
	}

	@Test
	public void childrenAreDrawnAfterAndRelativeToTheirParent() {
		Node parent = new Node(), child = new Node(), grandChild = new Node(), sibling = new Node();
		parent.setXY(10, 20);
		child.setXY(1, 2);
		grandChild.setXY(100, 0);
		parent.addChild(child);
		child.addChild(grandChild);
		parent.addChild(sibling);
		Recorder r = new Recorder();
		parent.visit(r.gl);
		assertEquals(Arrays.asList("line 10,20 11,20 in ", "line 11,22 12,22 in ", "line 111,22 112,22 in ",
				"line 10,20 11,20 in "), r.shapes);
	}

	@Test
	public void arcIsAFanFromTheCentreAlongTheRim() {
		Recorder r = new Recorder();
		GlObject arc = new GlObject() {
			public void draw(GL10 gl) {
				drawArc(gl, 40, 0, 180);
				drawArc(gl, 10, 90, 0);
			}
		};
		arc.visit(r.gl);
		float[] half = r.fans.get(0), quarter = r.fans.get(1);
		assertEquals(40, half.length); // centre + one point every 10 degrees
		assertEquals(0, half[0], 0);
		assertEquals(0, half[1], 0);
		for (int i = 1; i < 20; i++) {
			double a = Math.toRadians((i - 1) * 10);
			assertEquals(40 * Math.cos(a), half[2 * i], 1e-4);
			assertEquals(-40 * Math.sin(a), half[2 * i + 1], 1e-4); // upward on screen
		}
		// from 90 back to 0: straight up first, then to the right
		assertEquals(22, quarter.length);
		assertEquals(0, quarter[2], 1e-4);
		assertEquals(-10, quarter[3], 1e-4);
		assertEquals(10, quarter[20], 1e-4);
		assertEquals(0, quarter[21], 1e-4);
	}

	@Test
	public void cubeDrawsTwelveTrianglesOverEightCorners() {
		Recorder r = new Recorder();
		new Cube(2, 4, 6).draw(r.gl);
		assertEquals(3, r.size);
		assertEquals(24, r.vertices.length);
		assertEquals(Arrays.asList(1f, 2f, 3f), Arrays.asList(r.vertices[18], r.vertices[19], r.vertices[20]));
		assertEquals(36, r.indices.length);
		assertEquals(Arrays.asList((short) 0, (short) 4, (short) 5, (short) 3, (short) 1, (short) 2),
				Arrays.asList(r.indices[0], r.indices[1], r.indices[2], r.indices[33], r.indices[34], r.indices[35]));
		assertTrue(r.calls.contains("glDrawElements"));
	}
}
