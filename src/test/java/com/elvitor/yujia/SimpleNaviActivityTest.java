package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import com.amap.api.navi.model.NaviLatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SimpleNaviActivityTest {

	@Test
	public void routesFromTheFixToTheDestinationSpeaksTheGuidanceAndCancels() {
		SimpleNaviActivity.endList.clear();
		SimpleNaviActivity.endList.add(new NaviLatLng(39.95, 116.45));
		ActivityController<SimpleNaviActivity> controller = Robolectric.buildActivity(SimpleNaviActivity.class).setup();
		SimpleNaviActivity activity = controller.get();

		simulateFix();

		assertEquals(39.90, SimpleNaviActivity.startList.get(0).getLatitude(), 1e-9);
		// the speech engine comes up
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		String spoken = tts.getLastSpokenText();
		assertTrue(spoken, spoken.startsWith("开始导航，向东北方向行驶"));

		ViewGroup naviView = (ViewGroup) activity.findViewById(R.id.simplenavimap);
		naviView.getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFixArrivingAfterTheScreenClosedStartsNoRoute() {
		SimpleNaviActivity.startList.clear();
		Robolectric.buildActivity(SimpleNaviActivity.class).setup().pause().stop().destroy();

		simulateFix();

		assertTrue(SimpleNaviActivity.startList.isEmpty());
	}

	private static void simulateFix() {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.90);
		fix.setLongitude(116.40);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix);
		ShadowLooper.idleMainLooper();
	}
}
