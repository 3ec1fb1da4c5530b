/*
 * Fetches one page of the findMyFollowers list over GraphQL and turns the response into immutable
 * value objects. A caller supplies page and limit, directly or through Builder; Variables keeps
 * those two ints and writes them into the request body next to the minified query document. On the
 * way back, parse hands the bytes to Apollo's parser, which calls Data.Mapper; that reads each
 * list item through FindMyFollower.Mapper and then Fragments.Mapper, ending in the
 * FollowerAllFieldsFragment mapper. Each marshaller walks the same chain in reverse, writing the
 * fields under the same descriptors the mappers read.
 */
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
import com.fenranex.asiandating.graphql.fragment.FollowerAllFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class FollowerFindMyQuery implements Query<FollowerFindMyQuery.Data, FollowerFindMyQuery.Data, FollowerFindMyQuery.Variables> {
  /**
   * Returned from operationId for the request composer; it sits beside QUERY_DOCUMENT and is not
   * computed from it here, so editing the query text leaves this value unchanged.
   */
  public static final String OPERATION_ID = "3204357c4fce14b4e62cae763a44d76e5f0f4c1ae2a3cca5034bdcb85c3426ea";

  /**
   * Minified once at class load; both fragments are spelled out in the same string because the
   * request carries only this text, so every fragment named by a spread must be defined in it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query FollowerFindMy($page: Int!, $limit: Int!) {\n"
        + "  findMyFollowers(page: $page, limit: $limit) {\n"
        + "    __typename\n"
        + "    ...FollowerAllFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment FollowerAllFieldsFragment on Follower {\n"
        + "  __typename\n"
        + "  id\n"
        + "  createdAt\n"
        + "  discoveryUser {\n"
        + "    __typename\n"
        + "    ...DiscoveryUserFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment DiscoveryUserFieldsFragment on DiscoveryUser {\n"
        + "  __typename\n"
        + "  userId\n"
        + "  userInfoId\n"
        + "  displayName\n"
        + "  age\n"
        + "  online\n"
        + "  sys\n"
        + "  banned\n"
        + "  followersCount\n"
        + "  location {\n"
        + "    __typename\n"
        + "    distance\n"
        + "    country\n"
        + "    city\n"
        + "  }\n"
        + "  profilePhoto {\n"
        + "    __typename\n"
        + "    id\n"
        + "    thumbnailUrl\n"
        + "    originalUrl\n"
        + "  }\n"
        + "  profilePhotosCount\n"
        + "  children\n"
        + "  lastActiveAt\n"
        + "  occupation\n"
        + "  maritalStatus\n"
        + "  lookingForRelationship\n"
        + "  education\n"
        + "}"
  );

  /**
   * A single anonymous constant, so name() returns the same instance on every call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FollowerFindMy";
    }
  };

  private final FollowerFindMyQuery.Variables queryVariables;

  /**
   * The variables are fixed here and never change afterwards.
   */
  public FollowerFindMyQuery(int page, int limit) {
    queryVariables = new FollowerFindMyQuery.Variables(page, limit);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Uses the defaults of no automatic persisted-query hash and the full query document in the
    // body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Same defaults as the overload above, with Apollo's built-in scalar adapters; the variables
    // here are plain ints.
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
  public Response<FollowerFindMyQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Apollo's parser reads the JSON envelope and uses responseFieldMapper() to build Data from
    // the data section.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<FollowerFindMyQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FollowerFindMyQuery.Data> parse(@NotNull ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FollowerFindMyQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are copied into an okio Buffer, which is a BufferedSource, so both ByteString
    // overloads end in the source-based parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public FollowerFindMyQuery.Data wrapData(FollowerFindMyQuery.Data data) {
    // The parsed and wrapped data types are the same here, so the value passes through unchanged.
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
  public ResponseFieldMapper<FollowerFindMyQuery.Data> responseFieldMapper() {
    // A new mapper per call; each mapper creates and keeps its own child mappers.
    return new FollowerFindMyQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unset fields keep the int default of zero, so build() without page or limit sends 0 for them;
   * neither value is checked.
   */
  public static final class Builder {
    private int page;

    private int limit;

    Builder() {
    }

    public Builder page(int page) {
      this.page = page;
      return this;
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    public FollowerFindMyQuery build() {
      return new FollowerFindMyQuery(page, limit);
    }
  }

  /**
   * Holds page and limit twice: as fields for the marshaller and in valueMap for Apollo's generic
   * variable access; both are set in the constructor and never change.
   */
  public static final class Variables extends Operation.Variables {
    private final int page;

    private final int limit;

    /**
     * LinkedHashMap keeps page before limit in iteration order; transient leaves it out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int page, int limit) {
      this.page = page;
      this.limit = limit;
      this.valueMap.put("page", page);
      this.valueMap.put("limit", limit);
    }

    public int page() {
      return page;
    }

    public int limit() {
      return limit;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot alter the stored variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These names must match the $page and $limit declared in QUERY_DOCUMENT for the values
          // to bind.
          writer.writeInt("page", page);
          writer.writeInt("limit", limit);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes findMyFollowers as a list whose page and limit arguments refer to the query
     * variables of the same names; the false flag marks the field as non-optional, and no
     * conditions apply.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forList("findMyFollowers", "findMyFollowers", new UnmodifiableMapBuilder<String, Object>(2)
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final List<FindMyFollower> findMyFollowers;

    /**
     * Caches for toString and hashCode; volatile so a value written by one thread is seen by
     * others, and because the fields never change, a race at worst computes the same result twice.
     */
    private transient volatile String toStringVal;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    public Data(@NotNull List<FindMyFollower> findMyFollowers) {
      // A null list is rejected here, so every Data holds a non-null list, which equals and
      // hashCode rely on.
      this.findMyFollowers = Utils.checkNotNull(findMyFollowers, "findMyFollowers == null");
    }

    @NotNull
    public List<FindMyFollower> getFindMyFollowers() {
      return this.findMyFollowers;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the list under the same descriptor Data.Mapper reads, each item through its own
          // marshaller, so written data can be read back with the mapper.
          writer.writeList(FIELDS[0], findMyFollowers, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((FindMyFollower) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (toStringVal == null) {
        toStringVal = "Data{"
          + "findMyFollowers=" + findMyFollowers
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
        return this.findMyFollowers.equals(that.findMyFollowers);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: h starts at 1, becomes 1000003, then is XORed with the list hash, so equal
      // lists give equal results, matching equals. The flag is set after the value, so a thread
      // that sees it true also sees the stored hash.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= findMyFollowers.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every list item.
       */
      final FindMyFollower.Mapper findMyFollowerMapper = new FindMyFollower.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element; each element is an object, so it goes
        // through readObject and is handed to the follower mapper.
        final List<FindMyFollower> findMyFollowers = reader.readList(FIELDS[0], new ResponseReader.ListReader<FindMyFollower>() {
          @Override
          public FindMyFollower read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<FindMyFollower>() {
              @Override
              public FindMyFollower read(ResponseReader reader) {
                return findMyFollowerMapper.map(reader);
              }
            });
          }
        });
        return new Data(findMyFollowers);
      }
    }
  }

  /**
   * One list element: its GraphQL type name plus the fields supplied by the follower fragment,
   * kept together in Fragments.
   */
  public static class FindMyFollower {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Fragments fragments;

    private transient volatile String toStringVal;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    public FindMyFollower(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String get__typename() {
      return this.__typename;
    }

    @NotNull
    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The type name is written first, then the fragment writes its own fields into the same
          // object rather than a nested one.
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringVal == null) {
        toStringVal = "FindMyFollower{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringVal;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FindMyFollower) {
        FindMyFollower that = (FindMyFollower) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example: ((1 * 1000003) ^ typenameHash) * 1000003 ^ fragmentsHash, with int
        // multiplication wrapping on overflow; it uses the same two fields as equals.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FindMyFollower> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public FindMyFollower map(ResponseReader reader) {
        // Both reads use the same reader on the same JSON object; the fragment mapper's descriptor
        // also names __typename.
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new FindMyFollower(__typename, fragments);
      }
    }

    /**
     * Wraps the follower fragment so its fields are read from and written to the enclosing object
     * rather than a nested field.
     */
    public static class Fragments {
      final FollowerAllFieldsFragment followerAllFieldsFragment;

      private transient volatile String toStringVal;

      private transient volatile int hashCode;

      private transient volatile boolean hashCodeMemoized;

      public Fragments(@NotNull FollowerAllFieldsFragment followerAllFieldsFragment) {
        this.followerAllFieldsFragment = Utils.checkNotNull(followerAllFieldsFragment, "followerAllFieldsFragment == null");
      }

      @NotNull
      public FollowerAllFieldsFragment getFollowerAllFieldsFragment() {
        return this.followerAllFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object instead of
            // nesting them under a key.
            writer.writeFragment(followerAllFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if (toStringVal == null) {
          toStringVal = "Fragments{"
            + "followerAllFieldsFragment=" + followerAllFieldsFragment
            + "}";
        }
        return toStringVal;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.followerAllFieldsFragment.equals(that.followerAllFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= followerAllFieldsFragment.hashCode();
          hashCode = h;
          hashCodeMemoized = true;
        }
        return hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment descriptor keyed on __typename, used by readFragment to read the fragment
         * from the enclosing object.
         */
        static final ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FollowerAllFieldsFragment.Mapper followerAllFieldsFragmentMapper = new FollowerAllFieldsFragment.Mapper();

        @Override
        @NotNull
        public Fragments map(ResponseReader reader) {
          // The result goes straight to the Fragments constructor, which rejects null.
          final FollowerAllFieldsFragment followerAllFieldsFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<FollowerAllFieldsFragment>() {
            @Override
            public FollowerAllFieldsFragment read(ResponseReader reader) {
              return followerAllFieldsFragmentMapper.map(reader);
            }
          });
          return new Fragments(followerAllFieldsFragment);
        }
      }
    }
  }
}
