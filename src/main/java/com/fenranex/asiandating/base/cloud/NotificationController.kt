package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import com.fenranex.asiandating.models.Notification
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

    /**
     * The profile-visit notifications are the visits: seeing them moves the visits' seen time.
     */
    fun updateLastSeenAt(): Single<Boolean> = rxSingle {
        backendManager.backend().userInfo.updateLastProfileVisitSeenAt()
    }

    /**
     * Marks one Parse notification seen (the push of a profile visit carries its id).
     */
    fun updateAsSeen(notificationId: String): Single<Boolean> = Single.create { emitter ->
        Notification.find(notificationId) { notification, findError ->
            if (findError != null) {
                emitter.onError(findError)
            } else {
                notification.setSeen(true)
                notification.saveInBackground { saveError ->
                    if (saveError != null) emitter.onError(saveError) else emitter.onSuccess(true)
                }
            }
        }
    }
}
