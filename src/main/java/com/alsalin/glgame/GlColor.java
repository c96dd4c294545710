package com.alsalin.glgame;

/** A colour for glColor4f, each part from 0 to 1. */
public class GlColor {
	public float red, green, blue, alpha;

	public void set(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}
}
