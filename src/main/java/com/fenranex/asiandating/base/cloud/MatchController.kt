/*
 * Exposes three backend match operations as RxJava Singles: counting unseen matches, marking
 * matches as seen, and fetching a page of users who liked the logged user. Each rxSingle runs its
 * suspending backend call only when subscribed, and any thrown error reaches the subscriber
 * through the Single.
 */
package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import com.fenranex.dating.backend.models.LikedMe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object MatchController : KoinComponent {

    /**
     * Injected by Koin on first access, not when the object is created.
     */
    val backendManager by inject<BackendManager>()

    fun unseenCount(): Single<Int> = rxSingle {
        MatchController.backendManager.backend().match.countUnseenMatches()
    }

    fun updateLastSeenAt(): Single<Boolean> = rxSingle {
        MatchController.backendManager.backend().userInfo.updateLastMatchSeenAt()
    }

    /**
     * The users who liked the logged user and were not answered yet, a page of 20.
     */
    fun findLikedMe(page: Int): Single<List<LikedMe>> = rxSingle {
        MatchController.backendManager.backend().likedMe.likedMe(page)
    }

}
