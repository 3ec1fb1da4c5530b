/*
 * Describes one GraphQL mutation that marks a conversation as favorite or not and turns the
 * server's reply into typed Kotlin objects. Outgoing, the two constructor values become the
 * operation variables, and OperationRequestBodyComposer combines them with QUERY_DOCUMENT into a
 * request body. Incoming, every parse overload ends in SimpleOperationResponseParser. That parser
 * calls responseFieldMapper, and the mapper reads down the chain Data, then
 * SetConversationFavorite, then Fragments, then ConversationFragment. Each of these classes also
 * has a marshaller that writes its values back out in the same shape.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.ConversationFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, two instances with the same conversationId and isFavorite are equal and
 * share a hashCode.
 */
data class SetConversationFavoriteMutation(
  val conversationId: String,
  val isFavorite: Boolean
) : Mutation<SetConversationFavoriteMutation.Data, SetConversationFavoriteMutation.Data,
    Operation.Variables> {
  @Transient
  private val variableSet0 = object : Operation.Variables() {
        // These keys must match the $conversationId and $isFavorite names declared in
        // QUERY_DOCUMENT and the variableName entries in Data.fields, or the server gets unbound
        // variables.
        override fun valueMap(): Map<String, Any> = mapOf(
      "conversationId" to conversationId,
      "isFavorite" to isFavorite
    )

        // Writes the same two variables as valueMap, but through typed writers, so the Boolean
        // stays a JSON boolean rather than becoming text.
        override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("conversationId", conversationId)
          writer.writeBoolean("isFavorite", isFavorite)
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variableSet0

  /**
   * Data is both the raw and the wrapped type here, so nothing needs converting and the value is
   * returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Entry point the response parser uses; it hands the reader for the top-level "data" object to
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every parse overload funnels into this one: ByteString input is copied into an okio Buffer
   * first, and overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The positional false and true are autoPersistQueries and withQueryDocument, as named in the
   * three-argument overload below, so by default the full query text is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val setConversationFavorite: SetConversationFavorite
  ) : Operation.Data {
    // Writes the single root field under the name and arguments held in fields[0].
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(fields[0], setConversationFavorite.marshaller())
    }

    companion object {
      /**
       * The argument map tells Apollo to take each argument from the operation variable of the
       * same name; the false marks the field as non-null.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "setConversationFavorite",
          "setConversationFavorite",
          mapOf<String, Any>(
            "conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId"),
            "isFavorite" to mapOf("kind" to "Variable", "variableName" to "isFavorite")
          ),
          false,
          null
        )
      )

      /**
       * The !! throws a NullPointerException if the server returns null for
       * setConversationFavorite, which the non-null declaration above rules out.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val setConversationFavorite = reader.readObject<SetConversationFavorite>(fields[0]) {
          reader -> SetConversationFavorite.invoke(reader)
        }!!
        return Data(
          setConversationFavorite = setConversationFavorite
        )
      }

      /**
       * Does the same as invoke, wrapped as a mapper for callers that need a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
      }
    }
  }

  /**
   * __typename defaults to "Conversation", the type the fragment is declared on, but parsing
   * always replaces it with the server's value.
   */
  data class SetConversationFavorite(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    /**
     * The typename is written first; then the fragment's fields go into the same JSON object,
     * because a fragment spread adds fields at the same level rather than nesting them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SetConversationFavorite {
        // __typename is required in the selection, so a missing value fails here with a
        // NullPointerException.
        val __typename = reader.readString(fields[0])!!
        // Fragments reads from the same reader, not a child object, matching how the fragment
        // spread shares the enclosing selection.
        val fragments = Fragments.invoke(reader)
        return SetConversationFavorite(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<SetConversationFavorite> = ResponseFieldMapper { responseReader ->
        SetConversationFavorite.invoke(responseReader)
      }
    }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      /**
       * writeFragment lets ConversationFragment write its own fields straight into the current
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val conversationFragmentFieldMarshaller = conversationFragment.marshaller()
        writer.writeFragment(conversationFragmentFieldMarshaller)
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment uses the __typename field to decide whether the fragment applies; if it
         * yields null, the !! throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val conversationFragment = reader.readFragment<ConversationFragment>(fields[0]) {
            reader -> ConversationFragment.invoke(reader)
          }!!
          return Fragments(
            conversationFragment = conversationFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "ec9a7bb3008ff5bdb8efb1e58af6fa5cd48e274becc202cb997a4ec4f5ffb04f"

    /**
     * Built once when the class loads. The document must contain every fragment that is
     * referenced, including nested ones, or the server rejects it. ${'$'} puts a literal dollar
     * sign inside the raw string, and trimMargin cuts each line up to the '|'.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation SetConversationFavorite(${'$'}conversationId: String!, ${'$'}isFavorite: Boolean!) {
          |  setConversationFavorite(conversationId: ${'$'}conversationId, isFavorite: ${'$'}isFavorite) {
          |    __typename
          |    ...ConversationFragment
          |  }
          |}
          |fragment ConversationFragment on Conversation {
          |  __typename
          |  id
          |  portalId
          |  partner {
          |    __typename
          |    ...DiscoveryUserFragment
          |  }
          |  lastMessage {
          |    __typename
          |    ...MessageFragment
          |  }
          |  unreadMessagesCount
          |  favorite
          |  blocked
          |  lastMessageCreatedAt
          |  createdAt
          |  updatedAt
          |}
          |fragment DiscoveryUserFragment on DiscoveryUser {
          |  __typename
          |  profilePhoto {
          |    __typename
          |    ...PhotoFragment
          |  }
          |  location {
          |    __typename
          |    ...LocationFragment
          |  }
          |  userId
          |  userInfoId
          |  displayName
          |  age
          |  profilePhotosCount
          |  children
          |  lastActiveAt
          |  occupation
          |  maritalStatus
          |  lookingForRelationship
          |  education
          |  followersCount
          |  online
          |}
          |fragment PhotoFragment on Photo {
          |  __typename
          |  id
          |  userId
          |  thumbnail {
          |    __typename
          |    ...ImageFragment
          |  }
          |  original {
          |    __typename
          |    ...ImageFragment
          |  }
          |  likesCount
          |}
          |fragment ImageFragment on Image {
          |  __typename
          |  url
          |  width
          |  height
          |}
          |fragment LocationFragment on Location {
          |  __typename
          |  distance
          |  country
          |  city
          |}
          |fragment MessageFragment on Message {
          |  __typename
          |  id
          |  conversationId
          |  body
          |  photo {
          |    __typename
          |    ...PhotoFragment
          |  }
          |  type
          |  userId
          |  video {
          |    __typename
          |    ...VideoFragment
          |  }
          |  createdAt
          |  updatedAt
          |}
          |fragment VideoFragment on Video {
          |  __typename
          |  id
          |  width
          |  height
          |  name
          |  url
          |}
          """.trimMargin()
        )

    /**
     * The name returned here matches the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SetConversationFavorite"
    }
  }
}
