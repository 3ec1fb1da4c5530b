/*
 * Describes one GraphQL query that fetches a page of feed posts for a target user, filtered by
 * post types, and turns the server's reply into typed objects. A query is built directly or
 * through Builder; its Variables marshal the four arguments, which are composed with
 * QUERY_DOCUMENT into the request body. The response is parsed through Data.Mapper, which reads a
 * list of FindFeedPost items, each holding a __typename and a Fragments wrapper around
 * FeedPostFieldsFragment. The marshallers walk the same tree in reverse to write the objects back
 * out. Every class keeps its fields final and caches its string and hash code after the first
 * call.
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

public final class FeedPostFindQuery implements Query<FeedPostFindQuery.Data, FeedPostFindQuery.Data, FeedPostFindQuery.Variables> {
  /**
   * Constant returned by operationId(); it is kept beside QUERY_DOCUMENT, so editing the query
   * text without updating this value leaves the two out of step.
   */
  public static final String OPERATION_ID = "f723def5e85e5929fb8ea9d5d4c4c23d89242cd0c70a74357a4d9780f4933138";

  /**
   * The document carries the definitions of all three fragments it spreads, because GraphQL
   * requires each spread fragment to be defined in the same document. Minifying only strips layout
   * whitespace, so the selected fields must still match what the mappers read: __typename here,
   * and the FeedPost fields through FeedPostFieldsFragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query FeedPostFind($targetUserInfoId: String!, $types: [String]!, $page: Int!, $limit: Int!) {"
        + "\n"
        + "  findFeedPosts(targetUserInfoId: $targetUserInfoId, types: $types, page: $page, limit: $limit) {"
        + "\n"
        + "    __typename"
        + "\n"
        + "    ...FeedPostFieldsFragment"
        + "\n"
        + "  }"
        + "\n"
        + "}"
        + "\n"
        + "fragment FeedPostFieldsFragment on FeedPost {"
        + "\n"
        + "  __typename"
        + "\n"
        + "  id"
        + "\n"
        + "  type"
        + "\n"
        + "  publishedAt"
        + "\n"
        + "  photo {"
        + "\n"
        + "    __typename"
        + "\n"
        + "    ...PhotoFieldsFragment"
        + "\n"
        + "  }"
        + "\n"
        + "  discoveryUser {"
        + "\n"
        + "    __typename"
        + "\n"
        + "    ...DiscoveryUserFieldsFragment"
        + "\n"
        + "  }"
        + "\n"
        + "  likesCount"
        + "\n"
        + "  commentsCount"
        + "\n"
        + "}"
        + "\n"
        + "fragment PhotoFieldsFragment on Photo {"
        + "\n"
        + "  __typename"
        + "\n"
        + "  id"
        + "\n"
        + "  thumbnailUrl"
        + "\n"
        + "  originalUrl"
        + "\n"
        + "  originalWidth"
        + "\n"
        + "  originalHeight"
        + "\n"
        + "  likesCount"
        + "\n"
        + "}"
        + "\n"
        + "fragment DiscoveryUserFieldsFragment on DiscoveryUser {"
        + "\n"
        + "  __typename"
        + "\n"
        + "  userId"
        + "\n"
        + "  userInfoId"
        + "\n"
        + "  displayName"
        + "\n"
        + "  age"
        + "\n"
        + "  online"
        + "\n"
        + "  sys"
        + "\n"
        + "  banned"
        + "\n"
        + "  followersCount"
        + "\n"
        + "  location {"
        + "\n"
        + "    __typename"
        + "\n"
        + "    distance"
        + "\n"
        + "    country"
        + "\n"
        + "    city"
        + "\n"
        + "  }"
        + "\n"
        + "  profilePhoto {"
        + "\n"
        + "    __typename"
        + "\n"
        + "    id"
        + "\n"
        + "    thumbnailUrl"
        + "\n"
        + "    originalUrl"
        + "\n"
        + "  }"
        + "\n"
        + "  profilePhotosCount"
        + "\n"
        + "  children"
        + "\n"
        + "  lastActiveAt"
        + "\n"
        + "  occupation"
        + "\n"
        + "  maritalStatus"
        + "\n"
        + "  lookingForRelationship"
        + "\n"
        + "  education"
        + "\n"
        + "}"
  );

  /**
   * Anonymous implementation whose name matches the operation name written in QUERY_DOCUMENT;
   * name() returns this single shared instance.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FeedPostFind";
    }
  };

  private final FeedPostFindQuery.Variables variables;

  /**
   * Only the reference arguments are null-checked. Page and limit are not range-checked, so zero
   * or negative values are sent to the server unchanged.
   */
  public FeedPostFindQuery(@NotNull String targetUserInfoId, @NotNull List<String> types, int page,
      int limit) {
    Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
    Utils.checkNotNull(types, "types == null");
    this.variables = new Variables(targetUserInfoId, types, page, limit);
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
  public FeedPostFindQuery.Data wrapData(FeedPostFindQuery.Data data) {
    // The data and wrapped-data types are both Data, so wrapping returns the same object.
    return data;
  }

  @Override
  public FeedPostFindQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FeedPostFindQuery.Data> responseFieldMapper() {
    // A new mapper is created for each call, and its nested mappers are created along with it.
    return new FeedPostFindQuery.Data.Mapper();
  }

  @Override
  public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Uses the composer's default flags, false then true, with the scalar adapters supplied by the
    // caller.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public @NotNull ByteString composeRequestBody(boolean z, boolean z1,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Both flags go to the composer unchanged, so callers choose how the body is built.
    return OperationRequestBodyComposer.compose(this, z, z1, scalarTypeAdapters);
  }

  @Override
  public @NotNull ByteString composeRequestBody() {
    // Same defaults as the overload above, but uses the library's default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<FeedPostFindQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The shared parser reads the JSON body and builds Data
    // through responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<FeedPostFindQuery.Data> parse(@NotNull BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<FeedPostFindQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that ByteString input goes down the same
    // BufferedSource path as streamed input.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<FeedPostFindQuery.Data> parse(@NotNull ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder filled by chained setters. Page and limit default to 0 if never set, while a
   * missing targetUserInfoId or types makes build() fail.
   */
  public static final class Builder {
    private @NotNull String targetUserInfoId;

    private @NotNull List<String> types;

    private int page;

    private int limit;

    Builder() {
    }

    public Builder targetUserInfoId(@NotNull String targetUserInfoId) {
      this.targetUserInfoId = targetUserInfoId;
      return this;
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

    public FeedPostFindQuery build() {
      // Same checks as the constructor, so an incomplete builder fails here with a named message
      // before any query exists.
      Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
      Utils.checkNotNull(types, "types == null");
      return new FeedPostFindQuery(targetUserInfoId, types, page, limit);
    }
  }

  /**
   * Immutable set of query arguments. It supplies them both as a name-to-value map and as a
   * marshaller that writes them into the request.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String targetUserInfoId;

    private final @NotNull List<String> types;

    private final int page;

    private final int limit;

    /**
     * A LinkedHashMap keeps insertion order, so iteration follows targetUserInfoId, types, page,
     * limit. Page and limit are stored boxed as Integer. Being transient, the map is left out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String targetUserInfoId, @NotNull List<String> types, int page, int limit) {
      this.targetUserInfoId = targetUserInfoId;
      this.types = types;
      this.page = page;
      this.limit = limit;
      // The map keys must equal the variable names declared in QUERY_DOCUMENT and referenced by
      // Data.$responseFields.
      this.valueMap.put("targetUserInfoId", targetUserInfoId);
      this.valueMap.put("types", types);
      this.valueMap.put("page", page);
      this.valueMap.put("limit", limit);
    }

    public @NotNull String targetUserInfoId() {
      return targetUserInfoId;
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

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the map, so callers cannot add or remove entries.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the arguments in declaration order. Each key must match a variable declared in
          // QUERY_DOCUMENT.
          writer.writeString("targetUserInfoId", Variables.this.targetUserInfoId);
          writer.writeList("types", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Each element is written as a string item; an empty list produces an empty array
              // rather than an omitted field.
              for (String $item : Variables.this.types) {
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
   * Root of the parsed response, holding the list returned by findFeedPosts.
   */
  public static class Data implements Operation.Data {
    /**
     * One non-optional list field. Its arguments are stored as Variable references naming the
     * operation's variables rather than as literal values.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("findFeedPosts", "findFeedPosts", new UnmodifiableMapBuilder<String, Object>(4)
        .put("targetUserInfoId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "targetUserInfoId")
        .build())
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

    final @NotNull List<FindFeedPost> findFeedPosts;

    /**
     * Caches for toString and hashCode. They are transient so they are not serialized, and
     * volatile so a value cached on one thread is seen by others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull List<FindFeedPost> findFeedPosts) {
      this.findFeedPosts = Utils.checkNotNull(findFeedPosts, "findFeedPosts == null");
    }

    public @NotNull List<FindFeedPost> getFindFeedPosts() {
      return this.findFeedPosts;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the list under field 0; each FindFeedPost item is written as a nested object by
          // its own marshaller.
          writer.writeList($responseFields[0], Data.this.findFeedPosts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final FindFeedPost $item : (List<FindFeedPost>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "findFeedPosts=" + findFeedPosts
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equality depends only on the list, so two Data objects with equal post lists are equal.
        return this.findFeedPosts.equals(that.findFeedPosts);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The value is stored before the flag is set, so a thread that sees the volatile flag true
      // also sees the stored hash. For an empty list, whose hash is 1, h becomes 1 * 1000003 =
      // 1000003, then 1000003 ^ 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= findFeedPosts.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One child mapper is created per Data.Mapper and reused for every list item.
       */
      final FindFeedPost.Mapper findFeedPostMapper = new FindFeedPost.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list element is read as an object and handed to the shared FindFeedPost mapper. If
        // the reader yields null, the Data constructor rejects it.
        final List<FindFeedPost> findFeedPosts = reader.readList($responseFields[0], new ResponseReader.ListReader<FindFeedPost>() {
          @Override
          public FindFeedPost read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FindFeedPost>() {
              @Override
              public FindFeedPost read(
                  ResponseReader reader) {
                return findFeedPostMapper.map(reader);
              }
            });
          }
        });
        return new Data(findFeedPosts);
      }
    }
  }

  /**
   * One element of the findFeedPosts list: the __typename string plus the fragment data read from
   * the same JSON object.
   */
  public static class FindFeedPost {
    /**
     * Both entries describe the same __typename field; the marshaller and mapper in this class
     * read and write only entry 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String typename;

    /**
     * The fragment's fields sit at the same level as __typename in the response rather than under
     * a nested key.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public FindFeedPost(@NotNull String typename, @NotNull Fragments fragments) {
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
          writer.writeString($responseFields[0], typename);
          // Fragment fields are written into the same object right after __typename, matching how
          // Mapper reads them.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FindFeedPost{"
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
      if (o instanceof FindFeedPost) {
        FindFeedPost that = (FindFeedPost) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Combines the two fields in turn. Starting from h = 1, the first round gives 1000003 ^
        // typename.hashCode(), and that result is multiplied by 1000003 again before being XORed
        // with the fragments' hash.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FindFeedPost> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public FindFeedPost map(ResponseReader reader) {
        // The typename is read first, then the fragments are read from the same reader and object.
        // A null typename is rejected by the constructor.
        final String typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new FindFeedPost(typename, fragments);
      }
    }

    /**
     * Holds the fragment spread on each list item. There is a single fragment, so it is always
     * present rather than optional.
     */
    public static class Fragments {
      final @NotNull FeedPostFieldsFragment feedPostFieldsFragment;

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
            // writeFragment merges the fragment's fields into the current object instead of
            // nesting them under a new key.
            final ResponseFieldMarshaller $fieldMarshaller = feedPostFieldsFragment.marshaller();
            writer.writeFragment($fieldMarshaller);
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
         * A fragment descriptor keyed on __typename with no type conditions, so the fragment is
         * read from every list item.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FeedPostFieldsFragment.Mapper feedPostFieldsFragmentMapper = new FeedPostFieldsFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The fragment is read from the same object the parent mapper is reading, and the reused
          // FeedPostFieldsFragment mapper turns those fields into the fragment object.
          final FeedPostFieldsFragment feedPostFieldsFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FeedPostFieldsFragment>() {
            @Override
            public FeedPostFieldsFragment read(ResponseReader reader) {
              return feedPostFieldsFragmentMapper.map(reader);
            }
          });
          return new Fragments(feedPostFieldsFragment);
        }
      }
    }
  }
}
