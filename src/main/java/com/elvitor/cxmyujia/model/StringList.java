/*
 * A string list that exposes one slot named string, typed g.b; each value written to it is
 * appended as a new element instead of replacing a field.
 */
package com.elvitor.cxmyujia.model;

import java.util.ArrayList;

import org.b.a.e;
import org.b.a.g;

public class StringList extends ArrayList<String> implements e {

    public static final Class clazz = StringList.class;
    private String value;

    public StringList() {
    }

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final Object a(int i) {
        return value;
    }

    // Each deserialized element is appended to the list
    @Override
    public final void a(int i, Object obj) {
        // Null values are dropped rather than added.
        if (obj != null) {
            add((String) obj);
        }
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "string";
        g1.l = g.b;
    }

}
