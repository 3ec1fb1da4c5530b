/*
 * Wraps a Parse "Portal" record that holds per-app, per-language settings: feature flags, a
 * rate-us threshold, invite URLs and an "androidAds" JSON block, plus queries over UserInfo
 * records tied to the portal. The nested AndroidAds class reads that JSON into ad network
 * orderings and native ad sizes, falling back to fixed defaults when data is absent or malformed.
 * The companion lookups try the local datastore first. On a hit they answer from cache and then
 * refetch and pin in the background; on a miss they answer from the server and pin the result. Ban
 * actions, banned-user listing and the online count are routed through ParseCloudFunction, with
 * its results adapted to the caller's callback type.
 */
package com.fenranex.asiandating.models

import com.parse.CountCallback
import com.parse.FindCallback
import com.parse.FunctionCallback
import com.parse.GetCallback
import com.parse.ParseClassName
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.SaveCallback
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.ads.nativead.NativeAd
import com.fenranex.asiandating.libs.ParseCloudFunction
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject
import rx.bolts2.RxTask

/**
 * The annotation binds this subclass to the server class named Portal, so
 * ParseQuery.getQuery(Portal::class.java) queries that class.
 */
@ParseClassName("Portal")
class Portal : ParseObject() {
    /**
     * The stored pointer is cast to Language; findById, findByIdAsync and fetchRemoteById include
     * this field in their queries so its data arrives with the portal.
     */
    fun getLanguage() = getParseObject(FIELD_LANGUAGE) as Language
    val name: String
        get() = getString(FIELD_NAME)
    val app: App
        get() = getParseObject(FIELD_APP) as App

    /**
     * Parse's getBoolean returns false for a missing key, so this and every other flag getter in
     * the class reads as off until the server sets it.
     */
    fun disableReplyRequireForDiscovery(): Boolean {
        return getBoolean(FIELD_DISABLE_REPLY_REQUIRE_FOR_DISCOVERY)
    }

    // Returns true if the topic photo preview is disabled
    fun disableTopicPhotoPreview(): Boolean {
        return getBoolean(FIELD_DISABLE_TOPIC_PHOTO_PREVIEW)
    }

    // Returns the number of accesses required to show the "rate us" dialog
    fun rateUsNumberOfAccess(): Int {
        // getInt yields 0 for a missing key, so both unset and 0 map to 2; a stored 5 returns 5,
        // and a negative value passes through unchanged.
        return if (getInt(FIELD_RATE_US_NUMBER_OF_ACCESS) == 0) {
            2
        } else getInt(FIELD_RATE_US_NUMBER_OF_ACCESS)
    }

    // True disables the share topic button
    fun disableShareTopicButton(): Boolean {
        return getBoolean(FIELD_DISABLE_SHARE_TOPIC_BUTTON)
    }

    /**
     * Returns 'true' if the "Users Online" bottom bar button is enabled.
     */
    fun enableUsersOnlineBottomBar(): Boolean {
        return getBoolean(FIELD_ENABLE_USERS_ONLINE_BOTTOM_BAR)
    }

    fun enableTotalUsersBottomBar(): Boolean {
        return getBoolean(FIELD_ENABLE_TOTAL_USERS_BOTTOM_BAR)
    }

    /**
     * Counts the registered users of this portal, using the stored total when it is set
     * @param callback
     */
    fun countTotalUsers(callback: CountCallback) {
        // Only a positive stored total short-circuits; for example, a stored 1200 answers at once
        // with no network call, while 0 or less falls through to a live count.
        if (totalUsersCount > 0) {
            callback.done(totalUsersCount, null)
            return
        }
        // The live count mirrors part of the filter in findAllUsers (adult limit, system accounts,
        // portal), but it does not filter on discovery, ban status or photos.
        val query = ParseQuery.getQuery(UserInfo::class.java)
        if (forceAdult()) {
            // With forceAdult on, only profiles whose minimum age range is at least 18 are
            // counted.
            query.whereGreaterThanOrEqualTo(UserInfo.FIELD_AGE_RANGE_MIN, 18)
        }
        query.whereNotEqualTo(UserInfo.FIELD_SYS, true)
        query.whereEqualTo(UserInfo.FIELD_PORTAL, this)
        // The callback receives the server's count, or the query error.
        query.countInBackground(callback)
    }

