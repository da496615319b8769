/*
 * Final sign-up screen that checks an area code and a password typed twice, then starts either
 * PhoneRegisterTask or CardRegisterTask depending on the type extra in the launching intent.
 * onCreate copies the intent extras into fields, and onClick later hands those fields to the
 * chosen task. The cancel, dismiss and destroy callbacks cancel whichever task is still held. The
 * remaining helpers show toasts and error dialogs or open the main, upload-friends or
 * local-upload-friend screens, each finishing this one.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

public class RegisterPassWord extends BaseActivity
    implements android.content.DialogInterface.OnCancelListener, android.content.DialogInterface.OnDismissListener, android.view.View.OnClickListener
{

    private Button backButton;
    private Button preButton;
    private Button completeButton;
    EditText areaCodeInput;
    EditText passwordInput;
    EditText passwordAgainInput;
    /**
     * Read from preferences in onCreate, with 0 when the key is unset.
     */
    public int firstUseForIndex;
    public boolean isFirstUse;
    String areaCodeValue;
    CardRegisterTask cardRegisterTask;
    AlertDialog errorDialog;
    /**
     * Created at the end of onCreate; used for the delayed follow-up after a toast and for
     * back-key handling.
     */
    Handler delayHandler;
    PhoneRegisterTask phoneRegisterTask;
    String phoneNumber;
    String verificationCode;
    /**
     * Type from the intent: "1" sends the phone request and "2" sends the card request.
     */
    String registerType;
    String cardNumber;
    String password;
    String passwordAgain;
    String cardPassword;
    AlertDialog alertDialog;
    com.elvitor.yujia.CustomWidget.UpdateProgressDialog progressDialog;
    /**
     * Filled only for type "2"; otherwise it stays null and the area field starts empty.
     */
    private String areaCode;
    private LinearLayout backgroundLayout;

    public final void goToMainScreen()
    {
        startActivity(new Intent(this, YujiaActivity.class));
        // finish() removes this screen from the back stack after launching the next one.
        finish();
    }

    public final void showToast(String s)
    {
        Toast.makeText(this, s, 0).show();
    }

    public final void showErrorDialog(String s, String s1)
    {
        // Each call builds a new dialog and replaces the reference, so onDestroy can only dismiss
        // the most recent one.
        errorDialog = null;
        errorDialog = (new android.app.AlertDialog.Builder(this)).setTitle(s).setMessage(s1).setPositiveButton("\u91CD\u8BD5", new RetryClickListener(this)).setNegativeButton(" \u53D6\u6D88 ", new DismissDialogClickListener(this)).create();
        errorDialog.show();
    }

    public final void showToastAndRetry(String s)
    {
        Toast.makeText(this, s, 0).show();
        // Toast length 0 is LENGTH_SHORT; ToastFollowUpRunnable is posted to run 2000 ms later.
        delayHandler.postDelayed(new ToastFollowUpRunnable(this), 2000L);
    }

    public final void goToUploadFriends()
    {
        DebugLog.release();
        Intent intent = new Intent();
        intent.setClass(this, UploadFriends.class);
        startActivity(intent);
        finish();
    }

    public final void goToLocalUploadFriend()
    {
        DebugLog.release();
        Intent intent = new Intent();
        intent.setClass(this, LocalUploadFriend.class);
        startActivity(intent);
        finish();
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        // Both tasks are cancelled with interruption and released, so a later tap starts a fresh
        // request.
        if (cardRegisterTask != null)
        {
            cardRegisterTask.cancel(true);
            cardRegisterTask = null;
        }
        if (phoneRegisterTask != null)
        {
            phoneRegisterTask.cancel(true);
            phoneRegisterTask = null;
        }
    }

    public void onClick(View view)
    {
        // The back and previous buttons both just finish the activity; only the complete button
        // validates and submits.
        switch (view.getId())
        {
        case R.id.pwdback:
            finish();
            break;

        case R.id.pwd_pre:
            finish();
            break;

        case R.id.pwd_complete:
            areaCodeValue = areaCodeInput.getText().toString();
            // Checks run in order and stop at the first failure with a toast: area code present,
            // area code format, both passwords present, passwords equal.
            if (areaCodeValue == null || areaCodeValue.equals(""))
            {
                showToast("\u8BF7\u8F93\u533A\u53F7\uFF01");
                break;
            }
            // Three area code forms are accepted: four digits of 0, then 3–9, then two more
            // (0371); three digits of the form 02x (021); or exactly 010. "0201" fails all three,
            // because its second digit is 2 but it has four digits.
            boolean flag = areaCodeValue.matches("0[3-9][0-9]{2}");
            boolean flag1 = areaCodeValue.matches("02[0-9]");
            boolean flag2 = areaCodeValue.matches("010");
            if (!flag && !flag1 && !flag2)
            {
                showToast("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u533A\u53F7\uFF01");
                break;
            }
            password = passwordInput.getText().toString();
            passwordAgain = passwordAgainInput.getText().toString();
            if (password == null || password.equals("") || passwordAgain == null || passwordAgain.equals(""))
            {
                showToast("\u8BF7\u8F93\u5165\u5BC6\u7801\u548C\u786E\u8BA4\u5BC6\u7801\uFF01");
                break;
            }
            if (!password.equals(passwordAgain))
            {
                showToast("\u5BC6\u7801\u548C\u786E\u8BA4\u5BC6\u7801\u4E0D\u5339\u914D\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165\uFF01");
                break;
            }
            // Type "1" sends the phone number, password, confirmation, SMS code and area code, in
            // that order. Any previous phone request is cancelled first.
            if (registerType.equals("1"))
            {
                if (phoneRegisterTask != null)
                {
                    phoneRegisterTask.cancel(true);
                    phoneRegisterTask = null;
                }
                phoneRegisterTask = new PhoneRegisterTask(this);
                phoneRegisterTask.execute(new String[] {
                    phoneNumber, password, passwordAgain, verificationCode, areaCodeValue
                });
                break;
            }
            // Type "2" sends the card number and card password ahead of the phone number and
            // password, plus two empty trailing strings. Any other type starts no task.
            if (registerType.equals("2"))
            {
                if (cardRegisterTask != null)
                {
                    cardRegisterTask.cancel(true);
                    cardRegisterTask = null;
                }
                cardRegisterTask = new CardRegisterTask(this);
                cardRegisterTask.execute(new String[] {
                    cardNumber, cardPassword, phoneNumber, password, areaCodeValue, "", ""
                });
            }
            break;

        default:
            break;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.register2);
        // Read before the views are looked up; defaults to 0.
        firstUseForIndex = com.elvitor.yujia.Common.PrefsHelper.getInt("IsFirstUseForIndex", this, 0);
        areaCodeInput = (EditText)findViewById(R.id.vertifycitynum);
        backgroundLayout = (LinearLayout)findViewById(R.id.pwd_bg);
        backButton = (Button)findViewById(R.id.pwdback);
        preButton = (Button)findViewById(R.id.pwd_pre);
        completeButton = (Button)findViewById(R.id.pwd_complete);
        passwordInput = (EditText)findViewById(R.id.inputpwd);
        passwordAgainInput = (EditText)findViewById(R.id.inputpwdagain);
        backButton.setOnClickListener(this);
        preButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // The bitmap set here is recycled in onDestroy.
        Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, options);
        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
        passwordAgainInput.setOnKeyListener(new PasswordAgainKeyListener(this));
        Bundle bundle1 = getIntent().getExtras();
        // Extras are optional; without them every field read below stays null.
        if (bundle1 != null)
        {
            registerType = bundle1.getString("type");
            phoneNumber = bundle1.getString("phoneNumber");
            verificationCode = bundle1.getString("verificationCode");
            // The card fields and the area code are read only when the type is exactly "2".
            if (!registerType.equals("1") && registerType.equals("2"))
            {
                cardNumber = bundle1.getString("cardNumer");
                cardPassword = bundle1.getString("cardPsw");
                areaCode = bundle1.getString("Areacode");
            }
        }
        // Pre-fills the area field from the card extra, or leaves it empty when nothing was read.
        areaCodeInput.setText(areaCode);
        delayHandler = new Handler();
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // The background is detached and its callback cleared before the bitmap is recycled, so
        // the layout never draws it afterwards.
        BitmapDrawable bitmapdrawable = (BitmapDrawable)backgroundLayout.getBackground();
        backgroundLayout.setBackgroundResource(0);
        bitmapdrawable.setCallback(null);
        bitmapdrawable.getBitmap().recycle();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (errorDialog != null && errorDialog.isShowing())
            errorDialog.dismiss();
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
        if (cardRegisterTask != null)
        {
            cardRegisterTask.cancel(true);
            cardRegisterTask = null;
        }
        if (phoneRegisterTask != null)
        {
            phoneRegisterTask.cancel(true);
            phoneRegisterTask = null;
        }
    }

    public void onDismiss(DialogInterface dialoginterface)
    {
        // Same cancellation as onCancel, run on any dismissal of a dialog that uses this listener.
        if (cardRegisterTask != null)
        {
            cardRegisterTask.cancel(true);
            cardRegisterTask = null;
        }
        if (phoneRegisterTask != null)
        {
            phoneRegisterTask.cancel(true);
            phoneRegisterTask = null;
        }
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        boolean flag;
        if (i == KeyEvent.KEYCODE_BACK)
        {
            // Returning true consumes the back key and skips the default handling.
            // FinishActivityRunnable is posted to run 10 ms later instead.
            delayHandler.postDelayed(new FinishActivityRunnable(this), 10L);
            flag = true;
        } else
        {
            flag = super.onKeyDown(i, keyevent);
        }
        return flag;
    }

    protected void onStart()
    {
        super.onStart();
        // Publishes the previous button to the static BaseActivity.backView. If onCreate has not
        // set the field, the button is looked up directly.
        if (preButton != null)
            BaseActivity.backView = preButton;
        else
            BaseActivity.backView = findViewById(R.id.pwd_pre);
        DebugLog.release();
    }

}
