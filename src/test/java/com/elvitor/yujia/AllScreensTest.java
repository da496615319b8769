package com.elvitor.yujia;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.elvitor.yujia.Entity.ContactInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {

	/** Screens whose code sets no layout of its own. */
	private static final String NO_LAYOUT = "com.elvitor.yujia.LogonActivity com.melravel.encode.SpeexActivity";

	@Test
	public void everyActivityInTheManifestOpensWithItsLayout() throws Exception {
		StartTest.device();
		ContactInfo contact = new ContactInfo();
		contact.setName("Alice");
		contact.setMobileNumber("13911110003");
		ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		StringBuilder failed = new StringBuilder();
		for (ActivityInfo info : activities) {
			try {
				// The friend editor always opens on a friend.
				Intent intent = info.name.endsWith(".delFriend") ? new Intent().putExtra("ContactInfo", contact) : new Intent();
				Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
				ViewGroup content = activity.findViewById(android.R.id.content);
				if (content.getChildCount() == 0 && !NO_LAYOUT.contains(info.name)) {
					failed.append(info.name).append(": no layout\n");
				}
			} catch (Throwable e) {
				failed.append(info.name).append(": ").append(e).append('\n');
			}
		}
		assertTrue(failed.toString(), failed.length() == 0);
	}
}
