/*
 * Defines a GraphQL query that fetches one conversation by its string id and turns the JSON reply
 * into typed Kotlin objects for the Apollo client. The constructor's id feeds the variables
 * object, which both the request body composer and the field argument map read. Parsing runs from
 * parse through SimpleOperationResponseParser into responseFieldMapper, then down through Data,
 * Conversation and Fragments, ending in ConversationFragment. Each nested type pairs an invoke
 * reader with a marshaller writer that walks the same fields in the same order, so a parsed value
 * can be written back in the shape it was read.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.ConversationFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import kotlin.jvm.Transient

data class GetConversationQuery(
  val id: String
) : Query<GetConversationQuery.Data, GetConversationQuery.Data, Operation.Variables> {

  /**
   * Transient drops this field from Java serialization, and being outside the constructor it plays
   * no part in the data class's equals, hashCode or copy, which depend on id alone.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A fresh map is built on each call, so callers cannot change the query's id through it.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = id
      return result
    }

    // Writes id as a GraphQL String to match the non-null String! variable declared in
    // QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("id", id)
      }
    }
  }

  /**
   * The one-argument form always sends the full query text and never takes the persisted-query
   * path.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
  operation=this,autoPersistQueries=false,withQueryDocument=true,scalarTypeAdapters=scalarTypeAdapters
      )

  /**
   * The flags are passed straight to the composer, so callers choose whether to send the id, the
   * document, or both.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
  operation=this,autoPersistQueries=autoPersistQueries,withQueryDocument=withQueryDocument,scalarTypeAdapters=scalarTypeAdapters
      )

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Copies the bytes into an okio Buffer so that all parse overloads end in the single
   * BufferedSource path below.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * SimpleOperationResponseParser reads the top-level JSON and hands the data object to
   * responseFieldMapper, which starts the Data.invoke chain.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun composeRequestBody(): ByteString =composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Each reader goes to Data.invoke, which builds the whole object tree in one pass.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->Data.invoke(responseReader)
  }

  /**
   * The query's result type and data type are the same, so nothing needs wrapping.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val conversation: Conversation
  ) : Operation.Data {
    /**
     * The conversation is written under the same ResponseField that Data.invoke reads, which keeps
     * writing and reading symmetric.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], conversation.marshaller())
    }

    companion object {
      /**
       * The argument map ties the field's id argument to the variable named id, so its value is
       * taken from valueMap at execution time rather than being a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("conversation", "conversation", mapOf<String, Any>("id" to
              mapOf<String, Any>("kind" to "Variable", "variableName" to "id")), false, null)
        )

      /**
       * The double-bang makes a null or missing conversation throw a NullPointerException instead
       * of yielding a Data with no conversation.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val conversation = reader.readObject<Conversation>(RESPONSE_FIELDS[0])  { reader ->
          Conversation.invoke(reader)
        }!!

        return Data(
          conversation = conversation
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->Data.invoke(responseReader)
      }
    }
  }

  data class Conversation(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    /**
     * The typename is written first, then the fragment's fields go into the same writer,
     * flattening them into this object just as invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Conversation {
        // Throws if __typename is absent, since the field is declared non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader and the same JSON object, not a nested one, because
        // the fragment's fields sit beside __typename.
        val fragments = Fragments.invoke(reader)
        return Conversation(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Conversation> = ResponseFieldMapper { responseReader ->Conversation.invoke(responseReader)
      }
    }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      /**
       * writeFragment merges the fragment's fields into the enclosing object instead of nesting
       * them under a key.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(conversationFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          // ConversationFragment.invoke does the actual field reads, and the double-bang turns a
          // null fragment result into a NullPointerException.
          val conversationFragment = reader.readFragment<ConversationFragment>(RESPONSE_FIELDS[0]) { reader ->
            ConversationFragment.invoke(reader)
          }!!

          return Fragments(
            conversationFragment = conversationFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->Fragments.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "aad72e6d95585664dd63b8d8d13f177c34fd94a804d18db3611fefe253a52d82"

    /**
     * Minified once when the companion object loads, and every request reuses it. Every fragment
     * reachable from ConversationFragment, nested ones included, must be defined here or the
     * server cannot resolve the spreads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query GetConversation(${'$'}id: String!) {
        |  conversation(id: ${'$'}id) {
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
     * The name returned here matches the operation name in the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetConversation"
    }
  }
}
