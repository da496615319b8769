/*
 * Advances a first-run guide when its background is tapped, using the activity's firstIndex and
 * mediaFirstIndex and saving progress through PrefsHelper. Stage 3 shows the guide view and plays
 * a raw sound. Stage 1 stops the sound, hides the view and moves to the next step.
 */
package com.elvitor.yujia;

import android.util.Log;
import android.view.View;

import com.elvitor.yujia.Common.PrefsHelper;

import java.io.InputStream;

final class FirstBgClickListener
        implements android.view.View.OnClickListener
{
    final YujiaActivity activity;

    FirstBgClickListener(YujiaActivity activity1)
    {
        activity = activity1;
    }

    public final void onClick(View view)
    {
        activity.onGuideTap();
        if (activity.firstIndex == 3)
        {
            Log.i("yujia", "first_bg_mainRl onClick\u4E8B\u4EF6\u89E6\u53D1\uFF0C\u5BF9\u5E94isFirstIndex == 3");
            InputStream inputstream = activity.getResources().openRawResource(R.raw.yiluxiangting);
            activity.stopGuideSound();
            activity.guideView.setVisibility(0);
            activity.playGuideSound(inputstream);
            // Only the stored value changes here; this listener does not assign the activity's
            // firstIndex field.
            PrefsHelper.putInt("isFirstIndex", 1, activity);
        } else
        if (activity.firstIndex == 1)
        {
            activity.stopGuideSound();
            activity.guideView.setVisibility(8);
            PrefsHelper.putInt("isFirstIndex", 2, activity);
            activity.nextGuideStep();
        }
        // Runs for any other firstIndex, such as 2, read again after the calls above, while
        // mediaFirstIndex is 0.
        if (activity.firstIndex != 0 && activity.firstIndex != 1 && activity.firstIndex != 3 && activity.mediaFirstIndex == 0)
        {
            activity.stopGuideSound();
            activity.guideView.setVisibility(8);
            PrefsHelper.putInt("isMediaFirstIndex", 1, activity);
        }
    }
}
