/*
 * Edits one contact: the screen is filled from a ContactInfoNew passed in the intent, each phone
 * number lives in an inflated row kept both in numberContainer and in numberViews, and one text
 * view holds the default number. populateContact, addNumberRow and the type-dialog callbacks all
 * write through newNumberRow, so a type choice or loaded number lands on whichever row that field
 * points at. collectNumbers and getEnteredNumbers read the rows back in list order and skip blank
 * numbers. Save and delete tasks are cancelled when this activity is told a dialog was cancelled
 * or dismissed, and again in onDestroy, which also frees the decoded background bitmap and clears
 * pending handler posts.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.CustomWidget.CommonNumberDialog;
import com.elvitor.yujia.CustomWidget.CommonNumberListener;
import com.elvitor.yujia.CustomWidget.InputListener;
import com.elvitor.yujia.CustomWidget.Myscollview;
import com.elvitor.yujia.CustomWidget.NumberTypeDialog;
import com.elvitor.yujia.CustomWidget.NumberTypeEditDialog;
import com.elvitor.yujia.CustomWidget.NumberTypeListener;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.Entity.FriendDataPool;
import com.elvitor.yujia.Entity.t_user_contacts_num;
import com.elvitor.cxmyujia.model.StringCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the cancel and dismiss callbacks and the three picker listener interfaces itself, so
 * any dialog given this activity as its listener reports straight back here.
 */
public class EditFriendnew extends BaseActivity implements DialogInterface.OnCancelListener,DialogInterface.OnDismissListener,NumberTypeListener,InputListener,CommonNumberListener
{
    EditText nameEdit;
    LinearLayout numberContainer;
    TextView addNumberButton;
    LinearLayout errorLayout;
    TextView errorText;
    /**
     * Shows the default number; collectNumbers compares each row's text with this view to set
     * c_isdefault, and may fill it when it is empty.
     */
    TextView usedNumberView;
    Button backButton;
    Button collectButton;
    ImageView deleteImage;
    /**
     * Number rows in the order they were added; addNumberRow keeps this list in step with
     * numberContainer's children, and it is the source that collectNumbers and getEnteredNumbers
     * walk.
     */
    List<View> numberViews;
    Handler uiHandler;
    ContactInfoNew contact;
    /**
     * The row that the next type label, custom type or loaded number is written to; addNumberRow
     * points it at each row it creates.
     */
    View newNumberRow;
    NumberTypeDialog typePickerDialog;
    NumberTypeEditDialog errorDialog;
    ImageView firstIndexImage;
    LinearLayout rootLayout;
    UpdateProgressDialog confirmDialog;
    AlertDialog warningDialog;
    StringCollection nameList = new StringCollection();
    Myscollview scrollView;
    CommonNumberDialog loadingDialog;
    /**
     * Value of the "from" extra, or 0 when the intent carries no extras.
     */
    int fromPage;
    SaveContactTask saveTask;
    DeleteContactTask deleteTask;
    AlertDialog deleteDialog;
    
