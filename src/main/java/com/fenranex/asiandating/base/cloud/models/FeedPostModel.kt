/*
 * Holds a feed post's id and publish time. The author summary, photo, and like and comment counts
 * are filled in after construction.
 */
package com.fenranex.asiandating.base.cloud.models

import androidx.compose.runtime.internal.StabilityInferred
import java.util.Date

@StabilityInferred(parameters = 0)
class FeedPostModel (var id:String, var publishedAt:Date) {

    companion object {
        /**
         * Builds a new list on each call, holding only the profile-photo type, so callers may
         * change it freely.
         */
        fun getTypes():MutableList<String> {
            val types = mutableListOf<String>()
            types.add(TYPE_PROFILE_PHOTO)
            return types
        }

        val TYPE_PROFILE_PHOTO = "profilePhoto"
    }

    var discoveryUser:DiscoveryUser? = null
    var photo : PhotoModel? = null

    var likesCount = 0
    var commentsCount = 0

}
