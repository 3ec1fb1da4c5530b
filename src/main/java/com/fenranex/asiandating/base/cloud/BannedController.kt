package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Wraps the backend's ban calls as RxJava Singles; each block runs only on subscription, and a
 * thrown exception reaches the subscriber as onError.
 */
object BannedController : KoinComponent {

    /**
     * Koin resolves this on first access, so its module must be loaded before any call.
     */
    val backendManager: BackendManager by inject()

    /**
     * backend() is called inside the block, so each subscription uses the backend current at that
     * moment.
     */
    fun ban(targetUserId: String): Single<Boolean> = rxSingle {
        backendManager.backend().ban.banUser(targetUserId)
    }

    fun isBanned(targetUserId: String): Single<Boolean> = rxSingle {
        backendManager.backend().ban.isUserBanned(targetUserId)
    }

    fun unban(targetUserId: String): Single<Boolean> = rxSingle {
        backendManager.backend().ban.unbanUser(targetUserId)
    }
}
