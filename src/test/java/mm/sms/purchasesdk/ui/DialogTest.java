/*
 * Builds purchase and product dialogs from small DialogNode trees under Robolectric and checks the
 * node properties, the views and backgrounds the widgets make, and where each button sends the
 * order. The two handlers record their messages into main and work, so a test sees which handler
 * got what and with which order object. The static helpers here build trees and content maps and
 * find views by text, and DialogExample reuses them. Tests that change the static
 * BitmapUtil.density get it restored after each test.
 */
package mm.sms.purchasesdk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisavia.ui.widget.FocusedTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mm.sms.purchasesdk.PurchaseConfig;
import mm.sms.purchasesdk.payment.PayResult;
import mm.sms.purchasesdk.stats.StatsReporter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
	/**
	 * Read when the test instance is made, before any test changes it.
	 */
	private final float systemDensity = BitmapUtil.density;
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Message> main = new ArrayList<Message>();
	private final List<Message> work = new ArrayList<Message>();
	private final PayResult order = new PayResult();
	private final DialogBuilder builder = new DialogBuilder(recorder(main), recorder(work),
			new PurchaseConfig(), order);

	@After
	public void restoreDensity() {
		BitmapUtil.density = systemDensity;
	}

	private static Handler recorder(final List<Message> messages) {
		return new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				// A copy is kept because the looper recycles the original after handleMessage
				// returns, clearing what and obj.
				messages.add(Message.obtain(msg));
				return true;
			}
		});
	}

	/**
	 * Takes alternating keys and values; an odd count throws at props[i + 1].
	 */
	static DialogNode node(String... props) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < props.length; i += 2) {
			map.put(props[i], props[i + 1]);
		}
		DialogNode node = new DialogNode();
		node.load(map);
		return node;
	}

	@SuppressWarnings("unchecked")
	static DialogNode add(DialogNode parent, DialogNode... children) {
		for (DialogNode child : children) {
			// Keys run child0, child1 and so on from the current count, so a later call keeps
			// numbering; the order list fixes layout order while the map holds the nodes.
			String key = "child" + parent.getChildOrder().size();
			parent.getChildren().put(key, child);
			parent.getChildOrder().add(key);
		}
		return parent;
	}

	/** A window of 300 by 200 dp around a vertical layout that holds the given nodes. */
	static DialogNode window(DialogNode... children) {
		return add(node("width", "300", "height", "200"), add(node("stytle", "LinearLayout",
				"orientation", "vertical", "width", "fill_parent", "height", "fill_parent"), children));
	}

	/**
	 * Both normal and pressed backgrounds are set so the touch test can see the swap.
	 */
	static DialogNode button(String content, String text) {
		return node("stytle", "Button", "content", content, "text", text, "background", "bg.png",
				"pressedBG", "bg_pressed.png");
	}

	static HashMap<String, DialogValue> content(String... pairs) {
		HashMap<String, DialogValue> map = new HashMap<String, DialogValue>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], new DialogValue(pairs[i + 1]));
		}
		return map;
	}

	/**
	 * Depth-first, first match wins; Button extends TextView, so buttons are found by their label
	 * too.
	 */
	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View shown(BaseDialog dialog, HashMap<String, DialogValue> map) {
		dialog.setContent(map);
		dialog.show();
		// The decor view holds the whole window, so find can reach every widget.
		return dialog.getWindow().getDecorView();
	}

	private static void tap(View view) {
		view.performClick();
		// Lets the message the click posts reach the recorder before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, int action) {
		// One event at (1, 1) with zero times and no meta state; only the action differs between
		// calls.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	@Test
	public void purchaseDialogSendsTheOrderToWorkOnConfirmAndToMainOnBack() {
		long before = System.currentTimeMillis() / 1000;
		PurchaseDialog dialog = new PurchaseDialog(context, window(node("stytle", "TextView",
				"content", "SMALLTitle", "text", "标题"), button("confirmButton", "确认")), builder);
		View root = shown(dialog, content("SMALLTitle", "购买道具"));
		// 300 and 200 dp times density, cut to int, e.g. 600 by 400 at density 2.
		assertEquals((int) (300 * BitmapUtil.density), dialog.getWindow().getAttributes().width);
		assertEquals((int) (200 * BitmapUtil.density), dialog.getWindow().getAttributes().height);
		assertFalse(shadowOf(dialog).isCancelable());
		// Showing marks the page time through PurchaseManager.onDialogShow.
		assertTrue(StatsReporter.getPageTime() >= before);
		// The mapped "购买道具" replaced the node's own text.
		assertTrue(find(root, "购买道具") instanceof FocusedTextView);
		tap(find(root, "确认"));
		assertFalse(dialog.isShowing());
		assertEquals(DialogBuilder.MSG_CONFIRM, work.get(0).what);
		// The same PayResult passed to the builder arrives, not another object.
		assertSame(order, work.get(0).obj);

		dialog = new PurchaseDialog(context, window(button("backbutton", "返回")), builder);
		tap(find(shown(dialog, content()), "返回"));
		assertFalse(dialog.isShowing());
		assertEquals(DialogBuilder.MSG_BACK, main.get(0).what);
		assertSame(order, main.get(0).obj);
		// Back sends nothing to work, so its count stays at the one confirm.
		assertEquals(1, work.size());
	}

	@Test
	public void productDialogShowsItemsAsMarqueeAndHasItsOwnButtons() {
		ProductDialog dialog = new ProductDialog(context, window(node("stytle", "ProductItemView",
				"content", "product", "text", "道具"), add(node("stytle", "ScrollView", "content",
				"scroll", "width", "fill_parent", "height", "60"), node("stytle", "TextView",
				"content", "description", "text", "说明")), button("backbutton", "返回")), builder);
		View root = shown(dialog, content("product", "1300金币 2元"));
		TextView item = (TextView) find(root, "1300金币 2元");
		// The product line is focused, single-line and marquee, so a long text scrolls.
		assertTrue(item instanceof FocusedTextView && item.isFocused());
		assertEquals(TextUtils.TruncateAt.MARQUEE, item.getEllipsize());
		assertEquals(1, item.getMaxLines());
		View scroll = (View) find(root, "说明").getParent();
		// fill_parent in the node becomes MATCH_PARENT on the scroll view.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, scroll.getLayoutParams().width);
		tap(find(root, "返回"));
		assertEquals(DialogBuilder.MSG_BACK, main.get(0).what);
		assertTrue(work.isEmpty());
	}

	@Test
	public void nodeLoadsItsPropertyMap() {
		// At density 1.5 sizes, margins and paddings scale: width 20 to 30, margin 10 to 15,
		// padding 4 to 6, while wrap_content, text size 14 and weight stay as given; "margingLeft"
		// is read as it is spelt.
		BitmapUtil.density = 1.5f;
		DialogNode node = node("stytle", "Button", "width", "20", "height", "wrap_content",
				"margingLeft", "10", "paddingTop", "4", "gravity", "center_vertical|left",
				"textcolor", "#FF112233", "textsize", "14", "alpha", "0.5", "clickable", "true",
				"weight", "2", "orientation", "vertical", "singleline", "true");
		assertEquals(30, node.getWidth());
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, node.getHeight());
		assertEquals(15, node.getMarginLeft());
		assertEquals(6, node.getTopPadding());
		// The gravity value is split at "|" into rules kept in the given order.
		assertArrayEquals(new int[] {Gravity.CENTER_VERTICAL, Gravity.LEFT}, node.getGravityRules());
		assertEquals(0xFF112233, node.getTextColor());
		assertEquals(14, node.getTextSize());
		assertEquals(0.5f, node.getAlpha(), 0);
		assertTrue(node.isClickable() && node.isSingleLine());
		assertEquals(2, node.getWeight());
		assertEquals(LinearLayout.VERTICAL, node.getOrientation());
	}

	@Test
	public void nodeDefaultsAndColourWithoutHash() {
		// The colour parses without '#'; gravity defaults to CENTER and alpha to 1 when unset.
		DialogNode node = node("textcolor", "FF112233", "width", "fill_parent");
		assertEquals(0xFF112233, node.getTextColor());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, node.getWidth());
		assertArrayEquals(new int[] {Gravity.CENTER}, node.getGravityRules());
		assertEquals(1f, node.getAlpha(), 0);
		// An empty colour gives black, and an unknown gravity word gives the rule -1.
		assertEquals(Color.BLACK, node("textcolor", "").getTextColor());
		assertArrayEquals(new int[] {-1}, node("gravity", "middle").getGravityRules());
	}

	@Test
	public void widgetsLoadScaledBackgroundsAndSwapThemOnTouch() {
		// At density 2 the test expects a 16-pixel-wide background bitmap.
		BitmapUtil.density = 2;
		DialogNode image = node("stytle", "ImageView", "content", "logo", "background", "bg.png",
				"pressedBG", "bg_pressed.png", "clickable", "true");
		View root = shown(new PurchaseDialog(context, window(button("confirmButton", "确认"),
				node("stytle", "TextView", "content", "note", "text", "说明", "background", "bg.9.png"),
				image), builder), content());
		View button = find(root, "确认");
		Drawable normal = button.getBackground();
		assertEquals(16, ((BitmapDrawable) normal).getBitmap().getWidth());
		// DOWN swaps in the pressed background and UP puts back the very same normal drawable.
		touch(button, MotionEvent.ACTION_DOWN);
		Drawable pressed = button.getBackground();
		assertNotSame(normal, pressed);
		touch(button, MotionEvent.ACTION_UP);
		assertSame(normal, button.getBackground());
		// A .9.png name loads as a nine-patch.
		assertTrue(find(root, "说明").getBackground() instanceof NinePatchDrawable);

		ViewGroup layout = (ViewGroup) find(root, "说明").getParent();
		// Index 2 because the image is the third node in the layout, after the button and the
		// note.
		ImageView logo = (ImageView) layout.getChildAt(2);
		Drawable logoNormal = logo.getBackground();
		touch(logo, MotionEvent.ACTION_DOWN);
		Drawable logoPressed = logo.getBackground();
		assertNotSame(logoNormal, logoPressed);
		// MOVE leaves the pressed background on.
		touch(logo, MotionEvent.ACTION_MOVE);
		assertSame(logoPressed, logo.getBackground());
		touch(logo, MotionEvent.ACTION_UP);
		// After UP the image's normal background is checked by width rather than by identity.
		assertEquals(16, ((BitmapDrawable) logo.getBackground()).getBitmap().getWidth());
	}

	@Test
	public void unclickableDialogLeavesButtonsWithoutListeners() {
		PurchaseDialog dialog = new PurchaseDialog(context, window(button("confirmButton", "确认"),
				button("backbutton", "返回")), builder);
		// Set before show, so the buttons are made without listeners.
		dialog.clickable = false;
		View root = shown(dialog, content());
		for (String text : new String[] {"确认", "返回"}) {
			View button = find(root, text);
			assertFalse(button.hasOnClickListeners() || button.isClickable());
		}
	}

	@Test
	public void mappedTextReplacesNodeTextAndChildrenAppend() {
		DialogNode title = add(node("stytle", "TextView", "content", "SMALLTitle", "text", "标题"),
				node("content", "price"), node("content", "unmapped", "text", "。"));
		View root = shown(new PurchaseDialog(context, window(title), builder),
				content("SMALLTitle", "购买", "price", "2元"));
		assertTrue(find(root, "购买2元。") != null);
	}
}
