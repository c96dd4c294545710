/*
 * Decodes system messages from the server and builds system requests. readStream reads a one-byte
 * type and then stores the session id in NetHandler, reads a communication test pair, or shows a
 * plain text popup. For the tip type it instead reads a button list and a tip list and opens a
 * system tip dialog when the result byte is 0. The send methods open an outgoing system packet
 * through NetManager, write any arguments after the header and queue it.
 */
package com.uc.game.net;

import com.uc.GameView;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.custom.PopSystemDialog;
import com.uc.game.ui.istyle.GuiSystemDialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageInterface; the only state it keeps is the shared instance.
 */
public class NetSystem implements MessageInterface{
	/*
	 * 协议包ID : CSPT_SYSTEM_SESSIONID
	 */
	public static final byte CSPT_SYSTEM_SESSIONID = (byte)1;
	
	
	private static final byte dos_none =(byte)0;

	private static NetSystem netSystem;
	
	public static NetSystem getInstance(){
		if(null == netSystem){
			netSystem = new NetSystem();
		}
		return netSystem;
	}

	public void readStream(DataInputStream dis) {
		try {
			byte typeID = dis.readByte();
			DebugLog.INFO.println("NetSystem Message ID = " + typeID);
			if(typeID == MessageDos.CSPT_SYSTEM_SESSIONID) {
				//验证回复
				int sessionId = dis.readInt();
				// The id goes into the static NetHandler.sessionId, overwriting any earlier value.
				NetHandler.sessionId = sessionId;
			} else if(typeID == MessageDos.CSPT_SYSTEM_COMMUNICATIONTEST) {
				// The int and the string are read off the stream, and nothing else is done with
				// them here.
				int test = dis.readInt();
				String testStr = dis.readUTF();
			} else if(typeID == MessageDos.CSPT_SYSTEM_TIPS) {
				String message = dis.readUTF();
				PopDialog.showDialog(message);
			} else if(typeID == MessageDos.CSPT_SYSTEM_TIP) {
				// Tip layout: id, style byte, result byte, message id, then a counted button list
				// and a counted tip list, both read in full before the result is checked.
				int tipId = dis.readInt();
				byte tipType = dis.readByte();
				byte returnValue = dis.readByte();
				int message_id= dis.readInt();
				List<UST_BUTTONLIST_SYSTEM_TIP> buttonList = new ArrayList<UST_BUTTONLIST_SYSTEM_TIP>();// 按钮组
				int size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_BUTTONLIST_SYSTEM_TIP TIP = new UST_BUTTONLIST_SYSTEM_TIP();
					TIP.buttonName = dis.readUTF();
					TIP.buttonType = dis.readByte();
					TIP.buttonEvent= dis.readInt();
					buttonList.add(TIP);
				}
				
				List<UST_TIPINFOLIST_SYSTEM_TIP> tipInfoList = new ArrayList<UST_TIPINFOLIST_SYSTEM_TIP>();// 提示信息组
				// size is reused for the second list's count.
				size = dis.readInt();
				for (int i = 0; i < size; i++) {
					UST_TIPINFOLIST_SYSTEM_TIP TIP = new UST_TIPINFOLIST_SYSTEM_TIP();
					TIP.tipTitle = dis.readUTF();
					TIP.tipContent = dis.readUTF();
					TIP.npcpngID = dis.readUTF();
					TIP.npcanuID = dis.readInt();
					TIP.tippngID = dis.readUTF();
					TIP.tipanuID = dis.readInt();
					tipInfoList.add(TIP);
				}
				if (returnValue == 0) { // 系统提示框：列表风格用列表框
					// The dialog is opened while holding the lock on the GameView instance, so it
					// cannot run at the same time as other code that synchronizes on that object.
					synchronized (GameView.getGv()) {
						// STYLE_LIST goes to showDialog; every other style goes to
						// showDialogSystemTip.
						if (tipType == GuiSystemDialog.STYLE_LIST) {
							PopSystemDialog.showDialog(tipType, buttonList, tipInfoList);
						} else {
							PopSystemDialog.showDialogSystemTip(tipType, buttonList, tipInfoList);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any Exception, including runtime ones thrown by the dialogs, is only printed.
			e.printStackTrace();
		}
	}
	/**
	 * 返回协议包 - 系统的SessionID
	 * 
	 */
	public int sendReplyPacket_system_sessionid(byte noUse) {

		try {
			NetManager.getDOS(MessageDos.message_system, MessageDos.CSPT_SYSTEM_SESSIONID);
			NetManager.getInstance().addPacket();
		} catch (Exception gtery) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + gtery);
		}
		return 0;
	}
	/**
	 * 返回协议包 - 通信测试返回
	 * 
	 * @param testIntData
	 * @param testStringData
	 */
	public int sendReplyPacket_system_communicationtest(int testIntData, String testStringData, byte noUse) {
		try {
			// Writes the int and then the string, the same order readStream reads for this type.
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_system, MessageDos.CSPT_SYSTEM_COMMUNICATIONTEST);
			dos.writeInt(testIntData);
			dos.writeUTF(testStringData);
			NetManager.getInstance().addPacket();
		} catch (Exception gtery) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + gtery);
		}
		return 0;
	}
	/**
	 * 返回协议包 - 游戏Tips
	 * 
	 */
	public int sendReplyPacket_system_tips(byte noUse) {

		try {
			NetManager.getDOS(MessageDos.message_system, MessageDos.CSPT_SYSTEM_TIPS);
			NetManager.getInstance().addPacket();
		} catch (Exception gtery) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + gtery);
		}
		return 0;
	}
	/**
	 * Sends the tip id as the only payload; noUse is not read, and 0 is returned even when an
	 * exception is logged.
	 */
	public int sendReplyPacket_system_tip(int tipID,byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(MessageDos.message_system, MessageDos.CSPT_SYSTEM_TIP);
			dos.writeInt(tipID);
			NetManager.getInstance().addPacket();
		} catch (Exception gtery) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + gtery);
		}
		return 0;
	}
	/**
	 * One button of a tip dialog: its label, a type byte and an event id.
	 */
	public static class UST_BUTTONLIST_SYSTEM_TIP {
		public String buttonName;
		public byte buttonType;
		public int buttonEvent;
	}
	/**
	 * One tip entry: title, content, and image and animation ids for an NPC and for the tip
	 * itself.
	 */
	public static class UST_TIPINFOLIST_SYSTEM_TIP {
		public String tipTitle;
		public String tipContent;
		public String npcpngID;
		public int npcanuID;
		public String tippngID;
		public int tipanuID;
	}
}
