/*
 * Three-slot record: index 0 is ReturnCode and 1 is ReturnMessage, both typed g.b, and 2 is Li_T,
 * typed EntityAdvItemList.clazz. The three switch methods must keep the same index-to-field
 * mapping, so that a value described at an index is stored and read back at that same index.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetAdvertiseForMobileResult implements e {

    public static final Class clazz = GetAdvertiseForMobileResult.class;
    private String returnCode;
    private String returnMessage;
    private EntityAdvItemList list;

    public GetAdvertiseForMobileResult() {
    }

    @Override
    public final int a() {
        return 3;
    }

    @Override
    public final Object a(int i) {
        Object obj;
        switch (i) {
        case 0:
            obj = returnCode;
            break;

        case 1:
            obj = returnMessage;
            break;

        case 2:
            obj = list;
            break;
        default:
            // Indexes outside 0 to 2 read as null.
            obj = null;
            break;
        }
        return obj;
    }

    @Override
    public final void a(int i, Object obj) {
        switch (i) {
        case 0:
            // Slots 0 and 1 call toString(), so their values must be non-null; slot 2 is only cast
            // and may be null.
            returnCode = obj.toString();
            return;

        case 1:
            returnMessage = obj.toString();
            return;

        case 2:
            list = (EntityAdvItemList) obj;
            break;
        default:
            break;
        }
        return;
    }

    @Override
    public final void a(int i, g g1) {
        switch (i) {
        case 0:
            g1.h = "ReturnCode";
            g1.l = g.b;
            break;

        case 1:
            g1.h = "ReturnMessage";
            g1.l = g.b;
            break;

        case 2:
            g1.h = "Li_T";
            g1.l = EntityAdvItemList.clazz;
            break;
        // Out-of-range indexes leave g1 untouched.
        default:
            break;
        }
        return;

    }

    public final String getReturnCode() {
        return returnCode;
    }

}
