/*
 * Toggles one music entry when its checkbox is clicked. The row position comes from the checkbox
 * tag, and the new state is the inverse of the stored Musiccheck flag, not of the box. That state
 * is copied back to the entry before the adapter's selectedCount is adjusted and the Handler is
 * notified.
 */
package com.elvitor.yujia.Adapter;

import android.os.Message;
import android.view.View;

import com.elvitor.yujia.Entity.Musiccheck;

final class MusicCheckClickListener
        implements View.OnClickListener
{
    final MusicCheckAdapter adapter;
    private final MusicCheckViewHolder holder;

    MusicCheckClickListener(MusicCheckAdapter musicCheckAdapter, MusicCheckViewHolder MusicCheckViewHolder)
    {
        this.adapter = musicCheckAdapter;
        this.holder= MusicCheckViewHolder;
    }

    public final void onClick(View view)
    {
        // The box is set explicitly from the stored flag, overriding whatever the CheckBox's own
        // click toggle did.
        if (this.adapter.musicChecks.get(Integer.valueOf(holder.checkBox.getTag().toString())).isIschecked())
            holder.checkBox.setChecked(false);
        else {
            holder.checkBox.setChecked(true);
        }
        Musiccheck ischecked = this.adapter.musicChecks.get(Integer.valueOf(holder.checkBox.getTag().toString()));
        if (ischecked != null) {
            ischecked.setIschecked(holder.checkBox.isChecked());
            // Notify the handler: 3 = first selection, 0 = all selected, 1 = no longer all selected
            if (this.adapter.selectedCount == 0) {
                this.adapter.handler.sendEmptyMessage(3);
            }
            if (holder.checkBox.isChecked()) {
                this.adapter.selectedCount++;
                // With 4 entries and 3 already checked, a check makes the count 4, which reaches
                // the size, so what=0 is sent.
                if (this.adapter.selectedCount >= this.adapter.musicChecks.size()) {
                    Message message = new Message();
                    message.what = 0;
                    this.adapter.handler.sendMessage(message);
                }
            }
            else {
                this.adapter.selectedCount--;
                // With 4 entries, unchecking from 4 leaves 3, which is size minus one, so what=1
                // is sent. Going from 3 to 2 sends nothing.
                if (this.adapter.selectedCount == this.adapter.musicChecks.size() - 1) {
                    Message localMessage2 = new Message();
                    localMessage2.what = 1;
                    this.adapter.handler.sendMessage(localMessage2);
                }
            }
        }

    }
}