    // 收集所有非空号码，未设置常用号码时以第一个号码作为常用号码
    List<t_user_contacts_num> collectNumbers()
    {
        List<t_user_contacts_num> numberList = new ArrayList<t_user_contacts_num>();
        int size = numberViews.size();
        for (int i = 0; i < size; i++)
        {
            TextView typeView = (TextView) numberViews.get(i).findViewById(R.id.numberType);
            EditText numberEdit = (EditText) numberViews.get(i).findViewById(R.id.numberEdit);
            // Re-read on every row, so once an empty default has been filled from the first
            // non-blank row, later rows compare against that number.
            String defaultNumber = usedNumberView.getText().toString();
            if (numberEdit.getText().toString() != null && !numberEdit.getText().toString().equals(""))
            {
                t_user_contacts_num numberInfo = new t_user_contacts_num();
                numberInfo.setC_typename(typeView.getText().toString());
                numberInfo.setC_number(numberEdit.getText().toString());
                // The tag is the numeric type id set by addNumberRow, populateContact or the type
                // callbacks, and it is saved as its decimal string, e.g. tag 2 becomes "2".
                if (typeView.getTag() != null)
                {
                    ((Integer) typeView.getTag()).intValue();
                    numberInfo.setC_typeid("" + typeView.getTag());
                }
                // Example: rows "123", "" and "456" with an empty default view make "123" the
                // default and write it back to the view, giving two entries flagged 1 and 0; the
                // blank row is skipped.
                if (defaultNumber == null || defaultNumber.equals(""))
                {
                    defaultNumber = numberEdit.getText().toString();
                    usedNumberView.setText(defaultNumber);
                }
                // Matching is by text, so two rows holding the default number are both flagged 1.
                if (numberEdit.getText().toString().equals(defaultNumber))
                {
                    numberInfo.setC_isdefault(1);
                }
                else
                {
                    numberInfo.setC_isdefault(0);
                }
                numberList.add(numberInfo);
            }
        }
        return numberList;
    }
    
    /**
     * Fills the name and one row per non-blank stored number, in stored order. Each row is created
     * with addNumberRow(1), which posts no scroll, and is then written through newNumberRow, which
     * at that moment refers to the new row. If no number is flagged default, the view stays empty
     * and collectNumbers later falls back to the first row.
     */
    private void populateContact()
    {
        if (contact != null)
        {
            // The original name is recorded in nameList before it goes into the edit box.
            nameList.add(contact.getName());
            nameEdit.setText(contact.getName());
            if (contact.getNumber() != null && contact.getNumber().size() > 0)
            {
                int size = contact.getNumber().size();
                for (int i = 0; i < size; i++)
                {
                    if (contact.getNumber().get(i).getC_number() != null && !contact.getNumber().get(i).getC_number().equals(""))
                    {
                        addNumberRow(1);
                        // With no stored type name the label is rebuilt from c_typeid, which must
                        // parse as an integer; the stored id and the tag differ, e.g. stored id 1
                        // gives tag 2, 2 gives 7, 3 gives 3 and 4 gives 1.
                        if (contact.getNumber().get(i).getC_typename() == null || contact.getNumber().get(i).getC_typename().equals(""))
                        {
                            switch (Integer.valueOf(contact.getNumber().get(i).getC_typeid()).intValue())
                            {
                            case 1:
                                ((TextView) newNumberRow.findViewById(R.id.numberType)).setText("手机");
                                ((TextView) newNumberRow.findViewById(R.id.numberType)).setTag(2);
                                ((EditText) newNumberRow.findViewById(R.id.numberEdit)).setText(contact.getNumber().get(i).getC_number());
                                break;
                            case 2:
                                ((TextView) newNumberRow.findViewById(R.id.numberType)).setText("其他");
                                ((TextView) newNumberRow.findViewById(R.id.numberType)).setTag(7);
                                ((EditText) newNumberRow.findViewById(R.id.numberEdit)).setText(contact.getNumber().get(i).getC_number());
                                break;
                            case 3:
                                ((TextView) newNumberRow.findViewById(R.id.numberType)).setText("单位");
                                ((TextView) newNumberRow.findViewById(R.id.numberType)).setTag(3);
                                ((EditText) newNumberRow.findViewById(R.id.numberEdit)).setText(contact.getNumber().get(i).getC_number());
                                break;
                            case 4:
                                ((TextView) newNumberRow.findViewById(R.id.numberType)).setText("住宅");
                                ((TextView) newNumberRow.findViewById(R.id.numberType)).setTag(1);
                                ((EditText) newNumberRow.findViewById(R.id.numberEdit)).setText(contact.getNumber().get(i).getC_number());
                                break;
                            // Any other id keeps the label and tag 2 that addNumberRow set and
                            // only fills in the number.
                            default:
                                ((EditText) newNumberRow.findViewById(R.id.numberEdit)).setText(contact.getNumber().get(i).getC_number());
                                break;
                            }
                        }
                        else
                        {
                            ((TextView) newNumberRow.findViewById(R.id.numberType)).setText(contact.getNumber().get(i).getC_typename());
                            ((TextView) newNumberRow.findViewById(R.id.numberType)).setTag(Integer.valueOf(contact.getNumber().get(i).getC_typeid()));
                            ((EditText) newNumberRow.findViewById(R.id.numberEdit)).setText(contact.getNumber().get(i).getC_number());
                        }
                        // If several numbers are flagged default, the last one read wins.
                        if (contact.getNumber().get(i).getC_isdefault() == 1)
                            usedNumberView.setText(contact.getNumber().get(i).getC_number());
                    }
                }
            }
            else
            {
                // Cleared only when the contact has no number list; a list whose numbers are all
                // blank leaves the view as it was.
                usedNumberView.setText("");
            }
        }
        else
        {
            usedNumberView.setText("");
        }
    }
    
