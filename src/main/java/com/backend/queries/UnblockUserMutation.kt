/*
 * Sends a GraphQL mutation that unblocks the user given by the constructor's string and reads back
 * the server's single boolean result. That one value feeds both the variables map and the input
 * marshaller, so the request body composer writes it as the targetUserInfoId variable next to the
 * minified query document. Responses go through the Apollo simple parser, which calls
 * responseFieldMapper so that Data can pull its field from the reader. Every parse and
 * composeRequestBody overload ends up in the fully parameterised form, with default scalar
 * adapters filled in where none are given.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UnblockUserMutation(
  val targetUserInfoId: String
) : Mutation<UnblockUserMutation.Data, UnblockUserMutation.Data, Operation.Variables> {
  /**
   * Marked transient, so this anonymous object is left out when the data class is Java-serialised.
   * Both of its methods read targetUserInfoId from the enclosing instance on each call, so the map
   * and the marshaller always carry the same value.
   */
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["targetUserInfoId"] = targetUserInfoId
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("targetUserInfoId", targetUserInfoId)
    }
  }

  /**
   * Defaults to false for auto-persisted queries and true for including the query document, so the
   * body carries the full mutation text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun variables(): Operation.Variables = operationVariables

  override fun wrapData(data: Data?): Data? = data

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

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

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = OPERATION_ID

  data class Data(
    val unblockUser: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(responseFields[0], unblockUser)
    }

    companion object {
      /**
       * The arguments map binds the field's targetUserInfoId argument to the variable of the same
       * name. The false marks the field non-optional. The marshaller and invoke both reach this
       * field by index 0, so adding fields must keep that position.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("unblockUser", "unblockUser", mapOf<String, Any>(
          "targetUserInfoId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "targetUserInfoId"
          )
        ), false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Data {
        val unblockUser = reader.readBoolean(responseFields[0])
        // readBoolean returns a nullable value. The !! throws NullPointerException if the response
        // omits the field or sends null.
        return Data(
          unblockUser = unblockUser!!
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "8a529cdd1e01cdc33defdfd03f72cd768dcd40a889eacfb0e58d560ed1946442"

    /**
     * Minified once, when the companion is initialised, and then returned unchanged by every
     * queryDocument() call.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation UnblockUser(\$targetUserInfoId: String!) {\n" +
          "  unblockUser(targetUserInfoId: \$targetUserInfoId)\n" +
          "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UnblockUser"
    }
  }
}
