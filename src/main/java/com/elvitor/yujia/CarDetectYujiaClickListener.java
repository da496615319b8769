/*
 * On click, this starts YujiaActivity from the held CarDetect screen and then finishes CarDetect.
 * The detect screen is replaced instead of being kept beneath the new one.
 */
package com.elvitor.yujia;

import android.content.Intent;
import android.view.View;

final class CarDetectYujiaClickListener implements View.OnClickListener {

    public final void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(detect, YujiaActivity.class);
        detect.startActivity(intent);
        detect.finish();
    }

    CarDetectYujiaClickListener(CarDetect caRDetect) {
        super();
        detect = caRDetect;
    }

    final CarDetect detect;

}
