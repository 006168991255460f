/*
 * The start: runs the game activity in Robolectric, its Android host, through create, start and
 * resume, then plays the native side's part the way JNI does, calling the activity's private
 * helpers, and prints each toast and dialog a player would see. It asserts nothing and is left out
 * of the normal test run: mvn -q test -Dtest=StartGame -Ditem=3
 */
package com.miterix.fish;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
	/** The process's own stdout, which the native side prints to as well, so lines keep order. */
	private static final PrintStream OUT =
			new PrintStream(new FileOutputStream(FileDescriptor.out), true);
	private int toastsSeen;
	private int dialogsSeen;

	@Test
	public void start() throws Exception {
		fish game = Robolectric.buildActivity(fish.class).create().start().resume().get();
		show();
		int item = Integer.parseInt(System.getProperty("item", "1"));
		OUT.println("> addCoinMsg(" + item + ")");
		call(game, "addCoinMsg", item);
		OUT.println("> exitMsg()");
		call(game, "exitMsg");
		OUT.println("> moreGameMsg()");
		call(game, "moreGameMsg");
	}

	private void call(fish game, String name, Object... args) throws Exception {
		Method method = args.length == 0 ? fish.class.getDeclaredMethod(name)
				: fish.class.getDeclaredMethod(name, int.class);
		method.setAccessible(true);
		method.invoke(game, args);
		shadowOf(Looper.getMainLooper()).idle();
		show();
	}

	private void show() {
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			OUT.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
			AlertDialog dialog = (AlertDialog) dialogs.get(dialogsSeen);
			ShadowAlertDialog shadow = shadowOf(dialog);
			OUT.println("dialog: " + shadow.getTitle()
					+ (TextUtils.isEmpty(shadow.getMessage()) ? "" : "\n  " + shadow.getMessage())
					+ "\n  " + button(dialog, DialogInterface.BUTTON_POSITIVE)
					+ button(dialog, DialogInterface.BUTTON_NEGATIVE));
		}
	}

	private static String button(AlertDialog dialog, int which) {
		Button button = dialog.getButton(which);
		return button == null || button.getVisibility() != Button.VISIBLE ? ""
				: "[" + button.getText() + "] ";
	}
}
