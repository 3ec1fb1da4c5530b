/*
 * Reports whether the logged-in user is premium, both as a suspend function and as an RxJava
 * Single wrapping it. A missing user or missing user info yields false.
 */
package com.fenranex.asiandating.base.ads

import com.fenranex.asiandating.models.User
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import org.koin.standalone.KoinComponent

object PremiumHelper : KoinComponent {


    internal suspend fun isUserPremium(): Boolean {
        val user = User.loggedUser
        val isPremium =
            user?.getUserInfoAsync()?.await()?.isPremium ?: return false
        return isPremium
    }

    fun isUserPremiumAsync(): Single<Boolean> = rxSingle { isUserPremium() }
}
