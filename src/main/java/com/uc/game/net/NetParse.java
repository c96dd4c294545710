/*
 * A queue of raw frames from the network is drained by a background thread that polls every 100
 * ms. Each frame holds a leading byte, a session id and a count of length-prefixed messages. Each
 * message is handed to MessageDos for dispatch. The constructor stores the shared instance and
 * starts the thread, so getInstance returns null until one is built.
 */
package com.uc.game.net;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

public class NetParse implements Runnable {

	private boolean isRun ;
	private static NetParse np;
	/**
	 * Set while a frame is being parsed, so the polling loop never starts a second frame at the
	 * same time.
	 */
	private boolean isParse;
	public int intPSessionId;

	public NetParse() {
		np = this;
		packetNet = new Vector(2,1); 
		isParse = false;
		isRun = true;

		new Thread(this).start();
	}

	public static NetParse getInstance() {
		return np;
	}

	/** * * 会话命令 */
	private Vector packetNet;

	public void addNetPacket(byte[] _data) {
		packetNet.addElement(_data);
	}

	public void clean() {
		stopParse();
		np = null;
	}
	
	public void reload(){
		// Swaps in an empty queue but leaves isRun alone, so it does not restart a thread that
		// stopParse has ended.
		packetNet = new Vector(2,1);
		isParse = false;
	}

	private void parse() {
		isParse = true;
		// Frames are taken in arrival order from the head of the queue.
		byte[] _data = (byte[]) packetNet.elementAt(0);
		packetNet.removeElementAt(0);
		ByteArrayInputStream bais = new ByteArrayInputStream(_data);
		DataInputStream dis = new DataInputStream(bais);
		int length = 0;
		try {
			dis.readByte();
			intPSessionId = dis.readInt();
			// The count is a signed byte, so only counts from 0 to 127 run the loop.
			byte _num = dis.readByte();
			for (byte i = 0; i < _num; i++) {
				try {
					length = 0;
					try {
						// The mask reads the length as unsigned, so a short of -1 gives 65535. If
						// the read fails, length stays 0 and an empty message is passed on.
						length = dis.readShort() & 0xFFFF;// 解包，得到包长
					} catch (Exception e) {
						e.printStackTrace();
					}
					byte[] data = new byte[length];
					dis.readFully(data);
					parsePacket(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		isParse = false;
	}

	public void run() {
		while (isRun) {
			try {
				if (!isParse) {
					if (!packetNet.isEmpty()) {
						parse();
					}
				}
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void stopParse() {
		isRun = false;
		isParse = false;
		packetNet.removeAllElements();
	}
	private void parsePacket(byte[] _disData) {
		try {
			DataInputStream dis = new DataInputStream(
					new ByteArrayInputStream(_disData));

			MessageDos.messageAnalytical(dis);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
