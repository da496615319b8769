/*
 * Dialog for editing a saved map entry's title. It is built from a string map that supplies the
 * current title and address. The constructor wires keyboard-hiding, submit, close and finish
 * handlers, and sizes the content box from the screen width. show() stretches the window to a
 * landscape-sized area. On the very first show, tracked by the "isMapBoxFirstIndex" preference, it
 * also reveals an overlay box backed by a decoded bitmap. cancel() and dismiss() free that bitmap
 * and hide the box whenever the last show() read 0 from the preference, or when show() never ran.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitor.yujia.R;
import com.elvitor.yujia.Adapter.PositionCollectAdapter;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;

import java.util.Map;

public final class ChangeMapInfoDialog extends Dialog {

	EditText titleEdit;
	private TextView contentText;
	private ImageView closeButton;
	/**
	 * Entry data keyed by strings; this class reads "c_mTitle" for the editable title and
	 * "c_mAddress" for the read-only text.
	 */
	Map<String, String> info;
	public Context context;
	PositionCollectAdapter adapter;
	LinearLayout firstBox;
	private LinearLayout infoLinear;
	private LinearLayout contentBox;
	private LinearLayout finishedButton;
	/**
	 * Holds the preference value as read by the last show(). 0 means that show displayed the
	 * one-time overlay, so cancel and dismiss must free its bitmap. It also stays 0 if show()
	 * never ran.
	 */
	private int boxFirstIndex;

	public ChangeMapInfoDialog(Context context, Map<String, String> info,
			PositionCollectAdapter adapter) {
		super(context, R.style.mapdialog);
		this.context = context;
		setContentView(R.layout.changmapinfo);
		this.info = info;
		this.adapter = adapter;
		infoLinear = (LinearLayout) findViewById(R.id.changemaoinfoLinear);
		firstBox = ((LinearLayout) this.findViewById(R.id.postionboxfirst));
		contentBox = (LinearLayout) this.findViewById(R.id.changmapinfobg);
		titleEdit = (EditText) findViewById(R.id.changtitle);
		contentText = (TextView) findViewById(R.id.changmapcontent);
		this.closeButton = (ImageView) this.findViewById(R.id.changmapclose);
		this.finishedButton = (LinearLayout) this
				.findViewById(R.id.changmapfinished);
		titleEdit.setText((String) this.info.get("c_mTitle"));
		// Puts the cursor after the existing title, so typing extends it instead of starting at
		// the front.
		titleEdit.setSelection(titleEdit.getText().length());
		contentText.setText((String) this.info.get("c_mAddress"));
		infoLinear.setOnClickListener(new HideKeyboardClickListener(this));
		contentBox
				.setOnTouchListener(new ChangeMapInfoHideKeyboardTouchListener(this));
		contentBox.setOnClickListener(new BlankClickListener(this));
		// Done or Go on the keyboard saves the title through SearchEditorActionListener and closes
		// the dialog.
		titleEdit
		.setOnEditorActionListener(new SearchEditorActionListener(this));
		// The context must be an Activity or this cast throws ClassCastException. Width is 65% of
		// the display width, and height keeps a 507:298 ratio with integer division. For example,
		// a 1280 px wide display gives width (int)(0.65*1280)=832 and height 298*832/507=489.
		int width = (int) (0.65*(((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth()));
		int height = 298*width/507;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentBox.setLayoutParams(params);

		this.firstBox.setOnClickListener(new FirstBoxClickListener(this));
		this.closeButton.setOnClickListener(new CloseClickListener(this));
		this.finishedButton.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * The background must be a BitmapDrawable or null, or the cast throws. The drawable is
	 * detached from firstBox before anything else, so the view never draws a recycled bitmap. A
	 * null drawable, or a bitmap already recycled, returns early, so a second call does nothing.
	 */
	public final void recycleBackground() {
		BitmapDrawable localBitmapDrawable = (BitmapDrawable) this.firstBox
				.getBackground();
		this.firstBox.setBackgroundResource(0);
		if ((localBitmapDrawable == null)
				|| (localBitmapDrawable.getBitmap().isRecycled()))
			return;
		// Drops the drawable's reference back to its view before the pixels are freed.
		localBitmapDrawable.setCallback(null);
		localBitmapDrawable.getBitmap().recycle();
	}

	public final void refresh() {
		finishedButton.invalidate();
	}

	public final void cancel() {
		// Dialog.cancel() itself calls dismiss(), so the cleanup below can run twice. The second
		// pass finds no background and returns early.
		super.cancel();
		if (boxFirstIndex == 0) {
			recycleBackground();
			// 8 is View.GONE, so the hidden overlay takes no layout space.
			firstBox.setVisibility(8);
		}
	}

	public final void dismiss() {
		super.dismiss();
		if (boxFirstIndex == 0) {
			recycleBackground();
			firstBox.setVisibility(8);
		}
	}

	public final void show() {
		// The window attributes are adjusted after super.show(). Width takes the longer display
		// side and height the shorter, so a portrait 720x1280 display still yields a 1280x720
		// window.
		super.show();
		Window localWindow = getWindow();
		Display localDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams localLayoutParams = localWindow
				.getAttributes();
		if (localDisplay.getHeight() < localDisplay.getWidth()) {
			localLayoutParams.width = localDisplay.getWidth();
			localLayoutParams.height = localDisplay.getHeight();
		} else {
			localLayoutParams.width = localDisplay.getHeight();
			localLayoutParams.height = localDisplay.getWidth();
		}
		localWindow.setAttributes(localLayoutParams);
		// 17 is Gravity.CENTER.
		localWindow.setGravity(17);
		// The preference is unset (default 0) until the first show. It is written as 1 at once, so
		// every later dialog skips the overlay.
		boxFirstIndex = PrefsHelper.getInt("isMapBoxFirstIndex", this.context, 0);
		if (boxFirstIndex == 0) {
			PrefsHelper.putInt("isMapBoxFirstIndex", 1, this.context);
			firstBox.setVisibility(0);
			Context context = this.context;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel instead of 4, halving the bitmap's memory. The
			// purgeable options let older platforms discard and re-decode the pixel data.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			Bitmap bitmap = AppUtils.decodeRawBitmap(context.getResources(), R.drawable.collectfirstbg, options);
			// This is the bitmap that recycleBackground later frees.
			firstBox.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}

}
