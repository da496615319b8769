/*
 * Shows a four-item action menu titled from the "c_mTitle" entry of the given map, with taps
 * handled by MapMenuClickListener. The map and the PositionCollectAdapter are stored in
 * package-private fields. sendMessage routes text through sendSms to the system SMS composer.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvitor.yujia.Adapter.PositionCollectAdapter;
import com.elvitor.yujia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SmsNumberDialog extends Dialog
{
	public Context context;
	ListView listView;
	List<String> items;
	Map<String, String> numbers;
	PositionCollectAdapter adapter;
	TextView titleView;
	ChangeMapInfoDialog loadingDialog;
	
	public SmsNumberDialog(Context context, Map<String, String> numbers, PositionCollectAdapter adapter)
	{
		super(context, R.style.dialog);
		setContentView(R.layout.numbertype_choice_dialog);
		this.context = context;
		this.numbers = numbers;
		this.adapter = adapter;
		
		listView = (ListView) findViewById(R.id.numbertypeList);
		titleView = (TextView) findViewById(R.id.numbertype_tittle);
		titleView.setText(numbers.get("c_mTitle"));
		
		items = new ArrayList<String>();
		// The order of this list fixes each action's position, 0 to 3, as the item click listener
		// receives it.
		items.add("编辑");
		items.add("导航");
		items.add("分享");
		items.add("删除");
	    ArrayAdapter<String> listAdapter =
	        new ArrayAdapter<String> (this.context, R.layout.numberchoicelistitem, 
	        		this.items);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new MapMenuClickListener(this));
	}

	// Opens the SMS composer with the given text as message body
	static void sendSms(SmsNumberDialog dialog, String body)
	{
		// The smsto: URI carries no recipient, so only the message body is prefilled.
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent("android.intent.action.SENDTO", uri);
		intent.putExtra("sms_body", body);
		dialog.context.startActivity(intent);
	}

	void sendMessage(String body)
	{
		sendSms(this, body);
	}

	public void refresh()
	{
		titleView.invalidate();
		// Forwards the refresh to loadingDialog only while it exists and is showing.
		if(loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.refresh();
	}
}
