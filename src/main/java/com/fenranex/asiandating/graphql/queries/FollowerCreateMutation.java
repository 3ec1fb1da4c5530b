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
 * Makes the logged user follow the target user (older GraphQL API). createFollower is null when
 * the server made no follower.
 */
public final class FollowerCreateMutation implements Mutation<FollowerCreateMutation.Data, FollowerCreateMutation.Data, FollowerCreateMutation.Variables> {
  /**
   * Returned by operationId() to identify this operation's document when the document itself is
   * not sent.
   */
  public static final String OPERATION_ID = "49c7f1fed9f18ae14d16d77f6c16a49fb0870f44769fa1fb4679fd84c3918940";

  /**
   * The fragment definition is appended because a GraphQL document must define every fragment it
   * spreads. minify reduces the text before it is sent.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation FollowerCreate($targetUserInfoId: String!) {\n"
        + "  createFollower(targetUserInfoId: $targetUserInfoId) {\n"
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
      return "FollowerCreate";
    }
  };

  private final FollowerCreateMutation.Variables variables;

  /**
   * Throws NullPointerException when targetUserInfoId is null, before Variables is built.
   */
  public FollowerCreateMutation(@NotNull String targetUserInfoId) {
    Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
    variables = new FollowerCreateMutation.Variables(targetUserInfoId);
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
  public FollowerCreateMutation.Data wrapData(FollowerCreateMutation.Data data) {
    return data;
  }

  @Override
  public FollowerCreateMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FollowerCreateMutation.Data> responseFieldMapper() {
    return new FollowerCreateMutation.Data.Mapper();
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Requests a body without auto-persisting and with the full query document included.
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
  public Response<FollowerCreateMutation.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FollowerCreateMutation.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FollowerCreateMutation.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<FollowerCreateMutation.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer and uses the same parser as the stream overload.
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
     * No null check here; a missing or null value is rejected only in build.
     */
    public Builder targetUserInfoId(@NotNull String targetUserInfoId) {
      this.targetUserInfoId = targetUserInfoId;
      return this;
    }

    public FollowerCreateMutation build() {
      Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
      return new FollowerCreateMutation(targetUserInfoId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String targetUserInfoId;

    /**
     * Transient and kept in insertion order; valueMap exposes it read-only.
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
      return Collections.unmodifiableMap(values);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key must match the $targetUserInfoId variable name in QUERY_DOCUMENT.
          writer.writeString("targetUserInfoId", targetUserInfoId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument is a variable reference, so the server receives $targetUserInfoId rather than a
     * literal. The field is optional (true), which lets createFollower be null.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forObject("createFollower", "createFollower", new UnmodifiableMapBuilder<String, Object>(1)
      .put("targetUserInfoId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "targetUserInfoId")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final CreateFollower createFollower;

    /**
     * Lazily built caches. All fields are final, so a race only repeats equal work;
     * hashCodeComputed exists because 0 is a valid hash.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable CreateFollower createFollower) {
      this.createFollower = createFollower;
    }

    @Nullable
    public CreateFollower getCreateFollower() {
      return this.createFollower;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createFollower is written as a null object rather than skipped.
          writer.writeObject(fields[0], createFollower != null ? createFollower.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "createFollower=" + createFollower
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FollowerCreateMutation.Data) {
        FollowerCreateMutation.Data that = (FollowerCreateMutation.Data) o;
        return ((this.createFollower == null) ? (that.createFollower == null) : this.createFollower.equals(that.createFollower));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // With createFollower null this leaves h = 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (createFollower == null) ? 0 : createFollower.hashCode();
        cachedHash = h;
        hashCodeComputed = true;
      }
      return cachedHash;
    }

    public static final class Mapper implements ResponseFieldMapper<FollowerCreateMutation.Data> {
      final CreateFollower.Mapper createFollowerMapper = new CreateFollower.Mapper();

      @Override
      public FollowerCreateMutation.Data map(ResponseReader reader) {
        // A null createFollower in the response becomes a null field, which the Data constructor
        // accepts.
        final CreateFollower createFollower = reader.readObject(fields[0], new ResponseReader.ObjectReader<CreateFollower>() {
          @Override
          public CreateFollower read(ResponseReader reader) {
            return createFollowerMapper.map(reader);
          }
        });
        return new FollowerCreateMutation.Data(createFollower);
      }
    }
  }

  public static class CreateFollower {
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCodeComputed;

    public CreateFollower(@NotNull String typename, @NotNull Fragments fragments) {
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
          writer.writeString(fields[0], typename);
          // The fragment writes into the same writer, so its fields sit at the same level as
          // __typename rather than under a nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "CreateFollower{"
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
      if (o instanceof CreateFollower) {
        CreateFollower that = (CreateFollower) o;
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
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashCodeComputed = true;
      }
      return cachedHash;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateFollower> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public CreateFollower map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Uses the same reader as __typename, since the fragment's fields lie flat on the
        // createFollower object.
        final Fragments fragments = fragmentsMapper.map(reader);
        return new CreateFollower(__typename, fragments);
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
         * The fragment field is keyed on __typename, the field the fragment's type condition is
         * matched against.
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
          // The constructor rejects null, so a fragment that reads back null throws
          // NullPointerException here.
          return new Fragments(followerFieldsFragment);
        }
      }
    }
  }
}
