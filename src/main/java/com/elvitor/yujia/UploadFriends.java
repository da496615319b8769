/*
 * Lists the user's contacts for selection in one of three modes, chosen in onCreate from intent
 * extras: an alphabetically indexed local list, a recent-changes list, or a read-only screen
 * reporting a failed match. Contacts are loaded by LoadFriendsTask and LoadAllFriendsTask. At most
 * one of each is referenced at a time, and starting a new one cancels the one before it. Most
 * fields are package-visible, and the listener, handler, runnable and task classes are each
 * constructed with this activity. onDestroy cancels tasks, dismisses dialogs, drops the lists and
 * recycles the background bitmap.
 */
package com.elvitor.yujia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitor.yujia.Adapter.AddContactAdapter;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Common.TextDialog;
import com.elvitor.yujia.CustomWidget.MyLetterListViewNew;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.t_user_contacts_name;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class UploadFriends extends BaseActivity {


    private Button backButton;
    private Button collectButton;
    private MyLetterListViewNew letterListView;

    TextView tipText;
    TextView titleText;

    /**
     * These hold the intent extras "size" and "totalsize". They are used only to build the tip
     * text for upload type 12.
     */
    private int successCount;
    private int totalSize;

    CheckBox selectAllCheck;
    ListView contactListView;
    TextDialog contactHelper;

    /**
     * Maps each section letter to the list position where that section starts. sectionLetters
     * holds the letter at each such position and null at every other position.
     */
    HashMap<String, Integer> sectionIndexMap;
    String[] sectionLetters;
    int selectedIndex = -1;
    int previousIndex = -1;
    List<Integer> selectedPositions = new ArrayList<Integer>();
    List<ContactInfoNew> localContacts = new ArrayList<ContactInfoNew>();
    AddContactAdapter contactAdapter;
    /**
     * Cleared on every switch between local and recent-changes mode. onActivityResult removes
     * entries from it by position.
     */
    public List<ContactInfoNew> uploadList;
    LoadFriendsTask contactLoadTask;
    private boolean isFirstLoad = true;

    int pageIndex = 1;
    int pageOffset = 0;

    String firstIndexFlag;
    /**
     * True only when the preference "IsContactChangeLy" equals "1". A missing value defaults to
     * "2", which gives false.
     */
    boolean syncChangeEnabled;


    Toast toast;
    UpdateProgressDialog letterIndexHelper;
    Handler mainHandler;
    AlertDialog clearDialog;
    AlertDialog confirmDialog;
    SyncAccountTask syncTask;
    /**
     * True for the alphabetical local list, false for recent changes. It is set by onCreate and
     * both show methods.
     */
    boolean localMode;
    DismissDialogRunnable2 eventHandler;
    RelativeLayout rootBgLayout;
    boolean collectMode;
    /**
     * False only on the failed-result screen, which is built when uploadType is not 0.
     */
    boolean listEnabled = true;


    LinearLayout changeLayout;
    LinearLayout changeTabLayout;
    TextView localListTab;
    TextView changeListTab;

    LinearLayout backgroundLayout;

    AnimationDrawable loadingAnimation;

    RotateAnimation rotateUpAnim;
    RotateAnimation rotateDownAnim;
    Handler uiHandler;
    /**
     * Taken from the intent extra "type". 0 selects the normal list, 12 selects a tip with counts,
     * and any other value selects a fixed one-contact tip.
     */
    int uploadType;
    List<t_user_contacts_name> recentContacts;
    List<ContactInfoNew> pendingContacts = new ArrayList<ContactInfoNew>();
    List<ContactInfoNew> savedContacts = new ArrayList<ContactInfoNew>();
    TextView emptyInfoText;
    LinearLayout clearDialogLayout;
    ImageButton triangleButton;
    LinearLayout listContainer;

    LoadAllFriendsTask recentLoadTaskRef;
    public int firstUseFlag;
    UploadContactsSocketTask localLoadTask;


    /**
     * Expects the list to be sorted by sort key. Each item's section key is compared with the
     * previous item's. The first item is compared with " ", which sectionKey never returns, so
     * position 0 always starts a section. Example: keys "ann", "bob", "ben" give A at 0 and B at
     * 1, and sectionLetters becomes {"A","B",null}. An empty list yields an empty map and a
     * zero-length array.
     */
    void buildSectionIndex(List<ContactInfoNew> contactList) {
        sectionIndexMap = null;
        sectionLetters = null;
        sectionIndexMap = new HashMap<String, Integer>();
        sectionLetters = new String[contactList.size()];
        for (int i = 0; i < contactList.size(); i++) {
            String l = sectionKey(contactList.get(i).getSortkey());
            String prevL = null;
            prevL = (i - 1 >= 0) ? sectionKey(contactList.get(i - 1).getSortkey()) : " ";
            if (!prevL.equals(l)) {
                l = sectionKey(contactList.get(i).getSortkey());
                sectionIndexMap.put(l, i);
                sectionLetters[i] = l;
            }
        }
    }

    /**
     * kind 1 sets the local-contacts message and kind 2 sets the recent-changes message. Any other
     * kind leaves the previous text in place.
     */
    void showEmptyHint(boolean show, int kind) {
        if (show) {
            listContainer.setVisibility(View.GONE);
            emptyInfoText.setVisibility(View.VISIBLE);
            if (kind == 1) {
                emptyInfoText.setText("没有本地联系人");
            } else if (kind == 2) {
                emptyInfoText.setText("没有最近变化联系人");
            }
        } else {
            listContainer.setVisibility(View.VISIBLE);
            emptyInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * Null or blank keys map to "#". Otherwise the first non-space character is used: an ASCII
     * letter is upper-cased, and anything else (digit, symbol, non-Latin character) maps to "#".
     * Example: " zhang" gives "Z" and "3abc" gives "#".
     */
    private static String sectionKey(String sortKey) {
        if (sortKey == null) return "#";
        if (sortKey.trim().length() == 0) return "#";
        char firstChar = sortKey.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(new StringBuilder(String.valueOf(firstChar)).toString()).matches()) {
            return new StringBuilder(String.valueOf(firstChar)).toString().toUpperCase();
        } else {
            return "#";
        }
    }

    /**
     * Cancels any running load with interrupt before starting a fresh one, so results from a stale
     * load are not kept.
     */
    private void loadContacts() {
        if (contactLoadTask != null) {
            contactLoadTask.cancel(true);
            contactLoadTask = null;
        }
        contactLoadTask = new LoadFriendsTask(this);
        contactLoadTask.execute("");
    }

    private void readContactChangeFlag() {
        String changeFlag = PrefsHelper.getString("IsContactChangeLy", this, "2");
        DebugLog.log();
        if (changeFlag.equals("1")) {
            syncChangeEnabled = true;
        } else {
            syncChangeEnabled = false;
        }
    }


    /**
     * Runs RefreshRunnable after 100 ms through mainHandler. mainHandler is created in onCreate,
     * so this must not be called before that.
     */
    public final void scheduleProgressTick() {
        mainHandler.postDelayed(new RefreshRunnable(this), 100);
    }


    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Each call replaces the confirmDialog reference, which onDestroy dismisses if it is still
     * showing.
     */
    public final void showConfirmDialog(String title, String message) {
        confirmDialog = null;
        confirmDialog = new AlertDialog.Builder(this).setTitle(title)
                .setMessage(message).setPositiveButton("确定",
                        new ConfirmPositiveListener(this))
                .setNegativeButton(" 取消 ", new ConfirmNegativeListener(this))
                .create();
        confirmDialog.show();
    }


    /**
     * If contacts are already loaded, each is marked checked, the section index is rebuilt, and a
     * new adapter is attached with everything selected. Otherwise a load is started.
     * sortByAlphabet is static, so it changes the mode for every AddContactAdapter instance.
     */
    public final void showLocalContacts() {
        letterListView.setVisibility(ListView.VISIBLE);
        AddContactAdapter.sortByAlphabet = true;
        localMode = true;
        collectMode = false;
        titleText.setText("本地联系人");
        collectButton.setVisibility(View.VISIBLE);
        triangleButton.setVisibility(View.VISIBLE);
        refreshAfterSync();
        tipText.setText("温馨提示：匹配您最关注的联系人，即可直接呼叫啦！");
        selectAllCheck.setChecked(true);
        if (localContacts != null && localContacts.size() != 0) {
            showEmptyHint(false, 1);
            // Detaching the old adapter first lets the rebuilt list be bound fresh.
            contactListView.setAdapter(null);
            for (int i = 0; i < localContacts.size(); i++) {
                localContacts.get(i).setIschecked(true);
            }
            buildSectionIndex(localContacts);
            contactAdapter = new AddContactAdapter(this, localContacts, uiHandler);
            contactListView.setAdapter(contactAdapter);
            ((AddContactAdapter) contactListView.getAdapter()).selectAll();
        } else {
            loadContacts();
        }
        listEnabled = true;
        // Clearing here keeps selections from the previous mode from being uploaded in this one.
        uploadList.clear();
        letterListView.setVisibility(ListView.VISIBLE);
    }


    /**
     * The letter index is hidden because this list is not alphabetical. Unlike the local mode, it
     * always reloads, cancelling any earlier LoadAllFriendsTask.
     */
    public final void showRecentChanges() {
        localMode = false;
        letterListView.setVisibility(ListView.GONE);
        AddContactAdapter.sortByAlphabet = false;
        collectMode = false;
        titleText.setText("最近变化");
        collectButton.setVisibility(View.VISIBLE);
        triangleButton.setVisibility(View.VISIBLE);
        refreshAfterSync();
        tipText.setText("温馨提示：匹配您最关注的联系人，即可直接呼叫啦！");
        selectAllCheck.setChecked(true);
        if (recentLoadTaskRef != null) {
            recentLoadTaskRef.cancel(true);
            recentLoadTaskRef = null;
        }
        recentLoadTaskRef = new LoadAllFriendsTask(this);
        recentLoadTaskRef.execute("");
        listEnabled = true;
        uploadList.clear();
    }


    /**
     * Decoded with the same full-color, purgeable options as the page background.
     * releaseCollectBackground frees it.
     */
    public final void loadCollectBackground() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.friendcollectbg, options);
        Drawable drawable = new BitmapDrawable(bitmap);
        rootBgLayout.setBackgroundDrawable(drawable);
    }


    public final void releaseCollectBackground() {
        BitmapDrawable drawable = (BitmapDrawable) rootBgLayout.getBackground();
        rootBgLayout.setBackgroundResource(0);
        // A null background, or a bitmap that is already recycled, is skipped, so the release can
        // be repeated.
        if (drawable != null && !drawable.getBitmap().isRecycled()) {
            drawable.setCallback(null);
            drawable.getBitmap().recycle();
        }
    }

    public final void readFirstIndexFlag() {
        firstIndexFlag = PrefsHelper.getString("isFirstIndexMain", this, "0");
    }


    /**
     * Rereads the change flag, then posts ChangeFlagRefresh to run on the UI thread after the
     * current work. triangleButton must already be found, which is why onCreate calls this only
     * after its findViewById calls.
     */
    public final void refreshAfterSync() {
        readContactChangeFlag();
        triangleButton.post(new ChangeFlagRefresh(this));
    }


    /**
     * Does nothing unless loadingAnimation has been assigned. It also clears any rotation left on
     * the triangle button.
     */
    public final void stopLoadingAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            triangleButton.clearAnimation();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A missing extra gives -1, and nothing is removed. A non-negative position must be
            // below uploadList.size(); otherwise remove throws.
            int deletePos = data.getIntExtra("position", -1);
            if (deletePos >= 0) {
                new StringBuilder(String.valueOf(uploadList.size()));
                DebugLog.log();
                uploadList.remove(deletePos);
                new StringBuilder(String.valueOf(uploadList.size()));
                DebugLog.log();
                contactAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uploadfriend);
        // Preferences are read before any view setup, so the flags are ready when the mode is
        // chosen below.
        firstUseFlag = PrefsHelper.getInt("IsFirstUseForIndex", this, 0);
        readFirstIndexFlag();
        readContactChangeFlag();

        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so both 300 ms rotations turn about the
        // button's center. One rotates up from -180 to 0 and the other down from 0 to -180.
        rotateUpAnim = new RotateAnimation(-180F, 0.0F, 1, 0.5F, 1, 0.5F);
        rotateUpAnim.setDuration(300L);// 设置旋转时间
        rotateUpAnim.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        rotateUpAnim.setAnimationListener(new RotateUpListener(this));

        rotateDownAnim = new RotateAnimation(0.0F, -180F, 1, 0.5F, 1, 0.5F);
        rotateDownAnim.setDuration(300L);
        rotateDownAnim.setFillAfter(true);
        rotateDownAnim.setAnimationListener(new RotateDownListener(this));

        // uploadList and mainHandler are created before any code that may clear the list or post
        // to the handler.
        uploadList = new ArrayList<ContactInfoNew>();
        mainHandler = new UploadFriendsHandler(this);

        AppUtils.saveContacts(this, savedContacts);
        uiHandler = new UploadHandler(this);
        emptyInfoText = (TextView) findViewById(R.id.uploadfriendlistISnullINfo);
        clearDialogLayout = (LinearLayout) findViewById(R.id.cleardialog);
        changeLayout = (LinearLayout) findViewById(R.id.lschange_ly);
        backgroundLayout = (LinearLayout) findViewById(R.id.uploadfriend_bg);
        listContainer = (LinearLayout) findViewById(R.id.linearlayout);
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmapOptions.inPurgeable = true;
        bitmapOptions.inInputShareable = true;
        Bitmap bitmapBg = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, bitmapOptions);
        Drawable drawableBg = new BitmapDrawable(bitmapBg);
        backgroundLayout.setBackgroundDrawable(drawableBg);
        DebugLog.log();
        backButton = (Button) findViewById(R.id.addfriend_back);
        collectButton = (Button) findViewById(R.id.addfriend_collect);
        selectAllCheck = (CheckBox) findViewById(R.id.add_totalSelect);
        rootBgLayout = (RelativeLayout) findViewById(R.id.first_bg_main);
        // On medium-density screens (160 dpi), the select-all checkbox width is set to 50 pixels.
        // Other densities keep the layout width.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                selectAllCheck.setWidth(50);
                break;
            default:
                break;

        }
        contactListView = (ListView) findViewById(R.id.addfriendList);
        letterListView = (MyLetterListViewNew) findViewById(R.id.add_letterlist);
        eventHandler = new DismissDialogRunnable2(this, (byte) 0);
        contactHelper = new TextDialog(this);
        tipText = (TextView) findViewById(R.id.titlepoint);
        titleText = (TextView) findViewById(R.id.uploadf_tittle_txt);
        triangleButton = (ImageButton) findViewById(R.id.iv_btn_triangle);
        localListTab = (TextView) findViewById(R.id.locallist);
        changeTabLayout = (LinearLayout) findViewById(R.id.change_tv_ly);
        changeListTab = (TextView) findViewById(R.id.changelist);
        localListTab.setOnClickListener(new HideResultsListener(this));
        changeTabLayout.setOnClickListener(new ClearSearchListener(this));
        triangleButton.setOnClickListener(new TriangleClickListener(this));
        titleText.setOnClickListener(new TitleClickListener(this));
        clearDialogLayout.setOnTouchListener(new ClearDialogTouchListener(this));
        rootBgLayout.setOnClickListener(new CollectBgClickListener(this));
        letterListView.setListener(new SearchSuggestionListener(this, (byte) 0));
        backButton.setOnClickListener(new BackClickListener(this));
        collectButton.setOnClickListener(new CollectClickListener(this));
        selectAllCheck.setOnClickListener(new SelectAllListener(this));
        // getInt returns 0 for a missing key, so only an explicit dialog value of 3 opens the
        // recent-changes mode.
        Bundle extrasBundle = this.getIntent().getExtras();
        if (extrasBundle != null && extrasBundle.getInt("dialog") == 3) {
            refreshAfterSync();
            showRecentChanges();
        } else {
            Bundle typeBundle = this.getIntent().getExtras();
            if (typeBundle != null) {
                // Each missing extra defaults to 0. With no extras at all, the normal list is
                // shown.
                uploadType = typeBundle.getInt("type");
                successCount = typeBundle.getInt("size");
                totalSize = typeBundle.getInt("totalsize");
            } else {
                uploadType = 0;
            }
            DebugLog.log();
            localMode = true;
            letterListView.setVisibility(ListView.VISIBLE);
            AddContactAdapter.sortByAlphabet = true;

            // Failed-result screen: the list is disabled and the collect button, triangle button
            // and letter index are hidden. Example for type 12 with totalsize 5 and size 2: the
            // tip shows 5 matched, then 3 (5 - 2) in the success slot and 2 in the failure slot.
            if (uploadType != 0) {
                listEnabled = false;
                titleText.setText("未添加成功");
                collectButton.setVisibility(View.INVISIBLE);
                triangleButton.setVisibility(View.GONE);
                letterListView.setVisibility(ListView.GONE);
                if (uploadType == 12) {
                    tipText
                            .setText("温馨提示：您匹配" + totalSize + "位联系人"
                                    + (totalSize - successCount) + "位成功，"
                                    + successCount + "位失败");
                } else {
                    tipText.setText("温馨提示：您匹配1位联系人，0位成功，1位失败");
                }
            } else {
                refreshAfterSync();
                collectMode = false;
                selectAllCheck.setChecked(true);
                // localContacts starts as an empty list, so on a fresh creation this path always
                // starts a load.
                if (localContacts == null || localContacts.size() == 0) {
                    loadContacts();
                }
            }
        }
    }

    /**
     * Tasks are cancelled with interrupt, and the lists are set to null. Any callback that still
     * runs after this sees null fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        letterListView = null;
        sectionIndexMap = null;
        sectionLetters = null;
        contactListView = null;
        contactAdapter = null;
        selectedPositions = null;
        localContacts = null;
        savedContacts = null;
        uploadList = null;
        if (localLoadTask != null) {
            localLoadTask.cancel(true);
            localLoadTask = null;
        }
        if (contactLoadTask != null) {
            contactLoadTask.cancel(true);
            contactLoadTask = null;
        }
        if (recentLoadTaskRef != null) {
            recentLoadTaskRef.cancel(true);
            recentLoadTaskRef = null;
        }
        if (syncTask != null) {
            syncTask.cancel(true);
            syncTask = null;
        }
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
            clearDialog = null;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        // Releases the page background decoded in onCreate. The cast assumes it is still that
        // BitmapDrawable, and detaching it before recycle keeps the view from drawing it.
        BitmapDrawable bmpDraw = (BitmapDrawable) backgroundLayout.getBackground();
        backgroundLayout.setBackgroundResource(0);
        bmpDraw.setCallback(null);
        bmpDraw.getBitmap().recycle();
        DebugLog.log();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, and its handling is deferred 10 ms to BackKeyRunnable
            // through mainHandler instead of finishing here.
            mainHandler.postDelayed(new BackKeyRunnable(this), 10);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the inherited backView to the back button, falling back to a lookup by id when the
        // field is null.
        if (backButton != null) {
            backView = backButton;
        } else backView = findViewById(R.id.addfriend_back);
        DebugLog.log();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
