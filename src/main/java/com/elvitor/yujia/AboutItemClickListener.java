/*
 * Routes taps on the about screen's list by position: 0 opens AboutVersion, 1 and 2 open
 * MorePageActivity with a "type" extra of 8 or 9, 3 opens FeedBack and 4 opens Help.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvitor.yujia.Common.AppUtils;

final class AboutItemClickListener implements AdapterView.OnItemClickListener {
	AboutItemClickListener(AboutActivity owner) {
		super();
		this.owner = owner;
	}

	final AboutActivity owner;

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// One bundle is shared by the two MorePageActivity cases, and only they attach it to an
		// intent.
		Bundle bundle = new Bundle();
		switch (position) {
		case 0: {
			// Only position 0 calls AppUtils.saveRecord before launching, and any position past 4
			// does nothing.
			AppUtils.saveRecord(this.owner, "", "");
			Intent intent = new Intent(this.owner, AboutVersion.class);
			this.owner.startActivity(intent);
			break;
		}
		case 1: {
			Intent intent = new Intent(this.owner, MorePageActivity.class);
			bundle.putInt("type", 8);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
			break;
		}
		case 2: {
			Intent intent = new Intent(this.owner, MorePageActivity.class);
			bundle.putInt("type", 9);
			intent.putExtras(bundle);
			this.owner.startActivity(intent);
			break;
		}
		case 3: {
			Intent intent = new Intent(this.owner, FeedBack.class);
			this.owner.startActivity(intent);
			break;
		}
		case 4: {
			Intent intent = new Intent(this.owner, Help.class);
			this.owner.startActivity(intent);
			break;
		}
		default: {
			break;
		}
		}

	}
}
