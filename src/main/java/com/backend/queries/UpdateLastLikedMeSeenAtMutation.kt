/*
 * Sends the argument-free UpdateLastLikedMeSeenAt mutation and reads back its one boolean result.
 * It takes no constructor values, so variables() returns the shared empty variables object and the
 * body holds no variable values. Parsing goes through the simple response parser, which calls the
 * mapper that turns the single boolean field into Data. The parse and composeRequestBody overloads
 * pass down to the fully specified forms, using default scalar adapters when none are given.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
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

/**
 * Holds no fields, so any two instances compose identical request bodies and parse responses the
 * same way.
 */
class UpdateLastLikedMeSeenAtMutation : Mutation<UpdateLastLikedMeSeenAtMutation.Data, UpdateLastLikedMeSeenAtMutation.Data,
    Operation.Variables> {
  /**
   * Passes false for auto-persisted queries and true for including the document text, so the
   * request carries the full mutation string.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  /**
   * No variables are declared in the document, so the empty shared instance is enough.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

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
    val updateLastLikedMeSeenAt: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(responseFields[0], updateLastLikedMeSeenAt)
    }

    companion object {
      /**
       * The null arguments reflect a field that takes no input. The false marks it non-optional,
       * and both the marshaller and invoke reach it at index 0.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("updateLastLikedMeSeenAt", "updateLastLikedMeSeenAt", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Data {
        val updateLastLikedMeSeenAt = reader.readBoolean(responseFields[0])
        // The !! turns a missing or null field in the response into a NullPointerException instead
        // of a Data with no value.
        return Data(
          updateLastLikedMeSeenAt = updateLastLikedMeSeenAt!!
        )
      }
    }
  }

  companion object {
    /**
     * Returned as is by operationId().
     */
    const val OPERATION_ID: String = "2fa6b8fc2d1bf4eab90ed2f28211cd5a6f27ec2dbe714f420998d2ca10397547"

    /**
     * Minified once, when the companion loads, and shared by every queryDocument() call.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation UpdateLastLikedMeSeenAt {\n" +
          "  updateLastLikedMeSeenAt\n" +
          "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateLastLikedMeSeenAt"
    }
  }
}
