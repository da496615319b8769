/*
 * Forwards a click on a message row to the adapter's onItemClick, passing the row position that
 * was captured when this listener was created.
 */
package com.elvitor.yujia.Adapter;

import android.view.View;

final class MessageBoxClickListener implements View.OnClickListener {
   final MessageBoxAdapter adapter;
   private final int position;
   
   MessageBoxClickListener(MessageBoxAdapter paramMessageBoxAdapter1, int paramInt)
   {
     this.adapter = paramMessageBoxAdapter1;
     this.position = paramInt;
   }
   
   public final void onClick(View paramView)
   {
     this.adapter.onItemClick(this.position);
   }
}
