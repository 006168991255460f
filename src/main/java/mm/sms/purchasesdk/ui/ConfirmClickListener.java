package mm.sms.purchasesdk.ui;

import android.view.View;

/**
 * The confirm button of a purchase or product dialog: closes it and sends its order to the
 * workHandler.
 */
class ConfirmClickListener implements View.OnClickListener {
	final BaseDialog dialog;

	ConfirmClickListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
		dialog.workHandler.obtainMessage(DialogBuilder.MSG_CONFIRM, dialog.productInfo).sendToTarget();
	}
}
