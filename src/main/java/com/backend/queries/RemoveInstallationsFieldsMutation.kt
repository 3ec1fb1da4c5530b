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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class RemoveInstallationsFieldsMutation(
  val id: String,
  val userId: Input<Boolean> = Input.absent()
) : Mutation<RemoveInstallationsFieldsMutation.Data, RemoveInstallationsFieldsMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = operationVariables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data(responseReader)
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The defaults send the full query document and do not use automatic persisted queries, so the
   * server never has to know OPERATION_ID in advance.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
          scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  data class Data(
    val removeInstallationFields: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeBoolean(RESPONSE_FIELDS[0], removeInstallationFields)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean(
          responseName = "removeInstallationFields",
          fieldName = "removeInstallationFields",
          arguments = mapOf(
            "id" to mapOf("kind" to "Variable", "variableName" to "id"),
            "userId" to mapOf("kind" to "Variable", "variableName" to "userId")
          ),
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        val removeInstallationFields = reader.readBoolean(RESPONSE_FIELDS[0])

        return Data(
            removeInstallationFields = removeInstallationFields!!
        )
      }

      /**
       * Same mapping as responseFieldMapper(), exposed so that callers can parse Data without
       * building a mutation instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  companion object {
    /**
     * This hash identifies QUERY_DOCUMENT when persisted queries are enabled; it must be
     * regenerated whenever the query text changes, or the server will resolve a different
     * operation.
     */
    const val OPERATION_ID: String =
        "a4114455a9aa998b36f122714035290d402e38d917e167385167c7b04f5d5412"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation RemoveInstallationsFields(${'$'}id: String!, ${'$'}userId: Boolean) {
      |  removeInstallationFields(id: ${'$'}id, userId: ${'$'}userId)
      |}
      """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveInstallationsFields"
    }
  }

  /**
   * This replaces the generated toString, which would otherwise include operationVariables.
   */
  override fun toString(): String = "RemoveInstallationsFieldsMutation(id=$id, userId=$userId)"

  /**
   * The variables object is derived from id and userId, so it is left out of serialization and is
   * not part of data-class equality.
   */
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String,
        Any?>().also { map ->
      map.put("id", id)
      // Leaving userId out when it is absent lets the server tell "not provided" apart from an
      // explicit null; Input.optional(null) is defined and does send userId as null.
      if (userId.defined) {
        map.put("userId", userId.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("id", id)
      // This mirrors valueMap: both must skip or include userId under the same rule, or the
      // serialized variables would differ from the map.
      if (userId.defined) {
        writer.writeBoolean("userId", userId.value)
      }
    }
  }
}
