/*
 * Holds return code, return message and tObj as strings in slots 0 to 2; with no getters, other
 * code reads them only through a(index), which shares its index order with the setter and with the
 * names "ReturnCode", "ReturnMessage" and "T_obj".
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class TelBindInfoResult  implements e {
    private static final Class clazz = TelBindInfoResult.class;
    private String returnCode;
    private String returnMessage;
    private String tObj;
    @Override
    public final int a() {
        return 3;
    }

    @Override
    public final Object a(int index) {

        // Stays null for any index outside 0..2.
        Object value = null;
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
        return value;
    }

    @Override
    public final void a(int index, Object value) {
        // Null values leave fields untouched rather than clearing them.
        if (value == null) {
            return;
        }
        switch (index) {
            case 0:
                this.returnCode = value.toString();
                break;
            case 1:
                this.returnMessage = value.toString();
                break;
            case 2:
                this.tObj = value.toString();
                break;
        }
    }

    @Override
    public final void a(int index, g info) {
        // Slot order must stay the same as in the two switches above.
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
}
