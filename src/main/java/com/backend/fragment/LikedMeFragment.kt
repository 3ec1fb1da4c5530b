/*
 * Models the result of the LikedMeFragment GraphQL fragment as Kotlin data classes and converts
 * between them and an Apollo response. The companion invoke reads __typename, the nested
 * discoveryUser object and the likedAt custom scalar through FIELDS by index. DiscoveryUser reads
 * its own __typename and hands the rest to Fragments, which parses the embedded
 * DiscoveryUserFragment. Each marshaller walks the same fields in the same order to write the
 * model back out, so FIELDS, invoke and marshaller must stay aligned.
 */
package com.backend.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.backend.type.CustomType
import org.joda.time.DateTime

data class LikedMeFragment(
  val __typename: String = "LikedMe",
  val discoveryUser: DiscoveryUser,
  val likedAt: DateTime
) : GraphqlFragment {
  /**
   * Writes with the same FIELDS indices that invoke reads from; the cast is needed because FIELDS
   * is typed as plain ResponseField.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(FIELDS[0], __typename)
    writer.writeObject(FIELDS[1], discoveryUser.marshaller())
    writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, likedAt)
  }

  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      // The nested fragment writes into this same writer, so its fields land at this object's
      // level rather than under a separate key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader to Fragments so the
       * DiscoveryUserFragment fields are parsed from this object; a missing __typename throws
       * NullPointerException through !!.
       */
      operator fun invoke(reader: ResponseReader): DiscoveryUser {
        return DiscoveryUser(
           __typename=reader.readString(FIELDS[0])!! ,
           fragments=Fragments.invoke(reader)
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(discoveryUserFragment.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        @Suppress("RemoveExplicitTypeArguments")
        operator fun invoke(reader: ResponseReader): Fragments {
          // A null result from readFragment becomes a NullPointerException through !!, so a
          // Fragments instance always holds a DiscoveryUserFragment.
          return Fragments(
           discoveryUserFragment=reader.readFragment<DiscoveryUserFragment>(FIELDS[0]) { fragmentReader ->
             DiscoveryUserFragment(fragmentReader)
           }!!
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
      }
    }
  }

  companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("discoveryUser", "discoveryUser", null, false, null),
      ResponseField.forCustomType("likedAt", "likedAt", null, false, CustomType.DATETIME, null)
    )

    /**
     * Query text for this fragment; because it spreads DiscoveryUserFragment, that fragment's
     * definition must be sent in the same document.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment LikedMeFragment on LikedMe {
        |  __typename
        |  discoveryUser {
        |    __typename
        |    ...DiscoveryUserFragment
        |  }
        |  likedAt
        |}
        """.trimMargin()

    @Suppress("RemoveExplicitTypeArguments")
    operator fun invoke(reader: ResponseReader): LikedMeFragment {
      // All three fields are declared non-nullable in FIELDS and unwrapped with !!, so any null
      // aborts parsing; likedAt is decoded through the DATETIME custom scalar into a Joda
      // DateTime.
      return LikedMeFragment(
       __typename=reader.readString(FIELDS[0])!! ,
       discoveryUser=reader.readObject<DiscoveryUser>(FIELDS[1]) { objectReader ->
         DiscoveryUser(objectReader)
       }!! ,
       likedAt=reader.readCustomType<DateTime>(FIELDS[2] as ResponseField.CustomTypeField)!!
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<LikedMeFragment> = ResponseFieldMapper { responseReader ->
      invoke(responseReader)
    }
  }
}
