/*
 * Wraps a BaseActivity to change its window and app bar: it flattens the app bar's shadow, points
 * the toolbar's navigation icon at back navigation, sets the navigation bar colour and toggles
 * window flags for full-screen and no-limits layout. Every method acts directly on the activity's
 * views or window. The app bar and toolbar lookups therefore only find something once the
 * activity's content view is set.
 */
package com.fenranex.asiandating.libs.views

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.graphics.Color
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity

class BaseActivityViewHelper(mBaseActivity: BaseActivity) {
    private val activity: BaseActivity = mBaseActivity

    /**
     * Replaces the app bar's state animator with one that animates elevation to 0.1f in every
     * state, because the empty state set matches any state. This keeps the bar nearly flat. If the
     * layout has no view with id appBarLayout, the method returns without doing anything.
     */
    fun removeAppBarLayoutElevation() {
        val view = activity.findViewById<AppBarLayout>(R.id.appBarLayout)?: return
        val stateListAnimator = StateListAnimator()
        stateListAnimator.addState(
            IntArray(0),
            ObjectAnimator.ofFloat(
                view,
                "elevation",
                0.1f
            )
        )
        view.stateListAnimator = stateListAnimator
    }

    /**
     * A null toolbar makes this a no-op. Otherwise it turns on the Up indicator on the support
     * action bar, if one is set, and sends navigation-icon clicks to the activity's back handling.
     */
    fun setBackArrow(toolbar: Toolbar?) {
         if (toolbar == null) {
            return
        }
        activity.supportActionBar?.apply {
            // Show the Up button in the action bar.
            setDisplayHomeAsUpEnabled(true)
            // Show the home button
            setDisplayShowHomeEnabled(true)
        }
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB". It throws
     * IllegalArgumentException for a string it cannot parse.
     */
    fun setNavBarColor(colorString: String) {
        activity.window.navigationBarColor = Color.parseColor(colorString)
    }

    /**
     * Turns the resource id into a colour int through the activity, then applies it.
     */
    fun setNavBarColor(@ColorRes colorRes: Int) {
        activity.window.navigationBarColor = ContextCompat.getColor(
            activity,
            colorRes
        )
    }

    /**
     * FLAG_LAYOUT_NO_LIMITS lets the window draw past the screen insets, so content can sit under
     * the status bar. Nothing in this class clears this flag again.
     */
    fun setStatusBarTransparent() {
        activity.window
            .setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
    }

    /**
     * Passing false sets FLAG_FULLSCREEN, which hides the status bar. Passing true clears the
     * flag, which shows the status bar again.
     */
    fun showStatusBar(isVisible: Boolean) {
        if (!isVisible) {
            activity.window
                .setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
        } else {
            activity.window
                .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
