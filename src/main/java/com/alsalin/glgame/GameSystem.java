package com.alsalin.glgame;

import javax.microedition.khronos.opengles.GL10;

/** The root of the scene that MyRenderer draws each frame. */
public class GameSystem extends GlObject {
	private static GameSystem instance;

	public static synchronized GameSystem getInstance() {
		if (instance == null) {
			instance = new GameSystem();
		}
		return instance;
	}

	/** Draws every GlObject added with addChild. */
	public void glVisit(GL10 gl) {
		visit(gl);
	}
}
