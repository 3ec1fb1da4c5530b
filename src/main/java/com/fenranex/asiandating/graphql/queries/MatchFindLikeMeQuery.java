/*
 * Describes one GraphQL query that asks the server for a page of matches whose users liked the
 * current user, and turns the reply into immutable Java objects. A caller supplies a page and a
 * limit. Variables stores them and writes them into the request body, alongside the minified query
 * text or the operation id. Parsing runs through Data.Mapper, which reads the findLikedMe list and
 * passes each element to FindLikedMe.Mapper and then to the match fragment mapper. The marshallers
 * walk the same tree the other way, and the value classes compute toString and hashCode once and
 * keep them.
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
import com.fenranex.asiandating.graphql.fragment.MatchFullFieldsFragment;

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
 * Query, Data and Variables are one operation's types; since the operation's data and its wrapped
 * result are both Data, wrapData has nothing to convert.
 */
public final class MatchFindLikeMeQuery implements Query<MatchFindLikeMeQuery.Data, MatchFindLikeMeQuery.Data, MatchFindLikeMeQuery.Variables> {
  /**
   * Returned by operationId(); OperationRequestBodyComposer uses it when the body is built with
   * autoPersistQueries set.
   */
  public static final String OPERATION_ID = "265eeddfa54cf0fd0575294a23242eec1bfccb745003c378f411927659fb7491";

  /**
   * The two fragments follow the query because the query spreads MatchFullFieldsFragment, which
   * spreads DiscoveryUserFieldsFragment, and every spread fragment has to be defined in the same
   * document; minify runs once, at class load.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query MatchFindLikeMe($page: Int!, $limit: Int!) {\n"
        + "  findLikedMe(page: $page, limit: $limit) {\n"
        + "    __typename\n"
        + "    ...MatchFullFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment MatchFullFieldsFragment on Match {\n"
        + "  __typename\n"
        + "  id\n"
        + "  matchesAt\n"
        + "  updatedAt\n"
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
   * The name returned here must match the operation name written in QUERY_DOCUMENT, so a server
   * can pick the operation by name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MatchFindLikeMe";
    }
  };

  /**
   * Fixed at construction with no setters, so each page needs its own query instance.
   */
  private final MatchFindLikeMeQuery.Variables variables;

  /**
   * Both arguments are declared Int! in the document, so primitive ints are used and a null value
   * cannot be passed.
   */
  public MatchFindLikeMeQuery(int page, int limit) {
    this.variables = new MatchFindLikeMeQuery.Variables(page, limit);
  }

