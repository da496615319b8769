package com.elvitor.yujia.CustomWidget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.elvitor.yujia.R;

/** Tells that the activation code is on the clipboard. */
public final class CopySuccessDialog extends Dialog {
	public View contentView;

	public CopySuccessDialog(Activity activity) {
		super(activity, R.style.dialog);
		contentView = activity.getLayoutInflater().inflate(R.layout.copysuccessdialog, null);
		setContentView(contentView);
		contentView.findViewById(R.id.copysuccess_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
