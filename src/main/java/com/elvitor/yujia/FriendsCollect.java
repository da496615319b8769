package com.elvitor.yujia;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.elvitor.yujia.Adapter.ShowFriendsAdapter;
import com.elvitor.yujia.Adapter.UnavailableFriendAdapter;
import com.elvitor.yujia.Common.TextDialog;
import com.elvitor.yujia.CustomWidget.MyLetterListViewNew;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.FriendDataPool;
import com.elvitor.yujia.Entity.t_user_contacts_num;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The friend list: logs in, loads the contacts kept on the server over the contacts socket and shows
 * them sorted, with a letter bar and a local search. With extra type 3 it shows only the friends
 * whose match failed.
 */
public class FriendsCollect extends BaseActivity implements DialogInterface.OnDismissListener,
		DialogInterface.OnCancelListener {

	/** Set by the edit, delete and upload tasks when the server's list changed; onResume reloads. */
	static int refreshType = 0;

	ListView listView;
	EditText searchEdit;
	View searchEntryView, searchCancelView, searchClearView, coverView, hintView, menuView;
	InputMethodManager inputManager;
	Animation showAnimation, hideAnimation;
	boolean menuShown;

	List<ContactInfoNew> contactList = new ArrayList<ContactInfoNew>();
	List<ContactInfoNew> refreshList = new ArrayList<ContactInfoNew>();
	List<ContactInfoNew> searchResults = new ArrayList<ContactInfoNew>();
	int lastTextLength;
	HashMap<String, Integer> letterIndexMap;
	String[] letters;

	UpdateProgressDialog progressDialog;
	UpdateProgressDialog waitDialog;
	TextDialog overlayDialog;
	DismissDialogRunnable hideOverlayRunnable;
	FriendsLoadTask refreshTask;
	boolean suppressProgress;
	int type;

	/** Same letters as ShowFriendsAdapter's headers: null gives "语", blank or a non-letter "#". */
	static String getLetter(String sortKey) {
		if (sortKey == null) {
			return "语";
		}
		String key = sortKey.trim();
		char first = key.length() > 0 ? key.charAt(0) : ' ';
		if ((first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z')) {
			return String.valueOf(first).toUpperCase(Locale.ROOT);
		}
		return "#";
	}

	/**
	 * Mode 1 shows the whole list, mode 2 the search results; both through the same adapter, on a
	 * copy, since FriendsLoadTask refills contactList off the main thread.
	 */
	final void showContacts(List<ContactInfoNew> list, int mode) {
		List<ContactInfoNew> shown = new ArrayList<ContactInfoNew>(list);
		if (type == 3) {
			shown = new ArrayList<ContactInfoNew>();
			for (ContactInfoNew contact : list) {
				if (contact.getErrorMsg() != null && !contact.getErrorMsg().equals("")) {
					shown.add(contact);
				}
			}
			listView.setAdapter(new UnavailableFriendAdapter(this, shown));
		} else {
			listView.setAdapter(new ShowFriendsAdapter(this, shown));
		}
	}

	final void updateSearchText(CharSequence text) {
		searchClearView.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
	}

	/** Matches the text against the name, the sort key's start and the numbers. */
	final void searchContacts(String text) {
		searchResults.clear();
		String query = text.trim().toLowerCase(Locale.ROOT);
		for (ContactInfoNew contact : contactList) {
			boolean found = contact.getName() != null && contact.getName().toLowerCase(Locale.ROOT).contains(query);
			found |= contact.getSortkey() != null && contact.getSortkey().toLowerCase(Locale.ROOT).startsWith(query);
			if (!found && contact.getNumber() != null) {
				for (t_user_contacts_num number : contact.getNumber()) {
					found |= number.getC_number() != null && number.getC_number().contains(query);
				}
			}
			if (found) {
				searchResults.add(contact);
			}
		}
	}

	/** Takes the reloaded list, rebuilds the letter index and shows it. */
	final void refreshContactViews() {
		contactList.clear();
		contactList.addAll(refreshList);
		letterIndexMap = new HashMap<String, Integer>();
		letters = new String[contactList.size()];
		for (int i = 0; i < contactList.size(); i++) {
			String letter = getLetter(contactList.get(i).getSortkey());
			if (i == 0 || !getLetter(contactList.get(i - 1).getSortkey()).equals(letter)) {
				letterIndexMap.put(letter, i);
				letters[i] = letter;
			}
		}
		showContacts(contactList, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendscollect);
		handler = new FriendsCollectHandler(this);
		type = getIntent().getIntExtra("type", 0);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		listView = (ListView) findViewById(R.id.friends_list);
		searchEdit = (EditText) findViewById(R.id.friends_search_edit);
		searchEntryView = findViewById(R.id.friends_search_entry);
		searchCancelView = findViewById(R.id.friends_search_cancel);
		searchClearView = findViewById(R.id.friends_search_clear);
		coverView = findViewById(R.id.friends_cover);
		hintView = findViewById(R.id.friends_hint);
		menuView = findViewById(R.id.friends_menu);

		overlayDialog = new TextDialog(this);
		hideOverlayRunnable = new DismissDialogRunnable(this, (byte) 0);
		((MyLetterListViewNew) findViewById(R.id.friends_letterlist))
				.setListener(new LetterSelectListener(this, (byte) 0));

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		listView.setOnTouchListener(new TouchDisableFocusListener(this));
		searchEntryView.setOnClickListener(new ShowSearchClickListener(this));
		searchCancelView.setOnClickListener(new ClearSearchClickListener(this));
		searchClearView.setOnClickListener(new ClearSearchClickListener(this));

		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, 0, 0f, 0, 0f);
		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, 0, 0f, 0, 0f);
		showAnimation.setDuration(300L);
		hideAnimation.setDuration(300L);
		showAnimation.setFillAfter(true);
		hideAnimation.setFillAfter(true);
		showAnimation.setAnimationListener(new AnimationEndListener(this));
		hideAnimation.setAnimationListener(new DelFriendOwner(this));
		findViewById(R.id.friends_menu_toggle).setOnClickListener(new FlipToggleClickListener(this));
		coverView.setOnClickListener(new FlipToggleTapListener(this));
		hintView.setOnClickListener(new LogClickListener(this));
		menuView.startAnimation(hideAnimation);

		handler.post(new FocusSetupRunnable(this));
		refreshTask = new FriendsLoadTask(this);
		new FriendsLoginTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (refreshType != 0 || FriendDataPool.getSingleInstance().get_isEditBack() != 0) {
			refreshType = 0;
			FriendDataPool.getSingleInstance().set_isEditBack(0);
			new FriendsRefreshTask(this).execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (overlayDialog.isShowing()) {
			overlayDialog.dismiss();
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		refreshTask.cancel(true);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		refreshTask.cancel(true);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
