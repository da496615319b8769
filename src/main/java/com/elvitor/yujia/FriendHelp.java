/*
 * Pages through four full-screen help images held in a ViewFlipper and closes when the user moves
 * forward from the last one. onCreate decodes one raw image per page, using the same decode
 * options each time, and sets it as that page's background. onDestroy reads each background back,
 * removes it from its page and recycles its bitmap. onTouch is registered on all four pages. It
 * records where a press starts, then on release either pages by swipe direction or, for a short
 * movement, by which side the press landed on. The back key also finishes the activity.
 */
package com.elvitor.yujia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

public class FriendHelp extends BaseActivity implements View.OnTouchListener
{

	
	ViewFlipper viewFlipper;
	
	RelativeLayout firstPage;
	RelativeLayout secondPage;
	RelativeLayout thirdPage;
	RelativeLayout fourthPage;
	/**
	 * startX and touchedRightHalf are written on ACTION_DOWN and read on the following ACTION_UP,
	 * so they carry one gesture across two onTouch calls.
	 */
	int startX;
	int endX;
	boolean touchedRightHalf;
	/**
	 * Scratch references reused for each page in onCreate and again in onDestroy; after onCreate
	 * they still point at the fourth page's image.
	 */
	BitmapDrawable drawable;
	Bitmap bitmap;
	
	Handler uiHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.friend_help);
		
		viewFlipper = (ViewFlipper) findViewById(R.id.fh_vf);
		firstPage=(RelativeLayout)findViewById(R.id.fh_ivFirst);
		secondPage=(RelativeLayout)findViewById(R.id.fh_ivSecond);
		thirdPage=(RelativeLayout)findViewById(R.id.fh_ivThird);
		fourthPage=(RelativeLayout)findViewById(R.id.fh_ivFour);

		
		firstPage.setOnTouchListener(this);
		secondPage.setOnTouchListener(this);
		thirdPage.setOnTouchListener(this);
		fourthPage.setOnTouchListener(this);

		// One options object serves all four decodes, so every page bitmap uses ARGB_8888 and the
		// same purge and share flags.
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;   //选择可以较好的保存透明元素的编码方式   
		opt.inPurgeable = true;  
		opt.inInputShareable = true;   
		//获取资源图片  
		bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.friend_help1, opt);
		drawable=  new BitmapDrawable(getResources(), bitmap);
		
		
				firstPage.setBackgroundDrawable(drawable);
		
				
				
				// Clearing the fields before the next decode leaves each page's view as the holder
				// of its own drawable.
				bitmap=null;
				drawable=null;

		//获取资源图片  
		bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.friend_help2, opt);
		drawable=  new BitmapDrawable(getResources(), bitmap);
		
		
				secondPage.setBackgroundDrawable(drawable);
		
				
				
				bitmap=null;
				drawable=null;
				
				//获取资源图片  
				bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.friend_help3, opt);
				drawable=  new BitmapDrawable(getResources(), bitmap);
				
				
				thirdPage.setBackgroundDrawable(drawable);				

				bitmap=null;
				drawable=null;
		
				//获取资源图片  
				bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.friend_help4, opt);
				drawable=  new BitmapDrawable(getResources(), bitmap);
				
				
				fourthPage.setBackgroundDrawable(drawable);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// The cast holds because onCreate gave every page a BitmapDrawable; each page is emptied
		// and its callback detached before its bitmap is recycled, so no view draws a recycled
		// bitmap.
		drawable=(BitmapDrawable)firstPage.getBackground();
		firstPage.setBackgroundResource(0);
		drawable.setCallback(null);
		drawable.getBitmap().recycle();



		drawable=(BitmapDrawable)secondPage.getBackground();
		secondPage.setBackgroundResource(0);
		drawable.setCallback(null);
		drawable.getBitmap().recycle();

		drawable=(BitmapDrawable)thirdPage.getBackground();
		thirdPage.setBackgroundResource(0);
		drawable.setCallback(null);
		drawable.getBitmap().recycle();
		
		
		drawable=(BitmapDrawable)fourthPage.getBackground();
		fourthPage.setBackgroundResource(0);
		
		drawable.setCallback(null);
		drawable.getBitmap().recycle();
		
		// Requests a collection after the bitmaps are recycled and again after the references are
		// cleared.
		System.gc();
		
		viewFlipper=null;
		uiHandler=null;
		firstPage=null;
		secondPage=null;
		thirdPage=null;
		fourthPage=null;
		bitmap=null;
		drawable=null;
		
		System.gc();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back closes the help directly and returns true, so the default key handling does not
		// run.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		// backView, inherited from BaseActivity, gets the flipper; the view is looked up again if
		// the field is still null.
		if(viewFlipper!=null)
			backView=viewFlipper;
		else
			backView=findViewById(R.id.fh_vf);
		DebugLog.trace();
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			// touchedRightHalf is true when x exceeds half of AppUtils.pendingUploadCount; it
			// picks the direction only if the release turns out to be a tap. Returning true
			// consumes ACTION_DOWN, which is what makes Android deliver the matching ACTION_UP to
			// this listener.
			startX = (int) event.getX();
			if(event.getX()>(AppUtils.pendingUploadCount/2))
			{
				touchedRightHalf=true;
			}
			else
			{
				touchedRightHalf=false;
			}
			return true;			
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) 
		{
			endX = (int) event.getX();
			int posX = endX - startX;
			// A movement of more than 50 pixels counts as a swipe: pressing at 400 and releasing
			// at 300 gives -100, a leftward swipe, which shows the next page.
			if (Math.abs(posX) > 50) 
			{
				if (endX - startX < 0) 
				{
					// 下一页
					if(viewFlipper.getCurrentView().getId()!=R.id.fh_ivFour)
					{
						viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
				        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_out));
				        viewFlipper.showNext();
					}
					else
					{
						FriendHelp.this.finish();
					}
				} 
				else 
				{
					// 上一页
					if(viewFlipper.getCurrentView().getId()!=R.id.fh_ivFirst)
					{
						viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));
				        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out));
				        viewFlipper.showPrevious();
					}
				}
				
			}
			else 
			{
				// Short movement: a press in the right half acts like a leftward swipe and a press
				// in the left half like a rightward one, with the same first-page and last-page
				// limits.
				if(touchedRightHalf)
				{
					if(viewFlipper.getCurrentView().getId()!=R.id.fh_ivFour)
					{
						viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
				        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_out));
				        viewFlipper.showNext();
					}
					else
					{
						FriendHelp.this.finish();
					}
				}
				else
				{
					if(viewFlipper.getCurrentView().getId()!=R.id.fh_ivFirst)
					{
						viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));
				        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out));
				        viewFlipper.showPrevious();
					}
				}
			}
			return true;
		}
		// Other actions, such as ACTION_MOVE, are left unconsumed.
		return false;
	}

	
}
