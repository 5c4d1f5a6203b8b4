/*
 * Checks the quit dialog, QQ chat and hotline call that IAPJni starts from the launched activity.
 */
package org.Melbedor.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ServiceTest extends GameHost {

	@Test
	public void quitDialogCancelKeepsTheGame() throws Exception {
		AppActivity activity = launch();
		IAPJni.showQuitDialog();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button runs onCancelExit, which must show a toast and leave the activity
		// running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> "取消退出".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void qqConsultOpensTheChat() throws Exception {
		AppActivity activity = launch();
		IAPJni.clickQQConsult();
		// waitFor idles the main looper until Robolectric records an activity start.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The chat URI ends with IAPJni.qq_number as the uin parameter.
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + IAPJni.qq_number, intent.getDataString());
	}

	@Test
	public void phoneConsultCallsTheHotline() throws Exception {
		AppActivity activity = launch();
		IAPJni.clickPhoneConsult();
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// ACTION_CALL with a tel: URI built from IAPJni.phone_number.
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		assertEquals("tel:" + IAPJni.phone_number, intent.getDataString());
	}
}
