package androidx.compose.ui.text.android

/**
 * Caches the last horizontal position computed for an offset of a [TextLayout], so that a repeated
 * query with the same key is answered without measuring again.
 */
internal class d_2(layout: TextLayout) {
    private val a: TextLayout = layout
    /**
     * -1 matches no key built from a non-negative offset, so the first query for such an offset is
     * always measured.
     */
    private var b: Int = -1
    private var c: Float = 0f

    /**
     * @param offset The offset in the text
     * @param upstream true if the offset is resolved upstream at a line boundary
     * @param cache true when the computed result is stored for the next query
     * @param primary true for the primary horizontal, false for the secondary one
     */
    private fun a(
        offset: Int,
        upstream: Boolean,
        cache: Boolean,
        primary: Boolean
    ): Float {
        // Only upstream queries can be at a boundary. Downstream ones always count as not at a
        // boundary, which skips the line lookup.
        val atBoundary = if (upstream) {
            val lineNo = a.layout.getLineForOffset(offset, upstream)
            val lineStart = a.getLineStart(lineNo)
            val lineEnd = a.getLineEnd(lineNo)
            offset == lineStart || offset == lineEnd
        } else {
            false
        }

        // The key combines the offset with the primary/secondary choice and the boundary state
        val cacheKey = 4 * offset + if (primary) {
            if (atBoundary) 0 else 1
        } else {
            if (atBoundary) 2 else 3
        }

        // A single entry is held, so a lookup hits only when the key equals the last stored one.
        if (b == cacheKey) {
            return c
        }

        val calculatedHorizontal = if (primary) {
            a.getPrimaryHorizontal(offset, upstream)
        } else {
            a.getSecondaryHorizontal(offset, upstream)
        }

        // Uncached queries leave the stored entry in place.
        if (cache) {
            b = cacheKey
            c = calculatedHorizontal
        }

        return calculatedHorizontal
    }

    /**
     * Primary horizontal of [offset] resolved upstream; the result is stored for the next query.
     */
    fun c(offset: Int): Float {
        return a(offset, true, true, true)
    }

    /**
     * Secondary horizontal of [offset] resolved upstream; the result is stored for the next query.
     */
    fun e(offset: Int): Float {
        return a(offset, true, true, false)
    }

    /**
     * Primary horizontal of [offset] resolved downstream; the result is not stored.
     */
    fun b(offset: Int): Float {
        return a(offset, false, false, true)
    }

    /**
     * Secondary horizontal of [offset] resolved downstream; the result is not stored.
     */
    fun d(offset: Int): Float {
        return a(offset, false, false, false)
    }
}
