/*
 * Holds every input StaticLayoutFactory23 needs to build a StaticLayout, and checks the basic
 * ranges once, at construction. Each value sits in a private val behind a getter, so no field can
 * be reassigned after validation.
 */
package androidx.compose.ui.text.android

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

/**
 * A class to store parameters to create StaticLayout object.
 */
internal class StaticLayoutParams(
    text: CharSequence,
    start: Int,
    end: Int,
    paint: TextPaint,
    width: Int,
    textDir: TextDirectionHeuristic,
    alignment: Layout.Alignment,
    maxLines: Int,
    ellipsize: TextUtils.TruncateAt?,
    ellipsizedWidth: Int,
    lineSpacingMultiplier: Float,
    lineSpacingAdd: Float,
    justificationMode: Int,
    includePad: Boolean,
    useFallbackLineSpacing: Boolean,
    breakStrategy: Int,
    lineBreakStyle: Int,
    lineBreakWordStyle: Int,
    hyphenationFrequency: Int,
    leftIndents: IntArray?,
    rightIndents: IntArray?
) {
    private val text: CharSequence = text
    private val start: Int = start
    private val end: Int = end
    private val paint: TextPaint = paint
    private val width: Int = width
    private val textDir: TextDirectionHeuristic = textDir
    private val alignment: Layout.Alignment = alignment
    private val maxLines: Int = maxLines
    /**
     * A null ellipsize is accepted and passed on to the builder as is.
     */
    private val ellipsize: TextUtils.TruncateAt? = ellipsize
    private val ellipsizedWidth: Int = ellipsizedWidth
    private val lineSpacingMultiplier: Float = lineSpacingMultiplier
    private val lineSpacingAdd: Float = lineSpacingAdd
    private val justificationMode: Int = justificationMode
    private val includePad: Boolean = includePad
    private val useFallbackLineSpacing: Boolean = useFallbackLineSpacing
    private val breakStrategy: Int = breakStrategy
    private val lineBreakStyle: Int = lineBreakStyle
    private val lineBreakWordStyle: Int = lineBreakWordStyle
    private val hyphenationFrequency: Int = hyphenationFrequency
    /**
     * Both indent arrays may be null. They are stored as given, not copied, and no length or value
     * check is made on them.
     */
    private val leftIndents: IntArray? = leftIndents
    private val rightIndents: IntArray? = rightIndents

    /**
     * require throws IllegalArgumentException on the first failed check. The first two checks
     * together mean 0 <= start <= end <= text.length. For a 5-character text, start 2 with end 5
     * passes, start = end = 5 passes as an empty range, and start 3 with end 2 fails.
     */
    init {
        require(start in 0..end)
        require(end in 0..text.length)
        require(maxLines >= 0)
        require(width >= 0)
        require(ellipsizedWidth >= 0)
        // Only the multiplier has a lower bound. lineSpacingAdd may be negative, and maxLines 0
        // passes.
        require(lineSpacingMultiplier >= 0f)
    }

    /**
     * StaticLayoutFactory23 passes getLineSpacingAdd() and then getLineSpacingMultiplier() to
     * setLineSpacing.
     */
    fun getAlignment(): Layout.Alignment = alignment

    fun getBreakStrategy(): Int = breakStrategy

    fun getEllipsize(): TextUtils.TruncateAt? = ellipsize

    fun getEllipsizedWidth(): Int = ellipsizedWidth

    fun getEnd(): Int = end

    fun getHyphenationFrequency(): Int = hyphenationFrequency

    fun getIncludePad(): Boolean = includePad

    fun getJustificationMode(): Int = justificationMode

    fun getLeftIndents(): IntArray? = leftIndents

    fun getLineBreakStyle(): Int = lineBreakStyle

    fun getLineBreakWordStyle(): Int = lineBreakWordStyle

    fun getLineSpacingAdd(): Float = lineSpacingAdd

    fun getLineSpacingMultiplier(): Float = lineSpacingMultiplier

    fun getMaxLines(): Int = maxLines

    fun getPaint(): TextPaint = paint

    fun getRightIndents(): IntArray? = rightIndents

    fun getStart(): Int = start

    fun getText(): CharSequence = text

    fun getTextDir(): TextDirectionHeuristic = textDir

    fun getUseFallbackLineSpacing(): Boolean = useFallbackLineSpacing

    fun getWidth(): Int = width
}
