/*
 * Callback that receives the integer id of a custom click.
 */
package com.uc;

public interface OnClickCustomListener {
	
	public abstract void onClickCustom(int id);
}
