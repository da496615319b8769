/*
 * Holds three string fields addressed by index: 0 is returnCode, 1 is returnMessage and 2 is
 * reValue. a() reports 3 slots, and a(int, g) gives each slot its label string and g.b. The two
 * other a methods write and read the field for that index. Indexes outside 0 to 2 are ignored on
 * write and return null on read.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class CheckResult implements e {
    @Override
    public void a(int i, Object obj) {
        // Each value is stored as its toString(), so a null obj at index 0, 1 or 2 throws
        // NullPointerException here.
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

    @Override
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

    @Override
    public int a() {
        return 3;
    }

    @Override
    public void a(int i, g pi) {
        switch (i) {
            case 0:
                pi.h = "ReturnCode";
                pi.l = g.b;
                return;
            case 1:
                pi.h = "ReturnMessage";
                pi.l = g.b;
                return;
            case 2:
                pi.h = "ReValue";
                pi.l = g.b;
                return;
            default:
                return;
        }
    }

    public static final Class clazz = CheckResult.class;
    private String returnCode;
    private String returnMessage;
    private String reValue;

}
