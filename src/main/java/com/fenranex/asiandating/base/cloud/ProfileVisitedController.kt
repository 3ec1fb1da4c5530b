package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import com.fenranex.dating.backend.models.ProfileVisit
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object ProfileVisitedController : KoinComponent {

    /**
     * Koin's inject returns a Lazy, so BackendManager is resolved on first use, not when this
     * object is initialised.
     */
    private val backendLazy = inject<BackendManager>()
    private val backend: BackendManager
        get() = backendLazy.value

    /**
     * rxSingle runs the suspending backend call on each subscription, and a thrown exception
     * reaches the Single as an error.
     */
    fun countUnseenProfileVisits(): Single<Int> = rxSingle { backend.backend().profileVisit.countUnseenProfileVisits() }

    fun create(targetUserInfoId: String): Single<ProfileVisit> = rxSingle { backend.backend().profileVisit.createProfileVisit(targetUserInfoId) }

    /**
     * page goes to the backend unchanged.
     */
    fun find(page: Int): Single<List<ProfileVisit>> = rxSingle { backend.backend().profileVisit.profileVisits(page) }
}
