/*
 * A BaseDialog that uses ConfirmClickListener and BackClickListener, builds its content from the
 * root's first ordered child sized by the root node, and notifies the PurchaseManager singleton
 * once the dialog is shown.
 */
package mm.sms.purchasesdk.ui;

import android.content.Context;
import android.view.View;

public class PurchaseDialog extends BaseDialog {
	private final String TAG = "PurchaseDialog";

	public PurchaseDialog(Context context, DialogNode dialogNode,
			int dialogId, DialogBuilder params) {
		super(context, dialogNode, dialogId, params);
		initListeners();
	}

	public PurchaseDialog(Context context, DialogNode dialogNode,
			DialogBuilder params) {
		super(context, dialogNode, params);
		initListeners();
	}

	private void initListeners() {
		confirmListener = new ConfirmClickListener(this);
		backListener = new BackClickListener(this);
	}

	@Override
	protected View buildContentView() {
		DialogNode node = (DialogNode) dialogNode.getChildren().get(
				dialogNode.getChildOrder().get(0));

		dialogWidth = dialogNode.getWidth();
		dialogHeight = dialogNode.getHeight();
		return createViewByType(node);
	}

	@Override
	public void show() {
		// The base show() runs first, so content is built and the window displayed before
		// PurchaseManager is notified.
		super.show();
		PurchaseManager.getInstance().onDialogShow();
	}

}
