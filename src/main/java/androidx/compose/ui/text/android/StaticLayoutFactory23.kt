/*
 * Turns a StaticLayoutParams into a StaticLayout. create copies each stored setting onto a
 * StaticLayout.Builder, then adds justification, fallback line spacing and line break
 * configuration only when the running API level has them, handing those calls to the versioned
 * helper objects. isFallbackLineSpacingEnabled reports, for a layout already built, whether
 * fallback line spacing is in effect, again chosen by API level.
 */
package androidx.compose.ui.text.android

import android.os.Build
import android.text.StaticLayout
import androidx.annotation.DoNotInline
import androidx.core.os.BuildCompat

/**
 * Builds a StaticLayout through StaticLayout.Builder, applying newer options where the platform
 * supports them.
 */
internal class StaticLayoutFactory23 : StaticLayoutFactoryImpl {
    @DoNotInline
    override fun create(params: StaticLayoutParams): StaticLayout {
        val text = params.getText()

        val start = params.getStart()
        val end = params.getEnd()
        val paint = params.getPaint()
        val width = params.getWidth()
        val textDir = params.getTextDir()
        val align = params.getAlignment()
        val maxLines = params.getMaxLines()
        val ellipsize = params.getEllipsize()
        val ellipsizedWidth = params.getEllipsizedWidth()
        val lineSpacingMultiplier = params.getLineSpacingMultiplier()

        // Each setter returns the same builder, so the version-gated calls below still act on this
        // one object before build is called.
        val builder = StaticLayout.Builder.obtain(text, start, end, paint, width)
            .setTextDirection(textDir)
            .setAlignment(align)
            .setMaxLines(maxLines)
            .setEllipsize(ellipsize)
            .setEllipsizedWidth(ellipsizedWidth)
            .setLineSpacing(params.getLineSpacingAdd(), lineSpacingMultiplier)
            .setIncludePad(params.getIncludePad())
            .setBreakStrategy(params.getBreakStrategy())
            .setHyphenationFrequency(params.getHyphenationFrequency())
            .setIndents(params.getLeftIndents(), params.getRightIndents())

        // Each gate keeps a newer builder method from being called on an older platform. There the
        // matching parameter is simply not applied; for example, justificationMode is dropped
        // below API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            StaticLayoutFactory26.setJustificationMode(builder, params.getJustificationMode())
        }
        if (Build.VERSION.SDK_INT >= 28) {
            StaticLayoutFactory28.setUseLineSpacingFromFallbacks(builder, params.getUseFallbackLineSpacing())
        }

        if (Build.VERSION.SDK_INT >= 33) {
            StaticLayoutFactory33.setLineBreakConfig(
                builder,
                params.getLineBreakStyle(),
                params.getLineBreakWordStyle()
            )
        }

        return builder.build()
    }

    override fun isFallbackLineSpacingEnabled(
        layout: StaticLayout,
        isFallbackLineSpacing: Boolean
    ): Boolean {
        // On API 33 and up the flag is read from the layout itself. From 28 to 32 the caller's
        // flag is echoed back. Below 28 it is always false, whatever was asked.
        return if (BuildCompat.isAtLeastT()) {
            StaticLayoutFactory33.isFallbackLineSpacingEnabled(layout)
        } else if (Build.VERSION.SDK_INT >= 28) {
            isFallbackLineSpacing
        } else {
            false
        }
    }
}
