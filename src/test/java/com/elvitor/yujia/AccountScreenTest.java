package com.elvitor.yujia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import backend.BackendStandIn;

import com.elvitor.yujia.Common.PrefsHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Account screens against the back-end stand-in: requests run at once (the tasks' executor is
 * direct) and their answers land when the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountScreenTest {

	@Before
	public void backend() throws Exception {
		BackendStandIn.ensure();
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** A new account, registered through the app's services, stored as the login does. */
	static String signedIn(String password) throws Exception {
		String phone = BackendStandIn.newAccount(password);
		PrefsHelper.put("MSC_PHONENUM", phone, RuntimeEnvironment.getApplication());
		PrefsHelper.put("MSC_PWD", password, RuntimeEnvironment.getApplication());
		PrefsHelper.put("IsLogined", "1", RuntimeEnvironment.getApplication());
		return phone;
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static Intent next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	static String pref(String key) {
		return PrefsHelper.get(key, RuntimeEnvironment.getApplication());
	}
}
