// Stand-in for the UC game SDK (replaces the SDK jar's cn.uc.gamesdk.info.ExInfo).
package cn.uc.gamesdk.info;

public class ExInfo {
}
