package com.elvitor.yujia;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.GzipUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.Date;

final class UploadContactsSocketTask extends AsyncTask {
	final UploadFriends uploadFriends;

	UploadContactsSocketTask(UploadFriends friends) {
		uploadFriends = friends;
	}
	
	private Integer uploadContacts(final String[] args) {
		Integer intr = 0;
		byte[] gzipData = null;
		try {
			gzipData = args[0].getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			gzipData = null;
		}
		
		if (gzipData != null) {
			gzipData = GzipUtils.gzipCompress(gzipData);
		}

		String storedNumber = AppUtils.getPhoneNumber(uploadFriends);

		String phone = "";
		if ((storedNumber != null) && (!storedNumber.equals(""))) {
			phone = storedNumber;
		}

		// 101-byte header: 0xFF padding, phone number right-aligned to byte 30,
		// two '1' flag bytes, payload length right-aligned to byte 40, 0xFF padding
		int phoneStart = 31 - phone.length();
		byte[] bArr = new byte[101];
		int length = gzipData == null ? 0 : gzipData.length;
		DebugLog.log("", String.valueOf(length));
		String lengthText = String.valueOf(length);
		int lengthStart = 41 - lengthText.length();

		int i = 0;
		while (i < 11) {
			bArr[i] = -1;
			++i;
		}
		i = 11;
		while (i < 31) {
			if (i < phoneStart) {
				bArr[i] = -1;
			} else if ((i - phoneStart) >= 0) {
				bArr[i] = ((byte) phone.charAt(i - phoneStart));
			}
			++i;
		}
		bArr[31] = ((byte) "1".charAt(0));
		bArr[32] = ((byte) "1".charAt(0));
		i = 33;
		while (i < 41) {
			if (lengthStart > i) {
				bArr[i] = -1;
			} else if ((i - lengthStart) >= 0) {
				bArr[i] = ((byte) lengthText.charAt(i - lengthStart));
			}
			++i;
		}

		i = 41;
		while (i < 101) {
			bArr[i] = -1;
			++i;
		}

		if ((gzipData != null) && (gzipData.length > 0)) {
			byte[] packet = new byte[bArr.length + gzipData.length];
			System.arraycopy(bArr, 0, packet, 0, bArr.length);
			System.arraycopy(gzipData, 0, packet, bArr.length, gzipData.length);

			Socket socket = null;
			try {
				socket = new Socket("sync-server.example", 7002);
				OutputStream out = socket.getOutputStream();
				InputStream in = socket.getInputStream();
				DebugLog.log("", "connect to the server at time " + new Date().toString());
				DebugLog.log("", "开始传输数据");
				DebugLog.trace();
				out.write(packet);
				DebugLog.log("", "");
				DebugLog.trace();
				out.flush();
				DebugLog.log("", "开始接受返回结果");
				DebugLog.trace();

				byte[] inBytes = new byte[1024];
				int len = in.read(inBytes);
				String inString = new String(inBytes, 0, len);
				DebugLog.log("", inString);
				DebugLog.trace();

				// reply has the form "<matched>_<unavailable>"
				uploadFriends.previousIndex = 0;
				try {
					uploadFriends.selectedIndex = Integer.valueOf(inString.split("_")[0]);
					uploadFriends.previousIndex = Integer.valueOf(inString.split("_")[1]);
				} catch (Exception e1) {
					uploadFriends.selectedIndex = 0;
					uploadFriends.previousIndex = 0;
				}

				if (uploadFriends.selectedIndex > 0) {
					FriendsCollect.refreshType = 1;
					PrefsHelper.putString("IsUpLoadContacts", "2", uploadFriends);
				}
				if (uploadFriends.previousIndex > 0) {
					FriendsCollect.refreshType = 2;
					PrefsHelper.putString("IsUNavailableUpLoadContacts", "2", uploadFriends);
				}

				out.close();
				in.close();
				socket.close();
				intr = 1;
			} catch (Exception e) {
				DebugLog.log("test", e.toString());
				DebugLog.trace();
				if (e.toString().contains("SocketTimeout")) {
					intr = 2;
				} else {
					intr = 0;
				}
			} finally {
				if (socket != null) {
					try {
						socket.close();
					} catch (Exception e) {
					}
				}
			}
		}
		return intr;
	}

	@Override
	protected final Object doInBackground(final Object[] args) {
		return uploadContacts(((String[]) args));
	}

	@Override
	protected final void onPostExecute(final Object result) {
		int timeoutCode = 2;
		Integer intr = ((Integer) result);
		super.onPostExecute(intr);
		if ((uploadFriends.letterIndexHelper != null) && (uploadFriends.letterIndexHelper.isShowing())) {
			uploadFriends.letterIndexHelper.dismiss();
		}

		if (!uploadFriends.syncChangeEnabled) {
			uploadFriends.stopLoadingAnimation();
			uploadFriends.triangleButton.setBackgroundResource(R.drawable.friend_triangle_down);
		}

		DebugLog.log("", "");
		if ((uploadFriends.letterIndexHelper != null) && (uploadFriends.letterIndexHelper.isShowing())) {
			uploadFriends.letterIndexHelper.dismiss();
		}

		if ((intr == null) || (intr.intValue() != timeoutCode)) {
			if ((intr != null) && (intr.intValue() == 0)) {
				AppUtils.runAsyncTask(5);
				Toast.makeText(uploadFriends, "匹配联系人失败", Toast.LENGTH_SHORT).show();
			} else if ((intr != null) && (intr.intValue() == 1)) {
				PrefsHelper.putInt("IsFirstUseForIndex", 1, uploadFriends);
				if (uploadFriends.previousIndex == 0) {
					FriendsCollect.refreshType = 1;
					PrefsHelper.putString("IsUpLoadContacts", "2", uploadFriends);
				} else {
					FriendsCollect.refreshType = 2;
					PrefsHelper.putString("IsUpLoadContacts", "2", uploadFriends);
					PrefsHelper.putString("IsUNavailableUpLoadContacts", "2", uploadFriends);
				}
				UploadFriends friends = uploadFriends;
				String message = "您共匹配联系人:" + uploadFriends.selectedIndex + "位；\n匹配成功联系人:" + (uploadFriends.selectedIndex - uploadFriends.previousIndex) + "位；\n匹配失败联系人:" + uploadFriends.previousIndex + "位";
				friends.clearDialog = null;
				friends.clearDialog = new AlertDialog.Builder(friends).setTitle("提示").setMessage(message).setPositiveButton("确定", new ConfirmPositiveListener(friends)).create();
				friends.clearDialog.setCancelable(false);
				friends.clearDialog.show();
			} else {
				Toast.makeText(uploadFriends, "", Toast.LENGTH_SHORT).show();
			}
		} else {
			AppUtils.runAsyncTask(5);
			Toast.makeText(uploadFriends, "当前网络不稳定，请重试。", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		DebugLog.log("", "调用上传 socket。开始上传");
		String isLogined = PrefsHelper.getStringOrDefault("IsLogined", uploadFriends, "0");
		if (isLogined.equals("1")) {
			uploadFriends.letterIndexHelper = null;
			uploadFriends.letterIndexHelper = new UpdateProgressDialog(uploadFriends);
			uploadFriends.letterIndexHelper.setMessage("");
			uploadFriends.pageOffset = 0;
			uploadFriends.letterIndexHelper.show();
			uploadFriends.letterIndexHelper.showPercent();
			uploadFriends.scheduleProgressTick();
		}
	}
}
