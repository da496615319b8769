/*
 * Holds a registration reply as three strings: a code, a message and a value under the wire name
 * T_obj. Gson reads them through @SerializedName, and the indexed methods reach them by position 0
 * to 2. Both mappings use the same three wire names, so a rename must change the annotation and
 * the name switch together.
 */
package com.elvitor.cxmyujia.model;

import com.google.gson.annotations.SerializedName;

import org.b.a.e;
import org.b.a.g;

public class RegisterPlusResult implements e {
    public static Class clazz = RegisterPlusResult.class;
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("ReturnMessage")
    private String returnMessage;
    @SerializedName("T_obj")
    private String tObj;

    // property count
    @Override
    public final int a() {
        return 3;
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        // No getters exist, so these three indexes are the only way to read the values back.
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
        // A null is ignored and the earlier value is kept; anything else is stored as its
        // toString, so the fields only ever hold strings or null.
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
}
