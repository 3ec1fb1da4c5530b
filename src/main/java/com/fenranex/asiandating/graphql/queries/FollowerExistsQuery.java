package com.fenranex.asiandating.graphql.queries;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Whether the logged user follows the target user (older GraphQL API).
 */
public final class FollowerExistsQuery implements Query<FollowerExistsQuery.Data, FollowerExistsQuery.Data, FollowerExistsQuery.Variables> {
  /**
   * Returned by operationId(). Depending on the composer flags, it is sent with QUERY_DOCUMENT or
   * in its place.
   */
  public static final String OPERATION_ID = "fde27bf148c56758854e033d93b3c8d60989c77132870423112eb352dc4b420f";

  /**
   * No fragments are involved; the result is a single Boolean scalar.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query FollowerExists($targetUserInfoId: String!) {\n"
        + "  isFollowerExists(targetUserInfoId: $targetUserInfoId)\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FollowerExists";
    }
  };

  private final FollowerExistsQuery.Variables queryVariables;

  /**
   * Null is rejected before Variables is built, since Variables itself does not check.
   */
  public FollowerExistsQuery(@NotNull String targetUserInfoId) {
    Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
    queryVariables = new FollowerExistsQuery.Variables(targetUserInfoId);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Defaults: no persisted-query id, and the full query text is sent.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
        @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<FollowerExistsQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<FollowerExistsQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FollowerExistsQuery.Data> parse(@NotNull ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FollowerExistsQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public FollowerExistsQuery.Data wrapData(FollowerExistsQuery.Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return queryVariables;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ResponseFieldMapper<FollowerExistsQuery.Data> responseFieldMapper() {
    return new FollowerExistsQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String targetUserInfoId;

    Builder() {
    }

    /**
     * No null check here. A null set through this method fails only when build() runs.
     */
    public Builder targetUserInfoId(@NotNull String targetUserInfoId) {
      this.targetUserInfoId = targetUserInfoId;
      return this;
    }

    public FollowerExistsQuery build() {
      Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
      return new FollowerExistsQuery(targetUserInfoId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String targetUserInfoId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String targetUserInfoId) {
      this.targetUserInfoId = targetUserInfoId;
      // The key must equal $targetUserInfoId in QUERY_DOCUMENT. Insertion order is kept by
      // LinkedHashMap.
      this.valueMap.put("targetUserInfoId", targetUserInfoId);
    }

    @NotNull
    public String targetUserInfoId() {
      return targetUserInfoId;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("targetUserInfoId", targetUserInfoId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The true flag marks the field as optional, so a JSON null is accepted and stored as a null
     * Boolean.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forBoolean("isFollowerExists", "isFollowerExists", new UnmodifiableMapBuilder<String, Object>(1)
        .put("targetUserInfoId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "targetUserInfoId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Three states: true, false, or null when the server returned null. Null is kept distinct from
     * false.
     */
    final Boolean isFollowerExists;

    private transient volatile String toStringVal;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    public Data(@Nullable Boolean isFollowerExists) {
      this.isFollowerExists = isFollowerExists;
    }

    /**
     * Auto-unboxing a null result throws NullPointerException, so check for null before using it
     * as a boolean.
     */
    @Nullable
    public Boolean isFollowerExists() {
      return this.isFollowerExists;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null value is written as JSON null rather than as false.
          writer.writeBoolean(FIELDS[0], isFollowerExists);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringVal == null) {
        toStringVal = "Data{"
          + "isFollowerExists=" + isFollowerExists
          + "}";
      }
      return toStringVal;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.isFollowerExists == null) ? (that.isFollowerExists == null) : this.isFollowerExists.equals(that.isFollowerExists));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: Boolean.TRUE.hashCode() is 1231, so h = 1000003 ^ 1231 = 1001100. FALSE (1237)
      // gives 1001110, and null gives 1000003. The hash is written before the volatile flag so
      // readers never see the flag without it.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (isFollowerExists == null) ? 0 : isFollowerExists.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // readBoolean returns null for a JSON null instead of defaulting to false.
        final Boolean isFollowerExists = reader.readBoolean(FIELDS[0]);
        return new Data(isFollowerExists);
      }
    }
  }
}
