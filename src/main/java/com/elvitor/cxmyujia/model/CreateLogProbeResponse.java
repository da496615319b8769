/*
 * Holds one LogProbeResult. a() returns 1, both index-based accessors ignore the index and set or
 * return result, and a(int, g) labels the slot "CreateLogProbeResult" with LogProbeResult.class.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class CreateLogProbeResponse implements e {

    @Override
    public void a(int i, Object obj) {
        this.result = (LogProbeResult) obj;
    }

    public Object a(int i) {
        return this.result;
    }

    public int a() {
        return 1;
    }

    public void a(int i, g pi) {
        pi.h = "CreateLogProbeResult";
        pi.l = LogProbeResult.class;
    }

    private LogProbeResult result;

    public LogProbeResult getResult() {
        return result;
    }
}
