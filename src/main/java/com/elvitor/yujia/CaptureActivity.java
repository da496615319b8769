/*
 * Runs a camera barcode scanner on the ZXing library and accepts only member-card codes. onResume
 * creates a fresh CameraManager and either opens the camera at once or waits for surfaceCreated,
 * depending on hasSurface; initCamera then creates the CaptureActivityHandler, which drives
 * decoding and calls back into handleDecode. Text starting with "VMCNP" is returned to the caller
 * with result code 1 and the screen closes; anything else shows a toast and scanning restarts
 * after two seconds. onPause reverses this, stopping the handler before it closes the camera
 * driver.
 */
package com.elvitor.yujia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.camera.CameraManager;
import com.elvitor.cxmyujia.decoding.ViewfinderView;
import com.elvitor.cxmyujia.decoding.CaptureActivityHandler;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback {
  private static final String TAG_NAME = CaptureActivity.class.getSimpleName();

  private static final String[] zxingUrls = { "http://zxing.appspot.com/scan", "zxing://scan/" };

  private static final Set<ResultMetadataType> metadataTypes = EnumSet.of(ResultMetadataType.ISSUE_NUMBER,
      ResultMetadataType.SUGGESTED_PRICE, ResultMetadataType.ERROR_CORRECTION_LEVEL,
      ResultMetadataType.POSSIBLE_COUNTRY);

  private com.elvitor.cxmyujia.decoding.InactivityTimer inactivityTimer;
  private Collection<BarcodeFormat> decodeFormats;
  private String characterSet;
  private CameraManager cameraManager;

  private ViewfinderView viewfinderView;
  private boolean hasSurface;
  CaptureActivityHandler captureHandler;
  
  private Result lastResult;
  private String sourceUrl;
  
  private LinearLayout cameraViewBg;
  private Button backButton;
  
  private Handler handler;

  AlertDialog alertDialog;

  /**
   * Needs cameraManager from onResume; the handler is built only when none exists, and a
   * lastResult kept from earlier is replayed to it as a decode_succeeded message and then cleared,
   * so it is delivered once.
   */
  private void initCamera(SurfaceHolder surfaceHolder) {
    try {
      this.cameraManager.openDriver(surfaceHolder);
      if (this.captureHandler == null) {
        this.captureHandler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet, this.cameraManager);
      }
      if (this.captureHandler == null) {
    	  this.lastResult = null;
      }
      else {
	      if (this.lastResult != null) {
	        Message message = Message.obtain(this.captureHandler, R.id.decode_succeeded, this.lastResult);
	        this.captureHandler.sendMessage(message);
	      }
	      this.lastResult = null;
      }
    } catch (IOException ioe) {
    	ioe.toString();
      // An I/O failure and a runtime failure while opening the camera both end in the same logged
      // error and error dialog.
      DebugLog.logError();
      showFrameworkErrorDialog();
    } catch (RuntimeException e) {
      DebugLog.logError();
      showFrameworkErrorDialog();
    }
  }
  
  /**
   * The OK button and cancelling the dialog both use a DialogFinishListener, so every way out of
   * this dialog goes through the same listener.
   */
  private void showFrameworkErrorDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.app_name));
    builder.setMessage(getString(R.string.msg_camera_framework_bug));
    builder.setPositiveButton(R.string.button_ok, new com.elvitor.cxmyujia.decoding.DialogFinishListener(this));
    builder.setOnCancelListener(new com.elvitor.cxmyujia.decoding.DialogFinishListener(this));
    builder.show();
  }

  void showViewfinder() {
    viewfinderView.setVisibility(View.VISIBLE);
  }

  public ViewfinderView getViewfinderView() {
    return viewfinderView;
  }

  public void handleDecode(Result rawResult) {
    this.inactivityTimer.onActivity();
    ParsedResult result = ResultParser.parseResult(rawResult);
    com.elvitor.cxmyujia.decoding.ResultTextHandler resultHandler = new com.elvitor.cxmyujia.decoding.ResultTextHandler(this, result);
    CharSequence displayText = resultHandler.getDisplayText();
    // Member cards carry the "VMCNP" prefix
    if (displayText.length() >= 5 && displayText.subSequence(0, 5).equals("VMCNP")) {
    	Intent intent = new Intent(this, registervip.class);
	    intent.putExtra("Result", resultHandler.getDisplayText());
	    setResult(1, intent);
	    finish();
    }
    else {
    	Toast.makeText(this, "会员卡信息不正确。", Toast.LENGTH_SHORT).show();
    	// Scanning does not resume here; CaptureRestartRunnable waits 2000 ms on the decoding
    	// handler while the toast shows.
    	captureHandler.postDelayed(new CaptureRestartRunnable(this), 2000);
    }
  }

  /**
   * Returns the decoding handler, not the plain UI handler made in onCreate; it is null after
   * onPause until initCamera runs again.
   */
  public Handler getHandler() {
    return this.captureHandler;
  }

  public CameraManager getCameraManager() {
    return this.cameraManager;
  }

  public void drawViewfinder() {
    this.viewfinderView.drawViewfinder();
  }

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    setContentView(R.layout.camera);
    
    handler = new Handler();
    
    this.hasSurface = false;

    this.inactivityTimer = new com.elvitor.cxmyujia.decoding.InactivityTimer(this);
  }

  @Override
  protected void onDestroy() {
    this.inactivityTimer.shutdown();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) { 
   if (keyCode == KeyEvent.KEYCODE_BACK) {
	   handler.postDelayed(new CaptureFinishRunnable(this), 10);
       return true; 
   }
   return super.onKeyDown(keyCode, event);  
  }
    
  @Override
  protected void onPause() {
    // The handler is stopped and its queued messages dropped before closeDriver runs; nulling the
    // field makes the next initCamera build a fresh one.
    if (this.captureHandler != null) {
      this.captureHandler.quitSynchronously();
      this.captureHandler.removeCallbacksAndMessages(null);
      this.captureHandler = null;
    }
    this.inactivityTimer.onPause();
    this.cameraManager.closeDriver();
    // Without a surface, the callback added in onResume is still registered, so it is removed
    // here; otherwise the next onResume would add it a second time.
    if (!this.hasSurface) {
      SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
      SurfaceHolder surfaceHolder = surfaceView.getHolder();
      surfaceHolder.removeCallback(this);
    }
    super.onPause();
  }
    
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    
    // A new CameraManager is made on each resume and shared with the viewfinder view, so both use
    // the same instance until the next pause.
    this.cameraManager = new CameraManager(getApplication());

    this.viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
    this.viewfinderView.setCameraManager(this.cameraManager);
    
    cameraViewBg = (LinearLayout) findViewById(R.id.cameraViewbg);
    backButton = (Button) findViewById(R.id.cameraback);
    backButton.setOnClickListener(new CaptureFinishClickListener(this));

    this.captureHandler = null;

    showViewfinder();
    
    SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    // If the surface survived the pause the camera opens now; otherwise opening waits for
    // surfaceCreated.
    if (this.hasSurface) {
      initCamera(surfaceHolder);
    } else {
      surfaceHolder.addCallback(this);
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    this.inactivityTimer.onResume();

    Intent intent = getIntent();
    
    PreferenceManager.getDefaultSharedPreferences(this);

    // Both values are reset on each resume and filled only from the current intent, so a missing
    // extra leaves them null.
    this.decodeFormats = null;
    this.characterSet = null;

    if (intent != null) {
      String action = intent.getAction();
      String dataString = intent.getDataString();

      // A ZXing SCAN intent supplies its own formats; a custom frame is set only when both
      // SCAN_WIDTH and SCAN_HEIGHT are positive, e.g. 600 and 400, while a missing extra reads as
      // 0 and leaves the frame to the camera manager.
      if ("com.google.zxing.client.android.SCAN".equals(action)) {
        this.decodeFormats = com.elvitor.cxmyujia.decoding.IntentParser.parseScanIntent(intent);

        int width = intent.getIntExtra("SCAN_WIDTH", 0);
        int height = intent.getIntExtra("SCAN_HEIGHT", 0);
        if ((width > 0) && (height > 0)) {
          this.cameraManager.setManualFramingRect(width, height);
        }

        intent.getStringExtra("PROMPT_MESSAGE");

      }
      else if (dataString != null) {
        // A data URL counts as a product-scan link only when it contains both fragments; it then
        // gets IntentParser's default formats and is kept as sourceUrl.
        if ((dataString.contains("http://www.google")) && (dataString.contains("/m/products/scan"))) {
          this.decodeFormats = com.elvitor.cxmyujia.decoding.IntentParser.DEFAULT_FORMATS;

          this.sourceUrl = dataString;
        }

      }

      this.characterSet = intent.getStringExtra("CHARACTER_SET");
    }

  }

  @Override
  protected void onStart() {
	  super.onStart();
	  if (backButton != null) {
          BaseActivity.backView = backButton;
      }
      else {
      	BaseActivity.backView = findViewById(R.id.cameraback);
      }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // A null holder is only logged; initCamera is still called with it.
    if (holder == null) {
      DebugLog.logWarning();
    }
    if (!this.hasSurface) {
      this.hasSurface = true;
      initCamera(holder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Clearing the flag makes the next onResume wait for a new surface instead of opening the
    // camera at once.
    this.hasSurface = false;
  }


}
