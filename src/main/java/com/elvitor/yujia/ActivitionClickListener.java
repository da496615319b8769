package com.elvitor.yujia;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elvitor.yujia.CustomWidget.CopySuccessDialog;

/** NaviMapSet: puts the activation code on the clipboard, without its dashes. */
final class ActivitionClickListener implements View.OnClickListener {
	final NaviMapSet activity;

	ActivitionClickListener(NaviMapSet activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String code = activity.activitionCode.getText().toString();
		if (code.length() == 0) {
			Toast.makeText(activity, "请先获取激活码", Toast.LENGTH_SHORT).show();
			return;
		}
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(code.replace("-", ""));
		activity.loadingDialog = new CopySuccessDialog(activity);
		activity.loadingDialog.show();
	}
}
