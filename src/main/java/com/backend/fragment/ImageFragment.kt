/*
 * Maps the Image fragment between response data and an ImageFragment value. invoke reads the four
 * fields through a ResponseReader, marshaller writes them back, and Mapper wraps invoke for
 * callers that want a ResponseFieldMapper.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Image
 *
 * Has the following fields:
 *  - __typename: String!
 *  - url: String!
 *  - width: Int!
 *  - height: Int!
 */
data class ImageFragment(
  val __typename: String = "Image",
  val url: String,
  val width: Int,
  val height: Int
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(FIELDS[0], __typename)
    it.writeString(FIELDS[1], url)
    it.writeInt(FIELDS[2], width)
    it.writeInt(FIELDS[3], height)
  }

  companion object {
    val FRAGMENT_DEFINITION: String = """
        |fragment ImageFragment on Image {
        |  __typename
        |  url
        |  width
        |  height
        |}
     """.trimMargin()

    /**
     * Indices 0 to 3 are used by both marshaller and invoke. Reordering this array without
     * updating them changes which value is read or written for a field.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("url", "url", null, false, null),
      ResponseField.forInt("width", "width", null, false, null),
      ResponseField.forInt("height", "height", null, false, null)
      )

    operator fun invoke(reader: ResponseReader): ImageFragment {
      // Each read is forced with !!, so a missing or null value throws NullPointerException
      // instead of building an incomplete object.
      val __typename = reader.readString(FIELDS[0])!!
      val url = reader.readString(FIELDS[1])!!
      val width = reader.readInt(FIELDS[2])!!
      val height = reader.readInt(FIELDS[3])!!

      return ImageFragment(
        __typename = __typename,
        url = url,
        width = width,
        height = height
      )
    }

    fun Mapper(): ResponseFieldMapper<ImageFragment> = ResponseFieldMapper { invoke(it) }
  }
}
