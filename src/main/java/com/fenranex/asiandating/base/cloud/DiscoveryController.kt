/*
 * Fetches discovery users from the backend as RxJava Singles and builds DiscoveryUser models from
 * GraphQL fragments. Each fetch runs its body inside rxSingle, so nothing happens until
 * subscription, and each subscription resolves the injected BackendManager's backend again, calls
 * its discoveryUser API and converts the result with toModel. fragmentToDiscoveryUser works alone
 * and copies fragment fields onto a new model one by one.
 */
package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.graphql.fragment.DiscoveryUserFieldsFragment
import com.fenranex.asiandating.inlines.dateFromISOString
import com.fenranex.asiandating.inlines.toModel
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object DiscoveryController : KoinComponent {

    /**
     * Injected lazily by Koin on first access and shared by every call on this singleton.
     */
    private val backendManager: BackendManager by inject()

    /**
     * The page number is passed through unchanged, and the backend's list is mapped item by item,
     * so the output keeps its order.
     */
    fun all(page: Int): Single<List<DiscoveryUser>> = rxSingle {
        backendManager
            .backend()
            .discoveryUser
            .allDiscoveryUsers(page)
            .map { it.toModel() }
    }

    /**
     * Any exception thrown by the backend call or by toModel is delivered as the Single's error
     * rather than thrown to the caller.
     */
    fun get(targetUserInfoId: String): Single<DiscoveryUser> = rxSingle {
        val discoveryUser = backendManager
            .backend()
            .discoveryUser
            .discoveryUser(targetUserInfoId)
        discoveryUser.toModel()
    }

    fun me(): Single<DiscoveryUser> = rxSingle {
        val discoveryUser =
            backendManager
                .backend()
                .discoveryUser
                .myDiscoveryUser()
        discoveryUser.toModel()
    }

    fun fragmentToDiscoveryUser(discoveryUser: DiscoveryUserFieldsFragment): DiscoveryUser {
        // Only userId and userInfoId are required; each other field keeps the constructor's value
        // unless the fragment holds a non-null one.
        val user = DiscoveryUser(discoveryUser.userId, discoveryUser.userInfoId)
        discoveryUser.displayName?.let { user.displayName = it }
        discoveryUser.age?.let { user.age = it }
        discoveryUser.online?.let {
            user.online = it
        }
        discoveryUser.sys?.let { user.sys = it }
        discoveryUser.banned?.let {
            user.banned = it
        }
        // A null location leaves distance, country and city all untouched; a location with only
        // country set changes only country.
        discoveryUser.location?.let { l ->
            l.distance?.let { user.distance = it }
        }
        discoveryUser.location?.let { l ->
            l.country?.let { user.country = it }
        }
        discoveryUser.location?.let { l ->
            l.city?.let { user.city = it }
        }
        discoveryUser.profilePhoto?.let { pp ->
            pp.id?.let {
                user.profilePhotoId = it
            }
        }
        discoveryUser.profilePhoto?.let { pp ->
            pp.thumbnailUrl?.let {
                user.profilePhotoThumbnailUrl = it
            }
        }
        discoveryUser.profilePhoto?.let { pp ->
            pp.originalUrl?.let {
                user.profilePhotoOriginalUrl = it
            }
        }
        discoveryUser.profilePhotosCount?.let { pp ->
            user.profilePhotosCount = pp
        }
        discoveryUser.children?.let {
            user.children = it
        }
        discoveryUser.lastActiveAt?.let {
            // The fragment carries lastActiveAt as an ISO string, so it is parsed into a date
            // here.
            user.lastActiveAt = dateFromISOString(it)
        }
        discoveryUser.occupation?.let {
            user.occupation = it
        }
        discoveryUser.maritalStatus?.let {
            user.maritalStatus = it
        }
        discoveryUser.lookingForRelationship?.let {
            user.lookingForRelationship = it
        }
        discoveryUser.education?.let {
            user.education = it
        }
        discoveryUser.followersCount?.let {
            user.followersCount = it
        }
        return user
    }
}
