/*
 * Turns the Video fragment of a GraphQL response into a typed value holding its id, dimensions,
 * name and url, and writes it back out. invoke, which Mapper wraps for Apollo callers, reads six
 * fields by index from the companion's table, and marshaller writes them with the same indices.
 * Any added field must therefore go in the same position in the fragment text, the table, the
 * constructor call and the writer.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class VideoFragment(
  val __typename: String = "Video",
  val id: String,
  val width: Int,
  val height: Int,
  val name: String,
  val url: String
) : GraphqlFragment {
  /**
   * Each write must use the index whose ResponseField type matches the property; for example,
   * width is an Int, so it goes to index 2, which forInt built.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    writer->
    writer.writeString(responseFields[0], __typename)
    writer.writeString(responseFields[1], id)
    writer.writeInt(responseFields[2], width)
    writer.writeInt(responseFields[3], height)
    writer.writeString(responseFields[4], name)
    writer.writeString(responseFields[5], url)
  }

  companion object {
    val FRAGMENT_DEFINITION: String = "fragment VideoFragment on Video {\n"+
      "  __typename\n"+
      "  id\n"+
      "  width\n"+
      "  height\n"+
      "  name\n"+
      "  url\n"+
      "}"

    private val responseFields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forInt("width", "width", null, false, null),
      ResponseField.forInt("height", "height", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("url", "url", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): VideoFragment {
      val __typename = reader.readString(responseFields[0])!!
      val id = reader.readString(responseFields[1])!!
      // readInt yields Int?, and the !! makes an absent width throw NullPointerException instead
      // of defaulting to zero.
      val width = reader.readInt(responseFields[2])!!
      val height = reader.readInt(responseFields[3])!!
      val name = reader.readString(responseFields[4])!!
      val url = reader.readString(responseFields[5])!!
      return VideoFragment(
        __typename,
        id,
        width,
        height,
        name,
        url
      )
    }

    fun Mapper(): ResponseFieldMapper<VideoFragment> = object: ResponseFieldMapper<VideoFragment> {
      override fun map(responseReader: ResponseReader): VideoFragment = invoke(responseReader)
    }
  }
}
