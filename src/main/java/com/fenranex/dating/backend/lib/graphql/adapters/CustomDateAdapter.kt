/*
 * Provides an Apollo adapter that maps a custom GraphQL scalar to a Joda DateTime. Incoming values
 * are parsed as ISO strings, and outgoing values are written as UTC strings with milliseconds.
 */
package com.fenranex.dating.backend.lib.graphql.adapters

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object CustomDateAdapter {

    fun dateTimeType(): CustomTypeAdapter<DateTime> {
        return (object : CustomTypeAdapter<DateTime> {
            override fun decode(value: CustomTypeValue<*>): DateTime {
                // Parses the value's string form with Joda's ISO parser; text that is not ISO
                // throws IllegalArgumentException.
                return DateTime.parse("${value.value}")
            }

            // Converts to UTC and writes a literal 'Z', so the 'Z' marks a UTC time.
            override fun encode(value: DateTime): CustomTypeValue<*> {
                return CustomTypeValue.GraphQLString(DateTime(value, DateTimeZone.UTC).toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")))
            }
        })
    }
}
