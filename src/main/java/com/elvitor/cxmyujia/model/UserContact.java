/*
 * Represents one person's contact card: a name plus a list of contact entries under the wire name
 * Tel. It can be built in code through setName and addContact, or filled by position, where index
 * 0 is the name and index 1 replaces the whole list. Gson uses the same two names through
 * @SerializedName.
 */
package com.elvitor.cxmyujia.model;

import com.google.gson.annotations.SerializedName;

import org.b.a.e;
import org.b.a.g;

import java.io.Serializable;
import java.util.ArrayList;

public class UserContact implements Serializable, e {
    public static Class clazz = UserContact.class;
    @SerializedName("Name")
    private String name;
    @SerializedName("Tel")
    private ContactTelList tels;

    public UserContact() {
        // Starting with an empty list lets addContact work right after construction.
        this.tels = new ContactTelList();
    }

    public final void addContact(ContactEntry contactEntry) {
        this.tels.add(contactEntry);
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list itself, not a copy, so edits made through it change this contact.
     */
    public final ArrayList<ContactEntry> getContacts() {
        return this.tels != null ? this.tels : null;
    }

    // property count
    @Override
    public final int a() {
        return 2;
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        switch (i) {
            case 0:
                return this.name;
            case 1:
                return this.tels;
            default:
                return null;
        }
    }

    // stores a property value at the given index
    @Override
    public final void a(int i, Object obj) {
        if (obj != null) {
            switch (i) {
                case 0:
                    this.name = obj.toString();
                    return;
                case 1:
                    // The incoming list replaces the one built in the constructor and drops any
                    // entries added before; a null value is ignored, so the list is never set to
                    // null here.
                    this.tels = (ContactTelList) obj;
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
                info.h = "Name";
                info.l = g.b;
                return;
            case 1:
                info.h = "Tel";
                info.l = ContactTelList.clazz;
                return;
            default:
                return;
        }
    }
}
