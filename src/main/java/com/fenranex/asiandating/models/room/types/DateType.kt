/*
 * Converts Date to and from epoch milliseconds for Room storage, and passes null through unchanged
 * both ways.
 */
package com.fenranex.asiandating.models.room.types

import androidx.room.TypeConverter
import java.util.Date

class DateType {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return when {
            timestamp == null -> null
            else -> Date(timestamp)
        }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
