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
import com.backend.fragment.MessageFragment
import com.backend.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime

@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
data class CreateTextMessageMutation(
    val conversationId: String,
    val body: String,
    val timestamp: DateTime
) : Mutation<CreateTextMessageMutation.Data, CreateTextMessageMutation.Data,
    Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Response data and wrapped data are the same type, so no wrapping is done.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
      Data(reader)
    }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer so the BufferedSource overload does the parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Defaults send the full query document without the persisted-query hash.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Marked transient so the anonymous Variables object is not serialized with the data class; it
   * is rebuilt from the three constructor values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the variable names declared in QUERY_DOCUMENT and referenced in the field
    // arguments of Data.RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any> = mapOf(
        "conversationId" to conversationId,

        "body" to body,

        "timestamp" to timestamp
    )

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("conversationId", conversationId)
        writer.writeString("body", body)
        // DateTime has no built-in GraphQL scalar, so it goes through the DATETIME custom type,
        // which needs a matching adapter in the ScalarTypeAdapters passed in.
        writer.writeCustom("timestamp", CustomType.DATETIME, timestamp)
      }
  }

  data class Data(
      val createTextMessage: CreateTextMessage
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], createTextMessage.marshaller())
      }


    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createTextMessage", "createTextMessage",
          mapOf<String, Any>(
          "conversationId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "conversationId"
          ),
          "body" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "body"
          ),
          "timestamp" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "timestamp"
          )
        ), false, null)
      )

      /**
       * The field is declared non-null, so a missing createTextMessage object ends in a
       * NullPointerException from the !! rather than a null Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject<CreateTextMessage>(RESPONSE_FIELDS[0]) { reader ->
        CreateTextMessage(reader)
      }!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
    }
  }

  data class CreateTextMessage(
      val __typename: String = "Message",
      val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes its fields into the same writer, flat beside __typename, mirroring
        // how they were read.
        fragments.marshaller().marshal(writer)
      }


    companion object {
      /**
       * Both entries are identical; only index 0 is read or written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then lets MessageFragment read its own fields from the same
       * reader; the fragment fields live on the same object, not a nested one.
       */
      operator fun invoke(reader: ResponseReader): CreateTextMessage = CreateTextMessage(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.let { reader -> Fragments(reader) }
      )

      fun Mapper(): ResponseFieldMapper<CreateTextMessage> = ResponseFieldMapper { reader ->
          CreateTextMessage(reader)
        }
    }

    data class Fragments(
        val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(messageFragment.marshaller())
      }


      companion object {
        /**
         * The fragment is keyed on __typename because it applies to the whole object rather than a
         * named child field.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null fragment result, for instance when the returned type is not Message, throws at
         * the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
            MessageFragment(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
      }
    }
  }


  companion object {
    /**
     * Hash that identifies this exact query document for automatic persisted queries; it is sent
     * in place of or alongside the document when autoPersistQueries is true.
     */
    const val OPERATION_ID: String =
        "c6d02ebb08d778ddcebe3efe64075c7be6089b9a77ff5bda879c7069997748d9"


    /**
     * The text must stay in step with OPERATION_ID: a persisted-query server looks up the document
     * by that hash, so editing the query without regenerating the id makes the two disagree.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation CreateTextMessage(${'$'}conversationId: String!, ${'$'}body: String!, ${'$'}timestamp: DateTime!) {
      |  createTextMessage(conversationId: ${'$'}conversationId, body: ${'$'}body, timestamp: ${'$'}timestamp) {
      |    __typename
      |    ...MessageFragment
      |  }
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

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateTextMessage"
    }
  }
}
