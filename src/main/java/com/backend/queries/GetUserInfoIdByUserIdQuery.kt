/*
 * Defines a GraphQL query, built on the Apollo runtime, that looks up a user-info record by user
 * id and asks only for its __typename and id. The query object supplies the minified document,
 * operation id, name and a single variable. composeRequestBody serializes these into a request
 * body. The parse overloads pass the response bytes to SimpleOperationResponseParser, which builds
 * Data through its mapper, and Data in turn reads the nested UserInfoByUserId. Each marshaller
 * writes through the same responseFields arrays the readers use, so field order and names stay in
 * step.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

data class GetUserInfoIdByUserIdQuery(val userId: String) : Query<GetUserInfoIdByUserIdQuery.Data, GetUserInfoIdByUserIdQuery.Data, Operation.Variables> {

  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables = object : Operation.Variables() {
       // The key "userId" here and in the marshaller must match the $userId variable declared in
       // QUERY_DOCUMENT.
       override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { map ->
              map["userId"] = userId
        }

       override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
              writer.writeString("userId", userId)
        }

  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return Data.Mapper()
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * With no arguments, the body omits auto-persist, includes the full query document and uses the
   * default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters,
  )

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a fresh okio Buffer so that they go through the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  data class Data(val userInfoByUserId: UserInfoByUserId) : Operation.Data {
  
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(responseFields[0], userInfoByUserId.marshaller())}

  
    companion object {
        /**
         * The argument map binds userInfoByUserId's userId argument to the operation variable
         * userId rather than to a literal value. The false marks the field as non-optional, and
         * null means no conditions.
         */
        private val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forObject("userInfoByUserId", "userInfoByUserId", mapOf<String, Any?>("userId" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "userId"
              )), false, null)
        )
  
        /**
         * The !! throws a NullPointerException if the response carries null for userInfoByUserId,
         * which matches the field being declared non-optional.
         */
        operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject<UserInfoByUserId>(responseFields[0]){ reader -> UserInfoByUserId.invoke(reader) }!!)
  
        @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "USELESS_CAST")
        fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader -> Data.invoke(reader) }
       }
    }

    /**
     * __typename defaults to "UserInfo" only when the class is built by hand; the reader path
     * always takes it from the response.
     */
    data class UserInfoByUserId(val __typename: String = "UserInfo", val id: String) {
    
      /**
       * Writes the fields in the index order of responseFields, so each writeString is paired with
       * the descriptor of the same name.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeString(responseFields[0], __typename)
              writer.writeString(responseFields[1], id)
        }
    
      companion object {
          private val responseFields: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("id", "id", null, false, null)
          )
    
          /**
           * Both strings are required, and a null or missing value fails at its !! with a
           * NullPointerException.
           */
          operator fun invoke(reader: ResponseReader): UserInfoByUserId = UserInfoByUserId(
              __typename = reader.readString(responseFields[0])!!,
              id = reader.readString(responseFields[1])!!
            )
    
          @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "USELESS_CAST")
          fun Mapper(): ResponseFieldMapper<UserInfoByUserId> = ResponseFieldMapper<UserInfoByUserId> { reader -> UserInfoByUserId.invoke(reader) }
       }
    }

    companion object {

        /**
         * operationId() returns this constant, which identifies the query when a request body is
         * composed with autoPersistQueries.
         */
        const val OPERATION_ID: String = "90af7fa990ffb2b0fca846b0b0b86f0f01ed96f30855db35db496b1d7bacd070"

        /**
         * trimMargin strips each leading "|" margin before minify compacts the text, and ${'$'}
         * puts a literal $ into the raw string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
           """
          |query GetUserInfoIdByUserId(${'$'}userId: String!) {
          |  userInfoByUserId(userId: ${'$'}userId) {
          |    __typename
          |    id
          |  }
          |}
          """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "GetUserInfoIdByUserId"
        }
     }
  }
