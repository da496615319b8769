/*
 * Three string slots read and written by index: 0 is ReturnCode, 1 is ReturnMessage and 2 is
 * T_obj, all typed g.b. The getters expose each field once the slots have been filled.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetFavMapListByTelResult implements e {

    public static final Class clazz = GetFavMapListByTelResult.class;
    private String returnCode;
    private String returnMessage;
    private String tObj;

    public GetFavMapListByTelResult() {
    }

    @Override
    public final int a() {
        return 3;
    }

    @Override
    public final Object a(int i) {
        switch (i) {
        case 0:
            return returnCode;

        case 1:
            return returnMessage;

        case 2:
            return tObj;
        }
        // Indexes outside 0 to 2 fall out of the switch and read as null.
        return null;
    }

    @Override
    public final void a(int i, Object obj) {
        // Every slot converts its value with toString(), so values must be non-null; an
        // out-of-range index stores nothing.
        switch (i) {
        case 0:
            returnCode = obj.toString();
            return;

        case 1:
            returnMessage = obj.toString();
            return;

        case 2:
            tObj = obj.toString();
            return;
        }
    }

    @Override
    public final void a(int i, g g1) {
        // Each case returns at once; any other index leaves g1 as it was passed in.
        switch (i) {
        case 0:
            g1.h = "ReturnCode";
            g1.l = g.b;
            return;

        case 1:
            g1.h = "ReturnMessage";
            g1.l = g.b;
            return;

        case 2:
            g1.h = "T_obj";
            g1.l = g.b;
            return;
        }
    }

    public final String getReturnCode() {
        return this.returnCode;
    }

    public final String getReturnMessage() {
        return this.returnMessage;
    }

    public final String getTObj() {
        return this.tObj;
    }

}
