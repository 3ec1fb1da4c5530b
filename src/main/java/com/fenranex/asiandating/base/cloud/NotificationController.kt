package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * Each call wraps a suspend backend call in an RxJava Single, so nothing runs until it is
 * subscribed.
 */
object NotificationController : KoinComponent {

    /**
     * Resolved lazily on first use, so Koin must be started before any method here runs.
     */
    private val backendManagerLazy: Lazy<BackendManager> = inject()

    val backendManager: BackendManager get() = backendManagerLazy.value

    fun totalUnseenCount(): Single<Int> = rxSingle {
        backendManager.backend().notification.countTotalUnseenNotifications()
    }
}
