/*
 * Defines a GraphQL query that asks for one page of matched records, using the integer variables
 * limit and page, and turns the server's reply into typed Kotlin objects. On the request side, the
 * composeRequestBody overloads build a body from this operation, its document and its variables.
 * On the response side, the parse overloads feed a BufferedSource to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data reads the
 * matchedMe list, and each item reads __typename before handing the rest of the object to
 * MatchedMeFragment. The marshallers walk the same tree in the same order to write the data back
 * out.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.MatchedMeFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * limit and page become the $limit and $page variables, which the query document declares as
 * non-null Int!.
 */
data class FindMatchedMeQuery(
  val limit: Int,
  val page: Int
) : Query<FindMatchedMeQuery.Data, FindMatchedMeQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Automatic persisted queries are off and the full document is sent; the given adapters encode
   * any custom scalars.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Works like the overload above, but with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The caller chooses both flags here, while the two overloads above fix them at false and true.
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
   * Data is both the raw and the wrapped type, so it is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Copies the bytes into an okio Buffer so that the BufferedSource overload does the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends up here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // These keys must match the variable names in QUERY_DOCUMENT and the variableName entries in
    // Data.FIELDS.
    override fun valueMap(): Map<String, Any> = mapOf(
      "limit" to limit,
      "page" to page
    )

    // Writes the same two values as valueMap, in the same order.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("limit", limit)
        writer.writeInt("page", page)
      }
  }

  data class Data(
    val matchedMe: List<MatchedMe>
  ) : Operation.Data {
    /**
     * Each item writes itself through its own marshaller, and a null list writes no items.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(FIELDS[0], matchedMe) { value, listItemWriter ->
          if (value != null) {
            for (item in value) {
              listItemWriter.writeObject(item.marshaller())
            }
          }
        }
      }

    companion object {
      /**
       * The arguments point to the operation variables by name rather than holding values, so the
       * field resolves with whatever limit and page were sent.
       */
      private val FIELDS = arrayOf(
        ResponseField.forList(
          fieldName = "matchedMe",
          responseName = "matchedMe",
          arguments = mapOf(
            "limit" to mapOf(
              "kind" to "Variable",
              "variableName" to "limit"
            ),
            "page" to mapOf(
              "kind" to "Variable",
              "variableName" to "page"
            )
          ),
          optional = false,
          conditions = null
        )
      )

      /**
       * The two !! operators make a missing list or any null element throw. For example, a reply
       * of [item, null] fails instead of dropping the null.
       */
      operator fun invoke(reader: ResponseReader) = Data(
          matchedMe = reader.readList(FIELDS[0]) {
            it.readObject<MatchedMe> { reader ->
                MatchedMe(reader)
              }
          }!!.map { it!! }
        )

      /**
       * Wraps invoke as a ResponseFieldMapper, which is the form responseFieldMapper returns.
       */
      fun Mapper() = ResponseFieldMapper<Data>() {
        reader -> Data(
          reader
        )
      }
    }
  }

  data class MatchedMe(
    val __typename: String = "MatchedMe",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the fragment's fields into the same writer, which mirrors the
     * read order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, and then the same reader goes to Fragments, so the fragment
       * reads its fields from this same object.
       */
      operator fun invoke(reader: ResponseReader) = MatchedMe(
          __typename = reader.readString(FIELDS[0])!!,
          fragments = Fragments(reader)
        )

      fun Mapper() = ResponseFieldMapper<MatchedMe>() {
        reader -> MatchedMe(
          reader
        )
      }
    }

    data class Fragments(
      val matchedMeFragment: MatchedMeFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(matchedMeFragment.marshaller())
        }

      companion object {
        /**
         * readFragment uses this entry, which is keyed on __typename.
         */
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a null fragment result throw instead of building a Fragments without its
         * content.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
            matchedMeFragment = reader.readFragment(FIELDS[0]) { reader ->
                MatchedMeFragment(reader)
              }!!
          )

        fun Mapper() = ResponseFieldMapper<Fragments>() {
          reader -> Fragments(
            reader
          )
        }
      }
    }
  }

  companion object {
    /**
     * operationId() returns this value as the operation's identifier.
     */
    const val OPERATION_ID: String =
        "f9f0a2bc9d551059ac6d3e4132b100f80a274a9a58b38dd661ebcbe3c2fc8f43"

    /**
     * The document is minified once, when the companion is initialised. ${'$'} puts a literal $
     * into the raw string, and trimMargin removes each leading |.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query FindMatchedMe(${'$'}limit: Int!, ${'$'}page: Int!) {
          |  matchedMe(limit: ${'$'}limit, page: ${'$'}page) {
          |    __typename
          |    ...MatchedMeFragment
          |  }
          |}
          |fragment MatchedMeFragment on MatchedMe {
          |  __typename
          |  discoveryUser {
          |    __typename
          |    ...DiscoveryUserFragment
          |  }
          |  matchedAt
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
     * This name must match the query name FindMatchedMe in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindMatchedMe"
    }
  }
}
