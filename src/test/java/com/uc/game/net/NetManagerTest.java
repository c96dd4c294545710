package com.uc.game.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 客户端帧的字节、服务器帧经 NetParse 到 NetSystem、心跳；服务器是本机 ServerSocket
 */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {

	private ServerSocket server;

	@After
	public void tearDown() throws Exception {
		NetManager.getInstance().close();
		NetParse.getInstance().clean();
		server.close();
	}

	@Test
	public void framesBothWaysAndHeartbeat() throws Exception {
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(5000);
		Macro.CON_SOCKET_URL = "127.0.0.1";
		Macro.CON_SOCKET_PORT = server.getLocalPort();
		NetHandler.sessionId = 0;
		MessageDos.startNet();
		Socket s = server.accept();
		s.setSoTimeout(10000);
		DataInputStream in = new DataInputStream(s.getInputStream());
		DataOutputStream out = new DataOutputStream(s.getOutputStream());

		NetSystem.getInstance().sendReplyPacket_system_communicationtest(7, "hi", (byte) 0);
		assertArrayEquals(frame(0, packet(MessageDos.message_system, MessageDos.CSPT_SYSTEM_COMMUNICATIONTEST, 7, "hi")),
				readFrame(in));

		out.write(frame(0, packet(MessageDos.message_system, MessageDos.CSPT_SYSTEM_SESSIONID, 4242)));
		out.flush();
		for (int i = 0; i < 50 && NetHandler.sessionId != 4242; i++) {
			Thread.sleep(100);
		}
		assertEquals(4242, NetHandler.sessionId);

		NetSystem.getInstance().sendReplyPacket_system_tip(3, (byte) 0);
		assertArrayEquals(frame(4242, packet(MessageDos.message_system, MessageDos.CSPT_SYSTEM_TIP, 3)), readFrame(in));

		long start = System.currentTimeMillis();
		byte[] heart = readFrame(in);
		assertEquals(Macro.TIME_HEART_LAND, System.currentTimeMillis() - start, 1000);
		assertArrayEquals(frame(4242, packet((byte) 20, (byte) 0)), heart);
	}

	/** u8 msgType | u8 typeId | 字段（Integer 写 int，String 写 UTF） */
	private static byte[] packet(byte msgType, byte typeId, Object... fields) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeByte(msgType);
		dos.writeByte(typeId);
		for (Object field : fields) {
			if (field instanceof String) {
				dos.writeUTF((String) field);
			} else {
				dos.writeInt((Integer) field);
			}
		}
		return baos.toByteArray();
	}

	/** u16 帧长 | u8 0 | i32 会话号 | u8 1 | u16 包长 | 包 */
	private static byte[] frame(int sessionId, byte[] data) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		dos.writeShort(8 + data.length);
		dos.writeByte(0);
		dos.writeInt(sessionId);
		dos.writeByte(1);
		dos.writeShort(data.length);
		dos.write(data);
		return baos.toByteArray();
	}

	private static byte[] readFrame(DataInputStream in) throws Exception {
		int length = in.readUnsignedShort();
		byte[] data = new byte[length + 2];
		data[0] = (byte) (length >> 8);
		data[1] = (byte) length;
		in.readFully(data, 2, length);
		return data;
	}
}
