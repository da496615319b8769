/*
 * Activity with a form for one friend's name and up to four phone numbers, sent to the server by
 * SubmitFriendTask. When the intent action is "ContactInfo", onCreate converts the ContactInfoNew
 * extra with toContactInfo and prefills the form from it. onCreate attaches listener, watcher and
 * runnable classes to the checkboxes, image buttons, text fields and back button; each is built
 * with this activity. submitFriend builds a fresh UserContact from the fields and starts the task
 * only when a name and at least one number are present; otherwise it shows a toast and posts a
 * follow-up on uiHandler. onDestroy cancels the tasks, clears pending handler callbacks, dismisses
 * dialogs and recycles the background bitmap.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Entity.ContactInfo;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.t_user_contacts_num;
import com.elvitor.cxmyujia.model.ContactEntry;

/**
 * <p>
 * 功能说明：手机本地上传好友信息
 * </p>
 */
public class LocalUploadFriend extends BaseActivity {

	/**
	 * 文本编辑框：姓名及各类号码
	 */
	EditText nameEdit, phoneEdit,byEdit, companyEdit,  homeEdit;

	/**
	 * 当前选中的号码类型，0 表示未选中
	 */
	int selectedType;

	/**
	 * 号码类型选择框
	 */
	CheckBox mobileCheck, byCheck, workCheck, homeCheck;

	/**
	 * 是否填写好友信息
	 */
	public boolean hasPhones;

	/**
	 * 最后一条好友索引
	 */
	int lastIndex;

	/**
	 * Created in onCreate and used for the delayed toast follow-ups and the back-key runnable;
	 * onDestroy removes all its pending callbacks and sets it to null.
	 */
	Handler uiHandler;

	ImageButton mobileButton, byButton, workButton, homeButton;

	TextView mobileLabel, byLabel, workLabel, homeLabel;

	ContactInfo contact;

	/**
	 * 收集好友信息
	 */
	private Button collectButton;

	/**
	 * 返回
	 */
	private Button backButton;

	/**
	 * 错误提示
	 */
	TextView errorText;

	/**
	 * 错误提示布局
	 */
	LinearLayout errorLayout;

	/**
	 * 提示对话框
	 */
	AlertDialog hintDialog;

	AlertDialog messageDialog;

	LocalUploadQueryTask queryTask;

	/**
	 * 好友通讯信息
	 */
	com.elvitor.cxmyujia.model.UserContact friendRequest;

	/**
	 * 提交好友信息任务
	 */
	SubmitFriendTask saveFriendTask;

	/**
	 * Like saveFriendTask and queryTask, cancelled with cancel(true) in onDestroy when non-null.
	 */
	LocalUploadSaveTask saveTask;

	com.elvitor.yujia.CustomWidget.UpdateProgressDialog progressDialog;

	/**
	 * 背景
	 */
	LinearLayout bgLayout;

	/**
	 * Read in onCreate from the "IsFirstUseForIndex" preference, defaulting to 0;
	 * LoginActivity.onCreate writes 1 to that key.
	 */
	public int firstUseFlag;

	/**
	 * 标题
	 */
	TextView titleText;

	/**
	 * <p>
	 * Description: 按第一个已填写的号码选中对应的选择框，全部为空时取消所有选择框
	 * </p>
	 */
	public final void selectFirstFilledNumber() {
		// Fields are tested in the fixed order mobile, by, work, home, and only the first
		// non-empty one is checked; boxes of later fields are left as they are, so with by "123"
		// and work "456" filled, selectedType becomes 2 and workCheck is untouched.
		if (phoneEdit.getText() != null
				&& !phoneEdit.getText().toString().equals("")) {
			this.selectedType = 1;
			this.mobileCheck.setChecked(true);
		} else if (byEdit.getText() != null
				&& !byEdit.getText().toString().equals("")) {
			this.selectedType = 2;
			this.byCheck.setChecked(true);
		} else if (companyEdit.getText() != null
				&& !companyEdit.getText().toString().equals("")) {
			this.selectedType = 3;
			this.workCheck.setChecked(true);
		} else if (homeEdit.getText() != null
				&& !homeEdit.getText().toString().equals("")) {
			this.selectedType = 4;
			this.homeCheck.setChecked(true);
		} else {
			// All four boxes are cleared only when every field is empty.
			this.selectedType = 0;
			this.mobileCheck.setChecked(false);
			this.byCheck.setChecked(false);
			this.workCheck.setChecked(false);
			this.homeCheck.setChecked(false);
		}
	}

