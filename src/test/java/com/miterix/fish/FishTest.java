/*
 * Runs the fish activity under Robolectric with a stubbed phone and checks what follows each step:
 * layout and SDK setup on start, lifecycle forwarding, order results, prompts, and the operator
 * and channel lookups. The native side is played by invoking the activity's private helpers
 * through reflection and then idling the main looper, so messages posted to handlers run before
 * the assertions. Each test starts from setUp, which clears two singletons and stubs a ready SIM,
 * so no test depends on the one before it. Results that come back as no return value are read from
 * the toast and dialog shadows, from log lines under fixed tags, and from the coins recorded by
 * RecordingFish.
 */
package com.miterix.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.gcmm.fishcoming.R;
import com.miterix.sim.SimCardInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import mm.sms.purchasesdk.SMSPurchase;
import mm.sms.purchasesdk.SMSPurchaseListener;
import mm.sms.purchasesdk.util.DeviceInfo;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FishTest {
	/** The game with the native addCoin calls recorded on their way to the native side. */
	public static class RecordingFish extends fish {
		/**
		 * Every value passed to addCoin, in call order: the item type when an order is paid, -1
		 * when it is not.
		 */
		final List<Integer> coins = new ArrayList<Integer>();

		@Override
		public void addCoin(int add) {
			// Recorded first, then handed on unchanged, so the game behaves as the plain activity
			// does.
			coins.add(add);
			super.addCoin(add);
		}
	}

	private ShadowTelephonyManager telephony;

	@Before
	public void setUp() throws Exception {
		// The singletons are nulled so each test builds them afresh against this test's telephony
		// stub, not reusing one left by an earlier test.
		reset(SimCardInfo.class, "instance");
		reset(SMSPurchase.class, "instance");
		Application app = RuntimeEnvironment.getApplication();
		// Granted up front so reads of the subscriber id and SIM state are allowed.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		telephony = shadowOf(app.getSystemService(TelephonyManager.class));
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		// Starts with 460001, which operatorFollowsTheImsiPrefix maps to "cm"; the start test
		// relies on that.
		telephony.setSubscriberId("460001234567890");
	}

	private static void reset(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Plays the native side: calls a private helper of fish, then lets the UI thread run. */
	private static Object call(fish game, String name, Object... args) throws Exception {
		// An Integer argument is looked up as an int parameter and anything else as a Context, so
		// only helpers taking ints or a Context can be reached; call(game, "addCoinMsg", 3) finds
		// addCoinMsg(int).
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			types[i] = args[i] instanceof Integer ? int.class : Context.class;
		}
		Method method = fish.class.getDeclaredMethod(name, types);
		method.setAccessible(true);
		Object result = method.invoke(game, args);
		// Runs what the helper posted to the main looper, such as a toast or a dialog, before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	private static boolean logged(String tag, String prefix) {
		// Matches by prefix because each logged line carries the call's arguments after its name,
		// as the paid-order test spells out in full.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	private static RecordingFish startRecording() {
		return Robolectric.buildActivity(RecordingFish.class).setup().get();
	}

	@Test
	public void startLaysOutTheGameAndSetsUpSdkAndAnalytics() throws Exception {
		// setup runs create, start, post-create, resume and visible, so onResume has already run
		// once.
		ActivityController<fish> controller = Robolectric.buildActivity(fish.class).setup();
		fish game = controller.get();
		assertSame(game, fish.FishActivity);
		assertTrue(game.findViewById(R.id.textField) instanceof Cocos2dxEditText);
		assertNotNull(game.findViewById(R.id.game_gl_surfaceview));
		// Comes from the subscriber id stubbed in setUp.
		assertEquals("cm", fish.getProvidersID());
		assertEquals("5", DeviceInfo.getAppId());
		assertTrue(logged("com.umeng.a.b.a", "d(") && logged("com.umeng.b.a", "a("));
		Field handler = fish.class.getDeclaredField("handler");
		handler.setAccessible(true);
		assertTrue(handler.get(null) instanceof GameHandler);

		// Pausing and resuming must each reach both the GL surface view and the logger under the
		// first tag.
		controller.pause();
		assertTrue(logged("Cocos2dxGLSurfaceView", "onPause") && logged("com.umeng.a.b.a", "a("));
		controller.resume();
		assertTrue(logged("Cocos2dxGLSurfaceView", "onResume") && logged("com.umeng.a.b.a", "b("));
	}

	@Test
	public void unpaidOrderOfTheItemCodeCreditsNothing() throws Exception {
		RecordingFish game = startRecording();
		// In this environment the order comes back unpaid, so the listener adds -1 and clears the
		// type; item 3 is first given pay code "2".
		call(game, "addCoinMsg", 3);
		assertEquals("2", DeviceInfo.getPayCode());
		assertEquals("[-1]", game.coins.toString());
		assertEquals(-1, game.getType());
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidOrderCreditsTheItemAndRecordsItsName() throws Exception {
		RecordingFish game = startRecording();
		// Sets the pending type that the paid callback credits, as addCoinMsg would before the SDK
		// answers.
		game.setType(3);
		Field listener = fish.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SMSPurchaseListener) listener.get(game)).onBillingFinish(SMSPurchaseListener.BILL_PAID);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[3]", game.coins.toString());
		// The logged line names the activity and the event arguments fixed for item 3.
		assertTrue(logged("com.umeng.a.b.a", "a(" + game + ", pay_gc_fishcoming, 1300金币)"));
		assertEquals(-1, game.getType());
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void itemWithNoCodeFailsTheOrder() throws Exception {
		RecordingFish game = startRecording();
		// Item 9 gets no pay code, so the order fails at once with a toast and a -1 credit.
		call(game, "addCoinMsg", 9);
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
		assertEquals("[-1]", game.coins.toString());
		assertEquals(-1, game.getType());
	}

	@Test
	public void exitPromptExitsOnConfirmAndStaysOnCancel() throws Exception {
		fish game = Robolectric.buildActivity(fish.class).setup().get();
		// exitMsg takes no arguments, so call looks up the helper with no parameters.
		call(game, "exitMsg");
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出捕鱼来了？", shadowOf(prompt).getTitle().toString());
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prompt.isShowing());
		// Cancel must not make the logged call with prefix "c(", which the confirm below does
		// make.
		assertFalse(logged("com.umeng.a.b.a", "c("));

		call(game, "exitMsg");
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("com.umeng.a.b.a", "c("));
	}

	@Test
	public void supportDialogClosesOnOkAndOtherRequestsAreDropped() throws Exception {
		fish game = Robolectric.buildActivity(fish.class).setup().get();
		call(game, "moreGameMsg");
		AlertDialog support = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("客服", shadowOf(support).getTitle().toString());
		support.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(support.isShowing());

		// Neither helper shows anything: the latest dialog is still the support one and no toast
		// was ever shown.
		call(game, "bbsMsg");
		call(game, "onlineCheckMsg");
		assertSame(support, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void operatorFollowsTheImsiPrefix() {
		// One instance serves every case below, so getOperator must read the stubbed phone on each
		// call.
		SimCardInfo sim = SimCardInfo.getInstance(RuntimeEnvironment.getApplication());
		String[][] cases = {{"460001", "cm"}, {"460021", "cm"}, {"460071", "cm"}, {"460011", "cu"},
				{"460061", "cu"}, {"460031", "ct"}, {"310260", "none"}};
		for (String[] c : cases) {
			telephony.setSubscriberId(c[0]);
			assertEquals(c[0], c[1], sim.getOperator());
		}
		// With no subscriber id the operator comes from the SIM operator code instead, here
		// "46001" giving "cu".
		telephony.setSubscriberId("");
		telephony.setSimOperator("46001");
		assertEquals("cu", sim.getOperator());
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(TelephonyManager.SIM_STATE_ABSENT, sim.getSimState());
	}

	@Test
	public void simNotReadyLeavesNoOperator() {
		// Set before the activity starts so its SIM check sees no card.
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		Robolectric.buildActivity(fish.class).setup();
		assertEquals("未插入SIM卡", ShadowToast.getTextOfLatestToast());
		assertEquals("none", fish.getProvidersID());
	}

	@Test
	public void channelIsReadFromTheChannelFile() throws Exception {
		fish game = Robolectric.buildActivity(fish.class).setup().get();
		// game is not an Integer, so call looks up LoadChannelID(Context); the expected value is
		// the channel file's id.
		assertEquals("0000000000", call(game, "LoadChannelID", (Object) game));
	}

	@Test
	public void messageDialogShowsIconAndFallbackTextAndClosesOnOk() throws Exception {
		fish game = Robolectric.buildActivity(fish.class).setup().get();
		// A null message falls back to the fixed text asserted below.
		new MessageHandler(game).showDialog("提示", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("Undefined error", shadowOf(dialog).getMessage().toString());
		assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
		// The OK button's listener only dismisses the dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
