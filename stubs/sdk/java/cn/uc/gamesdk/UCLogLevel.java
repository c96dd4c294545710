// Stand-in for the UC game SDK (replaces the SDK jar's cn.uc.gamesdk.UCLogLevel).
package cn.uc.gamesdk;

public enum UCLogLevel {
	ERROR
}
