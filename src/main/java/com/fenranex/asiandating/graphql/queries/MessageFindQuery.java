/*
 * Defines the "MessageFind" GraphQL query, which fetches the messages of one conversation,
 * filtered by message types and optionally paged by direction, limit and a creation-time cursor.
 * Callers build an instance with Builder or the constructor. The arguments are frozen into a
 * Variables object, which both supplies the value map and writes the JSON variables when
 * OperationRequestBodyComposer builds the request body. Responses go through
 * SimpleOperationResponseParser and then a chain of mappers: Data.Mapper reads the findMessages
 * list, FindMessage.Mapper reads each item's __typename, and Fragments.Mapper hands the rest to
 * MessageFieldsFragment.Mapper. Each marshaller writes the same structure back in the same order.
 */
package com.fenranex.asiandating.graphql.queries;

import com.apollographql.apollo.api.Input;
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
import com.fenranex.asiandating.graphql.fragment.MessageFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data is both the raw and the wrapped response type, so wrapData can return its argument
 * unchanged.
 */
public final class MessageFindQuery implements Query<MessageFindQuery.Data, MessageFindQuery.Data, MessageFindQuery.Variables> {
  public static final String OPERATION_ID = "08881e4b258f656247c41ab0d51cdc5ccfb276c9bb55c975cf2d5fdec06247ac";

