/*
 * Holds a registration reply as three strings: a return code, a message and a value under the wire
 * name ReValue. They are set and read only by position 0 to 2, with no named getters, and the
 * count, the getter and setter switches and the name switch share that numbering.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class RegisterResult implements e {
    public static final Class clazz = RegisterResult.class;
    private String returnCode;
    private String returnMessage;
    private String reValue;

    // property count
    @Override
    public final int a() {
        return 3;
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        // Out-of-range indexes, including negative ones, return null instead of throwing.
        switch (i) {
            case 0:
                return this.returnCode;
            case 1:
                return this.returnMessage;
            case 2:
                return this.reValue;
            default:
                return null;
        }
    }

    // stores a property value at the given index
    @Override
    public final void a(int i, Object obj) {
        // Null values are skipped, so a field keeps its previous value or stays null; other
        // objects are stored through toString, so an Integer 0 at index 0 becomes "0".
        if (obj != null) {
            switch (i) {
                case 0:
                    this.returnCode = obj.toString();
                    return;
                case 1:
                    this.returnMessage = obj.toString();
                    return;
                case 2:
                    this.reValue = obj.toString();
                    return;
                default:
                    return;
            }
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
                info.h = "ReValue";
                info.l = g.b;
                return;
            default:
                return;
        }
    }
}