    /**
     * Cloud function shortcut to count the number of connected users
     */
    fun countUsersConnected(callback: FunctionCallback<Int>?) {
        // No portal is passed to the cloud call, and a null callback simply drops the result.
        ParseCloudFunction.countOnlineUsers(object : FunctionCallback<Int> {
            override fun done(integer: Int?, e: ParseException?) {
                callback?.done(integer, e)
            }
        })
    }

    fun forceAdult(): Boolean {
        return getBoolean(FIELD_FORCE_ADULT)
    }
    fun getFacebookAppInvitesPreviewUrl(): String? {
        return getString(FIELD_FACEBOOK_APP_INVITES_PREVIEW_URL)
    }

    fun getFacebookAppInvitesUrl(): String? {
        return getString(FIELD_FACEBOOK_APP_INVITES_URL)
    }
    /**
     * Read from the portal record; getInt gives 0 when unset, which countTotalUsers treats as not
     * stored.
     */
    private val totalUsersCount: Int
        get() = getInt(FIELD_TOTAL_USERS_COUNT)

    fun findAllUsers(page: Int, userInfo: UserInfo?, callback: FindCallback<UserInfo>) {
        // Gender filter built from the viewer's discovery settings; with no viewer both genders
        // are allowed, and a viewer with both switches off yields an empty list that no record can
        // match.
        val genders = ArrayList<String>()
        if (userInfo != null) {
            if (userInfo.settingsDiscoveryShowMen) {
                genders.add("male")
            }
            if (userInfo.settingsDiscoveryShowWomen) {
                genders.add("female")
            }
        } else {
            genders.add("male")
            genders.add("female")
        }

        val query = ParseQuery.getQuery(UserInfo::class.java)
        if (forceAdult()) {
            query.whereGreaterThanOrEqualTo(UserInfo.FIELD_AGE_RANGE_MIN, 18)
        }
        query.whereContainedIn(UserInfo.FIELD_GENDER, genders)
        query.whereNotEqualTo(UserInfo.FIELD_SYS, true)
        // Keeps the logged-in user's own profile out of their discovery results.
        if (User.isLogged) {
            query.whereNotEqualTo(UserInfo.FIELD_USER, User.loggedUser)
        }
        UserInfo.addIncludes(query)
        // Fixed pages of 50: page 0 covers results 0 to 49, and page 2 skips 100 records.
        query.skip = page * 50
        query.limit = 50
        query.whereEqualTo(UserInfo.FIELD_PORTAL, this)
        query.whereEqualTo(UserInfo.FIELD_SETTINGS_DISCOVERY_ENABLE, true)
        query.whereNotEqualTo(UserInfo.FIELD_BANNED, true)
        // Most recently active users come first, and skip and limit page through that ordering.
        query.orderByDescending(UserInfo.FIELD_LAST_ACTIVE_AT)
        query.findInBackground(FindCallback { results, e ->
            if (e != null)
                callback.done(null, e)
            else {
                //return only with photos
                val usersWithPhoto = ArrayList<UserInfo> ()
                // Photo filtering happens on the client after paging, so a page can be short even
                // when more pages exist; for example, 50 fetched with 12 lacking photos returns
                // 38.
                for(userInfo in results){
                    if (userInfo.hasProfilePhoto()) {
                        usersWithPhoto.add(userInfo)
                    }
                }
                callback.done(usersWithPhoto, null)
            }
        })
    }

