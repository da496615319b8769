/*
 * Asks for a password twice and hands it to a PasswordListener when both entries match. Watchers
 * on the two fields clear the error text on each edit. SubmitClickListener validates the entries
 * and either reports the password or shows an error, and ResetClickListener closes the dialog and
 * wipes the form. The helper classes read and write these views directly, so the package-private
 * fields are state shared among them.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvitor.yujia.R;

public final class PasswordSettingDialog extends Dialog {
	public Context context;
	EditText passwordInput;
	EditText confirmInput;
	Button cancelButton;
	Button submitButton;
	TextView titleView;
	/**
	 * Starts GONE; SubmitClickListener makes it visible when it writes an error, and later edits
	 * only clear its text.
	 */
	TextView errorView;

	PasswordListener listener;

	public PasswordSettingDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		setContentView(R.layout.password_setting_dialog);

		errorView = (TextView) findViewById(R.id.psw_erro_txt);
		errorView.setVisibility(View.GONE);
		passwordInput = (EditText) PasswordSettingDialog.this
				.findViewById(R.id.edit_psw_setting);
		confirmInput = (EditText) PasswordSettingDialog.this
				.findViewById(R.id.edit_pswSure_setting);
		cancelButton = (Button) PasswordSettingDialog.this
				.findViewById(R.id.btn_no);
		submitButton = (Button) PasswordSettingDialog.this
				.findViewById(R.id.btn_yes);

		titleView = (TextView) PasswordSettingDialog.this
				.findViewById(R.id.numbertype_tittle);
		titleView.setText("");

		passwordInput.addTextChangedListener(new FirstInputWatcher(this));
		confirmInput.addTextChangedListener(new SecondInputWatcher(this));
		cancelButton.setOnClickListener(new ResetClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	public void setListener(PasswordListener listener) {
		this.listener = listener;
	}

	/**
	 * Any touch on the dialog first hides the soft keyboard if some view has focus, then
	 * dispatches normally, so tapping a button also closes the keyboard.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (getWindow().getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager
					.hideSoftInputFromWindow(getWindow().getCurrentFocus()
							.getWindowToken(), 0);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void show() {
		super.show();
		// Resetting after super.show() means every opening starts with empty fields; setting the
		// inputs also fires the watchers, which clear the error text again.
		errorView.setText("");
		passwordInput.setText("");
		confirmInput.setText("");
	}
}
