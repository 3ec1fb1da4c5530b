package androidx.compose.ui.text.android

/**
 * Caches the last horizontal position computed for an offset of a [TextLayout], so that a repeated
 * query with the same key is answered without measuring again.
 */
internal class HorizontalPositionCache(layout: TextLayout) {
    /**
     * The layout measures every miss; this object only remembers the last measured result.
     */
    private val layout: TextLayout = layout
    /**
     * -1 matches no key built from a non-negative offset, so the first query for such an offset is
     * always measured.
     */
    private var cachedKey: Int = -1
    /**
     * This value has no meaning until the first stored result. A cachedKey of -1 keeps it from
     * being returned before then.
     */
    private var cachedValue: Float = 0f

    /**
     * @param offset The offset in the text
     * @param upstream true if the offset is resolved upstream at a line boundary
     * @param cache true when the computed result is stored for the next query
     * @param primary true for the primary horizontal, false for the secondary one
     */
    private fun get(
        offset: Int,
        upstream: Boolean,
        cache: Boolean,
        primary: Boolean
    ): Float {
        // Only upstream queries can be at a boundary. Downstream ones always count as not at a
        // boundary, which skips the line lookup.
        val atBoundary = if (upstream) {
            // The line is looked up with the same upstream flag, so the start and end belong to
            // the line the query resolves to.
            val lineNo = layout.layout.getLineForOffset(offset, upstream)
            val lineStart = layout.getLineStart(lineNo)
            val lineEnd = layout.getLineEnd(lineNo)
            offset == lineStart || offset == lineEnd
        } else {
            false
        }

        // The key combines the offset with the primary/secondary choice and the boundary state
        val cacheKey = 4 * offset + if (primary) {
            // For offset 5, the primary value at a boundary keys to 20 and elsewhere to 21. The
            // secondary value keys to 22 and 23, so keys of different offsets never collide.
            if (atBoundary) 0 else 1
        } else {
            if (atBoundary) 2 else 3
        }

        // A single entry is held, so a lookup hits only when the key equals the last stored one.
        if (cachedKey == cacheKey) {
            return cachedValue
        }

        val calculatedHorizontal = if (primary) {
            // The layout is measured only on a miss. A downstream call can still return the stored
            // entry when its key matches.
            layout.getPrimaryHorizontal(offset, upstream)
        } else {
            layout.getSecondaryHorizontal(offset, upstream)
        }

        // Uncached queries leave the stored entry in place.
        if (cache) {
            // The key and value are set together, so the entry always pairs a key with its own
            // measurement.
            cachedKey = cacheKey
            cachedValue = calculatedHorizontal
        }

        return calculatedHorizontal
    }

    /**
     * Primary horizontal of [offset] resolved upstream; the result is stored for the next query.
     */
    fun getPrimaryUpstream(offset: Int): Float {
        return get(offset, true, true, true)
    }

    /**
     * Secondary horizontal of [offset] resolved upstream; the result is stored for the next query.
     */
    fun getSecondaryUpstream(offset: Int): Float {
        return get(offset, true, true, false)
    }

    /**
     * Primary horizontal of [offset] resolved downstream; the result is not stored.
     */
    fun getPrimaryDownstream(offset: Int): Float {
        return get(offset, false, false, true)
    }

    /**
     * Secondary horizontal of [offset] resolved downstream; the result is not stored.
     */
    fun getSecondaryDownstream(offset: Int): Float {
        return get(offset, false, false, false)
    }
}
