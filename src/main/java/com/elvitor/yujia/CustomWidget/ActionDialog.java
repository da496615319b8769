package com.elvitor.yujia.CustomWidget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.elvitor.yujia.R;

/**
 * Asks whether to stop the running download of a navigation app; yes sends message 5 (cancel the
 * download) to the screen's handler.
 */
public final class ActionDialog extends Dialog {
	public View contentView;

	public ActionDialog(Activity activity, final Handler handler) {
		super(activity, R.style.dialog);
		contentView = activity.getLayoutInflater().inflate(R.layout.actiondialog, null);
		setContentView(contentView);
		contentView.findViewById(R.id.actiondialog_yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(5);
				dismiss();
			}
		});
		contentView.findViewById(R.id.actiondialog_no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
