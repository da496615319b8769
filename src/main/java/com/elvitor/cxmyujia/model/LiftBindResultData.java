/*
 * Carries the three-string outcome of a lift bind call: a return code, a return message and a
 * further value under the wire name T_obj. Values arrive by position through the indexed setter,
 * and a caller pairs each one with the name switch at the same index. Only the code and message
 * have getters, so tObj is reachable only through the indexed getter at 2.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class LiftBindResultData implements e {
    public static final Class clazz = LiftBindResultData.class;
    private String returnCode;
    private String returnMessage;
    private String tObj;

    // property count
    @Override
    public final int a() {
        // The count must equal the number of cases in each switch; index 3 would read null and
        // ignore writes.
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
        // Null values are skipped, so a field left unset stays null and getReturnCode can return
        // null; non-null objects are stored via toString.
        if (obj != null) {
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
                info.h = "T_obj";
                info.l = g.b;
                return;
            default:
                return;
        }
    }

    public final String getReturnCode() {
        return this.returnCode;
    }

    public final String getReturnMessage() {
        return this.returnMessage;
    }
}
