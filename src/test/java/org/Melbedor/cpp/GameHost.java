/*
 * Base class for the app tests. Before each test it restarts the portal with its recorded state
 * cleared. launch builds AppActivity with a fixed IMEI, and the helpers judge what the engine
 * received from log lines under the tag megjb.
 */
package org.Melbedor.cpp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import portal.Portal;

/** Plays the phone and the engine for the tests: starts the portal stand-in, launches AppActivity, reads the engine's log. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	/**
	 * The portal keys wheel awards and exchanges by this IMEI, so PortalTest looks them up with
	 * it.
	 */
	static final String IMEI = "866123456789012";

	@Before
	public void startPortal() throws IOException {
		Portal.start();
	}

	/** Launches AppActivity as Android does, then waits for the start's portal answers (status twice, click). */
	static AppActivity launch() throws InterruptedException {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		// The device id is set before setup() so that onCreate, which setup runs, already reads
		// this IMEI.
		shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		AppActivity activity = controller.setup().get();
		// With the network off no portal answer comes, so there is nothing to wait for.
		if (IAPUtil.isNetworkAvailable()) {
			waitFor(() -> ShadowLog.getLogsForTag("httpSubmit-result").size() == 3 && count("megjb", "setShowCDkey") == 1);
		}
		return activity;
	}

	static void networkOff() {
		// Tests call this before launch so that the start-up requests already see no network.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
	}

	static long count(String tag, String start) {
		// Counts the log messages under a tag that begin with the given prefix.
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
	}

	static boolean engineGot(String line) {
		// Matches the whole message exactly, so "setShowCDkey 1" does not match "setShowCDkey 10".
		return ShadowLog.getLogsForTag("megjb").stream().anyMatch(l -> l.msg.equals(line));
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Allows up to 500 rounds of 20 ms, about ten seconds, and idles the main looper each
		// round so callbacks posted from worker threads run.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// A final idle and check make the test fail when the condition never held in time.
		assertTrue(done.getAsBoolean());
	}
}
