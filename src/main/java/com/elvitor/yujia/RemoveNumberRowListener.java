/*
 * Removes a phone number row from the edit form and then re-chooses the main number shown in
 * usedNumberView from the rows that remain.
 */
package com.elvitor.yujia;

import android.view.View;
import android.widget.EditText;

import com.elvitor.yujia.Common.DebugLog;

final class RemoveNumberRowListener implements View.OnClickListener {

    final EditFriendnew activity;

    RemoveNumberRowListener(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
    }

    @Override
    public final void onClick(View v) {
        // The clicked button sits three levels below the row view, and the row view is what both
        // the container and numberViews hold.
        View currentView = (View) v.getParent().getParent().getParent();
        activity.numberContainer.removeView(currentView);
        activity.numberViews.remove(currentView);

        // 刷新确定的号码
        String originalUsedNumber = activity.usedNumberView.getText().toString();
        String newUsedNumber = "";

        int numberCount = activity.numberViews.size();
        View numberRow = null;
        // The first non-empty row becomes the default, but a row still equal to the old main
        // number overrides it. With rows "111" and "222" and old main "222", the result stays
        // "222". If no row has text, the main number is cleared.
        for (int i = 0; i < numberCount; i++) {
            numberRow = (View) activity.numberViews.get(i);
            EditText editText = (EditText) numberRow.findViewById(R.id.numberEdit);

            // 选取第一个非空的号码作为默认号码
            if (newUsedNumber.equals("")) {
                if (editText.getText().toString() != null && !editText.getText().toString().equals("")) {
                    newUsedNumber = editText.getText().toString();
                }
            }

            // 如果原主号码仍然存在，则保留其为主号码
            if (originalUsedNumber != null && !originalUsedNumber.equals("")) {
                if (originalUsedNumber.equals(editText.getText().toString())) {
                    newUsedNumber = editText.getText().toString();
                }
            }
        }

        // 新设置的主号码
        activity.usedNumberView.setText(newUsedNumber);


        StringBuilder stringBuilder3 = new StringBuilder("numberList:");
        stringBuilder3.append(activity.numberViews.size());
        DebugLog.newLine();
    }
}
