package com.CarvpApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CarvpFunTest {

	@Test
	public void playsPausesCompletesAndReportsAFailedPrepare() {
		Context context = RuntimeEnvironment.getApplication();
		List<Integer> states = new ArrayList<>();
		List<String> errors = new ArrayList<>();
		CarvpFun.setStatusListener(states::add);
		CarvpFun.setPlayListener(errors::add);
		String file = "/sdcard/music/a.mp3";
		String http = "http://127.0.0.1:8080/b.mp3";
		String broken = "http://127.0.0.1:8080/broken.mp3";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(http), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IOException("Prepare failed.: status=0x1"));

		CarvpFun.playSong("a", file, "b", http, context, true);
		assertEquals(Arrays.asList(1, 2), states);
		CarvpFun.togglePlayback();
		assertEquals(3, CarvpFun.getPlayState());
		CarvpFun.togglePlayback();
		assertEquals(2, CarvpFun.getPlayState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Arrays.asList(1, 2, 4), states);

		states.clear();
		CarvpFun.playSong("b", http, "", "", context, true);
		assertEquals(Arrays.asList(1, 2), states);

		CarvpFun.playSong("c", broken, "", "", context, true);
		assertEquals(1, errors.size());
		assertTrue(errors.get(0), errors.get(0).contains("java.io.IOException: Prepare failed"));
	}
}
