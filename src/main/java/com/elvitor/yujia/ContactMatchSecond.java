/*
 * Shows the outcome of a contact match as a right-aligned panel: the window is resized on
 * creation, and the success and failure counts come from the starting intent. The three buttons
 * get listener objects that receive this activity, and the back key is consumed so that it does
 * nothing.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elvitor.yujia.CustomWidget.ProgressDialog2;

public class ContactMatchSecond extends BaseActivity {

	private Button exitButton;
	
	private TextView rightContactNumView;
	private TextView errorContactNumView;
	private Button errorViewButton;
	private Button nextStepButton;
	
	private Intent intent;
	
	ProgressDialog2 dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactmatchsencond);
		Display dipalay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Full display height and 85% of its width, e.g. 1080 px wide gives 918 px; dimAmount 0
        // leaves whatever is behind undimmed, and Gravity.RIGHT pins the panel to the right edge.
        layoutParams.height = (int) (dipalay.getHeight() * 1.0);
        layoutParams.width = (int) (dipalay.getWidth() * 0.85);
        layoutParams.alpha = 1.0f;
        layoutParams.dimAmount = 0.0f;
        getWindow().setGravity(Gravity.RIGHT);
        getWindow().setAttributes(layoutParams);

		intent = getIntent();
		// Both extras default to 0 when missing; the keys must match the sender's spelling
		// exactly, including "failureConunt".
		int matchSuccess = intent.getIntExtra("titlecount", 0);
		int matchFailure = intent.getIntExtra("failureConunt", 0);
		
		exitButton = (Button) findViewById(R.id.contactscdexit);
		rightContactNumView = (TextView) findViewById(R.id.rightcontactnum);
		errorContactNumView = (TextView) findViewById(R.id.errocontactnum);
		errorViewButton = (Button) findViewById(R.id.erroview);
		nextStepButton = (Button) findViewById(R.id.nextstep);

		// Concatenating with "" turns each int into its decimal text, e.g. 12 becomes "12";
		// passing the int directly would be read as a string resource id.
		rightContactNumView.setText(""+matchSuccess);
		errorContactNumView.setText(""+matchFailure);
		
		exitButton.setOnClickListener(new ShowSecondDialogListener(this));
		errorViewButton.setOnClickListener(new OpenFriendsCollectSecondListener(this));
		nextStepButton.setOnClickListener(new FinishSecondActivityListener(this));
		overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if ((dialog != null) && dialog.isShowing()) {
			dialog.dismiss();
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true; 
		}
        return super.onKeyDown(keyCode, event);  
   }
	
	@Override
	protected void onResume() {
		super.onResume();
		if ((dialog != null) && dialog.isShowing()) {
			dialog.progressView.invalidate();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (nextStepButton != null) {
            BaseActivity.backView = nextStepButton;
        }
        else {
            BaseActivity.backView = findViewById(R.id.nextstep);
        }
	}
}
