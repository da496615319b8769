/*
 * Caches the views of one contact-upload row plus the text watcher attached to its edit field, so
 * recycled rows skip view lookups.
 */
package com.elvitor.yujia.Adapter;

import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvitor.yujia.CustomWidget.MyTextViewErro;

final class AddContactHolder {
	TextView alphaView;
	TextView nameView;
	CheckBox checkBox;
	EditText errorEdit;
	ImageView errorIcon;
	MyTextViewErro errorMsg;
	TextWatcher textWatcher;
}
