// Stand-in for the UC game SDK (replaces the SDK jar's cn.uc.gamesdk.info.OrderInfo).
package cn.uc.gamesdk.info;

public class OrderInfo {

	/** 替身没有充值页面，金额固定 */
	public static final float AMOUNT = 1.0f;

	private String orderId;
	private float orderAmount;
	private int payWay;
	private String payWayName;

	public OrderInfo(String orderId, PaymentInfo info) {
		this.orderId = orderId;
		this.orderAmount = AMOUNT;
		this.payWay = 0;
		this.payWayName = "stand-in server " + info.serverId;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public int getPayWay() {
		return payWay;
	}

	public String getPayWayName() {
		return payWayName;
	}
}
