/*
 * Downloads a message's audio from the URL stored in a MessagBox into the hidden message folder on
 * external storage, decodes it with SpeexDecode when the file is non-empty, and records the local
 * path. A URL containing commas is treated as a list of segments: each segment is downloaded and
 * decoded, and the segments are then joined into one file named by get_realName(). Between steps
 * the thread checks whether it is still listed in TTSDownLoadThreadPool.runningList, and it stops
 * early if it is not. On completion it marks the message unread in the database, updates the
 * MessagBox in place, and reports success or failure to the TTSDownLoadListener.
 */
package com.elvitor.yujia.Entity;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.annotations.SerializedName;
import com.melravel.encode.SpeexActivity;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.DataHelper.MessageDatabaseHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 
 *功能:收取或者播放解码服务类
 */
@SuppressWarnings("deprecation")
public class TTSDownLoadThread extends Thread {
	/**
	 * Index into messageboxs of the message this thread handles; it is read once, in the
	 * constructor.
	 */
	public int position;
	Context context;
	private static final String file_box_name = ".elvitor_messagebox";
	/**
	 * Resolved once, at class load, from the external storage root plus the hidden folder name;
	 * every file is written here, and isInMessageDir checks paths against it.
	 */
	public static final String mesg_dir = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/"
			+ file_box_name;
	private static final String file_name = "上车提醒";
	private static final String file_idle = "/";
	/**
	 * Static and shared by every instance. It is raised around each SpeexDecode and CombineFiles
	 * call, and other threads poll it every 500 ms until it drops to 0. Decoding and combining also
	 * hold the class lock, so they never run at the same time.
	 */
	@SerializedName(value="lock")
	public static int lock=0;//是否有线程正在解码，多个解码线程同时执行会出现错误，此标志位为了让解码线程不会同时运行
	public List<MessagBox> messageboxs;
	MessagBox messageInfo;
	MessageDatabaseHelper messageBoxDataBaseHelper;
	TTSDownLoadListener tTSDownLoadListener;
	/**
	 * Resolves messageInfo from the list immediately, so an out-of-range position throws here
	 * rather than in run. Replacing that list entry later does not change which MessagBox this
	 * thread updates.
	 */
	public TTSDownLoadThread(Context context, List<MessagBox> messageboxs,
			int position,TTSDownLoadListener tTSDownLoadListener) {
		this.context = context;
		this.messageboxs = messageboxs;
		this.position = position;
		this.messageInfo = this.messageboxs.get(this.position);
		messageBoxDataBaseHelper = new MessageDatabaseHelper(this.context);
		this.tTSDownLoadListener = tTSDownLoadListener;
		isBreak = false;
	}

	// 判断是否销毁，销毁标志位变为true
	public boolean isBreak;

	/**
	 * Only sets the isBreak field; the checks in run and downloadFromUrl call isBreak(), which
	 * looks at pool membership.
	 */
	public void destroyed() {
		isBreak = true;
		DebugLog.log();
	}

	// 解析服务器返回的网络http流，并存入sd
	public String downloadFromUrl(String urlStr, String fileAddress) {
		DebugLog.log("yujia", "downloadFromUrl开始调用");
		DebugLog.log();
		String ret = "";
		if (AppUtils.isSdCardMounted()) {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream out = null;
			try {
				URL url = new URL(urlStr);
				conn = (HttpURLConnection) url
						.openConnection();
				// Allows 10 s to connect and 30 s between reads; a timeout throws and is caught
				// below as "Fault".
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(30 * 1000);// 读取超时时间为30s
				conn.connect();
				int fSize = conn.getContentLength();
				DebugLog.log();
				DebugLog.log("yujia", "链接上服务器，获取文件大小：" + fSize);
				File file = new File(fileAddress);
				if (file.exists()) {
					file.delete();
					file.createNewFile();
				}
				is = conn.getInputStream();
				out = new FileOutputStream(file);

				if (is == null) {
					DebugLog.log();
					throw new RuntimeException("stream is null");
				}
				byte[] buf = new byte[1024];
				int size = 0;
				while ((size = is.read(buf)) != -1) {
					if (isBreak()) {
						break;
					}
					out.write(buf, 0, size);
				}
				// HttpURLConnection reports -1 when the length is unknown, and no file length
				// equals -1, so such downloads end as "Fault". A stop requested through isBreak()
				// leaves a partial file that normally fails this check too.
				if (fSize == file.length()) {
					ret = "Successful";
				} else {
					ret = "Fault";
				}
			} catch (Exception e) {
				DebugLog.log();
				DebugLog.log("yujia", "下载失败：" + e.toString());
				e.printStackTrace();
				ret = "Fault";
			} finally {
				try {
					if (out != null) out.close();
				} catch (IOException e) {
				}
				try {
					if (is != null) is.close();
				} catch (IOException e) {
				}
				if (conn != null) conn.disconnect();
			}
		} else {
			DebugLog.log();
			ret = "Fault";
			DebugLog.log("yujia", "sd卡不存在 ");
		}

		return ret;
	}

