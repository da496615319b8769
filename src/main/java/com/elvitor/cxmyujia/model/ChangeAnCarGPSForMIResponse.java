package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

/**
 * Wraps one ValueResult; the single slot ignores the index.
 */
public class ChangeAnCarGPSForMIResponse implements e {
    public static Class clazz = ChangeAnCarGPSForMIResponse.class;
    private ValueResult result;

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final Object a(int index) {
        return result;
    }

    /**
     * Null keeps the previous result; a value of another type throws ClassCastException.
     */
    @Override
    public final void a(int index, Object value) {
        if(value != null) {
            result = (ValueResult) value;
        }
    }

    @Override
    public final void a(int index, g info) {
        info.h = "ChangAnCarGPSForMIResult";
        info.l = ValueResult.clazz;
    }

    public final ValueResult getResult() {
        return result;
    }
}
