/*
 * Exposes the backend's unseen liked-me count as an RxJava Single, with the backend manager
 * resolved lazily through Koin.
 */
package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object LikedMeController : KoinComponent {

    private val backendManagerLazy: Lazy<BackendManager> = inject()


    fun getBackendManager(): BackendManager {
        return backendManagerLazy.value
    }

    fun unseenCount(): Single<Int> {
        // rxSingle is cold, so every subscription sends a new count request.
        return rxSingle {
            getBackendManager().backend().likedMe.countUnseenLikedMe()
        }
    }
}
