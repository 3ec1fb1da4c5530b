package com.backend.queries

import com.apollographql.apollo.api.Input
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.ConversationFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Apollo query for the UnreadConversations operation: the conversations with unread messages. An
 * absent limit is left out of the request, leaving the count to the server.
 */
data class UnreadConversationsQuery(
  val limit: Input<Int> = Input.absent()
) : Query<UnreadConversationsQuery.Data, UnreadConversationsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        if (limit.defined) {
          writer.writeInt("limit", limit.value)
        }
      }
    }

    override fun valueMap(): Map<String, Any?> {
      val builder = mutableMapOf<String, Any?>()
      if (limit.defined) {
        builder["limit"] = limit.value
      }
      return builder
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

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

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = SimpleOperationResponseParser.parse(source, this, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = SimpleOperationResponseParser.parse(Buffer().write(byteString), this, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(Buffer().write(byteString), this, scalarTypeAdapters)

  data class Data(
    val unreadConversations: List<UnreadConversation>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeList(FIELDS[0], this.unreadConversations) { value, listItemWriter ->
          value?.forEach { it.marshaller().let {
            listItemWriter.writeObject(it) }
          }
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("unreadConversations", "unreadConversations", mapOf<String, Any>(
        "limit" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "limit"
        )
      ), false, null))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(unreadConversations = readList<UnreadConversation>(FIELDS[0]) { listItemReader ->
          listItemReader.readObject<UnreadConversation> { objectReader ->
            UnreadConversation(objectReader)
          }
        }!!.map { it!! })
      }

      @Suppress("FunctionName", "UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
    }
  }

  data class UnreadConversation(
    val __typename: String = "Conversation",
    val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().let { fragmentsFieldMarshaller -> fragmentsFieldMarshaller.marshal(writer) }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UnreadConversation = reader.run {
        UnreadConversation(__typename = readString(FIELDS[0])!!, fragments = Fragments(reader))
      }

      @Suppress("FunctionName", "UNCHECKED_CAST")
      fun Mapper(): ResponseFieldMapper<UnreadConversation> = ResponseFieldMapper.invoke { reader -> UnreadConversation.invoke(reader) }
    }

    data class Fragments(
      val conversationFragment: ConversationFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(conversationFragment.marshaller())
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename",  "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val conversationFragment = reader.readFragment<ConversationFragment>(FIELDS[0]){ fragmentReader ->
            ConversationFragment(fragmentReader)
          }!!
          return Fragments(conversationFragment = conversationFragment)
        }

        @Suppress("FunctionName", "UNCHECKED_CAST")
        fun Mapper(): ResponseFieldMapper<Fragments>
          = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "f9844265b58adc404d6e53945a742a5032cae68a14fecb200a9f34a753166a31"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UnreadConversations"
    }

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query UnreadConversations(${'$'}limit: Int) {
        |  unreadConversations(limit: ${'$'}limit) {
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
  }
}
