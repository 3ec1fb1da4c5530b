/*
 * Sends a GraphQL mutation that creates a conversation with the user whose info id is passed in,
 * and turns the server's reply into typed Kotlin objects. The operation object supplies the
 * minified query document, the operation id and the variables to the Apollo request composer, and
 * hands incoming bytes to the Apollo response parser. The parser walks a nested reader chain: Data
 * reads the createConversation object, CreateConversation reads its __typename and then Fragments,
 * and Fragments delegates to ConversationFragment. Each level's marshaller mirrors that chain when
 * the parsed data is written back out.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.backend.fragment.ConversationFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two instances are equal exactly when their targetUserInfoId strings are equal,
 * because that is the only primary-constructor property.
 */
data class CreateConversationMutation(
    val targetUserInfoId: String
) : Mutation<CreateConversationMutation.Data, CreateConversationMutation.Data, Operation.Variables> {


    /**
     * Returns the single variables object built once per instance, so every request body composed
     * from this instance carries the same targetUserInfoId.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * The raw and wrapped data types are both Data here, so no conversion is needed and the value,
     * including null, passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Request body composition is handed entirely to the Apollo composer, which reads the query
     * document, operation id and variables back from this object.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Defaults to no automatic persisted queries and to including the full query document, so the
     * server receives the whole mutation text.
     */
    override fun composeRequestBody(): ByteString {
        return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    /**
     * Parsing without adapters uses ScalarTypeAdapters.DEFAULT, which is enough here because every
     * scalar read at this level is a plain String.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The bytes are written into a fresh okio Buffer, which is itself a BufferedSource, so this
     * path ends in the same parser as the stream overloads.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun queryDocument(): String {
        return CreateConversationMutation.QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return CreateConversationMutation.OPERATION_NAME
    }

    /**
     * This string must stay identical to OPERATION_ID below; changing only one makes the instance
     * method and the constant disagree.
     */
    override fun operationId(): String {
        return "29bbd6b3f86653ed1d3548bffe7e56d1fb01f0dd2699266950db1b4151f564d9"
    }

    /**
     * A new mapper is made on each call, and it only forwards to Data.invoke, so all parsing logic
     * lives in the companion objects.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * Root of the response tree; it holds only the createConversation object because that is the
     * one field selected at the top of the mutation.
     */
    data class Data(
        val createConversation: CreateConversation
    ) : Operation.Data {
        /**
         * Writes the object back under the same ResponseField used for reading, so a
         * marshal-then-parse round trip uses matching names.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    val createConversation = this@Data.createConversation
                    writer.writeObject(CreateConversationMutation.Data.FIELDS[0], createConversation.marshaller())
                }
            }
        }

        companion object {
            /**
             * The arguments map binds the field's targetUserInfoId argument to the operation
             * variable of the same name, and the false flag marks the field as non-optional.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "createConversation",
                    "createConversation",
                    mapOf(
                        "targetUserInfoId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "targetUserInfoId"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * The !! makes a null or missing createConversation throw a NullPointerException
             * instead of producing a Data with a null child.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    createConversation = reader.readObject<CreateConversation>(CreateConversationMutation.Data.FIELDS[0]) { reader ->
                        CreateConversationMutation.CreateConversation.invoke(reader)
                    }!!
                )
            }

            /**
             * Offers the same parsing as invoke, but wrapped as a ResponseFieldMapper for callers
             * that need that interface.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return CreateConversationMutation.Data.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * __typename defaults to "Conversation" only when built by hand, because invoke always takes
     * the value from the response.
     */
    data class CreateConversation(
        val __typename: String = "Conversation",
        val fragments: Fragments
    ) {
        /**
         * The fragment marshaller writes into the same writer, so the fragment's fields end up
         * beside __typename rather than inside a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(CreateConversationMutation.CreateConversation.FIELDS[0], this@CreateConversation.__typename)
                    this@CreateConversation.fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object {
            /**
             * Only the first entry is read or written by this class.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read before the fragments from the same reader, and the !! throws if
             * the server sends no type name.
             */
            operator fun invoke(reader: ResponseReader): CreateConversation {
                return CreateConversation(
                    __typename = reader.readString(CreateConversationMutation.CreateConversation.FIELDS[0])!!,
                    fragments = CreateConversationMutation.CreateConversation.Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<CreateConversation> {
                return object : ResponseFieldMapper<CreateConversation> {
                    override fun map(responseReader: ResponseReader): CreateConversation {
                        return CreateConversationMutation.CreateConversation.invoke(responseReader)
                    }
                }
            }
        }

        /**
         * Wraps the fragment so that the conversation's full field set, defined once in
         * ConversationFragment, can be reused by other operations that select the same fragment.
         */
        data class Fragments(
            val conversationFragment: ConversationFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(this@Fragments.conversationFragment.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * The fragment entry is keyed on __typename, which the reader uses to decide
                 * whether the fragment applies to the current object.
                 */
                private val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A null result from readFragment throws through the !!, so a parsed
                 * CreateConversation always holds a ConversationFragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        conversationFragment = (reader.readFragment<ConversationFragment>(CreateConversationMutation.CreateConversation.Fragments.FIELDS[0]) { reader ->
                            ConversationFragment.invoke(reader)
                        })!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments {
                            return CreateConversationMutation.CreateConversation.Fragments.invoke(responseReader)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The returned name must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME =
            object : OperationName {
                override fun name(): String {
                    return "CreateConversation"
                }
            }
        /**
         * Besides the mutation itself, the document carries every fragment it reaches, from
         * ConversationFragment down to ImageFragment and VideoFragment, so the server gets one
         * self-contained document; minify strips the formatting whitespace before sending.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation CreateConversation(\$targetUserInfoId: String!) {\n  createConversation(targetUserInfoId: \$targetUserInfoId) {\n    __typename\n    ...ConversationFragment\n  }\n}\nfragment ConversationFragment on Conversation {\n  __typename\n  id\n  portalId\n  partner {\n    __typename\n    ...DiscoveryUserFragment\n  }\n  lastMessage {\n    __typename\n    ...MessageFragment\n  }\n  unreadMessagesCount\n  favorite\n  blocked\n  lastMessageCreatedAt\n  createdAt\n  updatedAt\n}\nfragment DiscoveryUserFragment on DiscoveryUser {\n  __typename\n  profilePhoto {\n    __typename\n    ...PhotoFragment\n  }\n  location {\n    __typename\n    ...LocationFragment\n  }\n  userId\n  userInfoId\n  displayName\n  age\n  profilePhotosCount\n  children\n  lastActiveAt\n  occupation\n  maritalStatus\n  lookingForRelationship\n  education\n  followersCount\n  online\n}\nfragment PhotoFragment on Photo {\n  __typename\n  id\n  userId\n  thumbnail {\n    __typename\n    ...ImageFragment\n  }\n  original {\n    __typename\n    ...ImageFragment\n  }\n  likesCount\n}\nfragment ImageFragment on Image {\n  __typename\n  url\n  width\n  height\n}\nfragment LocationFragment on Location {\n  __typename\n  distance\n  country\n  city\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  conversationId\n  body\n  photo {\n    __typename\n    ...PhotoFragment\n  }\n  type\n  userId\n  video {\n    __typename\n    ...VideoFragment\n  }\n  createdAt\n  updatedAt\n}\nfragment VideoFragment on Video {\n  __typename\n  id\n  width\n  height\n  name\n  url\n}"
        )
        /**
         * Exposed as a compile-time constant so the id can be used without creating an instance.
         */
        const val OPERATION_ID = "29bbd6b3f86653ed1d3548bffe7e56d1fb01f0dd2699266950db1b4151f564d9"
    }


    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The key must match the $targetUserInfoId variable declared in
                    // QUERY_DOCUMENT, or the server receives a variable the mutation does not use.
                    writer.writeString("targetUserInfoId", this@CreateConversationMutation.targetUserInfoId)
                }
            }
        }

        // A LinkedHashMap keeps insertion order, and it holds the same key and value that the
        // marshaller writes, so both views of the variables agree.
        override fun valueMap(): Map<String, Any?> {
            return (LinkedHashMap<String, Any>().apply {
                put("targetUserInfoId", this@CreateConversationMutation.targetUserInfoId)
            })
        }

    }

}
