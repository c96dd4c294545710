/*
 * Decodes the server's mail replies into client mail state and builds the matching mail requests.
 * readStream reads a one-byte sub-type, then that sub-type's payload. Mail lists and new-mail
 * pushes become EmailObj entries handed to ResourceQueueManager by type (1 system, 2 player).
 * Delete and status replies edit Param's emailSystemMap and emailPlayerMap directly, and
 * VariableUtil.intUnreadEmail holds the running unread count. Each sendReplyPacket_ method writes
 * its fields into the stream returned by NetManager.getDOS and then calls addPacket, with the
 * fields in the order the server reads them.
 */
package com.uc.game.net;

import com.uc.GameActivity;
import com.uc.constant.Param;
import com.uc.constant.ResourceQueueManager;
import com.uc.constant.VariableUtil;
import com.uc.game.object.EmailObj;
import com.uc.game.tool.DebugLog;
import com.uc.game.ui.custom.PopDialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

public class NetEmail implements MessageInterface{
	private static NetEmail netEmail;
	/**
	 * Creates the shared instance on the first call and returns that same object on later calls.
	 */
	public static NetEmail getInstance() {
		if (netEmail == null)
			netEmail = new NetEmail();
		return netEmail;

	}

	@Override
	public void readStream(DataInputStream dis) {
		try {
		    // This first byte picks the sub-message; an ID that matches no branch is only logged,
		    // and the rest of its bytes are left unread.
		    byte typeID = dis.readByte();
		    DebugLog.INFO.println("NetEmail Message ID = "+typeID);
		    if (typeID == MessageDos.CSPT_EMAIL_EMAIL_LIST) {
			// The result byte comes before the list, and the whole list is read even when the
			// result is nonzero, so the stream stays aligned.
			byte retVal = dis.readByte();
			List<UST_EMAILLIST_EMAIL_EMAIL_LIST> emailList = new ArrayList<UST_EMAILLIST_EMAIL_EMAIL_LIST>();
			// The entry count comes from the server; zero or a negative value skips the loop and
			// yields an empty list.
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
			    UST_EMAILLIST_EMAIL_EMAIL_LIST EMAIL_LIST = new UST_EMAILLIST_EMAIL_EMAIL_LIST();
			    // Fields are read in wire order: id, sender id, sender name, sender icon, title,
			    // content, send time, type, status; each readUTF expects a two-byte length prefix.
			    EMAIL_LIST.emailID = dis.readInt();			    EMAIL_LIST.fromID = dis.readInt();			    EMAIL_LIST.fromName = dis.readUTF();			    EMAIL_LIST.fromIcon = dis.readInt();			    EMAIL_LIST.emailTitle = dis.readUTF();			    EMAIL_LIST.emailContent = dis.readUTF();			    EMAIL_LIST.sendTime = dis.readUTF();			    EMAIL_LIST.emailType = dis.readInt();			    EMAIL_LIST.emailStatus = dis.readInt();
			    emailList.add(EMAIL_LIST);
			}
			// Entries are stored only on success. Example: three entries, two with status 0, add 2
			// to intUnreadEmail. Types other than 1 or 2 are not stored but still counted if
			// unread.
			if (retVal == 0) {
				int listSize = emailList.size();
				for(int i =0; i<listSize; i++){
					UST_EMAILLIST_EMAIL_EMAIL_LIST EMAIL_LIST = emailList.get(i);
					EmailObj email = new EmailObj();
					email.setEmailID(EMAIL_LIST.emailID);
					email.setFromID(EMAIL_LIST.fromID);
					email.setFromName(EMAIL_LIST.fromName);
					email.setFromIcon(EMAIL_LIST.fromIcon);
					email.setEmailTitle(EMAIL_LIST.emailTitle);
					email.setEmailContent(EMAIL_LIST.emailContent);
					email.setSendTime(EMAIL_LIST.sendTime);
					email.setEmailType(EMAIL_LIST.emailType);
					email.setEmailStatus(EMAIL_LIST.emailStatus);
					if(EMAIL_LIST.emailType ==1){
						ResourceQueueManager.getInstance().addEmailSystemMap(email);
					}else if(EMAIL_LIST.emailType ==2){
						ResourceQueueManager.getInstance().addEmailPlayerMap(email);
					}
					// The counter is increased, not reset, so a repeated list reply adds to the
					// existing count.
					if(EMAIL_LIST.emailStatus ==0){
						VariableUtil.intUnreadEmail++;
					}
				}
			}
			
		    } else if (typeID == MessageDos.CSPT_EMAIL_DELETE_SOME_EMAIL) {
			byte retVal = dis.readByte();
			int emailID = dis.readInt();
			if (retVal == 0) {
				// The player map is checked before the system map, and a map set to null by a
				// clear-all is skipped; the unread count is not changed here.
				if(Param.getInstance().emailPlayerMap != null && Param.getInstance().emailPlayerMap.containsKey(new Integer(emailID))){
					Param.getInstance().emailPlayerMap.remove(new Integer(emailID));
				}else if(Param.getInstance().emailSystemMap != null && Param.getInstance().emailSystemMap.containsKey(new Integer(emailID))){
					Param.getInstance().emailSystemMap.remove(new Integer(emailID));
				}
			}
		    } else if (typeID == MessageDos.CSPT_EMAIL_DELETE_ALL_SOME_TYPE_EMAIL) {
			byte retVal = dis.readByte();
			int emailType = dis.readInt();
			if (retVal == 0) {
				if(emailType ==1){
					// Clear-all replaces the whole map with null rather than emptying it, so later
					// readers must null-check it, as the delete and status branches do.
					Param.getInstance().emailSystemMap = null;
					
				}else if(emailType ==2){
					Param.getInstance().emailPlayerMap = null;
				}
			}else{
				GameActivity.getInstance();
			}
		    } else if (typeID == MessageDos.CSPT_EMAIL_SEND_EMAIL) {
			// The send reply carries only a result byte: nonzero shows a failure dialog, zero a
			// success dialog.
			byte retVal = dis.readByte();
			if(retVal !=0){
				PopDialog.showDialog("邮件发送失败");
			}else{
				PopDialog.showDialog("邮件发送成功");
			}
		    } else if (typeID == MessageDos.CSPT_EMAIL_NEW_EMAIL) {
		    	// A new-mail push has no result byte; its fields follow the same order as a list
		    	// entry and are stored and counted the same way.
		    	int emailID = dis.readInt();		    	int fromID = dis.readInt();		    	String fromName = dis.readUTF();		    	int fromIcon = dis.readInt();		    	String emailTitle = dis.readUTF();		    	String emailContent = dis.readUTF();		    	String sendTime = dis.readUTF();		    	int emailType = dis.readInt();		    	int emailStatus = dis.readInt();				
				EmailObj email = new EmailObj();
				email.setEmailID(emailID);
				email.setFromID(fromID);
				email.setFromName(fromName);
				email.setFromIcon(fromIcon);
				email.setEmailTitle(emailTitle);
				email.setEmailContent(emailContent);
				email.setSendTime(sendTime);
				email.setEmailType(emailType);
				email.setEmailStatus(emailStatus);
				if(emailType ==1){
					ResourceQueueManager.getInstance().addEmailSystemMap(email);
				}else if(emailType ==2){
					ResourceQueueManager.getInstance().addEmailPlayerMap(email);
				}
				if(emailStatus ==0){
					VariableUtil.intUnreadEmail++;
				}
		    } else if (typeID == MessageDos.CSPT_EMAIL_CHANGE_EMAIL_STATUS) {
		    	// The status reply carries a result byte, the mail id and the mail type; on
		    	// success the stored mail is marked read with status 1.
		    	byte retVal = dis.readByte();		    	int emailID = dis.readInt();		    	int emailType = dis.readInt();
		    	if(retVal ==0){
		    		if(emailType ==1){
		    			if(Param.getInstance().emailSystemMap != null && Param.getInstance().emailSystemMap.containsKey(new Integer(emailID))){
		    				EmailObj email = Param.getInstance().emailSystemMap.get(new Integer(emailID));
		    				email.setEmailStatus(1);
		    			}
		    		}else if(emailType ==2){
		    			if(Param.getInstance().emailPlayerMap != null && Param.getInstance().emailPlayerMap.containsKey(new Integer(emailID))){
		    				EmailObj email = Param.getInstance().emailPlayerMap.get(new Integer(emailID));
		    				email.setEmailStatus(1);
		    			}
		    		}
		    		// The count drops whenever the result is 0, whether or not the mail was found
		    		// in either map.
		    		VariableUtil.intUnreadEmail--;
		    	}
		    }
		} catch (Exception e) {
		    // Any read error, including an early end of stream, abandons the rest of the message;
		    // a partly read list is never stored, because storing starts only after the loop.
		    e.printStackTrace();
		}

	}

	/**
	 * Requests the mail list for one type; the reply is handled by the CSPT_EMAIL_EMAIL_LIST
	 * branch of readStream. Like every sender here it returns 0, and errors are only logged.
	 */
	public int sendReplyPacket_email_email_list(int emailType, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_email,
					MessageDos.CSPT_EMAIL_EMAIL_LIST);
			dos.writeInt(emailType);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
	public int sendReplyPacket_email_delete_some_email(int emailID, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_email,
					MessageDos.CSPT_EMAIL_DELETE_SOME_EMAIL);
			dos.writeInt(emailID);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
	public int sendReplyPacket_email_delete_all_some_type_email(int emailType, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_email,
					MessageDos.CSPT_EMAIL_DELETE_ALL_SOME_TYPE_EMAIL);
			dos.writeInt(emailType);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
	/**
	 * Written in this order: recipient name, title, content, type, status; the reply brings only a
	 * result byte.
	 */
	public int sendReplyPacket_email_send_email(String toName, String emailTitle, String emailContent,int emailType,int emailStatus, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_email,
					MessageDos.CSPT_EMAIL_SEND_EMAIL);
			dos.writeUTF(toName);
			dos.writeUTF(emailTitle);
			dos.writeUTF(emailContent);
			dos.writeInt(emailType);
			dos.writeInt(emailStatus);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
	/**
	 * Sends the header alone, with no payload fields.
	 */
	public int sendReplyPacket_email_new_email(byte noUse) {
		try {
			NetManager.getDOS(
					MessageDos.message_email,
					MessageDos.CSPT_EMAIL_NEW_EMAIL);
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
	/**
	 * Writes the id and then the type; a success reply marks that mail read in the local maps.
	 */
	public int sendReplyPacket_email_change_email_status(int emailID,int emailType, byte noUse) {
		try {
			DataOutputStream dos = NetManager.getDOS(
					MessageDos.message_email,
					MessageDos.CSPT_EMAIL_CHANGE_EMAIL_STATUS);
			dos.writeInt(emailID);
			dos.writeInt(emailType);
			
			NetManager.getInstance().addPacket();
		} catch (Exception e) {
			DebugLog.DEBUG.println("Exception gtery ------------------- " + e);
		}
		return 0;
	}
	/**
	 * Holds one decoded list entry; its fields are filled in wire order and then copied into an
	 * EmailObj.
	 */
	public static class UST_EMAILLIST_EMAIL_EMAIL_LIST {
	    public int emailID;	    public int fromID;	    public String fromName;	    public int fromIcon;	    public String emailTitle;	    public String emailContent;	    public String sendTime;	    public int emailType;	    public int emailStatus;

	    public UST_EMAILLIST_EMAIL_EMAIL_LIST() {
	    }
	}

}
