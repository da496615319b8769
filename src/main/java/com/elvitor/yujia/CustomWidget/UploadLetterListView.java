/*
 * Vertical index bar that draws '#' and A to Z in equal slots and highlights the slot under the
 * finger. dispatchTouchEvent maps the touch Y to a slot index in selectedIndex, and onDraw reads
 * that index to draw the chosen letter in blue. Slot 0 is never drawn or selected.
 */
package com.elvitor.yujia.CustomWidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvitor.yujia.R;

public class UploadLetterListView extends View {
	String[] letters = { "", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * -1 means no letter is highlighted; it returns to -1 when the finger lifts.
	 */
	int selectedIndex = -1;
	Paint paint = new Paint();
	boolean touching = false;
	MapActionMarker listener;
	Bitmap backgroundBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.city_search_bg);
	Bitmap searchIcon;
	int screenWidth = 0;
	int screenHeight = 0;

	public UploadLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Activity activity = (Activity) context;
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
	}

	public UploadLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Activity activity = (Activity) context;
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float moveY = event.getY();
		int oldIndex = selectedIndex;
		MapActionMarker marker = listener;
		// Slot from the Y fraction: with height 560, a touch at y=110 gives (int)(110/560*28) = 5,
		// letter D.
		int c = (int) (moveY / getHeight() * letters.length);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// The highlight moves only while listener is non-null and the slot lies between 1 and
			// the last letter.
			if (oldIndex != c && marker != null) {
				if (c > 0 && c < letters.length) {
					selectedIndex = c;
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			selectedIndex = -1;
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (oldIndex != c && marker != null) {
				if (c > 0 && c < letters.length) {
					selectedIndex = c;
					invalidate();
				}
			}
			break;
		}
		// All events are consumed here without calling super, so onTouchEvent and touch listeners
		// do not receive them.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touching) {
			paint.reset();
		}

		int height = getHeight();
		int width = getWidth();
		searchIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_search);
		// Integer slot height; with height 560 each of the 28 slots is 20 pixels, and leftover
		// pixels stay at the bottom.
		int singleHeight = height / letters.length;
		int textHHeight = (int) (singleHeight / 2 - paint.measureText(letters[0]) / 2);
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(Color.parseColor("#ffffff"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			// Text size follows screen height; above 640 no size is set, so Paint's default size
			// applies after each reset.
			if (screenHeight <= 320) {
				paint.setTextSize(10);
			} else if (screenHeight <= 480) {
				paint.setTextSize(15);
			} else if (screenHeight <= 640) {
				paint.setTextSize(18);
			}
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}

			float textWidth = width / 2 - paint.measureText(letters[i]) / 2;

			// Every letter is drawn in its own slot, matching the touch mapping.
			float y = singleHeight * i + textHHeight;
			if (i != 0) {
				canvas.drawText(letters[i], textWidth, y, paint);
			}
			// Resetting on each pass clears the blue colour and fake bold, so only the selected
			// letter keeps them.
			paint.reset();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
