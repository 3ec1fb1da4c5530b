/*
 * Defines the FindFriends GraphQL query for the Apollo runtime: it sends `limit` and `page` as
 * variables and turns the response into a list of friends. Outgoing, `variables` supplies both
 * values to `OperationRequestBodyComposer`, which pairs them with `QUERY_DOCUMENT` or
 * `OPERATION_ID`. Incoming, the `parse` overloads hand the JSON to
 * `SimpleOperationResponseParser`, which calls `responseFieldMapper`, so the data flows through
 * `Data.invoke`, `Friend.invoke`, `Fragments.invoke` and then `DiscoveryUserFragment.invoke`. Each
 * `marshaller` walks the same path in reverse to write the data back out.
 */
package com.backend.queries

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.DiscoveryUserFragment
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FindFriendsQuery(
  val limit: Int,
  val page: Int
) : Query<FindFriendsQuery.Data, FindFriendsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        /**
         * These keys must match `$limit` and `$page` in `QUERY_DOCUMENT` and the `variableName`
         * entries in `Data.fields`, or the server gets unbound variables.
         */
        override fun marshal(writer: InputFieldWriter) {
          writer.writeInt("limit", limit)

          writer.writeInt("page", page)
        }
      }
    }

    // Each call builds a new map, for example limit = 20 and page = 2 gives {"limit": 20, "page":
    // 2}.
    override fun valueMap(): Map<String, Any> {
      val map = mutableMapOf<String, Any>()
      map["limit"] = limit
      map["page"] = page
      return map
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw data type and the wrapped data type are both `Data`, so nothing needs converting.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data>  {
    return ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Every other `parse` overload ends here: ByteStrings are first copied into an okio `Buffer`,
    // and calls without adapters use `ScalarTypeAdapters.DEFAULT`.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // The two flags are `autoPersistQueries = false` and `withQueryDocument = true`, matching the
    // parameter order of the three-argument overload below, so the full document is sent.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  data class Data(
    val friends: List<Friend>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeList(fields[0], friends) { value, listItemWriter ->
          value?.forEach { it.marshaller().let { listItemWriter.writeObject(it) } }
        }
      }
    }

    companion object {
      /**
       * The `friends` arguments refer to the operation's variables by name, not to fixed values;
       * the `false` marks the list as non-optional.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forList("friends", "friends", mapOf<String, Any>(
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

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data.invoke(responseReader) }

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          friends = reader.readList<Friend>(fields[0]) {
            it.readObject<Friend> { Friend.invoke(it) }
          }!!.map { it!! }
        )
      }
    }
  }

  data class Friend(
    val __typename: String = "DiscoveryUser",

    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        // The fragment writes into the same writer, so its fields sit flat next to `__typename` in
        // one JSON object, not under a nested key.
        fragments.marshaller().let { value -> value.marshal(writer) }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Friend> = ResponseFieldMapper { responseReader ->
        Friend.invoke(responseReader)}

      operator fun invoke(reader: ResponseReader): Friend {
        return Friend(
          __typename = reader.readString(fields[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(
      val discoveryUserFragment: DiscoveryUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          discoveryUserFragment.let { value -> writer.writeFragment(value.marshaller()) }
        }
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments.invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            discoveryUserFragment = reader.readFragment<DiscoveryUserFragment>(fields[0]) {
              DiscoveryUserFragment.invoke(it)
            }!!
          )
        }
      }
    }
  }

  companion object {
    /**
     * `operationId()` returns this value, and the request body composer uses it to identify the
     * operation.
     */
    const val OPERATION_ID: String =
      "826b6e12a6679117e90c2f0ebdfe2b7d43f469a9704c165d69dfe95c887dcf96"

    /**
     * `${'$'}` escapes the dollar sign inside the Kotlin string, and `trimMargin` removes the
     * leading `|` margins before minifying. Every fragment the query reaches, directly or through
     * another fragment, is defined in this string, because the server needs each definition in the
     * document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query FindFriends(${'$'}limit: Int!, ${'$'}page: Int!) {
      |  friends(limit: ${'$'}limit, page: ${'$'}page) {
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
     * The name must equal the operation name declared in `QUERY_DOCUMENT`.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FindFriends"
    }
  }
}
