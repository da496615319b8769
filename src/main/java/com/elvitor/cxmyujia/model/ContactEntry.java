/*
 * Holds one phone contact entry as three strings: a number, an info text and a contact type. Gson
 * maps it through the @SerializedName names, and the indexed methods expose the same values by
 * position: 0 is PhoneNum, 1 is Info and 2 is ContactType. That numbering differs from the field
 * order, and the count, the getter and setter switches and the name switch must all keep it.
 */
package com.elvitor.cxmyujia.model;

import com.google.gson.annotations.SerializedName;

import org.b.a.e;
import org.b.a.g;

import java.io.Serializable;

public class ContactEntry implements Serializable, e {
    public static Class clazz = ContactEntry.class;
    @SerializedName("Info")
    private String info;
    @SerializedName("PhoneNum")
    private String phoneNum;
    @SerializedName("ContactType")
    private String contactType;

    public final void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public final String getInfo() {
        // A missing info reads as a single space rather than null, so callers can use the result
        // directly; the indexed getter at 1 still returns the raw null.
        if (this.info != null) {
            return this.info;
        }
        return " ";
    }

    public final void setContactType(String contactType) {
        this.contactType = contactType;
    }

    // property count
    @Override
    public final int a() {
        return 3;
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        switch (i) {
            case 0:
                return this.phoneNum;
            case 1:
                return this.info;
            case 2:
                return this.contactType;
            default:
                return null;
        }
    }

    // stores a property value at the given index
    @Override
    public final void a(int i, Object obj) {
        // A null value is dropped and the old field value is kept; any other object is stored as
        // its toString, so an Integer 42 at index 0 becomes "42".
        if (obj != null) {
            switch (i) {
                case 0:
                    this.phoneNum = obj.toString();
                    return;
                case 1:
                    this.info = obj.toString();
                    return;
                case 2:
                    this.contactType = obj.toString();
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
                info.h = "PhoneNum";
                info.l = g.b;
                return;
            case 1:
                info.h = "Info";
                info.l = g.b;
                return;
            case 2:
                info.h = "ContactType";
                info.l = g.b;
                return;
            default:
                return;
        }
    }
}
