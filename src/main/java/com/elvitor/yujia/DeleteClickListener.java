package com.elvitor.yujia;

import android.view.View;

/** delFriend's delete icon: asks first (confirm dialog 1). */
final class DeleteClickListener implements View.OnClickListener {

	DeleteClickListener(delFriend activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		owner.showConfirmDialog(1, "提示", "确定要删除该联系人吗？");
	}

	final delFriend owner;
}