    fun banUser(banUser: User, callback: SaveCallback) {
        // The UserInfo returned by the cloud function is discarded; the SaveCallback gets only the
        // error, or null on success.
        ParseCloudFunction.toggleBanUser(banUser.objectId, object : FunctionCallback<UserInfo> {
            override fun done(result: UserInfo?, e: ParseException?) {
                callback.done(e)
            }
        })
    }

    fun banUser(banUserId: String, callback: SaveCallback) {
        // Same as the User overload, but it takes the object id directly.
        ParseCloudFunction.toggleBanUser(banUserId, object : FunctionCallback<UserInfo> {
            override fun done(result: UserInfo?, e: ParseException?) {
                callback.done(e)
            }
        })
    }
    fun enablePublicChatAttachments(): Boolean {
        return getBoolean(FIELD_ENABLE_PUBLIC_CHAT_ATTACHMENTS)
    }
    /**
     * Holds the portal's androidAds JSON, which may be null. Every getter catches errors and
     * returns a default instead of throwing.
     */
    class AndroidAds(private val mAdsJson: JSONObject?) {

        /**
         * Recomputed and returned as a new list on each access; a missing key, a non-array value
         * or any parse error yields defaultOrder.
         */
        val nativeAdsOrder: ArrayList<Order>
            get() {
                return try {
                    if (mAdsJson != null && mAdsJson.has(FIELD_ANDROID_ADS_NATIVE_ADS_ORDER) && mAdsJson.get(FIELD_ANDROID_ADS_NATIVE_ADS_ORDER) is JSONArray) {
                        parseOrder(mAdsJson.getJSONArray(FIELD_ANDROID_ADS_NATIVE_ADS_ORDER))
                    } else {
                        defaultOrder
                    }
                } catch (e: Exception) {
                    defaultOrder
                }

            }

        /**
         * Same fallback rules as nativeAdsOrder, applied to the interstitial key.
         */
        val interstitialAdsOrder: ArrayList<Order>
            get() {
                return try {
                    if (mAdsJson != null && mAdsJson.has(FIELD_ANDROID_ADS_INTERSTITIAL_ADS_ORDER) && mAdsJson.get(FIELD_ANDROID_ADS_INTERSTITIAL_ADS_ORDER) is JSONArray) {
                        parseOrder(mAdsJson.getJSONArray(FIELD_ANDROID_ADS_INTERSTITIAL_ADS_ORDER))
                    } else {
                        defaultOrder
                    }
                } catch (e: Exception) {
                    defaultOrder
                }

            }

        /**
         * Same fallback rules as nativeAdsOrder, applied to the banner key.
         */
        val bannerAdsOrder: ArrayList<Order>
            get() {
                return try {
                    if (mAdsJson != null && mAdsJson.has(FIELD_ANDROID_ADS_BANNER_ADS_ORDER) && mAdsJson.get(FIELD_ANDROID_ADS_BANNER_ADS_ORDER) is JSONArray) {
                        parseOrder(mAdsJson.getJSONArray(FIELD_ANDROID_ADS_BANNER_ADS_ORDER))
                    } else {
                        defaultOrder
                    }
                } catch (e: Exception) {
                    defaultOrder
                }

            }

