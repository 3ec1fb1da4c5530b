/*
 * Builds a GraphQL mutation that asks the server to create a like on one feed post, given the
 * post's string id, and turns the JSON reply back into typed objects. Callers create it through
 * the constructor or the Builder, and both reject a null id. The id is kept in Variables, whose
 * marshaller writes it into the request body built by OperationRequestBodyComposer. Replies go
 * through SimpleOperationResponseParser into Data.Mapper, which reads createLike with
 * CreateLike.Mapper, which in turn hands the same reader to Fragments.Mapper for
 * LikeFieldsFragment. The marshallers walk the same tree in the opposite direction, from objects
 * back to response fields.
 */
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
import com.fenranex.asiandating.graphql.fragment.LikeFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LikeCreateMutation implements Mutation<LikeCreateMutation.Data, LikeCreateMutation.Data, LikeCreateMutation.Variables> {
  /**
   * Fixed identifier returned by operationId(); it stands for the operation when the body is
   * composed without the full document text.
   */
  public static final String OPERATION_ID = "a71c0296be2afb1e899ee654e6fb6213d54fd43bc085f56fe6eaab21fd3ef847";
  
  /**
   * The fragment definition has to travel with the mutation because the selection spreads
   * ...LikeFieldsFragment. The field names and $feedPostId here must match the ResponseField
   * entries and the Variables key below, or reading and writing will miss them.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation LikeCreate($feedPostId: String!) {\n"
        + "  createLike(feedPostId: $feedPostId) {\n"
        + "    __typename\n"
        + "    ...LikeFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment LikeFieldsFragment on Like {\n"
        + "  __typename\n"
        + "  id\n"
        + "  createdAt\n"
        + "}");
  
  /**
   * Matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LikeCreate";
    }
  };
  
  private final LikeCreateMutation.Variables variables;
  
  /**
   * A null id fails here with a clear message instead of later, when the variables are marshalled.
   */
  public LikeCreateMutation(@NotNull String feedPostId) {
    Utils.checkNotNull(feedPostId, "feedPostId == null");
    variables = new LikeCreateMutation.Variables(feedPostId);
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
   * The response data and the wrapped data are the same type, so no conversion is needed.
   */
  @Override
  public LikeCreateMutation.Data wrapData(LikeCreateMutation.Data data) {
    return data;
  }
  
  @Override
  public LikeCreateMutation.Variables variables() {
    return variables;
  }
  
  @Override
  public ResponseFieldMapper<LikeCreateMutation.Data> responseFieldMapper() {
    return new LikeCreateMutation.Data.Mapper();
  }
  
  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Defaults are no persisted-query mode, the document included in the body, and the default
    // scalar adapters; the three-argument overload lets callers change these.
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
  public Response<LikeCreateMutation.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }
  
  @Override
  @NotNull
  public Response<LikeCreateMutation.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }
  
  @Override
  @NotNull
  public Response<LikeCreateMutation.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }
  
  @Override
  @NotNull
  public Response<LikeCreateMutation.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that every parse overload ends in the one
    // BufferedSource path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }
  
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * feedPostId stays null until the setter is called, so build() throws if it is never set.
   */
  public static final class Builder {
    private String feedPostId;
    
    Builder() {
    }
    
    public Builder feedPostId(@NotNull String feedPostId) {
      this.feedPostId = feedPostId;
      return this;
    }
    
    public LikeCreateMutation build() {
      Utils.checkNotNull(feedPostId, "feedPostId == null");
      return new LikeCreateMutation(feedPostId);
    }
  }
  
  public static final class Variables extends Operation.Variables {
    private final String feedPostId;
    
    /**
     * Insertion order is kept, and valueMap hands out only a read-only view, so callers cannot
     * alter the variables after construction.
     */
    private final transient Map<String, Object> values = new LinkedHashMap<String, Object>();
    
    Variables(String feedPostId) {
      this.feedPostId = feedPostId;
      this.values.put("feedPostId", feedPostId);
    }
    
    @NotNull
    public String feedPostId() {
      return feedPostId;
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
          // Written under the same name the document declares as $feedPostId; renaming one without
          // the other breaks the binding.
          writer.writeString("feedPostId", feedPostId);
        }
      };
    }
  }
  
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the createLike argument feedPostId to the variable of the same name.
     * The true flag marks the field optional, which matches the nullable createLike below.
     */
    static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forObject("createLike", "createLike", new UnmodifiableMapBuilder<String, Object>(1)
      .put("feedPostId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "feedPostId")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };
    
    final CreateLike createLike;
    
    /**
     * The three volatile caches let toString and hashCode compute their values once and then reuse
     * them. If two threads race, both compute the same result from final fields.
     */
    private transient volatile String cachedString;
    
    private transient volatile int cachedHash;
    
    private transient volatile boolean hashCodeComputed;
    
    public Data(@Nullable CreateLike createLike) {
      this.createLike = createLike;
    }
    
    @Nullable
    public CreateLike getCreateLike() {
      return this.createLike;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When createLike is null, a null marshaller is passed, so the field is written as null.
          writer.writeObject(fields[0], createLike != null ? createLike.marshaller() : null);
        }
      };
    }
    
    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "createLike=" + createLike
          + "}";
      }
      return cachedString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LikeCreateMutation.Data) {
        LikeCreateMutation.Data that = (LikeCreateMutation.Data) o;
        return ((this.createLike == null) ? (that.createLike == null) : this.createLike.equals(that.createLike));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // The hash is built by multiplying, then xoring each field's hash. For example, with
        // createLike null: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (createLike == null) ? 0 : createLike.hashCode();
        cachedHash = h;
        // The flag is set after cachedHash, so a reader that sees the flag also sees the stored
        // hash.
        hashCodeComputed = true;
      }
      return cachedHash;
    }
    
    public static final class Mapper implements ResponseFieldMapper<LikeCreateMutation.Data> {
      final CreateLike.Mapper createLikeMapper = new CreateLike.Mapper();
      
      @Override
      public LikeCreateMutation.Data map(ResponseReader reader) {
        // The result can be null, and the Data constructor accepts that.
        final CreateLike createLike = reader.readObject(fields[0], new ResponseReader.ObjectReader<CreateLike>() {
          @Override
          public CreateLike read(ResponseReader reader) {
            return createLikeMapper.map(reader);
          }
        });
        return new LikeCreateMutation.Data(createLike);
      }
    }
  }
  
  public static class CreateLike {
    /**
     * fields[0] is the entry that both the mapper and the marshaller use for __typename.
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
    
    public CreateLike(@NotNull String typename, @NotNull Fragments fragments) {
      // __typename is required, so a reply that lacks it fails here instead of producing a
      // half-built object.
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
          // The fragment's fields are written through the same writer as __typename, because a
          // spread merges into the enclosing object and adds no nesting level.
          fragments.marshaller().marshal(writer);
        }
      };
    }
    
    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "CreateLike{"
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
      if (o instanceof CreateLike) {
        CreateLike that = (CreateLike) o;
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
    
    public static final class Mapper implements ResponseFieldMapper<CreateLike> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();
      
      @Override
      public CreateLike map(ResponseReader reader) {
        // __typename is read first. The same reader then goes to the fragments mapper, so the
        // fragment's fields come from this same JSON object.
        final String __typename = reader.readString(fields[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new CreateLike(__typename, fragments);
      }
    }
    
    public static class Fragments {
      final LikeFieldsFragment likeFieldsFragment;
      
      private transient volatile String cachedString;
      
      private transient volatile int cachedHash;
      
      private transient volatile boolean hashCodeComputed;
      
      public Fragments(@NotNull LikeFieldsFragment likeFieldsFragment) {
        this.likeFieldsFragment = Utils.checkNotNull(likeFieldsFragment, "likeFieldsFragment == null");
      }
      
      @NotNull
      public LikeFieldsFragment getLikeFieldsFragment() {
        return this.likeFieldsFragment;
      }
      
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // A fresh marshaller is taken from the fragment on each marshal call and passed to
            // writeFragment, which writes the fragment's fields at the current level.
            final ResponseFieldMarshaller likeFieldsFragmentFieldMarshaller = likeFieldsFragment.marshaller();
            writer.writeFragment(likeFieldsFragmentFieldMarshaller);
          }
        };
      }
      
      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "likeFieldsFragment=" + likeFieldsFragment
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
          return this.likeFieldsFragment.equals(that.likeFieldsFragment);
        }
        return false;
      }
      
      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= likeFieldsFragment.hashCode();
          cachedHash = h;
          hashCodeComputed = true;
        }
        return cachedHash;
      }
      
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        final LikeFieldsFragment.Mapper likeFieldsFragmentMapper = new LikeFieldsFragment.Mapper();
        
        /**
         * The fragment entry is keyed on __typename and has no conditions, so readFragment is
         * asked to read LikeFieldsFragment from the current object without any type check here.
         */
        static final ResponseField[] fields = new ResponseField[] {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };
        
        @Override
        @NotNull
        public Fragments map(ResponseReader reader) {
          LikeFieldsFragment likeFieldsFragment = reader.readFragment(fields[0], new ResponseReader.ObjectReader<LikeFieldsFragment>() {
            @Override
            public LikeFieldsFragment read(ResponseReader reader) {
              return likeFieldsFragmentMapper.map(reader);
            }
          });
          // The Fragments constructor rejects null, so a reply where the fragment could not be
          // read throws here instead of giving a CreateLike with no fragment.
          return new Fragments(likeFieldsFragment);
        }
      }
    }
  }
}
