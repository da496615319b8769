/*
 * Turns a tap in CommonNumberDialog into a listener call with the number at that position, then
 * dismisses the dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;
import android.widget.AdapterView;

final class CommonNumberItemClickListener
  implements AdapterView.OnItemClickListener
{
  CommonNumberItemClickListener(CommonNumberDialog dialog) {
	  this.dialog = dialog;
  }

  final CommonNumberDialog dialog;
  public void onItemClick(AdapterView<?> parent, View view, int position, 
		  long id)
  {
    if (this.dialog.listener != null)
    {
      this.dialog.listener.onSelected(this.dialog.items.get(position));
    }
    // Dismissal runs even without a listener, so every tap closes the dialog.
    this.dialog.dismiss();
  }
}
