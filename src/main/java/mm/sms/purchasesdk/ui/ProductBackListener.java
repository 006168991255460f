package mm.sms.purchasesdk.ui;

/**
 * The back button of a ProductDialog.
 */
final class ProductBackListener extends BackClickListener {
	ProductBackListener(ProductDialog dialog) {
		super(dialog);
	}
}
