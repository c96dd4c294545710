/*
 * Groups log helpers by level into three nested classes that all forward to GameView.showLog. The
 * two-argument println passes the caller's label through unchanged. Only the one-argument form
 * tags output with the level name INFO, DEBUG or ERROR.
 */
package com.uc.game.tool;

import com.uc.GameView;

public class DebugLog {
	
	public static final class INFO
	{
		public static final String STR_INFO = "INFO";
		public static void println( String lable, String strOut )
		{
			GameView.showLog(lable, strOut);
		}
		public static void println( String strOut){
			GameView.showLog(STR_INFO, strOut);
		}
	}
	public static final class DEBUG
	{
		public static final String STR_DEBUG = "DEBUG";
		public static void println( String lable, String strOut )
		{
			GameView.showLog(lable, strOut);
		}
		public static void println( String strOut){
			GameView.showLog(STR_DEBUG, strOut);
		}
	}
	public static final class ERROR
	{
		public static final String STR_ERROR = "ERROR";
		public static void println( String lable, String strOut )
		{
			GameView.showLog(lable, strOut);
		}
		public static void println( String strOut){
			GameView.showLog(STR_ERROR, strOut);
		}
	}
}
