package com.fenranex.ads.sdk.items.request

/**
 * A banner: one image (imageUrl) that opens directUrl; the preview is unused.
 */
class BannerAd : NormalAd()
