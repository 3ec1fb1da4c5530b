/*
 * Builds a tab header view from a layout that holds a title and a count badge. Construction
 * inflates the layout and looks up its child views once, then starts with no badge showing.
 * setBadge and setTabTitle later update those cached views in place.
 */
package com.fenranex.asiandating.libs.tabs

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.fenranex.asiandating.R

class WhiteTabBadgeView(private val context: Context) {

    private var rootView: RelativeLayout? = null
    private var titleView: TextView? = null
    private var badgeLayout: RelativeLayout? = null
    private var badgeText: TextView? = null

    init {
        initViews()
    }

    private fun initViews() {
        // Every lookup uses a safe cast, so a missing or mismatched view leaves its field null and
        // later updates to that view are silently skipped.
        this.rootView = View.inflate(this.context, R.layout.view_tab_bagde, null) as? RelativeLayout
        this.titleView = this.rootView?.findViewById<View>(R.id.tab_title_text_view) as? TextView
        this.badgeLayout = this.rootView?.findViewById<View>(R.id.badge_relative_layout) as? RelativeLayout
        this.badgeText = this.rootView?.findViewById<View>(R.id.badge_text_view) as? TextView
        setBadge(0)
        setTitleColor(true)
    }

    private fun setTitleColor(active: Boolean) {
        val activeColor = ContextCompat.getColor(this.context, R.color.colorTextSecondaryWhiteAppTheme)
        val inactiveColor = ContextCompat.getColor(this.context, R.color.colorTextSecondaryWhiteAppTheme)
        this.titleView?.setTextColor(if (active) activeColor else inactiveColor)
    }

    fun getView(): View? {
        return this.rootView
    }

    /**
     * Zero hides the badge and sets the title to 14sp. Any other count, negative ones included,
     * shrinks the title to 12sp and shows the badge.
     */
    fun setBadge(badgeCount: Int) {
        when (badgeCount) {
            0 -> {
                this.badgeLayout?.visibility = View.GONE
                this.titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            else -> {
                this.titleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                this.badgeLayout?.visibility = View.VISIBLE
                // Counts above ten show the label 10+ in 8sp text, exactly ten uses 9sp, and
                // smaller counts use 12sp. For example, 15 shows 10+ at 8sp and 3 shows 3 at 12sp.
                this.badgeText?.text = if (badgeCount > 10) "10+" else badgeCount.toString()
                if (badgeCount > 10) {
                    this.badgeText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                } else if (badgeCount == 10) {
                    this.badgeText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                } else {
                    this.badgeText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }
            }
        }
    }

    fun setTabTitle(@StringRes titleResId: Int) {
        setTabTitle(this.context.getString(titleResId))
    }

    fun setTabTitle(title: String?) {
        this.titleView?.text = title ?: ""
    }
}
