package com.uc.game.object;

/*
 * Note:邮件
 */
public class EmailObj {
	private int emailID;		// 邮件ID
	private String emailIndex;		// 邮件序号(服务器删除/读取用)
	private String emailSID;		// 发件人用户ID
	private int emailType;		// 类型 1:系统邮件
	private int emailStatus;		// 状态
	private String emailTitle;		// 标题
	private String emailContent;		// 内容
	private int fromID;		// 发件人ID
	private String fromName;		// 发件人名字
	private int fromIcon;		// 发件人头像
	private String sendTime;		// 发送时间

	public int getEmailID() {
		return emailID;
	}

	public void setEmailID(int emailID) {
		this.emailID = emailID;
	}

	public String getEmailIndex() {
		return emailIndex;
	}

	public void setEmailIndex(String emailIndex) {
		this.emailIndex = emailIndex;
	}

	public String getEmailSID() {
		return emailSID;
	}

	public void setEmailSID(String emailSID) {
		this.emailSID = emailSID;
	}

	public int getEmailType() {
		return emailType;
	}

	public void setEmailType(int emailType) {
		this.emailType = emailType;
	}

	public void setEmailStatus(int emailStatus) {
		this.emailStatus = emailStatus;
	}

	public String getEmailTitle() {
		return emailTitle;
	}

	public void setEmailTitle(String emailTitle) {
		this.emailTitle = emailTitle;
	}

	public String getEmailContent() {
		return emailContent;
	}

	public void setEmailContent(String emailContent) {
		this.emailContent = emailContent;
	}

	public void setFromID(int fromID) {
		this.fromID = fromID;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public int getFromIcon() {
		return fromIcon;
	}

	public void setFromIcon(int fromIcon) {
		this.fromIcon = fromIcon;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
}
