/*
 * AlertDialog with its own style and layout that shows a single message in one TextView.
 */
package com.elvitor.yujia.Common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elvitor.yujia.R;

public final class TextDialog extends AlertDialog
{

    public TextDialog(Context context)
    {
        super(context, R.style.my_contact_dialog);
    }

    /**
     * messageView is only assigned in onCreate, so call this after the dialog is shown; before
     * that the field is null.
     */
    public final void setMessage(String s)
    {
        messageView.setText(s);
    }

    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.textdialog);
        messageView = (TextView)findViewById(R.id.textView1);
    }

    TextView messageView;
}
