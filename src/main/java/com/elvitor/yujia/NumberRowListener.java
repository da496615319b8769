package com.elvitor.yujia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The number rows (1 mobile, 2 by, 3 work, 4 home) of LocalUploadFriend and delFriend: a row's box
 * or button makes its number the default call, one box at a time; a row's watcher re-picks the
 * default when numbers change. The Mobile/By/Work/Home listener classes name the row.
 */
class NumberRowListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

	NumberRowListener(LocalUploadFriend activity, int row) {
		this.local = activity;
		this.del = null;
		this.row = row;
	}

	NumberRowListener(delFriend activity, int row) {
		this.local = null;
		this.del = activity;
		this.row = row;
	}

	final CheckBox check(int r) {
		CheckBox[] boxes = local != null
				? new CheckBox[] { local.mobileCheck, local.byCheck, local.workCheck, local.homeCheck }
				: new CheckBox[] { del.mobileCheck, del.byCheck, del.workCheck, del.homeCheck };
		return boxes[r - 1];
	}

	final EditText edit() {
		EditText[] edits = local != null
				? new EditText[] { local.phoneEdit, local.byEdit, local.companyEdit, local.homeEdit }
				: new EditText[] { del.phoneEdit, del.byEdit, del.companyEdit, del.homeEdit };
		return edits[row - 1];
	}

	/** The box and the button: a row with a number becomes the default call. */
	@Override
	public void onClick(View v) {
		if (edit().getText().toString().trim().equals("")) {
			check(row).setChecked(false);
			Toast.makeText(v.getContext(), "请先输入号码", Toast.LENGTH_SHORT).show();
		} else {
			check(row).setChecked(true);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (!checked) {
			return;
		}
		if (local != null) {
			local.selectedType = row;
		} else {
			del.callType = row;
		}
		for (int r = 1; r <= 4; r++) {
			if (r != row) {
				check(r).setChecked(false);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (local != null) {
			local.selectFirstFilledNumber();
		} else {
			del.selectFirstFilledNumber();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	final LocalUploadFriend local;
	final delFriend del;
	final int row;
}
