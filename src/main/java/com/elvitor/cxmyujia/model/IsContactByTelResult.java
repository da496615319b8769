/*
 * Three string slots written by index: 0 is ReturnCode, 1 is ReturnMessage and 2 is ReValue, each
 * typed g.b. Indexed reads always return null, and getReValue() is the only getter, so the code
 * and the message are stored but cannot be read from this class.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class IsContactByTelResult implements e {

    public static final Class clazz = IsContactByTelResult.class;
    private String returnCode;
    private String returnMessage;
    private String reValue;

    public IsContactByTelResult() {
    }

    @Override
    public final int a() {
        return 3;
    }

    @Override
    public final Object a(int i) {
        return null;
    }

    @Override
    public final void a(int i, Object obj) {
        // Null values are skipped at every index, so fields stay as they were.
        if (obj != null) {
            switch (i) {
            case 0:
                returnCode = obj.toString();
                break;
            case 1:
                returnMessage = obj.toString();
                break;
            case 2:
                reValue = obj.toString();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public final void a(int i, g g1) {
        // The default case matches only indexes outside 0 to 2, and those leave g1 unchanged.
        switch (i) {
        default:
            break;

        case 0:
            g1.h = "ReturnCode";
            g1.l = g.b;
            break;

        case 1:
            g1.h = "ReturnMessage";
            g1.l = g.b;
            break;

        case 2:
            g1.h = "ReValue";
            g1.l = g.b;
            break;
        }
        return;
    }

    public final String getReValue() {
        return this.reValue;
    }

}
