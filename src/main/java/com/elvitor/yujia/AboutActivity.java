/*
 * Shows the About menu: a list of five localized labels whose taps open the version, service-line,
 * feedback, help or member-note pages, drawn over a decoded full-page background bitmap. onCreate
 * decodes the background and builds the list, and onDestroy releases that same bitmap, so the
 * layout background must still be the BitmapDrawable set here. onStart publishes the back button
 * as BaseActivity.backView, the anchor that BaseActivity's broadcast receiver uses to place its
 * popups.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.elvitor.yujia.Adapter.SimpleSettingAdapter;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

public class AboutActivity extends BaseActivity
{
    private Button   backButton;
    private ListView   aboutListView;
    /**
     * Labels in display order. The item click indexes this array by position, so its order must
     * match the adapter's data.
     */
    private String[] menuItems;
    private SimpleSettingAdapter menuAdapter;
    private LinearLayout backgroundLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingabout);
        
        backButton = (Button) findViewById(R.id.about_btn_back);
        aboutListView = (ListView) findViewById(R.id.aboutListview);
        backgroundLayout = (LinearLayout) findViewById(R.id.setting_bg);
        
        // 设置该页面背景图片
        Options opt = new Options();
        // ARGB_8888 keeps full colour. The purgeable and input-shareable flags let the system
        // reclaim the decoded pixels under memory pressure.
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        Bitmap bmp = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, opt);
        // The bitmap is kept as the layout background so that onDestroy can find and recycle it
        // later.
        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bmp));

        DebugLog.log();
        // Each label is read from resources here and again in gotoPage, which matches taps by
        // comparing these strings.
        menuItems = new String[] { getResources().getString(R.string.curversion),
                getResources().getString(R.string.vipnote),getResources().getString(R.string.serviceline), 
                getResources().getString(R.string.about_fadeback), getResources().getString(R.string.about_help)};
        menuAdapter = new SimpleSettingAdapter(AboutActivity.this, menuItems);
        aboutListView.setAdapter(menuAdapter);
        backButton.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        
        aboutListView.setOnItemClickListener(new OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // arg2 is the tapped row's position. For example, 0 gives the curversion label and
                // 4 gives the about_help label.
                String str = menuItems[arg2];
                gotoPage(str);
            }
            
        });
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	// The cast relies on the background still being the BitmapDrawable set in onCreate.
    	BitmapDrawable bmpDraw=(BitmapDrawable) backgroundLayout.getBackground();
		Bitmap bmp = bmpDraw.getBitmap();
		// The background is cleared and the callback detached before recycle, so the view no
		// longer draws or holds the recycled bitmap.
		backgroundLayout.setBackgroundResource(0);
		bmpDraw.setCallback(null);
		bmp.recycle();
		DebugLog.log();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
           // Back is consumed by returning true, so the default handling does not run. Instead
           // FinishAboutRunnable is posted on the base class handler 10 ms later.
           handler.postDelayed(new FinishAboutRunnable(this), 10);
           return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * Chooses the target page by string equality with the localized labels, and a label that
     * matches none of them does nothing. The three help-style pages share
     * CommonHelpInformationActivity and differ only in their "type" and "str" extras.
     */
    private void gotoPage(String str)
    {
        if(str.equals(getResources().getString(R.string.curversion)))
        {
            Intent intent = new Intent(AboutActivity.this, AboutVersion.class);
            startActivity(intent);
        }
        else if(str.equals(getResources().getString(R.string.serviceline)))
        {
            Intent intent = new Intent(AboutActivity.this, CommonHelpInformationActivity.class);
            intent.putExtra("type", "serviceline");
            intent.putExtra("str", getResources().getString(R.string.serviceline));
            startActivity(intent);
        }
        else if(str.equals(getResources().getString(R.string.about_fadeback)))
        {
            Intent intent = new Intent(AboutActivity.this, AboutFeedback.class);
            startActivity(intent);
        }
        else if(str.equals(getResources().getString(R.string.about_help)))
        {
            Intent intent = new Intent(AboutActivity.this, CommonHelpInformationActivity.class);
            intent.putExtra("type", "help");
            // For help, the "str" extra carries the setting_help string rather than the about_help
            // label that was matched.
            intent.putExtra("str", getResources().getString(R.string.setting_help));
            startActivity(intent);
        }
        else if(str.equals(getResources().getString(R.string.vipnote)))
        {
        	Intent intent = new Intent(AboutActivity.this, CommonHelpInformationActivity.class);
            intent.putExtra("type", "vipnote");
            intent.putExtra("str", getResources().getString(R.string.vipnote));
            startActivity(intent);
        }
    }

    @Override
    protected void onStart()
    {
	    super.onStart();
        // onStart runs after onCreate, so the field is normally set. The lookup is a fallback that
        // finds the same view id.
        if(backButton!=null){
			BaseActivity.backView=backButton;
			}else{
				BaseActivity.backView=findViewById(R.id.about_btn_back);
			}
    }
    
}
