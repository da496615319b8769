/*
 * Membership-card registration screen. The user types a card number and password, or scans them
 * with CaptureActivity, and the next button runs a CardVerifyTask with both values. onCreate
 * decodes the background bitmap, and onDestroy recycles it, dismisses both dialogs and cancels the
 * task. The back key finishes the screen through a short posted runnable.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;

public class registervip extends BaseActivity implements View.OnClickListener {
    private ImageButton cameraButton;
    private Button backButton,nextButton;

    private LinearLayout backgroundView;

    EditText cardInput,passwordInput;

    String cardNumber;
    String password;
    /**
     * At most one verification task is kept; each new submission cancels the previous one first.
     */
    CardVerifyTask registerTask;

    /**
     * Dismissed in onDestroy when it is showing.
     */
    com.elvitor.yujia.CustomWidget.UpdateProgressDialog loadingDialog;

    AlertDialog dialog;

    /**
     * Created in onCreate and used to post the delayed finish on back.
     */
    Handler uiHandler;
    public final void showToast(String str){
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned data is parsed, whatever the request or result code is.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String result = data.getStringExtra("Result");
            // The "Result" extra must be present, because split on null would throw.
            String[] strs = result.split("\\|");
            // Fewer than three fields leaves the inputs unchanged. For example, "a|123|456" fills
            // card 123 and password 456.
            if (strs.length >= 3) {
                cardInput.setText(strs[1]);
                passwordInput.setText(strs[2]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.register_back:
            finish();
            break;

        case R.id.camera:
            Intent intent = new Intent(registervip.this, CaptureActivity.class);
            // Request code 0; the scan reply is handled in onActivityResult.
            startActivityForResult(intent, 0);
            break;
        case R.id.resigternext:
            cardNumber = cardInput.getText().toString();
            password = passwordInput.getText().toString();
            // If either field is empty, a toast is shown and no task is started.
            if(cardNumber==null||cardNumber.equals("")||password==null||password.equals("")){
                showToast("请输入会员卡号和会员卡密码！");
            }else{
                // An earlier task still running is cancelled, with interruption allowed, so only
                // the latest submission is in flight.
                if(registerTask!=null){
                    registerTask.cancel(true);
                    registerTask = null;
                }
                registerTask = new CardVerifyTask(this);
                // Card number and password are passed as the two task parameters, in that order.
                registerTask.execute(new String[]{cardNumber,password});
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register1);
        cameraButton = (ImageButton) findViewById(R.id.camera);
        backgroundView = (LinearLayout) findViewById(R.id.registervip_bg);
        backButton = (Button) findViewById(R.id.register_back);
        cardInput = (EditText)findViewById(R.id.registerVipID);
        passwordInput = (EditText)findViewById(R.id.registerVippassword);
        cameraButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.resigternext);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // 换背景
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at ARGB_8888. The purgeable and input-shareable flags let older platforms
        // reclaim the pixel memory.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmapBg1 = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, options);
        // Wrapped in a BitmapDrawable so that onDestroy can read the bitmap back from the
        // background and recycle it.
        backgroundView.setBackgroundDrawable(new BitmapDrawable(bitmapBg1));

        // The Enter key on the password field is handled by RegisterEnterKeyListener.
        passwordInput.setOnKeyListener(new RegisterEnterKeyListener(registervip.this));

        uiHandler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BitmapDrawable viewBg;
        // The cast assumes the background is still the BitmapDrawable set in onCreate.
        viewBg = (BitmapDrawable) backgroundView.getBackground();
        // The background is detached and the callback cleared before recycling, so the view no
        // longer refers to the freed bitmap.
        backgroundView.setBackgroundResource(0);
        viewBg.setCallback(null);
        viewBg.getBitmap().recycle();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cancelled here so the task is stopped with the screen.
        if(registerTask!=null){
            registerTask.cancel(true);
            registerTask = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed, and the finish runs 10 ms later through FinishRegisterRunnable; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                uiHandler.postDelayed(new FinishRegisterRunnable(registervip.this), 10);
            }
            result =  true;
        } else {
            result =  super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this screen's back button as the shared BaseActivity.backView, looking it up
        // again if the field is null.
        if (backButton != null) {
            BaseActivity.backView = backButton;
        } else {
            BaseActivity.backView = findViewById(R.id.register_back);
        }

            com.elvitor.yujia.Common.DebugLog.onActivityStart();

    }
}
