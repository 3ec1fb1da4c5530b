/*
 * Toolbar that paints its title and icons white. Each constructor sets the title colour and posts
 * a runnable that tints the navigation icon. Menu icons are tinted each time a menu is inflated
 * through inflateMenu.
 */
package com.fenranex.asiandating.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.fenranex.asiandating.R

class SystemToolbar : Toolbar {
    /**
     * Property initialisers run after the super constructor but before each secondary constructor
     * body, so both colours are ready when those bodies use them.
     */
    private val titleColor = ContextCompat.getColor(context, R.color.colorWhite)
    private val iconColor = ContextCompat.getColor(context, R.color.colorWhite)

    constructor(context: Context): super(context) {
        this.setTitleTextColor(titleColor)
        // Posting defers the tint until the queued runnable runs, so a navigation icon set right
        // after construction is also tinted, while one set later keeps its own colour.
        post {
            tintNavigationIcon(this)
        }
    }

    private fun tintNavigationIcon(toolbar: SystemToolbar) {
        val navigationIcon = toolbar.navigationIcon

        if (navigationIcon != null) {
            navigationIcon.setColorFilter(
                iconColor,
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    private fun tintIcon(icon: Drawable): Drawable {
        icon.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        return icon
    }

    private fun tintMenuIcons() {

        val menu = this.menu

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i);
            val icon = item.icon
            if (icon != null) {
                item.icon = tintIcon(icon)
            }
        }
    }

    /**
     * Tints after super.inflateMenu so the new items exist; items added to the menu in other ways
     * are not tinted.
     */
    override fun inflateMenu(@MenuRes resId: Int) {
        super.inflateMenu(resId)
        tintMenuIcons()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        this.setTitleTextColor(titleColor)
        post {
            tintNavigationIcon(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs,defStyle) {
        this.setTitleTextColor(titleColor)
        post {
            tintNavigationIcon(this)
        }
    }
}
