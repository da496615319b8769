/*
 * Runs a multi-step sign-up form inside a ViewFlipper that collects a card number and password, a
 * phone number with an SMS code, a user name and a licence number, then posts them as one JSON
 * string through RegisterTask in register(). goToStep moves the flipper forward and, for the SMS
 * step, restarts a one-second countdown timer. Input arrives from an on-screen numeric pad through
 * sendKeyToFocusedInput and from a grid keyboard through showKeyboard, while touchWithoutSoftInput
 * keeps the system keyboard hidden. An SMS ContentObserver, findSmsCode and three background tasks
 * share the activity's fields. onCancel, onDismiss and onDestroy cancel whatever tasks are still
 * held.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.elvitor.yujia.Adapter.KeyboardAdapter;
import com.elvitor.yujia.Adapter.KeyboardListener;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNew extends BaseActivity
implements android.content.DialogInterface.OnCancelListener, android.content.DialogInterface.OnDismissListener
{

    EditText userNameInput;
    String userName;
    EditText vipIdInput;
    String cardNumber;
    EditText vipPswInput;
    String cardPassword;
    ImageButton firstPreButton;
    EditText phoneInput;
    String telephone;
    EditText phoneCodeInput;
    String smsCode;
    EditText licenseAreaInput;
    EditText licenseNumberInput;
    String licenseNumber;
    /**
     * Regex for a run of exactly six digits with no digit directly before or after it; findSmsCode
     * compiles it on each call.
     */
    String sixDigitPattern;
    SmsCodeTask smsCodeTask;
    RegisterTask registerTask;
    CardCheckTask cardCheckTask;
    CheckBox agreementCheckBox;
    TextView agreementText;
    TextView codeInstructionText;
    TextView resendText;
    TextView countdownText;
    TextView codeScanView;
    ImageButton firstNextButton;
    ImageButton secondNextButton;
    ImageButton thirdNextButton;
    ImageButton fourthPreButton;
    ImageButton secondPreButton;
    ImageButton thirdPreButton;
    ImageButton fourthDoneButton;
    ContentObserver smsObserver;
    ViewFlipper stepFlipper;
    Handler mainHandler;
    /**
     * Seconds left on the SMS countdown; goToStep(2) resets it to 60 before CountdownTick starts
     * running once per second.
     */
    int countdownSeconds;
    /**
     * Timer behind the SMS countdown; goToStep(2) replaces it on every call and onDestroy cancels
     * it.
     */
    Timer countdownTimer;
    CountDownTimerTask countdownTask;
    /**
     * Created in onCreate and cancelled only in onDestroy; it is separate from countdownTimer.
     */
    Timer timer;
    com.elvitor.yujia.CustomWidget.UpdateProgressDialog progressDialog;
    AlertDialog alertDialog;
    InputMethodManager inputMethodManager;
    LinearLayout keyboardLayout;
    RelativeLayout keyboardPanel;
    /**
     * Stays null until the first showKeyboard call, which treats that null as the signal to size
     * the panel and load the animations once.
     */
    private GridView keyboardGrid;
    private KeyboardAdapter keyboardAdapter;
    private Animation slideInAnimation;
    Animation slideOutAnimation;
    private BroadcastReceiver receiver;
    LinearLayout backgroundLayout;

    public RegisterNew()
    {
        // Defaults to empty so that register() still puts a CarNumber value when no licence number
        // was set.
        licenseNumber = "";
        sixDigitPattern = "(?<!\\d)\\d{6}(?!\\d)";
        keyboardGrid = null;
        slideInAnimation = null;
        slideOutAnimation = null;
    }

    // Returns the first standalone six-digit code in the text, or null
    String findSmsCode(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            // Example: for "code 123456, valid 5 min", find() returns "123456". For "1234567" the
            // lookbehind and lookahead reject every six-digit window, so the result is null, as it
            // is for null or empty text.
            Matcher matcher = Pattern.compile(sixDigitPattern).matcher(s);
            if (matcher.find())
                return matcher.group();
        }
        return null;
    }

    // Sends a key press and release to whichever input currently has focus
    void sendKeyToFocusedInput(int keyCode)
    {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP, so the target field receives a full key
        // press.
        KeyEvent keyevent = new KeyEvent(0, keyCode);
        KeyEvent keyevent1 = new KeyEvent(1, keyCode);
        // Only the first focused field, checked in this order, receives the key. If none of these
        // four inputs has focus, the press is dropped; the user name and licence inputs are never
        // targeted.
        if (vipIdInput.isFocused())
        {
            vipIdInput.dispatchKeyEvent(keyevent);
            vipIdInput.dispatchKeyEvent(keyevent1);
        } else
        if (vipPswInput.isFocused())
        {
            vipPswInput.dispatchKeyEvent(keyevent);
            vipPswInput.dispatchKeyEvent(keyevent1);
        } else
        if (phoneInput.isFocused())
        {
            phoneInput.dispatchKeyEvent(keyevent);
            phoneInput.dispatchKeyEvent(keyevent1);
        } else
        if (phoneCodeInput.isFocused())
        {
            phoneCodeInput.dispatchKeyEvent(keyevent);
            phoneCodeInput.dispatchKeyEvent(keyevent1);
        }
    }

    // Passes the touch to the input while keeping the system soft keyboard hidden
    void touchWithoutSoftInput(EditText edittext, MotionEvent motionevent)
    {
        // The current input type is saved so it can be restored after the touch is delivered.
        int inputType = edittext.getInputType();
        if (Build.VERSION.SDK_INT <= 10)
        {
            // On API level 10 and below, an input type of 0 stops the soft keyboard from opening,
            // while the field can still take focus.
            edittext.setInputType(0);
            edittext.setFocusable(true);
        } else
        {
            // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN for this window.
            getWindow().setSoftInputMode(3);
            try
            {
                // Both method names are tried through reflection, each in its own try. If one is
                // missing, it only prints a stack trace and the other is still attempted.
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(edittext, false);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            try
            {
                Method method1 = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method1.setAccessible(true);
                method1.invoke(edittext, false);
            }
            catch (Exception exception1)
            {
                exception1.printStackTrace();
            }
        }
        // The touch is passed to the field so it takes focus and places the cursor. On newer API
        // levels the input type was never changed, so restoring it has no effect there.
        edittext.onTouchEvent(motionevent);
        edittext.setInputType(inputType);
    }

    public static boolean isMobileNumber(String s)
    {
        // Matches exactly 11 digits starting with 1: "13812345678" passes, while "1381234567" (10
        // digits) and "23812345678" fail.
        return Pattern.compile("^1[0-9]{10}$").matcher(s).matches();
    }

    public final void register()
    {
        // A JSONException is only printed, so the request still goes out with whichever keys were
        // put before the failure.
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("CardNum", cardNumber);
            jsonobject.put("CardPwd", cardPassword);
            jsonobject.put("Telephone", telephone);
            jsonobject.put("Code", smsCode);
            jsonobject.put("Name", userName);
            jsonobject.put("CarNumber", licenseNumber);
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        String s = jsonobject.toString();
        // Any earlier request is cancelled first, so at most one RegisterTask is held at a time.
        if (registerTask != null)
        {
            registerTask.cancel(true);
            registerTask = null;
        }
        registerTask = new RegisterTask(this);
        registerTask.execute(new String[] {
            s
        });
    }

    public final void goToStep(int step)
    {
        // Step values are actions, not flipper positions. Cases 1 and 3 slide to the next child,
        // case 2 starts the SMS countdown, case 4 leaves for the main activity, and any other
        // value does nothing.
        switch (step)
        {
        case 1:
            stepFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
            stepFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_out));
            stepFlipper.showNext();
            break;

        case 2:
            countdownSeconds = 60;
            // If the flipper already shows lay_third, the view is not advanced again and only the
            // countdown restarts.
            if (stepFlipper.getCurrentView().getId() != R.id.lay_third)
            {
                stepFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
                stepFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_out));
                stepFlipper.showNext();
            }
            // Visibility 0 is VISIBLE. The resend text is greyed out and disabled at the same
            // moment the countdown is shown.
            codeInstructionText.setVisibility(0);
            resendText.setTextColor(0xff888888);
            resendText.setEnabled(false);
            countdownText.setVisibility(0);
            // The old timer is cancelled before a new one is made; otherwise two timers would both
            // tick countdownSeconds down.
            if (countdownTimer != null)
            {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            countdownTimer = new Timer();
            // The first tick fires immediately, then one follows every 1000 ms.
            countdownTimer.schedule(new CountdownTick(this), 0L, 1000L);
            break;

        case 3:
            stepFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));
            stepFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_out));
            stepFlipper.showNext();
            // Visibility 4 is INVISIBLE, so the numeric pad layout is hidden but keeps its space.
            keyboardLayout.setVisibility(4);
            inputMethodManager.showSoftInput(null, 2);
            break;

        case 4:
            Intent intent = new Intent();
            intent.setClass(this, YujiaActivity.class);
            startActivity(intent);
            // finish() removes this form, so pressing back from the main activity does not return
            // to it.
            finish();
            break;

        default:
            break;
        }
    }

    protected final void showKeyboard(KeyboardListener keyboardlistener)
    {
        hideKeyboard();
        if (keyboardGrid == null)
        {
            keyboardPanel = (RelativeLayout)findViewById(R.id.rl_keyborad);
            int location[] = new int[2];
            licenseAreaInput.getLocationOnScreen(location);
            int i = keyboardPanel.getRootView().getHeight();
            android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)keyboardPanel.getLayoutParams();
            // The panel spans from the bottom of the licence-area input to the bottom of the root
            // view. With a root height of 1280, an input top at 400 and an input height of 80, the
            // panel gets 800. This is measured only on the first call.
            layoutparams.height = i - (location[1] + licenseAreaInput.getHeight());
            keyboardPanel.setLayoutParams(layoutparams);
            keyboardGrid = (GridView)findViewById(R.id.key_borad);
            keyboardAdapter = new KeyboardAdapter(this);
            keyboardGrid.setAdapter(keyboardAdapter);
            slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.sss);
            // setFillAfter(false) lets the panel return to its laid-out state once each animation
            // ends.
            slideInAnimation.setFillAfter(false);
            slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.cccc);
            slideOutAnimation.setFillAfter(false);
        }
        // A new wrapper listener is set on every call, so key presses go to the listener passed in
        // this time.
        keyboardAdapter.setKeyboardListener(new KeyboardInputListener(this, keyboardlistener));
        // Any running animation is cleared before the slide-in restarts; visibility 0 shows the
        // panel.
        keyboardPanel.clearAnimation();
        keyboardPanel.setVisibility(0);
        keyboardPanel.startAnimation(slideInAnimation);
    }

    public final void showToast(String s)
    {
        Toast.makeText(this, s, 0).show();
    }

    protected final void hideKeyboardPanel()
    {
        if (keyboardPanel != null)
        {
            keyboardPanel.clearAnimation();
            // Visibility 8 is GONE, so the panel also gives up its layout space. The method does
            // nothing until showKeyboard has looked the panel up.
            keyboardPanel.setVisibility(8);
        }
    }

    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        if (intent != null && intent.getStringExtra("Result") != null)
        {
            // The Result extra is split on '|', and the second and third parts fill the card
            // number and password. For "X|1001|8888" the inputs get 1001 and 8888; with fewer than
            // three parts both inputs stay unchanged.
            String as[] = intent.getStringExtra("Result").split("\\|");
            if (as.length >= 3)
            {
                vipIdInput.setText(as[1]);
                vipPswInput.setText(as[2]);
            }
        }
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        // Every held task is cancelled with interruption and its reference dropped, so the next
        // action starts a fresh task.
        if (smsCodeTask != null)
        {
            smsCodeTask.cancel(true);
            smsCodeTask = null;
        }
        if (cardCheckTask != null)
        {
            cardCheckTask.cancel(true);
            cardCheckTask = null;
        }
        if (registerTask != null)
        {
            registerTask.cancel(true);
            registerTask = null;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.registernew);
        mainHandler = new Handler();
        timer = new Timer();
        // "input_method" is the INPUT_METHOD_SERVICE name.
        inputMethodManager = (InputMethodManager)getApplicationContext().getSystemService("input_method");
        backgroundLayout = (LinearLayout)findViewById(R.id.new_register_bg);
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // This decoded bitmap belongs to the activity and is recycled in onDestroy.
        Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, options);
        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
        DebugLog.release();
        stepFlipper = (ViewFlipper)findViewById(R.id.register_vf);
        firstNextButton = (ImageButton)findViewById(R.id.reg_first_next);
        secondNextButton = (ImageButton)findViewById(R.id.reg_sencond_next);
        fourthDoneButton = (ImageButton)findViewById(R.id.reg_foruth_done);
        vipIdInput = (EditText)findViewById(R.id.newregisterVipID);
        vipPswInput = (EditText)findViewById(R.id.newregisterVippsw);
        codeScanView = (TextView)findViewById(R.id.code_scan);
        userNameInput = (EditText)findViewById(R.id.userName);
        licenseAreaInput = (EditText)findViewById(R.id.license_area);
        licenseNumberInput = (EditText)findViewById(R.id.license_number);
        firstPreButton = (ImageButton)findViewById(R.id.reg_first_pre);
        thirdPreButton = (ImageButton)findViewById(R.id.reg_third_pre);
        secondPreButton = (ImageButton)findViewById(R.id.reg_sencond_pre);
        fourthPreButton = (ImageButton)findViewById(R.id.reg_fourth_pre);
        thirdNextButton = (ImageButton)findViewById(R.id.reg_third_next);
        phoneInput = (EditText)findViewById(R.id.register_phone_number);
        phoneCodeInput = (EditText)findViewById(R.id.registerphone_code);
        agreementCheckBox = (CheckBox)findViewById(R.id.reg_checkbox);
        agreementText = (TextView)findViewById(R.id.reg_txt_mianze);
        codeInstructionText = (TextView)findViewById(R.id.reg_txt_code_instruction);
        countdownText = (TextView)findViewById(R.id.reg_txt_timer);
        resendText = (TextView)findViewById(R.id.reg_getagain);
        keyboardLayout = (LinearLayout)findViewById(R.id.keyboard);
        // Posted so it runs after the checkbox is attached and laid out.
        agreementCheckBox.post(new AgreementPostTask(this));
        vipIdInput.setOnTouchListener(new VipIdTouchListener(this));
        vipPswInput.setOnTouchListener(new VipPswTouchListener(this));
        vipPswInput.setOnKeyListener(new VipPswKeyListener(this));
        phoneInput.setOnTouchListener(new PhoneTouchListener(this));
        phoneInput.setOnKeyListener(new PhoneKeyListener(this));
        phoneCodeInput.setOnTouchListener(new PhoneCodeTouchListener(this));
        phoneCodeInput.setOnKeyListener(new PhoneCodeKeyListener(this));
        firstPreButton.setOnClickListener(new FirstPreClickListener(this));
        firstNextButton.setOnClickListener(new FirstNextClickListener(this));
        secondNextButton.setOnClickListener(new SecondNextClickListener(this));
        thirdNextButton.setOnClickListener(new ThirdNextClickListener(this));
        fourthPreButton.setOnClickListener(new FourthPreClickListener(this));
        secondPreButton.setOnClickListener(new SecondPreClickListener(this));
        thirdPreButton.setOnClickListener(new ThirdPreClickListener(this));
        fourthDoneButton.setOnClickListener(new FourthDoneClickListener(this));
        codeScanView.setOnTouchListener(new CodeScanTouchListener(this));
        codeScanView.setOnClickListener(new CodeScanClickListener(this));
        agreementText.setOnClickListener(new AgreementTextClickListener(this));
        resendText.setOnClickListener(new ResendClickListener(this));
        agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
        vipIdInput.setOnLongClickListener(new VipIdLongClickListener(this));
        vipPswInput.setOnLongClickListener(new VipPswLongClickListener(this));
        phoneInput.setOnLongClickListener(new PhoneLongClickListener(this));
        phoneCodeInput.setOnLongClickListener(new PhoneCodeLongClickListener(this));
        // Not focusable, so touching the area field never raises a keyboard and only its touch
        // listener handles the touch.
        licenseAreaInput.setFocusable(false);
        licenseAreaInput.setOnTouchListener(new LicenseAreaTouchListener(this));
        licenseNumberInput.setOnTouchListener(new LicenseNumberTouchListener(this));
        backgroundLayout.setOnTouchListener(new BackgroundTouchListener(this));
        userNameInput.setOnTouchListener(new UserNameTouchListener(this));
        smsObserver = new SmsObserver(this, handler);
        // Watches the SMS provider and, because of true, every descendant URI. onDestroy
        // unregisters it.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        ((Button)findViewById(R.id.btn_num1)).setOnClickListener(new NumKey1ClickListener(this));
        ((Button)findViewById(R.id.btn_num2)).setOnClickListener(new NumKey2ClickListener(this));
        ((Button)findViewById(R.id.btn_num3)).setOnClickListener(new NumKey3ClickListener(this));
        ((Button)findViewById(R.id.btn_num4)).setOnClickListener(new NumKey4ClickListener(this));
        ((Button)findViewById(R.id.btn_num5)).setOnClickListener(new NumKey5ClickListener(this));
        ((Button)findViewById(R.id.btn_num6)).setOnClickListener(new NumKey6ClickListener(this));
        ((Button)findViewById(R.id.btn_num7)).setOnClickListener(new NumKey7ClickListener(this));
        ((Button)findViewById(R.id.btn_num8)).setOnClickListener(new NumKey8ClickListener(this));
        ((Button)findViewById(R.id.btn_num9)).setOnClickListener(new NumKey9ClickListener(this));
        ((Button)findViewById(R.id.btn_num0)).setOnClickListener(new NumKey0ClickListener(this));
        ((Button)findViewById(R.id.btn_numdel)).setOnTouchListener(new NumDelTouchListener(this));
        ((Button)findViewById(R.id.btn_numdone)).setOnClickListener(new NumDoneClickListener(this));
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // The cast relies on the background being the BitmapDrawable set in onCreate.
        BitmapDrawable bitmapdrawable = (BitmapDrawable)backgroundLayout.getBackground();
        // The drawable is detached from the layout and its callback cleared before the bitmap is
        // recycled, so the view never draws a recycled bitmap.
        backgroundLayout.setBackgroundResource(0);
        bitmapdrawable.setCallback(null);
        bitmapdrawable.getBitmap().recycle();
        DebugLog.release();
        if (receiver != null)
            unregisterReceiver(receiver);
        if (countdownTask != null)
        {
            countdownTask.cancel(true);
            countdownTask = null;
        }
        if (registerTask != null)
        {
            registerTask.cancel(true);
            registerTask = null;
        }
        if (smsCodeTask != null)
        {
            smsCodeTask.cancel(true);
            smsCodeTask = null;
        }
        if (countdownTimer != null)
        {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (cardCheckTask != null)
        {
            cardCheckTask.cancel(true);
            cardCheckTask = null;
        }
        if (registerTask != null)
        {
            registerTask.cancel(true);
            registerTask = null;
        }
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
        if (mainHandler != null)
        {
            // Passing null removes every pending callback and message on this handler.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Pairs with the registration made in onCreate.
        if (smsObserver != null)
            getContentResolver().unregisterContentObserver(smsObserver);
    }

    public void onDismiss(DialogInterface dialoginterface)
    {
        // Performs the same cancellation as onCancel, and runs whenever a dialog using this
        // listener closes for any reason.
        if (smsCodeTask != null)
        {
            smsCodeTask.cancel(true);
            smsCodeTask = null;
        }
        if (cardCheckTask != null)
        {
            cardCheckTask.cancel(true);
            cardCheckTask = null;
        }
        if (registerTask != null)
        {
            registerTask.cancel(true);
            registerTask = null;
        }
    }

    protected void onStart()
    {
        super.onStart();
        // Publishes this screen's background to the static BaseActivity.backView. If onCreate has
        // not set the field, the view is looked up directly.
        if (backgroundLayout != null)
            BaseActivity.backView = backgroundLayout;
        else
            BaseActivity.backView = findViewById(R.id.new_register_bg);
    }

}
