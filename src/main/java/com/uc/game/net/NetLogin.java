/*
 * Handles login-module replies and builds login requests. readStream reads a sub-type byte; a
 * successful auto or manual login copies account name, email and icon (plus signature for manual)
 * into VariableUtil and calls WelcomeWindow.sendRequestData. Profile-change and password-change
 * results go to RegistUI.registUI.handler as Android Messages, with what set to the result code
 * and obj set to the text. An update check stores its state and URL in VariableUtil and shows a
 * two-button dialog whose choices can end the process. Senders write their fields between
 * NetManager.getDOS and addPacket.
 */
package com.uc.game.net;

import android.os.Message;

import com.uc.constant.Param;
import com.uc.constant.VariableUtil;
import com.uc.game.object.CityInformation;
import com.uc.game.start.RegistUI;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.PopDialog;
import com.uc.game.ui.custom.WelcomeWindow;
import com.uc.game.ui.istyle.ButtonListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class NetLogin implements MessageInterface{
	private static NetLogin netLogin;
	public static NetLogin getInstance() {
		if (netLogin == null)
			netLogin = new NetLogin();
		return netLogin;

	}

	@Override
	public void readStream(DataInputStream dis) {
		try {
		    byte typeID = dis.readByte();
		    DebugLog.INFO.println("NetLogin Message ID = "+typeID);
		    if (typeID == MessageDos.CSPT_LOGIN_LOGINAUTO) {//自动登录返回
				// The auto-login reply is result, account name, email, icon; on failure these are
				// read and dropped and no state changes.
				byte retVal = dis.readByte();
				String accountName = dis.readUTF();
				String email = dis.readUTF();
				int icon = dis.readInt();
				if(retVal == 0){
					VariableUtil.userName = accountName;
					VariableUtil.mailAddr = email;
					VariableUtil.headIcon = icon;
					WelcomeWindow.sendRequestData();
				}
		    }else if(typeID == MessageDos.CSPT_LOGIN_LOGIN){//手动登录
		    	byte retVal = dis.readByte();
				String accountName = dis.readUTF();
				String email = dis.readUTF();
				int icon = dis.readInt();
				String memo = dis.readUTF();
				// Manual login also carries a signature; on failure the stored user fields are
				// reset to empty strings and icon 0.
				if(retVal == 0){
					VariableUtil.userName = accountName;
					VariableUtil.mailAddr = email;
					VariableUtil.headIcon = icon;
					VariableUtil.signName = memo;
					// 设置主城形象
					if (Param.getInstance().majorCityInformation == null) {
						Param.getInstance().majorCityInformation = new CityInformation();
					}

					Param.getInstance().majorCityInformation.setHeadIcon(VariableUtil.headIcon);
					Param.getInstance().majorCityInformation.setCityName(VariableUtil.userName);
					
					WelcomeWindow.sendRequestData();
				}else{
					VariableUtil.userName = "";
					VariableUtil.mailAddr = "";
					VariableUtil.headIcon = 0;
					VariableUtil.signName = "";
				}
		    }else if(typeID == MessageDos.CSPT_LOGIN_CHANGEINFO){//修改个人信息
		    	byte retVal = dis.readByte();
		    	// The text stays empty for result codes above 4 but is still posted, with what set
		    	// to that code.
		    	String message = "";
		    	if(retVal == 0){
		    		// A STATE_MODIFY_HEAD of 1 selects the "info changed" text; any other value
		    		// selects the "info completed" text.
		    		if (VariableUtil.STATE_MODIFY_HEAD == 1) {
		    			message = "信息修改成功";
		    		} else {
		    			message = "信息已补全";
		    		}
		    	}else if (retVal == 1) {
		    		message = "用户名不合法";
		    	}else if(retVal == 2) {
		    		message = "用户名已存在,修改失败";
		    	}else if(retVal == 3) {
		    		message = "电子邮件已存在,修改失败";
		    	}else if(retVal == 4) {
		    		message = "玩家修改失败，请重试";
		    	}
		    	
				// 将结果消息派发给注册界面
				VariableUtil.STATE_MODIFY_HEAD = 0;
				// The result reaches the registration screen only when its instance exists;
				// sendMessage delivers it on that handler's thread, so UI updates happen there.
				if (RegistUI.registUI != null) {
					Message msg = RegistUI.registUI.handler.obtainMessage();
					msg.obj = message;
					msg.what = retVal;
					RegistUI.registUI.handler.sendMessage(msg);
				}
		    }else if(typeID == MessageDos.CSPT_LOGIN_CHANGPASSWORD){//修改密码
		    	byte retVal = dis.readByte();
		    	String message;
		    	// On success the text is posted only when the registration screen exists.
		    	if(retVal == 0){		    			
    		    	if (RegistUI.registUI != null) {
    		    		message = "密码修改成功"; 
    		    		Message msg = RegistUI.registUI.handler.obtainMessage();
    	    			msg.obj = message;
    	    			msg.what = retVal;
    	    			RegistUI.registUI.handler.sendMessage(msg);
    	    		}
		    	}else{
		    		message = "密码修改失败,原始密码是否正确？";
		    		Message msg = RegistUI.registUI.handler.obtainMessage();
		    		msg.obj = message;
		    		msg.what = retVal;
		    		RegistUI.registUI.handler.sendMessage(msg);
		    	}
		    }else if(typeID == MessageDos.CSPT_LOGIN_CLIENTDOWNLOADCHECK){//用于登陆客户端更新的检测
		    	// The state byte and URL are kept in VariableUtil so the dialog listener can read
		    	// them later.
		    	final byte retNewVersionState = dis.readByte();
		    	String strURL = dis.readUTF();
		    	VariableUtil.btCurUpdateState = retNewVersionState;
		    	VariableUtil.CLIENT_UPDATE_URL = strURL;
		    	
				String strTitle = "有新版本，现在是否升级?";
				String[] strButton = {"确定","取消"};
				
				PopDialog.showDialog(strTitle, strButton).addOnClickListener(new ButtonListener() {
					@Override
					public void buttonOnClickAction(int buttonID) {
						// Button 0 exits when the state is below 3; button 1 exits when it is 2 or
						// more. So state 2 exits on either button, 0 or 1 only on the first, and 3
						// or above only on the second.
						switch (buttonID) {
						case 0:
							if (VariableUtil.btCurUpdateState < 3) {
								String strURL = VariableUtil.CLIENT_UPDATE_URL;
								System.exit(0);
							}
							break;
						case 1:
							if (VariableUtil.btCurUpdateState >= 2) {
								System.exit(0);
							}
							break;
						}
					}
				});
		    	
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}

	}
	/**
	 * Written in this order: MAC address, client version, channel version, then the check flag as
	 * one byte.
	 */
	public int sendReplyPacket_login_loginauto(String macAddress, String clientVersion,String channelVersion,byte isCheck, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_login,
					MessageDos.CSPT_LOGIN_LOGINAUTO);
			
			dos.writeUTF(macAddress);
			dos.writeUTF(clientVersion);
			dos.writeUTF(channelVersion);
			dos.writeByte(isCheck);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
	/**
	 * Written in this order: MAC address, account, password, client version, channel version,
	 * check byte; the reply is decoded by the CSPT_LOGIN_LOGIN branch.
	 */
	public int sendReplyPacket_login_login(String macAddress,String accountName, String pwd, String clientVersion,String channelVersion,byte isCheck, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_login,
					MessageDos.CSPT_LOGIN_LOGIN);
			dos.writeUTF(macAddress);
			dos.writeUTF(accountName);
			dos.writeUTF(pwd);
			dos.writeUTF(clientVersion);
			dos.writeUTF(channelVersion);
			dos.writeByte(isCheck);
			
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
/**
 * The type int goes first, then MAC address, account, email, password, icon as an int, and memo.
 */
public int sendReplyPacket_login_changeinfo(int type, String macAddress,String accountName, String eMail, 
												 String pwd, int icon, String memo, byte noUse) {
	try {
		DataOutputStream dos = NetManager.getDOS(
				MessageDos.message_login,
				MessageDos.CSPT_LOGIN_CHANGEINFO);
		dos.writeInt(type);
		dos.writeUTF(macAddress);
		dos.writeUTF(accountName);
		dos.writeUTF(eMail);
		dos.writeUTF(pwd);
		dos.writeInt(icon);
		dos.writeUTF(memo);
		
		NetManager.getInstance().addPacket();
	} catch (Exception e) {
		DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
	}
	return 0;
}
/**
 * Written in this order: MAC address, account, old password, new password.
 */
public int sendReplyPacket_login_changpassword(String macAddress,String accountName, String oldPwd,String pwd, byte noUse) {
	try {
		DataOutputStream dos = NetManager.getDOS(
				MessageDos.message_login,
				MessageDos.CSPT_LOGIN_CHANGPASSWORD);
		dos.writeUTF(macAddress);
		dos.writeUTF(accountName);
		dos.writeUTF(oldPwd);
		dos.writeUTF(pwd);
		
		NetManager.getInstance().addPacket();
	} catch (Exception e) {
		DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
	}
	return 0;
}
/**
 * Sends the header alone; the reply is handled by the CSPT_LOGIN_CLIENTDOWNLOADCHECK branch.
 */
public int sendReplyPacket_login_clientdownloadcheck(byte noUse) {
	try {
		NetManager.getDOS(
				MessageDos.message_login,
				MessageDos.CSPT_LOGIN_CLIENTDOWNLOADCHECK);
		NetManager.getInstance().addPacket();
	} catch (Exception e) {
		DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
	}
	return 0;
}
}
