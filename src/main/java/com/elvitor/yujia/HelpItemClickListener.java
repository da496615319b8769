/*
 * Item-click listener for the Help list that opens a screen chosen by position: 0 starts FirstHelp
 * with extra "type" 2, 1 starts FriendHelp without extras, and 2 starts FavoritesActivity with
 * "type" 1. Any other position does nothing.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class HelpItemClickListener implements AdapterView.OnItemClickListener {
	
	final Help help;
	
	HelpItemClickListener(Help help_) {
		super();
		help = help_;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
		Bundle bundle;
		Intent intent;
        // arg2 is the clicked position; the other arguments are not read.
        switch (arg2) {
            case 0:
            	intent = new Intent();
            intent.setClass(help, FirstHelp.class);
            	bundle = new Bundle();
            	bundle.putInt("type", 2);
            	intent.putExtras(bundle);
            	help.startActivity(intent);
            	break;
            case 1:
                intent = new Intent();
            intent.setClass(help, FriendHelp.class);
            	help.startActivity(intent);
            	break;
            case 2:
            	intent = new Intent();
            intent.setClass(help, FavoritesActivity.class);
            	bundle = new Bundle();
            	bundle.putInt("type", 1);
            	intent.putExtras(bundle);
            	help.startActivity(intent);
            	break;
        }
    }
}
