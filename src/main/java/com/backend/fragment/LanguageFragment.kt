/*
 * Maps a Language selection of a GraphQL response to and from a typed value: the companion's
 * invoke reads four strings through a ResponseReader, and marshaller writes them back, both keyed
 * by the shared FIELDS array.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LanguageFragment(
  val __typename: String = "Language",
  val id: String,
  val code: String,
  val name: String
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeString(FIELDS[1], id)
    writer.writeString(FIELDS[2], code)
    writer.writeString(FIELDS[3], name)
  }

  companion object {
    /**
     * Reader and marshaller index this array by position, so entries 0 to 3 must stay in the order
     * __typename, id, code, name; each is declared non-optional.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("code", "code", null, false, null),
      ResponseField.forString("name", "name", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment LanguageFragment on Language {
        |  __typename
        |  id
        |  code
        |  name
        |}
        """.trimMargin()

    /**
     * Every field is forced with !!, so a response missing any of the four strings throws
     * NullPointerException rather than building a partial value.
     */
    operator fun invoke(reader: ResponseReader): LanguageFragment = reader.run {
      LanguageFragment(
        __typename = readString(FIELDS[0])!!,
        id = readString(FIELDS[1])!!,
        code = readString(FIELDS[2])!!,
        name = readString(FIELDS[3])!!
      )
    }

    @Suppress("UNCHECKED_CAST")
    fun Mapper(): ResponseFieldMapper<LanguageFragment> = ResponseFieldMapper { invoke(it) }
  }
}
