/*
 * Defines a GraphQL query that fetches one page of friendsWithoutConversation users for a given
 * limit and page, and turns the JSON reply into typed objects. The two variables feed the request
 * body, which OperationRequestBodyComposer builds with the full query text, and the argument
 * references in Data's field list. Parsing runs from a byte source through
 * SimpleOperationResponseParser into responseFieldMapper, which builds Data. Data builds each
 * FriendsWithoutConversation, and each of those builds its Fragments from the same reader. The
 * marshaller methods walk the same objects in the other direction, writing __typename first and
 * then the fragment's fields into one object.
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
import java.io.IOException
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FindFriendsWithoutConversationQuery(
  val limit: Int,
  val page: Int
) : Query<FindFriendsWithoutConversationQuery.Data, FindFriendsWithoutConversationQuery.Data, Operation.Variables> {
  /**
   * This is declared in the body rather than the constructor, so it is left out of the data
   * class's equals, hashCode and copy. The anonymous object reads limit and page on every call, so
   * its values always match the properties.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // Builds a fresh map on each call. The keys must match the variableName entries in
      // Data.FIELDS and the $limit and $page names in QUERY_DOCUMENT; for example, limit 20 and
      // page 2 give {limit=20, page=2}.
      val result = mutableMapOf<String, Any>()
      result["limit"] = limit
      result["page"] = page
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writes both values as Int, matching the Int! types the query declares for its variables.
      return InputFieldMarshaller.invoke { writer ->
        writer.writeInt("limit", limit)
        writer.writeInt("page", page)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the operation data type and the wrapped type, so the parsed value passes
   * through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader
      ->
    Data(reader)
  }

  /**
   * The other three parse overloads all end here. ByteString input is first written into an okio
   * Buffer, and the one-argument forms supply ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always send the whole query text and never enable
   * persisted queries. Only the three-argument overload lets the caller choose.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
              operation = this,
              autoPersistQueries = false,
              withQueryDocument = true,
              scalarTypeAdapters = scalarTypeAdapters
          )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
              operation = this,
              autoPersistQueries = false,
              withQueryDocument = true,
              scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
          )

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

  data class Data(
    val friendsWithoutConversation: List<FriendsWithoutConversation>
  ) : Operation.Data {
    // Items are written in list order, each as an object through its own marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(FIELDS[0], friendsWithoutConversation) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      /**
       * The arguments are described as references to the limit and page variables by name, not as
       * literal values.
       */
      private val FIELDS = arrayOf(
        ResponseField.forList("friendsWithoutConversation", "friendsWithoutConversation",
            mapOf<String, Any>(
          "limit" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "limit"
          ),
          "page" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "page"
          )
        ), false, null)
      )

      /**
       * Reads the list and then each element as an object. Because of the !! calls, a null list or
       * any null element ends in a NullPointerException rather than a partial result.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          friendsWithoutConversation = reader.readList<FriendsWithoutConversation>(FIELDS[0]) { reader
              ->
            reader.readObject<FriendsWithoutConversation> { reader ->
              FriendsWithoutConversation(reader)
            }
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data(reader) }
    }
  }

  /**
   * The default __typename matches the type that DiscoveryUserFragment is declared on.
   */
  data class FriendsWithoutConversation(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    /**
     * Fragments writes the fragment's fields into the same writer, so they sit beside __typename
     * in one object, just as the spread in the query selects them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename and the fragment are read from the same reader because the fragment's fields
       * share one JSON object with __typename. A missing __typename throws.
       */
      operator fun invoke(reader: ResponseReader): FriendsWithoutConversation {
        return FriendsWithoutConversation(
          __typename = reader.readString(FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<FriendsWithoutConversation> =
          ResponseFieldMapper.invoke { reader -> FriendsWithoutConversation(reader) }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      /**
       * Delegates to the fragment's own marshaller, which writes its fields flat into the
       * enclosing object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(discoveryUserFragment.marshaller())
      }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Builds the fragment from the parent object's reader, and the !! makes a null fragment
          // throw a NullPointerException.
          val discoveryUserFragment = reader.readFragment<DiscoveryUserFragment>(FIELDS[0]) { reader ->
            DiscoveryUserFragment(reader)
          }!!
          return Fragments(
            discoveryUserFragment = discoveryUserFragment
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments(reader)
        }
      }
    }
  }

  companion object {
    /**
     * This is the fixed identifier returned by operationId().
     */
    const val OPERATION_ID: String =
        "b54010b42ceb736342796ddb8e57480025fff49bb6705169e554d61237180f54"

    /**
     * In the raw string, ${'$'} produces literal $ signs, trimMargin strips everything up to each
     * |, and minify compacts the text. The result is computed once and shared by all instances.
     * The fragment definitions must stay in this text because every spread used in the query needs
     * its definition sent alongside it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """query FindFriendsWithoutConversation(${'$'}limit: Int!, ${'$'}page: Int!) {
      |  friendsWithoutConversation(limit: ${'$'}limit, page: ${'$'}page) {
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
      |}""".trimMargin()
        )

    /**
     * name() returns the same name that follows the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindFriendsWithoutConversation"
    }
  }
}
