/*
 * Wraps one GetNewsByMissionIDResult named GetNewsByMissionIDResult; a() reports one slot, the
 * indexed methods ignore their index, and getResult() returns the last non-null value written.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetNewsByMissionIDResponse implements e {

    public static Class clazz = GetNewsByMissionIDResponse.class;
    private GetNewsByMissionIDResult result;

    public GetNewsByMissionIDResponse() {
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
        // Null writes are ignored, so result stays null until a value is stored.
        if (obj != null) {
            result = (GetNewsByMissionIDResult) obj;
        }
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "GetNewsByMissionIDResult";
        g1.l = GetNewsByMissionIDResult.clazz;
    }

    public final GetNewsByMissionIDResult getResult() {
        return this.result;
    }

}
