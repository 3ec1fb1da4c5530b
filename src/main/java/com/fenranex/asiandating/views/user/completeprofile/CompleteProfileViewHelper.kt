/*
 * Styles the option controls on the complete-profile screen. Gender circles keep their state in
 * the view tag, and setGenderBackground redraws a circle and tints its icon from that tag.
 * setToBackground styles a rectangle option, its text and its icon from a flag the caller passes
 * in. It does not read the tag.
 */
package com.fenranex.asiandating.views.user.completeprofile

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenranex.asiandating.R
import com.fenranex.asiandating.libs.ViewHelper

object CompleteProfileViewHelper {
    private const val DISABLED_TAG = "disable"
    private const val ENABLED_TAG = "enable"

    fun isGenderEnable(view: View): Boolean {
        // Only a tag equal to the string "enable" counts as enabled, so a null or any other tag
        // reads as disabled.
        return view.tag == ENABLED_TAG
    }

    fun setGenderBackground(view: RelativeLayout, imageView: ImageView) {
        if (isGenderEnable(view)) {
            view.setBackgroundResource(R.drawable.background_complete_profile_circle_choose_gender_enable)
            ViewHelper.tint(imageView, R.color.colorWhite)
        } else {
            view.setBackgroundResource(R.drawable.background_complete_profile_circle_choose_gender_disable)
            ViewHelper.tint(imageView, R.color.colorBlack)
        }
    }

    fun setToBackground(
        view: RelativeLayout,
        textView: TextView,
        imageView: ImageView,
        isSelected: Boolean
    ) {

        // A selected option gets the selected drawable with a white icon and white text. An
        // unselected one gets the theme background colour, with its text and icon in the primary
        // text colour.
        if (isSelected) {
            view.setBackgroundResource(R.drawable.background_complete_profile_rectangle_selected)
            ViewHelper.tint(imageView, R.color.colorWhite)
            textView.setTextColor(ViewHelper.getColor(R.color.colorWhite))
        } else {
            textView.setTextColor(ViewHelper.getColor(R.color.colorTextPrimaryWhiteAppTheme))
            view.setBackgroundColor(ViewHelper.getColor(R.color.colorBackgroundWhiteAppTheme))
            ViewHelper.tint(imageView, R.color.colorTextPrimaryWhiteAppTheme)
        }
    }
}
