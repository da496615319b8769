/*
 * Stores three strings by index, in a different order from the other result types here: 0 is data,
 * labelled "T_obj", 1 is returnCode and 2 is returnMessage. a() reports 3, and a(int, g) gives
 * each index its label and g.b. The two other a methods write and read the field for that index.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class LogProbeResult implements e {

    @Override
    public void a(int i, Object obj) {
        // Values pass through toString(), so a null at index 0 to 2 throws NullPointerException;
        // other indexes are ignored.
        switch (i) {
            case 0:
                this.data = obj.toString();
                return;
            case 1:
                this.returnCode = obj.toString();
                return;
            case 2:
                this.returnMessage = obj.toString();
                return;
            default:
                return;
        }
    }

    public Object a(int i) {
        switch (i) {
            case 0:
                return this.data;
            case 1:
                return this.returnCode;
            case 2:
                return this.returnMessage;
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
                pi.h = "T_obj";
                pi.l = g.b;
                break;
            case 1:
                pi.h = "ReturnCode";
                pi.l = g.b;
                break;
            case 2:
                pi.h = "ReturnMessage";
                pi.l = g.b;
                break;
            default:
        }
    }

    private String data;
    private String returnCode;
    private String returnMessage;
}
