package com.uc.game.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 基于 Socket 的长连接：一帧 = u16 长度 + 帧体
 */
public class SocketConnector implements NetConnector, Runnable {

	private String host;
	private int port;
	private Socket socket;
	private DataInputStream dis;
	private DataOutputStream dos;
	private volatile boolean isRunning;

	/** info = "host:port" */
	public void setParameter(String info) {
		int index = info.lastIndexOf(':');
		host = info.substring(0, index);
		port = Integer.parseInt(info.substring(index + 1).trim());
	}

	/** 在调用者的线程里连接，成功后起接收线程；失败则停止 */
	public void start() {
		try {
			Socket s = new Socket(host, port);
			s.setTcpNoDelay(true);
			dis = new DataInputStream(s.getInputStream());
			dos = new DataOutputStream(s.getOutputStream());
			socket = s;
			if (!isRunning) {
				close();
				return;
			}
			new Thread(this, "NetReceive").start();
		} catch (IOException e) {
			e.printStackTrace();
			close();
		}
	}

	public void reload() {
		close();
		isRunning = true;
		start();
	}

	public byte[] receive() throws Exception {
		int length = dis.readUnsignedShort();
		byte[] data = new byte[length];
		dis.readFully(data);
		return data;
	}

	public synchronized void send(byte[] command) throws Exception {
		if (dos == null) {
			throw new IOException("not connected");
		}
		dos.writeShort(command.length);
		dos.write(command);
		dos.flush();
	}

	public void close() {
		isRunning = false;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	/** 接收线程：每帧交给 NetParse */
	public void run() {
		try {
			while (isRunning) {
				byte[] data = receive();
				NetParse np = NetParse.getInstance();
				if (np != null) {
					np.addNetPacket(data);
				}
			}
		} catch (Exception e) {
			if (isRunning) {
				e.printStackTrace();
			}
		}
		close();
	}

}
