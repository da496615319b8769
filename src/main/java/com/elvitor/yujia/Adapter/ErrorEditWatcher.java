/*
 * Copies text typed into a row's error edit field into the name of the contact that row currently
 * shows, but only for contacts whose upload failed.
 */
package com.elvitor.yujia.Adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.elvitor.yujia.Entity.ContactInfoNew;

final class ErrorEditWatcher implements TextWatcher {
	private final AddContactHolder holder;
	private final int position;
	final AddContactAdapter adapter;

	ErrorEditWatcher(AddContactAdapter adapter, AddContactHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// Uses the position in the field's tag rather than the one captured at construction,
		// because the row may have been recycled; both are logged.
		int p = (Integer) holder.errorEdit.getTag();
		Log.i("yujia", " int p:;" + p + " position:" + position);
		ContactInfoNew temp = adapter.contacts.get(p);
		if (!temp.equals(null)) {
			if (temp.getUploadInfo() == false) {
				// 上传失败
				Log.i("yujia", "上传失败 errorEdit 失去焦点 修改内容:;"
						+ holder.errorEdit.getText().toString());
				Log.i("yujia", "上传失败 Editable s 失去焦点 修改内容:;" + s.toString());
				if (!temp.equals(null)) {
					temp.setName(holder.errorEdit.getText().toString());
				}
			}
		}
	}
}
