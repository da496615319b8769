package com.elvitor.yujia.Common;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.elvitor.cxmyujia.model.GetAppUpdateInfoResult;
import com.elvitor.cxmyujia.model.VersionInfo;

/**
 * 检查新版本（UpdateCheckTask：GetAppUpdateInfo，比较版本号）。结果 status：1 强制更新，2 可选更新，
 * 3 检查失败，4 已是最新；有新版本时下载地址在 AppUtils.updateUrl。
 */
public class UpdateService extends Service {
	public static boolean forceUpdate = false;
	public static String currentVersion = "";
	public static boolean hasNewVersion = false;
	public static int status = 0;
	GetAppUpdateInfoResult updateResult;
	VersionInfo updateInfo;
	Handler handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		hasNewVersion = false;
		status = 0;
		new UpdateCheckTask(this).execute();
		return START_NOT_STICKY;
	}

	/** 记下检查结果并结束服务 */
	final void reportStatus(int result) {
		status = result;
		DebugLog.log("yujia", "版本检查结果：" + result);
		stopSelf();
	}
}
