/*
 * One row model of the profile list: a Type that decides which layout the adapter uses, plus the
 * user data that row binds. Every field may be null, since the constructors store whatever they
 * are given.
 */
package com.fenranex.asiandating.views.user.profile;

import com.fenranex.asiandating.base.cloud.models.DiscoveryUser;
import com.fenranex.asiandating.models.User;
import com.fenranex.asiandating.models.UserInfo;

public class ProfileItem {

    public enum Type {
        USER_INFO,
        USER_LATEST_TOPICS,
        USER_PROFILE_PHOTOS
    }

    /**
     * Stays null when the three-argument constructor is used, so callers of getDiscoveryUser must
     * handle null.
     */
    private DiscoveryUser discoveryUser = null;
    private UserInfo userInfo = null;

    private User user = null;

    private Type type;

    public DiscoveryUser getDiscoveryUser() {
        return discoveryUser;
    }

    public Type getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ProfileItem(DiscoveryUser discoveryUser, UserInfo userInfo, User user, Type type) {
        this.discoveryUser = discoveryUser;
        this.userInfo = userInfo;
        this.user = user;
        this.type = type;
    }

    /**
     * Leaves discoveryUser at its null default.
     */
    public ProfileItem(UserInfo userInfo, User user, Type type) {
        this.userInfo = userInfo;
        this.user = user;
        this.type = type;
    }
}
