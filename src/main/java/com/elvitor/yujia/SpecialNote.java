/*
 * Shows a terms notice screen. It decodes a full-color background bitmap, shows underlined HTML
 * link text, and hands the text, agree checkbox, confirm button and back button to separate
 * listener classes, each of which is given this activity. The bitmap decoded in onCreate is
 * recycled in onDestroy. onStart records the checkbox as the inherited backView.
 */
package com.elvitor.yujia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

public class SpecialNote extends BaseActivity {
    
    TextView noteText;
    CheckBox agreeCheckBox;
    Button sureButton;
    Button backButton;
    LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.specialnote);
        noteText = (TextView)findViewById(R.id.txt_specialnote1);
        agreeCheckBox = (CheckBox)findViewById(R.id.checkbox);
        sureButton = (Button)findViewById(R.id.btn_sure);
        backButton = (Button)findViewById(R.id.specialnoteback);
        rootLayout = (LinearLayout)findViewById(R.id.specialnoteLY);
        
        // ARGB_8888 keeps full color. The purgeable and input-shareable flags let the platform
        // drop the decoded pixels under memory pressure and decode them again later.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap map = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, options);
		Drawable d = new BitmapDrawable(map);
		rootLayout.setBackgroundDrawable(d);

        String s = "<u>" + "1、语驾客户端软件服务条款。" + "（请您在使用“语驾”前务必阅读此条款，点击此链接进入）" + "</u>";

        // Html.fromHtml turns the u tags into an underline span, so the text reads as a link;
        // clicks on it go to SpecialNoteLinkClick.
        noteText.setText(Html.fromHtml(s));
        // The box starts unchecked on every creation, so agreement is never carried over from an
        // earlier visit.
        agreeCheckBox.setChecked(false);
        // Posting defers SpecialNoteInitRunnable to the UI thread until after onCreate returns and
        // the views are attached.
        sureButton.post(new SpecialNoteInitRunnable(this));
        noteText.setOnClickListener(new SpecialNoteLinkClick(this));
        sureButton.setOnClickListener(new SpecialNoteSureClick(this));
        backButton.setOnClickListener(new FinishClickListener(this));
        agreeCheckBox.setOnCheckedChangeListener(new SpecialNoteCheckListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The cast relies on the background still being the BitmapDrawable set in onCreate.
        // Detaching it and clearing its callback before recycle keeps the view from drawing a
        // recycled bitmap.
        BitmapDrawable bmpDraw=(BitmapDrawable) rootLayout.getBackground();
        rootLayout.setBackgroundResource(0);
        bmpDraw.setCallback(null);
        bmpDraw.getBitmap().recycle();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key, so finish() is the only action taken.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // If the field is null, the checkbox is found again by id. backView is inherited from
        // BaseActivity.
        if (agreeCheckBox != null) {
            backView = agreeCheckBox;
        } else backView = findViewById(R.id.checkbox);
        DebugLog.log();
    }

}