	// 从文件中获取to比特流
	public byte[] getBytesFromFile(String fileAddress) {
		File file = new File(fileAddress);
		long length = 0;
		byte[] bytes = null;
		if (file.exists()) {
			length = file.length();
			bytes = new byte[(int) length];
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				new DataInputStream(fis).readFully(bytes);
			} catch (Exception e) {
				bytes = null;
			} finally {
				try {
					if (fis != null) fis.close();
				} catch (IOException e) {
				}
			}
		}
		return bytes;
	}

	/**
	 * Canonical paths resolve "." and "..", so a name that climbs out of the directory is
	 * rejected. The trailing separator stops a sibling such as ".elvitor_messagebox2" from passing
	 * the prefix test. An IOException counts as outside.
	 */
	private static boolean isInMessageDir(String fileAddress) {
		try {
			String base = new File(mesg_dir).getCanonicalPath() + File.separator;
			return new File(fileAddress).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Returns true, meaning stop, when the pool's runningList is null or has no key equal to this
	 * thread's id as a decimal string. Removing that key therefore cancels the thread at its next
	 * check.
	 */
	public boolean isBreak() {
		if (null == TTSDownLoadThreadPool.runningList
				|| !TTSDownLoadThreadPool.runningList.containsKey(getId() + "")) {
			return true;
		} else {
			return false;
		}

	}

	@SuppressWarnings({ "unused", "unused" })
	@Override
	public void run() {
		super.run();
		// The listener hands its toast and the list refresh to the UI thread.
		Looper.prepare();
		DebugLog.log();
		String result = "";
		String url = messageInfo.get_url();

		// For example, "u1,u2,u3" gives three segments saved as <title>0<ext>, <title>1<ext> and
		// <title>2<ext>. Any failed download sets res to "" and ends the loop.
		if (url.contains(",")) {
			String[] str = url.split(",");
			String res = "Successful";
			int i = 0;
			for (; i < str.length; i++) {
				if (isBreak()) {
					return;
				}
				// Both the segment path and the final combined path must resolve inside mesg_dir
				// before anything is fetched; otherwise the message is handled like a failed
				// download.
				if (!isInMessageDir(mesg_dir + file_idle
						+ messageInfo.get_tittle() + i
						+ messageInfo.getExtension())
						|| !isInMessageDir(mesg_dir + file_idle
								+ messageInfo.get_realName())) {
					res = "";
					break;
				}
				result = downloadFromUrl(str[i], mesg_dir + file_idle
						+ messageInfo.get_tittle() + i
						+ messageInfo.getExtension());
				if (!result.equals("Successful")) {
					res = "";
					break;
				}
				byte[] data = getBytesFromFile(mesg_dir + file_idle
						+ messageInfo.get_tittle() + i
						+ messageInfo.getExtension());
				// An empty or unreadable segment is not decoded, but the loop goes on and that
				// segment still takes part in combining.
				if (data != null && data.length > 0) {
					synchronized (TTSDownLoadThread.class) {
						while (TTSDownLoadThread.lock > 0) {
							// 如果有其它线程正在解码，则等待
							DebugLog.log();
							
							try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						TTSDownLoadThread.lock++;
						DebugLog.log();
						SpeexActivity.SpeexDecode(data, messageInfo.get_tittle() + i + messageInfo.getExtension(), mesg_dir);
						DebugLog.log();
						TTSDownLoadThread.lock--;
					}
				}
			}
			// A stop after the last segment skips combining, the database update and the listener.
			if (isBreak()) {
				return;
			}
			if (res.equals("Successful")) {
				// 文件下载成功
				synchronized (TTSDownLoadThread.class) {
					TTSDownLoadThread.lock++;
					// Joins segment files 0 and 1 into get_realName(), inside mesg_dir, then appends
					// each further segment to it.
					SpeexActivity.CombineFiles(messageInfo.get_tittle() + 0 + messageInfo.getExtension(), // 第一段文件名
							messageInfo.get_tittle() + 1 + messageInfo.getExtension(), // 第二段文件名
							messageInfo.get_realName(), // 合并后的文件名
							mesg_dir); // 文件所在目录
					// With three segments, 0 and 1 have already been joined into realName, so only
					// j = 2 is appended here.
					for (int j = 2; j < str.length; j++) {
						SpeexActivity.CombineFiles(messageInfo.get_realName(),
								messageInfo.get_tittle() + j + messageInfo.getExtension(),
								messageInfo.get_realName(), mesg_dir);
					}
					TTSDownLoadThread.lock--;
					DebugLog.log();
					// Stores the combined file's path against realName in the database and mirrors
					// the same state on the in-memory MessagBox, so the list can show it without
					// reloading.
					messageBoxDataBaseHelper.markUnreadWithUrl(
							messageInfo.get_realName(), mesg_dir + file_idle
									+ messageInfo.get_realName());
					messageInfo.set_isread(0);// --未读
					messageInfo.set_url(mesg_dir + file_idle
							+ messageInfo.get_realName());
					messageInfo.isDownLoading = false;
					if (null != tTSDownLoadListener) {
						tTSDownLoadListener.refresh(true, messageInfo.get_tittle());
					}
				}
			} else {
				// 文件下载失败
				synchronized (this) {
					messageInfo.isDownLoading = false;
					if (null != tTSDownLoadListener) {
						tTSDownLoadListener.refresh(false, messageInfo.get_tittle());
					}
				}
			}
		} else {

			// Single-URL case: the download is saved directly under realName, and a path that
			// resolves outside mesg_dir yields "Fault" without any network access.
			String filePath = mesg_dir + file_idle + messageInfo.get_realName();
			result = isInMessageDir(filePath) ? downloadFromUrl(url, filePath)
					: "Fault";
			if (result.equals("Successful")) {// 文件下载
				// A stop after a successful download returns before the database update and the
				// listener call.
				if (isBreak()) {
					return;
				}
				// Decoding is skipped only when get_isread() is 8; the message is still recorded
				// as downloaded.
				if (messageInfo.get_isread() - 3 != 5) {
					byte[] data = getBytesFromFile(mesg_dir + file_idle
							+ messageInfo.get_realName());
					if (data != null && data.length > 0) {// 文件未破坏，解码
						synchronized (TTSDownLoadThread.class) {
							while (TTSDownLoadThread.lock > 0) {
								DebugLog.log();
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							TTSDownLoadThread.lock++;
							DebugLog.log();
							SpeexActivity.SpeexDecode(data,
									messageInfo.get_realName(), mesg_dir);
							DebugLog.log();
							TTSDownLoadThread.lock--;
						}
					}
				}
				DebugLog.log();
				messageBoxDataBaseHelper.markUnreadWithUrl(
						messageInfo.get_realName(), mesg_dir + file_idle
								+ messageInfo.get_realName());
				messageInfo.set_isread(0);// --未读
				messageInfo.set_url(mesg_dir + file_idle
						+ messageInfo.get_realName());
				messageInfo.isDownLoading = false;

				synchronized (this) {
					if (null != tTSDownLoadListener) {
						tTSDownLoadListener.refresh(true,
								messageInfo.get_tittle());
					}
				}
			} else {
				// 文件下载失败
				synchronized (this) {
					messageInfo.isDownLoading = false;
					if (null != tTSDownLoadListener) {
						tTSDownLoadListener.refresh(false,
								messageInfo.get_tittle());
					}
				}
			}
		}
	}

	@Override
	public synchronized void start() {
		super.start();
		DebugLog.log();
	}

}
