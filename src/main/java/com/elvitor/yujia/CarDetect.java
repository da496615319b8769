/*
 * Shows a notice dialog over a decoded background image, hides the back button, and posts
 * CarDetectDismissRunnable to run 3000 ms after creation. A two-finger pinch handled in
 * onTouchEvent tracks the spacing between the first two pointers and, once it shrinks enough,
 * starts YujiaActivity and finishes this screen. onDestroy dismisses the dialog if it is still
 * showing and recycles the background bitmap.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

public class CarDetect extends BaseActivity {
	
	Button backButton;
	
	LinearLayout backgroundLayout;
	
    AlertDialog dialog;
    
    Handler uiHandler;
    
    public float startSpread;
	public boolean isZooming;
	
	public boolean launched;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardetect);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		backButton = (Button) findViewById(R.id.more_btn_back);
		backgroundLayout = (LinearLayout) findViewById(R.id.cardetect_bg);
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;  
		opt.inPurgeable = true;  
		opt.inInputShareable = true;  
		Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.detectcontentbg, opt);
		backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		DebugLog.trace();
		uiHandler = new Handler();
		backButton.setOnClickListener(new CarDetectYujiaClickListener(this));
		// 8 is View.GONE, so the button takes no space, yet it keeps its click listener and
		// onStart still publishes it as backView.
		backButton.setVisibility(8);
		dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("此功能需要购买配套硬件，了解详情登录www.company.example示例网官网").create();
		dialog.show();
		uiHandler.postDelayed(new CarDetectDismissRunnable(this), 3000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		backButton = null;
		dialog = null;
		BitmapDrawable bitmapDrawable = (BitmapDrawable) backgroundLayout.getBackground();  
		backgroundLayout.setBackgroundResource(0);  
		bitmapDrawable.setCallback(null);
		bitmapDrawable.getBitmap().recycle();
		DebugLog.trace();
		System.gc();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (backButton != null) {
            BaseActivity.backView = backButton;
        }
        else {
        	BaseActivity.backView = findViewById(R.id.more_btn_back);
        }
		DebugLog.trace();
	}
	
	 @Override
 	public boolean onTouchEvent(MotionEvent event) {
         // Only events with two or more pointers are consumed here; single-finger events go to the
         // superclass.
         if (event.getPointerCount() > 1) {
         	switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_DOWN:
				// The spacing when the second finger lands is the reference for the whole gesture;
				// launched is reset so each new pinch can trigger once.
				startSpread = getFingerSpacing(event);
				isZooming = true;
				launched = false;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				isZooming = false;
				launched = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (isZooming) {
					float currentSpread = getFingerSpacing(event);
					if (currentSpread + 10 > startSpread) {
						DebugLog.trace();
					}
					// The launch fires when the fingers close by more than 50 px from the start: a
					// start of 300 and a current spacing of 240 give 290 < 300. launched stops
					// later move events of the same pinch from starting the activity again.
					if (currentSpread + 50 < startSpread) {
						DebugLog.trace();
						if (!launched) {
							launched = true;
							Intent intent = new Intent();
							intent.setClass(CarDetect.this, YujiaActivity.class);
							AppUtils.runAsyncTask(3);
				            startActivity(intent);
				            finish();
						}
					}
				}
				break;
			default:
				break;
			}
         }
         else {
        	return super.onTouchEvent(event);
         } 
         return true;
 	}
     
     /**
 	 * 获取两个手指间的距离
 	 * 
 	 * @param event
 	 * @return
 	 */
 	private static float getFingerSpacing(MotionEvent event) {
 		// Straight-line distance between pointers 0 and 1, e.g. offsets of 30 and 40 give 50; it
 		// is only called while at least two pointers are down.
 		float x = event.getX(0) - event.getX(1);
 		float y = event.getY(0) - event.getY(1);
 		return (float) Math.sqrt(x * x + y * y);
 	}
}
