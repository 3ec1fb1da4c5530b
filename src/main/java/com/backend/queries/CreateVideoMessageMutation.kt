/*
 * Builds an Apollo GraphQL mutation that sends an image file, a video file and a timestamp for a
 * conversation, then reads back the created message. The constructor values reach the request
 * through the variables object, which supplies both a plain value map and a marshaller that writes
 * uploads and the timestamp as custom scalars. composeRequestBody hands the whole operation to
 * OperationRequestBodyComposer, and every parse overload ends in SimpleOperationResponseParser,
 * which uses responseFieldMapper to build Data. Data reads a createVideoMessage object, which
 * reads its __typename and then hands the same reader to Fragments to read a MessageFragment, and
 * each level has a marshaller that writes that shape back in the same order.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.MessageFragment
import com.backend.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime

/**
 * Equality and hashing cover all four values; imageFile and videoFile are typed Any and go
 * untouched to whatever adapter handles the UPLOAD scalar.
 */
public data class CreateVideoMessageMutation(
  public val conversationId: String,
  public val imageFile: Any,
  public val videoFile: Any,
  public val timestamp: DateTime
) : Mutation<CreateVideoMessageMutation.Data, CreateVideoMessageMutation.Data, Operation.Variables>
    {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each key here must match a ${'$'} variable in QUERY_DOCUMENT and a "variableName" entry in
    // Data's field arguments, or the value will not be bound.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("conversationId", conversationId)
      put("imageFile", imageFile)
      put("videoFile", videoFile)
      put("timestamp", timestamp)
    }

    // conversationId is written as a plain string, while the other three go through custom scalar
    // adapters, so the ScalarTypeAdapters given at compose time must handle UPLOAD and DATETIME.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("conversationId", conversationId)
      it.writeCustom("imageFile", CustomType.UPLOAD, imageFile)
      it.writeCustom("videoFile", CustomType.UPLOAD, videoFile)
      it.writeCustom("timestamp", CustomType.DATETIME, timestamp)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is already the wrapped type, so response data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Must stay equal to OPERATION_ID in the companion; the composer sends this id instead of the
   * text when auto-persisted queries are on.
   */
  override fun operationId(): String =
      "7a66e7bb4b029554dac9e27116bc7096ed54d82ea658d729d3a0262757bb89f8"

  /**
   * The other three overloads all end here: a ByteString is written into a fresh okio Buffer, and
   * calls without adapters use ScalarTypeAdapters.DEFAULT.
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
   * false, true means no auto-persisted query and the full query document is included in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * For example, passing true and false sends only the operation id with no document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The "Message" default applies only to instances built by hand; invoke always takes __typename
   * from the response.
   */
  public data class CreateVideoMessage(
    public val __typename: String = "Message",
    public val fragments: Fragments
  ) {
    // Writes __typename first and then lets the fragment write its own fields into the same
    // writer, mirroring how invoke reads them.
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(it)
    }

    public companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A null __typename makes !! throw NullPointerException; the same reader is then reused for
       * the fragment fields.
       */
      public operator fun invoke(reader: ResponseReader): CreateVideoMessage =
          reader.run { CreateVideoMessage(readString(RESPONSE_FIELDS[0])!!, Fragments(this)) }

      public fun Mapper(): ResponseFieldMapper<CreateVideoMessage> = ResponseFieldMapper {
          CreateVideoMessage.invoke(it) }
    }

    public data class Fragments(
      public val messageFragment: MessageFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(this.messageFragment.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments =
            reader.run {
                // The fragment field is keyed on __typename; if readFragment yields null, the !!
                // below throws.
                val messageFragment = readFragment<MessageFragment>(RESPONSE_FIELDS[0]) { fragmentReader ->
                  MessageFragment(fragmentReader)
                }
                Fragments(messageFragment!!)
            }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }
      }
    }
  }

  public data class Data(
    public val createVideoMessage: CreateVideoMessage
  ) : Operation.Data {
    /**
     * The message is nested under the createVideoMessage key, as it appears in the response.
     */
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], this.createVideoMessage.marshaller())
    }

    public companion object {
      /**
       * Each argument points to the variable of the same name, whose value comes from variables().
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("createVideoMessage", "createVideoMessage", mapOf<String, Any>(
          "conversationId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "conversationId"
          ),
          "imageFile" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "imageFile"
          ),
          "videoFile" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "videoFile"
          ),
          "timestamp" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "timestamp"
          )
        ), false, null)
      )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
          val createVideoMessage = readObject<CreateVideoMessage>(RESPONSE_FIELDS[0]) { objectReader ->
            CreateVideoMessage(objectReader)
          }
          // A missing createVideoMessage object makes !! throw rather than yielding Data with a
          // null message.
          Data(createVideoMessage!!)
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "7a66e7bb4b029554dac9e27116bc7096ed54d82ea658d729d3a0262757bb89f8"

    /**
     * Minified once when the companion loads; the text must carry every fragment it spreads,
     * nested: MessageFragment pulls in PhotoFragment and VideoFragment, and PhotoFragment uses
     * ImageFragment twice but defines it once; ${'$'} puts a literal dollar sign into the raw
     * string.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation CreateVideoMessage(${'$'}conversationId: String!, ${'$'}imageFile: Upload!, ${'$'}videoFile: Upload!, ${'$'}timestamp: DateTime!) {
          |  createVideoMessage(conversationId: ${'$'}conversationId, imageFile: ${'$'}imageFile, videoFile: ${'$'}videoFile, timestamp: ${'$'}timestamp) {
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

    /**
     * Must match the mutation name declared in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateVideoMessage"
    }
  }
}
