/*
 * Dialog that offers an app update. It shows a fixed title, a line naming the new version, and the
 * description text. Each of the yes and no buttons calls the optional UpdateChoiceListener with
 * true or false plus the type passed to the constructor, then dismisses the dialog. A listener set
 * through setListener before a button is pressed gets notified; without one the buttons only close
 * the dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.elvitor.yujia.R;

public final class UpdateInfoDialog extends Dialog {

	TextView versionView;
	TextView typeView;
	TextView infoView;
	Button noButton;
	Button yesButton;
	TextView titleView;
	public Context context;
	
	/**
	 * Type passed to the constructor; it is only handed back as the second argument of
	 * onUpdateChoice.
	 */
	int index;
	String description;
	String version;
	UpdateChoiceListener listener;

	public UpdateInfoDialog(Context context, int type, String description, String version) {
		super(context, R.style.dialog);
        this.context = context;
        this.index = type;
        this.description = description;
        this.version = version;
        setContentView(R.layout.updatinfo_dialog);
        this.versionView = (TextView)this.findViewById(R.id.updateVersion);
        this.typeView = (TextView)this.findViewById(R.id.updateType);
        this.infoView = (TextView)this.findViewById(R.id.updateInfo);
        this.noButton = (Button)this.findViewById(R.id.btn_no);
        this.yesButton = (Button)this.findViewById(R.id.btn_yes);
        this.titleView = (TextView)this.findViewById(R.id.numbertype_tittle);        
        this.titleView.setText("版本更新");
        // The version string is embedded as given, so "2.1" appears as "(V2.1)".
        String versionText = "语驾有新版本(V" + this.version + "),更新内容为：";
        this.versionView.setText(versionText);
        this.infoView.setText(this.description);
        
        this.noButton.setOnClickListener(new UpdateNoClickListener(this));
        yesButton.setOnClickListener(new UpdateYesClickListener(this));
	}
	/**
	 * Only asks the title view to redraw; the texts are not reloaded.
	 */
	public final void refresh() {
        titleView.invalidate();
    }
	public final void setListener(UpdateChoiceListener paramUpdateChoiceListener) {
		this.listener = paramUpdateChoiceListener;
	}
	
}
