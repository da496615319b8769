/*
 * Shows the installed app's version name under a fixed prefix, on a page with a decoded background
 * bitmap that onDestroy releases. The back button goes to FinishClickListener and the back key to
 * AboutVersionFinisher. onStart publishes the back button as BaseActivity.backView, the anchor the
 * base receiver uses for its popups.
 */
package com.elvitor.yujia;

import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppUtils;

public class AboutVersion extends BaseActivity
{
    Button backButton;
    TextView versionText;
    LinearLayout rootLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutversion);
        
        backButton = (Button) findViewById(R.id.aboutversion_back);
        versionText = (TextView) findViewById(R.id.appversion);
        rootLayout = (LinearLayout) findViewById(R.id.aboutversionLY);
        
        // 设置该页面背景图片
        Options opt = new Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        Bitmap bmp = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, opt);
        rootLayout.setBackgroundDrawable(new BitmapDrawable(bmp));

        String verName = "";
        try
        {
            // Reads versionName of this package. On NameNotFoundException verName stays empty and
            // only the prefix is shown.
            verName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        
        String versionName = "版本号：V" + verName;
        
        versionText.setText(versionName);
        backButton.setOnClickListener(new FinishClickListener(this));
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	// Assumes the background is still the BitmapDrawable set in onCreate. It is detached
    	// before recycle so the view never draws recycled pixels.
    	BitmapDrawable bmpDraw=(BitmapDrawable) rootLayout.getBackground();
		Bitmap bmp = bmpDraw.getBitmap();
		rootLayout.setBackgroundResource(0);
		bmpDraw.setCallback(null);
		bmp.recycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
           // Returning true consumes back, and the finisher runs 10 ms later on the base class
           // handler.
           handler.postDelayed(new AboutVersionFinisher(this), 10);
           return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStart()
    {
	super.onStart();
    if(backButton!=null){
		BaseActivity.backView=backButton;
		}else{
			BaseActivity.backView=findViewById(R.id.aboutversion_back);
		}
    }
    
}