	/** The failed row's contact as this form's four numbers (by phone type: mobile, other, work, home). */
	static ContactInfo toContactInfo(ContactInfoNew source) {
		// A null source gives null, which leaves contact null so onCreate blanks the form.
		if (source == null) {
			return null;
		}
		ContactInfo info = new ContactInfo();
		info.setName(source.getName());
		// With no number list only the name is copied.
		if (source.getNumber() != null) {
			for (t_user_contacts_num number : source.getNumber()) {
				// The type id is compared as text: 1 goes to home, 2 to mobile, 3 to work, and any
				// other id to the by number; when two entries share a type, the later one
				// overwrites the earlier.
				String type = String.valueOf(number.getC_typeid());
				if (type.equals("1")) {
					info.setHomeNumber(number.getC_number());
				} else if (type.equals("3")) {
					info.setWorkNumber(number.getC_number());
				} else if (type.equals("2")) {
					info.setMobileNumber(number.getC_number());
				} else {
					info.setbyNumber(number.getC_number());
				}
			}
		}
		return info;
	}

	public final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public final void showMessageDialog(String title, String message) {
		messageDialog = null;
		// Kept in messageDialog so onDestroy can dismiss it if it is still showing.
		messageDialog = new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", new MessageDialogConfirmListener(this))
				.setNegativeButton(" 取消 ", new MessageDialogCancelListener(this)).create();
		messageDialog.show();
	}

