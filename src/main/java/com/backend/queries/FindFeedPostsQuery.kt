/*
 * Describes one GraphQL query that asks for a page of feed posts, using page, limit and a list of
 * type strings, and turns the JSON reply into typed Kotlin objects. Requests are built by handing
 * the query to OperationRequestBodyComposer, which reads the operation name, the minified query
 * document and the variables object. Replies take the opposite path: every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper. Data then reads the feedPosts
 * list, each FeedPost reads its __typename, and Fragments reads FeedPostFragment from that same
 * JSON object. The marshaller methods walk the same tree back into response fields.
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
import com.backend.fragment.FeedPostFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FindFeedPostsQuery(
  val page: Int,
  val limit: Int,
  val types: List<String>
) : Query<FindFeedPostsQuery.Data, FindFeedPostsQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * Both short composeRequestBody overloads fix autoPersistQueries to false and withQueryDocument
   * to true, so their bodies carry the full QUERY_DOCUMENT text. Only the three-argument overload
   * further down lets the caller choose.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )


  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )


  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)


  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT. The ByteString
   * overloads first copy the bytes into an okio Buffer, so all four end in the two-argument
   * BufferedSource parse.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)


  override fun parse(byteString: ByteString): Response<Data> =     parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser calls this mapper for the root object; Data(it) resolves to the companion invoke
   * that reads feedPosts.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =ResponseFieldMapper { Data(it) }


  /**
   * Data is both the raw and the wrapped type here, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =     OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )


  override fun variables(): Operation.Variables = variables
   @Transient
   private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeInt("page", page)
        writer.writeInt("limit", limit)
        // Each string in types becomes one list item, in order; an empty list is written as an
        // empty array.
        writer.writeList("types") { listItemWriter ->
          this@FindFeedPostsQuery.types.forEach { listItemWriter.writeString(it) }
        }
      }
    }

    // The keys must match the variable names in QUERY_DOCUMENT and in the feedPosts field
    // arguments. For example, page 2, limit 20 and an empty types list give {page=2, limit=20,
    // types=[]}.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
      it["page"] = this@FindFeedPostsQuery.page
      it["limit"] = this@FindFeedPostsQuery.limit
      it["types"] = this@FindFeedPostsQuery.types
    }
  }

    data class Data(
    val feedPosts: List<FeedPost>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeList(FIELDS[0], feedPosts) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * Each argument of feedPosts is bound to the operation variable of the same name, so its
       * value comes from the variables. The false marks the list as not optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("feedPosts", "feedPosts", mapOf<String, Any>(
            "page" to mapOf(
              "kind" to "Variable",
              "variableName" to "page"),
            "limit" to mapOf(
              "kind" to "Variable",
              "variableName" to "limit"),
            "types" to mapOf(
              "kind" to "Variable",
              "variableName" to "types")), false, null)
  )

      /**
       * Each element is read as a FeedPost object. A missing list or a null element makes a !!
       * throw NullPointerException instead of yielding a partial result.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
            feedPosts = reader.readList<FeedPost>(FIELDS[0]) {
              it.readObject<FeedPost> { FeedPost(it) }
              }!!.map { it!! }
      )

         /**
          * Wraps the same reading as invoke in a mapper, for callers that need one.
          */
         fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    }
  }

  data class FeedPost(
    val __typename: String = "FeedPost",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then lets the fragment write its own fields into the same writer,
     * matching the flat JSON object that the fragment spread produces.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
  )

      /**
       * __typename must be present or the !! throws. The fragment is read from the same reader, so
       * its fields come from the same JSON object.
       */
      operator fun invoke(reader: ResponseReader): FeedPost = FeedPost(
            __typename = reader.readString(FIELDS[0])!!,
            fragments = Fragments(reader)
      )

         fun Mapper(): ResponseFieldMapper<FeedPost> = ResponseFieldMapper { FeedPost(it) }

    }

    data class Fragments(
      val feedPostFragment: FeedPostFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(feedPostFragment.marshaller())
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
    )

        operator fun invoke(reader: ResponseReader): Fragments {

          // The fragment is keyed on __typename. If the reader returns null the !! throws, so
          // every FeedPost must carry the fragment's fields.
          val feedPostFragment = reader.readFragment<FeedPostFragment>(FIELDS[0]) { FeedPostFragment(it) }!!

          return Fragments(
            feedPostFragment = feedPostFragment
          )
        }

           fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

        }
      }
    }

  companion object {
    const val OPERATION_ID: String = "e95ae2fd3291542184fed791e4e6d76850656e6148cf80815ff6d7ea0748d037"

    /**
     * This returns FindFeedPosts, the same name declared after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "FindFeedPosts"
      }
    }
    /**
     * Built once when the companion loads: trimMargin strips the leading bars, each ${'$'} yields
     * a literal dollar sign, and the minifier compacts the text. The document lists every fragment
     * it spreads, including those nested inside FeedPostFragment and PhotoFragment, because the
     * composed body sends this text as is.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
      |query FindFeedPosts(${'$'}page: Int!, ${'$'}limit: Int!, ${'$'}types: [String!]!) {
      |  feedPosts(page: ${'$'}page, limit: ${'$'}limit, types: ${'$'}types) {
      |    __typename
      |    ...FeedPostFragment
      |  }
      |}
      |fragment FeedPostFragment on FeedPost {
      |  __typename
      |  id
      |  photo {
      |    __typename
      |    ...PhotoFragment
      |  }
      |  discoveryUser {
      |    __typename
      |    ...DiscoveryUserFragment
      |  }
      |  likesCount
      |  commentsCount
      |  publishedAt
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
      |fragment LocationFragment on Location {
      |  __typename
      |  distance
      |  country
      |  city
      |}
      """.trimMargin()
      )
  }
}
