// Stand-in for PagerBullet's com.robohorse.pagerbullet.PagerBullet (not served by any registry): only the members this app calls.
package com.robohorse.pagerbullet

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/** A frame holding a ViewPager (without the page bullets). */
class PagerBullet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** It has an id of its own, which fragment pages need. */
    val viewPager = ViewPager(context).apply { id = generateViewId() }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: PagerAdapter) {
        viewPager.adapter = adapter
    }
}
