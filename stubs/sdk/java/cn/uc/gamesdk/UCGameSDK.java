// Stand-in for the UC game SDK (replaces the SDK jar's cn.uc.gamesdk.UCGameSDK): no sign-in or billing service, answers at once on the calling thread.
package cn.uc.gamesdk;

import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

public class UCGameSDK {

	/** 成功 */
	public static final int SUCCESS = 0;
	/** SDK 未初始化 */
	public static final int NO_INIT = -10;
	/** 支付未完成 */
	public static final int PAY_FAIL = -1;

	private static UCGameSDK sdk;
	private static boolean paid = false;

	private boolean inited;
	private String sid;

	public static UCGameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new UCGameSDK();
		}
		return sdk;
	}

	/** 只给测试用：之后的 pay 是否算作已付款 */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setUIStyle(UCUIStyle style) {
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		inited = true;
		listener.callback(SUCCESS, "init ok");
	}

	public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		if (!inited) {
			listener.callback(NO_INIT, "sdk not inited");
			return;
		}
		sid = UUID.randomUUID().toString();
		listener.callback(SUCCESS, "login ok");
	}

	public String getSid() {
		return sid;
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		if (!paid) {
			listener.callback(PAY_FAIL, null);
			return;
		}
		listener.callback(SUCCESS, new OrderInfo(UUID.randomUUID().toString(), info));
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		listener.callback(SUCCESS, "");
	}

	private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}
}
