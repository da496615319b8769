/*
 * Holds a return code and message as strings and a StringList in slot 2; the three a(...) methods
 * share the index order 0 code, 1 message, 2 list, and slot 2 is described as "Li_T" with
 * StringList.clazz while the setter keeps the StringList object itself rather than its text.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetUserDefaultResult  implements e {
    public static final Class clazz = GetUserDefaultResult.class;
    private String returnCode;
    private String returnMessage;
    private StringList userDefault;
    @Override
    public final int a() {
        return 3;
    }

    @Override
    public final Object a(int index) {
        Object value=null;
        switch(index)
        {
            case 0:
                value = this.returnCode;
                break;
            case 1:
                value = this.returnMessage;
                break;
            case 2:
                value = this.userDefault;
                break;
        }
        return value;
    }

    @Override
    public final void a(int index, Object value) {
        // Null values return early, leaving fields as they were.
        if(value==null) return;
        switch(index)
        {
            case 0:
                this.returnCode = value.toString();
                break;
            case 1:
                this.returnMessage=value.toString();
                break;
            case 2:
                // Unlike slots 0 and 1 this is a cast, not toString(), so slot 2 needs a
                // StringList or ClassCastException follows.
                this.userDefault=(StringList) value;
                break;
        }
    }

    @Override
    public final void a(int index, g info) {
        switch(index)
        {
            case 0:
                info.h="ReturnCode";
                info.l=g.b;
                break;
            case 1:
                info.h="ReturnMessage";
                info.l=g.b;
                break;
            case 2:
                info.h="Li_T";
                info.l=StringList.clazz;
                break;
        }

    }

    public final StringList getUserDefault() {
        return userDefault;
    }

}
