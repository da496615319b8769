/*
 * Dialog for editing a map marker's title before saving it as a favourite. The constructor fills
 * the title from the second ';'-separated part of the marker title and the content from its
 * snippet, sizes the card to the screen, and gives each view a listener that holds this dialog and
 * reads its titleEdit, firstBox, marker and handler. show() checks a preference to display a
 * one-time hint box with a decoded background bitmap, and cancel(), dismiss() and the box's close
 * listener free that bitmap again.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.R;

public final class MapInfoDialog extends Dialog {

    public Context context;
    private TextView contentText;
    private ImageView closeButton;
    private LinearLayout infoLinear;
    private LinearLayout infoBackground;
    private LinearLayout finishedLayout;
    /**
     * Preference value read in show(); 0 means this showing displayed the hint box, so cancel()
     * and dismiss() must free its bitmap.
     */
    private int firstRunFlag;
    LinearLayout firstBox;
    EditText titleEdit;
    Marker marker;
    Handler handler;

    public MapInfoDialog(Context context, Marker marker, Handler handler) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.changmapinfo);
        this.marker = marker;
        this.handler = handler;
        infoLinear = (LinearLayout) findViewById(R.id.changemaoinfoLinear);
        firstBox = (LinearLayout) findViewById(R.id.postionboxfirst);
        this.infoBackground = (LinearLayout) findViewById(R.id.changmapinfobg);
        this.titleEdit = (EditText) findViewById(R.id.changtitle);
        this.contentText = (TextView) findViewById(R.id.changmapcontent);
        this.closeButton = (ImageView) findViewById(R.id.changmapclose);
        this.finishedLayout = (LinearLayout) findViewById(R.id.changmapfinished);
        // For a title such as "a;Home" the edit box gets "Home"; a title with no ';' leaves the
        // layout's own text.
        String[] value = this.marker.getTitle().split(";");
        if (value != null && value.length > 1 && value[1] != null) {
            this.titleEdit.setText(value[1]);
        }
        // Places the cursor after the existing text so typing appends to it.
        this.titleEdit.setSelection(titleEdit.getText().length());
        this.contentText.setText(this.marker.getSnippet());
        // The card is 65% of the window width with a 507:298 aspect; a 720-pixel-wide window gives
        // 468 by 275 pixels (468*298/507 truncated).
        int windowswidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        int boxWidth = (int) (0.65 * windowswidth);
        int boxHeight = boxWidth * 298 / 507;
        RelativeLayout.LayoutParams mapparams = new RelativeLayout.LayoutParams(boxWidth, boxHeight);
        mapparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.infoBackground.setLayoutParams(mapparams);

        // 添加监听
        firstBox.setOnClickListener(new MapBoxCloseClickListener(this));
        this.infoBackground.setOnTouchListener(new HideKeyboardTouchListener(this));
        this.infoLinear.setOnClickListener(new DismissClickListener(this));
        this.titleEdit.setOnEditorActionListener(new SaveEditorActionListener(this));
        this.closeButton.setOnClickListener(new ClearTextClickListener(this));
        this.finishedLayout.setOnClickListener(new SaveClickListener(this));
    }

    public final void recycleBackground() {
        BitmapDrawable bitmapDrawBkg = (BitmapDrawable) firstBox.getBackground();
        // Detaching the drawable before recycling keeps the view from drawing a recycled bitmap.
        firstBox.setBackgroundResource(0);
        if (bitmapDrawBkg != null && !bitmapDrawBkg.getBitmap()
                                                   .isRecycled()) {
            // Only a bitmap not yet recycled is recycled, so later calls from close, cancel or
            // dismiss do no harm.
            bitmapDrawBkg.setCallback(null);
            bitmapDrawBkg.getBitmap()
                         .recycle();
        }
    }

    public final void refreshFinished() {
        finishedLayout.invalidate();
    }

    @Override
    public final void cancel() {
        super.cancel();
        // Only the showing that displayed the hint box frees the bitmap and hides the box.
        if (this.firstRunFlag == 0) {
            recycleBackground();
            firstBox.setVisibility(View.GONE);
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (this.firstRunFlag == 0) {
            recycleBackground();
            firstBox.setVisibility(View.GONE);
        }
    }

    @Override
    public final void show() {
        super.show();
        Window window = getWindow();
        Display display = ((Activity) context).getWindowManager()
                                              .getDefaultDisplay();
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        // Width always gets the larger display dimension: a 720x1280 portrait display yields a
        // window 1280 wide and 720 high.
        if (display.getHeight() < display.getWidth()) {
            layoutparams.width = display.getWidth();
            layoutparams.height = display.getHeight();
        } else {
            layoutparams.width = display.getHeight();
            layoutparams.height = display.getWidth();
        }
        window.setAttributes(layoutparams);
        window.setGravity(Gravity.CENTER);
        // The flag is stored as 1 right away, so later shows sharing these preferences skip the
        // hint box.
        this.firstRunFlag = PrefsHelper.getIntValue("isMapBoxFirstIndex", this.context, 0);
        if (this.firstRunFlag == 0) {
            PrefsHelper.saveValue("isMapBoxFirstIndex", 1, this.context);
            this.firstBox.setVisibility(View.VISIBLE);
            Context context = this.context;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, keeping the hint
            // background smaller in memory.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap bm = AppUtils.decodeRawBitmap(context.getResources(), R.drawable.collectfirstbg, options);
            BitmapDrawable bitmapDrawBkg = new BitmapDrawable(bm);
            firstBox.setBackgroundDrawable(bitmapDrawBkg);
        }
    }
}
