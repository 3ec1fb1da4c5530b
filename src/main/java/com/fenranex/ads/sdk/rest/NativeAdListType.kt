/*
 * Captures the generic type List<NativeAd> so Gson can deserialize arrays of native ads.
 */
package com.fenranex.ads.sdk.rest

import com.google.gson.reflect.TypeToken
import com.fenranex.ads.sdk.items.request.NativeAd

class NativeAdListType : TypeToken<List<NativeAd>>()
