/*
 * Handles the select-all checkbox: sets every music item's checked state to match it, then
 * installs a fresh MusicCheckAdapter and tells it to select or clear everything.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;

import com.elvitor.yujia.Adapter.MusicCheckAdapter;

final class SelectAllClickListener implements View.OnClickListener {

	final MusicSelectDialog owner;

	SelectAllClickListener(MusicSelectDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (owner.selectAllCheck.isChecked()) {
			for (int i = 0; i < owner.musicList.size(); i++)
				owner.musicList.get(i).setIschecked(true);

		} else {
			for (int i = 0; i < owner.musicList.size(); i++)
				owner.musicList.get(i).setIschecked(false);
		}
		// A new adapter replaces the old one on each click, so the list redraws from the updated
		// items.
		owner.adapter = new MusicCheckAdapter(owner.context, owner.musicList, owner.selectMode);
		if (owner.selectAllCheck.isChecked()) {
			owner.adapter.selectAll();
		} else {
			owner.adapter.clearSelection();
		}
		owner.listView.setAdapter(owner.adapter);
	}
}
