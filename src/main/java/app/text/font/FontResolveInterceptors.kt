/*
 * Every hook leaves font resolution as it is: whatever controller is passed, including null, has
 * no effect on the result.
 */
package app.text.font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.PlatformResolveInterceptor

/**
 * Default implementations of the [PlatformResolveInterceptor] methods; each returns its argument
 * unchanged.
 */
public object FontResolveInterceptors {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    public fun interceptFontStyle(
        interceptController: PlatformResolveInterceptor?,
        fontStyle: Int
    ): Int {
        return fontStyle
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    public fun interceptFontWeight(
        interceptController: PlatformResolveInterceptor?,
        fontWeight: FontWeight
    ): FontWeight {
        return fontWeight
    }

    /**
     * A null family goes in and comes out as null.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    public fun interceptFontFamily(
        interceptController: PlatformResolveInterceptor?,
        fontFamily: FontFamily?
    ): FontFamily? {
        return fontFamily
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    public fun interceptFontSynthesis(
        interceptController: PlatformResolveInterceptor?,
        fontSynthesis: Int
    ): Int {
        return fontSynthesis
    }
}
