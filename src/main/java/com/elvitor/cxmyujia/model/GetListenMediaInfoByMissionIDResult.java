/*
 * Holds the return code, return message and EntityMediaList at indexes 0, 1 and 2, named
 * ReturnCode, ReturnMessage and ListEntityMedia. The get, set and describe switches share that
 * mapping, so changing one index means changing all three. The message has no getter and can be
 * read only through a(1).
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetListenMediaInfoByMissionIDResult implements e {

    public static final Class clazz = GetListenMediaInfoByMissionIDResult.class;
    private String returnCode;
    private String returnMessage;
    private EntityMediaList mediaList;

    public GetListenMediaInfoByMissionIDResult() {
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
            obj = mediaList;
            break;
        default:
            // Any index other than 0, 1 or 2 yields null.
            obj = null;
            break;
        }
        return obj;
    }

    @Override
    public final void a(int i, Object obj) {
        switch (i) {
        case 0:
            // A null value is ignored for each slot, so the field keeps its earlier content.
            if (obj != null) {
                returnCode = obj.toString();
            }
            break;

        case 1:
            if (obj != null) {
                returnMessage = obj.toString();
            }
            break;

        case 2:
            if (obj != null) {
                // The cast requires an EntityMediaList; any other type throws ClassCastException.
                mediaList = (EntityMediaList) obj;
            }
            break;
        default:
            break;
        }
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
            g1.h = "ListEntityMedia";
            g1.l = EntityMediaList.clazz;
            break;
        // Unknown indexes leave g1 untouched.
        default:
            break;
        }
    }

    public final String getReturnCode() {
        return this.returnCode;
    }

    public final EntityMediaList getMediaList() {
        return mediaList;
    }

}
