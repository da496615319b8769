/*
 * Shows the songs supplied by MusicListAdapter in a list, drawn over a decoded background bitmap,
 * and hides the empty-list panel when the adapter has at least one item. The back and scan buttons
 * each get their own listener object, and the back key posts a delayed runnable through
 * LocalMusicHandler. onDestroy dismisses any MusicSelectDialog still open and recycles the
 * background, while onResume refreshes a dialog that is still showing.
 */
package com.elvitor.yujia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elvitor.yujia.Adapter.MusicListAdapter;
import com.elvitor.yujia.ApplicationManager.ApplicationEx;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.MusicSelectDialog;

public class LocalMusicActivity extends BaseActivity {

	String[] musicColumns = { MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ARTIST,
			"", MediaStore.Audio.Media.DISPLAY_NAME,
			MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID };
	private Button backButton;
	private Button scanButton;
	LinearLayout noMusicLayout;
	ListView musicListView;
	Handler uiHandler;
	private LinearLayout musicBgLayout;
	MusicSelectDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.localmusic);
		uiHandler = new LocalMusicHandler(this);
		// Registers this screen with the application-wide ApplicationEx instance.
		ApplicationEx.getInstance().addActivity(this);
		backButton = (Button) findViewById(R.id.musicback);
		scanButton = (Button) findViewById(R.id.musicscan);
		noMusicLayout = (LinearLayout) findViewById(R.id.nonemusictext);
		musicListView = (ListView) findViewById(R.id.musiclist);
		musicBgLayout = (LinearLayout) findViewById(R.id.music_bg);

		MusicListAdapter adapter = new MusicListAdapter(this);

		// The empty panel is only made INVISIBLE, so it keeps its space; with zero items it keeps
		// the visibility from the layout.
		if (adapter.getCount() > 0) {
			noMusicLayout.setVisibility(View.INVISIBLE);
		}
		musicListView.setAdapter(adapter);

		Options opt = new Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		Bitmap bitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, opt);
		musicBgLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		backButton.setOnClickListener(new MusicBackClickListener(this));
		scanButton.setOnClickListener(new MusicScanClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed before the activity's window goes away.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		// Same order as the settings screen: detach the drawable, clear its callback, then recycle
		// the bitmap.
		BitmapDrawable bd = (BitmapDrawable) musicBgLayout.getBackground();
		musicBgLayout.setBackgroundResource(0);
		bd.setCallback(null);
		bd.getBitmap().recycle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The event still reaches the superclass after the 10 ms runnable is posted.
			uiHandler.postDelayed(new FinishLocalMusicRunnable(this), 10);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (dialog != null && dialog.isShowing()) {
			dialog.refresh();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (backButton != null) {
			BaseActivity.backView = backButton;
		} else {
			BaseActivity.backView = findViewById(R.id.musicback);
		}
	}
}
