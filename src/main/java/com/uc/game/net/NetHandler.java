package com.uc.game.net;

/**
 * 网络会话状态
 */
public class NetHandler {

	/** 服务器下发的会话号（SYSTEM/SESSIONID），每个上行帧都带上 */
	public static int sessionId = 0;

}
