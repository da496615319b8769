/*
 * Acts as a list of UserContact. Each non-null value passed to a(int, Object) is appended whatever
 * the index, and a(int) reads elements by position. Every slot is labelled "Mod_UserContact" with
 * UserContact.clazz.
 */
package com.elvitor.cxmyujia.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.b.a.e;
import org.b.a.g;

public class UserContactCollection extends ArrayList<UserContact> implements e, Serializable {
    public Object a(int i) {
        // An empty list yields null for any index; otherwise get(i) throws
        // IndexOutOfBoundsException outside 0 to size()-1.
        return size() == 0 ? null : get(i);
    }

    public void a(int i, Object obj) {
        if (obj != null) {
            add((UserContact) obj);
        }
    }

    // An empty list still reports one property slot
    public int a() {
        return size() == 0 ? 1 : size();
    }

    public void a(int i, g info) {
        info.h = "Mod_UserContact";
        info.l = UserContact.clazz;
    }

    public static Class clazz;

    static {
        clazz = UserContactCollection.class;
    }
}
