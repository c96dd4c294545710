/*
 * Four arithmetic operators, each tagged with a one-character Chinese label. get finds an operator
 * by its label, and getReverseCaluOperator returns the inverse operation.
 */
package com.uc.game.object;

/** 数学计算操作符 */
public enum EMathCaluOperator {

	MUL("乘"), DIV("除"), ADD("加"), DEC("减");

	String desc;

	EMathCaluOperator(String _desc) {
		this.desc = _desc;
	}

	public static EMathCaluOperator get(String _desc) {

		EMathCaluOperator[] operators = values();

		for (EMathCaluOperator o : operators) {

			if (o.desc.equals(_desc)) {
				return o;
			}

		}

		// Reached when no label matches, including when the argument is null.
		return null;
	}

	public static EMathCaluOperator getReverseCaluOperator(EMathCaluOperator _o) {

		if (_o != null) {

			switch (_o) {
			case ADD:

				return DEC;

			case DEC:

				return ADD;

			case DIV:

				return MUL;

			case MUL:

				return DIV;

			}
		}

		return null;
	}

}
