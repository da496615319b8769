/*
 * ScrollView that turns off the over-scroll effect on API level 9 and above.
 */
package com.elvitor.yujia.CustomWidget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class Myscollview extends ScrollView {

	public Myscollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setOverScrollMode exists only from API level 9.
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}
}
