/*
 * Takes three string slots through the indexed setter, 0 return code, 1 return message, 2 reValue,
 * and describes them in the same order as "ReturnCode", "ReturnMessage" and "ReValue" with g.b.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetOnRemindResult  implements e {
    public static final Class clazz = GetOnRemindResult.class;
    private String returnCode;
    private String returnMessage;
    private String reValue;
    @Override
    public final int a() {
        return 3;
    }

    @Override
    public final Object a(int index) {
        return null;
    }

    @Override
    public final void a(int index, Object value) {
        // Null values are skipped before the switch, so a field keeps its earlier value and
        // toString() is never called on null.
        if(value==null) return;
        switch(index){
            case 0:
                returnCode = value.toString();
                break;
            case 1:
                returnMessage = value.toString();
                break;
            case 2:
                reValue = value.toString();
                break;
        }
    }

    @Override
    public final void a(int index, g info) {
        // An index outside 0..2 writes nothing into info.
        switch(index){
            case 0:
                info.h="ReturnCode";
                info.l=g.b;
                break;
            case 1:
                info.h="ReturnMessage";
                info.l=g.b;
                break;
            case 2:
                info.h="ReValue";
                info.l=g.b;
                break;
        }
    }

    public final String getReturnCode() {
        return returnCode;
    }

    public final String getReValue() {
        return reValue;
    }
}
