/*
 * Shows a four-page help guide in a ViewFlipper; the user turns pages by swiping or by tapping
 * either side of the screen. The "type" extra picks the mode. Type 1 shows the go button row, uses
 * the newer page images and stops at the last page. Any other type finishes when the user moves
 * forward from the last page. onCreate decodes one background bitmap per page and onDestroy
 * recycles all four, so the two methods must stay in step.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

public class FirstHelp extends BaseActivity implements View.OnTouchListener {

	ViewFlipper flipper;
	Handler uiHandler;
	/**
	 * Records which side of the screen the last ACTION_DOWN was on; ACTION_UP reads it to choose
	 * the direction of a tap.
	 */
	boolean touchRightHalf;
	/**
	 * X positions in pixels of the last down and up events; their difference separates a swipe
	 * from a tap.
	 */
	int touchDownX;
	int touchUpX;
	RelativeLayout firstPage;
	RelativeLayout secondPage;
	RelativeLayout thirdPage;
	RelativeLayout fourthPage;
	RelativeLayout fifthPage;
	
	Bitmap bitmap;
	BitmapDrawable currentBackground;
	/**
	 * Is 0 when the intent has no extras or no "type" key, because Bundle.getInt returns 0 by
	 * default; only the value 1 changes behaviour.
	 */
	int helpType; 

	LinearLayout buttonLayout;
	Button goButton;

	/**
	 * Starts LoginActivity and finishes this activity. The incoming extras and action are copied
	 * only when the launching action equals "elvitor.devdiv.intent.action.yujia"; any other
	 * intent, or a null one, starts LoginActivity with a bare intent.
	 */
	public final void goToLogin() {
		Intent intent = getIntent();
		Intent intent2 = new Intent();
		if (intent != null && intent.getAction() != null&& intent.getAction().equals("elvitor.devdiv.intent.action.yujia")) {
			intent2.putExtras(intent);
			intent2.setAction(intent.getAction());
		}
		intent2.setClass(this, LoginActivity.class);
		startActivity(intent2);
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_help);
		
		 
		
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null)
		{
			helpType  = bundle.getInt("type");
		}
		else 
		{
			helpType=0;
		}
		DebugLog.trace();
		
		
		
		buttonLayout=(LinearLayout)findViewById(R.id.btn_layout);
		
		goButton = (Button)findViewById(R.id.btn_go);
		
		flipper = (ViewFlipper) findViewById(R.id.vf);
		 firstPage=(RelativeLayout)findViewById(R.id.ivFirst);
		secondPage=(RelativeLayout)findViewById(R.id.ivSecond);
		thirdPage=(RelativeLayout)findViewById(R.id.ivThird);
		fourthPage=(RelativeLayout)findViewById(R.id.ivFour);
		fifthPage=(RelativeLayout)findViewById(R.id.ivFive);
	 

		// Only the four pages that take part in navigation get the touch listener; fifthPage is
		// looked up but gets neither a listener nor a background.
		firstPage.setOnTouchListener(this);
		secondPage.setOnTouchListener(this);
		thirdPage.setOnTouchListener(this);
		fourthPage.setOnTouchListener(this);
		
		if(helpType==1)
		{
			buttonLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			buttonLayout.setVisibility(View.GONE);
		}
		// The click listener is set for every type, but the button row is visible only for type 1.
		goButton.setOnClickListener(new GoButtonListener(FirstHelp.this));
		if(helpType==1)
		{
			// Each page gets its own decoded bitmap. The fields are cleared after each assignment
			// because the page view now holds the drawable. The last drawable stays in
			// currentBackground until onDestroy reuses the field.
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.first_help_first_new, opt);
			currentBackground = new BitmapDrawable(getResources(), bitmap);
			firstPage.setBackgroundDrawable(currentBackground);
			bitmap=null;
			currentBackground=null;
			 
			bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.first_help_second_new, opt);
			currentBackground = new BitmapDrawable(getResources(), bitmap);
			secondPage.setBackgroundDrawable(currentBackground);
			bitmap=null;
			currentBackground=null;
			
			bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.first_help_third_new, opt);
			currentBackground = new BitmapDrawable(getResources(), bitmap);
			thirdPage.setBackgroundDrawable(currentBackground);
			bitmap=null;
			currentBackground=null;
			
			bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.first_help_four_new, opt);
			currentBackground = new BitmapDrawable(getResources(), bitmap);
			fourthPage.setBackgroundDrawable(currentBackground);
		}
		else
		{
			// The same four-page sequence as the type 1 branch, but using the original images, for
			// every type other than 1.
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.first_help_first, opt);
			currentBackground = new BitmapDrawable(getResources(), bitmap);
			firstPage.setBackgroundDrawable(currentBackground);
			bitmap=null;
			currentBackground=null;
			
			bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.first_help_second, opt);
			currentBackground = new BitmapDrawable(getResources(), bitmap);
			secondPage.setBackgroundDrawable(currentBackground);
			bitmap=null;
			currentBackground=null;
			
			bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.first_help_third, opt);
			currentBackground = new BitmapDrawable(getResources(), bitmap);
			thirdPage.setBackgroundDrawable(currentBackground);
			bitmap=null;
			currentBackground=null;
			
			bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.first_help_four, opt);
			currentBackground = new BitmapDrawable(getResources(), bitmap);
			fourthPage.setBackgroundDrawable(currentBackground);
			
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each page's background is detached and its callback cleared before its bitmap is
		// recycled, so no view is left drawing a recycled bitmap. This requires onCreate to have
		// set a BitmapDrawable on all four pages.
		currentBackground = (BitmapDrawable) firstPage.getBackground();
		firstPage.setBackgroundResource(0);
		currentBackground.setCallback(null);
		currentBackground.getBitmap().recycle();
		
		currentBackground = (BitmapDrawable) secondPage.getBackground();
		secondPage.setBackgroundResource(0);
		currentBackground.setCallback(null);
		currentBackground.getBitmap().recycle();
		
		currentBackground = (BitmapDrawable) thirdPage.getBackground();
		thirdPage.setBackgroundResource(0);
		currentBackground.setCallback(null);
		currentBackground.getBitmap().recycle();
		
		currentBackground = (BitmapDrawable) fourthPage.getBackground();
		fourthPage.setBackgroundResource(0);
		currentBackground.setCallback(null);
		currentBackground.getBitmap().recycle();
		
		
		
		System.gc();
		
		// After recycling, the references to views and bitmaps are dropped so this activity no
		// longer holds them.
		flipper = null;
		uiHandler = null;
		 firstPage=null;
		secondPage=null;
		thirdPage=null;
		fourthPage=null;
		fifthPage=null;
	
		bitmap=null;
		currentBackground=null;
		
		buttonLayout=null;
		goButton=null;
		
		System.gc();
	}

	/**
	 * With helpType 1, back goes to LoginActivity through goToLogin. Any other type simply finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(helpType==1)
			{
				goToLogin();
			}
			else
			{
				finish();
			}
		} else
			f = super.onKeyDown(keyCode, event);
		return f;
	}

	/**
	 * Stores the flipper in BaseActivity.backView and looks it up again if the field is null.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		if (flipper!=null) {
			BaseActivity.backView=flipper;
		} else {
			BaseActivity.backView=(View) findViewById(R.id.vf);
		}
		
		DebugLog.trace();
	}
	
	/**
	 * Returns true for ACTION_DOWN and ACTION_UP, and true on DOWN is what lets the matching UP
	 * reach this listener. Every other action returns false.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		boolean f = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = (int) event.getX();
			// touchRightHalf is true when the down x is greater than half of
			// AppUtils.pendingUploadCount.
			if(event.getX() > AppUtils.pendingUploadCount/2)
			{
				touchRightHalf=true;
			}
			else
			{
				touchRightHalf=false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// A move of more than 50 px is a swipe: leftward (negative) shows the next page and
			// rightward shows the previous one. A shorter move is a tap: the right half shows the
			// next page and the left half the previous one. Example: down at 400 and up at 300
			// gives -100, so the next page shows. Down at 400 and up at 380 gives -20, a tap whose
			// direction comes from touchRightHalf.
			if(helpType==1)
			{
				touchUpX = (int) event.getX();
				//大于50。表示要切换页
						if (Math.abs(touchUpX - touchDownX) > 50) {
							int i = touchUpX - touchDownX;
							if (i < 0) {
								// With helpType 1, forward movement stops at the last page, ivFour.
								if(flipper.getCurrentView().getId()!=R.id.ivFour)
								{
									flipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_right_in));
									flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_out));
									flipper.showNext();
								}
							} else {
								
									// Backward movement stops at the first page, ivFirst.
									if(flipper.getCurrentView().getId()!=R.id.ivFirst)
									{
										flipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_in));
										flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_right_out));
										flipper.showPrevious();
									}
								
							}
							//touch立即移动
						} else {
							if(touchRightHalf)
							{
								if(flipper.getCurrentView().getId()!=R.id.ivFour)
								{
									flipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_right_in));
									flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_out));
									flipper.showNext();
								}
							}
							else 
							{
								if(flipper.getCurrentView().getId()!=R.id.ivFirst)
								{
									flipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_in));
									flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_right_out));
									flipper.showPrevious();
								}
							}
						}
						
							
			}
			else 
			{
				// Same gestures as type 1, except that moving forward on ivFour finishes the
				// activity instead of doing nothing.
				touchUpX = (int) event.getX();
				//大于50。表示要切换页
						if (Math.abs(touchUpX - touchDownX) > 50) {
							int i = touchUpX - touchDownX;
							if (i < 0) {
								if(flipper.getCurrentView().getId()!=R.id.ivFour)
								{
									flipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_right_in));
									flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_out));
									flipper.showNext();
								}
								else
								{
									// This branch runs only when helpType is not 1, so the check
									// always holds here.
									if(helpType!=1)
									{
										finish();
									}
								}
							} else {
								
									if(flipper.getCurrentView().getId()!=R.id.ivFirst)
									{
										flipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_in));
										flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_right_out));
										flipper.showPrevious();
									}
								
							}
						}
						else
						{
							if(touchRightHalf)
							{
								if(flipper.getCurrentView().getId()!=R.id.ivFour)
								{
									flipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_right_in));
									flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_out));
									flipper.showNext();
								}
								else
								{
									if(helpType!=1)
									{
										finish();
									}
								}
							}
							else 
							{
								if(flipper.getCurrentView().getId()!=R.id.ivFirst)
								{
									flipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_left_in));
									flipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_right_out));
									flipper.showPrevious();
								}
							}
						}
						
			}
		} else
			f = false;

		return f;
	}

}
