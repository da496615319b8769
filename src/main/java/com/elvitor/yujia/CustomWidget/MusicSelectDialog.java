package com.elvitor.yujia.CustomWidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.elvitor.yujia.Adapter.MusicCheckAdapter;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Entity.Musiccheck;
import com.elvitor.yujia.R;

import java.util.List;

/**
 * 选择本地音乐所在的文件夹（媒体库中有音频的目录），已保存的文件夹（设置项 MusicFolder）预先勾选。保存时写入
 * MusicFolder（"a,b,"）和 MusicTime，并给 handler 发 0（没有勾选时先发 3）。
 */
public final class MusicSelectDialog extends Dialog {
	public Context context;
	List<Musiccheck> musicList;
	MusicCheckAdapter adapter;
	ListView listView;
	CheckBox selectAllCheck;
	CheckBox timeCheckBox;
	StringBuilder selectedPaths = new StringBuilder();
	int selectedCount;
	Handler handler;
	Handler selectMode;

	public MusicSelectDialog(Context context, Handler handler) {
		super(context, R.style.dialog);
		this.context = context;
		this.handler = handler;
		setContentView(R.layout.musicselectdialog);
		listView = (ListView) findViewById(R.id.musicselect_list);
		selectAllCheck = (CheckBox) findViewById(R.id.musicselect_all);
		timeCheckBox = (CheckBox) findViewById(R.id.musicselect_time);
		timeCheckBox.setChecked(PrefsHelper.getBoolean("MusicTime", context, false));
		selectMode = new SelectModeHandler(this);
		selectAllCheck.setOnClickListener(new SelectAllClickListener(this));
		((Button) findViewById(R.id.musicselect_save)).setOnClickListener(new MusicSaveClickListener(this));
		refresh();
	}

	/** 重新读取媒体库中的文件夹 */
	public final void refresh() {
		musicList = AppUtils.getMusicFolders(context, "0");
		String saved = PrefsHelper.getString("MusicFolder", context, "");
		int checked = 0;
		for (Musiccheck folder : musicList) {
			folder.setIschecked(saved.contains(folder.getPath() + ","));
			checked += folder.isIschecked() ? 1 : 0;
		}
		adapter = new MusicCheckAdapter(context, musicList, selectMode);
		adapter.setSelectedCount(checked);
		selectAllCheck.setChecked(checked > 0 && checked == musicList.size());
		listView.setAdapter(adapter);
	}
}
