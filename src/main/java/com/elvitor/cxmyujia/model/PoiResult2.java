/*
 * Holds a return code, a message and a StringList at indexes 0, 1 and 2. a() reports 3 slots, and
 * a(int, g) labels them "ReturnCode", "ReturnMessage" and "Li_T", with g.b for the strings and
 * StringList.clazz for the list. The accessors write and read the field for an index, and getItems
 * returns the list.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class PoiResult2 implements e {

    @Override
    public void a(int i, Object obj) {
        // Null values are dropped before the switch, so a null never clears a field.
        if (obj != null) {
            switch (i) {
                case 0:
                    this.returnCode = obj.toString();
                    return;
                case 1:
                    this.returnMessage = obj.toString();
                    return;
                case 2:
                    // The list is cast, so an object that is not a StringList throws
                    // ClassCastException.
                    this.items = (StringList) obj;
                    return;
                default:
                    return;
            }
        }
    }

    public Object a(int i) {
        switch (i) {
            case 0:
                return this.returnCode;
            case 1:
                return this.returnMessage;
            case 2:
                return this.items;
            default:
                return null;
        }
    }

    public int a() {
        return 3;
    }

    public void a(int i, g pi) {
        switch (i) {
            case 0:
                pi.h = "ReturnCode";
                pi.l = g.b;
                break;
            case 1:
                pi.h = "ReturnMessage";
                pi.l = g.b;
                break;
            case 2:
                pi.h = "Li_T";
                pi.l = StringList.clazz;
                break;
            default:
        }
    }

    public static final Class clazz;
    private String returnCode;
    private String returnMessage;
    private StringList items;

    static  {
        clazz = PoiResult2.class;
    }

    public StringList getItems() {
        return items;
    }
}
