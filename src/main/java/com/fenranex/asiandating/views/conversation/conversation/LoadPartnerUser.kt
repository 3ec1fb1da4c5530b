/*
 * Starts loading the conversation partner's profile from DiscoveryController, fetching on the io
 * scheduler and delivering on the main thread. On success PartnerUserHandler stores the user on
 * the activity and refreshes the conversation. Errors go to LoadErrorIgnorer, which does nothing.
 */
package com.fenranex.asiandating.views.conversation.conversation

import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.base.cloud.models.NormalConversation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoadPartnerUser(private val conversation: NormalConversation, private val activity: ConversationActivity) : () -> Disposable? {
    override fun invoke(): Disposable? {
        // Returns null without subscribing when the partner id is null; otherwise the caller gets
        // the Disposable and can cancel the request with it.
        return conversation.partnerUserInfoId?.let { partnerId ->
            DiscoveryController.get(partnerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { user -> forwardUser(PartnerUserHandler(activity)::onPartnerLoaded, user) },
                { error -> forwardError(LoadErrorIgnorer, error) }
            )
        }
    }
    private fun forwardUser(onSuccess: (DiscoveryUser) -> Unit, user: DiscoveryUser) = onSuccess(user)
    private fun forwardError(onError: (Throwable) -> Unit, error: Throwable) = onError(error)
}
