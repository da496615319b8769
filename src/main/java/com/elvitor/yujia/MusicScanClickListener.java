package com.elvitor.yujia;

import android.view.View;

import com.elvitor.yujia.CustomWidget.MusicSelectDialog;

/** 扫描：打开音乐文件夹选择框，结果交给 LocalMusicHandler */
final class MusicScanClickListener implements View.OnClickListener {
	final LocalMusicActivity activity;

	MusicScanClickListener(LocalMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog = new MusicSelectDialog(activity, activity.uiHandler);
		activity.dialog.show();
	}
}
