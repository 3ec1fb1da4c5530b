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
 * Clears the messages of a conversation and reads back the conversation selected by
 * ConversationFragment.
 */
data class ClearConversationMutation(
  val conversationId: String
) : Mutation<ClearConversationMutation.Data, ClearConversationMutation.Data, Operation.Variables> {
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        result["conversationId"] = conversationId
        return result
      }

    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller.invoke { writer ->
          writer.writeString("conversationId", conversationId)
        }
      }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = operationVariables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader -> Data(responseReader) }

  override fun operationId(): String = OPERATION_ID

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

  override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString),
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
          Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  data class Data(
    val clearConversation: ClearConversation
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeObject(FIELDS[0], clearConversation.marshaller())
        }
      }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("clearConversation", "clearConversation", mapOf<String, Any>(
              "conversationId" to mapOf<String, Any>(
                "kind" to "Variable", 
                "variableName" to "conversationId"
              )
            ), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = Data(
        clearConversation = reader.readObject<ClearConversation>(FIELDS[0]) { reader ->
          ClearConversation(reader)
        }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader)
          }
    }
  }

  data class ClearConversation(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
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
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
                "__typename", null))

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

      operator fun invoke(reader: ResponseReader): ClearConversation {
        val __typename: String = reader.readString(FIELDS[0])!!
        return ClearConversation(
          __typename = __typename,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<ClearConversation> = ResponseFieldMapper.invoke { reader ->
          ClearConversation(reader) }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
          return "ClearConversation"
        }
    }

    const val OPERATION_ID: String =
        "a4591d39d99f784e00da96a48db2050f7c7c61e3bbd492c24751bcec7c4596bf"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
  		"""
    |mutation ClearConversation(${'$'}conversationId: String!) {
    |  clearConversation(conversationId: ${'$'}conversationId) {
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
