/*
 * TextView that paints its own text character by character over a stretched background image,
 * wrapping inside fixed 40dp side margins and growing its height when more lines are needed. Size
 * and colour come from custom attributes read once in the constructor, and onDraw does all layout
 * on each pass. super.onDraw is never called, so only what this method paints appears.
 */
package com.elvitor.yujia.CustomWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.R;

/**
 * 自定义textview 左右边距在此配置
 */
public class MyTextViewMSG extends TextView {
	Bitmap background;
	Bitmap scaledBackground;
	private String text;
	private float textSize;
	private int textColor;
	private float lineSpacing = 0;
	private float paddingLeft;
	private float paddingRight;
	private float marginLeft;
	private float marginRight;
	private float topOffset;
	private float bottomOffset;
	private float contentWidth;
	private int width = 0;
	private int height = 0;
	private int minWidth = 40;
	private int maxWidth = 10;
	/**
	 * Namespace for the custom textSize, textColor and padding attributes; the text comes from the
	 * standard Android namespace.
	 */
	private final String ns = "http://com.elvitor.yujia/";
	private Paint paint = new Paint();
	Context context;

	public MyTextViewMSG(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
		lineSpacing = dpToPx(2);
		textSize = attrs.getAttributeIntValue(ns, "textSize", 13);
		textSize = dpToPx(textSize);
		textColor = attrs.getAttributeIntValue(ns, "textColor", Color.WHITE);
		// Paddings are used as raw pixels, unlike textSize, which goes through dpToPx.
		paddingLeft = attrs.getAttributeIntValue(ns, "paddingLeft", 0);
		paddingRight = attrs.getAttributeIntValue(ns, "paddingRight", 0);
		marginLeft = dpToPx(40);
		marginRight = dpToPx(40);
		DebugLog.log();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setAntiAlias(true);

	}

	private float dpToPx(float dp) {
		// Adds 0.5 without rounding, since the result stays a float: 13dp at density 2 gives 26.5.
		return (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		width = this.getWidth();
		height = this.getHeight();
		if (width != 0) {
			contentWidth = width - paddingLeft - paddingRight - marginLeft - marginRight;
			// Decoded and scaled to the view size on each draw with a non-zero width; the source
			// is recycled once the scaled copy exists.
			background = BitmapFactory.decodeResource(context.getResources(), R.drawable.msg_content_bg);
			if (background != null && !background.isRecycled()) {
				scaledBackground = Bitmap.createScaledBitmap(background, width, height, true);
				background.recycle();
			}
			DebugLog.log();
			// Vertical padding grows with height: with a 26.5px text size, heights under 53 get
			// 4dp and under 106 get 6dp.
			if (height < textSize * 2) {
				topOffset = dpToPx(4);
				bottomOffset = dpToPx(4);
			} else if (height < textSize * 4) {
				topOffset = dpToPx(6);
				bottomOffset = dpToPx(6);
			} else {
				topOffset = dpToPx(10);
				bottomOffset = dpToPx(10);
			}

		}
		if (scaledBackground != null && !scaledBackground.isRecycled()) {
			canvas.drawBitmap(scaledBackground, 0, 0, null);
			scaledBackground.recycle();
		}
		DebugLog.log();
		text = this.getText().toString();
		if (text != null) {
			char[] texts = text.toCharArray();
			float x = 0;
			int line = 0;
			for (int i = 0; i < texts.length; i++) {
				float w = paint.measureText(texts, i, 1);
				if (texts[i] == '\n') {
					x = 0;
					line++;
				} else {
					if ((contentWidth - x) < w) {
						x = 0;
						line++;
					}
					float startX = marginLeft + x;
					// Line n's baseline is (n+1) text sizes plus n spacings below topOffset; at
					// density 2 the second line sits at 57.5 plus topOffset.
					float y = (line + 1) * textSize + (line) * lineSpacing;
					canvas.drawText(texts, i, 1, startX, topOffset + y, paint);
					x = x + w;
				}
			}
			// When the last baseline plus one more text size exceeds the height, setHeight
			// enlarges the view, which then lays out and draws again.
			if ((line + 1) * textSize + (line) * lineSpacing + topOffset + textSize > height) {
				height = (int) ((line + 1) * textSize + (line) * lineSpacing + topOffset + textSize);
				setHeight(height);
			}
		}

	}
}
