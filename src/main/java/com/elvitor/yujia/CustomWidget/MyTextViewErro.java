/*
 * TextView that draws its own text character by character, wrapping at a width computed from
 * padding and margins read from the layout attributes. The constructor reads those attributes once
 * and sets up a separate Paint; onDraw does not call super, so only this drawing appears.
 */
package com.elvitor.yujia.CustomWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elvitor.yujia.Common.DebugLog;

public class MyTextViewErro extends TextView
{

    public MyTextViewErro(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        hint = "";
        viewWidth = 0;
        textLineCount = 0;
        lineSpacing = 0.0F;
        textPaint = new Paint();
        this.context = context;
        // Text comes from the android namespace; size, colour, padding and margins are read as
        // plain integers from the empty namespace, defaulting to 13 for size, -1 (opaque white as
        // ARGB) for colour and 0 otherwise.
        text = attributeset.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        lineSpacing = dpToPx(2.0F);
        float f = attributeset.getAttributeIntValue("", "textSize", 13);
        textSize = dpToPx(f);
        textColor = attributeset.getAttributeIntValue("", "textColor", -1);
        paddingLeft = attributeset.getAttributeIntValue("", "paddingLeft", 0);
        paddingRight = attributeset.getAttributeIntValue("", "paddingRight", 0);
        float f1 = attributeset.getAttributeIntValue("", "layout_marginLeft", 0);
        marginLeft = dpToPx(f1);
        float f2 = attributeset.getAttributeIntValue("", "layout_marginRight", 0);
        marginRight = dpToPx(f2);
        (new StringBuilder("textSize:")).append(textSize).append("textColor:").append(textColor).append("paddingLeft:").append("paddingLeft").append("paddingRight:").append(paddingRight).append("marginLeft:").append(marginLeft).append("marginRight:").append(marginRight);
        DebugLog.log();
        getPaint().setTextSize(textSize);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
    }

    private float dpToPx(float f)
    {
        // 0 stays 0; any other value becomes 0.5 + dp × density, e.g. 13 at density 2 gives 26.5,
        // and the line spacing of 2 gives 4.5.
        float f1 = 0.0F;
        if(f != 0.0F)
            f1 = 0.5F + f * context.getResources().getDisplayMetrics().density;
        return f1;
    }

    // draws the text char by char, wrapping at the available width
    protected void onDraw(Canvas canvas)
    {
        viewWidth = getWidth();
        // availableWidth is recomputed only once the view has a width; before that it keeps its
        // default of 0.
        if(viewWidth != 0)
            availableWidth = ((((float)viewWidth - paddingLeft) - paddingRight) - marginLeft) - marginRight;
        (new StringBuilder("")).append(viewWidth);
        DebugLog.log();
        text = getText().toString();
        if(text != null)
        {
            char ac[] = text.toCharArray();
            (new StringBuilder("")).append(ac.toString());
            DebugLog.log();
            float f = 0.0F;
            int i = 0;
            int j = 0;
            while(i < ac.length) 
            {
                float f1 = textPaint.measureText(ac, i, 1);
                // A newline is never drawn; it only starts the next line.
                if(ac[i] == '\n')
                {
                    f = 0.0F;
                    j++;
                } else
                {
                    // Wraps before drawing when the character would pass the right edge: with
                    // availableWidth 100, x at 95 and a 10-pixel character, it moves to the next
                    // line at x 0.
                    if(availableWidth - f < f1)
                    {
                        f = 0.0F;
                        j++;
                    }
                    DebugLog.log();
                    // The baseline of line j is (j + 1) × textSize + j × lineSpacing, e.g. 26.5
                    // and 57.5 for the first two lines with textSize 26.5 and spacing 4.5; x is
                    // shifted by marginLeft only.
                    canvas.drawText(ac, i, 1, f + marginLeft, (float)(j + 1) * textSize + (float)j * lineSpacing, textPaint);
                    f += f1;
                }
                i++;
            }
        }
    }

    private float textSize;
    private int textColor;
    private String text;
    private final String hint;
    private int viewWidth;
    private float paddingLeft;
    private float paddingRight;
    private float marginLeft;
    private float marginRight;
    private int textLineCount;
    private float lineSpacing;
    private float availableWidth;
    private Paint textPaint;
    Context context;
}
