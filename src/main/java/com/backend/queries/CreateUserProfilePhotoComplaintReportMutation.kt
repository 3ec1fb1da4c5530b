/*
 * Files a complaint about a user's profile photo through one GraphQL mutation and reads back the
 * server's single Boolean answer. An instance holds the target user id, a reason, a photo id and
 * an optional body, which the variables object turns into a value map or marshalled input. The
 * composeRequestBody overloads send these variables through OperationRequestBodyComposer, and the
 * parse overloads pass the reply to SimpleOperationResponseParser, which builds Data with
 * Data.Mapper. The query text, operation id and name are constants in the companion object, so
 * every instance sends the same document and differs only in its variables.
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
import com.backend.type.UserProfilePhotoComplaintReportReason
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * body defaults to Input.absent(), so the body variable is left out of both the value map and the
 * marshalled input unless the caller supplies a defined Input.
 */
data class CreateUserProfilePhotoComplaintReportMutation(val targetUserInfoId: String, val reason: UserProfilePhotoComplaintReportReason, val photoId: String, val body: Input<String> = Input.absent())
  : Mutation<CreateUserProfilePhotoComplaintReportMutation.Data, CreateUserProfilePhotoComplaintReportMutation.Data, Operation.Variables> {

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The data type and the wrapped type are the same, so the parsed Data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are written into a new okio Buffer and handed to the BufferedSource overload, so
   * every parse path ends in SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The one-argument overloads use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The query text is always included and automatic persisted queries are always off here; only
   * the three-argument overload lets the caller choose these.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT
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

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // The map holds reason as the enum itself, while the marshaller below writes its rawValue
      // string; with body absent the map has three keys, otherwise four.
      override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          this["targetUserInfoId"] = this@CreateUserProfilePhotoComplaintReportMutation.targetUserInfoId
          this["reason"] = this@CreateUserProfilePhotoComplaintReportMutation.reason
          this["photoId"] = this@CreateUserProfilePhotoComplaintReportMutation.photoId
          // A defined body whose value is null is still added, under the key body with a null
          // value.
          if (this@CreateUserProfilePhotoComplaintReportMutation.body.defined) {
            this["body"] = this@CreateUserProfilePhotoComplaintReportMutation.body.value
          }
      }

      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
          writer.writeString("targetUserInfoId", targetUserInfoId)
          writer.writeString("reason", this@CreateUserProfilePhotoComplaintReportMutation.reason.rawValue)
          writer.writeString("photoId", photoId)
          // Same rule as the map: body is written only when it is defined, and then its value may
          // be null.
          if (this@CreateUserProfilePhotoComplaintReportMutation.body.defined) {
            writer.writeString("body", body.value)
          }
        }
    }

  override fun variables(): Operation.Variables = variables

  /**
   * Holds only the mutation's Boolean result.
   */
  data class Data(val createUserProfilePhotoComplaintReport: Boolean) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeBoolean(RESPONSE_FIELDS[0], createUserProfilePhotoComplaintReport)
      }

    companion object {
      /**
       * The field takes four arguments, each bound to the mutation variable of the same name;
       * false marks the field as non-optional, and null means it has no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("createUserProfilePhotoComplaintReport",
          "createUserProfilePhotoComplaintReport", mapOf<String, Any>(
              "targetUserInfoId" to mapOf(
              "kind" to "Variable",
              "variableName" to "targetUserInfoId"),
              "reason" to mapOf(
              "kind" to "Variable",
              "variableName" to "reason"),
              "photoId" to mapOf(
              "kind" to "Variable",
              "variableName" to "photoId"),
              "body" to mapOf(
              "kind" to "Variable",
              "variableName" to "body")), false, null))

      operator fun invoke(reader: ResponseReader): Data {
        // readBoolean gives a nullable value, and the !! below throws a NullPointerException if
        // the field is null or missing in the response.
        val createUserProfilePhotoComplaintReport = reader.readBoolean(RESPONSE_FIELDS[0])
        return Data(
          createUserProfilePhotoComplaintReport = createUserProfilePhotoComplaintReport!!
        )
      }

      /**
       * responseFieldMapper() calls this, so each response reader goes straight to Data.invoke.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.Companion.invoke { reader ->
          Data.invoke(reader)
        }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId() for every instance.
     */
    const val OPERATION_ID: String = "bc39c8d4968ce970e956005b0b4ae2bca6f3cb9b19b2bf1d0e0c85eaf13b3949"

    /**
     * Inside the raw string, ${'$'} yields a literal dollar sign for each GraphQL variable;
     * trimMargin removes the leading bars before the text is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""mutation CreateUserProfilePhotoComplaintReport(${'$'}targetUserInfoId: String!, ${'$'}reason:
        |  UserProfilePhotoComplaintReportReason!, ${'$'}photoId: String!, ${'$'}body: String) {
        |  createUserProfilePhotoComplaintReport(targetUserInfoId: ${'$'}targetUserInfoId,
        |      reason: ${'$'}reason, photoId: ${'$'}photoId, body: ${'$'}body)
        |}
        """.trimMargin())

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "CreateUserProfilePhotoComplaintReport"
    }
  }
}
