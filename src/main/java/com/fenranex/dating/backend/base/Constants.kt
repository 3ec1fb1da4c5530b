/*
 * Holds a date pattern with milliseconds whose trailing Z is a quoted literal, not a parsed
 * offset.
 */
package com.fenranex.dating.backend.base

object Constants {
    const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
}
