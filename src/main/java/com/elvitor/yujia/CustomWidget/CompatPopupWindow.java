/*
 * Full-screen, non-focusable PopupWindow around the given view; the constructor also passes
 * ReflectUtils the field name mWindowLayoutType and the system-alert window type for this popup.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.elvitor.yujia.Common.ReflectUtils;

public final class CompatPopupWindow extends PopupWindow {
	
	public CompatPopupWindow(View view) {
		super(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, false);
		ReflectUtils.setFieldValue(this, "mWindowLayoutType",
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

	}
}