    /**
     * Returns the non-blank number texts in row order, duplicates included, with no type or
     * default data; the list is empty when there are no rows or every row is blank.
     */
    public final List<String> getEnteredNumbers()
    {
        List<String> numberList = new ArrayList<String>();
        for (int i = 0, size = numberViews.size(); i < size; i++)
        {
            EditText numberEdit = (EditText) numberViews.get(i).findViewById(R.id.numberEdit);
            {
                if (numberEdit.getText().toString() != null && !numberEdit.getText().toString().equals(""))
                    numberList.add(numberEdit.getText().toString());
            }
        }
        return numberList;
    }
    
    /**
     * Inflates one number row, wires its delete button, text watcher and type area, labels it with
     * tag 2 as the starting type, and appends it to both numberContainer and numberViews so the
     * two keep the same order. State 2 also posts a ScrollToBottomRunnable 700 ms later through
     * uiHandler, whose pending posts onDestroy removes; any other state, such as the 1 used by
     * populateContact, posts nothing.
     */
    public final void addNumberRow(int state)
    {
        View itemView = LayoutInflater.from(this).inflate(R.layout.editfriend_addnumber_item, null);
        // Assigned first so that a caller can fill this row through newNumberRow right after the
        // call returns.
        newNumberRow = itemView;
        View deleteButton = itemView.findViewById(R.id.number_del);
        deleteButton.setOnClickListener(new RemoveNumberRowListener(this));
        
        EditText editText = (EditText) itemView.findViewById(R.id.numberEdit);
        editText.addTextChangedListener(new NumberTextWatcher(this));
        
        ((TextView) itemView.findViewById(R.id.numberType)).setText("手机");
        ((TextView) itemView.findViewById(R.id.numberType)).setTag(2);
        
        View typeButton = itemView.findViewById(R.id.numberTypeRL);
        typeButton.setOnClickListener(new ShowPopupListener(this));
        
        numberContainer.addView(itemView);
        numberViews.add(itemView);
        
        if (state == 2)
        {
            uiHandler.postDelayed(new ScrollToBottomRunnable(this), 700);
        }
        
    }
    
    /**
     * Applies a typed type name to newNumberRow with tag 0, which collectNumbers then saves as
     * type id "0".
     */
    @Override
    public final void onInput(String inputValue)
    {
        ((TextView) newNumberRow.findViewById(R.id.numberType)).setText(inputValue);
        ((TextView) newNumberRow.findViewById(R.id.numberType)).setTag(Integer.valueOf(0));
    }
    
    /**
     * Applies a picked type to newNumberRow unless the id is 0, above 20, or the label is "自定义",
     * in which case errorDialog is shown instead; e.g. id 3 sets tag 3 while id 21 opens the
     * dialog. Nothing happens before any row exists.
     */
    @Override
    public final void onTypeSelected(String typeName, int typeId)
    {
        if (newNumberRow != null)
        {
            if (typeId == 0 || typeId > 20 || typeName.equals("自定义"))
            {
                errorDialog.show();
            }
            else
            {
                ((TextView) newNumberRow.findViewById(R.id.numberType)).setText(typeName);
                ((TextView) newNumberRow.findViewById(R.id.numberType)).setTag(typeId);
            }
        }
    }
    
