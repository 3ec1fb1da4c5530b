/*
 * Defines a GraphQL query with no variables that fetches the current user's discovery profile and
 * turns the JSON reply into typed Kotlin objects. Every parse overload ends in
 * SimpleOperationResponseParser, which asks responseFieldMapper for a mapper and builds Data from
 * a ResponseReader. Reading goes from Data to MyDiscoveryUser, which reads its __typename and then
 * hands the same reader to Fragments so that DiscoveryUserFragment reads from the same JSON
 * object. Writing goes back through the marshallers in the same order, and composeRequestBody
 * sends the operation id and the minified query text.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.DiscoveryUserFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetMyDiscoveryUserQuery : Query<GetMyDiscoveryUserQuery.Data, GetMyDiscoveryUserQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type parameter, so the parsed value is returned
   * unchanged.
   */
  override fun wrapData(data: GetMyDiscoveryUserQuery.Data?): GetMyDiscoveryUserQuery.Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<GetMyDiscoveryUserQuery.Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a new Buffer and passed to the source overload, so both input forms
   * use the same parser. The overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Going by the parameter names of the three-argument overload, these defaults turn off
   * autoPersistQueries and include the full query document in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val myDiscoveryUser: MyDiscoveryUser
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // FIELDS[0] is the myDiscoveryUser response field. The nested object writes its own fields
      // through its marshaller.
      it.writeObject(FIELDS[0], myDiscoveryUser.marshaller())
    }

    companion object {
      private val FIELDS = arrayOf<ResponseField>(
        ResponseField.forObject("myDiscoveryUser", "myDiscoveryUser", null, false, null)
      )
      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data = Data(
         myDiscoveryUser = reader.readObject<MyDiscoveryUser>(FIELDS[0]) { MyDiscoveryUser(it) }!!)

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
  data class MyDiscoveryUser(
    val __typename: String = "DiscoveryUser",
    val fragments: Fragments
  ) {
    /**
     * The __typename is written first, and then the fragment's fields go into the same writer, so
     * both end up at the same object level.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val FIELDS = arrayOf<ResponseField>(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): MyDiscoveryUser {
        // The same reader goes on to Fragments, so the fragment's fields are read from this object
        // and not from a nested one.
        return MyDiscoveryUser(reader.readString(FIELDS[0])!!, Fragments(reader))
      }

      fun Mapper(): ResponseFieldMapper<MyDiscoveryUser> = ResponseFieldMapper.invoke { invoke(it) }
    }
    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(discoveryUserFragment.marshaller())
      }

      companion object {
        /**
         * The fragment entry is keyed on __typename, matching the spread of DiscoveryUserFragment
         * inside myDiscoveryUser in the query text.
         */
        private val FIELDS = arrayOf<ResponseField>(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Fragments {
          // As with the outer object, a null fragment result throws, so a MyDiscoveryUser always
          // holds a DiscoveryUserFragment.
          return Fragments(discoveryUserFragment = reader.readFragment<DiscoveryUserFragment>(FIELDS[0]) { DiscoveryUserFragment.invoke(it) }!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and passed to OperationRequestBodyComposer along with the query
     * document.
     */
    const val OPERATION_ID: String = "dce7cd9bf7dbd213a8a5584cdbefde9fea097f58d336177b442c2171d9c4e2fb"

    /**
     * trimMargin strips the leading '|' markers before minification, and both run once when the
     * companion object loads. The text includes every fragment reached from the query, including
     * PhotoFragment, ImageFragment and LocationFragment, so the server gets a self-contained
     * document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetMyDiscoveryUser {
      |  myDiscoveryUser {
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
     * Matches the operation name declared in QUERY_DOCUMENT, GetMyDiscoveryUser.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetMyDiscoveryUser"
    }
  }
}
