package mm.sms.purchasesdk.ui;

/**
 * The confirm button of a ProductDialog.
 */
final class ProductConfirmListener extends ConfirmClickListener {
	ProductConfirmListener(ProductDialog dialog) {
		super(dialog);
	}
}
