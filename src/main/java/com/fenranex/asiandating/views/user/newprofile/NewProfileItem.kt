/*
 * Carries one profile row's data: the viewer's own info, which picks the photo gallery, the shown
 * user, an optional ad and the distance.
 */
package com.fenranex.asiandating.views.user.newprofile

import com.fenranex.asiandating.base.ads.nativead.NativeAd
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.models.UserInfo

class NewProfileItem(
        val meUserInfo: UserInfo?,
        val discoveryUser: DiscoveryUser,
        val nativeAd: NativeAd?,
        val distance: Int?,
        val country: String?,
        val city: String?)
