package com.uc.game.object;

/**
 * <p>
 * Description: 阵型对象
 * </p>
 */
public class MatrixFormation {
		/**
		 * Values defined for the type field: a hero or a soldier entry.
		 */
		public static final byte TYPE_HERO = 0;// 英雄
		public static final byte TYPE_SOLDIER = 1;// 士兵
		public int id;// 阵型的id
		public byte type;// 阵型type
		public byte x;// 阵型x
		public byte y;// 阵型y
		public int num;// 阵型num
		public byte flag;// 阵型flag
}
