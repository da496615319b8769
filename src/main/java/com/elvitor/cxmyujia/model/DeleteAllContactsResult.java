/*
 * Stores returnCode, returnMessage and reValue as strings at indexes 0, 1 and 2. a() reports 3,
 * a(int, g) gives them the labels "ReturnCode", "ReturnMessage" and "ReValue" with g.b, and the
 * other a methods write and read by index. Indexes outside 0 to 2 are ignored on write and read as
 * null. Only the code has a getter.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class DeleteAllContactsResult implements e {

    @Override
    public void a(int i, Object obj) {
        // Each value is kept as obj.toString(), so a null obj at a known index throws
        // NullPointerException.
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

    static {
        clazz = DeleteAllContactsResult.class;
    }

    public String getReturnCode() {
        return returnCode;
    }
}
