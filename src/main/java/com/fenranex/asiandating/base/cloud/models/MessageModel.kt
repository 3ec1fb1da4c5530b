/*
 * Defines the string constants that name message types: text, photo and video.
 */
package com.fenranex.asiandating.base.cloud.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MessageModel {
    companion object  {
        const val TYPE_TEXT = "text"
        const val TYPE_PHOTO = "photo"
        const val TYPE_VIDEO = "video"
    }
}