  /**
   * A new builder holds page and limit at 0, the int default, so a value not set before build() is
   * sent as 0.
   */
  public static Builder builder() {
    return new Builder();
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
  public MatchFindLikeMeQuery.Data wrapData(MatchFindLikeMeQuery.Data data) {
    return data;
  }

  @Override
  public MatchFindLikeMeQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MatchFindLikeMeQuery.Data> responseFieldMapper() {
    return new MatchFindLikeMeQuery.Data.Mapper();
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(
        /*operation*/ this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    );
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Plain-request defaults: the full query text goes into the body and the persisted-query path
    // is off.
    return OperationRequestBodyComposer.compose(
        /*operation*/ this,
        /*autoPersistQueries*/ false,
        /*withQueryDocument*/ true,
        scalarTypeAdapters
    );
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Same defaults as the one-argument form, using the library's default scalar adapters.
    return OperationRequestBodyComposer.compose(
        /*operation*/ this,
        /*autoPersistQueries*/ false,
        /*withQueryDocument*/ true,
        ScalarTypeAdapters.DEFAULT
    );
  }

  @Override
  @NotNull
  public Response<MatchFindLikeMeQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here; the ByteString forms copy the bytes into an Okio Buffer
    // first, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, /*operation*/ this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<MatchFindLikeMeQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<MatchFindLikeMeQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<MatchFindLikeMeQuery.Data> parse(@NotNull ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Data class for match Like me
   */
  public static class FindLikedMe {
    /**
     * Only $fields[0] is used, for __typename; the match data is not listed here because it
     * arrives through the fragment spread and is read and written by Fragments.
     */
    static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    private final MatchFindLikeMeQuery.FindLikedMe.Fragments fragments;

    /**
     * These transient volatile fields cache toString and hashCode; transient leaves them out of
     * Java serialization and volatile makes a value stored by one thread visible to others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required; Utils.checkNotNull rejects a null with the given message, so an
     * element never lacks its type name or match data.
     */
    public FindLikedMe(@NotNull String typename,
        @NotNull MatchFindLikeMeQuery.FindLikedMe.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String get__typename() {
      return this.typename;
    }

    public MatchFindLikeMeQuery.FindLikedMe.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], typename);

          // The fragment writes its fields into the same writer rather than a nested object,
          // because a fragment spread adds fields to the enclosing object, mirroring how Mapper
          // reads __typename and the fragment from one reader.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused; two threads may both build it, which only repeats work
      // since both fields are final references.
      if ($toString == null) {
        $toString = "FindLikedMe{"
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
      if (o instanceof MatchFindLikeMeQuery.FindLikedMe) {
        MatchFindLikeMeQuery.FindLikedMe that = (MatchFindLikeMeQuery.FindLikedMe) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag marks the cached value because a real hash may be 0, which a zero check
      // would mistake for not computed.
      if (!$hashCodeMemoized) {
        // Fields are mixed in order: with typename hash t and fragments hash f the result is ((1 *
        // 1000003 ^ t) * 1000003) ^ f, with int overflow simply wrapping.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the match data reached through the MatchFullFieldsFragment spread, kept apart from the
     * element's own __typename.
     */
    public static class Fragments {
      final MatchFullFieldsFragment matchFullFieldsFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull MatchFullFieldsFragment matchFullFieldsFragment) {
        this.matchFullFieldsFragment = Utils.checkNotNull(matchFullFieldsFragment, "matchFullFieldsFragment == null");
      }

      public MatchFullFieldsFragment getMatchFullFieldsFragment() {
        return this.matchFullFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(matchFullFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "matchFullFieldsFragment=" + matchFullFieldsFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof MatchFindLikeMeQuery.FindLikedMe.Fragments) {
          MatchFindLikeMeQuery.FindLikedMe.Fragments that = (MatchFindLikeMeQuery.FindLikedMe.Fragments) o;
          return this.matchFullFieldsFragment.equals(that.matchFullFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= matchFullFieldsFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<MatchFindLikeMeQuery.FindLikedMe.Fragments> {
        /**
         * The fragment entry is keyed on __typename and carries no type conditions.
         */
        static final ResponseField[] $fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for every list element this mapper reads.
         */
        final MatchFullFieldsFragment.Mapper matchFullFieldsFragmentFieldMapper = new MatchFullFieldsFragment.Mapper();

        @Override
        @NotNull
        public MatchFindLikeMeQuery.FindLikedMe.Fragments map(ResponseReader reader) {
          // readFragment hands the current object's reader to the callback, so the fragment mapper
          // reads id, matchesAt and the other match fields straight from the findLikedMe element.
          MatchFullFieldsFragment matchFullFieldsFragment = reader.readFragment($fields[0], new ResponseReader.ObjectReader<MatchFullFieldsFragment>() {
            @Override
            public MatchFullFieldsFragment read(ResponseReader reader) {
              return matchFullFieldsFragmentFieldMapper.map(reader);
            }
          });
          return new MatchFindLikeMeQuery.FindLikedMe.Fragments(matchFullFieldsFragment);
        }
      }
    }

    /**
     * The fragments mapper is created once here and shared by every element this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<MatchFindLikeMeQuery.FindLikedMe> {
      final MatchFindLikeMeQuery.FindLikedMe.Fragments.Mapper fragmentsFieldMapper = new MatchFindLikeMeQuery.FindLikedMe.Fragments.Mapper();

      @Override
      public MatchFindLikeMeQuery.FindLikedMe map(ResponseReader reader) {
        // __typename is read first, then the same reader goes to the fragments mapper, since both
        // come from one JSON object.
        final String typename = reader.readString($fields[0]);
        final MatchFindLikeMeQuery.FindLikedMe.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new MatchFindLikeMeQuery.FindLikedMe(typename, fragments);
      }
    }
  }

  /**
   * Response data of the query fetching the matches that liked the user
   */

  public static class Data implements Operation.Data {
    /**
     * The argument map marks page and limit as references to operation variables of those names,
     * not literal values; the false flag declares the list non-optional.
     */
    static final ResponseField[] $fields = {
      ResponseField.forList("findLikedMe", "findLikedMe", new UnmodifiableMapBuilder<String, Object>(2)
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build()).build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final List<MatchFindLikeMeQuery.FindLikedMe> findLikedMe;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * A null list is rejected, so getFindLikedMe() and the marshaller never see null; an empty
     * list is allowed.
     */
    public Data(@NotNull List<MatchFindLikeMeQuery.FindLikedMe> findLikedMe) {
      this.findLikedMe = Utils.checkNotNull(findLikedMe, "findLikedMe == null");
    }

    @NotNull
    public List<MatchFindLikeMeQuery.FindLikedMe> getFindLikedMe() {
      return this.findLikedMe;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is written as a nested object by its own marshaller, matching how
          // Data.Mapper reads each item with readObject.
          writer.writeList($fields[0], findLikedMe, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast is needed because ListWriter receives a raw List; the elements come from
              // the typed findLikedMe field.
              for (MatchFindLikeMeQuery.FindLikedMe $item : (List<MatchFindLikeMeQuery.FindLikedMe>) value) {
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
          + "findLikedMe=" + findLikedMe
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MatchFindLikeMeQuery.Data) {
        MatchFindLikeMeQuery.Data that = (MatchFindLikeMeQuery.Data) o;
        return this.findLikedMe.equals(that.findLikedMe);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Here h = 1000003 ^ findLikedMe.hashCode(), and a list's hash is built from each element's
      // hash, which FindLikedMe caches.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= findLikedMe.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MatchFindLikeMeQuery.Data> {
      final MatchFindLikeMeQuery.FindLikedMe.Mapper findLikedMeFieldMapper = new MatchFindLikeMeQuery.FindLikedMe.Mapper();

      @Override
      public MatchFindLikeMeQuery.Data map(ResponseReader reader) {
        // readList calls this reader once per array element, each element is read as an object by
        // the shared FindLikedMe.Mapper, and the list keeps the reply's order.
        final List<MatchFindLikeMeQuery.FindLikedMe> findLikedMe = reader.readList($fields[0], new ResponseReader.ListReader<MatchFindLikeMeQuery.FindLikedMe>() {
          @Override
          public MatchFindLikeMeQuery.FindLikedMe read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<MatchFindLikeMeQuery.FindLikedMe>() {
              @Override
              public MatchFindLikeMeQuery.FindLikedMe read(ResponseReader reader) {
                return findLikedMeFieldMapper.map(reader);
              }
            });
          }
        });
        return new MatchFindLikeMeQuery.Data(findLikedMe);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap lists page before limit.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    private final int page;

    private final int limit;

    Variables(int page, int limit) {
      this.page = page;
      this.limit = limit;
      // The map holds boxed copies of the same values the fields hold, so valueMap() and
      // marshaller() report identical variables.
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
      // A read-only view, so callers cannot change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes page and then limit as ints into the variables object of the request body.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("page", page);
          writer.writeInt("limit", limit);
        }
      };
    }
  }

  /**
   * Builder for the Apollo generated class MatchFindLikeMeQuery
   * @see MatchFindLikeMeQuery
   */
  public static final class Builder {
    private int page;

    private int limit;

    /**
     * Package-private; callers obtain a builder through MatchFindLikeMeQuery.builder().
     */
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

    /**
     * Each call makes a new query from the current values, so the builder can be changed and
     * reused without affecting queries already built.
     */
    public MatchFindLikeMeQuery build() {
      return new MatchFindLikeMeQuery(page, limit);
    }
  }
}
