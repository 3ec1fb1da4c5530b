/*
 * Forwards load, show and isLoaded to one of two Facebook native ad loaders, chosen by size.
 * SIZE_100 and SIZE_132 go to the small banner-style loader, and every other size goes to the big
 * one. Both loaders are lazy and the size is fixed for the object's lifetime, so only the matching
 * loader is ever built and every call reaches that same one.
 */
package com.fenranex.asiandating.base.ads.nativead

import android.widget.LinearLayout
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.ads.nativead.facebook.LoadFacebookBigNativeAd
import com.fenranex.asiandating.base.ads.nativead.facebook.LoadFacebookSmallNativeAd

class LoadFacebookNativeAd(
    private val context: BaseActivity,
    private val size: NativeAd.Size
) {
    private val loadFacebookBigNativeAd by lazy {
        LoadFacebookBigNativeAd(context, size)
    }

    private val loadFacebookSmallNativeAd by lazy {
        LoadFacebookSmallNativeAd(context, size)
    }

    /**
     * Locks on this wrapper, and the delegate's load and show also lock on the delegate itself.
     */
    @Synchronized
    fun load(callback: (Boolean) -> Unit) {
        when (size) {
            NativeAd.Size.SIZE_100, NativeAd.Size.SIZE_132 -> loadFacebookSmallNativeAd.load(callback)
            else -> loadFacebookBigNativeAd.load(callback)
        }
    }

    @Synchronized
    fun show(layout: LinearLayout?) {
        when (size) {
            NativeAd.Size.SIZE_100, NativeAd.Size.SIZE_132 -> loadFacebookSmallNativeAd.show(layout)
            else -> loadFacebookBigNativeAd.show(layout)
        }
    }

    @Synchronized
    fun isLoaded(): Boolean {
        return when (size) {
            NativeAd.Size.SIZE_100, NativeAd.Size.SIZE_132 -> loadFacebookSmallNativeAd.isLoaded()
            else -> loadFacebookBigNativeAd.isLoaded()
        }
    }
}
