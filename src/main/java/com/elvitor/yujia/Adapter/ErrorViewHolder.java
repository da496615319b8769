/*
 * Groups three view references for one row, a container, an error text widget and a title, as
 * package-visible fields with no behaviour.
 */
package com.elvitor.yujia.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitor.yujia.CustomWidget.MyTextViewErro;

final class ErrorViewHolder
{
    LinearLayout container;
    MyTextViewErro errorView;
    TextView titleView;
}
