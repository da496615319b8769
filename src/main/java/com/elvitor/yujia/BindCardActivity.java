/*
 * Form page for binding: it prefills the main phone field from AppUtils.getPhoneNumber and hands
 * the done and area-code buttons to BindCardSubmitListener and SendCodeClickListener. It exposes
 * showToast, showErrorDialog and isValidPhone to other code. The background bitmap decoded in
 * onCreate is recycled in onDestroy, and onStart publishes the back button as
 * BaseActivity.backView.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindCardActivity extends BaseActivity
{
    private Button   backButton;
    private Button   bindDoneButton;
    private EditText mainTelEdit;
    EditText areaCodeEdit;
    EditText anotherTelEdit;
    private ImageButton areaCodeButton;
    private AlertDialog errorDialog;
    private LinearLayout rootLayout;

    SendCodeTask phoneInfo;
    String  phoneNumber;
    
    /**
     * True only for exactly 11 digits starting with 1. For example, "13800000000" matches, while
     * "+8613800000000" or a 10-digit string does not; a null phone throws from matcher. The
     * pattern is compiled on each call.
     */
    public static boolean isValidPhone(String phone) {
		Pattern p = Pattern.compile("^1[0-9]{10}$");

		Matcher m = p.matcher(phone);

		return m.matches();
	}
    
    public final void showToast(String content) 
    {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Replaces the stored dialog reference with a new dialog whose single positive button is
     * handled by DismissDialogListener2, then shows it.
     */
    public final void showErrorDialog(String title, String message)
    {
        errorDialog = null;
		errorDialog = new AlertDialog.Builder(BindCardActivity.this)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton("重试", new DismissDialogListener2(
				BindCardActivity.this)).create();
		errorDialog.show();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindcard);
        backButton = (Button) findViewById(R.id.bindcard_back);
        bindDoneButton = (Button) findViewById(R.id.bind_btn_done);
        areaCodeButton = (ImageButton) findViewById(R.id.getareacode);
        mainTelEdit = (EditText) findViewById(R.id.maintel_edit);
        anotherTelEdit = (EditText) findViewById(R.id.anothertel_edit);
        areaCodeEdit = (EditText) findViewById(R.id.areacode_edit);
        rootLayout = (LinearLayout) findViewById(R.id.bindbg);
        
        // 设置该页面背景图片
        Options opt = new Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        Bitmap bmp = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, opt);
        rootLayout.setBackgroundDrawable(new BitmapDrawable(bmp));

        // The main phone field starts with the number AppUtils reports, and the user can still
        // edit it.
        mainTelEdit.setText(AppUtils.getPhoneNumber(this));
        
        backButton.setOnClickListener(new FinishClickListener(this));
        
        bindDoneButton.setOnClickListener(new BindCardSubmitListener(this));
        
        areaCodeButton.setOnClickListener(new SendCodeClickListener(this));
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Relies on the background being the BitmapDrawable set in onCreate. It is detached before
    	// recycle so the view never draws recycled pixels.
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
           // Back is consumed, and FinishBindCardRunnable runs 10 ms later on the base class
           // handler.
           handler.postDelayed(new FinishBindCardRunnable(this), 10);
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
    // onStart follows onCreate, so the field is normally set. The lookup is a fallback for the
    // same view id.
    if(backButton!=null){
		BaseActivity.backView=backButton;
		}else{
			BaseActivity.backView=findViewById(R.id.bindcard_back);
		}
    }
    
}
