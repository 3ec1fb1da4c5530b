/*
 * Fetches one page of profile-visit records through a GraphQL query run by the Apollo client. It
 * holds the page and limit arguments, supplies the query text and a fixed operation id, and turns
 * the server's JSON reply into value objects. On the way out, composeRequestBody combines
 * QUERY_DOCUMENT with Variables. On reply, parse hands the bytes to Apollo's parser, which calls
 * Data.Mapper; that mapper reads the findProfileVisited list and passes each item to
 * FindProfileVisited.Mapper, which reads __typename and delegates the visit fields to
 * ProfileVisitedFullFieldsFragment.Mapper. The marshaller methods walk the same tree the other way
 * to write the objects back out, and every value class caches its string form and hash after first
 * use.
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
import com.fenranex.asiandating.graphql.fragment.ProfileVisitedFullFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class ProfileVisitedFindQuery implements Query<ProfileVisitedFindQuery.Data, ProfileVisitedFindQuery.Data, ProfileVisitedFindQuery.Variables> {
  /**
   * Fixed id returned by operationId() for this query text.
   */
  public static final String OPERATION_ID = "b21f63584d30da5c34cb4d2378ad75b6ea606100a1696ee2c05f1730771ea242";

  /**
   * Query text with both fragments appended after the operation; minify compacts it once, at class
   * load, so every request reuses the same string. Both arguments are declared Int!, and Variables
   * always supplies both as ints.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ProfileVisitedFind($page: Int!, $limit: Int!) {\n"
        + "  findProfileVisited(page: $page, limit: $limit) {\n"
        + "    __typename\n"
        + "    ...ProfileVisitedFullFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ProfileVisitedFullFieldsFragment on ProfileVisited {\n"
        + "  __typename\n"
        + "  id\n"
        + "  lastVisitAt\n"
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
   * Name returned by name(); it matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ProfileVisitedFind";
    }
  };

  /**
   * Set once in the constructor, so every call to variables() returns this same instance.
   */
  private final ProfileVisitedFindQuery.Variables variables;

  /**
   * Both values go straight into Variables with no range check, so a zero or negative page or
   * limit is sent exactly as given.
   */
  public ProfileVisitedFindQuery(int page, int limit) {
    variables = new ProfileVisitedFindQuery.Variables(page, limit);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped type here, so the parsed object passes through unchanged.
   */
  @Override
  public ProfileVisitedFindQuery.Data wrapData(ProfileVisitedFindQuery.Data data) {
    return data;
  }

  @Override
  public ProfileVisitedFindQuery.Variables variables() {
    return variables;
  }

  /**
   * Builds a new mapper on each call, and its nested mappers come with it, so separate responses
   * share no mapper objects.
   */
  @Override
  public ResponseFieldMapper<ProfileVisitedFindQuery.Data> responseFieldMapper() {
    return new ProfileVisitedFindQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every other parse overload ends up here; Apollo's parser reads the response envelope and runs
   * responseFieldMapper() on the data object.
   */
  @Override
  @NotNull
  public Response<ProfileVisitedFindQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Copies the bytes into an okio Buffer so the stream-based overload can read them.
   */
  @Override
  @NotNull
  public Response<ProfileVisitedFindQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Falls back to the default scalar adapters when the caller gives none.
   */
  @Override
  @NotNull
  public Response<ProfileVisitedFindQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ProfileVisitedFindQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The flags false, true mean no automatic persisted-query mode, with the full query text
   * included in the body.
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

  /**
   * Lets the caller choose both flags, for example true, false to send the operation id without
   * the query text.
   */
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
   * Both fields start at 0, so build() without calling page() or limit() creates a query with page
   * 0 and limit 0.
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

    public ProfileVisitedFindQuery build() {
      return new ProfileVisitedFindQuery(
        page,
        limit
      );
    }
  }

  /**
   * Holds the two arguments in two forms, as typed fields for the marshaller and as a
   * name-to-value map for valueMap(); the constructor fills both and nothing changes them
   * afterwards.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps page ahead of limit, the same order marshaller() writes them; transient
     * keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

    private final int page;

    private final int limit;

    Variables(int page, int limit) {
      this.page = page;
      this.limit = limit;
      this.variableValues.put("page", page);
      this.variableValues.put("limit", limit);
    }

    public int page() {
      return page;
    }

    public int limit() {
      return limit;
    }

    /**
     * Returns a read-only view, so callers cannot change the values sent with the request.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same two names and values that valueMap() holds, as ints in the request's
          // variables object.
          writer.writeInt("page", page);
          writer.writeInt("limit", limit);
        }
      };
    }
  }

  /**
   * Root of the reply: the list under findProfileVisited, one entry per visit record in the order
   * the server sent them.
   */
  public static class Data implements Operation.Data {
    /**
     * The only response field: a required list whose arguments are Variable references to page and
     * limit rather than literal values, so Apollo fills them in from Variables.
     */
    static final ResponseField[] fields = {
      ResponseField.forList("findProfileVisited", "findProfileVisited", new UnmodifiableMapBuilder<String, Object>(2)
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
     * Left package-private so the marshaller can read it directly; it is never null because the
     * constructor checks it.
     */
    final List<ProfileVisitedFindQuery.FindProfileVisited> findProfileVisited;

    /**
     * Lazily filled caches for toString() and hashCode(); volatile so that a value written by one
     * thread is visible to the others.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Data(@NotNull List<ProfileVisitedFindQuery.FindProfileVisited> findProfileVisited) {
      // A null list fails here, with the message shown, rather than later inside equals or
      // hashCode.
      this.findProfileVisited = Utils.checkNotNull(findProfileVisited, "findProfileVisited == null");
    }

    @NotNull
    public List<ProfileVisitedFindQuery.FindProfileVisited> getFindProfileVisited() {
      return this.findProfileVisited;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each item through its own marshaller, the reverse of what Mapper.map does.
          writer.writeList(fields[0], findProfileVisited, new ResponseWriter.ListWriter() {
            @SuppressWarnings("unchecked")
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (FindProfileVisited $item : (List<FindProfileVisited>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and then reused, so if the list's contents change later, the
      // cached text still shows the old contents.
      if (cachedString == null) {
        cachedString = "Data{"
          + "findProfileVisited=" + findProfileVisited
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProfileVisitedFindQuery.Data) {
        ProfileVisitedFindQuery.Data that = (ProfileVisitedFindQuery.Data) o;
        return this.findProfileVisited.equals(that.findProfileVisited);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // cachedHash is written before hashComputed, so a thread that sees the flag set also sees
      // the hash; two threads may compute it at once but get the same number. With an empty list,
      // whose hash is 1, h = 1 * 1000003 ^ 1 = 1000002.
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= findProfileVisited.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class Mapper implements ResponseFieldMapper<ProfileVisitedFindQuery.Data> {
      final ProfileVisitedFindQuery.FindProfileVisited.Mapper findProfileVisitedMapper = new ProfileVisitedFindQuery.FindProfileVisited.Mapper();

      @Override
      public ProfileVisitedFindQuery.Data map(ResponseReader reader) {
        // Reads each list element as a nested object and hands it to the one shared
        // FindProfileVisited mapper, so the result keeps the server's order.
        final List<ProfileVisitedFindQuery.FindProfileVisited> findProfileVisited = reader.readList(fields[0], new ResponseReader.ListReader<ProfileVisitedFindQuery.FindProfileVisited>() {
          @Override
          public ProfileVisitedFindQuery.FindProfileVisited read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ProfileVisitedFindQuery.FindProfileVisited>() {
              @Override
              public ProfileVisitedFindQuery.FindProfileVisited read(ResponseReader reader) {
                return findProfileVisitedMapper.map(reader);
              }
            });
          }
        });
        // If the reader yields no list, the constructor's null check rejects it.
        return new ProfileVisitedFindQuery.Data(findProfileVisited);
      }
    }
  }

  /**
   * One list item: its __typename, plus the visit fields carried in Fragments.
   */
  public static class FindProfileVisited {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    private final ProfileVisitedFindQuery.FindProfileVisited.Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public FindProfileVisited(@NotNull String typename,
        @NotNull ProfileVisitedFindQuery.FindProfileVisited.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String get__typename() {
      return this.typename;
    }

    @NotNull
    public ProfileVisitedFindQuery.FindProfileVisited.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first; the fragment then writes its fields into this same object,
          // not into a nested one.
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "FindProfileVisited{"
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
      if (o instanceof ProfileVisitedFindQuery.FindProfileVisited) {
        ProfileVisitedFindQuery.FindProfileVisited that = (ProfileVisitedFindQuery.FindProfileVisited) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        // With two fields, the first result is multiplied again before the second is mixed in; int
        // overflow just wraps, which changes nothing about equal objects getting equal hashes.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    /**
     * Wraps the fragment data so FindProfileVisited can hold it alongside __typename.
     */
    public static class Fragments {
      final ProfileVisitedFullFieldsFragment profileVisitedFullFieldsFragment;

      private transient volatile String cachedString;

      private transient volatile int cachedHash;

      private transient volatile boolean hashComputed;

      public Fragments(@NotNull ProfileVisitedFullFieldsFragment profileVisitedFullFieldsFragment) {
        this.profileVisitedFullFieldsFragment = Utils.checkNotNull(profileVisitedFullFieldsFragment, "profileVisitedFullFieldsFragment == null");
      }

      @NotNull
      public ProfileVisitedFullFieldsFragment getProfileVisitedFullFieldsFragment() {
        return this.profileVisitedFullFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(profileVisitedFullFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "profileVisitedFullFieldsFragment=" + profileVisitedFullFieldsFragment
            + "}";
        }
        return cachedString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ProfileVisitedFindQuery.FindProfileVisited.Fragments) {
          ProfileVisitedFindQuery.FindProfileVisited.Fragments that = (ProfileVisitedFindQuery.FindProfileVisited.Fragments) o;
          return this.profileVisitedFullFieldsFragment.equals(that.profileVisitedFullFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashComputed) {
          int h = 1;
          h *= 1000003;
          h ^= profileVisitedFullFieldsFragment.hashCode();
          cachedHash = h;
          hashComputed = true;
        }
        return cachedHash;
      }

      public static final class Mapper implements ResponseFieldMapper<ProfileVisitedFindQuery.FindProfileVisited.Fragments> {
        /**
         * A fragment field keyed on __typename with an empty condition list; map() passes it to
         * readFragment.
         */
        static final ResponseField[] fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final ProfileVisitedFullFieldsFragment.Mapper profileVisitedFullFieldsFragmentMapper = new ProfileVisitedFullFieldsFragment.Mapper();

        @Override
        @NotNull
        public ProfileVisitedFindQuery.FindProfileVisited.Fragments map(ResponseReader reader) {
          // Reads the fragment from the same reader as the item itself, because its fields sit at
          // the item's own level in the JSON.
          ProfileVisitedFullFieldsFragment profileVisitedFullFieldsFragment = reader.readFragment(fields[0], new ResponseReader.ObjectReader<ProfileVisitedFullFieldsFragment>() {
            @Override
            public ProfileVisitedFullFieldsFragment read(ResponseReader reader) {
              return profileVisitedFullFieldsFragmentMapper.map(reader);
            }
          });
          return new ProfileVisitedFindQuery.FindProfileVisited.Fragments(profileVisitedFullFieldsFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<ProfileVisitedFindQuery.FindProfileVisited> {
      final ProfileVisitedFindQuery.FindProfileVisited.Fragments.Mapper fragmentsMapper = new ProfileVisitedFindQuery.FindProfileVisited.Fragments.Mapper();

      @Override
      public ProfileVisitedFindQuery.FindProfileVisited map(ResponseReader reader) {
        // Reads __typename, then lets the fragments mapper read the rest of this item from the
        // same reader.
        final String typename = reader.readString(fields[0]);
        final ProfileVisitedFindQuery.FindProfileVisited.Fragments fragments = fragmentsMapper.map(reader);
        return new ProfileVisitedFindQuery.FindProfileVisited(typename, fragments);
      }
    }
  }
}
