/*
 * Caches the views of one message row: left and right avatar images, layouts, message text, status
 * icon and time. This lets the row be rebound without repeated findViewById lookups.
 */
package com.elvitor.yujia.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvitor.yujia.CustomWidget.MyTextViewMSG;

final class MessageBoxViewHolder { ImageView avatarLeft;
  ImageView avatarRight;
  LinearLayout layoutLinear;
  RelativeLayout layoutRelative;
  LinearLayout layoutRoot;
  MyTextViewMSG messageText;
  ImageView statusIcon;
  TextView timeView;
}
