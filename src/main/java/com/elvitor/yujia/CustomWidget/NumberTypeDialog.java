/*
 * Offers a list of phone number type labels and reports the tapped one, with its integer type
 * code, to a NumberTypeListener. buildLabels fills the parallel labels and types lists, and
 * NumberTypeItemClickListener looks up both by the tapped position.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Dialog;
import android.content.Context;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvitor.yujia.R;

import java.util.ArrayList;
import java.util.List;

public final class NumberTypeDialog extends Dialog
{
	public Context context;
	ListView listView;
	/**
	 * Parallel to types: index i in both lists describes the same row of the list view.
	 */
	List<String> labels;
	List<Integer> types;
	TextView titleView;
	NumberTypeListener listener;
	
	public NumberTypeDialog(Context context)
	{
		super(context, R.style.dialog);
		this.context = context;
		setContentView(R.layout.numbertype_choice_dialog);
		listView = (ListView) findViewById(R.id.numbertypeList);
		titleView = (TextView) findViewById(R.id.numbertype_tittle);
		titleView.setText("");
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context, 
				R.layout.numberchoicelistitem, buildLabels());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NumberTypeItemClickListener(this));
	}
	
	private List<String> buildLabels()
	{
		// Drops any earlier lists, so a repeated call starts fresh instead of appending.
		if (labels != null)
		{
			labels.clear();
			labels = null;
		}
		if (types != null)
		{
			types.clear();
			types = null;
		}
		labels = new ArrayList<String>();
		types = new ArrayList<Integer>();
		
		// Codes 1 to 20 each get their system label from Phone.getTypeLabel, and a fixed extra
		// entry with code 0 is inserted right after code 7, giving 21 rows: positions 0–6 map to
		// codes 1–7, position 7 maps to 0, position 8 to code 8 and position 20 to code 20.
		for(int i = 1 ; i < 21 ; i++)
		{
			String label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), i, "").toString();  
			labels.add(label);
			types.add(i);
			if(i == 7)
			{
				labels.add("自定义");
				types.add(0);
			}
		}
		
		return labels;
	}
	
	public void refreshTitle()
	{
		titleView.invalidate();
	}

	public void setListener(NumberTypeListener listener) {
		this.listener = listener;
	}

}
