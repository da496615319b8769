/*
 * Saves the music choice: rebuilds the comma-joined paths of checked items, stores them and the
 * time checkbox in preferences, signals the handler and closes the dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

import com.elvitor.yujia.Common.PrefsHelper;

final class MusicSaveClickListener implements View.OnClickListener {

	final MusicSelectDialog owner;

	MusicSaveClickListener(MusicSelectDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Each path is followed by a comma, so two checked songs give "a,b,".
		owner.selectedPaths.delete(0, owner.selectedPaths.length());
		owner.selectedCount = 0;
		for (int i = 0; i < owner.musicList.size(); i++) {
			if (owner.musicList.get(i).isIschecked()) {
				owner.selectedCount++;
				owner.selectedPaths.append(owner.musicList.get(i).getPath() + ",");
			}
		}
		PrefsHelper.saveValue("MusicFolder", owner.selectedPaths.toString(), owner.context);
		PrefsHelper.saveValue("MusicTime", Boolean.valueOf(owner.timeCheckBox.isChecked()), owner.context);
		if (owner.selectedCount == 0) {
			// Message 3 goes out first when nothing is checked; message 0 follows in every case.
			owner.handler.sendEmptyMessage(3);
		}
		owner.handler.sendEmptyMessage(0);
		owner.cancel();
	}
}
