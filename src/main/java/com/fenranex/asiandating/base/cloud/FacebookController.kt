/*
 * Asks the backend whether a Facebook access token is valid and returns the answer as a cold
 * RxJava Single.
 */
package com.fenranex.asiandating.base.cloud

import com.fenranex.asiandating.base.BackendManager
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

object FacebookController : KoinComponent {

    private val backendManager: BackendManager by inject()

    /**
     * The token goes through unchanged, and a failed backend call becomes the Single's error.
     */
    fun validateFacebookUser(accessToken: String): Single<Boolean> = rxSingle {
        backendManager
            .backend()
            .facebook
            .validateFacebookUser(accessToken)
    }
}