        /**
         * Keeps known network names in their given order and drops duplicates, then appends any
         * default entries still missing, so the result always holds all four Order values exactly
         * once. For example, ["mopub","foo","mopub","house"] becomes [MOPUB, HOUSE, ADMOB,
         * APPBRAIN].
         */
        private fun parseOrder(array: JSONArray?): ArrayList<Order> {
            // The companion getter builds a new list on each call, so this local copy can be
            // returned or compared without sharing state.
            val defaultOrder = Companion.defaultOrder
            if (array == null || array.length() == 0) {
                return defaultOrder
            } else {
                try {
                    val rawOrder = ArrayList<String>()
                    for (a in 0 until array.length()) {
                        // Unknown names are skipped here, so toOrder below only sees the four
                        // recognised keys.
                        if (isKnownNetwork(array.getString(a))) {
                            var canBeAdded = true
                            for (o in rawOrder.indices) {
                                if (rawOrder.get(o).equals(array.getString(a))) {
                                    canBeAdded = false
                                }
                            }
                            if (canBeAdded) {
                                rawOrder.add(array.getString(a))
                            }
                        }
                    }
                    val order = ArrayList<Order>()
                    for (item in rawOrder) {
                        val ord = toOrder(item)
                        if (ord != null)
                            order.add(ord)
                    }
                    //Add default if missing
                    for (i in defaultOrder.indices) {
                        var canBeAdded = true
                        for (x in order.indices) {
                            if (defaultOrder.get(i) == order.get(x)) {
                                canBeAdded = false
                            }
                        }
                        if (canBeAdded) {
                            order.add(defaultOrder.get(i))
                        }
                    }
                    return order
                } catch (e: Exception) {
                    return defaultOrder
                }

            }
        }

        /**
         * Only 100, 132, 320 and 400 map to a size; any other number gives null, which the size
         * getters replace with SIZE_132.
         */
        private fun toNativeAdSize(size: Int): com.fenranex.asiandating.base.ads.nativead.NativeAd.Size? {
            when (size) {
                132 -> return com.fenranex.asiandating.base.ads.nativead.NativeAd.Size.SIZE_132
                400 -> return com.fenranex.asiandating.base.ads.nativead.NativeAd.Size.SIZE_400
                100 -> return NativeAd.Size.SIZE_100
                320 -> return com.fenranex.asiandating.base.ads.nativead.NativeAd.Size.SIZE_320
                else -> return null
            }
        }

        /**
         * A missing key, an unmapped number such as 250, or a value getInt cannot read all resolve
         * to SIZE_132; a stored 400 resolves to SIZE_400.
         */
        val topicTopicBottomNativeAdSizeNew: com.fenranex.asiandating.base.ads.nativead.NativeAd.Size
            get() {
                return try {
                    var size: com.fenranex.asiandating.base.ads.nativead.NativeAd.Size? = null
                    if (mAdsJson != null && mAdsJson.has(FIELD_ANDROID_ADS_TOPIC_TOPIC_BOTTOM_NATIVE_AD_SIZE)) {
                        size = toNativeAdSize(mAdsJson.getInt(FIELD_ANDROID_ADS_TOPIC_TOPIC_BOTTOM_NATIVE_AD_SIZE))
                    }
                    size ?: com.fenranex.asiandating.base.ads.nativead.NativeAd.Size.SIZE_132
                } catch (e1: Exception) {
                    com.fenranex.asiandating.base.ads.nativead.NativeAd.Size.SIZE_132
                }

            }

        /**
         * Same resolution as the bottom size, read from the top-size key with the same SIZE_132
         * fallback.
         */
        val topicTopicTopNativeAdSize: com.fenranex.asiandating.base.ads.nativead.NativeAd.Size
            get() {
                return try {
                    var size: com.fenranex.asiandating.base.ads.nativead.NativeAd.Size? = null
                    if (mAdsJson != null && mAdsJson.has(FIELD_ANDROID_ADS_TOPIC_TOPIC_TOP_NATIVE_AD_SIZE)) {
                        size = toNativeAdSize(mAdsJson.getInt(FIELD_ANDROID_ADS_TOPIC_TOPIC_TOP_NATIVE_AD_SIZE))
                    }
                    size ?: com.fenranex.asiandating.base.ads.nativead.NativeAd.Size.SIZE_132
                } catch (e1: Exception) {
                    com.fenranex.asiandating.base.ads.nativead.NativeAd.Size.SIZE_132
                }

            }

