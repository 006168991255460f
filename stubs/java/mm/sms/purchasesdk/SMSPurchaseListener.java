/*
 * Stand-in for the billing SDK's listener type: the two results that SMSPurchase reports.
 */
package mm.sms.purchasesdk;

public interface SMSPurchaseListener {
	int INIT_OK = 100;
	int BILL_PAID = 102;
	int BILL_UNPAID = 103;

	void onInitFinish(int code);

	void onBillingFinish(int code);
}
