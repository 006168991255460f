package mm.sms.purchasesdk.ui;

import android.view.View;

/**
 * The back button of a purchase or product dialog: closes it and sends its order to the
 * mainHandler.
 */
class BackClickListener implements View.OnClickListener {
	final BaseDialog dialog;

	BackClickListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
		dialog.mainHandler.obtainMessage(DialogBuilder.MSG_BACK, dialog.productInfo).sendToTarget();
	}
}
