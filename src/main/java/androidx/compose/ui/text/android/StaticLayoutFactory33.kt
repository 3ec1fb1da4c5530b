/*
 * Wraps two API 33 StaticLayout features: setLineBreakConfig packs the two style ints into a
 * LineBreakConfig and installs it on a builder, and isFallbackLineSpacingEnabled reads the
 * same-named property of a built layout.
 */
package androidx.compose.ui.text.android

import android.graphics.text.LineBreakConfig
import android.text.StaticLayout
import androidx.annotation.DoNotInline

/**
 * Helpers for the line break configuration and fallback line spacing of a StaticLayout.
 */
internal object StaticLayoutFactory33 {
    @JvmStatic
    @DoNotInline
    fun setLineBreakConfig(
        builder: StaticLayout.Builder,
        lineBreakStyle: Int,
        lineBreakWordStyle: Int
    ) {
        val lbc = LineBreakConfig.Builder()
            .setLineBreakStyle(lineBreakStyle)
            .setLineBreakWordStyle(lineBreakWordStyle)
            .build()
        builder.setLineBreakConfig(lbc)
    }

    @JvmStatic
    @DoNotInline
    fun isFallbackLineSpacingEnabled(
        layout: StaticLayout
    ): Boolean {
        return layout.isFallbackLineSpacingEnabled
    }
}
