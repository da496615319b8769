/*
 * Three-slot record written by index: 0 is ReturnCode and 1 is ReturnMessage, both strings, and 2
 * is ListEntityMusic, an EntityMusicList. Indexed reads always return null, so getReturnCode() and
 * getMusicList() are how values come back out; the message has no getter.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetSongsByMissionIDResult implements e {

    public static final Class clazz = GetSongsByMissionIDResult.class;
    private String returnCode;
    private String returnMessage;
    private EntityMusicList musicList;

    public GetSongsByMissionIDResult() {
    }

    @Override
    public final int a() {
        return 3;
    }

    @Override
    public final Object a(int i) {
        return null;
    }

    @Override
    public final void a(int i, Object obj) {
        // Nulls are skipped at every index, so fields keep their earlier value.
        if (obj != null) {
            switch (i) {
            case 0:
                returnCode = obj.toString();
                break;

            case 1:
                returnMessage = obj.toString();
                break;

            case 2:
                // Slot 2 needs an EntityMusicList, or the cast throws ClassCastException.
                musicList = (EntityMusicList) obj;
                break;
            default:
                break;
            }
        }
    }

    @Override
    public final void a(int i, g g1) {
        // The default case sits first but still matches only indexes outside 0 to 2.
        switch (i) {
        default:
            break;

        case 0:
            g1.h = "ReturnCode";
            g1.l = g.b;
            break;

        case 1:
            g1.h = "ReturnMessage";
            g1.l = g.b;
            break;

        case 2:
            g1.h = "ListEntityMusic";
            g1.l = EntityMusicList.clazz;
            break;
        }
        return;

    }

    public final String getReturnCode() {
        return this.returnCode;
    }

    public final EntityMusicList getMusicList() {
        return musicList;
    }

}
