/*
 * Defines a GraphQL mutation that sends an optional feedback reason and body and reads back a
 * single boolean `createFeedback` result. Request bodies are built by
 * `OperationRequestBodyComposer` from the minified query document and the variables object.
 * Responses flow through `SimpleOperationResponseParser` into `Data.Mapper`. The variable names in
 * the query text, the variable map and `RESPONSE_FIELDS` must stay identical for the server to
 * bind the arguments.
 */
package com.backend.queries

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.type.FeedbackReason
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateFeedbackMutation(
  val reason: Input<FeedbackReason> = Input.absent(),
  val body: Input<String?> = Input.absent()
) : Mutation<CreateFeedbackMutation.Data, CreateFeedbackMutation.Data, Operation.Variables> {

  /**
   * Marked transient so Java serialization skips it; `equals` and `hashCode` of the data class
   * still depend only on `reason` and `body`.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          // An absent `Input` leaves the key out entirely, while `Input.optional(null)` sends an
          // explicit null, so the server can tell "not given" from "cleared".
          if (reason.defined) {
            put("reason", reason.value)
          }
          if (body.defined) {
            put("body", body.value)
          }
        }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
          if (reason.defined) {
            // The map holds the enum object, but the wire form is its `rawValue` string; a defined
            // null reason writes null.
            writer.writeString("reason", reason.value?.rawValue)
          }
          if (body.defined) {
            writer.writeString("body", body.value)
          }
        }
  }

  override fun operationId(): String =
      OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identity, because the wrapped type and the data type are both `Data`.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * All other parse overloads end here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString):
      com.apollographql.apollo.api.Response<Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text without automatic persisted queries, using default scalar
   * adapters.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT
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
  ): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = autoPersistQueries,
          withQueryDocument = withQueryDocument,
          scalarTypeAdapters = scalarTypeAdapters
      )

  data class Data(
    val createFeedback: Boolean
  ) : Operation.Data {
    // Writes back under the same response field, so a marshalled `Data` can be read again by
    // `invoke`.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], createFeedback)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      com.apollographql.apollo.api.ResponseField.forBoolean(
              "createFeedback", "createFeedback", mapOf<String, Any>(
          "reason" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "reason"
          ), 
          "body" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "body"
          )
        ), false, null)
      )

      /**
       * The field is declared non-optional; if the reader returns null, `!!` throws instead of
       * producing a `Data`.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            createFeedback = reader.readBoolean(RESPONSE_FIELDS[0])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "183835bb1df1e53407df97ad31c08724eddff286b96b173bb32f73112261afa8"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation CreateFeedback($" + "reason: FeedbackReason, $" + "body: String) {\n" +
              "  createFeedback(reason: $" + "reason, body: $" + "body)\n" +
              "}"
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name `CreateFeedback` in `QUERY_DOCUMENT`.
      override fun name(): String = "CreateFeedback"
    }
  }
}