        val enableTopicTopicTopNativeAd: Boolean
            get() {
                // Starts at false; an absent key or a value getBoolean rejects leaves it false,
                // because the exception is swallowed.
                var enabled = false
                try {
                    if (mAdsJson != null && mAdsJson.has(FIELD_ANDROID_ADS_ENABLE_TOPIC_TOPIC_TOP_NATIVE_AD)) {
                        enabled = mAdsJson.getBoolean(FIELD_ANDROID_ADS_ENABLE_TOPIC_TOPIC_TOP_NATIVE_AD)
                    }
                } catch (e: Exception) {
                }

                return enabled
            }

        /**
         * Maps a network key to its Order; a null, empty or unrecognised string gives null, which
         * parseOrder skips.
         */
        private fun toOrder(order: String?): Order? {
            if (order == null || order.length == 0) return null
            return if (order == ADMOB_KEY) {
                Order.ADMOB
            } else if (order == MOPUB_KEY) {
                Order.MOPUB
            } else if (order == HOUSE_KEY) {
                Order.HOUSE
            } else if (order == APPBRAIN_KEY) {
                Order.APPBRAIN
            } else {
                null
            }
        }

        /**
         * Checks the same four keys that toOrder maps, so any name it accepts converts to a
         * non-null Order.
         */
        private fun isKnownNetwork(network: String?): Boolean {
            return network != null && (network == ADMOB_KEY || network == MOPUB_KEY || network == APPBRAIN_KEY || network == HOUSE_KEY)
        }

        /**
         * Declared in the same sequence as defaultOrder.
         */
        enum class Order {
            ADMOB,
            MOPUB,
            HOUSE,
            APPBRAIN
        }

        companion object {
            private val ADMOB_KEY = "admob"
            private val MOPUB_KEY = "mopub"
            private val APPBRAIN_KEY = "appbrain"
            private val HOUSE_KEY = "house"

            /**
             * Builds a new mutable list on every access, so callers that change the returned order
             * cannot affect one another.
             */
            val defaultOrder: ArrayList<Order>
                get() {
                    val order = ArrayList<Order>()
                    order.add(Order.ADMOB)
                    order.add(Order.MOPUB)
                    order.add(Order.HOUSE)
                    order.add(Order.APPBRAIN)
                    return order
                }
        }
    }

    fun getAndroidAds(): AndroidAds {
        // Creates a new wrapper on each call; getJSONObject gives null when the field is unset,
        // and AndroidAds treats that as "use defaults".
        return AndroidAds(getJSONObject(FIELD_ANDROID_ADS))
    }

