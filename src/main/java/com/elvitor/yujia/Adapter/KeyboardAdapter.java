/*
 * Lays a string array resource out as a grid of two-key rows followed by three fixed rows: an
 * extra key, a hidden spacer and a finish button. Taps are forwarded through small listener
 * classes to the KeyboardListener set with setKeyboardListener, which must be set before any key
 * is pressed.
 */
package com.elvitor.yujia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.elvitor.yujia.R;

// 自定义简称省份
public final class KeyboardAdapter extends BaseAdapter {
	KeyboardListener listener;
	private Context context;
	String[] numbers;

	public KeyboardAdapter(Context paramContext) {
		this.context = paramContext;
		this.numbers = this.context.getResources().getStringArray(
				R.array.province_shortName);
	}

	public void setKeyboardListener(KeyboardListener paramKeyboardListener) {
		this.listener = paramKeyboardListener;
	}

	@Override
	public int getCount() {
		// Two names per row plus three fixed rows: with 4 names the count is 2 + 6/2 = 5, so rows
		// 0 and 1 hold names 0 to 3, row 2 is the extra key, row 3 is hidden and row 4 is finish;
		// an empty or missing array gives no rows.
		if ((this.numbers != null) && (this.numbers.length > 0))
			return 2 + (2 + this.numbers.length) / 2;
		return 0;
	}

	@Override
	public Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(final int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		// A new view is inflated on every call; the recycled view passed in is not reused.
		if (paramInt == -1 + getCount()) {
			paramView = LayoutInflater.from(this.context).inflate(R.layout.key_borad_item_1, null);
			((Button) paramView.findViewById(R.id.finish_ll)).setOnClickListener(new KeyboardFinishListener(this));
		} else if (paramInt == -3 + getCount()) {
			paramView = LayoutInflater.from(this.context).inflate(R.layout.key_borad_item_2, null);
			Button localButton = (Button) paramView.findViewById(R.id.btn_other);
			localButton.setOnClickListener(new KeyboardOtherListener(this, localButton));
		} else {
			paramView = LayoutInflater.from(this.context).inflate(R.layout.key_borad_item, null);
			if (paramInt <= -4 + getCount()) {
				Button localButton1 = (Button) paramView.findViewById(R.id.btn_1);
				localButton1.setText(this.numbers[(paramInt * 2)]);
				localButton1.setOnClickListener(new KeyboardFirstKeyListener(this, paramInt));

				Button localButton2 = (Button) paramView.findViewById(R.id.btn_2);
				localButton2.setText(this.numbers[(1 + paramInt * 2)]);
				localButton2.setOnClickListener(new KeyboardSecondKeyListener(this, paramInt));
			} else if (paramInt == -2 + getCount()) {
				paramView.setVisibility(View.INVISIBLE);
			}
		}
		return paramView;
	}

}
