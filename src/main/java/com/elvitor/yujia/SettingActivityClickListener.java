package com.elvitor.yujia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

/**
 * The rows of SettingActivity: each named subclass stands for one row. A row opens a web page
 * (type for MorePageActivity) or a screen; the logout row asks first.
 */
class SettingActivityClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final SettingActivity activity;
	private final int type;
	private final Class<?> screen;

	SettingActivityClickListener(SettingActivity activity, int type, Class<?> screen) {
		this.activity = activity;
		this.type = type;
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		if (screen != null) {
			activity.startActivity(new Intent(activity, screen));
			if (screen == YujiaActivity.class) {
				activity.finish();
			}
		} else if (type > 0) {
			activity.openMorePage(type);
		} else {
			activity.pendingDialog = new AlertDialog.Builder(activity).setTitle("系统提示")
					.setMessage("您确定要注销当前账号吗？").setPositiveButton("确定", this)
					.setNegativeButton(" 取消 ", new DismissDialogClickListener(activity)).create();
			activity.pendingDialog.show();
		}
	}

	/** The logout confirmation. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.logoutToLogin();
	}
}
