package androidx.compose.ui.text.android

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

/**
 * A class to store parameters to create StaticLayout object.
 */
internal class k_2(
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
    private val a: CharSequence = text
    private val b: Int = start
    private val c: Int = end
    private val d: TextPaint = paint
    private val e: Int = width
    private val f: TextDirectionHeuristic = textDir
    private val g: Layout.Alignment = alignment
    private val h: Int = maxLines
    private val i: TextUtils.TruncateAt? = ellipsize
    private val j: Int = ellipsizedWidth
    private val k: Float = lineSpacingMultiplier
    private val l: Float = lineSpacingAdd
    private val m: Int = justificationMode
    private val n: Boolean = includePad
    private val o: Boolean = useFallbackLineSpacing
    private val p: Int = breakStrategy
    private val q: Int = lineBreakStyle
    private val r: Int = lineBreakWordStyle
    private val s: Int = hyphenationFrequency
    private val t: IntArray? = leftIndents
    private val u: IntArray? = rightIndents

    init {
        // [start, end) must lie within the text; a failed check throws IllegalArgumentException.
        // For a text of length 10, start 2 with end 10 passes, but end 11 fails.
        require(start in 0..end)
        require(end in 0..text.length)
        // Zero is allowed. lineSpacingAdd and the indent arrays are not checked, so the add may be
        // negative and the indents null.
        require(maxLines >= 0)
        require(width >= 0)
        require(ellipsizedWidth >= 0)
        require(lineSpacingMultiplier >= 0f)
    }

    /**
     * Getter letters do not match field letters. For example, l() returns lineSpacingAdd while m()
     * returns lineSpacingMultiplier; f_2 passes l() and then m() to setLineSpacing. Check the
     * field each getter returns before using it.
     */
    fun a(): Layout.Alignment = g

    fun b(): Int = p

    fun c(): TextUtils.TruncateAt? = i

    fun d(): Int = j

    fun e(): Int = c

    fun f(): Int = s

    fun g(): Boolean = n

    fun h(): Int = m

    fun i(): IntArray? = t

    fun j(): Int = q

    fun k(): Int = r

    fun l(): Float = l

    fun m(): Float = k

    fun n(): Int = h

    fun o(): TextPaint = d

    fun p(): IntArray? = u

    fun q(): Int = b

    fun r(): CharSequence = a

    fun s(): TextDirectionHeuristic = f

    fun t(): Boolean = o

    fun u(): Int = e
}
