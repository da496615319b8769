package com.elvitor.yujia.Common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（地址 startDownloadUrl / downloadUrl）到 AppUtils.localApkPath，并把这个路径记到 AppUtils.downloadedApkPath
 * 供安装时打开。handler / messageHandler 收到 19 总大小、18 已下载字节数；回调在主线程收到
 * onSizeKnown（总大小）、onProgress（已下载字节数）、onDownloadComplete（完成）、onDownloadFailed（失败，obj 为说明，消息 20）。
 * canceled / cancelled 为 true 时停止下载。
 */
public final class UpdateManager {
	public static boolean canceled = false;
	public static boolean cancelled = false;
	public static String startDownloadUrl = "";
	public static String downloadUrl = "";
	public Handler handler;
	public Handler messageHandler;
	private UpdateCallback callback;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public final void setCallback(UpdateCallback callback) {
		this.callback = callback;
	}

	public final void startDownload() {
		download(startDownloadUrl, handler);
	}

	public final void download() {
		download(downloadUrl, messageHandler);
	}

	private void download(String url, Handler target) {
		canceled = false;
		cancelled = false;
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		File file = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			if (conn.getResponseCode() != 200) {
				fail("下载更新失败：" + conn.getResponseCode());
				return;
			}
			final int total = conn.getContentLength();
			send(target, 19, total);
			mainHandler.post(new Runnable() {
				public void run() {
					if (callback != null) callback.onSizeKnown(total);
				}
			});
			file = new File(AppUtils.localApkPath);
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int done = 0;
			int size;
			while ((size = in.read(buf)) != -1) {
				if (canceled || cancelled) {
					out.close();
					in.close();
					file.delete();
					return;
				}
				out.write(buf, 0, size);
				done += size;
				final int now = done;
				send(target, 18, now);
				mainHandler.post(new Runnable() {
					public void run() {
						if (callback != null) callback.onProgress(now);
					}
				});
			}
			out.close();
			in.close();
			AppUtils.downloadedApkPath = file.getAbsolutePath();
			mainHandler.post(new Runnable() {
				public void run() {
					if (callback != null) callback.onDownloadComplete();
				}
			});
		} catch (Exception e) {
			fail("下载更新失败：" + e.getMessage());
			if (out != null) {
				closeQuietly(out);
				file.delete();
			}
			closeQuietly(in);
		} finally {
			if (conn != null) conn.disconnect();
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}

	private static void send(Handler target, int what, Object obj) {
		if (target != null) {
			target.obtainMessage(what, obj).sendToTarget();
		}
	}

	private void fail(String text) {
		final Message msg = new Message();
		msg.what = 20;
		msg.obj = text;
		mainHandler.post(new Runnable() {
			public void run() {
				if (callback != null) callback.onDownloadFailed(msg);
			}
		});
	}
}
