/*
 * Builds and parses a GraphQL mutation that files a complaint report against a user in a
 * conversation and gets back a single Boolean. The constructor values become the operation
 * variables: the variables object writes them into the request body and also exposes them as a
 * map. composeRequestBody hands the operation and its QUERY_DOCUMENT to
 * OperationRequestBodyComposer. Every parse overload ends in SimpleOperationResponseParser, which
 * uses responseFieldMapper to read the one field described in Data.FIELDS into a Data instance.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.type.ConversationComplaintReportReason
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The three required properties match the non-null String! and enum variables in QUERY_DOCUMENT.
 * body defaults to Input.absent(), so leaving it out drops the key from the variables rather than
 * sending it as null.
 */
data class CreateConversationComplaintReportMutation(
  val targetUserInfoId: String,
  val reason: ConversationComplaintReportReason,
  val conversationId: String,
  val body: Input<String> = Input.absent()
) : Mutation<CreateConversationComplaintReportMutation.Data,
        CreateConversationComplaintReportMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
              writer.writeString("targetUserInfoId", targetUserInfoId)
              // The marshaller writes the enum as its rawValue string, while valueMap below stores
              // the enum object itself.
              writer.writeString("reason", reason.rawValue)
              writer.writeString("conversationId", conversationId)
              // Checking defined is what separates "not given" from "given". Only the absent
              // default skips the key.
              if (body.defined) {
                writer.writeString("body", body.value)
              }
      }

      // "body" is only sent when it was explicitly set
      override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
              this["targetUserInfoId"] = this@CreateConversationComplaintReportMutation.targetUserInfoId
              this["reason"] = this@CreateConversationComplaintReportMutation.reason
              this["conversationId"] = this@CreateConversationComplaintReportMutation.conversationId
              if (this@CreateConversationComplaintReportMutation.body.defined) {
                this["body"] = this@CreateConversationComplaintReportMutation.body.value
              }
      }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * autoPersistQueries is false and withQueryDocument is true, so the body always carries the full
   * query text. The overload at the end of the class lets callers choose both flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(
              this,
              false,
              true,
              scalarTypeAdapters
          )

  /**
   * Same as the overload above, using ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
          this,
          false,
          true,
          ScalarTypeAdapters.DEFAULT
      )

  /**
   * All other parse overloads funnel into this one.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
          Response<CreateConversationComplaintReportMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
          Response<CreateConversationComplaintReportMutation.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource):
          Response<CreateConversationComplaintReportMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString):
          Response<CreateConversationComplaintReportMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
          this,
          autoPersistQueries,
          withQueryDocument,
          scalarTypeAdapters
      )

  /**
   * The operation's data type and its wrapped type are the same Data class, so data is returned
   * unchanged, including null.
   */
  override fun wrapData(data: CreateConversationComplaintReportMutation.Data?):
          CreateConversationComplaintReportMutation.Data? = data

  /**
   * Delegates to Data's companion invoke, so this gives the same result as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<CreateConversationComplaintReportMutation.Data>
          = ResponseFieldMapper() { Data(it) }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * createConversationComplaintReport holds the server's Boolean reply. The marshaller writes it
   * back under the same ResponseField used for reading.
   */
  data class Data(val createConversationComplaintReport: Boolean) : Operation.Data {

      override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller() { writer: ResponseWriter ->
          writer.writeBoolean(FIELDS[0], createConversationComplaintReport)
      }

      companion object {
          /**
           * The one field's arguments map each mutation argument to the variable of the same name,
           * body included. The false argument marks the field as non-optional.
           */
          private val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forBoolean(
                  "createConversationComplaintReport", "createConversationComplaintReport",
                  mapOf("targetUserInfoId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "targetUserInfoId"
                  ),
                  "reason" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "reason"
                  ),
                  "conversationId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "conversationId"
                  ),
                  "body" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "body"
                  )), false, null)
          )

          operator fun invoke(reader: ResponseReader):
                  CreateConversationComplaintReportMutation.Data {
              // A null value for this non-optional field makes !! throw a NullPointerException out
              // of the parse.
              val createConversationComplaintReport = reader.readBoolean(FIELDS[0])!!
              return CreateConversationComplaintReportMutation.Data(createConversationComplaintReport)
          }

          fun Mapper(): ResponseFieldMapper<CreateConversationComplaintReportMutation.Data> =
                  ResponseFieldMapper() { invoke(it) }
      }
  }

  companion object {
      /**
       * Returned as-is by operationId().
       */
      const val OPERATION_ID: String = "fce1355540303ebd9f9291f8ce392edfa82b0bb16caf06a244d2d603cb3edf0f"

      /**
       * Minified once, when the companion is initialized. The \$ escapes stop Kotlin from treating
       * $name as string templates, so the GraphQL variable names stay literal.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation CreateConversationComplaintReport(\$targetUserInfoId: String!, \$reason: ConversationComplaintReportReason!, \$conversationId: String!, \$body: String) {\n"
              + "  createConversationComplaintReport(targetUserInfoId: \$targetUserInfoId, reason: \$reason, conversationId: \$conversationId, body: \$body)\n"
              + "}"
      )

      /**
       * Must match the operation name written in QUERY_DOCUMENT.
       */
      val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "CreateConversationComplaintReport"
      }
  }
}
