/*
 * Stand-in for the billing SDK that orders items by SMS. It sends no SMS and charges nothing:
 * every order is answered unpaid.
 */
package mm.sms.purchasesdk;

import android.content.Context;

import mm.sms.purchasesdk.util.DeviceInfo;

public final class SMSPurchase {
	private static SMSPurchase instance;
	private String appId;
	private String appKey;
	private boolean initialized;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		if (appId == null || appId.length() == 0 || appKey == null || appKey.length() == 0) {
			throw new IllegalArgumentException("app id and app key are required");
		}
		this.appId = appId;
		this.appKey = appKey;
	}

	public void smsInit(Context context, SMSPurchaseListener listener) {
		if (appId == null) {
			throw new IllegalStateException("setAppInfo has not run");
		}
		DeviceInfo.init(context, appId);
		initialized = true;
		listener.onInitFinish(SMSPurchaseListener.INIT_OK);
	}

	public void smsOrder(Context context, String payCode, SMSPurchaseListener listener) {
		if (!initialized) {
			throw new IllegalStateException("smsInit has not run");
		}
		if (payCode == null || payCode.length() == 0) {
			throw new IllegalArgumentException("pay code is required");
		}
		DeviceInfo.setPayCode(payCode);
		listener.onBillingFinish(SMSPurchaseListener.BILL_UNPAID);
	}
}
