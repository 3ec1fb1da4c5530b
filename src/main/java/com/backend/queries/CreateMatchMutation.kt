/*
 * Defines a GraphQL mutation that sends a target user info ID and a likes flag, and reads back one
 * non-null Boolean named createMatch. The outer class takes its query text, name and
 * persisted-query ID from its companion object, and marshals its two constructor values as
 * operation variables. Request bodies are built by OperationRequestBodyComposer. Responses go
 * through SimpleOperationResponseParser, which uses responseFieldMapper to have Data read
 * createMatch through the shared RESPONSE_FIELDS entry. The ByteString parse overloads and the
 * default-adapter overloads all lead into the BufferedSource overload that takes explicit
 * adapters.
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

/**
 * As a data class, equality and hashing use only targetUserInfoId and likes, so two mutations
 * built with the same values compare equal.
 */
data class CreateMatchMutation(
  val targetUserInfoId: String,
  val likes: Boolean
) : Mutation<CreateMatchMutation.Data, CreateMatchMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped type parameter, so the parsed data is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = operationVariables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * The backing field is marked transient. The anonymous object reads targetUserInfoId and likes
   * from the enclosing instance each time marshaller or valueMap is called.
   */
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // The written names must match the $targetUserInfoId and $likes variables declared in
    // QUERY_DOCUMENT, or the server will not bind them.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer->
        
        writer.writeString("targetUserInfoId", targetUserInfoId)
        
        writer.writeBoolean("likes", likes)
        
    }

    // Each call builds a new mutable map with the same two keys, for example
    // {targetUserInfoId="abc", likes=true}.
    override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["targetUserInfoId"] = targetUserInfoId
      result["likes"] = likes
      return result
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are wrapped in a new okio Buffer so that ByteString input goes through the same
   * streaming parser as BufferedSource input.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
  operation = this,
  autoPersistQueries = autoPersistQueries,
  withQueryDocument = withQueryDocument,
  scalarTypeAdapters = scalarTypeAdapters)

  /**
   * With no arguments, this uses the default scalar adapters and, through the overload below,
   * sends the full query document without automatic persisted queries.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters)

  data class Data(
    val createMatch: Boolean
  ) : Operation.Data {
    /**
     * Returns a marshaller that writes the `createMatch` field to the response writer.
     *
     * @see [ResponseFieldMarshaller]
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // Reading and writing both use the same RESPONSE_FIELDS[0] entry, so the createMatch field
      // is named the same way in both directions.
      writer->
        writer.writeBoolean(RESPONSE_FIELDS[0], createMatch)
    }


    companion object {
      /**
       * Reads the `createMatch` field from the response reader into a [Data].
       *
       * @return the mapped `Data`.
       */
      operator fun invoke(reader: ResponseReader): Data {
    // The !! throws NullPointerException when createMatch is missing or null, which matches
    // optional = false on the field definition.
    val createMatch = reader.readBoolean(RESPONSE_FIELDS[0])!!
        
    return Data(createMatch = createMatch)
      }

      /**
       * Returns a [ResponseFieldMapper] that maps the response reader into a [Data].
       *
       * @see [ResponseFieldMapper]
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        responseReader
            ->
            invoke(responseReader)
            
      }


      /**
       * @see [ResponseField]
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forBoolean(responseName = "createMatch", fieldName = "createMatch", arguments = mapOf("targetUserInfoId" to mapOf("kind" to "Variable", "variableName" to "targetUserInfoId"), "likes" to mapOf("kind" to "Variable", "variableName" to "likes")), optional = false, conditions = null)
          )
          
    
    }
  }


  companion object {
      /**
     * The GraphQL query document with minimal whitespace, formatting, and comments.
     *
     * @see [QueryDocumentMinifier]
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation CreateMatch(\$targetUserInfoId: String!, \$likes: Boolean!) {\n  createMatch(targetUserInfoId: \$targetUserInfoId, likes: \$likes)\n}"
        )

    /**
     * Name used to identify this GraphQL operation.
     *
     * @see [OperationName]
     */
    val OPERATION_NAME: OperationName = object : OperationName {
          // This name matches the operation name CreateMatch declared in QUERY_DOCUMENT.
          override fun name(): String = "CreateMatch"
        }
        
    
    /**
     * ID used to identify the persisted query.
     *
     * @see [Operation]
     */
    const val OPERATION_ID: String =
        "4c5a348fb9e615d61d1460a419f3ff763012bfe62518c3b8b3a3e538eaff8c2e"
  }
}
