/*
 * Declares one shared int constant, guiCancelId, for implementing classes.
 */
package com.uc.game.tool;

public interface ICustomID {
	
		final static int guiCancelId = -16777215;//取消的Id为负数
}
