// Stand-in for PagerBullet's com.robohorse.pagerbullet.PagerBullet (not served by any registry): only the members this app calls.
package com.robohorse.pagerbullet

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

/** A frame holding a ViewPager (the app only uses the type in its view bindings). */
class PagerBullet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        addView(ViewPager(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
