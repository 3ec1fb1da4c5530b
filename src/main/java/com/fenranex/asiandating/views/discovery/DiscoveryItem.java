/*
 * Wraps either a discovery user or a native ad as one list entry, with type telling which field is
 * set while the other stays null.
 */
package com.fenranex.asiandating.views.discovery;

import com.fenranex.asiandating.base.ads.nativead.NativeAd;
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser;

public class DiscoveryItem {
    public enum Type {
        USER, NATIVE_AD
    }

    private DiscoveryUser discoveryUser;
    private NativeAd nativeAd;
    private Type type;

    /**
     * Each constructor fixes the type, which has no setter, so an item cannot change kind after
     * creation.
     */
    public DiscoveryItem(DiscoveryUser discoveryUser) {
        this.discoveryUser = discoveryUser;
        this.type = Type.USER;
    }

    public DiscoveryItem(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        this.type = Type.NATIVE_AD;
    }

    public DiscoveryUser getDiscoveryUser() {
        return this.discoveryUser;
    }

    public NativeAd getNativeAd() {
        return this.nativeAd;
    }

    public Type getType() {
        return this.type;
    }
}
