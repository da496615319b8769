/*
 * Wraps one GetAppUpdateInfoResult under the name GetAppUpdateInfoResult; a() reports one slot,
 * the indexed methods ignore the index, and getResult() returns the stored value.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetAppUpdateInfoResponse implements e {

    public static final Class clazz = GetAppUpdateInfoResponse.class;
    private GetAppUpdateInfoResult result;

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
        // A null write keeps any previously stored result.
        if (obj != null) {
            result = (GetAppUpdateInfoResult) obj;
        }
    }

    @Override
    public final void a(int i, g g1) {
        g1.h = "GetAppUpdateInfoResult";
        g1.l = GetAppUpdateInfoResult.clazz;
    }

    public final GetAppUpdateInfoResult getResult() {
        return this.result;
    }

}
