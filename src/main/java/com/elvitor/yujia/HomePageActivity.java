/*
 * Runs the startup screen: a sliding logo, a decoded background and the installed version name. It
 * then either hands over to an already running YujiaActivity or starts UserLoadTask.
 * routeAfterCheck picks the next screen from the first-use flag, SIM state, stored IMSI and cached
 * credentials: FirstHelp, LoginActivity, AutoLoginTask or YujiaActivity. checkVersion compares the
 * server version with the installed one. showProgressDialog shows the update dialog, whose result
 * returns through onUpdateChoice. Each navigation copies the launch extras and action only for the
 * yujia action, and then finishes this activity.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.DownloadProgressDialog;
import com.elvitor.yujia.CustomWidget.UpdateChoiceListener;
import com.elvitor.yujia.CustomWidget.UpdateInfoDialog;
import com.elvitor.cxmyujia.model.GetAppUpdateInfoResult;
import com.elvitor.cxmyujia.model.VersionInfo;

public class HomePageActivity extends BaseActivity implements UpdateChoiceListener
{
	int firstUseFlag = 0;

	public static int viewGone = View.GONE;
	public static int viewVisible = View.VISIBLE;

	String phoneNumber = null;
	String password = null;

	Handler uiHandler;
	Runnable pendingRunnable;
	
	

	UserLoadTask checkTask;

	VersionInfo versionChecker;
	GetAppUpdateInfoResult settingsStore;
	public String versionName;
	public AlertDialog alertDialog;

	boolean ready = true;
	
	private String getVersionName() throws PackageManager.NameNotFoundException
	{
		// Throws NameNotFoundException if the package lookup fails; both callers catch it.
		return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
	}

	public final void goToMainScreen()
	{
		Intent intent = new Intent();

		// Only a launch with the "elvitor.devdiv.intent.action.yujia" action passes its extras and
		// action on to the next screen. Other launches start it without them.
		if(launchIntent.getAction()!=null&&launchIntent.getAction().equals("elvitor.devdiv.intent.action.yujia"))
		{
			intent.putExtras(launchIntent);
			intent.setAction(launchIntent.getAction());
		}
		
		intent.setClass(this, YujiaActivity.class);

		this.startActivity(intent);

		// Finishing keeps the startup screen off the back stack.
		finish();
	}

	final void startAppFlow(int check)
	{
		// If YujiaActivity already has an instance, a HomePageYujiaLaunchTask is posted one second
		// later. Otherwise check 1 runs HomeDataLoadTask and check 2 routes at once with loadMode
		// 2; any other value does nothing.
		if (YujiaActivity.getInstance() != null)
		{
			Log.i("yujia", "is Running");

			uiHandler.postDelayed(new HomePageYujiaLaunchTask(this),
					1000);
		}
		else
		{
			Log.i("yujia", "no Running");
			if (check == 1)
			{
				new HomeDataLoadTask(this).execute();
			}
			else if (check == 2)
			{
				routeAfterCheck(2);
			}
		}
	}
	
	ImageView welcomeImage;
	
	TranslateAnimation logoAnimation;
	LinearLayout loadingLayout;
	LinearLayout backgroundLayout;
	UpdateInfoDialog updateDialog;
	DownloadProgressDialog noticeDialog;
	
	/**
	 * hasUpdate and forceUpdate are set by checkVersion from the server data; retryCount and
	 * loginStep are public for use elsewhere.
	 */
	public int retryCount = 3;
	public boolean hasUpdate = false;
	public boolean forceUpdate = false;
	
	TextView versionText;
	
	public int loginStep = 0;
	

	
	
	public final void showProgressDialog(String description, int needUpdate, String version)
	{
		// A dialog that is still showing is dismissed and replaced, so only one update dialog is
		// open at a time.
		if(updateDialog!=null&&updateDialog.isShowing())
		{
			updateDialog.dismiss();
			updateDialog=null;
		}
		
		
		updateDialog = new UpdateInfoDialog(this, needUpdate, description, version);

		updateDialog.setListener(this);

		Window window = updateDialog.getWindow();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The width is 65% of the larger screen side and the height keeps a 298:507 ratio. For
		// example, a 1280x720 landscape screen gives width 832 and height 832*298/507 = 489 in
		// integer math.
		if(display.getHeight()<display.getWidth())
		{
			
			lp.width = (int) (display.getWidth() * 0.65); 
			
			lp.height=lp.width*298/507;
		}
		else
		{
			lp.width = (int) (display.getHeight() * 0.65); 
			
			lp.height=lp.width*298/507;
		}

		Log.i("yujia", lp.height+"  "+lp.width);
		
		window.setAttributes(lp);
		
		window.setGravity(Gravity.CENTER);

		// Not cancelable, so the dialog closes only through the listener's choice.
		updateDialog.setCancelable(false);
		
		updateDialog.show();
	}

	@Override
	public final void onUpdateChoice(boolean needUpdate, int code)
	{
		// Accepting opens a DownloadProgressDialog. Declining with code 1 exits the app. Any other
		// code routes with loadMode 1, which leads to AutoLoginTask when the SIM and the
		// credentials match.
		if (needUpdate)
		{
			noticeDialog = new DownloadProgressDialog(this);
			noticeDialog.show();
		}
		else
		{
			if (code == 1)
			{
				exitApp();
			}
			else
			{
				routeAfterCheck(1);
			}
		}
	}
	
	
	/** A forced update that did not download leaves nothing to go on with: the app closes. */
	final void proceedAfterUpdate()
	{
		exitApp();
	}

	final void routeAfterCheck(int loadMode)
	{
		
		// Credentials are read again on every call, so values saved by a screen opened from here
		// are seen when this runs again from onActivityResult.
		phoneNumber = PrefsHelper
				.getString("MSC_PHONENUM", this);
		password = PrefsHelper
				.getString("MSC_PWD", this);

		Log.i("yujia", "username pwd::" + phoneNumber + "::***");

		// firstUseFlag stays 0 until "IsFirstUse" is stored (FirstHelp's go button), so such a
		// launch goes to FirstHelp with type 1 and never reaches the SIM checks.
		if (firstUseFlag == 0)
		{
			DebugLog.log("yujia", "第一次使用跳转到帮助向导");
			Intent intent = new Intent();

			if(launchIntent.getAction()!=null&&launchIntent.getAction().equals("elvitor.devdiv.intent.action.yujia"))
			{
				intent.putExtras(launchIntent);
				intent.setAction(launchIntent.getAction());
			}
			
			intent.setClass(this, FirstHelp.class);

			Bundle bundle = new Bundle();

			bundle.putInt("type", 1);

			intent.putExtras(bundle);

			this.startActivity(intent);

			finish();
		}
		else
		{
			// Defaults to an empty string when no IMSI was stored, so the first run after login
			// data is lost never matches a real IMSI.
			String imsi_old = PrefsHelper
					.getString("MSC_IMSI", this,
							"");

			Log.i("yujia", "HomePageActivity imsi_old:" + imsi_old);

			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

			int simstat = tm.getSimState();

			// 获取sim卡的状态 sim卡状态不为 SIM_STATE_ABSENT 时表明有sim卡
			// SIM_STATE_READY 表示可用状态
			Log.i("yujia", "HomePageActivity simstat:" + simstat + "   "
					+ TelephonyManager.SIM_STATE_READY);

			if (simstat == TelephonyManager.SIM_STATE_READY)
			{

				// The IMSI must be non-empty and equal to the stored one; a different SIM, or no
				// readable IMSI, sends the user to login.
				String imsi = tm.getSubscriberId();

				if (imsi == null || imsi.equals(""))
				{
					DebugLog
							.log("yujia",
									"sim卡可用，但是获取的imsi为空，故跳转到登陆页");
					Log.i("WEH", "sim卡可用，但是获取的imsi为空，故跳转到登陆页");
					gotoLoginActivity();
				}
				else if (imsi.equals(imsi_old))
				{
					Log.i("yujia", "homepage 启动服务");
					if (phoneNumber == null || phoneNumber.equals("")
							|| password == null || password.equals(""))
					{
						DebugLog
								.log("yujia",
										"sim卡可用，但是没有手机号和密码的缓存，故跳转到登陆页");
						Log.i("WEH",
								"sim卡可用，但是没有手机号和密码的缓存，故跳转到登陆页");
						gotoLoginActivity();
					}
					else
					{
						// loadMode 2 skips AutoLoginTask and goes straight to YujiaActivity
						// through goToMainScreen.
						if(loadMode==2)
						{
							DebugLog
							.log("yujia",
									"sim卡可用，有手机号和密码的缓存,检测更新调用失败，直接跳转到首页");
							goToMainScreen();
						}
						else
						{
							DebugLog
							.log("yujia",
									"sim卡可用，有手机号和密码的缓存,检测更新调用成功，执行自动登陆");
							new AutoLoginTask(this).execute();
						}
					}
				}
				else
				{
					DebugLog
							.log("yujia",
									"sim卡可用，新获取的imsi与之前的imsi不同，故跳转到登陆页");
					Log.i("WEH",
							"sim卡可用，新获取的imsi与之前的imsi不同，故跳转到登陆页");
					gotoLoginActivity();
				}
				Log.i("yujia", "HomePageActivity imsi:" + imsi);
			}
			else
			{
				DebugLog
						.log("yujia",
								"sim卡不可用，跳转到登陆页");
				Log.i("WEH", "sim卡不可用，跳转到登陆页");
				gotoLoginActivity();
			}
		}
	}

	// Compares the server's version with the installed one, part by part
	public final void checkVersion()
	{
		// updateInfo and forceUpdate are taken before the version lookup, so they are set even
		// when that lookup fails.
		AppUtils.updateInfo = versionChecker.getUpdateInfo();
		forceUpdate = versionChecker.getNeedUpdate();
		try
		{
			versionName = getVersionName();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On failure hasUpdate keeps whatever value it had before.
			return;
		}
		if (versionChecker.getVersion() != null && !versionChecker.getVersion().equals(""))
		{
			// Dots become ';' before splitting because split takes a regular expression, where "."
			// would match every character. A part that is not an integer ends the comparison with
			// hasUpdate false.
			String latestStr = versionChecker.getVersion().replace(".", ";");
			String currentStr = versionName.replace(".", ";");
			String[] latestParts = latestStr.split(";");
			String[] currentParts = currentStr.split(";");
			int i = 0;
			// Extra installed parts are never looked at: latest "1.2" against installed "1.2.5"
			// stops after two equal parts, and hasUpdate ends false.
			while (true)
			{
				// A missing installed part counts as 0, so latest "1.2.1" against installed "1.2" sets
				// hasUpdate and "1.2.0" does not. For example, latest "1.3.0" against
				// installed "1.2.9" sets hasUpdate at the second part, because 3 > 2.
				if (i >= latestParts.length)
				{
					break;
				}
				int latest;
				int current;
				try
				{
					latest = Integer.valueOf(latestParts[i]);
					current = i < currentParts.length ? Integer.valueOf(currentParts[i]) : 0;
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
					break;
				}
				if (latest > current)
				{
					hasUpdate = true;
					return;
				}
				if (latest < current)
				{
					break;
				}
				i++;
			}
		}
		// Reached for equal versions, an empty server version, a lower server part or a part that
		// is not an integer.
		hasUpdate = false;
	}
	
	Intent launchIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);

		Log.i("yujia", "homePage onCreate");
		
		
		// Read once here; routeAfterCheck relies on this value and does not read the preference
		// again.
		firstUseFlag = PrefsHelper.getInt("IsFirstUse", this, 0);
		
		uiHandler = new HomePageHandler(this);
		
		// Stores this activity's handler in the static DownloadProgressDialog.callbackHandler.
		DownloadProgressDialog.callbackHandler=uiHandler;
		
		welcomeImage = (ImageView) findViewById(R.id.welcom_ivanim);
		// The logo moves from one of its own widths left of its position to a full parent width
		// right, with no vertical movement. It runs linearly for 3.5 s and repeats forever;
		// HomePageAnimationRunner is posted on the image view rather than run inline.
		logoAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		logoAnimation.setDuration(3500);
		logoAnimation.setRepeatCount(-1);
		logoAnimation.setInterpolator(new LinearInterpolator());
		welcomeImage.post(new HomePageAnimationRunner(this));

		backgroundLayout=(LinearLayout) findViewById(R.id.homepage_bg);
		
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;   //选择可以较好的保存透明元素的编码方式   
		opt.inPurgeable = true;  
		opt.inInputShareable = true;   
		//获取资源图片  
		Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.homepage_bg1, opt);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		backgroundLayout.setBackgroundDrawable(drawable);
		
		Log.i("yujia", "homepage设置背景成功");
		
		
		
		loadingLayout = (LinearLayout) findViewById(R.id.loading);
		
		versionText = (TextView) findViewById(R.id.vervision_txt);

		// If the version lookup fails, the label shows "Version Number: " with nothing after it.
		String versionStr="";
		try
		{
			versionStr = getVersionName(); 
		}
		catch (Exception e)
		{
			Log.i("yujia", "设置页获取版本信息出现异常：" + e.toString());
		}
		
		versionStr = "Version Number: " + versionStr; 
		
		versionText.setText(versionStr);
		
		// goToMainScreen, routeAfterCheck and gotoLoginActivity all read launchIntent's action, so
		// it has to be set before any task can call them.
		launchIntent=getIntent();
		
		Log.i("yujia", "homePage _intent:"+launchIntent.getAction());
		
		// Same running-instance check as startAppFlow, but the delayed runnable here is
		// HomePageYujiaLauncher.
		if (YujiaActivity.getInstance() != null)
		{
			Log.i("yujia", "is Running");

			uiHandler.postDelayed(new HomePageYujiaLauncher(this),
					1000);
		}
		else
		{
			// Any task still held by the field is cancelled before a new UserLoadTask replaces it.
			if (checkTask != null)
			{
				checkTask.cancel(true);
				checkTask = null;
			}

			checkTask = new UserLoadTask(this);

			checkTask.execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Any result, whatever its request or result code, routes with loadMode 2, which goes
		// straight to YujiaActivity when the SIM and the credentials match.
		routeAfterCheck(2);
	}
	
	public final void gotoLoginActivity()
	{
		Intent intent = new Intent();
		

		if(launchIntent.getAction()!=null&&launchIntent.getAction().equals("elvitor.devdiv.intent.action.yujia"))
		{
			intent.putExtras(launchIntent);
			intent.setAction(launchIntent.getAction());
		}
		
		
		intent.setClass(this, LoginActivity.class);

		this.startActivity(intent);

		Log.i("yujia", "start Login");

		finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Drops references to the credentials, the launch intent, the handler and the server data
		// once the activity is gone.
		phoneNumber = null;
		password = null;
		launchIntent = null;
		uiHandler = null;
		pendingRunnable = null;
		versionChecker = null;
		settingsStore = null;
		versionName = null;

		alertDialog = null;
		
		// Open dialogs are dismissed before the activity's window goes away.
		if (noticeDialog != null
				&& noticeDialog.isShowing())
		{
			noticeDialog.dismiss();
		}
		
		if(exitDialog.isShowing())
		{
			exitDialog.dismiss();
		}
		
		
		
		loadingLayout.setBackgroundDrawable(null);
		loadingLayout = null;

		// Cancelling the load task stops it from routing after the activity is destroyed.
		if (checkTask != null)
		{
			checkTask.cancel(true);
			checkTask = null;
		}
		
		if(updateDialog!=null&&updateDialog.isShowing())
			updateDialog.dismiss();
		
		
		// The cast holds because onCreate set a BitmapDrawable; the background is removed and
		// detached before its bitmap is recycled.
		BitmapDrawable bitmapDrawable= (BitmapDrawable)backgroundLayout.getBackground();
		backgroundLayout.setBackgroundResource(0);
		
		bitmapDrawable.setCallback(null);
		bitmapDrawable.getBitmap().recycle();
		
		Log.i("yujia", "homepage销毁背景成功");
		    
		System.gc();
	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back opens the inherited exit dialog and returns true, so it does not finish the
			// activity.
			exitDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Dialogs still showing are refreshed when the activity comes back to the foreground.
		if(updateDialog!=null&&updateDialog.isShowing())
		{
			updateDialog.refresh();
		}
		
		if(noticeDialog!=null&&noticeDialog.isShowing())
		{
			noticeDialog.refresh();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// backView, inherited from BaseActivity, gets the loading layout; the view is looked up
		// again if onDestroy has already cleared the field.
		if(loadingLayout!=null)
			backView=loadingLayout;
		else
			backView=findViewById(R.id.loading);		
		Log.i("yujia", "更多页onStart");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	

}
