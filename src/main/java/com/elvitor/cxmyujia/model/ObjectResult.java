/*
 * Holds returnCode, returnMessage and data as strings at indexes 0, 1 and 2. a() reports 3, a(int,
 * g) labels them "ReturnCode", "ReturnMessage" and "T_obj" with g.b, and the two other a methods
 * write and read by index. Other indexes are ignored on write and read as null. There are no
 * getters, so reads go through a(int).
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class ObjectResult implements e {

    @Override
    public void a(int i, Object obj) {
        // A null value leaves the field unset.
        if (obj == null) {
            return;
        }
        switch (i) {
            case 0:
                // Non-null values are converted with toString(), so any object type is accepted;
                // for example, an Integer 0 is stored as "0".
                this.returnCode = obj.toString();
                return;
            case 1:
                this.returnMessage = obj.toString();
                return;
            case 2:
                data = obj.toString();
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
        clazz = ObjectResult.class;
    }
}
