/*
 * Holds the state for a contact-matching screen: onCreate loads the device contacts into
 * contactInfos, finds the layouts, count views and buttons, and gives each button a listener that
 * receives this activity. Those listeners and ProgressTickRunnable work through the
 * package-visible fields here, such as the counts, the two result layers, the dialogs and the
 * matching task. view() resets a run, and scheduleProgressTick queues the next progress step 100
 * ms ahead. The back key is swallowed entirely.
 */
package com.elvitor.yujia;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.CustomWidget.LoadingDialog;
import com.elvitor.yujia.CustomWidget.ProgressDialog2;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.t_user_contacts_name;

import java.util.ArrayList;
import java.util.List;

public class ContactMatchFirst extends BaseActivity {

	int rightCount;
	
	int errorCount;
	
	TextView rightContactNumView;
	TextView errorContactNumView;
	
	Button errorViewButton;
	
	LinearLayout contactMatchLayout;
	LinearLayout contactMatchFirstLayout;
	LinearLayout contactMatchSecondLayout;
	TextView matchTextView;
	
	private Button exitButton;
	Button skipButton;
	
	ProgressDialog2 matchDialog;
	LoadingDialog loadingDialog;
	
	ProgressBar progressBar;
	
	boolean isMatching;
	
	boolean isActive;
	
	MatchContactsTask contactAdapter;
	
	List<t_user_contacts_name> contactNames;
	
	/**
	 * Created at field initialisation so loadContacts in onCreate receives a non-null list.
	 */
	List<ContactInfoNew> contactInfos = new ArrayList<ContactInfoNew>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactmatchfirst);
		AppUtils.loadContacts(this, contactInfos);
		isActive = true;
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		
		skipButton = (Button) findViewById(R.id.skip);
		
		contactMatchLayout = (LinearLayout) findViewById(R.id.contactmatch);
		contactMatchFirstLayout = (LinearLayout) findViewById(R.id.contactmatchfirst);
		contactMatchSecondLayout = (LinearLayout) findViewById(R.id.contactmatchsecond);
		matchTextView = (TextView) findViewById(R.id.match);
		
		exitButton = (Button) findViewById(R.id.matchexit);
		rightContactNumView = (TextView) findViewById(R.id.rightcontactnum);
		errorContactNumView = (TextView) findViewById(R.id.errocontactnum);
		errorViewButton = (Button) findViewById(R.id.erroview);
		
		skipButton.setOnClickListener(new ContactMatchClickListener(this));
		exitButton.setOnClickListener(new ShowSizedDialogListener(this));
		errorViewButton.setOnClickListener(new OpenFriendsCollectListener(this));
		contactMatchLayout.setOnClickListener(new NoOpClickListener(this));

		// The new screen slides in from the right; 0 asks for no exit animation on the screen
		// being left.
		overridePendingTransition(R.anim.slide_right_in, 0);
		
	}
	
	/** Shows the matching layer with a fresh percentage and hides an earlier result. */
	final void view() {
		contactMatchFirstLayout.setVisibility(View.VISIBLE);
		contactMatchSecondLayout.setVisibility(View.GONE);
		// Zeroing both counts means a repeated match starts from 0 instead of adding to the
		// previous run's totals.
		rightCount = 0;
		errorCount = 0;
	}

	public final void scheduleProgressTick() {
		// Each call posts a single ProgressTickRunnable 100 ms later; nothing in this method
		// repeats it.
		handler.postDelayed(new ProgressTickRunnable(this), 100);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Either dialog may never have been created, hence the null checks before dismissing.
		if ((loadingDialog != null) && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if ((matchDialog != null) && matchDialog.isShowing()) {
			matchDialog.dismiss();
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// On return to the foreground the container, and the progress or loading view of any
		// showing dialog, are invalidated so they redraw.
		contactMatchLayout.invalidate();
		if ((loadingDialog != null) && loadingDialog.isShowing()) {
			loadingDialog.loadingView.invalidate();
		}
		if ((matchDialog != null) && matchDialog.isShowing()) {
			matchDialog.progressView.invalidate();
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key with no other action.
			return true; 
		}
        return super.onKeyDown(keyCode, event);  
   }
	
	@Override
	protected void onStart() {
		super.onStart();
		if (skipButton != null) {
            BaseActivity.backView = skipButton;
        }
        else {
            BaseActivity.backView = findViewById(R.id.skip);
        }
	}
}
