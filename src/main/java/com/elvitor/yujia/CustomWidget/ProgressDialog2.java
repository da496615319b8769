package com.elvitor.yujia.CustomWidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elvitor.yujia.R;

/**
 * The exit question of the contact matching screens: yes closes the dialog and the screen behind
 * it, no closes the dialog only.
 */
public final class ProgressDialog2 extends Dialog implements View.OnClickListener {

	public View contentView;
	public View progressView;
	final Context context;

	public ProgressDialog2(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		setContentView(R.layout.progressdialog2);
		contentView = findViewById(R.id.pd2_content);
		progressView = findViewById(R.id.pd2_message);
		findViewById(R.id.pd2_yes).setOnClickListener(this);
		findViewById(R.id.pd2_no).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.pd2_yes) {
			((Activity) context).finish();
		}
	}
}
