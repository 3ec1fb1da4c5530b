/*
 * Parse model for Blocked records: field-name constants used in queries, plus typed getters for
 * the two UserInfo pointers.
 */
package com.fenranex.asiandating.models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Blocked")
public class Blocked extends ParseObject {
    public static final String FIELD_USER = "user";
    public static final String FIELD_PORTAL = "portal";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_TARGET = "target";

    public static final String TYPE_USER = "user";

    public static final String FIELD_USER_INFO = "userInfo";
    public static final String FIELD_TARGET_USER_INFO = "targetUserInfo";

    public UserInfo getTargetUserInfo() {
        // Casts the stored pointer, and returns null when the field is absent.
        return (UserInfo) this.getParseObject(FIELD_TARGET_USER_INFO);
    }

    public UserInfo getUserInfo() {
        return (UserInfo) this.getParseObject(FIELD_USER_INFO);
    }
}