    /**
     * Sets the default number text that collectNumbers matches rows against; the value is not
     * checked against the rows here.
     */
    @Override
    public final void onSelected(String numberSelected)
    {
        usedNumberView.setText(numberSelected);
    }
    
    public final void showToast(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Shows the delete result and sets the pool's edit-back flag to 1, raising it to 2 only when
     * the text contains the delete-success message; a DismissAndFinishRunnable is then posted two
     * seconds later through uiHandler.
     */
    public final void showDeleteResult(String deleteResult)
    {
        Toast.makeText(this, deleteResult, Toast.LENGTH_SHORT).show();
        FriendDataPool.getSingleInstance().set_isEditBack(1);
        if (deleteResult.contains("删除联系人成功"))
        {
            FriendDataPool.getSingleInstance().set_isEditBack(2);
        }
        uiHandler.postDelayed(new DismissAndFinishRunnable(this), 2000);
        
    }
    
    /**
     * Cancels any running save or delete task with interruption and drops the reference, so later
     * null checks, including those in onDestroy, skip it.
     */
    @Override
    public void onCancel(DialogInterface arg0)
    {
        if (saveTask != null)
        {
            saveTask.cancel(true);
            saveTask = null;
        }
        if (deleteTask != null)
        {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editfriendnew);
        Intent intent = getIntent();
        // 从intent获取
        contact = (ContactInfoNew) intent.getSerializableExtra("ContactInfo");
        
        // 保存旧联系人数据
        FriendDataPool.getSingleInstance().set_oldContact(contact);
        
        // getInt yields 0 when the bundle has no "from" key.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null)
        {
            fromPage = bundle.getInt("from");
        }
        
        // The row list and handler must exist before populateContact runs, since addNumberRow adds
        // to both.
        numberViews = new ArrayList<View>();
        uiHandler = new Handler();
        
        typePickerDialog = new NumberTypeDialog(this);
        typePickerDialog.setListener(this);
        Window window = typePickerDialog.getWindow();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        
        // The dialog is 65% of the screen width with height scaled by 298/507; e.g. a 720-pixel
        // display gives width 468 and height 468*298/507 = 275 after integer division.
        params.width = (int) (display.getWidth() * 0.65);
        params.height = params.width * 298 / 507;
        
        DebugLog.b();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        typePickerDialog.setCancelable(true);
        typePickerDialog.setCanceledOnTouchOutside(true);
        
        // The second dialog is sized and placed the same way as the first.
        errorDialog = new NumberTypeEditDialog(this);
        errorDialog.setListener(this);
        Window window2 = errorDialog.getWindow();
        Display display2 = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params2 = window2.getAttributes();
        
        params2.width = (int) (display2.getWidth() * 0.65);
        params2.height = params2.width * 298 / 507;
        
        DebugLog.b();
        window2.setAttributes(params2);
        window2.setGravity(Gravity.CENTER);
        errorDialog.setCancelable(true);
        errorDialog.setCanceledOnTouchOutside(true);
        
        firstIndexImage = (ImageView) this.findViewById(R.id.editFriendFirstIndex);
        usedNumberView = (TextView) this.findViewById(R.id.editfriend_usedNumber);
        errorLayout = (LinearLayout) this.findViewById(R.id.edit_layout_error);
        errorText = (TextView) this.findViewById(R.id.editFriend_error_txt);
        nameEdit = (EditText) this.findViewById(R.id.editfriend_nameedit);
        backButton = (Button) this.findViewById(R.id.editfriend_back);
        collectButton = (Button) this.findViewById(R.id.editfriend_collect);
        deleteImage = (ImageView) this.findViewById(R.id.editFriend_del);
        numberContainer = (LinearLayout) this.findViewById(R.id.editfriend_number_content);
        addNumberButton = (TextView) this.findViewById(R.id.editfiend_addnumber);
        scrollView = (Myscollview) this.findViewById(R.id.myscrollview);
        
        rootLayout = (LinearLayout) this.findViewById(R.id.editfriendnew_bg);
        // The decoded bitmap is held only through rootLayout's background; onDestroy casts that
        // background back to BitmapDrawable and recycles it, so the background must not be
        // replaced in between.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = AppUtils.decodeRawBitmap(getResources(), R.drawable.yemianbg, options);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        rootLayout.setBackgroundDrawable(drawable);
        DebugLog.b();
        
        // 根据保存的标记决定是否显示提示图片
        String firstIndexTag = PrefsHelper.a("EditFriendFirstIndex", this, "0");
        
        // Any stored value other than "0" hides the hint image.
        if (firstIndexTag.equals("0"))
        {
            firstIndexImage.setVisibility(View.VISIBLE);
        }
        else
        {
            firstIndexImage.setVisibility(View.GONE);
        }
        
        firstIndexImage.setOnClickListener(new HideHintListener(this));
        backButton.setOnClickListener(new FinishEditListener(this));
        collectButton.setOnClickListener(new SaveContactClickListener(this));
        deleteImage.setOnClickListener(new DeleteContactClickListener(this));
        addNumberButton.setOnClickListener(new ModeSwitchListener(this));
        usedNumberView.setOnClickListener(new ShowNumberPickerListener(this));
        
        // Called last because it adds rows to numberContainer and writes usedNumberView, both
        // found above.
        populateContact();
        
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        // The drawable is detached and its callback cleared before its bitmap is recycled, so the
        // layout no longer draws a recycled bitmap.
        BitmapDrawable drawable = (BitmapDrawable) rootLayout.getBackground();
        rootLayout.setBackgroundResource(0);
        drawable.setCallback(null);
        drawable.getBitmap().recycle();
        DebugLog.b();
        
        if (uiHandler != null)
        {
            // Removing every pending post stops a delayed scroll or finish runnable from running
            // on a destroyed activity.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (numberViews != null)
        {
            numberViews.clear();
            numberViews = null;
        }
        // Dialogs still showing are dismissed so their windows do not outlive the activity.
        if (typePickerDialog != null && typePickerDialog.isShowing())
        {
            typePickerDialog.dismiss();
        }
        if (saveTask != null)
        {
            saveTask.cancel(true);
            saveTask = null;
        }
        
        if (confirmDialog != null && confirmDialog.isShowing())
        {
            confirmDialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing())
        {
            deleteDialog.dismiss();
        }
        if (warningDialog != null && warningDialog.isShowing())
        {
            warningDialog.dismiss();
        }
        if (deleteTask != null)
        {
            deleteTask.cancel(true);
            deleteTask = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        
    }
    
    /**
     * Same cancellation as onCancel; a dismiss that follows a cancel finds both fields already
     * null and does nothing.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if (saveTask != null)
        {
            saveTask.cancel(true);
            saveTask = null;
        }
        if (deleteTask != null)
        {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }
    
    /**
     * On return to the foreground, calls refresh on each of the three dialogs that is still
     * showing.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (typePickerDialog != null && typePickerDialog.isShowing())
        {
            typePickerDialog.refreshTitle();
        }
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.refresh();
        }
        if (errorDialog != null && errorDialog.isShowing())
        {
            errorDialog.refreshTitle();
        }
    }
    
    /**
     * Publishes this screen's background layout as BaseActivity.backView, looking it up again if
     * rootLayout has not been set.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        if (rootLayout != null)
        {
            BaseActivity.backView = rootLayout;
        }
        else
        {
            BaseActivity.backView = findViewById(R.id.editfriendnew_bg);
        }
    }
    
}
