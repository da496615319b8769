package com.elvitor.yujia;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvitor.yujia.Adapter.MusicListAdapter;

/** MusicSelectDialog 的结果：0 文件夹已保存，重新列出本地音乐；3 没有选择文件夹 */
final class LocalMusicHandler extends Handler {
	final LocalMusicActivity activity;

	LocalMusicHandler(LocalMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			MusicListAdapter adapter = new MusicListAdapter(activity);
			activity.noMusicLayout.setVisibility(adapter.getCount() > 0 ? View.INVISIBLE : View.VISIBLE);
			activity.musicListView.setAdapter(adapter);
		} else if (msg.what == 3) {
			Toast.makeText(activity, "没有选择音乐文件夹", Toast.LENGTH_SHORT).show();
		}
	}
}
