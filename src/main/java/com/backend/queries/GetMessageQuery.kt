/*
 * Fetches one message by id over GraphQL and turns the reply into typed objects. The query holds
 * the id and exposes it through a variables object, and the request composer pairs those variables
 * with the minified document to build the request body. Every parse overload ends in
 * SimpleOperationResponseParser. Reading goes from Data to Message to Fragments to
 * MessageFragment, and each level has a marshaller that writes the same shape back out.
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
import com.backend.fragment.MessageFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetMessageQuery(
  val id: String
) : Query<GetMessageQuery.Data, GetMessageQuery.Data, Operation.Variables> {
  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables(){

    // Builds a new map on each call with the single entry "id"; for example, GetMessageQuery("42")
    // yields {id=42}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writes id as the string input "id", matching the non-null String! variable in the
      // document; this@GetMessageQuery reaches the outer id from inside the anonymous object.
      return  InputFieldMarshaller { marshaller->
        marshaller.writeString("id", this@GetMessageQuery.id)
      }
    }

  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName{
      override fun name(): String {
        return "GetMessage"
      }

    }

    /**
     * Minified once, when the companion object is first used. The escaped \$ keeps $id literal
     * instead of making it a Kotlin template. The document includes every fragment definition that
     * MessageFragment pulls in.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetMessage(\$id: String!) {\n"+
"  message(id: \$id) {\n"+
"    __typename\n"+
"    ...MessageFragment\n"+
"  }\n"+
"}\n"+
"fragment MessageFragment on Message {\n"+
"  __typename\n"+
"  id\n"+
"  conversationId\n"+
"  body\n"+
"  photo {\n"+
"    __typename\n"+
"    ...PhotoFragment\n"+
"  }\n"+
"  type\n"+
"  userId\n"+
"  video {\n"+
"    __typename\n"+
"    ...VideoFragment\n"+
"  }\n"+
"  createdAt\n"+
"  updatedAt\n"+
"}\n"+
"fragment PhotoFragment on Photo {\n"+
"  __typename\n"+
"  id\n"+
"  userId\n"+
"  thumbnail {\n"+
"    __typename\n"+
"    ...ImageFragment\n"+
"  }\n"+
"  original {\n"+
"    __typename\n"+
"    ...ImageFragment\n"+
"  }\n"+
"  likesCount\n"+
"}\n"+
"fragment ImageFragment on Image {\n"+
"  __typename\n"+
"  url\n"+
"  width\n"+
"  height\n"+
"}\n"+
"fragment VideoFragment on Video {\n"+
"  __typename\n"+
"  id\n"+
"  width\n"+
"  height\n"+
"  name\n"+
"  url\n"+
"}")

    const val OPERATION_ID: String = "5dcdc35b8d91964fe25020230fcc5992a8f02aef662802c304307a73fb5f5f5e"
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Data is both the raw and the wrapped type, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun variables(): Operation.Variables {
    return operationVariables
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper<Data> { Data.invoke(it) }
  }

  /**
   * By default the full document is sent without automatic persisted queries. Use the overload
   * that takes both flags to choose otherwise.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false, withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false, withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Copies the bytes into an okio Buffer, so this path also ends in the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):  Response<Data>{
    return parse(source = Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source = source, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source = source,
    operation = this,
    scalarTypeAdapters = scalarTypeAdapters)
  }

  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString = byteString, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Root of the reply, holding the non-null message object read from the top-level field.
   */
  data class Data(
    val message: Message
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller {
      return  ResponseFieldMarshaller {
        w ->
        w.writeObject(Data.fields[0], this.message.marshaller())
      }
    }

    companion object {
      /**
       * The id argument is a variable reference, so the server takes it from the request
       * variables. The false marks the field as not optional.
       */
      private val fields:Array<ResponseField> = arrayOf(
      ResponseField.forObject("message", "message", mapOf(
      "id" to mapOf(
            "kind" to "Variable",
              "variableName" to "id"
          )), false, null))

      /**
       * A missing or null message makes !! throw NullPointerException instead of yielding a Data
       * with no message.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            reader.readObject<Message>(fields[0]){
              Message.invoke(it)
            }!!)
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        
          return ResponseFieldMapper<Data> {
            Data.invoke(it)
          }

      }
    }
  }

  /**
   * Keeps the object's __typename next to the fragment data read from the same JSON object.
   */
  data class Message(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      // Writes __typename, then has the fragment write its fields into the same writer, so the
      // output is one flat object like the input.
      return  ResponseFieldMarshaller { w ->
        w.writeString(fields[0], this.__typename)
        this.fragments.marshaller().marshal(w)
      }
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        // The lambda parameter is the writer despite its name; writeFragment merges
        // MessageFragment's fields into the enclosing object.
        return ResponseFieldMarshaller { reader ->
            reader.writeFragment(messageFragment.marshaller())
        }
      }

      companion object {
        private val fields:Array<ResponseField> =
        arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Uses the same reader that Message.invoke used for __typename, so the fragment reads the
         * same JSON object; !! throws if it comes back null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
          reader.readFragment<MessageFragment>(fields[0]){
            MessageFragment.invoke(it)
          }!!)
        }
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper<Fragments> { Fragments.invoke(it) }
        }
      }
    }

    companion object {
      /**
       * The two entries are identical, and only the first is read or written.
       */
      private val fields:Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Reads __typename, throwing through !! if it is absent, then hands the same reader to
       * Fragments.invoke.
       */
      operator fun invoke(reader: ResponseReader): Message {
        return Message(
          reader.readString(fields[0])!!,
          Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Message> {
        return  ResponseFieldMapper<Message>{Message.invoke(it)}
      }
    }

  }
}
