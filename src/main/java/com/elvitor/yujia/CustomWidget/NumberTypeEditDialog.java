/*
 * Collects a free-text number type name and passes it to an InputListener. The Enter key goes
 * through EnterKeyListener and the yes and no buttons have their own click listeners. show()
 * clears the field, so each opening starts empty.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvitor.yujia.R;

public final class NumberTypeEditDialog extends Dialog
{
	public Context context;
	Button noButton;
	Button yesButton;
	EditText inputView;
	TextView titleView;
	InputListener listener;
	
	public NumberTypeEditDialog(Context context)
	{
		super(context, R.style.dialog);
		this.context = context;
		setContentView(R.layout.number_type_edit_dialog);
		inputView = (EditText) findViewById(R.id.edit_number_type);
		noButton = (Button) findViewById(R.id.btn_no);
		yesButton = (Button) findViewById(R.id.btn_yes);
		
		titleView = (TextView) findViewById(R.id.numbertype_tittle);
		titleView.setText("");
		
		noButton.setOnClickListener(new CancelClickListener(this));
		yesButton.setOnClickListener(new ConfirmClickListener(this));
		inputView.setOnClickListener(new NoopClickListener(this));
		inputView.setOnKeyListener(new EnterKeyListener(this));
	}

	public void refreshTitle()
	{
		titleView.invalidate();
	}
	
	public void setListener(InputListener listener) {
		this.listener = listener;
	}
	
	public void show()
	{
		super.show();
		// Cleared after super.show(), so text typed during an earlier opening is not carried into
		// the next one.
		inputView.setText("");
	}

}
