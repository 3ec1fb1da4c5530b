// Stand-in for Spotlight's com.wooplr.spotlight.SpotlightView (not served by any registry): only the members this app calls.
package com.wooplr.spotlight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A plain tutorial overlay: the mask colour over the whole window with a heading and a sub-heading,
 * shown once per usage id and removed on touch (or back, when asked).
 */
@SuppressLint("ViewConstructor")
class SpotlightView private constructor(context: Context, private val config: Builder) : FrameLayout(context) {

    init {
        setBackgroundColor(config.maskColor)
        isClickable = true
        isFocusableInTouchMode = true
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(text(config.headingText, config.headingColor, config.headingSize))
            addView(text(config.subHeadingText, config.subHeadingColor, config.subHeadingSize))
        }
        addView(texts, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, textGravity()))
    }

    private fun text(value: CharSequence?, color: Int, sizeSp: Int) = TextView(context).apply {
        text = value
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }

    /** Texts go below a target in the upper half of the screen, above one in the lower half. */
    private fun textGravity(): Int {
        val target = config.target ?: return Gravity.CENTER_VERTICAL
        val location = IntArray(2)
        target.getLocationInWindow(location)
        val centerY = location[1] + target.height / 2
        return if (centerY < resources.displayMetrics.heightPixels / 2) Gravity.BOTTOM else Gravity.TOP
    }

    private fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && config.dismissOnTouch) {
            if (config.enableDismissAfterShown && alpha < 1f) return true
            dismiss()
            if (config.performClick) config.target?.performClick()
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && config.dismissOnBackPress) {
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    class Builder(private val activity: Activity?) {
        internal var introAnimationDuration = 400L
        internal var fadeinTextDuration = 400L
        /**
         * This stub never reads lineAnimDuration, fadeinTextDuration or lineAndArcColor, since it
         * draws no line or arc to the target and fades no texts in, unlike the library.
         */
        internal var lineAnimDuration = 300L
        internal var performClick = false
        internal var headingColor = 0xFFFFFFFF.toInt()
        internal var headingSize = 24
        internal var subHeadingColor = 0xFFFFFFFF.toInt()
        internal var subHeadingSize = 16
        internal var headingText: CharSequence? = null
        internal var subHeadingText: CharSequence? = null
        internal var maskColor = 0xDC000000.toInt()
        internal var lineAndArcColor = 0xFFFFFFFF.toInt()
        internal var target: View? = null
        internal var dismissOnTouch = false
        internal var enableDismissAfterShown = false
        internal var dismissOnBackPress = false
        internal var usageId: String? = null

        fun fadeinTextDuration(millis: Long) = apply { fadeinTextDuration = millis }
        fun lineAnimDuration(millis: Long) = apply { lineAnimDuration = millis }
        fun introAnimationDuration(millis: Long) = apply { introAnimationDuration = millis }
        fun performClick(performClick: Boolean) = apply { this.performClick = performClick }
        fun headingTvColor(color: Int) = apply { headingColor = color }
        fun headingTvSize(sizeSp: Int) = apply { headingSize = sizeSp }
        fun subHeadingTvColor(color: Int) = apply { subHeadingColor = color }
        fun subHeadingTvSize(sizeSp: Int) = apply { subHeadingSize = sizeSp }
        fun headingTvText(text: String) = apply { headingText = text }
        fun subHeadingTvText(text: String) = apply { subHeadingText = text }
        fun maskColor(color: Int) = apply { maskColor = color }
        fun target(view: View) = apply { target = view }
        fun lineAndArcColor(color: Int) = apply { lineAndArcColor = color }
        fun dismissOnTouch(dismiss: Boolean) = apply { dismissOnTouch = dismiss }
        fun enableDismissAfterShown(enable: Boolean) = apply { enableDismissAfterShown = enable }
        fun dismissOnBackPress(dismiss: Boolean) = apply { dismissOnBackPress = dismiss }
        fun usageId(id: String) = apply { usageId = id }

        /** Adds the overlay to the activity's window, unless this usage id was already shown. */
        fun show(): SpotlightView {
            val activity = checkNotNull(activity) { "SpotlightView needs an Activity" }
            val view = SpotlightView(activity, this)
            val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val id = usageId
            if (id != null && prefs.getBoolean(id, false)) return view
            if (id != null) prefs.edit().putBoolean(id, true).apply()
            (activity.window.decorView as ViewGroup).addView(
                view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(introAnimationDuration).start()
            view.requestFocus()
            return view
        }
    }

    private companion object {
        const val PREFS = "spotlight_usage"
    }
}
