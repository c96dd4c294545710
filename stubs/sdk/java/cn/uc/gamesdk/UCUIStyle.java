// Stand-in for the UC game SDK (replaces the SDK jar's cn.uc.gamesdk.UCUIStyle).
package cn.uc.gamesdk;

public enum UCUIStyle {
	SIMPLE
}
