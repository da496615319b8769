/*
 * Wraps one GetSongsByMissionIDResult named GetSongsByMissionIDResult; a() reports one slot, the
 * indexed methods ignore their index, and getResult() returns the last non-null value written.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetSongsByMissionIDResponse implements e {

    public static final Class clazz = GetSongsByMissionIDResponse.class;
    private GetSongsByMissionIDResult result;

    public GetSongsByMissionIDResponse() {
    }

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final Object a(int i) {
        return result;
    }

    @Override
    public final void a(int i, Object obj) {
        // Null writes are ignored, so a stored result is never cleared here.
        if (obj != null) {
            result = (GetSongsByMissionIDResult) obj;
        }
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "GetSongsByMissionIDResult";
        g1.l = GetSongsByMissionIDResult.clazz;
    }

    public final GetSongsByMissionIDResult getResult() {
        return this.result;
    }

}
