/*
 * Maps a tap in NumberTypeDialog to the label and type code at the same position in its parallel
 * lists. It reports them to the listener if one is set, then dismisses the dialog.
 */
package com.elvitor.yujia.CustomWidget;

import android.view.View;
import android.widget.AdapterView;

final class NumberTypeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final NumberTypeDialog dialog;

  NumberTypeItemClickListener(NumberTypeDialog dialog)
  {
	  this.dialog = dialog;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position,
		  long id)
  {
	  if (this.dialog.listener != null)
	  {
		  // For example, position 7 yields the inserted extra entry with type code 0.
		  this.dialog.listener.onTypeSelected(this.dialog.labels.get(position),
				  this.dialog.types.get(position));
	  }
	  this.dialog.dismiss();
  }
}
