/*
 * Holds the server's reply to a login: a numeric state, a message, nested user and version
 * objects, several address strings, a map type, a server time and a token flag. Thirteen values
 * are exposed by position 0 to 12, and the getter, setter and name switches share one numbering
 * that does not follow field order: index 0 is eui and 1 is entityUserDB. Most values are strings,
 * but two nested objects, one int and one boolean are cast on the way in, so the object passed at
 * each of those indexes must already have the matching type.
 */
package com.elvitor.cxmyujia.model;

import org.b.a.e;
import org.b.a.g;

public class LoginResult implements e {
    public static final Class clazz = LoginResult.class;
    /**
     * Stays 0 until index 2 is set, so a reply without that value cannot be told apart from an
     * explicit 0.
     */
    private int loginState;
    private String loginInfo;
    private UserInfo entityUserDB;
    private VersionInfo2 eui;
    private String apn;
    private String cityName;
    private String mobileLoginIp;
    private String mobileServerIp;
    private String updateIp;
    private String muiscIp;
    private String mapType;
    private String serverTime;
    /**
     * Defaults to false until index 12 is set.
     */
    private boolean isHaveToken;

    public final int getLoginState() {
        return this.loginState;
    }

    public final String getLoginInfo() {
        return this.loginInfo;
    }

    public final UserInfo getEntityUserDB() {
        return this.entityUserDB;
    }

    public final String getMapType() {
        return this.mapType;
    }

    // property count
    @Override
    public final int a() {
        return 13;
    }

    // property value at the given index
    @Override
    public final Object a(int i) {
        switch (i) {
            case 0:
                return this.eui;
            case 1:
                return this.entityUserDB;
            case 2:
                // The int is boxed to an Integer here, and the boolean to a Boolean at 12, so the
                // getter never returns null for these two indexes.
                return this.loginState;
            case 3:
                return this.loginInfo;
            case 4:
                return this.cityName;
            case 5:
                return this.apn;
            case 6:
                return this.mobileLoginIp;
            case 7:
                return this.mobileServerIp;
            case 8:
                return this.muiscIp;
            case 9:
                return this.updateIp;
            case 10:
                return this.mapType;
            case 11:
                return this.serverTime;
            case 12:
                return this.isHaveToken;
            default:
                return null;
        }
    }

    // stores a property value at the given index
    @Override
    public final void a(int i, Object obj) {
        if (obj != null) {
            switch (i) {
                case 0:
                    // Object values are cast, not converted: a non-null value of another type at
                    // 0, 1, 2 or 12 throws ClassCastException, while the string fields accept any
                    // object through toString.
                    this.eui = (VersionInfo2) obj;
                    return;
                case 1:
                    this.entityUserDB = (UserInfo) obj;
                    return;
                case 2:
                    // For example, an Integer 1 sets loginState to 1; a String "1" here would
                    // throw instead of being parsed.
                    this.loginState = ((Integer) obj).intValue();
                    return;
                case 3:
                    this.loginInfo = obj.toString();
                    return;
                case 4:
                    this.cityName = obj.toString();
                    return;
                case 5:
                    this.apn = obj.toString();
                    return;
                case 6:
                    this.mobileLoginIp = obj.toString();
                    return;
                case 7:
                    this.mobileServerIp = obj.toString();
                    return;
                case 8:
                    this.muiscIp = obj.toString();
                    return;
                case 9:
                    this.updateIp = obj.toString();
                    return;
                case 10:
                    this.mapType = obj.toString();
                    return;
                case 11:
                    this.serverTime = obj.toString();
                    return;
                case 12:
                    this.isHaveToken = ((Boolean) obj).booleanValue();
                    return;
                default:
                    return;
            }
        }
    }

    // fills in the name and type of a property
    @Override
    public final void a(int i, g info) {
        switch (i) {
            case 0:
                info.h = "EUI";
                // Indexes 0 and 1 use the nested classes' entityClass, and 2 and 12 use g.c and
                // g.e instead of g.b, matching the casts made in the setter.
                info.l = VersionInfo2.entityClass;
                return;
            case 1:
                info.h = "EntityUserDB";
                info.l = UserInfo.entityClass;
                return;
            case 2:
                info.h = "LoginState";
                info.l = g.c;
                return;
            case 3:
                info.h = "LoginInfo";
                info.l = g.b;
                return;
            case 4:
                // Wire names keep their exact case, such as cityName, mobileLoginIP and maptype,
                // and are independent of the Java field names, so renaming a field does not change
                // the name written to info.h.
                info.h = "cityName";
                info.l = g.b;
                return;
            case 5:
                info.h = "apn";
                info.l = g.b;
                return;
            case 6:
                info.h = "mobileLoginIP";
                info.l = g.b;
                return;
            case 7:
                info.h = "mobileServerIP";
                info.l = g.b;
                return;
            case 8:
                info.h = "muiscIP";
                info.l = g.b;
                return;
            case 9:
                info.h = "updateIP";
                info.l = g.b;
                return;
            case 10:
                info.h = "maptype";
                info.l = g.b;
                return;
            case 11:
                info.h = "serverTime";
                info.l = g.b;
                return;
            case 12:
                info.h = "isHaveToken";
                info.l = g.e;
                return;
            default:
                return;
        }
    }
}
