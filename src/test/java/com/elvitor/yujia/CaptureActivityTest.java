package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	/** A preview frame (NV21) of the camera's preview size with a QR code of text in its middle. */
	private static byte[] frame(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		byte[] data = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(data, (byte) 255);
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 180, 180);
		int left = (size.width - 180) / 2, top = (size.height - 180) / 2;
		for (int y = 0; y < 180; y++) {
			for (int x = 0; x < 180; x++) {
				if (code.get(x, y)) {
					data[(top + y) * size.width + left + x] = 0;
				}
			}
		}
		return data;
	}

	private static void waitFor(ActivityController<CaptureActivity> controller, java.util.function.BooleanSupplier done)
			throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void otherTextIsRefusedAndScanningRestartsThenAMemberCardIsReturned() throws Exception {
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
		CaptureActivity activity = controller.get();
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
		activity.surfaceCreated(preview.getHolder());
		Camera camera = activity.getCameraManager().getCamera();

		shadowOf(camera).invokePreviewCallback(frame(camera, "HELLO|1|2"));
		waitFor(controller, () -> "会员卡信息不正确。".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("会员卡信息不正确。", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		shadowOf(camera).invokePreviewCallback(frame(camera, "VMCNP|8800000001|135790"));
		waitFor(controller, activity::isFinishing);
		assertTrue(activity.isFinishing());
		assertEquals(1, shadowOf(activity).getResultCode());
		assertEquals("VMCNP|8800000001|135790", shadowOf(activity).getResultIntent().getStringExtra("Result"));
		controller.pause().destroy();
	}
}
