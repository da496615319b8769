/*
 * Wraps one GetFavoriteMediaInfoByMissionIDResult under that same name; a() reports a single slot,
 * each indexed method ignores its index, and getResult() returns whatever the last non-null write
 * stored.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetFavoriteMediaInfoByMissionIDResponse implements e {

    public static final Class clazz = GetFavoriteMediaInfoByMissionIDResponse.class;
    private GetFavoriteMediaInfoByMissionIDResult result;

    public GetFavoriteMediaInfoByMissionIDResponse() {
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
        // Null writes are ignored, so the result stays null until a real value arrives.
        if (obj != null) {
            result = (GetFavoriteMediaInfoByMissionIDResult) obj;
        }
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "GetFavoriteMediaInfoByMissionIDResult";
        g1.l = GetFavoriteMediaInfoByMissionIDResult.clazz;
    }

    public final GetFavoriteMediaInfoByMissionIDResult getResult() {
        return this.result;
    }

}
