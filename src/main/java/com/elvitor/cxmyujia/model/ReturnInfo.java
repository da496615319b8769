/*
 * Holds a generic three-string reply: a return code, a message and a value under the wire name
 * T_obj. The values can be read through named getters or by position 0 to 2. The indexed setter,
 * the getter and the name switch share that numbering, and the count of 3 bounds it.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class ReturnInfo implements e {
    public static final Class clazz = ReturnInfo.class;
    private String returnCode;
    private String returnMessage;
    private String tObj;

    public final String getReturnCode() {
        return this.returnCode;
    }

    public final String getReturnMessage() {
        return this.returnMessage;
    }

    /**
     * Returns the raw value of index 2, or null if it was never set.
     */
    public final String getTObj() {
        return this.tObj;
    }

    // property count
    @Override
    public final int a() {
        return 3;
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        switch (i) {
            case 0:
                return this.returnCode;
            case 1:
                return this.returnMessage;
            case 2:
                return this.tObj;
            default:
                return null;
        }
    }

    // stores a property value at the given index
    @Override
    public final void a(int i, Object obj) {
        // No null check is made: a null value at index 0, 1 or 2 throws NullPointerException from
        // toString, and a null at another index falls through to the empty default without effect.
        switch (i) {
            case 0:
                this.returnCode = obj.toString();
                return;
            case 1:
                this.returnMessage = obj.toString();
                return;
            case 2:
                this.tObj = obj.toString();
                return;
            default:
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        switch (i) {
            case 0:
                info.h = "ReturnCode";
                info.l = g.b;
                return;
            case 1:
                info.h = "ReturnMessage";
                info.l = g.b;
                return;
            case 2:
                info.h = "T_obj";
                info.l = g.b;
                return;
            default:
        }
    }
}
