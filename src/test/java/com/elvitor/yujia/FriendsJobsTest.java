package com.elvitor.yujia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.BackendStandIn;

import com.elvitor.yujia.Common.GzipUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Entity.ContactInfo;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.t_user_contacts_num;

import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The friends and contacts jobs from their screens against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {

	/** The phone's contacts: rows of contact id, name, number, phone type, version. */
	public static class PhoneContacts extends ContentProvider {
		static final List<Object[]> ROWS = new ArrayList<Object[]>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "contact_id", "display_name", "data1", "data2", "data3", "mimetype", "version" });
			for (Object[] row : ROWS) {
				cursor.addRow(new Object[] { row[0], row[1], row[2], row[3], "", "vnd.android.cursor.item/phone_v2", row[4] });
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private String phone;

	@Before
	public void account() throws Exception {
		BackendStandIn.ensure();
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		phone = BackendStandIn.newAccount("pw1234");
		PrefsHelper.putString("MSC_PHONENUM", phone, RuntimeEnvironment.getApplication());
		PrefsHelper.putString("MSC_PWD", "pw1234", RuntimeEnvironment.getApplication());
		PhoneContacts.ROWS.clear();
		Robolectric.buildContentProvider(PhoneContacts.class).create("com.android.contacts");
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 200);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
	}

	/** The server's contacts of this account, uploaded over the contacts socket as the app does. */
	private void serverHas(String json) throws Exception {
		byte[] body = GzipUtils.gzipCompress(json.getBytes(StandardCharsets.UTF_8));
		byte[] head = new byte[101];
		Arrays.fill(head, (byte) -1);
		String length = String.valueOf(body.length);
		System.arraycopy(phone.getBytes(StandardCharsets.US_ASCII), 0, head, 31 - phone.length(), phone.length());
		System.arraycopy(length.getBytes(StandardCharsets.US_ASCII), 0, head, 41 - length.length(), length.length());
		head[31] = '1';
		head[32] = '1';
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), 7002)) {
			s.getOutputStream().write(head);
			s.getOutputStream().write(body);
			s.getInputStream().readAllBytes();
		}
	}

	private static String contact(String name, String number) {
		return "{\"C_name\":\"" + name + "\",\"Number\":[{\"C_number\":\"" + number + "\",\"C_typeid\":\"2\"}]}";
	}

	private FriendsCollect friends(Intent intent) throws Exception {
		return loaded(Robolectric.buildActivity(FriendsCollect.class, intent).setup());
	}

	private static FriendsCollect loaded(ActivityController<FriendsCollect> controller) throws Exception {
		FriendsCollect friends = controller.get();
		waitFor(() -> friends.listView.getAdapter() != null);
		return friends;
	}

	/** The server's list as FriendsCollect shows it after a fresh load. */
	private List<ContactInfoNew> serverList() throws Exception {
		ListView list = friends(new Intent()).listView;
		List<ContactInfoNew> contacts = new ArrayList<ContactInfoNew>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			contacts.add((ContactInfoNew) list.getAdapter().getItem(i));
		}
		return contacts;
	}

	private static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((ContactInfoNew) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	@Test
	public void withTheServerDownTheFriendListSaysTheNetworkIsUnstable() throws Exception {
		BackendStandIn.down(() -> {
			Robolectric.buildActivity(FriendsCollect.class, new Intent()).setup();
			waitFor(() -> "当前网络不稳定，请重试。".equals(ShadowToast.getTextOfLatestToast()));
			return null;
		});
	}

	@Test
	public void friendListLogsInLoadsAndSortsWithALetterIndex() throws Exception {
		serverHas("[" + contact("张三", "13911110001") + "," + contact("bob", "13911110002") + "," + contact("Alice", "13911110003") + "]");
		FriendsCollect friends = friends(new Intent());
		assertEquals(Arrays.asList("Alice", "bob", "张三"), names(friends.listView));
		assertEquals(Integer.valueOf(2), friends.letterIndexMap.get("Z"));
	}

	@Test
	public void aRefusedLoginSendsTheUserToLogin() throws Exception {
		PrefsHelper.putString("MSC_PWD", "wrong1", RuntimeEnvironment.getApplication());
		FriendsCollect friends = Robolectric.buildActivity(FriendsCollect.class).setup().get();
		waitFor(() -> friends.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, friends.listView.getAdapter());
	}

	@Test
	public void letterJumpSearchAndClear() throws Exception {
		serverHas("[" + contact("张三", "13911110001") + "," + contact("bob", "13911110002") + "," + contact("Alice", "13911110003") + "]");
		FriendsCollect friends = friends(new Intent());
		View bar = friends.findViewById(R.id.friends_letterlist);
		bar.layout(0, 0, 30, 190);
		bar.draw(new Canvas(Bitmap.createBitmap(30, 190, Bitmap.Config.ARGB_8888)));
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 15, 185, 0));
		assertEquals(2, friends.listView.getSelectedItemPosition());
		assertTrue(friends.overlayDialog.isShowing());
		friends.searchEntryView.performClick();
		friends.searchEdit.setText("zhang");
		assertEquals(Arrays.asList("张三"), names(friends.listView));
		friends.searchClearView.performClick();
		assertEquals(3, friends.listView.getAdapter().getCount());
	}

	@Test
	public void searchTextReplacedBySameLengthTextIsSearchedAgain() throws Exception {
		serverHas("[" + contact("bob", "13911110002") + "," + contact("Alice", "13911110003") + "]");
		FriendsCollect friends = friends(new Intent());
		friends.searchEntryView.performClick();
		friends.searchEdit.setText("a");
		assertEquals(Arrays.asList("Alice"), names(friends.listView));
		friends.searchEdit.setText("b");
		assertEquals(Arrays.asList("bob"), names(friends.listView));
	}

	@Test
	public void editKeepsANumberWhoseTypeHasNoNameOrKnownId() throws Exception {
		t_user_contacts_num number = new t_user_contacts_num();
		number.setC_number("13911110007");
		number.setC_typeid("5");
		ContactInfoNew carol = new ContactInfoNew();
		carol.setName("Carol");
		carol.addNumber(number);
		EditFriendnew editor = Robolectric.buildActivity(EditFriendnew.class, new Intent().putExtra("ContactInfo", carol).putExtra("from", 1)).setup().get();
		List<t_user_contacts_num> numbers = editor.collectNumbers();
		assertEquals(1, numbers.size());
		assertEquals("13911110007", numbers.get(0).getC_number());
	}

	@Test
	public void editSavesNumbersTypesAndDefaultAndTheListRefreshes() throws Exception {
		serverHas("[" + contact("Alice", "13911110003") + "]");
		ActivityController<FriendsCollect> controller = Robolectric.buildActivity(FriendsCollect.class, new Intent()).setup();
		FriendsCollect friends = loaded(controller);
		friends.listView.getAdapter().getView(0, null, friends.listView).findViewById(R.id.showListContently).performClick();
		Intent open = shadowOf(friends).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("from", 0));
		EditFriendnew editor = Robolectric.buildActivity(EditFriendnew.class, open).setup().get();
		editor.addNumberButton.performClick();
		View row = editor.numberViews.get(1);
		((EditText) row.findViewById(R.id.numberEdit)).setText("13911119999");
		row.findViewById(R.id.numberTypeRL).performClick();
		((ListView) editor.typePickerDialog.findViewById(R.id.numbertypeList)).performItemClick(null, 2, 2);
		editor.usedNumberView.performClick();
		((ListView) editor.loadingDialog.findViewById(R.id.numbertypeList)).performItemClick(null, 1, 1);
		editor.nameEdit.setText("Alice Li");
		editor.collectButton.performClick();
		waitFor(() -> FriendsCollect.refreshType == 1);
		controller.pause().resume();
		waitFor(() -> names(friends.listView).equals(Arrays.asList("Alice Li")));
		t_user_contacts_num added = ((ContactInfoNew) friends.listView.getAdapter().getItem(0)).getNumber().get(1);
		assertEquals("13911119999", added.getC_number());
		assertEquals("3", added.getC_typeid());
		assertEquals(1, added.getC_isdefault());
	}

	@Test
	public void deleteRemovesTheFriendAndTheListRefreshesEmpty() throws Exception {
		serverHas("[" + contact("Alice", "13911110003") + "]");
		ActivityController<FriendsCollect> controller = Robolectric.buildActivity(FriendsCollect.class, new Intent()).setup();
		FriendsCollect friends = loaded(controller);
		friends.listView.getAdapter().getView(0, null, friends.listView).findViewById(R.id.showListContently).performClick();
		EditFriendnew editor = Robolectric.buildActivity(EditFriendnew.class, shadowOf(friends).getNextStartedActivity()).setup().get();
		editor.deleteImage.performClick();
		editor.warningDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> FriendsCollect.refreshType == 1);
		controller.pause().resume();
		waitFor(() -> friends.listView.getAdapter().getCount() == 0);
	}

	@Test
	public void firstRunMatchingUploadsThePhoneContactsAndOpensTheFailedOnes() throws Exception {
		PhoneContacts.ROWS.add(new Object[] { "1", "Alice", "139-1111-0003", "2", "1" });
		PhoneContacts.ROWS.add(new Object[] { "2", "Bob", "12ab", "2", "1" });
		ContactMatchFirst match = Robolectric.buildActivity(ContactMatchFirst.class).setup().get();
		match.skipButton.performClick();
		assertEquals("com.elvitor.ContactObserverService", shadowOf(match).getNextStartedService().getAction());
		waitFor(() -> match.contactMatchSecondLayout.getVisibility() == View.VISIBLE);
		assertEquals("1", match.rightContactNumView.getText().toString());
		assertEquals("1", match.errorContactNumView.getText().toString());
		match.errorViewButton.performClick();
		FriendsCollect failed = friends(shadowOf(match).getNextStartedActivity());
		assertEquals(Arrays.asList("Bob"), names(failed.listView));
		failed.listView.getAdapter().getView(0, null, failed.listView).findViewById(R.id.namellyy).performClick();
		assertEquals(2, shadowOf(failed).getNextStartedActivity().getIntExtra("from", 0));
		ContactMatchSecond second = Robolectric.buildActivity(ContactMatchSecond.class,
				new Intent().putExtra("titlecount", 1).putExtra("failureConunt", 1)).setup().get();
		second.findViewById(R.id.erroview).performClick();
		assertEquals(3, shadowOf(second).getNextStartedActivity().getIntExtra("type", 0));
	}

	@Test
	public void bulkUploadOfCheckedPhoneContactsShowsTheResult() throws Exception {
		PhoneContacts.ROWS.add(new Object[] { "1", "Alice", "13911110003", "2", "1" });
		PhoneContacts.ROWS.add(new Object[] { "2", "Bob", "12ab", "2", "1" });
		UploadFriends upload = Robolectric.buildActivity(UploadFriends.class).setup().get();
		waitFor(() -> upload.contactListView.getAdapter() != null);
		upload.contactListView.getAdapter().getView(1, null, upload.contactListView).findViewById(R.id.uploadcheckbox).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(!upload.selectAllCheck.isChecked() && !upload.localContacts.get(1).getIschecked());
		upload.selectAllCheck.performClick();
		assertTrue(upload.localContacts.get(1).getIschecked());
		upload.findViewById(R.id.addfriend_collect).performClick();
		waitFor(() -> upload.clearDialog != null && upload.clearDialog.isShowing());
		assertEquals("您共匹配联系人:2位；\n匹配成功联系人:1位；\n匹配失败联系人:1位", latestDialogMessage());
		assertEquals("2", PrefsHelper.getString("IsUNavailableUpLoadContacts", upload, ""));
	}

	@Test
	public void bulkUploadWithNoPhoneContactsSaysSo() throws Exception {
		UploadFriends upload = Robolectric.buildActivity(UploadFriends.class).setup().get();
		waitFor(() -> upload.emptyInfoText.getVisibility() == View.VISIBLE);
		assertEquals("没有本地联系人", upload.emptyInfoText.getText().toString());
	}

	@Test
	public void addingOneFriendNeedsANumberThenSavesIt() throws Exception {
		ContactInfoNew failed = new ContactInfoNew();
		failed.setName("Bob");
		LocalUploadFriend form = Robolectric.buildActivity(LocalUploadFriend.class, new Intent("ContactInfo")
				.putExtra("ContactInfo", failed).putExtra("position", 0)).setup().get();
		form.findViewById(R.id.addfriend_collect).performClick();
		assertEquals("请输入好友信息！", ShadowToast.getTextOfLatestToast());
		form.companyEdit.setText("13911110005");
		assertTrue(form.workCheck.isChecked());
		form.findViewById(R.id.addfriend_collect).performClick();
		waitFor(() -> form.isFinishing());
		assertEquals(0, shadowOf(form).getResultIntent().getIntExtra("position", -1));
		t_user_contacts_num number = serverList().get(0).getNumber().get(0);
		assertEquals("13911110005", number.getC_number());
		assertEquals(1, number.getC_isdefault());
	}

	@Test
	public void defaultCallEditorSavesTheCheckedNumberAsDefault() throws Exception {
		serverHas("[" + contact("Alice", "13911110003") + "]");
		ContactInfo alice = new ContactInfo();
		alice.setName("Alice");
		alice.setMobileNumber("13911110003");
		delFriend editor = Robolectric.buildActivity(delFriend.class, new Intent().putExtra("ContactInfo", alice)).setup().get();
		editor.homeEdit.setText("01088886666");
		editor.homeCheck.performClick();
		assertTrue(editor.homeCheck.isChecked() && !editor.mobileCheck.isChecked());
		editor.findViewById(R.id.delfriend_collect).performClick();
		waitFor(() -> editor.isFinishing());
		List<t_user_contacts_num> numbers = serverList().get(0).getNumber();
		assertEquals(2, numbers.size());
		assertEquals("01088886666", numbers.get(1).getC_number());
		assertEquals(1, numbers.get(1).getC_isdefault());
	}

	private static void swipeLeft(FriendHelp help) {
		View page = help.viewFlipper.getCurrentView();
		long t = SystemClock.uptimeMillis();
		help.onTouch(page, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		help.onTouch(page, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 100, 0));
	}

	@Test
	public void friendHelpSwipesThroughFourPagesThenCloses() {
		FriendHelp help = Robolectric.buildActivity(FriendHelp.class).setup().get();
		swipeLeft(help);
		swipeLeft(help);
		swipeLeft(help);
		assertEquals(R.id.fh_ivFour, help.viewFlipper.getCurrentView().getId());
		swipeLeft(help);
		assertTrue(help.isFinishing());
	}

	@Test
	public void changedPhoneContactsAreRecordedForTheRecentChangesTab() throws Exception {
		PhoneContacts.ROWS.add(new Object[] { "1", "Alice", "13911110003", "2", "1" });
		PrefsHelper.putString("IsAutoUpload", "1", RuntimeEnvironment.getApplication());
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		Robolectric.buildService(ContactObserverService.class).create().startCommand(0, 1);
		// the service's first sync records Alice on a thread of its own: wait for it, not beside it in the database
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				t.join(10000);
			}
		}
		PhoneContacts.ROWS.add(new Object[] { "2", "Carol", "13911110006", "2", "1" });
		RuntimeEnvironment.getApplication().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
		waitFor(() -> "1".equals(PrefsHelper.getString("IsContactChangeLy", RuntimeEnvironment.getApplication(), "")));
		UploadFriends upload = Robolectric.buildActivity(UploadFriends.class, new Intent().putExtra("dialog", 3)).setup().get();
		waitFor(() -> upload.contactListView.getAdapter() != null);
		assertEquals(Arrays.asList("Carol"), names(upload.contactListView));
	}
}
