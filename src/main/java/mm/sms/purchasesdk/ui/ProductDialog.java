/*
 * A BaseDialog wired to ProductConfirmListener and ProductBackListener. Its content is built from
 * the first child in the root node's childOrder, and the root node's width and height set the
 * window size.
 */
package mm.sms.purchasesdk.ui;

import android.content.Context;
import android.view.View;

public class ProductDialog extends BaseDialog {
	
	public ProductDialog(Context context,DialogNode dialogNode,
			int dialogId, DialogBuilder params) {
		super(context,dialogNode,dialogId,params);
		// Listeners are assigned after the base constructor returns but before any content is
		// built, so the back and confirm buttons receive them.
		initListeners();
	}
	public ProductDialog(Context context,DialogNode dialogNode,
			DialogBuilder params) {
		super(context,dialogNode,params);
		initListeners();
	}
	
	
	int index;
	private void initListeners() {
		confirmListener = new ProductConfirmListener(this);
	
		backListener = new ProductBackListener(this);
	}

	@Override
	protected View buildContentView() {
		DialogNode node = (DialogNode)dialogNode.getChildren().get(dialogNode.getChildOrder().get(0));
		
		dialogWidth = dialogNode.getWidth();
		dialogHeight = dialogNode.getHeight();
	   return createViewByType(node);		
	}

}
