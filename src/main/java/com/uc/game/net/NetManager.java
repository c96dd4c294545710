package com.uc.game.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * 网络管理：组包、排队、发送线程和心跳
 * 上行帧体 = u8 0 | i32 NetHandler.sessionId | u8 包数 | 包数 × (u16 包长 | u8 msgType | u8 typeId | 数据)
 */
public class NetManager implements Runnable {

	private static NetManager nm;

	/** 每个线程自己的组包缓冲，getDOS 与 addPacket 成对使用 */
	private static final ThreadLocal<ByteArrayOutputStream> buffer = new ThreadLocal<ByteArrayOutputStream>() {
		protected ByteArrayOutputStream initialValue() {
			return new ByteArrayOutputStream();
		}
	};

	private static final int MAX_FRAME = 0xFFFF;

	/** 待发送的包（msgType, typeId, 数据） */
	private final Vector<byte[]> packets = new Vector<byte[]>();
	private volatile SocketConnector connector;

	public static NetManager getInstance() {
		if (nm == null) {
			nm = new NetManager();
		}
		return nm;
	}

	public static DataOutputStream getDOS(byte msgType, byte typeId) {
		ByteArrayOutputStream baos = buffer.get();
		baos.reset();
		baos.write(msgType);
		baos.write(typeId);
		return new DataOutputStream(baos);
	}

	/** id 的高字节、低字节即 msgType、typeId（心跳 5120 = 20,0） */
	public static DataOutputStream getDOS(short id) {
		return getDOS((byte) (id >> 8), (byte) id);
	}

	/** 把本线程 getDOS 之后写入的包放入发送队列 */
	public void addPacket() {
		ByteArrayOutputStream baos = buffer.get();
		if (baos.size() < 2) {
			return;
		}
		byte[] packet = baos.toByteArray();
		baos.reset();
		synchronized (packets) {
			packets.addElement(packet);
			packets.notifyAll();
		}
	}

	/**
	 * 建立连接（清空之前未发出的包）
	 * @param type 2 = socket（唯一的一种）
	 * @param url "host:port"
	 */
	public void setConnectionType(byte type, String url) {
		close();
		packets.removeAllElements();
		SocketConnector c = new SocketConnector();
		c.setParameter(url);
		c.setRunning(true);
		connector = c;
		new Thread(this, "NetSend").start();
	}

	/** 断开连接，停止收发线程；未发出的包留在队列里 */
	public void close() {
		SocketConnector c = connector;
		connector = null;
		if (c != null) {
			c.close();
		}
		synchronized (packets) {
			packets.notifyAll();
		}
	}

	/** 发送线程：先连接，再把排队的包打成帧发出，空闲 TIME_HEART_LAND 毫秒发心跳 */
	public void run() {
		SocketConnector c = connector;
		if (c == null) {
			return;
		}
		c.start();
		long lastSend = System.currentTimeMillis();
		try {
			while (c.isRunning() && connector == c) {
				byte[] frame = null;
				synchronized (packets) {
					if (packets.isEmpty()) {
						packets.wait(100);
					}
					if (!packets.isEmpty()) {
						frame = packFrame();
					}
				}
				if (frame != null) {
					c.send(frame);
					lastSend = System.currentTimeMillis();
				} else if (System.currentTimeMillis() - lastSend >= Macro.TIME_HEART_LAND) {
					MessageDos.sendHeart();
					lastSend = System.currentTimeMillis();
				}
			}
		} catch (Exception e) {
			if (c.isRunning()) {
				e.printStackTrace();
			}
		}
		c.close();
	}

	/** 从队首取包组成一帧（最多 127 个包，帧体不超过 u16） */
	private byte[] packFrame() throws Exception {
		int num = 0;
		int size = 6;
		while (num < packets.size() && num < 127) {
			int add = 2 + packets.elementAt(num).length;
			if (num > 0 && size + add > MAX_FRAME) {
				break;
			}
			size += add;
			num++;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeByte(0);
		dos.writeInt(NetHandler.sessionId);
		dos.writeByte(num);
		for (int i = 0; i < num; i++) {
			byte[] packet = packets.elementAt(0);
			packets.removeElementAt(0);
			dos.writeShort(packet.length);
			dos.write(packet);
		}
		return baos.toByteArray();
	}

}
