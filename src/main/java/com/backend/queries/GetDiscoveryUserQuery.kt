/*
 * Defines the GraphQL query that fetches one discovery user by userInfoId, and the classes that
 * both turn the JSON response into typed data and write that data back out. Every request-body
 * overload hands this query to OperationRequestBodyComposer, which reads the query document and
 * the variables object built from userInfoId. Every parse overload ends in
 * SimpleOperationResponseParser. It reads the response through Data.invoke, then
 * DiscoveryUser.invoke, then Fragments.invoke, and finally DiscoveryUserFragment. The marshaller
 * methods run the same chain in reverse, writing the fields in the order they are read.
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
import com.backend.fragment.DiscoveryUserFragment
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetDiscoveryUserQuery(
  val userInfoId: String
) : Query<GetDiscoveryUserQuery.Data, GetDiscoveryUserQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Sends the full query document without automatic persisted queries, using the caller's scalar
   * adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as above, but with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose whether persisted-query data and the full document text go into the
   * body.
   */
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

  /**
   * The query's data type and its view type are both Data, so no wrapping is needed and the value
   * is returned unchanged.
   */
  override fun wrapData(data: GetDiscoveryUserQuery.Data?): GetDiscoveryUserQuery.Data? = data

  /**
   * Every other parse overload ends here. A missing non-null field below raises an exception
   * through the !! assertions in the invoke methods.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<GetDiscoveryUserQuery.Data> = SimpleOperationResponseParser.parse(
    source = source,
    operation = this,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun parse(source: BufferedSource): Response<GetDiscoveryUserQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a fresh okio Buffer so they can be read as the BufferedSource the overload
   * above expects.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<GetDiscoveryUserQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<GetDiscoveryUserQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun responseFieldMapper(): ResponseFieldMapper<GetDiscoveryUserQuery.Data> =
      ResponseFieldMapper.invoke { responseReader -> GetDiscoveryUserQuery.Data.invoke(responseReader) }

  override fun variables(): Operation.Variables = this.variables

  /**
   * Declared in the class body rather than the constructor, so the data class's equals and
   * hashCode compare only userInfoId.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // The key must match the $userInfoId variable in QUERY_DOCUMENT and the variableName in
      // Data.FIELDS. For example, GetDiscoveryUserQuery("abc") yields {"userInfoId": "abc"}.
      result["userInfoId"] = userInfoId
      return result
    }

    // Writes the same single variable under the same key, always as a string.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("userInfoId", this@GetDiscoveryUserQuery.userInfoId)}
  }

  /**
   * The __typename default applies only when built by hand; invoke always passes the value read
   * from the response.
   */
  data class DiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DiscoveryUser {
        // Reads from the same reader that Fragments.invoke uses next, so both see the same JSON
        // object; a null __typename throws here.
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = GetDiscoveryUserQuery.DiscoveryUser.Fragments.invoke(reader)
        return GetDiscoveryUserQuery.DiscoveryUser(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<DiscoveryUser> = ResponseFieldMapper.invoke { responseReader
          ->
        GetDiscoveryUserQuery.DiscoveryUser.invoke(responseReader)}
    }

    /**
     * Writes __typename first, then the fragment fields, in the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)}

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so a parsed Fragments
          // always holds a DiscoveryUserFragment.
          val discoveryUserFragment = reader.readFragment<DiscoveryUserFragment>(FIELDS[0]) { reader ->
            DiscoveryUserFragment.invoke(reader)
          }!!
          return GetDiscoveryUserQuery.DiscoveryUser.Fragments(discoveryUserFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
            GetDiscoveryUserQuery.DiscoveryUser.Fragments.invoke(responseReader)
        }
      }

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(discoveryUserFragment.marshaller())}
    }
  }

  /**
   * Root of the parsed response, holding the single non-null discoveryUser object.
   */
  data class Data(
    val discoveryUser: DiscoveryUser
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(FIELDS[0], discoveryUser.marshaller())}

    companion object {
      /**
       * The argument map refers to the userInfoId variable by name rather than to a literal value.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("discoveryUser", "discoveryUser", mapOf<String, Any>("userInfoId" to
            mapOf<String, Any>("kind" to "Variable", "variableName" to "userInfoId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Delegates parsing of the nested object to DiscoveryUser.invoke; a null or missing
        // discoveryUser throws.
        val discoveryUser = reader.readObject<DiscoveryUser>(FIELDS[0]) { reader ->
          GetDiscoveryUserQuery.DiscoveryUser.invoke(reader) }!!
        return GetDiscoveryUserQuery.Data(discoveryUser)
      }

      fun Mapper(): ResponseFieldMapper<GetDiscoveryUserQuery.Data> =
          ResponseFieldMapper.invoke { responseReader -> GetDiscoveryUserQuery.Data.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(), kept as a constant.
     */
    const val OPERATION_ID: String =
        "b949e99ef208c96c6cbb8b823948e8aa57a88f03590f0f3a88713816f07bc6d8"

    /**
     * Minified once, when the companion object is initialized. trimMargin strips the leading '|'
     * margins, and ${'$'} puts a literal dollar sign in the text so Kotlin does not treat
     * $userInfoId as string interpolation. Every fragment spread must be defined here:
     * DiscoveryUserFragment uses PhotoFragment and LocationFragment, and PhotoFragment in turn
     * uses ImageFragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |query GetDiscoveryUser(${'$'}userInfoId: String!) {
      |  discoveryUser(userInfoId: ${'$'}userInfoId) {
      |    __typename
      |    ...DiscoveryUserFragment
      |  }
      |}
      |fragment DiscoveryUserFragment on DiscoveryUser {
      |  __typename
      |  profilePhoto {
      |    __typename
      |    ...PhotoFragment
      |  }
      |  location {
      |    __typename
      |    ...LocationFragment
      |  }
      |  userId
      |  userInfoId
      |  displayName
      |  age
      |  profilePhotosCount
      |  children
      |  lastActiveAt
      |  occupation
      |  maritalStatus
      |  lookingForRelationship
      |  education
      |  followersCount
      |  online
      |}
      |fragment PhotoFragment on Photo {
      |  __typename
      |  id
      |  userId
      |  thumbnail {
      |    __typename
      |    ...ImageFragment
      |  }
      |  original {
      |    __typename
      |    ...ImageFragment
      |  }
      |  likesCount
      |}
      |fragment ImageFragment on Image {
      |  __typename
      |  url
      |  width
      |  height
      |}
      |fragment LocationFragment on Location {
      |  __typename
      |  distance
      |  country
      |  city
      |}
    """.trimMargin()
        )

    /**
     * The name must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetDiscoveryUser"
    }
  }
}
