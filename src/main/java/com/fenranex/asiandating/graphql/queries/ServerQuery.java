/*
 * Asks the server for its current time with a GraphQL query that takes no arguments, and returns
 * the answer as a string. The request body combines QUERY_DOCUMENT with empty variables. On reply,
 * parse passes the bytes to Apollo's parser, which calls Data.Mapper to read the single
 * getServerTime field into Data. Data's marshaller writes that field back under the same name, and
 * Data caches its string form and hash after first use.
 */
package com.fenranex.asiandating.graphql.queries;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class ServerQuery implements Query<ServerQuery.Data, ServerQuery.Data, Operation.Variables> {
  /**
   * Fixed id returned by operationId() for this query text.
   */
  public static final String OPERATION_ID = "e0602cb3250853e767a68b16299af0e8a1c66fdf168dba68b9f2564fb7c048f8";

  /**
   * Has no arguments or fragments, so the document is a single field; minify compacts it once, at
   * class load.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ServerQuery {\n"
        + "  getServerTime\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ServerQuery";
    }
  };

  /**
   * Apollo's shared empty variables, so the request carries no argument values.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ServerQuery.Data wrapData(ServerQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ServerQuery.Data> responseFieldMapper() {
    return new ServerQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every other parse overload ends up here; Apollo's parser reads the response envelope and calls
   * Data.Mapper on the data object.
   */
  @Override
  @NotNull
  public Response<ServerQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Wraps the bytes in an okio Buffer so the stream-based overload can read them.
   */
  @Override
  @NotNull
  public Response<ServerQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<ServerQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ServerQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The flags false, true mean no automatic persisted-query mode, with the query text included in
   * the body.
   */
  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries, final boolean withQueryDocument,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Has nothing to set; build() gives the same result as calling the constructor.
   */
  public static final class Builder {
    Builder() {
    }

    public ServerQuery build() {
      return new ServerQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The required String field getServerTime from the server, kept in the Java field serverTime;
     * its getter still carries the server name, hence getGetServerTime.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("getServerTime", "getServerTime", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String serverTime;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Data(@NotNull String serverTime) {
      // The null-check message names the server field, so a reply without getServerTime fails here
      // with that name.
      this.serverTime = Utils.checkNotNull(serverTime, "getServerTime == null");
    }

    @NotNull
    public String getGetServerTime() {
      return this.serverTime;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes under the server's field name, so reading the output back through Mapper gives
          // an equal Data.
          writer.writeString(fields[0], serverTime);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "getServerTime=" + serverTime
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ServerQuery.Data) {
        ServerQuery.Data that = (ServerQuery.Data) o;
        return this.serverTime.equals(that.serverTime);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // cachedHash is stored before hashComputed, so a thread that sees the flag also sees the
      // hash. For serverTime "a", whose hash is 97, h = 1000003 ^ 97 = 999970.
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= serverTime.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class Mapper implements ResponseFieldMapper<ServerQuery.Data> {
      @Override
      public ServerQuery.Data map(ResponseReader reader) {
        // The time stays a plain string; nothing here parses it into a date or a number.
        final String serverTime = reader.readString(fields[0]);
        return new ServerQuery.Data(serverTime);
      }
    }
  }
}
