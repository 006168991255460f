package mm.sms.purchasesdk.ui;

import mm.sms.purchasesdk.stats.StatsReporter;

/**
 * Told when a purchase dialog is on screen, which marks the page time for the stats.
 */
public class PurchaseManager {
	private static PurchaseManager instance;

	public static PurchaseManager getInstance() {
		if (instance == null) {
			instance = new PurchaseManager();
		}
		return instance;
	}

	public void onDialogShow() {
		StatsReporter.markPageTime();
	}
}