    companion object {

        val LAZY_LOAD_ITEMS_PER_PAGE = 20
        const val FIELD_LANGUAGE = "language"
        private val FIELD_ID_NAME = "idName"
        private val FIELD_NAME = "name"
        private val FIELD_FORCE_ADULT = "forceAdult"
        val FIELD_APP = "app"
        private val FIELD_DISABLE_REPLY_REQUIRE_FOR_DISCOVERY = "disableReplyRequireForDiscovery"
        private val FIELD_DISABLE_TOPIC_PHOTO_PREVIEW = "disableTopicPhotoPreview"
        private val FIELD_RATE_US_NUMBER_OF_ACCESS = "rateUsNumberOfAccess"
        private val FIELD_DISABLE_SHARE_TOPIC_BUTTON = "disableShareTopicButton"
        private val FIELD_ENABLE_USERS_ONLINE_BOTTOM_BAR = "enableUsersOnlineBottomBar"
        private val FIELD_ENABLE_TOTAL_USERS_BOTTOM_BAR = "enableTotalUsersBottomBar"
        private val FIELD_TOTAL_USERS_COUNT = "totalUsersCount"
        val FIELD_FACEBOOK_APP_INVITES_URL = "facebookAppInvitesUrl"
        val FIELD_FACEBOOK_APP_INVITES_PREVIEW_URL = "facebookAppInvitesPreviewUrl"
        val FIELD_ENABLE_PUBLIC_CHAT_ATTACHMENTS = "enablePublicChatAttachments"
        val FIELD_ANDROID_ADS = "androidAds"
        private val FIELD_ENABLE_TOPIC_TOPIC_TOP_NATIVE_AD = "enableTopicTopicTopNativeAd"
        private val FIELD_TOPIC_TOPIC_TOP_NATIVE_AD_SIZE = "topicTopicTopNativeAdSize"
        private val FIELD_TOPIC_TOPIC_BOTTOM_NATIVE_AD_SIZE = "topicTopicBottomNativeAdSize"
        private val FIELD_BANNER_ADS_ORDER = "bannerAdsOrder"
        private val FIELD_NATIVE_ADS_ORDER = "nativeAdsOrder"
        private val FIELD_INTERSTITIAL_ADS_ORDER = "interstitialAdsOrder"

        /**
         * These public accessors expose the private key names to AndroidAds, which looks them up
         * inside the androidAds JSON rather than as top-level portal fields.
         */
        val FIELD_ANDROID_ADS_NATIVE_ADS_ORDER: String
            get() = FIELD_NATIVE_ADS_ORDER

        val FIELD_ANDROID_ADS_INTERSTITIAL_ADS_ORDER: String
            get() = FIELD_INTERSTITIAL_ADS_ORDER

        val FIELD_ANDROID_ADS_BANNER_ADS_ORDER: String
            get() = FIELD_BANNER_ADS_ORDER

        val FIELD_ANDROID_ADS_TOPIC_TOPIC_TOP_NATIVE_AD_SIZE: String
            get() = FIELD_TOPIC_TOPIC_TOP_NATIVE_AD_SIZE

        val FIELD_ANDROID_ADS_TOPIC_TOPIC_BOTTOM_NATIVE_AD_SIZE: String
            get() = FIELD_TOPIC_TOPIC_BOTTOM_NATIVE_AD_SIZE

        val FIELD_ANDROID_ADS_ENABLE_TOPIC_TOPIC_TOP_NATIVE_AD: String
            get() = FIELD_ENABLE_TOPIC_TOPIC_TOP_NATIVE_AD

        /**
         * Finds the portal of the app and language in the local datastore first, then refreshes it remotely.
         */
        fun find(app: App, language: Language, callback: GetCallback<Portal>) {
            // On a cache hit the caller is answered once from the cache, and the refresh passes a
            // null callback so it is not called a second time. On a miss, both the server's result
            // and its error go to the caller.
            ParseQuery.getQuery(Portal::class.java)
                    .whereEqualTo(FIELD_APP, app)
                    .whereEqualTo(Portal.FIELD_LANGUAGE, language)
                    .fromLocalDatastore()
                    .getFirstInBackground(object : GetCallback<Portal> {
                        override fun done(`object`: Portal?, e: ParseException?) {
                            if (e == null) {
                                callback.done(`object`, null)
                                //Forcing remote refresh when using cache
                                fetchRemoteByAppLanguage(app, language, null)
                            } else {
                                fetchRemoteByAppLanguage(app, language, callback)
                            }

                        }

                    })
        }

        fun findAsync(app: App, language: Language): Single<Portal> {
            // Any error from the local lookup, including no match, switches to the server query,
            // whose result is pinned on success. Unlike find, a cache hit triggers no background
            // refresh.
            return RxTask.single(ParseQuery.getQuery(Portal::class.java)
                    .whereEqualTo(FIELD_APP, app)
                    .whereEqualTo(FIELD_LANGUAGE, language)
                    .fromLocalDatastore()
                    .getFirstInBackground())
                    .onErrorResumeNext { _ ->
                        RxTask.single(ParseQuery.getQuery(Portal::class.java)
                                .whereEqualTo(FIELD_APP, app)
                                .whereEqualTo(FIELD_LANGUAGE, language)
                                .getFirstInBackground())
                                .doOnSuccess { any -> any.pinInBackground() }
                    }
        }

        /**
         * Finds the portal by id in the local datastore first, then refreshes it remotely.
         */
        fun findById(id: String, callback: GetCallback<Portal>) {
            // Includes the language pointer in both the local and the remote query, so getLanguage
            // has data whichever source answers.
            ParseQuery.getQuery(Portal::class.java)
                    .include(Portal.FIELD_LANGUAGE)
                    .fromLocalDatastore()
                    .getInBackground(id, object : GetCallback<Portal> {
                        override fun done(`object`: Portal?, e: ParseException?) {
                            if (e == null) {
                                callback.done(`object`, null)
                                fetchRemoteById(id, null)
                            } else {
                                fetchRemoteById(id, callback)
                            }
                        }

                    })
        }

        fun findByIdAsync(id: String): Single<Portal> {
            // The Rx form of findById. A local miss or error falls back to the server, and the
            // fetched portal is pinned, but a cache hit is not refreshed.
            return RxTask.single(ParseQuery.getQuery(Portal::class.java)
                    .include(FIELD_LANGUAGE)
                    .fromLocalDatastore()
                    .getInBackground(id))
                    .onErrorResumeNext { _ ->
                        RxTask.single(ParseQuery.getQuery(Portal::class.java)
                                .include(FIELD_LANGUAGE)
                                .getInBackground(id))
                                .doOnSuccess { it.pinInBackground() }
                    }
        }

        /**
         * Direct portal search through idName. Network call if it is connected, pinned portal otherwise.
         */
        fun findOneByIdName(idName: String, callback: GetCallback<Portal>) {
            val query = ParseQuery.getQuery(Portal::class.java)
            query.whereEqualTo(FIELD_ID_NAME, idName)

            // When offline, the query reads only objects pinned under the "pinPortal" label.
            // Portals pinned by the other lookups use the default label, so this query does not
            // see them.
            if (!Application.instance.isConnectedToInternet) {
                query.fromPin("pinPortal")
            }
            query.getFirstInBackground(object : GetCallback<Portal> {
                override fun done(`object`: Portal?, e: ParseException?) {
                    if (e != null) {
                        callback.done(null, e)
                    } else {
                        // Each successful lookup re-pins the portal under the label that the
                        // offline branch reads, keeping it available for the next call without a
                        // connection.
                        `object`?.pinInBackground("pinPortal")
                        callback.done(`object`, null)
                    }
                }

            })
        }

        private fun fetchRemoteByAppLanguage(app: App, language: Language, callback: GetCallback<Portal>?) {
            ParseQuery.getQuery(Portal::class.java)
                    .whereEqualTo(FIELD_APP, app)
                    .whereEqualTo(FIELD_LANGUAGE, language)
                    .getFirstInBackground(object : GetCallback<Portal> {
                        override fun done(`object`: Portal?, e: ParseException?) {
                            // The caller, if any, gets the server's answer first; pinning happens
                            // afterwards and only when the fetch succeeded.
                            if (callback != null) {
                                callback.done(`object`, e)
                            }

                            if (e == null) {
                                `object`?.pinInBackground()
                            }
                        }

                    })
        }

        private fun fetchRemoteById(id: String, callback: GetCallback<Portal>?) {
            ParseQuery.getQuery(Portal::class.java)
                    .include(Portal.FIELD_LANGUAGE)
                    .getInBackground(id, object : GetCallback<Portal> {
                        override fun done(`object`: Portal?, e: ParseException?) {
                            // Same flow as fetchRemoteByAppLanguage, but it looks up by object id
                            // with the language included.
                            if (callback != null) {
                                callback.done(`object`, e)
                            }

                            if (e == null) {
                                `object`?.pinInBackground()
                            }
                        }

                    })
        }
    }

    fun findBannedUsers(page: Int, callback: FindCallback<UserInfo>) {
        // The page number goes straight to the cloud function, and on error the list may be null
        // alongside the exception.
        ParseCloudFunction.findBannedUsers(page, object : FunctionCallback<List<UserInfo>> {
            override fun done(users: List<UserInfo>?, e: ParseException?) {
                callback.done(users, e)
            }
        })
    }
}
