/*
 * Describes one GraphQL query that asks the server for a page of wall feed posts, filtered by a
 * list of type strings, and turns the JSON reply into immutable Java objects. A caller builds the
 * query with the constructor or the Builder, and Variables holds the three arguments and writes
 * them into the request body composed with the query text. On a reply, parse hands the source to
 * the library's response parser, which uses Data.Mapper. That mapper sends each list element
 * through FindMyWallFeedPost.Mapper and then Fragments.Mapper into the shared
 * FeedPostFieldsFragment type. The marshallers follow the same path in reverse, writing a Data
 * tree back out as response fields.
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
import com.fenranex.asiandating.graphql.fragment.FeedPostFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class FeedPostFindMyWallQuery implements Query<FeedPostFindMyWallQuery.Data,FeedPostFindMyWallQuery.Data,FeedPostFindMyWallQuery.Variables> {
  /**
   * The library reports this name for the operation, and it matches the operation name inside
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FeedPostFindMyWall";
    }
  };

  /**
   * This is the query text sent to the server, minified once at class load. It carries all three
   * fragment definitions that the selection reaches, because GraphQL requires every fragment
   * spread, including the nested ones, to be defined in the same document.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query FeedPostFindMyWall($types: [String]!, $page: Int!, $limit: Int!) {\n"
        + "  findMyWallFeedPosts(types: $types, page: $page, limit: $limit) {\n"
        + "    __typename\n"
        + "    ...FeedPostFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment FeedPostFieldsFragment on FeedPost {\n"
        + "  __typename\n"
        + "  id\n"
        + "  type\n"
        + "  publishedAt\n"
        + "  photo {\n"
        + "    __typename\n"
        + "    ...PhotoFieldsFragment\n"
        + "  }\n"
        + "  discoveryUser {\n"
        + "    __typename\n"
        + "    ...DiscoveryUserFieldsFragment\n"
        + "  }\n"
        + "  likesCount\n"
        + "  commentsCount\n"
        + "}\n"
        + "fragment PhotoFieldsFragment on Photo {\n"
        + "  __typename\n"
        + "  id\n"
        + "  thumbnailUrl\n"
        + "  originalUrl\n"
        + "  originalWidth\n"
        + "  originalHeight\n"
        + "  likesCount\n"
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
   * operationId() returns this fixed identifier so the library can name this exact document.
   */
  public static final String OPERATION_ID = "edfcd057e2fe0fbfc5b7e1cb54774fda66395dd7e0f54ff25e99477062e3101f";

  private final FeedPostFindMyWallQuery.Variables variables;

  /**
   * A null type list is rejected at once. Page and limit are taken as given with no range check,
   * so zero or negative values reach the server unchanged.
   */
  public FeedPostFindMyWallQuery(@NotNull List<String> types, int page, int limit) {
    Utils.checkNotNull(types, "types == null");
    variables = new FeedPostFindMyWallQuery.Variables(types, page, limit);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public FeedPostFindMyWallQuery.Variables variables() {
    return variables;
  }

  /**
   * Each call returns a new mapper that builds its own nested mappers, so separate parses share no
   * mapper state.
   */
  @Override
  public ResponseFieldMapper<FeedPostFindMyWallQuery.Data> responseFieldMapper() {
    return new FeedPostFindMyWallQuery.Data.Mapper();
  }

  @Override
  public FeedPostFindMyWallQuery.Data wrapData(FeedPostFindMyWallQuery.Data data) {
    return data;
  }

  /**
   * The flags are autoPersistQueries false and withQueryDocument true, so the body carries the
   * full query text.
   */
  @Override
  public @NotNull ByteString composeRequestBody(
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * This behaves like the overload above but uses the library's default scalar adapters.
   */
  @Override
  public @NotNull ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The caller chooses both flags; false and true reproduce the body of the two overloads above.
   */
  @Override
  public @NotNull ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Every other parse overload ends here, and the parser is given this query so it can reach its
   * mapper and variables.
   */
  @Override
  public @NotNull Response<FeedPostFindMyWallQuery.Data> parse(
      @NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<FeedPostFindMyWallQuery.Data> parse(@NotNull BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<FeedPostFindMyWallQuery.Data> parse(
      @NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are written into an in-memory okio Buffer so they can be read as a BufferedSource.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<FeedPostFindMyWallQuery.Data> parse(@NotNull ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * A new Builder starts with types null and page and limit at 0.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the operation arguments in two forms: plain fields that marshaller() reads, and a
   * name-to-value map exposed to the library.
   */
  @SuppressWarnings("WeakerAccess")
  public static final class Variables extends Operation.Variables {
    private final List<String> types;

    private final int page;

    private final int limit;

    /**
     * The map keeps insertion order, so valueMap() iterates types, page, limit. Being transient,
     * it is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * This constructor is package-private, so callers reach it through the query constructor,
     * which has already rejected a null types list.
     */
    Variables(List<String> types, int page, int limit) {
      this.types = types;
      this.page = page;
      this.limit = limit;
      this.valueMap.put("types", types);
      this.valueMap.put("page", page);
      this.valueMap.put("limit", limit);
    }

    public @NotNull List<String> types() {
      return types;
    }

    public int page() {
      return page;
    }

    public int limit() {
      return limit;
    }

    /**
     * Each call returns a read-only view over the same map, which nothing changes after the
     * constructor.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * The keys written here must match the variable names $types, $page and $limit declared in
     * QUERY_DOCUMENT.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeList("types", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Elements are written as strings in list order, and an empty list writes no items.
              for (String $item : types) {
                listItemWriter.writeString($item);
              }
            }
          });
          writer.writeInt("page", page);
          writer.writeInt("limit", limit);
        }
      };
    }
  }

  /**
   * Collects the same three arguments step by step; setters return this so calls can be chained.
   */
  public static final class Builder {
    private List<String> types;

    private int page;

    private int limit;

    Builder() {
    }

    public Builder types(@NotNull List<String> types) {
      this.types = types;
      return this;
    }

    public Builder page(int page) {
      this.page = page;
      return this;
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    /**
     * Only types is checked. Page and limit that were never set go out as 0, so
     * builder().types(list).limit(20).build() asks for page 0 with limit 20.
     */
    public FeedPostFindMyWallQuery build() {
      Utils.checkNotNull(types, "types == null");
      return new FeedPostFindMyWallQuery(types, page, limit);
    }
  }

  /**
   * Root of the parsed response, holding the single findMyWallFeedPosts list.
   */
  public static class Data implements Operation.Data {
    /**
     * The mapper and the marshaller share this one field description. Its argument map marks
     * types, page and limit each as kind Variable with its variable name, so the library takes the
     * values from Variables instead of literals. The false marks the list as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("findMyWallFeedPosts", "findMyWallFeedPosts", new UnmodifiableMapBuilder<String, Object>(3)
        .put("types", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "types")
        .build())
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

    final List<FindMyWallFeedPost> findMyWallFeedPosts;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache derived values. The field they come from is
     * final, so computing them once is enough.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null list is rejected here, so getFindMyWallFeedPosts never returns null.
     */
    public Data(@NotNull List<FindMyWallFeedPost> findMyWallFeedPosts) {
      this.findMyWallFeedPosts = Utils.checkNotNull(findMyWallFeedPosts, "findMyWallFeedPosts == null");
    }

    public @NotNull List<FindMyWallFeedPost> getFindMyWallFeedPosts() {
      return this.findMyWallFeedPosts;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each post's own marshaller is written as one list item, in list order.
          writer.writeList($responseFields[0], findMyWallFeedPosts, new ResponseWriter.ListWriter<FindMyWallFeedPost>() {
            @Override
            public void write(List<FindMyWallFeedPost> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (FindMyWallFeedPost $item : items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both see null and each build the string; both build equal text, so either
      // stored result is correct.
      if ($toString == null) {
        $toString = "Data{"
          + "findMyWallFeedPosts=" + findMyWallFeedPosts
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof also accepts subclasses, since Data is not final.
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.findMyWallFeedPosts.equals(that.findMyWallFeedPosts);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is stored before the volatile flag is set, so a thread that reads the flag as
      // true also reads the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        // With a list hash of 5, h becomes 1 * 1000003 = 1000003, and then 1000003 ^ 5 = 1000006.
        h *= 1000003;
        h ^= findMyWallFeedPosts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One item mapper is reused for every list element.
       */
      final FindMyWallFeedPost.Mapper findMyWallFeedPostMapper = new FindMyWallFeedPost.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each element of the list field is read as an object and handed to the shared item
        // mapper, so the result keeps the server's order.
        final List<FindMyWallFeedPost> findMyWallFeedPosts = reader.readList($responseFields[0], new ResponseReader.ListReader<FindMyWallFeedPost>() {
          @Override
          public FindMyWallFeedPost read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FindMyWallFeedPost>() {
              @Override
              public FindMyWallFeedPost read(ResponseReader reader) {
                return findMyWallFeedPostMapper.map(reader);
              }
            });
          }
        });
        // The constructor rejects null, so a null list from the reader fails here instead of
        // producing a Data.
        return new Data(findMyWallFeedPosts);
      }
    }
  }

  /**
   * One element of the list: the object's __typename plus the fragment fields read from the same
   * JSON object.
   */
  public static class FindMyWallFeedPost {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are null-checked, so the getters never return null.
     */
    public FindMyWallFeedPost(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String get__typename() {
      return this.typename;
    }

    public @NotNull Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // __typename is written first. Then the fragment writes its own fields into this same
          // object, not under a nested key.
          writer.writeString($responseFields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FindMyWallFeedPost{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FindMyWallFeedPost) {
        FindMyWallFeedPost that = (FindMyWallFeedPost) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // The result is ((1000003 ^ typenameHash) * 1000003) ^ fragmentsHash, computed once and
        // cached.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FindMyWallFeedPost> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public FindMyWallFeedPost map(ResponseReader reader) {
        // __typename is read before the fragment, with the same reader placed on this list item's
        // object.
        final String typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new FindMyWallFeedPost(typename, fragments);
      }
    }

    /**
     * Wraps the named fragment so that callers get the shared FeedPostFieldsFragment type for
     * every post.
     */
    public static class Fragments {
      final FeedPostFieldsFragment feedPostFieldsFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FeedPostFieldsFragment feedPostFieldsFragment) {
        this.feedPostFieldsFragment = Utils.checkNotNull(feedPostFieldsFragment, "feedPostFieldsFragment == null");
      }

      public @NotNull FeedPostFieldsFragment getFeedPostFieldsFragment() {
        return this.feedPostFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the enclosing object instead of
            // nesting them.
            writer.writeFragment(feedPostFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "feedPostFieldsFragment=" + feedPostFieldsFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.feedPostFieldsFragment.equals(that.feedPostFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= feedPostFieldsFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The fragment field is keyed on __typename and carries no conditions, so it is read for
         * every item.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FeedPostFieldsFragment.Mapper feedPostFieldsFragmentMapper = new FeedPostFieldsFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The reader covers the same object, so FeedPostFieldsFragment.Mapper reads its fields
          // straight from the list item.
          final FeedPostFieldsFragment feedPostFieldsFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FeedPostFieldsFragment>() {
            @Override
            public FeedPostFieldsFragment read(ResponseReader reader) {
              return feedPostFieldsFragmentMapper.map(reader);
            }
          });
          // A null fragment result fails in the Fragments constructor's null check.
          return new Fragments(feedPostFieldsFragment);
        }
      }
    }
  }
}
