package com.elvitor.cxmyujia.pathbuttomtest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elvitor.cxmyujia.pathbuttomtest.util.OnItemSelectedListener;

/**
 * A path button menu: its first child is the button that opens and closes the menu, the other
 * children are the items; choosing an item closes the menu and reports the item's position.
 */
public class PathMenuView extends LinearLayout implements View.OnClickListener {
	private OnItemSelectedListener listener;
	private boolean expanded;

	public PathMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
		setExpanded(false);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	void setExpanded(boolean expanded) {
		this.expanded = expanded;
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int index = indexOfChild(v);
		if (index == 0) {
			setExpanded(!expanded);
			return;
		}
		setExpanded(false);
		if (listener != null) {
			listener.onItemSelected(index - 1);
		}
	}
}
