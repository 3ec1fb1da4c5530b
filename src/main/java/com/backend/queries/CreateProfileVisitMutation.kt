/*
 * Sends a GraphQL mutation that records a profile visit for one target user and turns the server's
 * reply into typed objects. The single constructor value is exposed through the variables object
 * and written into the request body together with the full query document. Every parse overload
 * ends in SimpleOperationResponseParser, which reads the reply through responseFieldMapper: Data
 * reads createProfileVisit, CreateProfileVisit reads __typename and then Fragments, and Fragments
 * reads ProfileVisitFragment. The marshallers write the same tree back out in that order. Each
 * level reads and writes through the ResponseField entries in its own companion `$fields` array,
 * looked up by index.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.backend.fragment.ProfileVisitFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Creates a profile visit for the user identified by [targetUserInfoId].
 */
data class CreateProfileVisitMutation(
    val targetUserInfoId: String
) : Mutation<CreateProfileVisitMutation.Data, CreateProfileVisitMutation.Data, Operation.Variables> {

    override fun operationId() = OPERATION_ID

    override fun queryDocument() = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Each call returns a new mapper that only delegates to Data.invoke, so parsing always starts
     * from Data's field list.
     */
    override fun responseFieldMapper() = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.invoke(responseReader)
        }
    }

    /**
     * Data is both the raw and the wrapped type, so the value, null included, is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * By default the full query document is sent and automatic persisted queries are off, using
     * the default scalar adapters; the next overload keeps these flags but takes the caller's
     * adapters.
     */
    override fun composeRequestBody() = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Only this overload lets the caller choose whether to send the document and whether to use
     * persisted queries.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * The ByteString is written into a new okio Buffer so it can be read as a BufferedSource; all
     * four parse overloads end in the source-and-adapters version.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match both the marshaller below and the $targetUserInfoId variable declared
        // in QUERY_DOCUMENT, or the server receives an unbound variable.
        override fun valueMap() = linkedMapOf<String, Any>().apply {
            put("targetUserInfoId", this@CreateProfileVisitMutation.targetUserInfoId)
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("targetUserInfoId", this@CreateProfileVisitMutation.targetUserInfoId)
        }
    }

    data class Data(
        val createProfileVisit: CreateProfileVisit
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // Writes createProfileVisit under the field at index 0, which is the same field
                // invoke reads, so writing and reading mirror each other.
                it.writeObject(
                    `$fields`[0],
                    createProfileVisit.marshaller()
                )
            }
        }

        companion object {
            /**
             * The argument entry with kind "Variable" tells Apollo that targetUserInfoId refers to
             * the operation's variable rather than a literal value; optional = false marks the
             * field as non-null.
             */
            private val `$fields`: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    responseName = "createProfileVisit",
                    fieldName = "createProfileVisit",
                    arguments = mapOf<String, Any>(
                    "targetUserInfoId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "targetUserInfoId"
                          )
                    ),
                    optional = false,
                    conditions = null
                )
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // The !! throws a NullPointerException if the reply holds null for
                // createProfileVisit, in line with the non-optional field.
                val createProfileVisit = readObject<CreateProfileVisit>(`$fields`[0]) { reader ->
                    CreateProfileVisit.invoke(reader)
                }!!
                Data(
                    createProfileVisit = createProfileVisit
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    /**
     * The "ProfileVisit" default for __typename applies only when an instance is built by hand;
     * parsing always passes the value read from the reply.
     */
    data class CreateProfileVisit(
        val __typename: String = "ProfileVisit",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(`$fields`[0], __typename)
                // The fragment's fields go into the same writer as __typename, so the output is
                // one flat object, matching how the fragment spread sits inside createProfileVisit
                // in the document.
                fragments.marshaller().marshal(it)
            }
        }

        companion object {
            private val `$fields`: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): CreateProfileVisit = reader.run {
                val __typename = readString(`$fields`[0])!!
                // Fragments reads from this same reader and not from a nested object, because the
                // spread fragment's fields share one JSON object with __typename.
                val fragments = Fragments.invoke(this)
                CreateProfileVisit(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<CreateProfileVisit> = ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }

        data class Fragments(
            val profileVisitFragment: ProfileVisitFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    // writeFragment hands the writer to ProfileVisitFragment's marshaller, so that
                    // fragment decides which fields it writes.
                    it.writeFragment(this.profileVisitFragment.marshaller())
                }
            }

            companion object {
                private val `$fields`: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The !! turns a null fragment result into a NullPointerException, so a
                    // Fragments instance never holds a missing ProfileVisitFragment.
                    val profileVisitFragment = readFragment<ProfileVisitFragment>(`$fields`[0]) { reader ->
                        ProfileVisitFragment.invoke(reader)
                    }!!
                    Fragments(
                        profileVisitFragment = profileVisitFragment
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "d0167d828684f2cf1bc711ac84336fcc9c2dc848167a0d3d394fa1a15d79852e"

        /**
         * trimMargin strips the leading "|" from each line and ${'$'} yields a literal dollar sign
         * inside the Kotlin string; the document defines every fragment it spreads, down to
         * ImageFragment and LocationFragment, because a GraphQL request must carry each fragment
         * it uses.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
            |mutation CreateProfileVisit(${'$'}targetUserInfoId: String!) {
            |  createProfileVisit(targetUserInfoId: ${'$'}targetUserInfoId) {
            |    __typename
            |    ...ProfileVisitFragment
            |  }
            |}
            |fragment ProfileVisitFragment on ProfileVisit {
            |  __typename
            |  id
            |  lastVisitAt
            |  discoveryUser {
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
            |}""".trimMargin())

        val OPERATION_NAME: OperationName = object : OperationName {
            // The name matches the mutation's name in QUERY_DOCUMENT.
            override fun name() = "CreateProfileVisit"
        }
    }
}
