/*
 * Stores a return code, a message and a data string at indexes 0, 1 and 2, and exposes the code
 * and the message through getters. a() reports 3 slots, and a(int, g) labels them "ReturnCode",
 * "ReturnMessage" and "T_obj" with g.b. a(int, Object) converts each value with toString(), and
 * a(int) reads it back.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class DelFavMapListByTelResult implements e {

    @Override
    public void a(int i, Object obj) {
        // A null obj at index 0, 1 or 2 throws NullPointerException from toString(); any other
        // index is ignored.
        switch (i) {
            case 0:
                this.returnCode = obj.toString();
                return;
            case 1:
                this.returnMessage = obj.toString();
                return;
            case 2:
                this.data = obj.toString();
                return;
            default:
                return;
        }
    }

    public Object a(int i) {
        switch (i) {
            case 0:
                return this.returnCode;
            case 1:
                return this.returnMessage;
            case 2:
                return this.data;
            default:
                // Unknown indexes break out to the null return below.
                break;
        }
        return null;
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
                pi.h = "T_obj";
                pi.l = g.b;
                break;
            default:
        }
    }

    public static final Class clazz;
    private String returnCode;
    private String returnMessage;
    private String data;

    static  {
        clazz = DelFavMapListByTelResult.class;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }
}
