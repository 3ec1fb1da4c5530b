/*
 * AppBarLayout that, shortly after construction, sets its own elevation to zero through a runnable
 * posted from both constructors.
 */
package com.fenranex.asiandating.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.fenranex.asiandating.libs.DpPxUtils

class WhiteSystemAppBarLayout : AppBarLayout {

    constructor(context: Context): super(context) {
        // Posting runs this after the constructor and any inflation that applied an elevation, so
        // the zero is set after them.
        post {
            this.resetElevation(this)
        }
    }

    private fun resetElevation(layout: WhiteSystemAppBarLayout) {
        layout.enableElevation(false)
    }

    private fun enableElevation(enable: Boolean) {
        this.elevation = if (enable) DpPxUtils.dpToPx(8).toFloat() else 0f
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        post {
            this.resetElevation(this)
        }
    }
}
