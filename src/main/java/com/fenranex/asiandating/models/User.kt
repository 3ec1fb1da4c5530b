/*
 * Wraps the Parse "_User" record with typed accessors over its stored fields, plus lookups for
 * related UserInfo and Blocked records that are scoped to the application's current portal.
 * Companion members resolve the logged-in user from the Parse session and build ACLs, and several
 * of them require someone to be logged in. Each portal-scoped lookup first asks Application for
 * the portal and only then builds its query; the callback variants pass a portal error straight to
 * the caller. UserInfo is loaded either through a callback (getUserInfo) or as an RxJava Single
 * (getUserInfoAsync) that keeps the last result in a companion-level cache, and both pin the
 * result locally only for the logged-in user while connected.
 */
package com.fenranex.asiandating.models

import com.parse.FindCallback
import com.parse.GetCallback
import com.parse.ParseACL
import com.parse.ParseClassName
import com.parse.ParseQuery
import com.parse.ParseUser
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.NetworkStatusReceiver
import com.fenranex.asiandating.interfaces.ExistsCallback
import com.fenranex.asiandating.libs.Logger
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import rx.bolts2.RxTask

/**
 * User model
 */
@ParseClassName("_User")
class User : ParseUser() {

    companion object {

        const val FIELD_NAME = "name"
        const val FIELD_LAST_NAME = "lastName"
        const val FIELD_PROFILE_PHOTO = "profilePhoto"
        const val FIELD_LATEST_PROFILE_PHOTOS = "latestProfilePhotos"
        const val FIELD_GENDER = "gender"
        const val FIELD_AGE_RANGE_MIN = "ageRangeMin"
        const val FIELD_DISPLAY_NAME = "displayName"
        const val FIELD_LANGUAGE = "language"
        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"
        const val FIELD_PROFILE_PHOTOS_COUNT = "profilePhotosCount"
        const val FIELD_PROFILE_CREATED = "profileCreated"
        const val FIELD_SYS = "sys"

        const val LAZY_LOAD_ITEMS_PER_PAGE = 50

        /**
         * Written by loggedUserAsync after the current Parse user has been cast to User; when it
         * is non-null, loggedUserAsync emits it at once.
         */
        internal var cachedUser: User? = null

        // shared cache filled by getUserInfoAsync
        internal var userInfo: UserInfo? = null

        /**
         * Casts the current Parse session user, giving null when nobody is logged in; isLogged and
         * the ACL builders depend on this.
         */
        val loggedUser: User?
            get() = ParseUser.getCurrentUser() as User?

        val loggedUserAsync: Single<User>
            get() = Single.create { emitter ->
                if (cachedUser != null) {
                    emitter.onSuccess(cachedUser!!)
                }
                // The session user is read when the create block runs, which is at subscription
                // time, and is then delivered on the computation scheduler; a failed cast to User
                // reaches the emitter as onError.
                val scheduler = Schedulers.computation()
                Single.just(ParseUser.getCurrentUser()).subscribeOn(scheduler).subscribe({ user ->
                    try {
                        cachedUser = user as User
                        emitter.onSuccess(user)
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }) { e -> emitter.onError(e) }
            }

        @Suppress("unused")
        val nobodyACL: ParseACL
            get() {
                val acl = ParseACL()
                acl.setPublicReadAccess(false)
                acl.setPublicWriteAccess(false)
                return acl
            }

        /**
         * Only the logged-in user may write, while everyone may read; loggedUser!! throws when
         * nobody is logged in, so call this only after login.
         */
        val readPublicAccessACL: ParseACL
            get() {
                val acl = ParseACL()
                acl.setWriteAccess(loggedUser!!, true)
                acl.setPublicReadAccess(true)
                return acl
            }

        val isLogged: Boolean
            get() = loggedUser != null

        @Suppress("Unused")
        fun addIncludes(query: ParseQuery<User>) {
            query.include("profilePhoto")
        }

        /**
         * Fetches one user by object id with the profile photo pointer included, then passes
         * either the user or the error to the callback.
         */
        fun find(userId: String, callback: GetCallback<User>) {
            val query = ParseQuery.getQuery(User::class.java)
            addIncludes(query)
            query.getInBackground(userId, callback)
        }
    }

    var ageRangeMin: Int
        get() = getInt(FIELD_AGE_RANGE_MIN)
        set(ageRangeMin) {
            put(FIELD_AGE_RANGE_MIN, ageRangeMin)
        }

    /**
     * An unset field comes back as "" rather than null, so callers get an empty name even though
     * the type is nullable.
     */
    var displayName: String?
        get() = if (getString(FIELD_DISPLAY_NAME) == null) {
            ""
        } else getString(FIELD_DISPLAY_NAME)

        set(displayName) {
            put(FIELD_DISPLAY_NAME, displayName)
        }

    val gender: String?
        get() = getString(FIELD_GENDER)

    /**
     * Casting to the non-null Language type fails when the field is unset, so callers need a
     * language to have been stored.
     */
    val language: Language
        get() = getParseObject(FIELD_LANGUAGE) as Language

    val lastName: String?
        get() = getString(FIELD_LAST_NAME)

    var profilePhoto: Photo?
        get() = getParseObject(FIELD_PROFILE_PHOTO) as Photo?
        set(photo) {
            // A null argument throws at photo!!, and a photo that is not allowed for the profile
            // is skipped silently, which leaves the previous profile photo in place.
            if (photo!!.isAllowedForProfile) {
                put(FIELD_PROFILE_PHOTO, photo)
            }
        }

    val profilePhotosCount: Int
        get() = getInt(FIELD_PROFILE_PHOTOS_COUNT)

    val isSys: Boolean
        get() = getBoolean(FIELD_SYS)

    /**
     * Check if the user is an adult.
     * @return true when ageRangeMin is >= 18.
     */
    val isAdult: Boolean
        get() = ageRangeMin >= 18

    /**
     * Compare user
     * @param user user
     * @return true when both users have the same id.
     */
    fun equals(user: User?): Boolean {
        if (user == null) {
            return false
        }
        // This overloads rather than overrides Any.equals, so it is picked only when the
        // argument's static type is User?. Identity rests on objectId alone, so two unsaved users,
        // both with a null id, compare equal.
        return if (this.objectId == user.objectId) {
            true
        } else false
    }

    /**
     * Lists Blocked rows whose "user" is this user within the current portal, a fixed 20 per page,
     * with nested user and profile photo pointers included so no further fetches are needed.
     */
    fun findBlockedUsers(page: Int, callback: FindCallback<Blocked>) {
        val user = this
        Application.instance.getPortal { portal, e ->
            if (e != null) {
                callback.done(null, e)
                return@getPortal
            }

            val query = ParseQuery.getQuery(Blocked::class.java)
            query.whereEqualTo("user", user)
            query.whereEqualTo("portal", portal)
            query.whereEqualTo("type", "user")
            query.limit = 20
            // Pages are zero-based: page 2 skips 40 rows and returns rows 41 to 60.
            query.skip = page * 20
            query.include("userInfo.user.profilePhoto")
            query.include("targetUserInfo.user.profilePhoto")
            query.findInBackground(callback)
        }
    }

    /**
     * Retrieve the UserInfo of the user
     * @param callback callback callback
     */
    fun getUserInfo(callback: GetCallback<UserInfo>) {
        val user = this
        // Connectivity is sampled once, before the portal lookup, and the later query choice and
        // pin decision both use that snapshot.
        val isConnected = NetworkStatusReceiver.getConnectivityStatus() != NetworkStatusReceiver.TYPE_NOT_CONNECTED
        Application.instance.getPortal { portal, e ->
            if (e != null) {
                callback.done(null, e)
                return@getPortal
            }

            val query = ParseQuery.getQuery(UserInfo::class.java)
            query.whereEqualTo(UserInfo.FIELD_PORTAL, portal)
            query.whereEqualTo(UserInfo.FIELD_USER, user)

            // don't load online if we are sure we don't have network
            if (!isConnected) {
                query.fromLocalDatastore()
            }

            query.getFirstInBackground(GetCallback<UserInfo> { userInfo, eX ->
                if (eX != null) {
                    callback.done(null, eX)
                    return@GetCallback
                }
                // Pinning keeps a local copy for later offline reads through fromLocalDatastore,
                // and it happens only for the logged-in user's own info and only when that info
                // was fetched online.
                if (isLogged && loggedUser!!.equals(user) && isConnected) {
                    userInfo.pinInBackground()
                }
                callback.done(userInfo, null)
            })
        }
    }

    /**
     * Get entire user info
     */
    // refresh bypasses the cached user info
    @JvmOverloads
    fun getUserInfoAsync(refresh: Boolean = false): Single<UserInfo> {
        // The cache is shared by every User instance, so a cached entry is used only when it
        // belongs to this user; pass refresh to force a query.
        return if (userInfo != null && !refresh &&
                userInfo!!.getParseObject(UserInfo.FIELD_USER)?.objectId == objectId) {
            // This cached branch is returned as it stands; the scheduler switches and the
            // doOnSuccess that writes the cache attach only to the else branch.
            Single.create { emitter -> emitter.onSuccess(userInfo!!) }
        } else getUserInfoAsyncAndCache()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnSuccess { userInfo = it }
    }

    /**
     * Only queries and pins. The companion cache is written by getUserInfoAsync's doOnSuccess, not
     * here.
     */
    private fun getUserInfoAsyncAndCache(): Single<UserInfo> {
        val user = this
        val isConnected = NetworkStatusReceiver.getConnectivityStatus() != NetworkStatusReceiver.TYPE_NOT_CONNECTED
        return Application.instance.portalAsync
                .flatMap(Function<Portal, SingleSource<UserInfo>> { portal ->
                    val query = ParseQuery.getQuery(UserInfo::class.java)
                    query.whereEqualTo(UserInfo.FIELD_PORTAL, portal)
                    query.whereEqualTo(UserInfo.FIELD_USER, user)

                    // don't load online if we are sure we don't have network
                    if (!isConnected) {
                        query.fromLocalDatastore()
                    }

                    // Turns the query's background task into the Single that flatMap passes on, so
                    // query errors surface as onError.
                    RxTask.single<UserInfo>(query.firstInBackground)
                })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .doOnSuccess { userinfo ->
                    if (isLogged && loggedUser!!.equals(user) && isConnected) {
                        userinfo.pinInBackground()
                    }
                }
    }

    /**
     * Check whether user is blocked
     * @param user user to be checked.
     * @param callback boolean
     */
    fun isBlocked(user: User, callback: ExistsCallback) {

        // Checks whether the logged-in user, not this instance, has blocked the given user in the
        // current portal. A count of 0 gives false and any positive count gives true, while an
        // error gives false together with the exception.
        Application.instance.getPortal { portal, e ->
            if (e != null) {
                callback.done(false, e)
                return@getPortal
            }

            val query = ParseQuery.getQuery(Blocked::class.java)
            query.whereEqualTo("target", user)
            query.whereEqualTo("type", "user")
            query.whereEqualTo("user", loggedUser)
            query.whereEqualTo("portal", portal)
            query.countInBackground { i, eX ->
                if (eX != null) {
                    callback.done(false, eX)
                } else {
                    if (i == 0) {
                        callback.done(false, null)
                    } else {
                        callback.done(true, null)
                    }
                }
            }
        }
    }

    fun setLanguage(language: Language) = put(FIELD_LANGUAGE, language)

    /**
     * Calls getUserInfo only for its pinning side effect; the result is discarded and any error is
     * just logged.
     */
    fun updateUserInfoPin() {
        getUserInfo(GetCallback<UserInfo> { _, e ->
            if (e != null) {
                Logger.error(e.message)
            }
        })
    }
}
