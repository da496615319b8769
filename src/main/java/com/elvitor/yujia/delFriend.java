/*
 * Activity for editing one contact, which arrives in the Intent as a serialized ContactInfo under
 * "ContactInfo". onCreate fills the mobile, by, company and home number fields and shows each
 * filled number's call button and checkbox. It then checks the box for the stored default call
 * type, or for the first filled number when none is stored. Helper listener and task classes get
 * this activity and use its package-private fields, and callType holds the chosen default number.
 * The three background tasks are cancelled when a dialog is cancelled or dismissed, and again in
 * onDestroy.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.yujia.Entity.ContactInfo;
import com.elvitor.cxmyujia.model.StringCollection;
import com.elvitor.cxmyujia.model.UserContact;

public class delFriend extends BaseActivity implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener{
	
	private LinearLayout backgroundLayout;
	private ImageView deleteImage;
	private Button backButton;
	private Button collectButton;
	
	/** 姓名 */
	EditText nameEdit;
	/** 手机号 */
	EditText phoneEdit;
	EditText byEdit;
	/** 公司 */
	EditText companyEdit;
	/** 家庭 */
	EditText homeEdit;

	/** 默认呼叫号码：0 未设置，1 手机，2 by，3 公司，4 家庭 */
	int callType;
	/** 当前正被编辑的联系人 */
	ContactInfo contact;
	/**
	 * Read from the "from" extra. It stays 0 when the Intent has no extras, and Bundle.getInt also
	 * gives 0 when the key is missing.
	 */
	int fromSource;

	
	String mobileValue;
	String byValue;
	String workValue;
	String homeValue;
	String companyValue;
	
	CheckBox mobileCheck;
	CheckBox byCheck;
	CheckBox workCheck;
	CheckBox homeCheck;
	
	TextView mobileLabel;
	TextView byLabel;
	TextView workLabel;
	TextView homeLabel;
	
	ImageButton mobileButton;
	ImageButton byButton;
	ImageButton workButton;
	ImageButton homeButton;
	
	AlertDialog promptDialog;
	
	public final void showToast(String s){
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}

	LinearLayout errorLayout;
	TextView errorText;
	
	/**
	 * Background work held by this screen. Each task is cancelled with cancel(true) and then set
	 * to null, so the null checks in the cleanup methods tell whether a task is still held.
	 */
	LoadTask loadTask;
	UploadContactsTask syncTask;
	UpdateProgressDialog loadingDialog;
	
	DeleteTask deleteTask;
	UserContact contactSync;
	StringCollection nameHistory = new StringCollection();
	
	AlertDialog confirmDialog;
	
	/**
	 * Builds and shows a two-button dialog and replaces any earlier confirmDialog reference; which
	 * is handed unchanged to ConfirmClickListener for the 确定 button.
	 */
	public final void showConfirmDialog(int which, String title, String message){
		confirmDialog = null;
		confirmDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("确定", new ConfirmClickListener(this, which))
				.setNegativeButton(" 取消 ", new CancelClickListener(this))
				.create();
		confirmDialog.show();
	}
	
	/**
	 * Shows a dialog titled 提示 whose two buttons go to the prompt listeners; setCancelable(true)
	 * also lets the back key close it without either button.
	 */
	public final void showPromptDialog(String message){
		promptDialog = null;
		promptDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new PromptPositiveClickListener(this))
				.setNegativeButton("取消", new PromptNegativeClickListener(this))
				.create();
		promptDialog.setCancelable(true);
		promptDialog.show();
	}
	
	/**
	 * Created on the main thread at the end of onCreate, so posted runnables run on the UI thread;
	 * it is null before then.
	 */
	Handler uiHandler;
	
	/**
	 * Only valid after onCreate has returned, because uiHandler is assigned at its end. The 2000
	 * ms delay lets the short toast be read before FinishDelayRunnable runs.
	 */
	public final void showToastThenDelay(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		uiHandler.postDelayed(new FinishDelayRunnable(this), 2000L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delfriend);
		
		Intent i = getIntent();
		// The Intent must carry a ContactInfo under "ContactInfo", because contact is dereferenced
		// below without a null check.
		this.contact = ((ContactInfo)i.getSerializableExtra("ContactInfo"));
		
		Bundle bundle = i.getExtras();
		if(bundle != null){
			fromSource = bundle.getInt("from");
		}
		
		callType = 0;
		
		mobileCheck = (CheckBox)findViewById(R.id.fcheck_for_mobile);
		byCheck = (CheckBox)findViewById(R.id.fcheck_for_by);
		workCheck = (CheckBox)findViewById(R.id.fcheck_for_work);
		homeCheck = (CheckBox)findViewById(R.id.fcheck_for_home);
		
		// Listeners are attached before any setChecked call below, so the initial selection
		// already fires the checked-change listeners.
		mobileCheck.setOnClickListener(new MobileCheckClickListener(this));
		mobileCheck.setOnCheckedChangeListener(new MobileCheckChangeListener(this));
		
		byCheck.setOnClickListener(new ByCheckClickListener(this));
		byCheck.setOnCheckedChangeListener(new ByCheckChangeListener(this));
		
		workCheck.setOnClickListener(new WorkCheckClickListener(this));
		workCheck.setOnCheckedChangeListener(new WorkCheckChangeListener(this));
		
		homeCheck.setOnClickListener(new HomeCheckClickListener(this));
		homeCheck.setOnCheckedChangeListener(new HomeCheckChangeListener(this));
		
		mobileLabel = (TextView)findViewById(R.id.fcheck_for_mobile_txt);
		byLabel = (TextView)findViewById(R.id.fcheck_for_by_txt);
		workLabel = (TextView)findViewById(R.id.fcheck_for_work_txt);
		homeLabel = (TextView)findViewById(R.id.fcheck_for_home_txt);
		
		mobileButton= (ImageButton)findViewById(R.id.ivbtn_mobile);
		byButton = (ImageButton)findViewById(R.id.ivbtn_by);
		workButton = (ImageButton)findViewById(R.id.ivbtn_work);
		homeButton = (ImageButton)findViewById(R.id.ivbtn_home);
		
		mobileButton.setOnClickListener(new MobileButtonClickListener(this));
		byButton.setOnClickListener(new ByButtonClickListener(this));
		workButton.setOnClickListener(new WorkButtonClickListener(this));
		homeButton.setOnClickListener(new HomeButtonClickListener(this));
		
		errorLayout = (LinearLayout)findViewById(R.id.erroLinear);
		errorText = (TextView)findViewById(R.id.error_txt);
		backButton = (Button)findViewById(R.id.delfriend_back);
		collectButton = (Button)findViewById(R.id.delfriend_collect);
		nameEdit = (EditText)findViewById(R.id.delFriend_nameedit);
		phoneEdit = (EditText)findViewById(R.id.delFriend_phoneedit);
		byEdit = (EditText)findViewById(R.id.delFriend_byedit);
		companyEdit = (EditText)findViewById(R.id.delFriend_companyedit);
		homeEdit = (EditText)findViewById(R.id.delFriend_homeedit);
		
		backgroundLayout = (LinearLayout)findViewById(R.id.localuploadf_bg);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		
		// The decoded bitmap becomes the layout background here and is recycled in onDestroy. That
		// method casts the background back to BitmapDrawable, so the layout must keep this
		// drawable.
		Bitmap localBitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, options);
		
		backgroundLayout.setBackgroundDrawable(new BitmapDrawable(localBitmap));
		DebugLog.log();
		
		deleteImage = (ImageView)findViewById(R.id.delFriend_del);
		
		int mm = contact.getName() != null ? 1 : 0;
		if ((mm != 0) && !contact.getName().trim().equals("")){
			nameEdit.setText(contact.getName());
		}
		
		// Each number kind follows one rule: a non-null value that is not blank after trimming
		// fills its field and makes its call button and checkbox visible. Otherwise the field
		// stays empty and visibility is left as the layout sets it.
		if ((contact.getMobileNumber() != null)
				&& !contact.getMobileNumber().trim().equals("")){
			phoneEdit.setText(contact.getMobileNumber());
			mobileButton.setVisibility(View.VISIBLE);
			mobileCheck.setVisibility(View.VISIBLE);
		}
		
		if ((contact.getbyNumber() != null)
				&& !contact.getbyNumber().trim().equals("")){
			byEdit.setText(contact.getbyNumber());
			byButton.setVisibility(View.VISIBLE);
			byCheck.setVisibility(View.VISIBLE);
		}
		
		if ((contact.getWorkNumber() != null)
				&& !contact.getWorkNumber().trim().equals("")){
			companyEdit.setText(contact.getWorkNumber());
			workButton.setVisibility(View.VISIBLE);
			workCheck.setVisibility(View.VISIBLE);
		}
		
		if ((contact.getHomeNumber() != null)
				&& !contact.getHomeNumber().trim().equals("")){
			homeEdit.setText(contact.getHomeNumber());
			homeButton.setVisibility(View.VISIBLE);
			homeCheck.setVisibility(View.VISIBLE);
		}
		
		// Watchers are added after the setText calls above, so filling the fields does not trigger
		// them; only later edits do.
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		byEdit.addTextChangedListener(new ByTextWatcher(this));
		companyEdit.addTextChangedListener(new CompanyTextWatcher(this));
		homeEdit.addTextChangedListener(new HomeTextWatcher(this));
		
		backButton.setOnClickListener(new BackClickListener(this));
		collectButton.setOnClickListener(new CollectClickListener(this));
		
		deleteImage.setOnClickListener(new DeleteClickListener(this));
		nameEdit.setOnClickListener(new NameClickListener(this));
		
		
		// A stored default type is parsed as an integer, so "3" gives 3, while text that fails to
		// parse, such as "x", sets callType to 0.
		if (contact.getDefaultType() != null){
			try {
				callType = Integer.valueOf(contact.getDefaultType()).intValue();
			} catch (Exception localException) {
				callType = 0;
			}
		}
		
		DebugLog.log();
		
		
		// Values 1 to 4 check the matching box. A value of 0 falls back to the first number that
		// is non-blank after trimming, in the order mobile, by, company, home; for example, an
		// empty mobile and a by of "123" give callType 2 and check byCheck. Any other value, such
		// as 7, checks nothing.
		if(callType == 1){
			mobileCheck.setChecked(true);
		}else if(callType ==2){
			byCheck.setChecked(true);
		}else if(callType ==3){
			workCheck.setChecked(true);
		}else if(callType ==4){
			homeCheck.setChecked(true);
		}else if(callType ==0){
			if (phoneEdit.getText() != null && !phoneEdit.getText().toString().trim().equals("")) {
				callType = 1;
			
				mobileCheck.setChecked(true);
			}else if(byEdit.getText() != null && !byEdit.getText().toString().trim().equals("")){
				callType = 2;
	
				byCheck.setChecked(true);
				
			}else if (companyEdit.getText() != null && !companyEdit.getText().toString().trim().equals("")) {
				callType = 3;
				
				workCheck.setChecked(true);
			}else if (homeEdit.getText() != null && !homeEdit.getText().toString().trim().equals("")){
				callType = 4;
				
				homeCheck.setChecked(true);
			}
		}
		
		uiHandler = new Handler();
		// nameHistory starts with the incoming name, which may be null.
		nameHistory.add(contact.getName());
		contactSync = new UserContact();
	}
		
		/**
		 * Detaches the background bitmap from the layout before recycling it, so the view no
		 * longer draws it. Showing dialogs are then dismissed so none outlives the activity, and
		 * the three tasks are cancelled.
		 */
		@Override
		protected void onDestroy(){
			super.onDestroy();
			BitmapDrawable localBitmap = (BitmapDrawable) backgroundLayout.getBackground();
			backgroundLayout.setBackgroundResource(0);
			localBitmap.setCallback(null);
			localBitmap.getBitmap().recycle();
			DebugLog.log();
			if(loadingDialog != null && loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}if(confirmDialog != null && confirmDialog.isShowing()){
				confirmDialog.dismiss();
			}if (promptDialog != null && promptDialog.isShowing() == true){
				promptDialog.dismiss();
			}if(loadTask != null){
				loadTask.cancel(true);
				loadTask = null;
			}if(deleteTask != null){
				deleteTask.cancel(true);
				deleteTask = null;
			}if(syncTask != null){
				syncTask.cancel(true);
				syncTask = null;
			}
		}
		
		/**
		 * As a dialog dismiss listener, cancels each task still held and nulls its field, so a
		 * later onCancel or onDestroy skips it.
		 */
		@Override
		public void onDismiss(DialogInterface dialog){
			if(loadTask != null){
				loadTask.cancel(true);
				loadTask = null;
			}
			if(syncTask != null){
				syncTask.cancel(true);
				syncTask = null;
			}
			if(deleteTask != null){
				deleteTask.cancel(true);
				deleteTask = null;
			}
		}
		
		/**
		 * Does the same cleanup as onDismiss, so work stops whether a dialog is cancelled or
		 * dismissed.
		 */
		@Override
		public void onCancel(DialogInterface dialog){
			if(loadTask != null){
				loadTask.cancel(true);
				loadTask = null;
			}
			if(deleteTask != null){
				deleteTask.cancel(true);
				deleteTask = null;
			}
			if(syncTask != null){
				syncTask.cancel(true);
				syncTask = null;
			}
		}
		
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event){
			switch(keyCode){
				// Key code 4 is KEYCODE_BACK. It is consumed here (true is returned) and handled
				// 10 ms later by BackKeyRunnable, which closes the screen.
				case 4:
					uiHandler.postDelayed(new BackKeyRunnable(this), 10L);
				break;
				
				default:return super.onKeyDown(keyCode, event);
			
			}
		return true;
		}
			
		/** 按已填写的号码重新选出默认呼叫号码 */
		public final void selectFirstFilledNumber(){
			// Scans mobile, by, company and home and picks the first non-empty field. Unlike
			// onCreate, it does not trim, so a field holding only spaces counts as filled. Only
			// the chosen box is set checked; when all four fields are empty, callType becomes 0
			// and every box is unchecked. Example: an empty mobile and by with a company of "555"
			// give callType 3.
			if (phoneEdit.getText() != null && !phoneEdit.getText().toString().equals("")){
				callType = 1;
				mobileCheck.setChecked(true);
			}
			else if (byEdit.getText() != null && !byEdit.getText().toString().equals("")){
				callType = 2;
				byCheck.setChecked(true);
			}
			else if (companyEdit.getText() != null && !companyEdit.getText().toString().equals("")){
				callType = 3;
				workCheck.setChecked(true);
			}
			else if (homeEdit.getText() != null && !homeEdit.getText().toString().equals(""))
			{
				callType = 4;
				homeCheck.setChecked(true); 
			}
			else
			{
				callType = 0;
				mobileCheck.setChecked(false);
			    byCheck.setChecked(false);
				workCheck.setChecked(false);
				homeCheck.setChecked(false);
			}
		}
		
		/**
		 * Each time the screen starts, puts its back button in the shared static
		 * BaseActivity.backView, looking the button up again if the field is null.
		 */
		@Override
		protected void onStart(){
			super.onStart();
			if (backButton != null){
				BaseActivity.backView = backButton;
		}else{
		    BaseActivity.backView = findViewById(R.id.delfriend_back);
		}		
	}
}
