/*
 * Reports a long press on a message row to the adapter's optional listener, with the row position
 * and that message's id, and returns true so the press counts as handled.
 */
package com.elvitor.yujia.Adapter;

import android.view.View;

final class MessageBoxLongClickListener implements View.OnLongClickListener {
    final MessageBoxAdapter adapter;
    private final int position;

    MessageBoxLongClickListener(MessageBoxAdapter messageboxadapter, int i) {
        adapter = messageboxadapter;
        position = i;
    }

    public final boolean onLongClick(View view) {

        if (adapter.listener != null)
            adapter.listener.onResult(position, adapter.messages.get(position).get_id());
        return true;
    }
}
