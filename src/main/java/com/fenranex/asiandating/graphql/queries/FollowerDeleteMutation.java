package com.fenranex.asiandating.graphql.queries;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import com.fenranex.asiandating.graphql.fragment.FollowerFieldsFragment;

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
 * Makes the logged user stop following the target user (older GraphQL API). deleteFollower is the
 * removed follower, or null when there was none.
 */
public final class FollowerDeleteMutation implements Mutation<FollowerDeleteMutation.Data, FollowerDeleteMutation.Data, FollowerDeleteMutation.Variables> {
  /**
   * Returned by operationId(). Depending on the autoPersistQueries and withQueryDocument flags,
   * the request composer sends it with QUERY_DOCUMENT or in its place.
   */
  public static final String OPERATION_ID = "8a3816d695a005c9f667c203ed5f7f743a4b880053d08495f156d65c4cf31318";

  /**
   * The spread ...FollowerFieldsFragment only resolves if its fragment definition travels in the
   * same document, so it is appended after the mutation. The argument name must match the key used
   * in Variables and in the argument map of Data.fields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation FollowerDelete($targetUserInfoId: String!) {\n"
        + "  deleteFollower(targetUserInfoId: $targetUserInfoId) {\n"
        + "    __typename\n"
        + "    ...FollowerFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment FollowerFieldsFragment on Follower {\n"
        + "  __typename\n"
        + "  id\n"
        + "  createdAt\n"
        + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FollowerDelete";
    }
  };

  private final FollowerDeleteMutation.Variables variables;

  /**
   * Null is rejected here, so Variables never holds a null targetUserInfoId even though its own
   * constructor does not check.
   */
  public FollowerDeleteMutation(@NotNull String targetUserInfoId) {
    Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
    variables = new FollowerDeleteMutation.Variables(targetUserInfoId);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public FollowerDeleteMutation.Data wrapData(FollowerDeleteMutation.Data data) {
    return data;
  }

  @Override
  public FollowerDeleteMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FollowerDeleteMutation.Data> responseFieldMapper() {
    return new FollowerDeleteMutation.Data.Mapper();
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Defaults: no persisted-query id, and the full query text is included in the body.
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
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<FollowerDeleteMutation.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FollowerDeleteMutation.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FollowerDeleteMutation.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The overloads without adapters pass
    // ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<FollowerDeleteMutation.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // A ByteString is wrapped in an okio Buffer so that it goes through the same BufferedSource
    // path as streamed input.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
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

    public FollowerDeleteMutation build() {
      Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
      return new FollowerDeleteMutation(targetUserInfoId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String targetUserInfoId;

    /**
     * LinkedHashMap keeps insertion order. The key must equal the $targetUserInfoId name in
     * QUERY_DOCUMENT.
     */
    private final transient Map<String, Object> values = new LinkedHashMap<String, Object>();

    Variables(String targetUserInfoId) {
      this.targetUserInfoId = targetUserInfoId;
      this.values.put("targetUserInfoId", targetUserInfoId);
    }

    @NotNull
    public String targetUserInfoId() {
      return targetUserInfoId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or remove variables after construction.
      return Collections.unmodifiableMap(values);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The written name must equal the $targetUserInfoId variable declared in QUERY_DOCUMENT,
          // or the server sees an unset variable.
          writer.writeString("targetUserInfoId", targetUserInfoId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * "kind": "Variable" makes the argument refer to the operation variable named by variableName
     * rather than to a literal value. The true flag marks deleteFollower as optional, so a null
     * result is accepted.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forObject("deleteFollower", "deleteFollower", new UnmodifiableMapBuilder<String, Object>(1)
      .put("targetUserInfoId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "targetUserInfoId")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final DeleteFollower deleteFollower;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable DeleteFollower deleteFollower) {
      this.deleteFollower = deleteFollower;
    }

    @Nullable
    public DeleteFollower getDeleteFollower() {
      return this.deleteFollower;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null deleteFollower is written as an explicit null, matching the optional field.
          writer.writeObject(fields[0], deleteFollower != null ? deleteFollower.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // deleteFollower is final, so the cached string never goes stale. Two threads racing here
      // just build the same string twice.
      if (cachedString == null) {
        cachedString = "Data{"
          + "deleteFollower=" + deleteFollower
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FollowerDeleteMutation.Data) {
        FollowerDeleteMutation.Data that = (FollowerDeleteMutation.Data) o;
        // Two Data objects that both have a null deleteFollower compare equal.
        return ((this.deleteFollower == null) ? (that.deleteFollower == null) : this.deleteFollower.equals(that.deleteFollower));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // cachedHash is written before the volatile flag, so a thread that sees hashCodeComputed
      // true also sees the hash. Example with a null deleteFollower: h = (1 * 1000003) ^ 0 =
      // 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteFollower == null) ? 0 : deleteFollower.hashCode();
        cachedHash = h;
        hashCodeComputed = true;
      }
      return cachedHash;
    }

    public static final class Mapper implements ResponseFieldMapper<FollowerDeleteMutation.Data> {
      final DeleteFollower.Mapper deleteFollowerMapper = new DeleteFollower.Mapper();

      @Override
      public FollowerDeleteMutation.Data map(ResponseReader reader) {
        // When the field is JSON null, readObject returns null without calling the mapper, giving
        // Data(null).
        final DeleteFollower deleteFollower = reader.readObject(fields[0], new ResponseReader.ObjectReader<DeleteFollower>() {
          @Override
          public DeleteFollower read(ResponseReader reader) {
            return deleteFollowerMapper.map(reader);
          }
        });
        return new FollowerDeleteMutation.Data(deleteFollower);
      }
    }
  }

  public static class DeleteFollower {
    /**
     * Only fields[0] is read or written; it is the __typename of the deleteFollower object.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCodeComputed;

    public DeleteFollower(@NotNull String typename, @NotNull Fragments fragments) {
      // A response object missing __typename fails here rather than producing a partly filled
      // object.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String get__typename() {
      return this.typename;
    }

    @NotNull
    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // __typename first, then the fragment's fields into the same writer. The fragment's
          // fields live in the same JSON object, not a nested one, which mirrors Mapper's read
          // order.
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "DeleteFollower{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteFollower) {
        DeleteFollower that = (DeleteFollower) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // The fields are mixed in a fixed order: ((1 * 1000003) ^ typenameHash) * 1000003 ^
        // fragmentsHash. Swapping the two steps changes the result.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashCodeComputed = true;
      }
      return cachedHash;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteFollower> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public DeleteFollower map(ResponseReader reader) {
        // __typename is read first. The fragment mapper then reads from the same reader, because
        // the spread's fields sit in this same object.
        final String __typename = reader.readString(fields[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new DeleteFollower(__typename, fragments);
      }
    }

    public static class Fragments {
      final FollowerFieldsFragment followerFieldsFragment;

      private transient volatile String cachedString;

      private transient volatile int cachedHash;

      private transient volatile boolean hashCodeComputed;

      public Fragments(@NotNull FollowerFieldsFragment followerFieldsFragment) {
        this.followerFieldsFragment = Utils.checkNotNull(followerFieldsFragment, "followerFieldsFragment == null");
      }

      @NotNull
      public FollowerFieldsFragment getFollowerFieldsFragment() {
        return this.followerFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller followerFieldsFragmentFieldMarshaller = followerFieldsFragment.marshaller();
            writer.writeFragment(followerFieldsFragmentFieldMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "followerFieldsFragment=" + followerFieldsFragment
            + "}";
        }
        return cachedString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.followerFieldsFragment.equals(that.followerFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= followerFieldsFragment.hashCode();
          cachedHash = h;
          hashCodeComputed = true;
        }
        return cachedHash;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        final FollowerFieldsFragment.Mapper followerFieldsFragmentMapper = new FollowerFieldsFragment.Mapper();

        /**
         * readFragment uses this __typename entry as its key. The fragment's data come from the
         * current object, not from a child field.
         */
        static final ResponseField[] fields = new ResponseField[] {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        @Override
        @NotNull
        public Fragments map(ResponseReader reader) {
          FollowerFieldsFragment followerFieldsFragment = reader.readFragment(fields[0], new ResponseReader.ObjectReader<FollowerFieldsFragment>() {
            @Override
            public FollowerFieldsFragment read(ResponseReader reader) {
              return followerFieldsFragmentMapper.map(reader);
            }
          });
          // If readFragment yields null, the Fragments constructor throws, so a DeleteFollower
          // never carries a missing fragment.
          return new Fragments(followerFieldsFragment);
        }
      }
    }
  }
}
