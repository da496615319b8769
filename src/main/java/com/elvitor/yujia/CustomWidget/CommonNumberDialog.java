/*
 * Lists caller-supplied number strings in a titled dialog. A tap goes through
 * CommonNumberItemClickListener, which hands the tapped string to a CommonNumberListener and then
 * closes the dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvitor.yujia.R;

import java.util.ArrayList;
import java.util.List;

public final class CommonNumberDialog extends Dialog {
	public Context context;
	ListView listView;
	TextView titleView;
	CommonNumberListener listener;
	/**
	 * The constructor replaces this with the caller's list, and the click listener indexes this
	 * same list by tapped position, so it must stay in step with the rows the adapter shows.
	 */
	List<String> items = new ArrayList<String>();

	public CommonNumberDialog(Context context, List<String> items) {
		super(context, R.style.dialog);
		this.context = context;
		setContentView(R.layout.numbertype_choice_dialog);

		this.items = items;

		listView = (ListView) findViewById(R.id.numbertypeList);
		titleView = (TextView) findViewById(R.id.numbertype_tittle);
		titleView.setText("常用号码选择");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context,
				R.layout.numberchoicelistitem, this.items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CommonNumberItemClickListener(this));
	}

	public void refresh() {
		titleView.invalidate();
	}

	/**
	 * Set this before the user taps; with no listener, a tap only closes the dialog.
	 */
	public void setListener(CommonNumberListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
	}
}
