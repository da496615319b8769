/*
 * Lists stored push messages from MessageDatabaseHelper and lets the user delete one message or
 * clear them all through confirmation dialogs. onCreate loads the messages, which also records a
 * seen time and cancels the related system notifications. It then hands the list to
 * MessageBoxAdapter with this activity as its ResultCallback. A row request arrives in onResult,
 * which opens the confirm dialog and keeps the row's key in pendingKey; clearPending drops that
 * key and the recorded notification titles.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitor.yujia.Adapter.MessageBoxAdapter;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.ResultCallback;
import com.elvitor.yujia.DataHelper.MessageDatabaseHelper;
import com.elvitor.yujia.Entity.MessagBox;
import com.elvitor.yujia.SMS.JPushReceiver;
import com.elvitor.yujia.SMS.TTSService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MessageBoxActivity extends BaseActivity implements ResultCallback {
	MessageDatabaseHelper messageDao;
	MessageBoxAdapter messageAdapter;
	ListView messageList;
	Button backButton;
	Button fadeBackButton;
	AlertDialog confirmDialog;
	LinearLayout backgroundLayout;
	TextView emptyListText;
	public List<MessagBox> messages = new ArrayList<MessagBox>();

	/**
	 * This holds the key of the row awaiting delete confirmation, and it is null after
	 * clearPending.
	 */
	public String pendingKey;

	public final void loadMessages() {
		// The field is replaced by a fresh list from the DAO, so messageDao must exist before this
		// runs.
		messages = messageDao.loadRecentMessages();
		// Seen now: the settings list shows its unread badge again only for messages newer than this.
		PrefsHelper.putString("MessageBoxUnreadPositionTime3", "" + System.currentTimeMillis(), this);
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(TTSService.notificationId);
		Set<String> titleKeys = JPushReceiver.pendingTitles.keySet();

		// 循环消失掉全部通知
		for (Iterator<String> iterator = titleKeys.iterator(); iterator.hasNext();) {
			Object key = iterator.next();
			// Each key is parsed as a notification id, so a non-numeric key would throw
			// NumberFormatException. Keys are not removed here, only in clearPending.
			manager.cancel(Integer.parseInt((String) key));
		}
	}

	/** 全部清除后，已记录的推送通知标题和待删除的 id 都不再对应任何一条 */
	public final void clearPending() {
		pendingKey = null;
		JPushReceiver.pendingTitles.clear();
	}

	@Override
	public final void onResult(int confirmAction, String key) {
		// show() does not block, so pendingKey is set before any button click can be handled on
		// the UI thread.
		showConfirmDialog(2, "您确定要删除此消息？", confirmAction);
		pendingKey = key;

	}

	/**
	 * mkey is the dialog message text, and mid goes with notifyMode to the positive-button
	 * listener. setCancelable(true) lets back dismiss the dialog without running either button's
	 * listener.
	 */
	public final void showConfirmDialog(int notifyMode, String mkey, int mid) {
		confirmDialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder = builder.setTitle("提示");
		builder = builder.setMessage(mkey);
		builder = builder.setPositiveButton("确定", new ConfirmActionClickListener(
				this, notifyMode, mid));
		builder = builder.setNegativeButton("取消",
				new MessageBoxDismissClickListener(this));
		confirmDialog = builder.create();
		confirmDialog.setCancelable(true);
		confirmDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagebox);
		emptyListText = (TextView) findViewById(R.id.msglistISnullINfo);
		backButton = (Button) findViewById(R.id.messagebox_btn_back);
		fadeBackButton = (Button) findViewById(R.id.messagebox_fade_back);
		messageList = (ListView) findViewById(R.id.messagebox_list);
		backgroundLayout = (LinearLayout) findViewById(R.id.messagebox_bg);
		BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
		bmpOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		bmpOptions.inPurgeable = true;
		bmpOptions.inInputShareable = true;
		Bitmap bgBitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, bmpOptions);
		BitmapDrawable bgDrawable = new BitmapDrawable(bgBitmap);
		backgroundLayout.setBackgroundDrawable(bgDrawable);
		DebugLog.endTrace();
		/**
		 * 关闭返回事件
		 */
		backButton.setOnClickListener(new MessageBoxCloseClickListener(this));

		fadeBackButton.setOnClickListener(new ClearMessagesClickListener(this));

		// messageDao is created before loadMessages, which reads from it.
		messageDao = new MessageDatabaseHelper(this);

		loadMessages();
		messageAdapter = new MessageBoxAdapter(this, messages);
		messageAdapter.setListener(this);
		messageList.setAdapter(messageAdapter);
		// An empty list gets a toast and the empty-state text. Otherwise, a launch intent with
		// type notify and a non-null title opens that title; missing extras come back null and
		// skip this step.
		if (messages.size() <= 0) {
			Toast.makeText(this, "当前没有消息", Toast.LENGTH_SHORT).show();
			emptyListText.setVisibility(View.VISIBLE);
		} else {
			String msgType = getIntent().getStringExtra("type");
			String msgTitle = getIntent().getStringExtra("title");
			DebugLog.beginTrace();
			DebugLog.beginTrace();
			if ((msgType != null) && (msgTitle != null)
					&& (msgType.equals("notify"))) {
				messageAdapter.onTitleClick(msgTitle);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The page background bitmap is released as in onCreate's reverse: detach it from the
		// view, clear its callback, then recycle it.
		BitmapDrawable bd = (BitmapDrawable) backgroundLayout
				.getBackground();
		backgroundLayout.setBackgroundResource(0);
		bd.setCallback(null);
		bd.getBitmap().recycle();
		DebugLog.endTrace();
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
		// messageAdapter is assigned in onCreate, so this line relies on onCreate having
		// completed.
		this.messageAdapter.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finishing is posted 10 ms later on the inherited handler, and the key still goes on
			// to super.
			handler.postDelayed(new FinishMessageBoxRunnable(this), 10);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (backButton != null) {
			backView = backButton;
		} else {
			backView = findViewById(R.id.messagebox_btn_back);
		}
	}
}
