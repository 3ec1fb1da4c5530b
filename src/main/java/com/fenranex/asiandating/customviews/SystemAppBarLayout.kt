/*
 * AppBarLayout whose elevation is switched on demand between 8 dp, converted to pixels by
 * DpPxUtils, and zero.
 */
package com.fenranex.asiandating.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.fenranex.asiandating.libs.DpPxUtils

class SystemAppBarLayout : AppBarLayout {

    constructor(context: Context): super(context)

    fun enableElevation(enable: Boolean) {
        this.elevation = if (enable) DpPxUtils.dpToPx(8).toFloat() else 0f
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
}
