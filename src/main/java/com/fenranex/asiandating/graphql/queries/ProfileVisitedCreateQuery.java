/*
 * Defines a GraphQL query that asks the server to create a profile-visit record for one target
 * user id, and returns that record's __typename plus the fields selected by
 * ProfileVisitedFieldsFragment. The caller supplies the id through the constructor or the Builder,
 * and it is stored once in Variables. Variables exposes the id as a map and also writes it into
 * the request body. Parsing runs the other way: SimpleOperationResponseParser hands a reader to
 * Data.Mapper, which reads createProfileVisited, whose mapper reads __typename and then delegates
 * to Fragments.Mapper and the fragment's own mapper. Data, CreateProfileVisited and Fragments hold
 * only final fields and cache their toString and hashCode after first use.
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
import com.fenranex.asiandating.graphql.fragment.ProfileVisitedFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProfileVisitedCreateQuery implements Query<ProfileVisitedCreateQuery.Data, ProfileVisitedCreateQuery.Data, ProfileVisitedCreateQuery.Variables> {
  public static final String OPERATION_ID = "f9951060714df96fab3c7f2dd66c00eec1f528fe6957114a05088e0b3cef5815";

  /**
   * The fragment definition is appended after the operation because the operation spreads
   * ...ProfileVisitedFieldsFragment, and the server needs both in one document to resolve that
   * spread.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ProfileVisitedCreate($targetUserInfoId: String!) {\n"
        + "  createProfileVisited(targetUserInfoId: $targetUserInfoId) {\n"
        + "    __typename\n"
        + "    ...ProfileVisitedFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment ProfileVisitedFieldsFragment on ProfileVisited {\n"
        + "  __typename\n"
        + "  id\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ProfileVisitedCreate";
    }
  };

  /**
   * Created once in the constructor and never replaced, so every request body built from this
   * instance carries the same id.
   */
  private final ProfileVisitedCreateQuery.Variables variables;

  /**
   * A null id fails here with "targetUserInfoId == null", so no query instance can exist without
   * its required String! variable.
   */
  public ProfileVisitedCreateQuery(@NotNull String targetUserInfoId) {
    Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
    variables = new ProfileVisitedCreateQuery.Variables(targetUserInfoId);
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
   * The raw and wrapped data types are both Data, so the parsed result is passed through
   * unchanged.
   */
  @Override
  @NotNull public ProfileVisitedCreateQuery.Data wrapData(ProfileVisitedCreateQuery.Data data) {
    return data;
  }

  @Override
  public ProfileVisitedCreateQuery.Variables variables() {
    return variables;
  }

  /**
   * A fresh Data.Mapper is returned on each call; it is the entry point the response parser uses
   * to turn response JSON into Data.
   */
  @Override
  public ResponseFieldMapper<ProfileVisitedCreateQuery.Data> responseFieldMapper() {
    return new ProfileVisitedCreateQuery.Data.Mapper();
  }

  /**
   * Uses the default scalar adapters, with autoPersistQueries false and withQueryDocument true, so
   * the full query text is sent in the body.
   */
  @Override
  @NotNull
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * The only overload that lets the caller choose whether to use persisted queries and whether to
   * include the query document; the other two fix these as false and true.
   */
  @Override
  @NotNull
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<ProfileVisitedCreateQuery.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ProfileVisitedCreateQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<ProfileVisitedCreateQuery.Data> parse(@NotNull final ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The bytes are copied into an okio Buffer so that this overload can reuse the BufferedSource
   * path and its SimpleOperationResponseParser call.
   */
  @Override
  @NotNull
  public Response<ProfileVisitedCreateQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A setter that receives null is accepted silently; the failure only appears when build() is
   * called.
   */
  public static final class Builder {
    private String targetUserInfoId;

    Builder() {
    }

    public Builder targetUserInfoId(@NotNull String targetUserInfoId) {
      this.targetUserInfoId = targetUserInfoId;
      return this;
    }

    /**
     * Checks the id again before construction, so a builder whose setter was never called fails
     * here rather than producing a query with no variable.
     */
    public ProfileVisitedCreateQuery build() {
      Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
      return new ProfileVisitedCreateQuery(targetUserInfoId);
    }
  }

  /**
   * Holds the single query variable in two forms: a typed field for callers and a name-to-value
   * map for the Apollo runtime.
   */
  public static final class Variables extends Operation.Variables {
    private final String targetUserInfoId;

    /**
     * The key order follows insertion order; with one entry this only matters if more variables
     * are added. Transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String targetUserInfoId) {
      this.targetUserInfoId = targetUserInfoId;
      this.valueMap.put("targetUserInfoId", targetUserInfoId);
    }

    @NotNull
    public String targetUserInfoId() {
      return targetUserInfoId;
    }

    /**
     * Callers receive a read-only view, so they cannot alter the variables that later request
     * bodies are built from.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * The key written here must match $targetUserInfoId in QUERY_DOCUMENT; a mismatch would leave
     * the server without a value for the required String! variable.
     */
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

  /**
   * Models the createProfileVisited object. The __typename is read directly, and the fragment
   * fields are read from the same JSON object through Fragments.
   */
  public static class CreateProfileVisited {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    @NotNull
    final String typename;

    private final Fragments fragments;

    /**
     * These three cache fields are volatile, so a value written by one thread is seen by others.
     * If two threads compute at once, both store the same result, because the inputs are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, so a response object missing __typename or the fragment data
     * cannot be built.
     */
    public CreateProfileVisited(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String get__typename() {
      return this.typename;
    }

    @NotNull
    public Fragments getFragments() {
      return fragments;
    }

    /**
     * Writes fields in the same order the mapper reads them: __typename first, then the fragment
     * fields into the same object rather than a nested one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          final ProfileVisitedCreateQuery.CreateProfileVisited.Fragments fragments = ProfileVisitedCreateQuery.CreateProfileVisited.this.fragments;
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<CreateProfileVisited> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public CreateProfileVisited map(ResponseReader reader) {
        // __typename is read before the fragments so that it is consumed from fields[0] of this
        // same object before Fragments.Mapper reads its own fields.
        final String __typename = reader.readString(fields[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new CreateProfileVisited(__typename, fragments);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateProfileVisited{"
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
      if (o instanceof CreateProfileVisited) {
        CreateProfileVisited that = (CreateProfileVisited) o;
        return (this.typename.equals(that.typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    /**
     * Multiplies by the prime 1000003 and XORs each field's hash in turn. For example, with
     * typename hash T and fragments hash F the result is ((1*1000003) ^ T) * 1000003 ^ F.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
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
     * Groups the fragment objects spread into createProfileVisited; here there is only
     * ProfileVisitedFieldsFragment.
     */
    public static class Fragments {
      final ProfileVisitedFieldsFragment profileVisitedFieldsFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull ProfileVisitedFieldsFragment profileVisitedFieldsFragment) {
        this.profileVisitedFieldsFragment = Utils.checkNotNull(profileVisitedFieldsFragment, "profileVisitedFieldsFragment == null");
      }

      @NotNull
      public ProfileVisitedFieldsFragment getProfileVisitedFieldsFragment() {
        return profileVisitedFieldsFragment;
      }

      /**
       * writeFragment writes the fragment's fields into the current object, matching how the query
       * spreads the fragment rather than nesting it.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(ProfileVisitedCreateQuery.CreateProfileVisited.Fragments.this.profileVisitedFieldsFragment.marshaller());
          }
        };
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The fragment entry is keyed on __typename, the field the reader can use to decide
         * whether the fragment applies to this object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final ProfileVisitedFieldsFragment.Mapper profileVisitedFieldsFragmentMapper = new ProfileVisitedFieldsFragment.Mapper();

        @Override
        @NotNull
        public Fragments map(final ResponseReader reader) {
          // The anonymous ObjectReader passes the same reader to the fragment mapper, so the
          // fragment reads id and __typename from the createProfileVisited object itself.
          final ProfileVisitedFieldsFragment profileVisitedFieldsFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ProfileVisitedFieldsFragment>() {
            @Override
            public ProfileVisitedFieldsFragment read(ResponseReader reader) {
              return profileVisitedFieldsFragmentMapper.map(reader);
            }
          });
          return new Fragments(profileVisitedFieldsFragment);
        }
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "profileVisitedFieldsFragment=" + profileVisitedFieldsFragment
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
          return (this.profileVisitedFieldsFragment.equals(that.profileVisitedFieldsFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= profileVisitedFieldsFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }
    }
  }

  /**
   * Root of the parsed response; its only field is the createProfileVisited result, which may be
   * absent.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] fields = {
      ResponseField.forObject("createProfileVisited", "createProfileVisited", new UnmodifiableMapBuilder<String, Object>(1)
        .put("targetUserInfoId", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2)
          .put("kind", "Variable")
          .put("variableName", "targetUserInfoId")
        .build())
      .build(), true, Collections.emptyList())
    };

    @Nullable
    final CreateProfileVisited createProfileVisited;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable CreateProfileVisited createProfileVisited) {
      this.createProfileVisited = createProfileVisited;
    }

    @Nullable
    public CreateProfileVisited getCreateProfileVisited() {
      return createProfileVisited;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a JSON null instead of calling a marshaller, so
          // round-tripping a Data that has no created record still works.
          writer.writeObject(fields[0], createProfileVisited != null ? createProfileVisited.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CreateProfileVisited.Mapper createProfileVisitedMapper = new CreateProfileVisited.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject returns null without calling the ObjectReader when the response field is
        // null, which is how Data ends up holding null.
        final CreateProfileVisited createProfileVisited = reader.readObject(fields[0], new ResponseReader.ObjectReader<CreateProfileVisited>() {
          @Override
          public CreateProfileVisited read(ResponseReader reader) {
            return createProfileVisitedMapper.map(reader);
          }
        });
        return new Data(createProfileVisited);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createProfileVisited=" + createProfileVisited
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
        // Two Data objects whose createProfileVisited is null are treated as equal; if only one is
        // null they are not equal.
        return ((this.createProfileVisited == null) ? (that.createProfileVisited == null) : this.createProfileVisited.equals(that.createProfileVisited));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A null createProfileVisited contributes 0, so such a Data hashes to 1 * 1000003 ^ 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createProfileVisited == null) ? 0 : createProfileVisited.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }
}
