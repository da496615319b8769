/*
 * Keeps usedNumberView in step with one phone number field. Before each edit it decides whether
 * this field holds the current main number, and after the edit it copies the new text across if
 * so.
 */
package com.elvitor.yujia;

import android.text.Editable;
import android.text.TextWatcher;

final class NumberTextWatcher implements TextWatcher {

    final EditFriendnew activity;

    boolean syncing;
    NumberTextWatcher(EditFriendnew editFriendnew) {
        this.activity = editFriendnew;
        this.syncing = false;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (syncing) {
            activity.usedNumberView.setText(s.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // An empty main number always syncs. For example, with main "123" and this field "123",
        // typing "4" makes the main number "1234".
        if (activity.usedNumberView.getText() != null && !activity.usedNumberView.getText().toString().equals("")) {
            if (s != null && !s.toString().equals("") && s.toString().equals(activity.usedNumberView.getText().toString())) {
                syncing = true;
            } else {
                syncing = false;
            }
        } else {
            syncing = true;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
