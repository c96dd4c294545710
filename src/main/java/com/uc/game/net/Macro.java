/*
 * Message type codes, heartbeat intervals and the socket host and port, with a login address
 * string built from host and port.
 */
package com.uc.game.net;

/**
 * 配置文件
 */
public class Macro {

	/**
	 * 5120 is 0x1400, written in decimal unlike the other codes.
	 */
	public static final short SEND_HEART = 5120;
	public static final short SEND_LOGIN = 0x0403;

	public static final short SEND_RES = 0x0404;
	/**
	 * Shares the value 0x0404 with SEND_RES, so only the direction of travel tells the two apart.
	 */
	public static final short RECV_RES = (short) 0x0404;
	public static final short RECV_MAP_DATA = 0x0402;
	public static final short RECV_MAP_EXTEND = 0x0405;

	public static final short TIME_HEART_LAND = 6000;// 发送时间间隔
	public static final short TIME_HEART_INGAME = 1000;// 发送时间间隔

	public static final boolean new_server = true;

	public static String CON_SOCKET_URL = "192.168.0.195";
	public static int CON_SOCKET_PORT = 6821;

	public static boolean blnSelectCMWAP = false; // 选用的是net.wap连接

	public static byte FirstConntor = 0;// 首次联机登陆
	// 登陆界面地址
	public static String URL_LAND =   CON_SOCKET_URL + ":" + CON_SOCKET_PORT;

	/** 按当前的 CON_SOCKET_URL、CON_SOCKET_PORT 重算登陆界面地址 */
	public static String getUrlLand() {
		// URL_LAND is built once at class load; this rebuilds it after CON_SOCKET_URL or
		// CON_SOCKET_PORT change.
		URL_LAND = CON_SOCKET_URL + ":" + CON_SOCKET_PORT;
		return URL_LAND;
	}

}
