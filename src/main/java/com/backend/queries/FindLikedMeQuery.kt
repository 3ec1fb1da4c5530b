/*
 * Fetches one page of the likedMe list through Apollo GraphQL and turns the JSON reply into typed
 * Kotlin objects. The limit and page values reach the request through the variables object, and
 * the composeRequestBody overloads send them along with QUERY_DOCUMENT. Replies go through
 * SimpleOperationResponseParser into responseFieldMapper. Data then reads the list, and each
 * LikedMe reads its __typename before handing the same reader to Fragments, which builds a
 * LikedMeFragment. The marshallers walk the same tree the other way to write objects back out.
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
import com.backend.fragment.LikedMeFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FindLikedMeQuery(
  val limit: Int,
  val page: Int
) : Query<FindLikedMeQuery.Data, FindLikedMeQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The names written here must match $limit and $page in QUERY_DOCUMENT and the variable
    // references in Data.FIELDS. Otherwise the server or the field arguments cannot resolve them.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("limit", this@FindLikedMeQuery.limit)
      writer.writeInt("page", this@FindLikedMeQuery.page)
    }

    @Suppress("UNCHECKED_CAST")
    override fun valueMap(): Map<String, Any> {
      // A new map is built on each call. For example, limit 20 and page 2 give {limit=20, page=2}.
      val result = mutableMapOf<String, Any>()

      result["limit"] = this@FindLikedMeQuery.limit

      result["page"] = this@FindLikedMeQuery.page

      return result
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * No wrapping is needed because the query's data type and its wrapped type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The response parser calls this mapper to build Data from the reader positioned on the reply's
   * data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> { 
    override fun map(responseReader: ResponseReader): FindLikedMeQuery.Data = Data.invoke(responseReader)
  } 

  /**
   * This overload and the no-argument one always send the full query document with automatic
   * persisted queries off. Only the three-argument overload lets a caller change either setting.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
    operation = this@FindLikedMeQuery,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this@FindLikedMeQuery,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
    operation = this@FindLikedMeQuery,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Every parse overload ends in the BufferedSource-and-adapters version, and
   * ScalarTypeAdapters.DEFAULT is filled in when no adapters are given.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The ByteString is written into a new okio Buffer so it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this@FindLikedMeQuery, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  data class Data(
    val likedMe: List<LikedMe>
  ) : Operation.Data {
    /**
     * The list is written under FIELDS[0], and each LikedMe contributes its own object marshaller
     * as one list item.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(FIELDS[0], this@Data.likedMe) { list, listItemWriter ->
          list?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
        }
    }

    companion object {
      /**
       * This field is non-optional, so it is passed false. Its arguments are variable references
       * by name, so limit and page are taken from the operation's variables rather than fixed
       * values.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
          "likedMe",
          "likedMe", 
          mapOf<String, Any?>("limit" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
              "limit"), "page" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
              "page")), 
          false,
          null
        )
      )

      /**
       * The !! on the list and the map { it!! } make a null list or any null element throw
       * NullPointerException instead of producing a partial result.
       */
      operator fun invoke(reader: ResponseReader): FindLikedMeQuery.Data = Data(
        likedMe = reader.readList<FindLikedMeQuery.LikedMe>(FIELDS[0]) { listItemReader ->
            val obj = listItemReader.readObject<FindLikedMeQuery.LikedMe> { objectReader ->
                FindLikedMeQuery.LikedMe.invoke(objectReader)
            }
            obj
          }!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> { 
        override fun map(responseReader: ResponseReader): FindLikedMeQuery.Data =
            Data.invoke(responseReader)
      } 
    }
  }

  /**
   * When a LikedMe is built by hand, __typename defaults to "LikedMe". When it is read from a
   * reply, the reply's value is used.
   */
  data class LikedMe(
    val __typename: String = "LikedMe",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this@LikedMe.__typename)
      // The fragment writes into the same writer, so its fields land in the same JSON object as
      // __typename rather than in a nested one.
      this@LikedMe.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val likedMeFragment: LikedMeFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.likedMeFragment.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on __typename with no type conditions, so it is read for every
         * LikedMe object.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename", 
            null
          )
        )

        operator fun invoke(reader: ResponseReader): FindLikedMeQuery.LikedMe.Fragments {
          // If the fragment cannot be read, !! throws rather than leaving likedMeFragment null.
          val likedMeFragment = reader.readFragment<LikedMeFragment>(FIELDS[0]) { reader1 ->
              LikedMeFragment.invoke(reader1)
            }!!
          return Fragments(
            likedMeFragment = likedMeFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> { 
          override fun map(responseReader: ResponseReader): FindLikedMeQuery.LikedMe.Fragments =
              Fragments.invoke(responseReader)
        } 
      }
    }

    companion object {
      /**
       * invoke and marshaller use only FIELDS[0].
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename", 
          null, 
          false,
          null
        ), 
        ResponseField.forString(
          "__typename",
          "__typename", 
          null, 
          false,
          null
        )
      )

      /**
       * __typename is read first, and a missing value throws. Fragments then reads from the same
       * reader, so the fragment's fields come from this same JSON object.
       */
      operator fun invoke(reader: ResponseReader): FindLikedMeQuery.LikedMe {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return LikedMe(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<LikedMe> = object : ResponseFieldMapper<LikedMe> { 
        override fun map(responseReader: ResponseReader): FindLikedMeQuery.LikedMe =
            LikedMe.invoke(responseReader)
      } 
    }
  }

  companion object {
    /**
     * operationId() returns this fixed string unchanged.
     */
    const val OPERATION_ID: String =
        "63ba1e6e2a0bdc5002b09c35a64d79064e0e42eb461b03a6e8c21bfaed449e10"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, and trimMargin drops the | prefixes
     * before minify compacts the text. Every fragment that LikedMeFragment uses, directly or
     * nested, is defined here so the server can resolve each spread.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FindLikedMe(${'$'}limit: Int!, ${'$'}page: Int!) {
      |  likedMe(limit: ${'$'}limit, page: ${'$'}page) {
      |    __typename
      |    ...LikedMeFragment
      |  }
      |}
      |fragment LikedMeFragment on LikedMe {
      |  __typename
      |  discoveryUser {
      |    __typename
      |    ...DiscoveryUserFragment
      |  }
      |  likedAt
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
     * This name matches the FindLikedMe name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindLikedMe"
    }
  }
}
