// Stand-in for the UC game SDK (replaces the SDK jar's cn.uc.gamesdk.UCCallbackListener); no sign-in or billing service behind it.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	public void callback(int code, T data);
}
