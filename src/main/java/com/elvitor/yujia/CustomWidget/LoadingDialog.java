package com.elvitor.yujia.CustomWidget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elvitor.yujia.R;

/**
 * A plain waiting dialog (the spinner image and a message) for the contact matching screen.
 */
public final class LoadingDialog extends Dialog {

	public View loadingView;

	public LoadingDialog(Context context) {
		super(context, R.style.dialog);
		setContentView(R.layout.mydialog);
		loadingView = findViewById(R.id.iv);
	}
}
