/*
 * Opens an SmsNumberDialog for one saved-position record when its row is clicked, then sizes,
 * centers and shows the dialog window. The listener keeps the adapter that built it and the record
 * map, and stores the new dialog in the adapter's dialog field so the adapter's dismissDialog()
 * can reach it.
 */
package com.elvitor.yujia.Adapter;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.elvitor.yujia.CustomWidget.SmsNumberDialog;

import java.util.Map;

final class PositionClickListener implements View.OnClickListener
{
    final PositionCollectAdapter owner;
    private final Map map;

    PositionClickListener(PositionCollectAdapter positionCollectAdapter, Map map)
    {
        this.owner = positionCollectAdapter;
        this.map = map;
    }

    @Override
    public final void onClick(View view)
    {
        // Each click replaces the adapter's dialog reference, so dismissDialog() only sees the
        // latest dialog.
        this.owner.dialog = new SmsNumberDialog(owner.context, this.map, this.owner);
        
        // dialog is 65% of the screen width with a fixed 507:298 aspect ratio
        Display display = ((Activity) this.owner.context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.owner.dialog.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.65);
        // Multiplying before dividing keeps integer precision: a 1000-pixel-wide display gives
        // width 650 and height 650 * 298 / 507 = 382.
        params.height = (params.width * 298 / 507);
        params.alpha = 1.0f;
        params.dimAmount = 0.0f;
        // 17 is Gravity.CENTER.
        this.owner.dialog.getWindow().setGravity(17);
        this.owner.dialog.getWindow().setAttributes(params);
        this.owner.dialog.setCanceledOnTouchOutside(true);
        this.owner.dialog.show();
    }
}
