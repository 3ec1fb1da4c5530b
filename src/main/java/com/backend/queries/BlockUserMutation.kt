/*
 * Defines a GraphQL mutation that sends one string variable, targetUserInfoId, and reads back one
 * non-null boolean field, blockUser. The Apollo runtime takes the query text, operation name and
 * variables from the outer class, composes the request body, and parses the response through
 * Data's reader-based factory. Each parse overload ends in the BufferedSource version, with
 * default scalar adapters when none are passed. The variables object reads the constructor
 * argument, so valueMap and the marshaller report the same value.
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
import java.io.IOException
import java.util.LinkedHashMap

/**
 * As a data class, two instances with equal targetUserInfoId compare and hash as equal.
 */
data class BlockUserMutation(val targetUserInfoId: String) : Mutation<BlockUserMutation.Data, BlockUserMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  /**
   * Builds Data through Data.invoke, the same path that Data.Mapper uses.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  override fun variables(): Operation.Variables = variables

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the stream-based parser can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for automatic persisted queries and true for including the query document, so the
   * full mutation text is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A fresh map is built on each call, holding the single variable under the name the query
    // document declares.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      put("targetUserInfoId", targetUserInfoId)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("targetUserInfoId", targetUserInfoId)
    }
  }

  data class Data(val blockUser: Boolean) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], blockUser)
    }

    companion object {
      /**
       * The argument refers to the operation variable by name rather than a literal, and optional
       * = false matches the non-null Boolean in Data.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean(
          responseName = "blockUser",
          fieldName = "blockUser",
          arguments = mapOf(
              "targetUserInfoId" to mapOf("kind" to "Variable", "variableName" to "targetUserInfoId")
          ),
          optional = false,
          conditions = null
      ))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws NullPointerException if the reader returns null for blockUser.
        val blockUser = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return Data(
          blockUser = blockUser
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "268e2ba3fad8be45436c15255be8b5e7c586ee75e8445fdc8e22adac5a745140"

    /**
     * Minified once when the companion loads; ${'$'} produces a literal dollar sign so Kotlin does
     * not interpolate $targetUserInfoId.
     */
    val QUERY_DOCUMENT: String =
        QueryDocumentMinifier.minify("""
        |mutation BlockUser(${'$'}targetUserInfoId: String!) {
        |  blockUser(targetUserInfoId: ${'$'}targetUserInfoId)
        |}
        """.trimMargin())

    /**
     * The name "BlockUser" matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BlockUser"
    }
  }
}
