/*
 * The SDK dialog example: builds a PurchaseDialog from a small node tree, shows it under
 * Robolectric, prints what it shows, taps confirm and prints what reaches the work handler. It
 * asserts nothing and is left out of the normal test run: mvn -q test -Dtest=DialogExample
 */
package mm.sms.purchasesdk.ui;

import static mm.sms.purchasesdk.ui.DialogTest.add;
import static mm.sms.purchasesdk.ui.DialogTest.content;
import static mm.sms.purchasesdk.ui.DialogTest.find;
import static mm.sms.purchasesdk.ui.DialogTest.node;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mm.sms.purchasesdk.PurchaseConfig;
import mm.sms.purchasesdk.payment.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogExample {
	@Test
	public void example() {
		// A 300 by 240 window around a vertical layout holding a title, a 60-high scroll view with
		// the description, a product line and the confirm and back buttons; "stytle" is the key
		// the nodes are read by.
		DialogNode tree = add(node("width", "300", "height", "240"), add(node("stytle",
				"LinearLayout", "orientation", "vertical", "width", "fill_parent", "height",
				"fill_parent"),
				sized("TextView", "SMALLTitle", "购买"),
				add(node("stytle", "ScrollView", "content", "scroll", "width", "fill_parent",
						"height", "60"), sized("TextView", "description", "")),
				sized("ProductItemView", "product", "道具"),
				sized("Button", "confirmButton", "确认"),
				sized("Button", "backbutton", "返回")));
		// Prints each message the confirm button sends; returning true marks it handled.
		Handler work = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				System.out.println("work handler: what " + msg.what + ", order " + msg.obj);
				return true;
			}
		});
		// The main handler has no callback, so a back message would simply be dropped.
		PurchaseDialog dialog = new PurchaseDialog(RuntimeEnvironment.getApplication(), tree,
				new DialogBuilder(new Handler(Looper.getMainLooper()), work, new PurchaseConfig(),
						new PayResult()));
		// Texts keyed by content replace the nodes' own texts, so the empty description node gets
		// the price line.
		dialog.setContent(content("SMALLTitle", "购买道具", "description",
				"1300金币，信息费2元", "product", "1300金币"));
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		// Window size is in pixels: 300 and 240 times BitmapUtil.density, cut to int.
		System.out.println("dialog " + dialog.getWindow().getAttributes().width + "x"
				+ dialog.getWindow().getAttributes().height + ", showing " + dialog.isShowing());
		// The first child of the content frame is the root layout built from the tree.
		print(((ViewGroup) dialog.getWindow().findViewById(android.R.id.content)).getChildAt(0), "  ");
		// Confirm closes the dialog and posts message 1 with the order; the idle lets the work
		// handler print it.
		find(dialog.getWindow().getDecorView(), "确认").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("after confirm, showing " + dialog.isShowing());
	}

	private static DialogNode sized(String style, String content, String text) {
		return node("stytle", style, "content", content, "text", text, "width", "wrap_content",
				"height", "wrap_content");
	}

	/**
	 * Walks the views depth-first, one indent step per level, quoting the text of each TextView.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x"
				+ view.getHeight() + (view instanceof TextView ? " \"" + ((TextView) view).getText()
						+ "\"" : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
