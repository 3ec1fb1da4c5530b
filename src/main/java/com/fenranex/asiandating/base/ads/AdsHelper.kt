package com.fenranex.asiandating.base.ads

import io.reactivex.Single

/**
 * Whether ads are shown to the logged user: never to a premium user (see PremiumHelper).
 */
object AdsHelper {
    /**
     * Emits true for a non-premium user. A failed premium lookup fails this Single too.
     */
    fun shouldShowAdsAsync(): Single<Boolean> = PremiumHelper.isUserPremiumAsync().map { !it }
}
