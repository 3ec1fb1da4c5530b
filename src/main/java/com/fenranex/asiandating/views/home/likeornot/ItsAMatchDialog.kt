/*
 * Shows a match dialog with the current user's and another user's profile thumbnails side by side.
 * The companion's open fetches the other user's discovery profile and downloads its thumbnail,
 * then fetches the current user and downloads that thumbnail, each step nested in the previous
 * callback. The dialog is built only after both bitmaps exist. Its button dismisses it and opens a
 * conversation with the matched user.
 */
package com.fenranex.asiandating.views.home.likeornot

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.base.cloud.DiscoveryController
import com.fenranex.asiandating.base.cloud.models.DiscoveryUser
import com.fenranex.asiandating.libs.Image
import com.fenranex.asiandating.views.conversation.conversation.ConversationActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@StabilityInferred(parameters = 0)
class ItsAMatchDialog(private val activity: BaseActivity,
                      private val user: DiscoveryUser) {

    /**
     * Returns the created dialog without showing it, so the caller must call show().
     */
    fun build(meBitmap: Bitmap, targetBitmap: Bitmap): AlertDialog {
        val builder = AlertDialog.Builder(activity)

        val view = LayoutInflater.from(activity).inflate(R.layout.content_its_amatch, null)

        val meImageView: ImageView = view.findViewById(R.id.meImageView)
        val targetImageView: ImageView = view.findViewById(R.id.targetImageView)
        val subtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
        val sendPrivateMessageButton: RelativeLayout = view.findViewById(R.id.sendPrivateMessageButton)

        meImageView.setImageBitmap(meBitmap)
        targetImageView.setImageBitmap(targetBitmap)
        // The resource text holds a literal {display_name} token, which is replaced with the
        // matched user's display name; if the token is missing, the text is shown unchanged.
        subtitleTextView.text = activity.getString(R.string.you_and_display_name_liked_each_other)
            .replace("{display_name}", user.displayName)

        builder.setView(view)

        val dialog = builder.create()

        // The listener is attached after create() so the click handler can capture the dialog
        // instance it has to dismiss.
        sendPrivateMessageButton.setOnClickListener {
            openConversation(dialog, it)
        }

        return dialog
    }

    private fun openConversation(dialog: AlertDialog, @Suppress("UNUSED_PARAMETER") it: View) {
        // When the host activity is finishing, the click does nothing: no dismiss and no new
        // activity.
        if (!activity.isFinishing) {

            if (dialog.isShowing) {
                dialog.dismiss()
            }

            ConversationActivity.openByUserInfoId(activity, user.userInfoId)
        }
    }

    companion object {

        fun open(context: BaseActivity, userInfoId: String) {

            // Both subscriptions are handed to the activity through addDisposable rather than held
            // by this dialog.
            context.addDisposable(
                DiscoveryController.get(userInfoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ discoveryUser ->
                        Image.downloadBitmap(context, discoveryUser.profilePhotoThumbnailUrl) {
                            // The current user is requested only after the target's thumbnail
                            // arrives, so both downloads finish in sequence, not in parallel.
                            targetBitmap ->
                            context.addDisposable(
                                DiscoveryController.me()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        // Here it is the current user returned by me(), and its
                                        // thumbnail becomes the left-hand image.
                                        Image.downloadBitmap(context, it.profilePhotoThumbnailUrl) {
                                                meBitmap ->
                                            ItsAMatchDialog(context, discoveryUser)
                                                .build(meBitmap, targetBitmap)
                                                .show()
                                        }
                                    }) {
                                        // errors are ignored
                                    }
                            )
                        }
                    }) {
                        // errors are ignored
                    }
            )
        }
    }
}
