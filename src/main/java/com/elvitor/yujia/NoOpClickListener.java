/*
 * Ignores every click: the handler body is empty, so taps on its view trigger nothing.
 */
package com.elvitor.yujia;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final ContactMatchFirst activity;

    NoOpClickListener(ContactMatchFirst matchFirst) {
        this.activity = matchFirst;
    }

    @Override
    public final void onClick(View v) {
        // no operation
    }
}
