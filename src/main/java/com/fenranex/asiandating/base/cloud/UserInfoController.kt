/*
 * Wraps suspending backend user-info calls in RxJava Singles through rxSingle, so each call runs
 * only when its Single is subscribed. Only the own-id lookup shares state, reading and writing a
 * cached id in shared preferences.
 */
package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.libs.SharedPreferencesHelper
import com.fenranex.dating.backend.models.UserInfo
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object UserInfoController : KoinComponent {

    private val backendManager by inject<BackendManager>()

    fun getMyUserInfo(): Single<UserInfo> {
        return rxSingle {
            backendManager.backend().userInfo.myUserInfo()
        }
    }

    fun getMyUserInfoId(userId: String, reload: Boolean = false): Single<String> {
        val savedUserInfoId = SharedPreferencesHelper.instance.userInfoId
        // A saved id is returned without a backend call, even if userId differs from the one it
        // was fetched for; reload true forces a fetch.
        return if (reload || savedUserInfoId == null) {
            rxSingle {
                backendManager.backend().userInfo.userInfoIdByUserId(userId)
            }.doAfterSuccess {
                // Cache the fetched id for later calls
                SharedPreferencesHelper.instance.userInfoId = it
            }
        } else {
            Single.just(savedUserInfoId)
        }
    }

    /**
     * Never reads or writes the cached id, so lookups for other users leave it untouched.
     */
    fun getUserInfoId(userId: String): Single<String> = rxSingle {
        backendManager.backend().userInfo.userInfoIdByUserId(userId)
    }

    // MARK: - Stats
    fun updateLastLikedMeSeenAt(): Single<Boolean> = rxSingle {
        backendManager.backend().userInfo.updateLastLikedSeenSeenAt()
    }

    fun updateLastProfileVisitsSeenAt(): Single<Boolean> = rxSingle {
        backendManager.backend().userInfo.updateLastProfileVisitSeenAt()
    }
}
