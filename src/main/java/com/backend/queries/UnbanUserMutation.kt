/*
 * Wraps one GraphQL mutation, UnbanUser, for the Apollo runtime; it takes a single string variable
 * and reads back one non-null boolean. Each composeRequestBody overload passes this object to
 * OperationRequestBodyComposer, which draws on variables() and queryDocument() to build the JSON
 * body. Each parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper() to turn the reader into Data. The variable name targetUserId must match
 * across the variables map, the marshaller, the query text and the field's argument map.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UnbanUserMutation(
  val targetUserId: String
) : Mutation<UnbanUserMutation.Data, UnbanUserMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The query text is always sent and automatic persisted queries are off. The no-argument
   * overload below does the same with the default scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The bytes are copied into an okio Buffer so that byte input and stream input share one parsing
   * path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader
      ->
    Data(responseReader)
  }

  override fun variables(): Operation.Variables = this.operationVariables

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
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      // The map is built afresh on each call, so later changes to it do not reach this operation.
      this["targetUserId"] = this@UnbanUserMutation.targetUserId
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("targetUserId", targetUserId)
    }
  }

  override fun toString(): String = "UnbanUserMutation(targetUserId=$targetUserId)"

  data class Data(
    val unbanUser: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeBoolean(RESPONSE_FIELDS[0], unbanUser)
    }

    companion object {
      /**
       * The argument map binds the field's targetUserId argument to the operation variable of the
       * same name; false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean(
        "unbanUser", "unbanUser", mapOf(
          "targetUserId" to mapOf(
            "kind" to "Variable", "variableName" to "targetUserId"
        )), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException if the response carries null or omits unbanUser.
        val unbanUser = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return Data(
          unbanUser = unbanUser
        )
      }

      /**
       * Builds the same kind of mapper as responseFieldMapper(), for callers that have no
       * operation instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(); it is used instead of the query text only when a body is composed
     * with autoPersistQueries set to true.
     */
    const val OPERATION_ID: String =
        "20f984fff04f4464579e4d5b28b43626e8aaba4b64d9aa6811ccaa5cdd6a9730"

    /**
     * The ${'$'} writes a literal dollar sign inside the raw string; trimMargin strips the leading
     * bars, and minify then compacts the whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |mutation UnbanUser(${'$'}targetUserId: String!) {
      |  unbanUser(targetUserId: ${'$'}targetUserId)
      |}
      """.trimMargin()
      )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UnbanUser"
    }
  }
}
