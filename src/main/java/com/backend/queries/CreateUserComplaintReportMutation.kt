/*
 * Defines a GraphQL mutation for the Apollo client that reports a user with a reason and optional
 * body text and gets back a single Boolean. The constructor values feed a variables object that
 * both lists them as a map and writes them into the request. The composeRequestBody overloads
 * combine those variables with the minified query document and operation id. The parse overloads
 * all end in SimpleOperationResponseParser, which reads the JSON reply through responseFieldMapper
 * into Data, whose companion holds the one response field shared by its reader and marshaller.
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
import com.backend.type.UserComplaintReportReason
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateUserComplaintReportMutation(
  val targetUserInfoId: String,
  val reason: UserComplaintReportReason,
  val body: Input<String> = Input.absent()
) : Mutation<CreateUserComplaintReportMutation.Data, CreateUserComplaintReportMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {

    // Keys are the GraphQL variable names; body gets an entry only when defined, so with the
    // default Input.absent() the map holds just targetUserInfoId and reason.
    override fun valueMap(): Map<String, Any?> = mapOf<String, Any?>("targetUserInfoId" to targetUserInfoId, "reason" to reason).let {
      if(body.defined) {
        it.plus("body" to body.value)
      } else {
        it
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("targetUserInfoId", targetUserInfoId)
      // The enum travels as its rawValue string, the name the schema uses, not the Kotlin
      // constant.
      writer.writeString("reason", reason.rawValue)
      // Mirrors the defined check in valueMap so the written request and the map list the same
      // variables.
      if (body.defined) {
        writer.writeString("body", body.value)
      }
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val createUserComplaintReport: Boolean
  ) : Operation.Data {
    // Writes to responseFields[0], the same entry invoke reads, so the array's first element must
    // stay this field.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(responseFields[0], this@Data.createUserComplaintReport)
    }

    companion object {
      /**
       * Each argument points at the operation variable of the same name; false marks the field
       * non-optional and null gives it no conditions.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("createUserComplaintReport", "createUserComplaintReport", mapOf<String, Any?>(
          "targetUserInfoId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "targetUserInfoId"), 
          "reason" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "reason"), 
          "body" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "body")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = with(reader) {
        // The !! throws if the reply holds null here, matching the field's non-null Boolean type.
        Data(reader.readBoolean(responseFields[0])!!)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and passed to the request body composer with the rest of the
     * operation.
     */
    const val OPERATION_ID: String = "0dd66b20f74a0307d93c15dac0c63172d9c4115f8451e33417df46b0dd0ea0af"

    /**
     * Minified once when the class loads; the escaped dollar signs keep Kotlin from treating
     * GraphQL variables as string templates.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreateUserComplaintReport(\$targetUserInfoId: String!, \$reason: UserComplaintReportReason!, \$body: String) {\n  createUserComplaintReport(targetUserInfoId: \$targetUserInfoId, reason: \$reason, body: \$body)\n}")

    val OPERATION_NAME: OperationName = object: OperationName {
      override fun name(): String = "CreateUserComplaintReport"
    }
  }
}
