/*
 * Wraps one GetListenMediaInfoByMissionIDResult under that same name; a() reports a single slot,
 * every indexed method ignores its index, and getResult() returns the last non-null value written.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetListenMediaInfoByMissionIDResponse implements e {

    public static final Class clazz = GetListenMediaInfoByMissionIDResponse.class;
    private GetListenMediaInfoByMissionIDResult result;

    public GetListenMediaInfoByMissionIDResponse() {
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
        // Null writes are skipped, so result stays null until a value arrives.
        if (obj != null) {
            result = (GetListenMediaInfoByMissionIDResult) obj;
        }
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "GetListenMediaInfoByMissionIDResult";
        g1.l = GetListenMediaInfoByMissionIDResult.clazz;
    }

    public final GetListenMediaInfoByMissionIDResult getResult() {
        return this.result;
    }

}
