/*
 * Builds and reads one GraphQL mutation that sends a photo to a conversation. The three
 * constructor values become the request variables, and the request body combines them with the
 * minified document. On the way back, parse hands the reply to the response parser, which calls
 * responseFieldMapper; Data, CreatePhotoMessage and Fragments then each read their part from the
 * same ResponseReader, ending in MessageFragment. The marshallers walk the same tree in reverse to
 * write a response out, and the shared responseFields arrays keep reading and writing tied to the
 * same field definitions.
 */
package com.backend.queries

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.backend.fragment.MessageFragment
import com.backend.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.joda.time.DateTime

/**
 * imageFile is typed Any and is handed to the UPLOAD custom scalar on marshal; data-class equality
 * and copy cover only these three values, since variables is a body property.
 */
data class CreatePhotoMessageMutation(
	val conversationId: String,
	val timestamp: DateTime,
	val imageFile: Any
) : Mutation<CreatePhotoMessageMutation.Data, CreatePhotoMessageMutation.Data, Operation.Variables> {
	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * This overload and the no-argument one both send the full query text with persisted queries
	 * off; the no-argument one differs only by using ScalarTypeAdapters.DEFAULT.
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

	/**
	 * Wraps the bytes in an okio Buffer so every parse overload ends in the BufferedSource
	 * version, and overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
	 */
	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

	/**
	 * The response parser reads the JSON envelope and uses responseFieldMapper to turn its data
	 * object into Data.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = SimpleOperationResponseParser.parse(source, this,
			scalarTypeAdapters)

	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> =
			parse(source, ScalarTypeAdapters.DEFAULT)

	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> =
			parse(byteString, ScalarTypeAdapters.DEFAULT)

	override fun variables(): Operation.Variables = variables

	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
		Data(it)
	}

	/**
	 * Data is already the wrapped type, so it passes through unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	data class CreatePhotoMessage(
		val __typename: String = "Message",
		val fragments: Fragments
	) {
		/**
		 * Writes __typename first, then lets the fragment write the message fields into the same
		 * writer, mirroring the order in which invoke reads them.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeString(responseFields[0], __typename)
			fragments.marshaller().marshal(it)
		}

		data class Fragments(
			val messageFragment: MessageFragment
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.writeFragment(messageFragment.marshaller())
			}

			companion object {
				private val responseFields = arrayOf<ResponseField>(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * Reads from the reader already positioned on the createPhotoMessage object; the
				 * !! makes parsing throw if the fragment comes back null.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					val messageFragment = reader.readFragment<MessageFragment>(responseFields[0]) {
							fragmentReader -> MessageFragment(fragmentReader) }
					return Fragments(messageFragment!!)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(
						it) }
			}
		}

		companion object {
			/**
			 * Both entries describe the same __typename field, and reading and writing use only
			 * index 0.
			 */
			private val responseFields = arrayOf<ResponseField>(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * __typename is declared non-null, so a missing value throws at the !!; the same
			 * reader then goes to Fragments for the remaining message fields.
			 */
			operator fun invoke(reader: ResponseReader): CreatePhotoMessage = CreatePhotoMessage(
					__typename = reader.readString(responseFields[0])!!,
					fragments = Fragments(reader)
			)

			fun Mapper(): ResponseFieldMapper<CreatePhotoMessage> = ResponseFieldMapper {
				invoke(it)
			}
		}
	}

	data class Data(
		val createPhotoMessage: CreatePhotoMessage
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			it.writeObject(responseFields[0], createPhotoMessage.marshaller())
		}

		companion object {
			/**
			 * Each argument is bound to the operation variable of the same name, matching the
			 * createPhotoMessage(...) call in QUERY_DOCUMENT, and false marks the field as
			 * non-optional.
			 */
			private val responseFields = arrayOf(
				ResponseField.forObject("createPhotoMessage", "createPhotoMessage", mapOf<String, Any>(
					"conversationId" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "conversationId"),
					"imageFile" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "imageFile"),
					"timestamp" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "timestamp")), false, null)
			)

			/**
			 * Reads the single top-level field; a null result throws at !!, so a Data instance
			 * always holds a message.
			 */
			operator fun invoke(reader: ResponseReader): Data = Data(
					createPhotoMessage = reader.readObject<CreatePhotoMessage>(
							responseFields[0]) { objectReader -> CreatePhotoMessage(objectReader) }!!
			)

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
		}
	}

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap(): Map<String, Any> {
			// A new map is built on every call, so changing the returned map does not affect the
			// mutation.
			val result = mutableMapOf<String, Any>()
			result["conversationId"] = conversationId
			result["timestamp"] = timestamp
			result["imageFile"] = imageFile
			return result
		}

		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
			it.writeString("conversationId", conversationId)
			// Both non-string values go through custom scalar adapters looked up by CustomType, so
			// the ScalarTypeAdapters given when the body is composed decide how the DateTime and
			// the upload value are written.
			it.writeCustom("timestamp", CustomType.DATETIME, timestamp)
			it.writeCustom("imageFile", CustomType.UPLOAD, imageFile)
		}
	}

	companion object {
		/**
		 * A fixed identifier, returned unchanged by operationId().
		 */
		const val OPERATION_ID: String =
	    "0a76ff113e11c8808ed1b894b88cf2b560e8da5bb77181a1d69dd613e99d52bf"

		/**
		 * Minified once, when the companion is initialised. The text must define every fragment
		 * reached from MessageFragment (PhotoFragment, ImageFragment and VideoFragment), because
		 * GraphQL rejects a document that spreads an undefined fragment. ${'$'} yields a literal
		 * dollar sign inside the raw string, and trimMargin drops everything up to and including
		 * each leading |.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
				"""
		    |mutation CreatePhotoMessage(${'$'}conversationId: String!, ${'$'}timestamp: DateTime!, ${'$'}imageFile: Upload!) {
		    |  createPhotoMessage(conversationId: ${'$'}conversationId, imageFile: ${'$'}imageFile, timestamp: ${'$'}timestamp) {
		    |    __typename
		    |    ...MessageFragment
		    |  }
		    |}
		    |fragment MessageFragment on Message {
		    |  __typename
		    |  id
		    |  conversationId
		    |  body
		    |  photo {
		    |    __typename
		    |    ...PhotoFragment
		    |  }
		    |  type
		    |  userId
		    |  video {
		    |    __typename
		    |    ...VideoFragment
		    |  }
		    |  createdAt
		    |  updatedAt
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
		    |fragment VideoFragment on Video {
		    |  __typename
		    |  id
		    |  width
		    |  height
		    |  name
		    |  url
		    |}
		    """.trimMargin())

		/**
		 * This name matches the operation name declared in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "CreatePhotoMessage"
		}
	}
}
