package mm.sms.purchasesdk.ui;

/**
 * A text that a dialog's content map holds for a node's content key.
 */
public class DialogValue {
	public String mValue;

	public DialogValue(String value) {
		mValue = value;
	}
}
