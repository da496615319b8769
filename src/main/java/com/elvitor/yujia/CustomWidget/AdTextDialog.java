/*
 * Shows a text dialog whose title and body come from the stored preferences "AdTextTitle" and
 * "AdTextContent", with the confirm button handled by CountdownClickListener. show() stamps the
 * time the dialog appeared, and both cancel() and dismiss() measure from that stamp to decide
 * whether to call AppUtils.saveRecord.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.R;

public final class AdTextDialog extends Dialog
{
	public Context context;
	private Button confirmButton;
	private TextView contentView, titleView;
	private boolean adClosed;
	Callback listener;
	/**
	 * Wall-clock milliseconds recorded by show(); cancel() and dismiss() subtract it from the
	 * current time.
	 */
	long showTime;
	
	public AdTextDialog(Context context)
	{
		super(context, R.style.dialog);
		this.context = context;
		setContentView(R.layout.textaddialog);
		adClosed = false;
		confirmButton = (Button) findViewById(R.id.maindiasure);
		titleView = (TextView) findViewById(R.id.adtexttitle);
		contentView = (TextView) findViewById(R.id.adtextcontent);
		
		String adTitle = PrefsHelper.getValue("AdTextTitle", context);
		String adContent = PrefsHelper.getValue("AdTextContent", context);
		titleView.setText(adTitle);
		contentView.setText(adContent);
		
		confirmButton.setOnClickListener(new CountdownClickListener(this));
	}
	
	public void refresh()
	{
		confirmButton.invalidate();
	}

	public void setListener(Callback listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void cancel()
	{
		super.cancel();
		// Records only when the dialog stayed open more than 5000 ms: closed 4000 ms after show,
		// nothing is saved; closed 6000 ms after, saveRecord runs.
		if(System.currentTimeMillis() - showTime > 5000)
			AppUtils.saveRecord(context, "", "");
	}
	
	@Override
	public void dismiss()
	{
		super.dismiss();
		if(System.currentTimeMillis() - showTime > 5000)
			AppUtils.saveRecord(context, "", "");
	}
	
	@Override
	public void show()
	{
		super.show();
		// Stamped after super.show(), so the timing starts once the dialog has been shown.
		showTime = System.currentTimeMillis();
	}
	
}
