/*
 * Holds a return code and message as strings and a UserContactList in slot 2; the reader, writer
 * and info switches share the order 0 code, 1 message, 2 list, and slot 2 is named
 * "ListEntityUserContact" with UserContactList.clazz while the others use g.b.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class UpdateContactsAndDefaultCallResult implements e {
    public static final Class clazz = UpdateContactsAndDefaultCallResult.class;
    private String returnCode;
    private String returnMessage;
    private UserContactList userContactList;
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
                value = this.userContactList;
                break;
        }
        return value;
    }

    @Override
    public final void a(int index, Object value) {
        // Null values return early, so fields keep their earlier contents.
        if(value==null) return;
        switch (index) {
            case 0:
                this.returnCode = value.toString();
                break;
            case 1:
                this.returnMessage = value.toString();
                break;
            case 2:
                // Slot 2 is cast rather than converted with toString(), so the value must be a
                // UserContactList or ClassCastException follows.
                this.userContactList = (UserContactList) value;
                break;
        }
    }

    @Override
    public final void a(int index, g info) {
        // Indexes outside 0..2 write nothing into info.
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
                info.h="ListEntityUserContact";
                info.l= UserContactList.clazz;
                break;
        }


    }
    public final UserContactList getUserContactList() {
        return userContactList;
    }
}
