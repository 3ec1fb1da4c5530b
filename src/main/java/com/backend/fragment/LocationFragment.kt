/*
 * Models the LocationFragment GraphQL fragment: the companion invoke reads __typename, distance,
 * country and city from an Apollo response by FIELDS index, and marshaller writes them back in the
 * same order.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LocationFragment(
  val __typename: String = "Location",
  val distance: Int,
  val country: String?,
  val city: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeInt(FIELDS[1], distance)
    writer.writeString(FIELDS[2], country)
    writer.writeString(FIELDS[3], city)
  }

  companion object {
    /**
     * The nullable flags mirror the Kotlin types: __typename and distance are required, while
     * country and city may be null and are passed through without !!.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("distance", "distance", null, false, null),
      ResponseField.forString("country", "country", null, true, null),
      ResponseField.forString("city", "city", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment LocationFragment on Location {
        |  __typename
        |  distance
        |  country
        |  city
        |}
        """.trimMargin()

    /**
     * A null __typename or distance throws NullPointerException through !!; country and city
     * simply stay null.
     */
    operator fun invoke(reader: ResponseReader): LocationFragment {
      return LocationFragment(
       __typename=reader.readString(FIELDS[0])!! ,
       distance=reader.readInt(FIELDS[1])!! ,
       country=reader.readString(FIELDS[2]),
       city=reader.readString(FIELDS[3])
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<LocationFragment> = ResponseFieldMapper { responseReader ->
      invoke(responseReader)
    }
  }
}
