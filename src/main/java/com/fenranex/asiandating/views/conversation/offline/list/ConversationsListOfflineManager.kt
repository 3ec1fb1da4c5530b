/*
 * Handles the actions of the offline conversations list as functions on a stateless singleton.
 * Feedback either goes through a five-star dialog, whose written text becomes a saved Report, or
 * opens the feedback screen, and the prompt is marked shown either way. Conversation loading
 * chains the logged user's info into a query for newer or older conversations. Incoming JSON
 * payloads of type newMatch may trigger a background refetch of the given UserInfo.
 */
package com.fenranex.asiandating.views.conversation.offline.list

import android.widget.Toast
import com.parse.ParseException
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.libs.fivestars.FiveStars
import com.fenranex.asiandating.models.Report
import com.fenranex.asiandating.models.User
import com.fenranex.asiandating.models.UserInfo
import com.fenranex.asiandating.views.feedback.send.SendFeedbackActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Offline version manager for the conversations list
 */
object ConversationsListOfflineManager {

    fun listenFeedback(context: BaseActivity, rate: Boolean) {
        // True shows the star dialog here; false goes straight to SendFeedbackActivity.
        if (rate) {
            FiveStars(context, 0)
                .setDisableNoButton(true)
                .setCancelable(false)
                .setDisableLaterButton(true)
                .setFiveStarsListener(object : FiveStars.FiveStarsListener {
                    override fun onFeedback(feedback: String) {
                        context.execute {
                            // The portal is fetched on the io scheduler, then the Report is built
                            // and saved on the main thread, with saveInBackground handing off the
                            // write.
                            Application.instance
                                .portalAsync
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { portal ->
                                        val report = Report()
                                        report.initFeedback(portal, feedback)
                                        report.saveInBackground()
                                    },
                                    {
                                    }
                                )
                        }

                        // Shown right away rather than after the save, so it appears even if the
                        // portal lookup or the save fails.
                        Toast.makeText(
                            context,
                            R.string.thanks_for_your_feedback,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onReview(stars: Int) {
                    }

                    override fun onDismiss() {
                    }

                    override fun onPositiveButtonClick() {
                    }
                })
                .show()
        } else {
            SendFeedbackActivity.open(context)
        }
        // Runs after both branches, so opening the feedback screen also counts as the prompt
        // having been shown.
        FiveStars.setAsShown()
    }

    fun loadNewerConversations(context: BaseActivity) {
        // With no logged user the safe calls stop at loggedUser and nothing is subscribed.
        context.execute {
            User.loggedUser
                ?.getUserInfoAsync()
                ?.flatMap { architecture -> architecture.findNewConversationsAsync() }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    { conversations ->
                    },
                    { exception ->
                    }
                )
        }
    }

    fun loadOlderConversations(context: BaseActivity) {
        context.execute {
            User.loggedUser
                ?.getUserInfoAsync()
                ?.flatMap { architecture -> architecture.findOlderConversationsAsync() }
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { conversations ->
                    },
                    { exception ->
                    }
                )
        }

    }

    fun onPayloadReceived(payload: JSONObject, userInfo: UserInfo?) {
        try {
            // getString throws when type is absent, and the catch below absorbs it, so such a
            // payload is ignored.
            val type = payload.getString("type")
            if (type == "newMatch") {
                if (userInfo != null) {
                    // A cached count of 0 triggers the refetch; 1 or more leaves the UserInfo as
                    // is.
                    if (userInfo.matchesCount < 1) {
                        // The fetched UserInfo or error is passed on to onUserInfoFetched.
                        userInfo.fetchInBackground<UserInfo> { retrievedUser, exception ->
                            onUserInfoFetched(retrievedUser, exception)
                        }
                    }
                }
            }
        } catch (exception: Exception) {
        }
    }

    private fun onUserInfoFetched(retrievedUser: UserInfo?, exception: ParseException?) {

    }


}
