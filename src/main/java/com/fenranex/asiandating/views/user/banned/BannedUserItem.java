/*
 * Wraps one UserInfo as a row item so the banned-users adapter can hold typed rows.
 */
package com.fenranex.asiandating.views.user.banned;

import com.fenranex.asiandating.models.UserInfo;

public class BannedUserItem {

    private UserInfo userInfo;

    public BannedUserItem(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
