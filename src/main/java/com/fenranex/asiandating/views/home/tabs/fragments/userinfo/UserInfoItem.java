/*
 * Tagged row model: each constructor sets the Type and fills only the fields that row kind uses,
 * leaving the rest at null or zero for the adapter to ignore.
 */
package com.fenranex.asiandating.views.home.tabs.fragments.userinfo;

import com.fenranex.asiandating.base.ads.nativead.NativeAd;
import com.fenranex.asiandating.models.User;
import com.fenranex.asiandating.models.UserInfo;

public class UserInfoItem {

    /**
     * The adapter picks the layout and binder from this value.
     */
    public enum Type {INFO, OPTION, DIVIDER, NATIVE_AD};

    private Type type;
    private User user;
    private UserInfo userInfo;
    /**
     * Caller-chosen option id, reported back through the adapter's click listener; zero for
     * non-option rows.
     */
    private int id;
    /**
     * Drawable resource id that is set on the option row's icon.
     */
    private int icon;
    private String title;
    private NativeAd nativeAd;

    public UserInfoItem()
    {
        this.type = Type.DIVIDER;
    }

    public UserInfoItem(UserInfo userInfo, User user)
    {
        this.userInfo = userInfo;
        this.user = user;
        this.type = Type.INFO;
    }

    public UserInfoItem(int id, int icon, String title)
    {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.type = Type.OPTION;
    }

    public UserInfoItem(NativeAd nativeAd)
    {
        this.type = Type.NATIVE_AD;
        this.nativeAd = nativeAd;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public String getTitle() {
        return title;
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
}
