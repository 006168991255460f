package mm.sms.purchasesdk.ui;

import android.os.Handler;

import mm.sms.purchasesdk.PurchaseConfig;
import mm.sms.purchasesdk.payment.PayResult;

/**
 * What a dialog hands on: confirm sends the order to the work handler, back sends it to the main
 * handler, each with its own message code.
 */
public class DialogBuilder {
	public static final int MSG_CONFIRM = 1;

	public static final int MSG_BACK = 2;

	private Handler mainHandler;

	private Handler workHandler;

	private PurchaseConfig config;

	private PayResult productInfo;

	public DialogBuilder(Handler mainHandler, Handler workHandler,
			PurchaseConfig config, PayResult productInfo) {
		this.mainHandler = mainHandler;
		this.workHandler = workHandler;
		this.config = config;
		this.productInfo = productInfo;
	}

	public Handler getMainHandler() {
		return mainHandler;
	}

	public Handler getWorkHandler() {
		return workHandler;
	}

	public PurchaseConfig getConfig() {
		return config;
	}

	public PayResult getProductInfo() {
		return productInfo;
	}
}
