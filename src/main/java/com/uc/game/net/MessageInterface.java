/*
 * Callback contract for parsing one incoming message from a data stream.
 */
package com.uc.game.net;

import java.io.DataInputStream;

public interface MessageInterface {
	public void readStream(DataInputStream dis);
}
