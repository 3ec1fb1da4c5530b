/*
 * Places highlighted tutorial overlays over a target view using the SpotlightView library. Each
 * public method loads a localized title and subtitle from app resources and passes a fixed tag to
 * buildSpotlight. buildSpotlight sets the colors, text sizes and animation timings, then shows the
 * overlay. Two methods go through showSpotlight, which skips views not attached to a window, while
 * the third skips that check. Any exception returns null, so callers get null both for a skipped
 * spotlight and for a failed one.
 */
package com.fenranex.asiandating.libs

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.Application
import com.wooplr.spotlight.SpotlightView

object SpotlightHelper {
    private fun showSpotlight(
        context: Activity,
        view: View,
        tag: String,
        title: String,
        subtitle: String
    ): SpotlightView? {

        // Passes true so that a detached view gets no overlay.
        return buildSpotlight(context, true, view, tag, title, subtitle)
    }

    private fun buildSpotlight(
            context: Activity,
            checkIfAttached: Boolean,
            view: View,
            tag: String,
            title: String,
            subtitle: String
    ): SpotlightView? {
        if (checkIfAttached) {
            // A detached view returns null before any builder work, so nothing is shown.
            if (!ViewCompat.isAttachedToWindow(view)) {
                // This element is not part of the view hierarchy, don't show
                // Spotlight onto it.
                return null
            }
        }
        val primaryColor = "#D32F2F"
        // Inserting DC after the hash turns the six-digit RGB value into an eight-digit ARGB value
        // for Color.parseColor, adding alpha to the mask.
        val maskColor = primaryColor.replace("#", "#DC")
        // The durations are in milliseconds, and the tag becomes the library's usage id for this
        // spotlight.
        return SpotlightView.Builder(context)
                .fadeinTextDuration(200)
                .lineAnimDuration(200)
                .introAnimationDuration(400)
                .performClick(true)
                .headingTvColor(Color.parseColor("#FFFFFF"))
                .headingTvSize(32)
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(16)
                .headingTvText(title)
                .subHeadingTvText(subtitle)
                .maskColor(Color.parseColor(maskColor))
                .target(view)
                .lineAndArcColor(Color.parseColor("#536DFE"))
                .dismissOnTouch(true)
                .enableDismissAfterShown(true)
                .usageId(tag)
                .show()
    }

    fun showCreateTopicSpotlight(context: Activity, view: View): SpotlightView? {
        // Failures such as a missing string resource or a color parse error are caught here and
        // returned as null.
        try {
            val title = Application.instance.getString(R.string.create_a_post)
            val subtitle =
                    Application.instance.getString(R.string.use_this_button_to_create_a_new_post)

            return showSpotlight(
                context,
                view,
                "IntroWelcome",
                title,
                subtitle
            )
        } catch (e: Exception) {
            return null
        }
    }

    fun showUploadNewProfilePhotoSpotlight(context: Activity, view: View): SpotlightView? {
        try {
            val title = Application.instance.getString(R.string.upload_photo_to_your_profile)
            val subtitle =
                    Application.instance.getString(
                            R.string.use_this_button_to_upload_a_new_photo_to_your_profile
                    )

            return showSpotlight(
                context,
                view,
                "IntroProfileUploadNewProfilePhoto",
                title,
                subtitle
            )
        } catch (e: Exception) {
            return null
        }
    }

    fun showUploadNewProfilePhotosToYourProfileSpotlight(context: Activity, view: View): SpotlightView? {
        try {
            val title = Application.instance.getString(R.string.upload_your_photos)
            val subtitle =
                    Application.instance.getString(R.string.use_this_button_to_upload_photos_to_your_profile)

            // Passes false, so the overlay is built even when the view is not yet attached to a
            // window.
            return buildSpotlight(
                    context,
                    false,
                    view,
                    "IntroProfileUploadNewPhotosToYourProfile",
                    title,
                    subtitle
            )
        } catch (e: Exception) {
            return null
        }
    }
}
