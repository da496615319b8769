/*
 * Holds a return code, a message and a UserContactList behind indexes 0, 1 and 2. a() reports 3
 * slots. a(int, g) labels them "ReturnCode", "ReturnMessage" and "ListEntityUserContact", using
 * g.b for the first two and UserContactList.clazz for the third. The index-based accessors read
 * and write the matching field.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class CreateContactsResult implements e {

    @Override
    public void a(int i, Object obj) {
        // A null obj is skipped for every index, so the field keeps its earlier value, which is
        // null on a fresh object.
        if (obj != null) {
            switch (i) {
                case 0:
                    this.returnCode = obj.toString();
                    return;
                case 1:
                    this.returnMessage = obj.toString();
                    return;
                case 2:
                    // Index 2 is cast rather than converted, so any object other than a
                    // UserContactList throws ClassCastException.
                    this.contacts = (UserContactList) obj;
                    return;
                default:
                    return;
            }
        }
    }

    public Object a(int i) {
        switch (i) {
            case 0:
                return this.returnCode;
            case 1:
                return this.returnMessage;
            case 2:
                return this.contacts;
            default:
                return null;
        }
    }

    public int a() {
        return 3;
    }

    public void a(int i, g info) {
        switch (i) {
            case 0:
                info.h = "ReturnCode";
                info.l = g.b;
                break;
            case 1:
                info.h = "ReturnMessage";
                info.l = g.b;
                break;
            case 2:
                info.h = "ListEntityUserContact";
                info.l = UserContactList.clazz;
                break;
            default:
        }
    }

    private String returnCode;
    private String returnMessage;
    private UserContactList contacts;

    public static Class clazz = CreateContactsResult.class;

    public UserContactList getContacts() {
        return contacts;
    }
}
