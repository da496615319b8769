/*
 * A NoticeInfo list that exposes one slot named EntityAdvItem, typed NoticeInfo.entityClass; each
 * value written to that slot is appended to the list rather than stored in a field.
 */
package com.elvitor.cxmyujia.model;

import java.util.ArrayList;

import org.b.a.e;
import org.b.a.g;

public class EntityAdvItemList extends ArrayList<NoticeInfo> implements e {

    public static final Class clazz = EntityAdvItemList.class;
    private NoticeInfo item;

    public EntityAdvItemList() {
    }

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final Object a(int i) {
        return item;
    }

    // Each deserialized element is appended to the list
    @Override
    public final void a(int i, Object obj) {
        // Null values are skipped, so only non-null items join the list.
        if (obj != null) {
            add((NoticeInfo) obj);
        }
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "EntityAdvItem";
        g1.l = NoticeInfo.entityClass;
    }

}
