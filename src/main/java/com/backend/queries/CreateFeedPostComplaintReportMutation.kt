/*
 * Describes one GraphQL mutation that files a complaint report against a feed post, for the Apollo
 * client runtime. Its constructor values become variables through two paths: valueMap for plain
 * inspection, and an InputFieldMarshaller for the request body. The body composer, the query
 * document and the operation name feed the outgoing request. Response parsing goes through
 * SimpleOperationResponseParser, which reads the single Boolean result into Data by way of
 * responseFieldMapper.
 */
package com.backend.queries

import com.apollographql.apollo.api.Input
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
import com.backend.type.FeedPostComplaintReportReason
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * body defaults to Input.absent(), so by default the "body" key is left out of both the variable
 * map and the marshalled request, not sent as null.
 */
data class CreateFeedPostComplaintReportMutation(
  val feedPostId: String,
  val reason: FeedPostComplaintReportReason,
  val body: Input<String> = Input.absent()
) : Mutation<CreateFeedPostComplaintReportMutation.Data, CreateFeedPostComplaintReportMutation.Data, Operation.Variables>
    {
  @Transient

  private val variableValues: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["feedPostId"] = feedPostId
      // The map holds the enum object itself, while the marshaller below writes its rawValue
      // string.
      result["reason"] = reason
      // Only the defined flag is checked; a defined Input that carries null still produces a
      // "body" entry with a null value.
      if (body.defined) {
      result["body"] = body.value
    }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
          writer.writeString("feedPostId", this@CreateFeedPostComplaintReportMutation.feedPostId)
          writer.writeString("reason", this@CreateFeedPostComplaintReportMutation.reason.rawValue)
          if (body.defined) {
            writer.writeString("body", body.value)
          }
        }
  }

  /**
   * Both shortcuts turn automatic persisted queries off and include the full query document.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Data is returned unchanged because the operation's data and wrapped types are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variableValues

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are copied into a new okio Buffer so the BufferedSource overload can parse them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this@CreateFeedPostComplaintReportMutation,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  data class Data(
    val createFeedPostComplaintReport: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeBoolean(RESPONSE_FIELDS[0], createFeedPostComplaintReport)}

    companion object {
      /**
       * Response name and field name are the same, and the arguments refer to the three operation
       * variables by name. false marks the field as non-optional, and null means there are no
       * conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField
              .forBoolean(
                  "createFeedPostComplaintReport",
                  "createFeedPostComplaintReport",
                  mapOf(
                        "feedPostId" to mapOf("kind" to "Variable", "variableName" to "feedPostId"),
                        "reason" to mapOf("kind" to "Variable", "variableName" to "reason"),
                        "body" to mapOf("kind" to "Variable", "variableName" to "body")
                      ),
                  false,
                  null
              )

              )

      /**
       * The !! throws if the reader yields null for the field, so a missing or null result fails
       * parsing instead of building Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val createFeedPostComplaintReport =
            reader.readBoolean(RESPONSE_FIELDS[0])!!
        return Data(
          createFeedPostComplaintReport = createFeedPostComplaintReport
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
          Data(responseReader) }
    }
  }

  companion object {
    /**
     * Returned by operationId() and passed to the request composer along with the operation.
     */
    const val OPERATION_ID: String =
        "25f0248a92ad0f1333764bf3648f52c013c47cdecd6f4c0bb2d9216bdf3cb655"

    /**
     * trimMargin strips the leading '|' margins, and ${'$'} emits a literal dollar sign. The
     * result is minified before it is stored.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation CreateFeedPostComplaintReport(${'$'}feedPostId: String!, ${'$'}reason: FeedPostComplaintReportReason!, ${'$'}body: String) {
      |  createFeedPostComplaintReport(feedPostId: ${'$'}feedPostId, reason: ${'$'}reason, body: ${'$'}body)
      |}
      """.trimMargin())

    /**
     * name() returns this fixed label, which matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateFeedPostComplaintReport"
    }
  }
}
