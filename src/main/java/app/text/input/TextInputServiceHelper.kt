package app.text.input

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.PlatformTextInputService

/**
 * Default implementation of notifying a [PlatformTextInputService] about the focused rect.
 */
object TextInputServiceHelper {
    /**
     * Both arguments are ignored; a null service is accepted and nothing is sent.
     */
    @JvmStatic
    fun notifyFocusedRect(
        platformTextInputService: PlatformTextInputService?,
        rect: Rect
    ) {
        // does nothing by default
    }
}
