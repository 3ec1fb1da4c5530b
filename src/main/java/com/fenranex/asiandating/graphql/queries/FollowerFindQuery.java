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

/**
 * One page of the followers of the target user (older GraphQL API).
 */
public final class FollowerFindQuery implements Query<FollowerFindQuery.Data, FollowerFindQuery.Data, FollowerFindQuery.Variables> {
  /**
   * Returned by operationId(). Depending on the composer flags, it is sent with QUERY_DOCUMENT or
   * in its place.
   */
  public static final String OPERATION_ID = "2aa1ec6af1349c2001a9e1cf30442ea553f6bb88aa414b7a21d3a1505142477e";

  /**
   * Every spread needs its definition in the same document. FollowerAllFieldsFragment itself
   * spreads DiscoveryUserFieldsFragment, so both definitions are appended.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query FollowerFind($targetUserInfoId: String!, $page: Int!, $limit: Int!) {\n"
        + "  findFollowers(targetUserInfoId: $targetUserInfoId, page: $page, limit: $limit) {\n"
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

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FollowerFind";
    }
  };

  private final FollowerFindQuery.Variables queryVariables;

  /**
   * page and limit are sent as given, with no range check. Only targetUserInfoId is checked for
   * null.
   */
  public FollowerFindQuery(@NotNull String targetUserInfoId, int page, int limit) {
    Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
    queryVariables = new FollowerFindQuery.Variables(targetUserInfoId, page, limit);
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
  public Response<FollowerFindQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<FollowerFindQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FollowerFindQuery.Data> parse(@NotNull ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FollowerFindQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public FollowerFindQuery.Data wrapData(FollowerFindQuery.Data data) {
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
  public ResponseFieldMapper<FollowerFindQuery.Data> responseFieldMapper() {
    return new FollowerFindQuery.Data.Mapper();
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

    /**
     * Stays 0 if page(int) is never called, and build() sends that 0 unchanged.
     */
    private int page;

    /**
     * Stays 0 if limit(int) is never called, and build() sends that 0 unchanged.
     */
    private int limit;

    Builder() {
    }

    /**
     * No null check here. A null set through this method fails only when build() runs.
     */
    public Builder targetUserInfoId(@NotNull String targetUserInfoId) {
      this.targetUserInfoId = targetUserInfoId;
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

    public FollowerFindQuery build() {
      Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
      return new FollowerFindQuery(targetUserInfoId, page, limit);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String targetUserInfoId;

    private final int page;

    private final int limit;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String targetUserInfoId, int page, int limit) {
      this.targetUserInfoId = targetUserInfoId;
      this.page = page;
      this.limit = limit;
      // The insertion order fixes valueMap's iteration order. For example, Variables("u1", 2, 20)
      // gives {targetUserInfoId=u1, page=2, limit=20}. Each key must equal a $ name in
      // QUERY_DOCUMENT.
      this.valueMap.put("targetUserInfoId", targetUserInfoId);
      this.valueMap.put("page", page);
      this.valueMap.put("limit", limit);
    }

    @NotNull
    public String targetUserInfoId() {
      return targetUserInfoId;
    }

    public int page() {
      return page;
    }

    public int limit() {
      return limit;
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
          // These three names must match $targetUserInfoId, $page and $limit in QUERY_DOCUMENT.
          // Since page and limit are primitives, they are always written and never null.
          writer.writeString("targetUserInfoId", targetUserInfoId);
          writer.writeInt("page", page);
          writer.writeInt("limit", limit);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * All three arguments refer to operation variables. The false flag makes the list required, so
     * a null list is rejected by the Data constructor.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forList("findFollowers", "findFollowers", new UnmodifiableMapBuilder<String, Object>(3)
        .put("targetUserInfoId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "targetUserInfoId")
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

    /**
     * Never null. An empty list is accepted and represents a page with no followers.
     */
    final List<FindFollower> findFollowers;

    private transient volatile String toStringVal;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    public Data(@NotNull List<FindFollower> findFollowers) {
      this.findFollowers = Utils.checkNotNull(findFollowers, "findFollowers == null");
    }

    @NotNull
    public List<FindFollower> getFindFollowers() {
      return this.findFollowers;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each item is cast to FindFollower, so the list must hold only FindFollower objects.
          writer.writeList(FIELDS[0], findFollowers, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((FindFollower) item).marshaller());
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
          + "findFollowers=" + findFollowers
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
        // List equality depends on order, so the same followers in a different order are not
        // equal.
        return this.findFollowers.equals(that.findFollowers);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // List.hashCode depends on order. Example: an empty list hashes to 1, so h = 1000003 ^ 1 =
        // 1000002.
        h ^= findFollowers.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final FindFollower.Mapper findFollowerMapper = new FindFollower.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each element is read as an object through one shared findFollowerMapper, reused for
        // every item in the page.
        final List<FindFollower> findFollowers = reader.readList(FIELDS[0], new ResponseReader.ListReader<FindFollower>() {
          @Override
          public FindFollower read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<FindFollower>() {
              @Override
              public FindFollower read(ResponseReader reader) {
                return findFollowerMapper.map(reader);
              }
            });
          }
        });
        return new Data(findFollowers);
      }
    }
  }

  public static class FindFollower {
    /**
     * Only FIELDS[0] is read or written; it is the __typename of each list element.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Fragments fragments;

    private transient volatile String toStringVal;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    public FindFollower(@NotNull String __typename, @NotNull Fragments fragments) {
      // An element missing __typename fails here rather than yielding a partly filled entry.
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
          // __typename first, then the fragment's fields into the same writer, mirroring Mapper's
          // read order. The fragment's fields sit in the element's own object.
          writer.writeString(FIELDS[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringVal == null) {
        toStringVal = "FindFollower{"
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
      if (o instanceof FindFollower) {
        FindFollower that = (FindFollower) o;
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
        // The fields are mixed in a fixed order: ((1 * 1000003) ^ typenameHash) * 1000003 ^
        // fragmentsHash. Swapping the two steps changes the result.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FindFollower> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public FindFollower map(ResponseReader reader) {
        // __typename is read before the fragment. Both come from the same element object, so the
        // same reader is passed on.
        final String __typename = reader.readString(FIELDS[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new FindFollower(__typename, fragments);
      }
    }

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
         * readFragment uses this __typename entry as its key. The fragment's data come from the
         * current element, not from a child field.
         */
        static final ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FollowerAllFieldsFragment.Mapper followerAllFieldsFragmentMapper = new FollowerAllFieldsFragment.Mapper();

        @Override
        @NotNull
        public Fragments map(ResponseReader reader) {
          final FollowerAllFieldsFragment followerAllFieldsFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<FollowerAllFieldsFragment>() {
            @Override
            public FollowerAllFieldsFragment read(ResponseReader reader) {
              return followerAllFieldsFragmentMapper.map(reader);
            }
          });
          // If readFragment yields null, the Fragments constructor throws, so every FindFollower
          // carries its fragment.
          return new Fragments(followerAllFieldsFragment);
        }
      }
    }
  }
}
