package com.elvitor.yujia.CustomWidget;

import android.os.Handler;
import android.os.Message;

/** MusicCheckAdapter 的勾选变化：0 全部勾选，1 不再全选 */
final class SelectModeHandler extends Handler {
	final MusicSelectDialog dialog;

	SelectModeHandler(MusicSelectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			dialog.selectAllCheck.setChecked(true);
		} else if (msg.what == 1) {
			dialog.selectAllCheck.setChecked(false);
		}
	}
}
