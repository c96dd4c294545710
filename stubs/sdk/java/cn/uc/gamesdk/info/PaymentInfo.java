// Stand-in for the UC game SDK (replaces the SDK jar's cn.uc.gamesdk.info.PaymentInfo).
package cn.uc.gamesdk.info;

public class PaymentInfo {

	boolean allowContinuousPay;
	String customInfo;
	int serverId;

	public void setAllowContinuousPay(boolean allowContinuousPay) {
		this.allowContinuousPay = allowContinuousPay;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