  /**
   * The fragment definition is joined to the query text, so the document sent to the server is
   * complete on its own. The findMessages arguments here must stay in step with the argument map
   * in Data.responseFields and with the keys Variables writes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query MessageFind($conversationId: String!, $types: [String]!, $newer: Boolean, $limit: Int, $lastMessageCreatedAt: String) {\n"
        + "  findMessages(conversationId: $conversationId, types: $types, newer: $newer, lastMessageCreatedAt: $lastMessageCreatedAt, limit: $limit) {\n"
        + "    __typename\n"
        + "    ...MessageFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment MessageFieldsFragment on Message {\n"
        + "  __typename\n"
        + "  id\n"
        + "  conversationId\n"
        + "  userId\n"
        + "  type\n"
        + "  createdAt\n"
        + "  body\n"
        + "  photo {\n"
        + "    __typename\n"
        + "    id\n"
        + "    thumbnailUrl\n"
        + "    originalUrl\n"
        + "  }\n"
        + "  video {\n"
        + "    __typename\n"
        + "    id\n"
        + "    videoUrl\n"
        + "  }\n"
        + "}"
  );

  /**
   * This name must match the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MessageFind";
    }
  };

  private final MessageFindQuery.Variables variables;

  /**
   * Every argument must be non-null, including the optional ones. An optional value that should be
   * left out is passed as Input.absent(), not as null.
   */
  public MessageFindQuery(@NotNull String conversationId, @NotNull List<String> types,
      @NotNull Input<Boolean> newer, @NotNull Input<Integer> limit,
      @NotNull Input<String> lastMessageCreatedAt) {
    Utils.checkNotNull(conversationId, "conversationId == null");
    Utils.checkNotNull(types, "types == null");
    Utils.checkNotNull(newer, "newer == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(lastMessageCreatedAt, "lastMessageCreatedAt == null");
    // The variables are built once here and never replaced, so each query instance always sends
    // the same arguments.
    variables = new MessageFindQuery.Variables(conversationId, types, newer, limit, lastMessageCreatedAt);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @NotNull
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @NotNull
  @Override
  public MessageFindQuery.Data wrapData(MessageFindQuery.Data data) {
    return data;
  }

  /**
   * All overloads delegate to the composer. The shorter ones fix autoPersistQueries to false and
   * withQueryDocument to true, so they always send the full document text.
   */
  @NotNull
  @Override
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public MessageFindQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MessageFindQuery.Data> responseFieldMapper() {
    // A fresh mapper tree is created on every call. The mappers keep no state between reads apart
    // from their child mappers.
    return new MessageFindQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @NotNull
  @Override
  public Response<MessageFindQuery.Data> parse(
      @NotNull final BufferedSource source) throws IOException {
    // The no-adapter overloads fall back to ScalarTypeAdapters.DEFAULT, which is enough for this
    // query's String, Int and Boolean fields.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public Response<MessageFindQuery.Data> parse(
      @NotNull final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public Response<MessageFindQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<MessageFindQuery.Data> parse(
      @NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are copied into an okio Buffer so both input forms share the single BufferedSource
    // parsing path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * There is a single list field whose arguments are all variable references resolved by name
     * from Variables.valueMap. The true flag marks the field as optional, which matches the
     * nullable getter.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forList("findMessages", "findMessages", new UnmodifiableMapBuilder<String, Object>(5)
        .put("conversationId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "conversationId")
        .build())
        .put("types", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "types")
        .build())
        .put("newer", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "newer")
        .build())
        .put("lastMessageCreatedAt", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "lastMessageCreatedAt")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * This is left as a raw List; the mapper fills it with FindMessage objects and the marshaller
     * casts it back.
     */
    final List findMessages;

    /**
     * The cached string and hash are filled lazily. The fields they are built from are final, so
     * if two threads compute them at the same time they store the same value.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    /**
     * This separate flag lets a computed hash of 0 be reused instead of being recomputed on every
     * call.
     */
    private transient volatile boolean hashCalculated;

    public Data(@Nullable List<FindMessage> findMessages) {
      this.findMessages = findMessages;
    }

    @Nullable
    public List<FindMessage> getFindMessages() {
      return this.findMessages;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Items are cast back to FindMessage and written in list order, each through its own
          // marshaller.
          writer.writeList(responseFields[0], findMessages, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (MessageFindQuery.FindMessage item : (List<MessageFindQuery.FindMessage>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "findMessages=" + findMessages
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MessageFindQuery.Data) {
        MessageFindQuery.Data that = (MessageFindQuery.Data) o;
        // Two Data objects are equal when both lists are null or the lists are equal element by
        // element.
        return ((this.findMessages == null) ? (that.findMessages == null) : this.findMessages.equals(that.findMessages));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null list the hash is 1 * 1000003 XOR 0 = 1000003; otherwise the list's
      // own hash is XORed into 1000003.
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= (findMessages == null) ? 0 : findMessages.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class Mapper implements ResponseFieldMapper<MessageFindQuery.Data> {
      /**
       * This child mapper is created once per Data.Mapper and reused for every list item.
       */
      final MessageFindQuery.FindMessage.Mapper findMessageMapper = new MessageFindQuery.FindMessage.Mapper();

      @Override
      public MessageFindQuery.Data map(ResponseReader reader) {
        // Each list element is read as a nested object; readList returns null when the response
        // has no findMessages value.
        final List findMessages = reader.readList(responseFields[0], new ResponseReader.ListReader<MessageFindQuery.FindMessage>() {
          @Override
          public FindMessage read(
              ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<FindMessage>() {
              @Override
              public FindMessage read(ResponseReader reader) {
                return findMessageMapper.map(reader);
              }
            });
          }
        });
        return new MessageFindQuery.Data(findMessages);
      }
    }
  }

  /**
   * An item of the findMessages list
   */
  public static class FindMessage {
    /**
     * Both marshaller and mapper use only index 0, the non-optional __typename string.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private final MessageFindQuery.FindMessage.Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCalculated;

    public FindMessage(@NotNull String typename, @NotNull MessageFindQuery.FindMessage.Fragments fragments) {
      // A missing __typename or fragments object fails here with a NullPointerException, so every
      // FindMessage that is built has both.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String get__typename() {
      return this.typename;
    }

    /**
     * The fragment(s) for this object
     */
    @NotNull
    public MessageFindQuery.FindMessage.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The typename is written first, and then the fragment fields are written to the same
          // writer, so the fragment's fields sit at the same JSON level as __typename rather than
          // under a nested key.
          writer.writeString(responseFields[0], typename);
          final ResponseFieldMarshaller fieldMarshaller = fragments.marshaller();
          fieldMarshaller.marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "FindMessage{"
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
      if (o instanceof MessageFindQuery.FindMessage) {
        MessageFindQuery.FindMessage that = (MessageFindQuery.FindMessage) o;
        // Neither field can be null after construction, so equals needs no null checks here.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        // Same pattern as Data.hashCode: each field's hash is XORed in after multiplying by
        // 1000003, so the result depends on field order.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    /**
     * Holds the fragment spread from the query. It currently contains only MessageFieldsFragment,
     * which carries the actual message content.
     */
    public static class Fragments {
      final MessageFieldsFragment messageFieldsFragment;

      private transient volatile String cachedString;

      private transient volatile int cachedHash;

      private transient volatile boolean hashCalculated;

      public Fragments(@NotNull MessageFieldsFragment messageFieldsFragment) {
        this.messageFieldsFragment = Utils.checkNotNull(messageFieldsFragment, "messageFieldsFragment == null");
      }

      @NotNull
      public MessageFieldsFragment getMessageFieldsFragment() {
        return this.messageFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment writes its fields into the enclosing object rather than into a child
            // object.
            writer.writeFragment(messageFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "messageFieldsFragment=" + messageFieldsFragment
            + "}";
        }
        return cachedString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof MessageFindQuery.FindMessage.Fragments) {
          MessageFindQuery.FindMessage.Fragments that = (MessageFindQuery.FindMessage.Fragments) o;
          return this.messageFieldsFragment.equals(that.messageFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCalculated) {
          int h = 1;
          h *= 1000003;
          h ^= messageFieldsFragment.hashCode();
          cachedHash = h;
          hashCalculated = true;
        }
        return cachedHash;
      }

      public static final class Mapper implements ResponseFieldMapper<MessageFindQuery.FindMessage.Fragments> {
        /**
         * A fragment field with an empty condition list, keyed on __typename; readFragment uses
         * this entry to read the fragment from the same object.
         */
        static final ResponseField[] responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final MessageFieldsFragment.Mapper messageFieldsFragmentMapper = new MessageFieldsFragment.Mapper();

        @NotNull
        @Override
        public MessageFindQuery.FindMessage.Fragments map(ResponseReader reader) {
          final MessageFieldsFragment messageFieldsFragment;
          // The fragment mapper reads from the same reader that the enclosing FindMessage reads
          // from, because fragment fields arrive inline in the item's JSON.
          messageFieldsFragment = reader.readFragment(responseFields[0], new ResponseReader.ObjectReader<MessageFieldsFragment>() {
            @Override
            public MessageFieldsFragment read(ResponseReader reader) {
              return messageFieldsFragmentMapper.map(reader);
            }
          });
          // If readFragment returns null, the Fragments constructor rejects it with a
          // NullPointerException.
          return new Fragments(messageFieldsFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<FindMessage> {
      final MessageFindQuery.FindMessage.Fragments.Mapper fragmentsFieldMapper = new MessageFindQuery.FindMessage.Fragments.Mapper();

      @Override
      public FindMessage map(ResponseReader reader) {
        // __typename is read before the fragment mapper runs, both from the same reader for the
        // current list item.
        final String __typename = reader.readString(responseFields[0]);
        final MessageFindQuery.FindMessage.Fragments fragments = fragmentsFieldMapper.map(reader);

        return new FindMessage(__typename, fragments);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String conversationId;

    private final List<String> types;

    private final Input<Boolean> newer;

    private final Input<Integer> limit;

    private final Input<String> lastMessageCreatedAt;

    /**
     * A LinkedHashMap keeps insertion order: conversationId, types, then any defined optional
     * values. It is transient, so it is not serialized with the object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String conversationId, @NotNull List<String> types,
        @NotNull Input<Boolean> newer, @NotNull Input<Integer> limit,
        @NotNull Input<String> lastMessageCreatedAt) {
      this.conversationId = conversationId;
      this.types = types;
      this.newer = newer;
      this.limit = limit;
      this.lastMessageCreatedAt = lastMessageCreatedAt;
      // The required values always go in, even though this package-private constructor does not
      // null-check them itself; MessageFindQuery's constructor does that before calling it.
      this.valueMap.put("conversationId", conversationId);
      this.valueMap.put("types", types);
      // An absent Input leaves its key out entirely, while a defined Input with a null value puts
      // an explicit null. The server can then tell "not sent" from "sent as null".
      if (newer.defined) {
        this.valueMap.put("newer", newer.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      if (lastMessageCreatedAt.defined) {
        this.valueMap.put("lastMessageCreatedAt", lastMessageCreatedAt.value);
      }
    }

    @NotNull
    public String conversationId() {
      return conversationId;
    }

    @NotNull
    public List<String> types() {
      return types;
    }

    public Input<Boolean> newer() {
      return newer;
    }

    public Input<Integer> limit() {
      return limit;
    }

    public Input<String> lastMessageCreatedAt() {
      return lastMessageCreatedAt;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map cannot be changed through valueMap().
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The writing order matches valueMap: required fields first, then optional ones only
          // when defined.
          writer.writeString("conversationId", conversationId);
          writer.writeList("types", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Each list element is written as a string in the order given by the caller.
              for (final String $item : types) {
                listItemWriter.writeString($item);
              }
            }
          });
          // The same defined checks as in the constructor keep the written JSON consistent with
          // valueMap.
          if (newer.defined) {
            writer.writeBoolean("newer", newer.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          if (lastMessageCreatedAt.defined) {
            writer.writeString("lastMessageCreatedAt", lastMessageCreatedAt.value);
          }
        }
      };
    }
  }

  public static final class Builder {
    private String conversationId;

    private List<String> types;

    /**
     * Optional arguments start as absent, so any argument never set on the builder is left out of
     * the request.
     */
    private Input<Boolean> newer = Input.absent();

    private Input<Integer> limit = Input.absent();

    private Input<String> lastMessageCreatedAt = Input.absent();

    Builder() {
    }

    public Builder conversationId(@NotNull String conversationId) {
      this.conversationId = conversationId;
      return this;
    }

    public Builder types(@NotNull List<String> types) {
      this.types = types;
      return this;
    }

    public Builder newer(@Nullable Boolean newer) {
      // fromNullable turns null into a defined Input holding null, which sends an explicit null.
      // To leave the argument out, use newerInput(Input.absent()) instead.
      this.newer = Input.fromNullable(newer);
      return this;
    }

    public Builder newerInput(@NotNull Input<Boolean> newer) {
      // The Input wrapper itself must not be null, although it may be absent or hold null.
      this.newer = Utils.checkNotNull(newer, "newer == null");
      return this;
    }

    public Builder limit(@Nullable Integer limit) {
      // As with newer, passing null here sends limit as an explicit null rather than leaving it
      // out.
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder limitInput(@NotNull Input<Integer> limit) {
      this.limit = Utils.checkNotNull(limit, "limit == null");
      return this;
    }

    public Builder lastMessageCreatedAt(@Nullable String lastMessageCreatedAt) {
      // Passing null sends an explicit null cursor; leaving this setter uncalled keeps the
      // argument absent.
      this.lastMessageCreatedAt = Input.fromNullable(lastMessageCreatedAt);
      return this;
    }

    public Builder lastMessageCreatedAtInput(@NotNull Input<String> lastMessageCreatedAt) {
      this.lastMessageCreatedAt = Utils.checkNotNull(lastMessageCreatedAt, "lastMessageCreatedAt == null");
      return this;
    }

    public MessageFindQuery build() {
      // Only the two required arguments are checked here; the optional Inputs are already non-null
      // because they default to absent.
      Utils.checkNotNull(conversationId, "conversationId == null");
      Utils.checkNotNull(types, "types == null");
      return new MessageFindQuery(conversationId, types, newer, limit, lastMessageCreatedAt);
    }
  }
}
