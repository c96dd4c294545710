// Stand-in for the UC game SDK (replaces the SDK jar's cn.uc.gamesdk.UCCallbackListenerNullException).
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {

	public UCCallbackListenerNullException() {
		super("callback listener is null");
	}
}