	public final void showTip(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 提示
	 * 
	 * @param message
	 */
	public final void showHintDialog(String message) {
		hintDialog = null;
		hintDialog = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage(message)
				.setPositiveButton("确定", new HintDialogConfirmListener(this))
				.setNegativeButton("取消", new HintDialogCancelListener(this)).create();
		// Cancelable, so the back key closes the dialog without either button's listener running.
		hintDialog.setCancelable(true);
		hintDialog.show();
	}

	/**
	 * <p>
	 * Description: 清空通讯地址本显示信息
	 * </p>
	 */
	public final void clearFields() {
		// Only the five text fields are emptied; checkboxes and selectedType keep their state.
		nameEdit.setText(null);
		phoneEdit.setText(null);
		byEdit.setText(null);
		companyEdit.setText(null);
		homeEdit.setText(null);
	}

	/**
	 * <p>
	 * Description: 提交用户好友信息
	 * </p>
	 */
	public final void submitFriend() {
		friendRequest = null;
		// A new request each call, so numbers from an earlier submission never accumulate.
		friendRequest = new com.elvitor.cxmyujia.model.UserContact();
		String friendName = this.nameEdit.getText().toString();
		// The whole submission needs a non-empty name; a name of only spaces still passes this
		// test.
		if (null != friendName && !friendName.equals("")) {
			friendRequest.setName(friendName);

			// Reset so the flag reflects only the numbers found in this call.
			hasPhones = false;

			String mobile = this.phoneEdit.getText().toString();
			if (null != mobile && !mobile.equals("")) {
				ContactEntry contactEntry = new ContactEntry();
				contactEntry.setContactType("1");
				// Normalization example: "+86 138-0000-0000" loses its dashes to give "+86
				// 13800000000", then its space to give "+8613800000000", then "+86" to give
				// "13800000000"; "+86" is removed wherever it occurs, not only as a prefix.
				contactEntry.setPhoneNum(mobile.replace("-", "")
						.replace(" ", "").replace("+86", ""));
				friendRequest.addContact(contactEntry);
				hasPhones = true;
			}

			String home = this.homeEdit.getText().toString();
			if (null != home && !home.equals("")) {
				ContactEntry contactEntry = new ContactEntry();
				// Type codes match selectedType in selectFirstFilledNumber: 1 mobile, 2 by, 3 work, 4 home.
				// Entries are added in the order mobile, home, work, by.
				contactEntry.setContactType("4");
				contactEntry.setPhoneNum(home.replace("-", "").replace(" ", "")
						.replace("+86", ""));
				friendRequest.addContact(contactEntry);
				hasPhones = true;
			}

			String company = companyEdit.getText().toString();
			if (null != company && !company.equals("")) {
				ContactEntry contactEntry = new ContactEntry();
				contactEntry.setContactType("3");
				contactEntry.setPhoneNum(company.replace("-", "")
						.replace(" ", "").replace("+86", ""));
				friendRequest.addContact(contactEntry);
				hasPhones = true;
			}

			String by = byEdit.getText().toString();
			if (null != by && !by.equals("")) {
				ContactEntry contactEntry = new ContactEntry();
				contactEntry.setContactType("2");
				contactEntry.setPhoneNum(by.replace("-", "")
						.replace(" ", "").replace("+86", ""));
				friendRequest.addContact(contactEntry);
				hasPhones = true;
			}

			if (hasPhones) {
				// Kept in saveFriendTask so onDestroy can cancel it if the activity closes while
				// it runs.
				this.saveFriendTask = new SubmitFriendTask(this);
				saveFriendTask.execute();
			} else {
				showToast("请输入好友信息！");
				// The follow-up runs 2000 ms later on uiHandler unless onDestroy removes it first.
				uiHandler.postDelayed(new NoPhoneToastRunnable(this), 2000);
			}
		} else {
			showToast("请输入好友信息！");

			// Same 2000 ms follow-up as the no-number case, but with its own runnable.
			uiHandler.postDelayed(new NoNameToastRunnable(this), 2000);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.localuploadf);

		// Prefilling happens only in this mode; the extra under the same key is cast to
		// ContactInfoNew.
		if ((getIntent().getAction() != null)
				&& (getIntent().getAction().equals("ContactInfo"))) {
			contact = toContactInfo((ContactInfoNew) getIntent().getSerializableExtra(
					"ContactInfo"));
		}

		// Example: a "size" extra of 5 gives 4; a missing extra gives the default 0 and so -1.
		this.lastIndex = this.getIntent().getIntExtra("size", 0) - 1;

		selectedType = 0;

		mobileCheck = (CheckBox) findViewById(R.id.fcheck_for_mobile);
		byCheck = (CheckBox) findViewById(R.id.fcheck_for_by);
		workCheck = (CheckBox) findViewById(R.id.fcheck_for_work);
		homeCheck = (CheckBox) findViewById(R.id.fcheck_for_home);

		// Each box gets both a click listener, which fires only on taps, and a checked-change
		// listener, which also fires when selectFirstFilledNumber changes the state with
		// setChecked.
		mobileCheck.setOnClickListener(new MobileCheckClickListener(this));
		
		mobileCheck.setOnCheckedChangeListener(new MobileCheckChangeListener(this));

		byCheck.setOnClickListener(new ByCheckClickListener(this));
		
		byCheck.setOnCheckedChangeListener(new ByCheckChangeListener(this));

		workCheck.setOnClickListener(new WorkCheckClickListener(this));
		
		workCheck.setOnCheckedChangeListener(new WorkCheckChangeListener(this));

		homeCheck.setOnClickListener(new HomeCheckClickListener(this));
		
		homeCheck.setOnCheckedChangeListener(new HomeCheckChangeListener(this));

		mobileLabel = (TextView) findViewById(R.id.fcheck_for_mobile_txt);
		byLabel = (TextView) findViewById(R.id.fcheck_for_by_txt);
		workLabel = (TextView) findViewById(R.id.fcheck_for_work_txt);
		homeLabel = (TextView) findViewById(R.id.fcheck_for_home_txt);

		mobileButton = (ImageButton) findViewById(R.id.ivbtn_mobile);
		byButton = (ImageButton) findViewById(R.id.ivbtn_by);
		workButton = (ImageButton) findViewById(R.id.ivbtn_work);
		homeButton = (ImageButton) findViewById(R.id.ivbtn_home);

		mobileButton.setOnClickListener(new MobileButtonClickListener(this));
		byButton.setOnClickListener(new ByButtonClickListener(this));
		workButton.setOnClickListener(new WorkButtonClickListener(this));
		homeButton.setOnClickListener(new HomeButtonClickListener(this));

		titleText = (TextView) findViewById(R.id.friendstitle);

		bgLayout = (LinearLayout) findViewById(R.id.localuploadf_bg);

		// ARGB_8888 keeps full colour; the purgeable and input-shareable flags let the system free
		// and re-decode the pixel data. The decoded bitmap is recycled in onDestroy.
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;

		Bitmap bgBitmap = AppUtils.decodeRawBitmap(this.getResources(), R.drawable.yemianbg, options);
		bgLayout.setBackgroundDrawable(new BitmapDrawable(bgBitmap));

		DebugLog.trace();

		backButton = (Button) findViewById(R.id.addfriend_back);
		errorLayout = (LinearLayout) findViewById(R.id.localerroLinear);
		errorText = (TextView) findViewById(R.id.logcalerror_txt);

		backButton.setOnClickListener(new LocalUploadBackClickListener(this));

		collectButton = (Button) findViewById(R.id.addfriend_collect);
		collectButton.setOnClickListener(new CollectClickListener(this));
		// 通讯地址本好友信息
		nameEdit = (EditText) findViewById(R.id.local_upload_nameedit);
		nameEdit.setOnClickListener(new NameEditClickListener(this));
		phoneEdit = (EditText) findViewById(R.id.local_upload_phoneedit);
		byEdit = (EditText) findViewById(R.id.local_upload_byedit);
		companyEdit = (EditText) findViewById(R.id.local_upload_companyedit);
		homeEdit = (EditText) findViewById(R.id.local_upload_homeedit);
		if ((getIntent().getAction() != null)
				&& (getIntent().getAction().equals("ContactInfo"))) {
			// Title, name and numbers are set only in the "ContactInfo" mode; otherwise the
			// layout's own title and empty fields remain.
			titleText.setText("好友信息");
			if (contact != null) {
				// Numbers are copied only when the name is non-empty, so a contact with numbers
				// but no name leaves the whole form blank.
				if ((contact.getName() != null)
						&& !contact.getName().equals("")) {
					nameEdit.setText(contact.getName());

					if ((null != contact.getMobileNumber())
							&& !contact.getMobileNumber().equals("")) {
						phoneEdit.setText(contact.getMobileNumber());
					}

					if ((null != contact.getbyNumber())
							&& !contact.getbyNumber().equals("")) {
						byEdit.setText(contact.getbyNumber());
					}

					if ((null != contact.getWorkNumber())
							&& !contact.getWorkNumber().equals("")) {
						companyEdit.setText(contact.getWorkNumber());
					}

					if ((null != contact.getHomeNumber())
							&& !contact.getHomeNumber().equals("")) {
						homeEdit.setText(contact.getHomeNumber());
					}
				}
			} else {
				nameEdit.setText(null);
				phoneEdit.setText(null);
				byEdit.setText(null);
				companyEdit.setText(null);
				homeEdit.setText(null);
			}
		}

		uiHandler = new Handler();

		hasPhones = false;

		// Watchers are attached after the prefill above, so those setText calls do not notify
		// them.
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

		byEdit.addTextChangedListener(new ByTextWatcher(this));

		companyEdit.addTextChangedListener(new CompanyTextWatcher(this));

		homeEdit.addTextChangedListener(new HomeTextWatcher(this));
		firstUseFlag = PrefsHelper.getInt(
				"IsFirstUseForIndex", this, 0);
		// View.post queues the runnable on the UI thread, so it runs after onCreate has finished.
		backButton.post(new LocalUploadStartRunnable(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {

		if (this.saveFriendTask != null) {
			// cancel(true) also interrupts the task's background thread if it is running.
			this.saveFriendTask.cancel(true);
			saveFriendTask = null;
		}

		if (this.saveTask != null) {
			this.saveTask.cancel(true);
			saveTask = null;
		}

		if (this.queryTask != null) {
			this.queryTask.cancel(true);
			queryTask = null;
		}

		// The dialog is dismissed and nulled only while showing; one that is already hidden keeps
		// its reference.
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		if (uiHandler != null) {
			// Passing null drops every pending callback, including the 2000 ms toast follow-ups
			// and the 10 ms back-key runnable, so none run on a destroyed activity.
			uiHandler.removeCallbacksAndMessages(null);
			uiHandler = null;
		}

		if ((hintDialog != null) && hintDialog.isShowing()) {
			hintDialog.dismiss();
			hintDialog = null;
		}

		if ((messageDialog != null) && messageDialog.isShowing()) {
			messageDialog.dismiss();
			messageDialog = null;
		}

		// Expects the background to still be the BitmapDrawable set in onCreate. The view drops
		// the drawable and the drawable drops its callback before the bitmap is recycled, so the
		// view never draws a recycled bitmap.
		BitmapDrawable bd = (BitmapDrawable) bgLayout.getBackground();
		bgLayout.setBackgroundResource(0);
		bd.setCallback(null);
		bd.getBitmap().recycle();
		bd = null;
		DebugLog.trace();
		System.gc();

		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The key is still passed to super, so default back handling goes ahead while the
			// runnable waits 10 ms.
			uiHandler.postDelayed(new LocalUploadBackKeyRunnable(this), 10);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// backView belongs to BaseActivity; the lookup by id covers the case where backButton has
		// not been assigned.
		if (this.backButton != null) {
			backView = this.backButton;
		} else {
			backView = findViewById(R.id.addfriend_back);
		}
	}
}
