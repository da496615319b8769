/*
 * TextView that always reports itself focused and passes only focus gains on to TextView, so
 * behaviour that TextView ties to focus, such as marquee scrolling, is not stopped when focus is
 * lost.
 */
package com.elvitor.yujia.CustomWidget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView
{

    public MyTextView(Context context)
    {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public MyTextView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    public boolean isFocused()
    {
        return true;
    }

    protected void onFocusChanged(boolean flag, int i, Rect rect)
    {
        // Focus losses are dropped; gains still run the normal handling.
        if(flag)
            super.onFocusChanged(flag, i, rect);
    }

    public void onWindowFocusChanged(boolean flag)
    {
        if(flag)
            super.onWindowFocusChanged(flag);
    }
}
