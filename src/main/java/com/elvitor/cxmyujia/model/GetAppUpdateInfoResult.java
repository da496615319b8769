/*
 * Three-slot record filled by index: 0 is ReturnCode and 1 is ReturnMessage, both strings, and 2
 * is UpdateInfo, a VersionInfo. Indexed reads always return null, so getUpdateInfo() is the only
 * accessor that gives a value back.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class GetAppUpdateInfoResult implements e {

    public static final Class clazz = GetAppUpdateInfoResult.class;
    private String returnCode;
    private String returnMessage;
    private VersionInfo updateInfo;

    public GetAppUpdateInfoResult() {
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
        // Null values are skipped at every index, so a field keeps its prior value.
        if (obj != null) {
            switch (i) {
            case 0:
                returnCode = obj.toString();
                break;
            case 1:
                returnMessage = obj.toString();
                break;
            case 2:
                updateInfo = (VersionInfo) obj;
                break;
            default:
                break;
            }
        }
    }

    @Override
    public final void a(int i, g g1) {
        // The default branch comes first but matches only indexes other than 0 to 2, and those
        // leave g1 unchanged.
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
            g1.h = "UpdateInfo";
            g1.l = VersionInfo.clazz;
            break;
        }
        return;

    }

    public final VersionInfo getUpdateInfo() {
        return this.updateInfo;
    }

}
