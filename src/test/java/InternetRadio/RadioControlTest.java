package InternetRadio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class RadioControlTest {

	@Test
	public void theChannelServersRefusalStopsEveryPlay() throws Exception {
		BackendStandIn.ensure();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		List<Integer> states = new ArrayList<>();
		List<String> errors = new ArrayList<>();
		RadioControl.setStatusListener(states::add);
		RadioControl.setPlayListener(errors::add);

		RadioState.initDone = 1; // as in a new process, whatever ran in this JVM before
		assertEquals(1, RadioControl.init(app));
		Config.analyser.initThread.join(15000);
		assertEquals("NoRights", Config.analyser.response);

		try (ServerSocket radio = new ServerSocket(0, 3, InetAddress.getLoopbackAddress())) {
			for (String scheme : new String[] {"http", "mms", "rtsp"}) {
				assertEquals(-4, RadioControl.play(scheme + "://127.0.0.1:" + radio.getLocalPort() + "/live"));
				assertEquals(6, RadioControl.getState());
			}
			radio.setSoTimeout(300);
			assertThrows(SocketTimeoutException.class, radio::accept);
		}
		assertEquals(Arrays.asList(4, 4, 4), states);
		assertEquals(3, errors.size());
		assertEquals(-1, RadioControl.play("127.0.0.1/live"));

		RadioControl.stopPlayback();
		for (int i = 0; i < 50 && RadioControl.getState() != 4; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(4, RadioControl.getState());
		assertEquals(Arrays.asList(4, 4, 4, 4), states);
	}
}
