/*
 * Converts a Portal GraphQL fragment between response data and Kotlin objects. Each companion
 * invoke reads fields from a ResponseReader by indexing FIELDS, and each marshaller writes them
 * back to a writer by the same indexes. PortalFragment reads id and a nested Language object.
 * Language passes its own reader on to Fragments, which reads the embedded LanguageFragment. Any
 * required value that comes back null fails at a !! assertion.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class PortalFragment(
  val __typename: String = "Portal",
  val id: String,
  val language: Language
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    // Fields are written by the same FIELDS indexes that invoke reads; index 2 hands the nested
    // object to Language's own marshaller.
    return ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this.__typename)
      writer.writeString(FIELDS[1], this.id)
      writer.writeObject(FIELDS[2], this.language.marshaller())
    }
  }

  data class Language(
    val __typename: String = "Language",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this.__typename)
      // Fragment fields go onto the same writer as Language rather than into a nested object,
      // mirroring how invoke passes the same reader to Fragments.invoke.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val languageFragment: LanguageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val `$languageFragment` = this.languageFragment
        writer.writeFragment(`$languageFragment`.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        fun invoke(reader: ResponseReader): Fragments {
          // The !! throws a NullPointerException if readFragment yields no LanguageFragment.
          return Fragments(reader.readFragment<LanguageFragment>(FIELDS[0]) {
            LanguageFragment.invoke(it)
          }!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      fun invoke(reader: ResponseReader): Language {
        return Language(reader.readString(FIELDS[0])!!, Fragments.invoke(reader))
      }

      fun Mapper(): ResponseFieldMapper<Language> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forString("id", "id", null, false, null),
        ResponseField.forObject("language", "language", null, false, null))

    /**
     * The ...LanguageFragment spread inside language is the part that Fragments reads and writes.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment PortalFragment on Portal {
        |  __typename
        |  id
        |  language {
        |    __typename
        |    ...LanguageFragment
        |  }
        |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): PortalFragment {
      // Arguments follow constructor order (typename, id, language), and each !! throws if the
      // reader returns null for that required field.
      return PortalFragment(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!,
          reader.readObject<Language>(FIELDS[2]) { Language.invoke(it) }!!)
    }

    fun Mapper(): ResponseFieldMapper<PortalFragment> {
      return ResponseFieldMapper { invoke(it) }
    }
  }
}
