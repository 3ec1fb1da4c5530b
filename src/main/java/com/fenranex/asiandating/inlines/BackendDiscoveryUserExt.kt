/*
 * Maps a backend discovery user onto the app's own DiscoveryUser model and decides whether that
 * user counts as online. Both types share a simple name, so the app model is written fully
 * qualified. Optional backend fields that are null leave the model's defaults in place.
 */
package com.fenranex.asiandating.inlines

import com.fenranex.dating.backend.models.DiscoveryUser
import org.joda.time.DateTime
import java.util.Date

/**
 * If now is 12:00, the cutoff is 11:55. A lastActiveAt of 11:56 then counts as online even when
 * the online flag is false, but 11:54 does not.
 */
fun DiscoveryUser.isOnlineStatus(): Boolean {
    // active within the last five minutes also counts as online
    return online || DateTime(Date()).minusMinutes(5).toDate().time <= lastActiveAt.toDate().time
}

fun DiscoveryUser.toModel(): com.fenranex.asiandating.base.cloud.models.DiscoveryUser {
    return com.fenranex.asiandating.base.cloud.models.DiscoveryUser(userId, userInfoId).apply {
        this@toModel.displayName?.let { this.displayName = it }
        this@toModel.age?.let { this.age = it.toInt() }
        this.online = this@toModel.online
        // Backend users always map as non-system and not banned.
        this.sys = false
        this.banned = false
        this@toModel.location?.let { this.distance = it.distance }
        this@toModel.location?.country?.let { this.country = it }
        this@toModel.location?.city?.let { this.city = it }
        this.profilePhotoId = this@toModel.profilePhoto.id
        this.profilePhotoThumbnailUrl = this@toModel.profilePhoto.thumbnail.url
        this.profilePhotoOriginalUrl = this@toModel.profilePhoto.original.url
        this.profilePhotosCount = this@toModel.profilePhotosCount
        this.children = this@toModel.children
        this.lastActiveAt = this@toModel.lastActiveAt.toDate()
        this@toModel.occupation?.let { this.occupation = it }
        this@toModel.maritalStatus?.let { this.maritalStatus = it }
        this@toModel.lookingForRelationship?.let { this.lookingForRelationship = it }
        this@toModel.education?.let { this.education = it }
        this.followersCount = this@toModel.followersCount
    }
}
