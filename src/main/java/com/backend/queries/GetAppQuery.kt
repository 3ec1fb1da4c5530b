/*
 * Defines the GetApp GraphQL query for the Apollo client: it holds the androidIdentifier variable,
 * builds the request body from the query document and that variable, and turns the JSON reply into
 * nested Data, App, Fragments and AppFragment objects. When parsing, SimpleOperationResponseParser
 * calls responseFieldMapper, which runs Data.invoke; that reads the app object through App.invoke,
 * which reads __typename and hands the same reader to Fragments.invoke for the AppFragment spread.
 * The marshallers walk the same tree the other way through a ResponseWriter. The shorter parse and
 * composeRequestBody overloads all pass through to the full ones, filling in
 * ScalarTypeAdapters.DEFAULT, persisted queries off and the document included.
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
import com.backend.fragment.AppFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetAppQuery(
  val androidIdentifier: String
) : Query<GetAppQuery.Data, GetAppQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a new map on every call, with androidIdentifier as its only entry; the key must
    // match $androidIdentifier in QUERY_DOCUMENT, or the server sees the variable as unset.
    public override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["androidIdentifier"] = androidIdentifier
      return result
    }

    // Writes the variable as a JSON string into the request's variables object, under the same
    // name that valueMap uses.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer: InputFieldWriter -> run {
        writer.writeString("androidIdentifier", androidIdentifier) }
        }
  }

  /**
   * Sends the full query text and turns automatic persisted queries off, so the server gets the
   * document and not only the OPERATION_ID hash.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  public override fun name(): OperationName = OPERATION_NAME

  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Entry point the parser uses to build Data from the response's data object.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader -> Data.invoke(responseReader) }

  public override fun variables(): Operation.Variables = variables

  /**
   * Data is already the type the caller gets, so it is returned unchanged.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun operationId(): String = OPERATION_ID

  public override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  /**
   * Copies the bytes into an okio Buffer so that parsing from a ByteString goes through the
   * BufferedSource overload.
   */
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The only overload that lets the caller choose the persisted-query and document flags; the
   * others fix them to false and true.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  public override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  public data class App(
    public val __typename: String = "App",
    public val fragments: Fragments
  ) {
    // Writes __typename and then lets the fragment marshaller write into the same writer, so the
    // fragment's fields land in the same JSON object and are not nested under it.
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      writer: ResponseWriter -> run {
        writer.writeString(field = FIELDS[0], value = __typename)
        fragments.marshaller().marshal(writer) } }

    public companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          )
          )

        /**
         * The !! throws if __typename is missing or null. Fragments are read from this same
         * reader, because the spread fields sit at the same level as __typename.
         */
        public operator fun invoke(reader: ResponseReader): App = reader.run {
      val __typename = reader.readString(FIELDS[0])!!
      val fragments = Fragments.invoke(reader) 
      App(__typename = __typename, fragments = fragments)
    }

    public fun Mapper(): ResponseFieldMapper<App> =
          ResponseFieldMapper.invoke { responseReader -> App.invoke(responseReader) }
    }

    public data class Fragments(
      public val appFragment: AppFragment
    ) {
      /**
       * Hands AppFragment's own marshaller to writeFragment, so the fragment decides which fields
       * it writes.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        writer: ResponseWriter -> writer.writeFragment(appFragment.marshaller()) }

      public companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                responseName = "__typename",
                fieldName = "__typename",
                conditions = null
            )
            )

          /**
           * The fragment field has no conditions, so AppFragment is read whatever the type is; the
           * !! throws if the reader returns null.
           */
          public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        val appFragment = reader.readFragment(FIELDS[0]) { reader: ResponseReader ->
          AppFragment.invoke(reader) }!!

        Fragments(appFragment = appFragment)
      }

      public fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper.invoke { responseReader -> Fragments.invoke(responseReader) }
      }
    }
  }

  public data class Data(
    public val app: App
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        writer: ResponseWriter ->
      writer.writeObject(field = FIELDS[0], marshaller = app.marshaller()) }

    public companion object {
      /**
       * The argument map ties app's androidIdentifier argument to the operation variable of that
       * name instead of a literal value.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              responseName = "app",
              fieldName = "app",
              arguments = mapOf("androidIdentifier" to mapOf("kind" to "Variable", "variableName" to
                  "androidIdentifier")),
              optional = false,
              conditions = null
          )
          )

        /**
         * A null or missing app makes the !! throw, so a reply with no matching app fails to parse
         * instead of giving a Data with no app.
         */
        public operator fun invoke(reader: ResponseReader): Data = reader.run {
      val app = reader.readObject<App>(FIELDS[0]) { reader: ResponseReader ->
        App.invoke(reader) }!!

      Data(app = app)
    }

    public fun Mapper(): ResponseFieldMapper<Data> =
          ResponseFieldMapper.invoke { responseReader -> Data.invoke(responseReader) }
    }
  }

  public companion object {
    /**
     * Returned by operationId() as this operation's identifier.
     */
    public const val OPERATION_ID: String =
        "12febf644974679640a50e298845ec9cb94b5afed448f418735e21a8559b4c29"

    /**
     * trimMargin strips the leading pipes, and ${'$'} puts in a literal dollar sign that Kotlin
     * would otherwise read as a template. The document must carry AppFragment, PortalFragment and
     * LanguageFragment, because the server needs every fragment that the query uses, directly or
     * through another fragment.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetApp(${'$'}androidIdentifier: String!) {
          |  app(androidIdentifier: ${'$'}androidIdentifier) {
          |    __typename
          |    ...AppFragment
          |  }
          |}
          |fragment AppFragment on App {
          |  __typename
          |  id
          |  androidIdentifier
          |  defaultPortal {
          |    __typename
          |    ...PortalFragment
          |  }
          |  portalsList {
          |    __typename
          |    ...PortalFragment
          |  }
          |}
          |fragment PortalFragment on Portal {
          |  __typename
          |  id
          |  language {
          |    __typename
          |    ...LanguageFragment
          |  }
          |}
          |fragment LanguageFragment on Language {
          |  __typename
          |  id
          |  code
          |  name
          |}
          """.trimMargin()
      )

    /**
     * The name must match the one after the query keyword in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "GetApp"
    }
  }
}
