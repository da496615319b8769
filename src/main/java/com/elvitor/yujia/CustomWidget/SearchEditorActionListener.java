/*
 * Keyboard action handler for the title field of ChangeMapInfoDialog. On Done or Go it starts
 * SaveMapInfoTask with the phone number and dismisses the dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppUtils;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ChangeMapInfoDialog dialog;
	
	SearchEditorActionListener(ChangeMapInfoDialog changemapinfodialog) {
		dialog= changemapinfodialog;

	}

	public final boolean onEditorAction(TextView textview, int j, KeyEvent keyevent) {
        // 6 is EditorInfo.IME_ACTION_DONE and 2 is IME_ACTION_GO.
        if(j== 6 || j== 2)
        {
            SaveMapInfoTask getfavlistbytel;
            getfavlistbytel = new SaveMapInfoTask(dialog);
            getfavlistbytel.execute(new String[] {
                    AppUtils.getPhoneNumber(dialog.context)
                    });
            dialog.dismiss();           
        }
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}
	
}
