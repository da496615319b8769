/*
 * Stores return code, return message and tObj as strings in slots 0 to 2, shared in that order by
 * a(index), a(index, value) and the info call that writes "ReturnCode", "ReturnMessage" or "T_obj"
 * with g.b; getters expose the code and message.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class UpdateFavMapListByTelResult implements e {
    public static final Class clazz = UpdateFavMapListByTelResult.class;
    private String returnCode;
    private String returnMessage;
    private String tObj;

    @Override
    public final int a() {
        return 3;
    }

    @Override
    public final Object a(int index) {
        Object value=null;
        switch (index) {
            case 0:
                value = this.returnCode;
                break;
            case 1:
                value = this.returnMessage;
                break;
            case 2:
                value = this.tObj;
                break;
        }
        // Null for any index outside 0..2.
        return value;
    }

    @Override
    public final void a(int index, Object value) {
        switch (index) {
            case 0:
                // Here a null value clears the field to null instead of being skipped or throwing;
                // a value such as Integer 0 becomes "0".
                this.returnCode = value == null ? null : value.toString();
                break;
            case 1:
                this.returnMessage = value == null ? null : value.toString();
                break;
            case 2:
                this.tObj = value == null ? null : value.toString();
                break;
        }
    }

    @Override
    public final void a(int index, g info) {
        // An index outside 0..2 leaves info as it was.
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
                info.h="T_obj";
                info.l=g.b;
                break;
        }
    }

    public final String getReturnCode() {
        return returnCode;
    }

    public final String getReturnMessage() {
        return returnMessage;
    }
}
