/*
 * Defines the GraphQL mutation that deletes one conversation by its id and reads back that
 * conversation's fields through ConversationFragment. The single conversationId becomes the
 * operation variables, and composeRequestBody sends them along with the minified QUERY_DOCUMENT.
 * Every parse overload ends in SimpleOperationResponseParser. That parser reads the response
 * through responseFieldMapper into Data, then DeleteConversation, then Fragments, then
 * ConversationFragment. The marshaller methods go the other way, writing a parsed object back out
 * through the same FIELDS descriptors.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

/**
 * conversationId is the only input, and as a data-class property it is part of equals and
 * hashCode.
 */
data class DeleteConversationMutation(
  val conversationId: String
) : Mutation<DeleteConversationMutation.Data, DeleteConversationMutation.Data, Operation.Variables> {
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $conversationId variable declared in QUERY_DOCUMENT, or the server
    // sees the variable as missing.
    override fun valueMap(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        result["conversationId"] = conversationId
        return result
      }

    // writeString matches the String! type the document declares for this variable.
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller.invoke { writer ->
          writer.writeString("conversationId", conversationId)
        }
      }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identity, because the raw and wrapped data types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = operationVariables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader -> Data(responseReader) }

  override fun operationId(): String = OPERATION_ID

  /**
   * Default body: automatic persisted queries off and the full query document included.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * With autoPersistQueries true and withQueryDocument false, the body can leave out
   * QUERY_DOCUMENT and rely on OPERATION_ID instead.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The ByteString is written into a Buffer so that it takes the same BufferedSource path as the
   * stream overloads.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString),
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
          Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends here, so scalarTypeAdapters falls back to DEFAULT only when the
   * caller omits it.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  data class Data(
    val deleteConversation: DeleteConversation
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeObject(FIELDS[0], deleteConversation.marshaller())
        }
      }

    companion object {
      /**
       * The arguments map marks conversationId as a Variable, so the value comes from variables()
       * rather than from a literal; false makes the field non-nullable.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("deleteConversation", "deleteConversation", mapOf<String, Any>(
              "conversationId" to mapOf<String, Any>(
                "kind" to "Variable", 
                "variableName" to "conversationId"
              )
            ), false, null)
          )

      /**
       * The !! throws NullPointerException if the response carries a null deleteConversation
       * instead of an object.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        deleteConversation = reader.readObject<DeleteConversation>(FIELDS[0]) { reader ->
          DeleteConversation(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader)
          }
    }
  }

  /**
   * The "Conversation" default applies only when code builds this directly; parsing always takes
   * __typename from the response.
   */
  data class DeleteConversation(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    /**
     * __typename and the fragment fields go into the same writer, so they form one flat object,
     * matching the shape of the query.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(conversationFragment.marshaller())
          }
        }

      companion object {
        /**
         * The forFragment descriptor makes readFragment read ConversationFragment's fields from
         * the current object rather than from a nested key.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                "__typename", null))

        /**
         * The !! turns a missing fragment result into a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          conversationFragment = reader.readFragment<ConversationFragment>(FIELDS[0]) { reader ->
            ConversationFragment(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
            Fragments(reader) }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
              "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
              null, false, null))

      /**
       * __typename is read first, then Fragments reads from the same reader, so both values come
       * from one JSON object.
       */
      operator fun invoke(reader: ResponseReader): DeleteConversation {
        val __typename: String = reader.readString(FIELDS[0])!!
        return DeleteConversation(
          __typename = __typename,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<DeleteConversation> = ResponseFieldMapper.invoke { reader ->
          DeleteConversation(reader) }
    }
  }

  companion object {
    /**
     * Must stay equal to the operation name "DeleteConversation" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
          return "DeleteConversation"
        }
    }

    /**
     * Identifies this operation in persisted-query requests; it is tied to the exact document text
     * below.
     */
    const val OPERATION_ID: String =
        "9d6decb490150f0c3124dc2ea9acd9c4669a3bbbbdf2ada8a0f66380f5a55a2e"

    /**
     * trimMargin strips everything up to each "|", ${'$'} yields a literal $ inside the raw
     * string, and minify then collapses whitespace. Every fragment spread reached from
     * ConversationFragment, including Photo, Image, Location, Message and Video, has to be defined
     * here, or the server rejects the document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
  		"""
    |mutation DeleteConversation(${'$'}conversationId: String!) {
    |  deleteConversation(conversationId: ${'$'}conversationId) {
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
    """.trimMargin())
  }
}
