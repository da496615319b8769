/*
 * Wraps one MediaFavResult. a() returns 1, a(int, g) labels the slot "getUserMediaFavResult" with
 * MediaFavResult.clazz, and a(int) returns result for any index.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class MediaFavResponse implements e {

    @Override
    public void a(int i, Object obj) {
        // A null obj is skipped, which keeps any earlier result.
        if (obj != null) {
            this.result = (MediaFavResult) obj;
        }
    }

    public Object a(int i) {
        return this.result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.h = "getUserMediaFavResult";
        pi.l = MediaFavResult.clazz;
    }

    public static final Class clazz;
    private MediaFavResult result;

    static {
        clazz = MediaFavResponse.class;
    }

    public MediaFavResult getResult() {
        return result;
    }
}
