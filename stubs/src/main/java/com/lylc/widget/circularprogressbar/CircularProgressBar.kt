// Stand-in for com.lylc.widget.circularprogressbar.CircularProgressBar (not served by any registry): only the members this app calls.
package com.lylc.widget.circularprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A determinate ProgressBar drawn as a ring: setProgress(int) (inherited, 0..max) fills the arc
 * clockwise from the top.
 */
class CircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private val strokeWidth = 4 * resources.displayMetrics.density
    private val trackPaint = paint(Color.argb(60, 255, 255, 255))
    private val progressPaint = paint(Color.WHITE)
    private val bounds = RectF()

    private fun paint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        this.color = color
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2 + strokeWidth / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2 + strokeWidth / 2
        bounds.set(left, top, left + size - strokeWidth, top + size - strokeWidth)
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
        val sweep = if (max > 0) 360f * progress / max else 0f
        canvas.drawArc(bounds, -90f, sweep, false, progressPaint)
    }
}
