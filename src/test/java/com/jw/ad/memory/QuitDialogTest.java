/*
 * Checks that the back key on each of the three screens opens the same quit dialog instead of
 * leaving. The dialog's negative button must close it and keep the screen, and its positive button
 * must finish the screen.
 */
package com.jw.ad.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {

	private static AlertDialog back(Activity act) {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Takes the newest alert dialog shown in this test.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(" Notification ", shadowOf(dialog).getTitle().toString());
		assertEquals(" [ Work Memory ]를 종료합니다.", shadowOf(dialog).getMessage().toString());
		// Not cancelable, so only its buttons can close it.
		assertFalse(shadowOf(dialog).isCancelable());
		return dialog;
	}

	@Test
	public void backAsksBeforeQuittingEachScreen() {
		Activity[] screens = {
			Robolectric.buildActivity(ConfigStart.class).setup().get(),
			CardShowActTest.show(3, 0),
			Robolectric.buildActivity(MemoryCheck.class).setup().get()
		};
		for (Activity act : screens) {
			AlertDialog dialog = back(act);
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Runs posted main-thread work, so the dismiss or finish has taken effect before the
			// asserts.
			idleMainLooper();
			assertFalse(dialog.isShowing());
			assertFalse(act.isFinishing());

			// Pressing back again on the same screen opens a new dialog.
			back(act).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idleMainLooper();
			assertTrue(act.isFinishing());
		}
	}
}
