package com.elvitor.yujia.Common;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a navigation app's APK from downloadUrl to its local path (AppUtils.localApkPath for
 * the Gaode APK, localFlynaviApkPath otherwise), on the thread that calls download(). It reports
 * to its UpdateCallback: onSizeKnown(total bytes) first, onProgress(bytes so far) as the data
 * comes, then onDownloadComplete() when the file is complete, or onDownloadFailed(reason) when it fails. A download
 * stops without a report when its thread is interrupted or another download starts
 * (downloadThreadId).
 */
public class AppState {
	public static String downloadUrl;
	public static long downloadThreadId;
	public static long downloadedBytes;

	public Handler handler;
	private UpdateCallback callback;

	public void setCallback(UpdateCallback callback) {
		this.callback = callback;
	}

	public void download() {
		long thread = Thread.currentThread().getId();
		String url = downloadUrl;
		File target = new File(AppUtils.flynaviApkUrl.equals(url) ? AppUtils.localFlynaviApkPath : AppUtils.localApkPath);
		File part = new File(target.getPath() + ".part");
		downloadedBytes = 0L;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			int total = connection.getContentLength();
			callback.onSizeKnown(Math.max(total, 0));
			if (part.getParentFile() != null) {
				part.getParentFile().mkdirs();
			}
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[16384];
				for (int n; (n = in.read(buffer)) != -1;) {
					if (Thread.currentThread().isInterrupted() || downloadThreadId != thread) {
						out.close();
						part.delete();
						return;
					}
					out.write(buffer, 0, n);
					downloadedBytes += n;
					callback.onProgress((int) downloadedBytes);
				}
			}
			if (total > 0 && downloadedBytes != total) {
				throw new IOException("incomplete");
			}
			target.delete();
			if (!part.renameTo(target)) {
				throw new IOException("cannot write " + target);
			}
			callback.onDownloadComplete();
		} catch (IOException e) {
			part.delete();
			if (downloadThreadId == thread) {
				Message message = new Message();
				message.what = 20;
				message.obj = e.getMessage();
				callback.onDownloadFailed(message);
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
