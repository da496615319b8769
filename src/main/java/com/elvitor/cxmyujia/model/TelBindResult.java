/*
 * Holds returnCode, returnMessage and reValue as strings at indexes 0, 1 and 2, with getters for
 * the code and reValue. a() reports 3 slots, a(int, g) labels them "ReturnCode", "ReturnMessage"
 * and "ReValue" with g.b, and the other a methods write and read by index. Other indexes are
 * ignored on write and read as null.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class TelBindResult implements e {

    @Override
    public void a(int i, Object obj) {
        // Null values are skipped for every index, so a field keeps its earlier value; other
        // values are converted with toString().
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

    public Object a(int i) {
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
                pi.h = "ReValue";
                pi.l = g.b;
                break;
            default:
        }
    }

    public static final Class clazz;
    private String returnCode;
    private String returnMessage;
    private String reValue;

    static  {
        clazz = TelBindResult.class;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReValue() {
        return reValue;
    }
}
