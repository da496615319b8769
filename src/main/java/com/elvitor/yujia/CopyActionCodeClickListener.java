/*
 * Copies the displayed activation code to the clipboard with every hyphen removed, then shows a
 * CopySuccessDialog stored in activity.waitDialog. A null or empty code gives a toast instead.
 */
package com.elvitor.yujia;

import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.elvitor.yujia.CustomWidget.CopySuccessDialog;

final class CopyActionCodeClickListener implements View.OnClickListener {
	final MapSetActivity activity;

	CopyActionCodeClickListener(MapSetActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		if (activity.activationCodeText.getText() == null
				|| activity.activationCodeText.getText().toString().equals("")) {
			Toast.makeText(activity, "请先获取激活码", 1000).show();
		} else {
			// Above API level 11 the android.content ClipboardManager is used, below it the
			// android.text one, both fetched under the same service name; for example "AB-CD" is
			// copied as "ABCD".
			if (Build.VERSION.SDK_INT > 11) {
		    ClipboardManager manager = (ClipboardManager) activity
		    .getSystemService(NaviMapSet.CLIPBOARD_SERVICE);
		    manager.setText(activity.activationCodeText
		    .getText().toString().replace("-", ""));
			} else {
				android.text.ClipboardManager manager = (android.text.ClipboardManager) activity
				.getSystemService(NaviMapSet.CLIPBOARD_SERVICE);
				manager.setText(activity.activationCodeText
				.getText().toString().replace("-", ""));
			}
			activity.waitDialog = new CopySuccessDialog(activity);
			activity.waitDialog.show();
		}
	}
}
