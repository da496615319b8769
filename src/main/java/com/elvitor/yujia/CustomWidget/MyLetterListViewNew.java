/*
 * Draws a vertical alphabet index of 19 equal rows and reports, through a TextCallback, the letter
 * under the finger as it touches or slides. Rows showing "·" each stand for two or three letters
 * that are not drawn, and doSwitch picks among them from the touch offset inside the row using the
 * sections array. dispatchTouchEvent keeps the current letter in lastLetter so each letter is
 * reported once per change, and onDraw highlights the row whose text equals it. Row height is
 * learned on the first draw with a positive height.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.elvitor.yujia.R;

public class MyLetterListViewNew extends View
{

    public MyLetterListViewNew(Context context)
    {
        // All three constructors run the same setup, reassigning the letter tables the field
        // initializers already set.
        super(context);
        letters = (new String[] {
            "", "#", "A", "·", "D", "·", "G", "·", "J", "·",
            "M", "·", "P", "·", "S", "·", "W", "·", "Z"
        });
        sections = (new String[] {
            "", "B", "C", "E", "F", "H", "I", "K", "L", "N",
            "O", "Q", "R", "T", "U", "V", "X", "Y"
        });
        // -1 matches no character, so nothing is highlighted and the first touched letter is
        // always reported.
        lastLetter = -1;
        paint = new Paint();
        touching = false;
        background = BitmapFactory.decodeResource(getResources(), R.drawable.city_search_bg);
        screenWidth = 0;
        screenHeight = 0;
        itemHeight = 0;
        viewHeight = 0;
        this.context = context;
        // The context must be an Activity, since it is cast here to read the display size; any
        // other Context throws ClassCastException.
        Activity activity = (Activity)context;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    public MyLetterListViewNew(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        letters = (new String[] {
            "", "#", "A", "·", "D", "·", "G", "·", "J", "·",
            "M", "·", "P", "·", "S", "·", "W", "·", "Z"
        });
        sections = (new String[] {
            "", "B", "C", "E", "F", "H", "I", "K", "L", "N",
            "O", "Q", "R", "T", "U", "V", "X", "Y"
        });
        lastLetter = -1;
        paint = new Paint();
        touching = false;
        background = BitmapFactory.decodeResource(getResources(), R.drawable.city_search_bg);
        screenWidth = 0;
        screenHeight = 0;
        itemHeight = 0;
        viewHeight = 0;
        this.context = context;
        Activity activity = (Activity)context;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    public MyLetterListViewNew(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        letters = (new String[] {
            "", "#", "A", "·", "D", "·", "G", "·", "J", "·",
            "M", "·", "P", "·", "S", "·", "W", "·", "Z"
        });
        sections = (new String[] {
            "", "B", "C", "E", "F", "H", "I", "K", "L", "N",
            "O", "Q", "R", "T", "U", "V", "X", "Y"
        });
        lastLetter = -1;
        paint = new Paint();
        touching = false;
        background = BitmapFactory.decodeResource(getResources(), R.drawable.city_search_bg);
        screenWidth = 0;
        screenHeight = 0;
        itemHeight = 0;
        viewHeight = 0;
        this.context = context;
        Activity activity = (Activity)context;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    // picks one of the grouped sections by the touch offset inside the row
    private void doSwitch(TextCallback textcallback, int i, float f, int j)
    {
        Log.i("", "doSwitch\u6267\u884C");
        float f1 = itemHeight / 2;
        Log.i("", (new StringBuilder()).append(itemHeight).append("").append(f1).toString());
        // i is the row index of a "·" in letters; each two-letter case splits the row at half its
        // height, so with itemHeight 30 an offset up to 15 gives the first letter and above 15 the
        // second. itemHeight / 2 is integer division, so 31 also gives 15.
        switch(i)
        {
        // Mapping: row 3 gives B or C, 5 E or F, 7 H or I, 9 K or L, 11 N or O, 13 Q or R, 15 T, U
        // or V, and 17 X or Y.
        case 3:
            if((float)(itemHeight / 2) >= f)
            {
                // j is lastLetter as a char code; the callback and redraw happen only when the
                // chosen letter differs, so moving within one half reports it once.
                if(j != sections[1].charAt(0))
                {
                    textcallback.onText(sections[1]);
                    lastLetter = sections[1].charAt(0);
                    invalidate();
                }
            } else
            if(j != sections[2].charAt(0))
            {
                textcallback.onText(sections[2]);
                lastLetter = sections[2].charAt(0);
                invalidate();
            }
            break;

        case 5:
            if((float)(itemHeight / 2) >= f)
            {
                if(j != sections[3].charAt(0))
                {
                    textcallback.onText(sections[3]);
                    lastLetter = sections[3].charAt(0);
                    invalidate();
                }
            } else
            if(j != sections[4].charAt(0))
            {
                textcallback.onText(sections[4]);
                lastLetter = sections[4].charAt(0);
                invalidate();
            }
            break;

        case 7:
            if((float)(itemHeight / 2) >= f)
            {
                if(j != sections[5].charAt(0))
                {
                    textcallback.onText(sections[5]);
                    lastLetter = sections[5].charAt(0);
                    invalidate();
                }
            } else
            if(j != sections[6].charAt(0))
            {
                textcallback.onText(sections[6]);
                lastLetter = sections[6].charAt(0);
                invalidate();
            }
            break;

        case 9:
            if((float)(itemHeight / 2) >= f)
            {
                if(j != sections[7].charAt(0))
                {
                    textcallback.onText(sections[7]);
                    lastLetter = sections[7].charAt(0);
                    invalidate();
                }
            } else
            if(j != sections[8].charAt(0))
            {
                textcallback.onText(sections[8]);
                lastLetter = sections[8].charAt(0);
                invalidate();
            }
            break;

        case 11:
            if((float)(itemHeight / 2) >= f)
            {
                if(j != sections[9].charAt(0))
                {
                    textcallback.onText(sections[9]);
                    lastLetter = sections[9].charAt(0);
                    invalidate();
                }
            } else
            if(j != sections[10].charAt(0))
            {
                textcallback.onText(sections[10]);
                lastLetter = sections[10].charAt(0);
                invalidate();
            }
            break;

        case 13:
            if((float)(itemHeight / 2) >= f)
            {
                if(j != sections[11].charAt(0))
                {
                    textcallback.onText(sections[11]);
                    lastLetter = sections[11].charAt(0);
                    invalidate();
                }
            } else
            if(j != sections[12].charAt(0))
            {
                textcallback.onText(sections[12]);
                lastLetter = sections[12].charAt(0);
                invalidate();
            }
            break;

        // The row between S and W holds three letters and splits into thirds: with itemHeight 30,
        // offsets up to 10 give T, above 10 up to 20 give U, and the rest V.
        case 15:
            if((float)(itemHeight / 3) >= f)
            {
                if(j != sections[13].charAt(0))
                {
                    textcallback.onText(sections[13]);
                    lastLetter = sections[13].charAt(0);
                    invalidate();
                }
            } else
            if((float)((itemHeight / 3) * 2) >= f && (float)(itemHeight / 3) < f)
            {
                if(j != sections[14].charAt(0))
                {
                    textcallback.onText(sections[14]);
                    lastLetter = sections[14].charAt(0);
                    invalidate();
                }
            } else
            if(j != sections[15].charAt(0))
            {
                textcallback.onText(sections[15]);
                lastLetter = sections[15].charAt(0);
                invalidate();
            }
            break;

        case 17:
            if((float)(itemHeight / 2) >= f)
            {
                if(j != sections[16].charAt(0))
                {
                    textcallback.onText(sections[16]);
                    lastLetter = sections[16].charAt(0);
                    invalidate();
                }
            } else
            if(j != sections[17].charAt(0))
            {
                textcallback.onText(sections[17]);
                lastLetter = sections[17].charAt(0);
                invalidate();
            }
            break;

        // Rows without "·" never reach here, since dispatchTouchEvent calls this only for those
        // rows.
        default:
            break;
        }
    }

    /**
     * Without a listener, touches still set touching and redraw on lift, but no letter is chosen
     * or reported.
     */
    public final void setListener(TextCallback textcallback)
    {
        listener = textcallback;
    }

    public boolean dispatchTouchEvent(MotionEvent motionevent)
    {
        Log.i("", "MyLetterListViewNew dispatchTouchEvent\u4E8B\u4EF6\u89E6\u53D1");
        int i = motionevent.getAction();
        float f = motionevent.getY();
        int j = lastLetter;
        TextCallback textcallback = listener;
        // Row index and offset within it: with itemHeight 30, y = 100 gives row 3 and offset 10.
        // Before the first draw itemHeight is 0, so y / 0 is Infinity (NaN at y = 0), which casts
        // to Integer.MAX_VALUE (or 0); both fail the range or empty-row checks below.
        int k = (int)(f / (float)itemHeight);
        float f1 = f - (float)(itemHeight * k);
        // Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other action,
        // cancel included, falls to default and leaves touching and lastLetter as they were.
        switch(i)
        {
        case 0:
            Log.i("", "MotionEvent.ACTION_DOWN");
            touching = true;
            // Row 0 is the empty string and is never reported, which also absorbs slightly
            // negative y, since -0.5 truncates to 0. lastLetter is never '·', so for a "·" row the
            // j check always passes and doSwitch makes the real comparison.
            if(k >= 0 && k < letters.length && letters[k].length() > 0 && j != letters[k].charAt(0) && textcallback != null)
                if(letters[k].equals("·"))
                {
                    doSwitch(textcallback, k, f1, j);
                } else
                {
                    textcallback.onText(letters[k]);
                    lastLetter = letters[k].charAt(0);
                    invalidate();
                }
            break;

        case 1:
            Log.i("", "MotionEvent.ACTION_UP");
            // Lifting clears the selection and redraws so no row stays highlighted.
            touching = false;
            lastLetter = -1;
            invalidate();
            break;

        case 2:
            Log.i("", "MotionEvent.ACTION_MOVE");
            // Same selection as on down, so sliding across rows reports each new letter as it is
            // reached.
            if(k >= 0 && k < letters.length && letters[k].length() > 0 && j != letters[k].charAt(0) && textcallback != null)
                if(letters[k].equals("·"))
                {
                    doSwitch(textcallback, k, f1, j);
                } else
                {
                    textcallback.onText(letters[k]);
                    lastLetter = letters[k].charAt(0);
                    invalidate();
                }
            break;

        default:
            break;
        }
        // Returning true claims the gesture, so the following move and up events are delivered
        // here.
        return true;
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(touching)
            paint.reset();
        int i = getHeight();
        int j = getWidth();
        // Each of the 19 rows gets height / 19 pixels, e.g. 570 gives 30. itemHeight and
        // viewHeight are set only while still 0, so touch mapping keeps the first positive row
        // height even if the view is resized.
        int k = i / letters.length;
        if(i > 0 && viewHeight <= 0)
            viewHeight = i;
        if(k > 0 && itemHeight <= 0)
            itemHeight = k;
        for(int l = 0; l < letters.length; l++)
        {
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // Text size is 10 dp in pixels plus 0.5, e.g. 20.5 at density 2.
            paint.setTextSize(0.5F + 10F * context.getResources().getDisplayMetrics().density);
            // Row 0 is skipped, and only a row whose own text matches lastLetter turns blue, so a
            // letter chosen through a "·" row, such as B, highlights nothing.
            if(l > 0 && !letters[l].equals("") && letters[l].charAt(0) == lastLetter)
            {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // Centres the text horizontally; the baseline sits at the bottom of the row, l * k +
            // k, e.g. 90 for row 2 with k = 30.
            float f = ((float)(j / 2) - paint.measureText(letters[l]) / 2.0F) - 0.0F;
            canvas.drawText(letters[l], f, l * k + k, paint);
            // Reset after each row so one row's highlight colour and bold do not carry into the
            // next.
            paint.reset();
        }

    }

    public boolean onTouchEvent(MotionEvent motionevent)
    {
        Log.i("", "MyLetterListViewNew touch\u4E8B\u4EF6\u89E6\u53D1");
        return super.onTouchEvent(motionevent);
    }

    /**
     * Rows as drawn from top to bottom; "·" rows are placeholders resolved by doSwitch.
     */
    String letters[] = {
        "", "#", "A", "·", "D", "·", "G", "·", "J", "·",
            "M", "·", "P", "·", "S", "·", "W", "·", "Z"
    };
    /**
     * Letters reachable only through "·" rows; doSwitch reads indexes 1 to 17, never 0.
     */
    String sections[] = {
        "", "B", "C", "E", "F", "H", "I", "K", "L", "N",
            "O", "Q", "R", "T", "U", "V", "X", "Y"
    };
    /**
     * Char code of the letter last reported, or -1 when none.
     */
    int lastLetter;
    Context context;
    TextCallback listener;
    Paint paint;
    /**
     * True between a down and an up event; it is read only to reset the paint in onDraw.
     */
    boolean touching;
    Bitmap background;
    int screenWidth;
    int screenHeight;
    int itemHeight;
    int viewHeight;
}
