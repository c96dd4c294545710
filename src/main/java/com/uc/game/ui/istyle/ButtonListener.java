/*
 * Callback through which a button reports a tap, passing an integer identifier.
 */
package com.uc.game.ui.istyle;

public interface ButtonListener {

	public void buttonOnClickAction(int ID);
	
}
