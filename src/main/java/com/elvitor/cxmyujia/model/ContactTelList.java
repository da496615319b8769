/*
 * Keeps ContactEntry items in list order and answers the indexed a(...) calls, appending each
 * non-null value handed to the setter.
 */
package com.elvitor.cxmyujia.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.b.a.e;
import org.b.a.g;

public class ContactTelList  extends ArrayList<ContactEntry> implements Serializable,e {
    public static Class clazz = ContactTelList.class;

    // An empty list still reports one property slot
    @Override
    public final int a() {
        return size() == 0 ? 1 : size();
    }

    @Override
    public final Object a(int index) {
        return size() == 0 ? null : get(index);
    }

    @Override
    public final void a(int index, Object value) {
        // The index is ignored, so values land in call order; a null is dropped rather than
        // stored.
        if(value != null) {
            add((ContactEntry) value);
        }
    }

    @Override
    public final void a(int index, g info) {

        info.h="Mod_ContactTel";
        info.l = ContactEntry.clazz;
    }
}
