/*
 * Reads the sub-type byte of a GM-module message and logs it; no payload is parsed and no client
 * state is changed.
 */
package com.uc.game.net;

import com.uc.game.tool.DebugLog;

import java.io.DataInputStream;
import java.io.IOException;

public class NetGm implements MessageInterface{
	private static NetGm netGm;
	public static NetGm getInstance() {
		if (netGm == null)
			netGm = new NetGm();
		return netGm;

	}

	@Override
	public void readStream(DataInputStream dis) {
		try {
		    byte typeID = dis.readByte();
		    DebugLog.INFO.println("netGm Message ID = "+typeID);
		} catch (IOException e) {
		    e.printStackTrace();
		}

	}


}
