package com.elvitor.yujia;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks the navigation guidance: registered as a navigation listener, it reads each guidance
 * text aloud through Android's TextToSpeech while speaking is on. Text arriving before the
 * engine is ready waits for it.
 */
public class TTSController implements AMapNaviListener, TextToSpeech.OnInitListener {
	private static TTSController instance;

	private final Context context;
	private TextToSpeech tts;
	private boolean ready;
	private boolean speaking;
	private final List<String> pending = new ArrayList<String>();

	private TTSController(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized TTSController getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new TTSController(context);
		}
		return instance;
	}

	public void init() {
		if (tts == null) {
			tts = new TextToSpeech(context, this);
		}
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS && tts != null) {
			tts.setLanguage(Locale.CHINESE);
			ready = true;
			for (String text : pending) {
				speak(text);
			}
		}
		pending.clear();
	}

	public void startSpeaking() {
		speaking = true;
	}

	public void stopSpeaking() {
		speaking = false;
		pending.clear();
		if (tts != null && ready) {
			tts.stop();
		}
	}

	private void speak(String text) {
		if (!speaking || text == null || text.length() == 0) {
			return;
		}
		if (ready) {
			tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
		} else {
			pending.add(text);
		}
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		speak(text);
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onCalculateRouteSuccess() {
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onArrivedWayPoint(int wayId) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo info) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo info) {
	}
}
