package com.elvitor.cxmyujia.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Owns the camera for the scanner screen: opens it on the preview surface, runs the preview,
 * hands single preview frames to the decode thread and knows the framing rectangle, in screen
 * pixels and in preview pixels.
 */
public final class CameraManager {
	private static final int MIN_FRAME = 240;
	private static final int MAX_FRAME = 675;

	private final Context context;
	private Camera camera;
	private Point screen;
	private Point preview;
	private boolean previewing;
	private Rect framingRect;
	private Rect framingRectInPreview;
	private int manualWidth;
	private int manualHeight;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
		}
		camera.setPreviewDisplay(holder);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screen = new Point(metrics.widthPixels, metrics.heightPixels);
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size size = parameters.getPreviewSize();
		if (size == null) {
			parameters.setPreviewSize(Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));
			camera.setParameters(parameters);
			size = camera.getParameters().getPreviewSize();
		}
		preview = size != null ? new Point(size.width, size.height) : new Point(screen.x, screen.y);
		if (manualWidth > 0) {
			setManualFramingRect(manualWidth, manualHeight);
		}
		startPreview();
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	/** The open camera, null while the driver is closed. */
	public synchronized Camera getCamera() {
		return camera;
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** The next preview frame goes to handler as message what: (width, height, data). */
	public synchronized void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			final Point size = preview;
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera cam) {
					handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
				}
			});
		}
	}

	/** The scanning window on screen: a centred square, 5/8 of the shorter side, within bounds. */
	public synchronized Rect getFramingRect() {
		if (framingRect == null && screen != null) {
			int side = Math.max(MIN_FRAME, Math.min(MAX_FRAME, Math.min(screen.x, screen.y) * 5 / 8));
			side = Math.min(side, Math.min(screen.x, screen.y));
			int left = (screen.x - side) / 2;
			int top = (screen.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/** The framing rectangle in preview-frame pixels. */
	public synchronized Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect frame = getFramingRect();
			if (frame == null) {
				return null;
			}
			// The preview runs in landscape; the screen may be either way round.
			boolean turned = (preview.x > preview.y) != (screen.x > screen.y);
			int screenW = turned ? screen.y : screen.x;
			int screenH = turned ? screen.x : screen.y;
			Rect rect = turned ? new Rect(frame.top, frame.left, frame.bottom, frame.right) : new Rect(frame);
			rect.left = rect.left * preview.x / screenW;
			rect.right = rect.right * preview.x / screenW;
			rect.top = rect.top * preview.y / screenH;
			rect.bottom = rect.bottom * preview.y / screenH;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/** A window of the given size, centred, used when the scan intent asks for one. */
	public synchronized void setManualFramingRect(int width, int height) {
		manualWidth = width;
		manualHeight = height;
		if (screen != null) {
			width = Math.min(width, screen.x);
			height = Math.min(height, screen.y);
			int left = (screen.x - width) / 2;
			int top = (screen.y - height) / 2;
			framingRect = new Rect(left, top, left + width, top + height);
			framingRectInPreview = null;
		}
	}

	/** The luminance of the framing rectangle of a preview frame (its Y plane). */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		if (rect == null) {
			return null;
		}
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
	}
}
