/*
 * Defines a paged Apollo GraphQL query that fetches discovery users, sending `page` and `limit` as
 * its two variables. To build a request, the `composeRequestBody` overloads pass this operation to
 * `OperationRequestBodyComposer`, which takes the variables from `variableValues` and the minified
 * `QUERY_DOCUMENT`. To read a response, every `parse` overload ends in
 * `SimpleOperationResponseParser`, which calls `responseFieldMapper`; that descends through
 * `Data.invoke`, `AllDiscoveryUser.invoke` and `Fragments.invoke` to
 * `DiscoveryUserFragment.invoke`. Each nested type's marshaller walks the same chain in reverse,
 * writing the objects back out field by field.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both constructor values go to the server as the non-null `Int` variables `$page` and `$limit`
 * declared in the query document.
 */
data class FindAllDiscoveryUsersQuery(
  val page: Int,
  val limit: Int
) : Query<FindAllDiscoveryUsersQuery.Data, FindAllDiscoveryUsersQuery.Data, Operation.Variables> {
  /**
   * The JVM's own serialization skips this field; it only wraps `page` and `limit`, which are read
   * each time `marshaller` or `valueMap` is called.
   */
  @Transient
  private val variableValues: Operation.Variables = object : Operation.Variables() {
    // The names written here must match the variable names in `QUERY_DOCUMENT`, or the server
    // would see the arguments as missing.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
          writer.writeInt("page", page)
          writer.writeInt("limit", limit)
        }

    // Gives the same two values as a map keyed by variable name, so page 2 with limit 20 yields
    // {"page": 2, "limit": 20}.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["page"] = page
      result["limit"] = limit
      return result
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * `Data` serves as both the raw and the wrapped result type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variableValues

  /**
   * The entry point `SimpleOperationResponseParser` uses to turn the response's root object into
   * `Data`.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data.invoke(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio `Buffer` so that the `BufferedSource` path does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without adapters fall back to `ScalarTypeAdapters.DEFAULT`.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this@FindAllDiscoveryUsersQuery,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Without explicit flags, the request body carries the full query document and does not use
   * automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this@FindAllDiscoveryUsersQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this@FindAllDiscoveryUsersQuery,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  data class Data(
    val allDiscoveryUsers: List<AllDiscoveryUser>
  ) : Operation.Data {
    // Each list entry is written through its own marshaller; if the list is null, `value?.` writes
    // no entries.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(FIELDS[0], allDiscoveryUsers) { value, listItemWriter ->
            value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
        }        }

    companion object {
      /**
       * The single root field passes the query variables `page` and `limit` as its arguments and
       * is marked non-optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forList("allDiscoveryUsers", "allDiscoveryUsers",
          mapOf<String, Any?>(
        "page" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "page"
        ),
        "limit" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "limit"
        )
),
          false, null)
          )

      /**
       * The `!!` on the list and on each item means a null list or a null entry in the response
       * throws a `NullPointerException` instead of producing partial `Data`.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val allDiscoveryUsers = reader.readList(FIELDS[0]) { listItemReader ->
          listItemReader.readObject<AllDiscoveryUser> { reader ->
            AllDiscoveryUser.invoke(reader) } }!!.map { it!! }
        return Data(allDiscoveryUsers)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> { reader -> invoke(reader) }
    }
  }

  /**
   * When built directly, `__typename` defaults to "DiscoveryUser"; values read from a response
   * carry whatever the server sent.
   */
  data class AllDiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          // The fragment's fields go into the same writer, so they end up as siblings of
          // `__typename` in one object.
          fragments.marshaller().marshal(writer)        }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null,
          false, null), 
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): AllDiscoveryUser {
        val __typename = reader.readString(FIELDS[0])!!
        // The fragment is read from the same reader as `__typename` because the spread fields sit
        // in the same JSON object.
        val fragments = Fragments.invoke(reader)
        return AllDiscoveryUser(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<AllDiscoveryUser> =
          ResponseFieldMapper<AllDiscoveryUser> {
          reader ->
          invoke(reader)
          }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(discoveryUserFragment.marshaller())        }

      companion object {
        /**
         * This fragment field has no type conditions, so `readFragment` is not restricted by the
         * object's typename.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forFragment("__typename", "__typename", null) 
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The reader for the current object is passed to `DiscoveryUserFragment`; `!!` throws if
          // no fragment data is returned.
          val discoveryUserFragment = reader.readFragment<DiscoveryUserFragment>(FIELDS[0]) {
            reader ->
          DiscoveryUserFragment.invoke(reader)
          }!!
          return Fragments(discoveryUserFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> {
            reader ->
            invoke(reader)
            }
      }
    }
  }

  companion object {
    /**
     * This identifier is returned by `operationId()` for this operation.
     */
    const val OPERATION_ID: String =
        "d3ce8943832d0f18170b904385b0cfc607776713e6f2402b09252f4544a3c380"

    /**
     * Every fragment the query spreads, directly or through another fragment, is defined here,
     * because the document sent to the server must be complete; `trimMargin` strips the leading
     * "|" margins and `minify` then compacts whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FindAllDiscoveryUsers(${'$'}page: Int!, ${'$'}limit: Int!) {
      |  allDiscoveryUsers(page: ${'$'}page, limit: ${'$'}limit) {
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
     * The name returned here matches the operation name `FindAllDiscoveryUsers` in the query
     * document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindAllDiscoveryUsers"
    }
  }
}
