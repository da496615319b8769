package com.elvitor.cxmyujia.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvitor.cxmyujia.camera.CameraManager;
import com.elvitor.yujia.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames with zxing's readers, off the main thread. Each decode
 * message holds one frame; the answer goes back as decode_succeeded (with the Result) or
 * decode_failed.
 */
final class DecodeThread extends Thread {
	private final Handler resultHandler;
	private final CameraManager cameraManager;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final CountDownLatch ready = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(Handler resultHandler, CameraManager cameraManager, Collection<BarcodeFormat> formats, String characterSet) {
		this.resultHandler = resultHandler;
		this.cameraManager = cameraManager;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats == null || formats.isEmpty() ? IntentParser.DEFAULT_FORMATS : formats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
	}

	Handler getHandler() {
		try {
			ready.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new Handler(Looper.myLooper()) {
			@Override
			public void handleMessage(Message message) {
				if (message.what == R.id.decode) {
					decode((byte[]) message.obj, message.arg1, message.arg2);
				} else if (message.what == R.id.quit) {
					Looper.myLooper().quit();
				}
			}
		};
		ready.countDown();
		Looper.loop();
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		LuminanceSource source = data == null ? null : cameraManager.buildLuminanceSource(data, width, height);
		if (source != null) {
			try {
				result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			} catch (ReaderException e) {
				// not found in this frame
			} finally {
				reader.reset();
			}
		}
		if (result != null) {
			Message.obtain(resultHandler, R.id.decode_succeeded, result).sendToTarget();
		} else {
			Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
		}
	}
}
