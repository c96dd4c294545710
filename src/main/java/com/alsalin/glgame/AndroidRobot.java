package com.alsalin.glgame;

import javax.microedition.khronos.opengles.GL10;

public class AndroidRobot extends GlObject {

	class Head extends GlObject {
		class Face extends GlObject {
			public void draw(GL10 gl) {
				drawArc(gl, 40, 0, 180);
			}
		};
		class Eye extends GlObject {
			public void draw(GL10 gl) {
				gl.glColor4f(0, 0, 0, 0);
				drawQuater(gl, -4, -4, 4, 4);
				gl.glColor4f(AndroidRobot.this.color.red, AndroidRobot.this.color.green, AndroidRobot.this.color.blue,
						AndroidRobot.this.color.alpha);
			}
		}
		class Antenna extends GlObject {
			public void draw(GL10 gl) {
				drawLine(gl, 0, 0, -50, -50);
				drawLine(gl, 0, 0, 50, -50);
			}
		}

		public Head() {
			Eye leftEye = new Eye(), rightEye = new Eye();
			leftEye.setXY(-20, -10);
			rightEye.setXY(20, -10);
			addChild(new Face());
			addChild(new Antenna());
			addChild(leftEye);
			addChild(rightEye);
		}
	}

	class Body extends GlObject {
		public void draw(GL10 gl) {
			drawQuater(gl, -40, -60, 40, 60);
		}
	}

	class Arm extends GlObject {
		public void draw(GL10 gl) {
			drawQuater(gl, -10, -68, 10, 50);
		}
	}

	class Leg extends GlObject {
		public void draw(GL10 gl) {
			drawQuater(gl, -15, 0, 15, 40);
		}
	}

	GlColor color=new GlColor();
	
	public AndroidRobot() {
		color.set(0,1,0,0);
		Arm[] arms = { new Arm(), new Arm() };
		Leg[] legs = { new Leg(), new Leg() };
		Head head = new Head();
		Body body = new Body();
		body.setXY(0, 0);
		head.setXY(0, -65);
		arms[0].setXY(-55, 0);
		arms[1].setXY(55, 0);
		legs[0].setXY(-20, 60);
		legs[1].setXY(20, 60);
		addChild(body);
		addChild(head);
		addChild(arms[0]);
		addChild(arms[1]);
		addChild(legs[0]);
		addChild(legs[1]);
	}
	

	public void draw(GL10 gl) {
		gl.glColor4f(color.red, color.green, color.blue, color.alpha);
	}

}
