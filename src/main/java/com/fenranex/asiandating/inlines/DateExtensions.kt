/*
 * Joda-Time helpers that parse ISO strings and print millisecond timestamps ending in a literal Z.
 */
package com.fenranex.asiandating.inlines

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Date

fun String.toDateTime(): DateTime {
    return DateTime.parse(this)
}

fun DateTime.toStringWithFormat(): String {
    val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    return formatter.print(this)
}

fun dateFromISOString(isoString: String?): Date {
    return try {
        DateTime.parse(isoString).toDate()
    } catch (e: Exception) {
        Date()
    }
}
