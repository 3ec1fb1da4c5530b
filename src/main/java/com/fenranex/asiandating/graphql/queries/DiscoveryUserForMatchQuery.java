/*
 * Defines a GraphQL query for the Apollo runtime that asks the server for one page of discovery
 * users for matching, skipping the given user info IDs. A caller builds it with the constructor or
 * the Builder, and both wrap page, limit and the avoid list in Variables. Apollo serializes those
 * variables through Variables.marshaller and composes the request body from QUERY_DOCUMENT. The
 * response is read top-down: Data.Mapper reads the discoveryUsersForMatch list,
 * DiscoveryUsersForMatch.Mapper reads each item's __typename, and Fragments.Mapper hands the same
 * reader to DiscoveryUserFieldsFragment.Mapper for the user fields. Each response class has final
 * fields and lazily caches its toString and hashCode results.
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
import com.fenranex.asiandating.graphql.fragment.DiscoveryUserFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class DiscoveryUserForMatchQuery implements Query<DiscoveryUserForMatchQuery.Data, DiscoveryUserForMatchQuery.Data, DiscoveryUserForMatchQuery.Variables> {
    /**
     * Fixed identifier returned unchanged by operationId(); the request body composer can use it
     * together with or in place of the document text.
     */
    public static final String OPERATION_ID = "0dc6b38a79d998cbff26385b5cd8a517dbd5f42d3ea0699f26154fcd69d5cd08";

    /**
     * Minified once at class load, so every request reuses the same compacted string. The fragment
     * definition lives in the same document because the query selection spreads
     * ...DiscoveryUserFieldsFragment, and a GraphQL document must define every fragment it
     * spreads.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query DiscoveryUserForMatchQuery($page: Int!, $limit: Int!, $avoidUserInfoIds: [String]!) {\n"
                    + "  discoveryUsersForMatch(page: $page, limit: $limit, avoidUserInfoIds: $avoidUserInfoIds) {\n"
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
     * Returned by name(); the string matches the operation name declared at the start of
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "DiscoveryUserForMatchQuery";
        }
    };

    private final Variables variables;

    /**
     * Only the list is checked for null. Page and limit are passed on with no range check, and the
     * list is stored by reference, so later changes the caller makes to it show up in the
     * variables.
     */
    public DiscoveryUserForMatchQuery(int page, int limit, @NotNull List<String> avoidUserInfoIds) {
        Utils.checkNotNull(avoidUserInfoIds, "avoidUserInfoIds == null");
        variables = new Variables(page, limit, avoidUserInfoIds);
    }

    /**
     * Starts a builder whose page and limit are 0 until set; see Builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    @NotNull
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
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new mapper on each call; each mapper creates its nested mappers once and
        // reuses them for every list item.
        return new Data.Mapper();
    }

    @NotNull
    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @NotNull
    @Override
    public Response<Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public Response<Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody() {
        // Default request body: automatic persisted queries off, the full query document included,
        // and default scalar adapters.
        return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return composeRequestBody(false, true, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(
                this,
                autoPersistQueries,
                withQueryDocument,
                scalarTypeAdapters
        );
    }

    @NotNull
    @Override
    public Response<Data> parse(@NotNull BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Holds the three query arguments both as typed fields and as an insertion-ordered map; the
     * map is transient and leaves this class only as an unmodifiable view.
     */
    public static final class Variables extends Operation.Variables {
        private final List<String> avoidUserInfoIds;
        private final int limit;
        private final int page;
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(int page, int limit, List<String> avoidUserInfoIds) {
            this.avoidUserInfoIds = avoidUserInfoIds;
            this.limit = limit;
            this.page = page;
            // Insertion order page, limit, avoidUserInfoIds matches the order the marshaller
            // writes and the order of the variables in the query document.
            this.valueMap.put("page", page);
            this.valueMap.put("limit", limit);
            this.valueMap.put("avoidUserInfoIds", avoidUserInfoIds);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeInt("page", page());
                    writer.writeInt("limit", limit());
                    writer.writeList("avoidUserInfoIds", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            Iterator<String> iterator = avoidUserInfoIds().iterator();

                            while (iterator.hasNext()) {
                                String item = iterator.next();
                                listItemWriter.writeString(item);
                            }

                        }
                    });
                }
            };
        }

        @NotNull
        public List<String> avoidUserInfoIds() {
            return this.avoidUserInfoIds;
        }

        public int limit() {
            return this.limit;
        }

        public int page() {
            return this.page;
        }

        @NotNull
        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view of the live map, so they can read the values but cannot
            // put into or remove from it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Mutable staging object whose setters return this for chaining, with the last call winning.
     * Page and limit stay 0 if their setters are never called, while a missing avoid list fails in
     * build().
     */
    public static final class Builder {
        private List<String> avoidUserInfoIds;
        private int limit;
        private int page;

        Builder() {
        }

        public Builder avoidUserInfoIds(@NotNull List<String> avoidUserInfoIds) {
            this.avoidUserInfoIds = avoidUserInfoIds;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder page(int page) {
            this.page = page;
            return this;
        }

        public DiscoveryUserForMatchQuery build() {
            // Throws with this message if avoidUserInfoIds(...) was never called or was given
            // null.
            Utils.checkNotNull(this.avoidUserInfoIds, "avoidUserInfoIds == null");
            return new DiscoveryUserForMatchQuery(this.page, this.limit, this.avoidUserInfoIds);
        }
    }

    /**
     * One element of the returned list: the concrete GraphQL __typename plus the fragment that
     * carries the user fields.
     */
    public static class DiscoveryUsersForMatch {
        static final ResponseField[] discoveryFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String typename;
        private final DiscoveryUsersForMatch.Fragments fragments;
        /**
         * The lazily filled caches are volatile so a value written by one thread is visible to
         * others; two threads racing on the first call only compute the same value twice.
         */
        private transient volatile String cachedString;
        private transient volatile int cachedHash;
        private transient volatile boolean hashCalculated;

        public DiscoveryUsersForMatch(@NotNull String typename, @NotNull DiscoveryUsersForMatch.Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @NotNull
        public String get__typename() {
            return this.typename;
        }

        @NotNull
        public DiscoveryUsersForMatch.Fragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes __typename first and then lets the fragment write its fields into the same
            // object, mirroring the order in which Mapper reads them.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(discoveryFields[0], DiscoveryUsersForMatch.this.typename);

                    DiscoveryUsersForMatch.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            // A null cache marks "not built yet"; the string is built on the first call and reused
            // afterwards.
            if (this.cachedString == null) {
                this.cachedString = "DiscoveryUsersForMatch{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof DiscoveryUsersForMatch)) {
                return false;
            } else {
                DiscoveryUsersForMatch other = (DiscoveryUsersForMatch) o;
                return this.typename.equals(other.typename) && this.fragments.equals(other.fragments);
            }
        }

        @Override
        public int hashCode() {
            // Starts at 1, and for each field multiplies by 1000003 and then XORs in the field's
            // hash; int overflow on the second multiply simply wraps. hashCalculated is set after
            // cachedHash, so a thread that sees the flag also sees the stored hash.
            if (!this.hashCalculated) {
                int hash = 1;
                hash *= 1000003;
                hash ^= this.typename.hashCode();
                hash *= 1000003;
                hash ^= this.fragments.hashCode();
                this.cachedHash = hash;
                this.hashCalculated = true;
            }

            return this.cachedHash;
        }

        /**
         * Reads __typename from the current object and passes the same reader to the fragments
         * mapper, so both read from one JSON object.
         */
        public static final class Mapper implements ResponseFieldMapper<DiscoveryUsersForMatch> {
            /**
             * Created once per mapper and reused for every item in the list.
             */
            final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

            @Override
            public @NotNull
            DiscoveryUsersForMatch map(@NotNull ResponseReader reader) {
                String typename = reader.readString(discoveryFields[0]);
                return new DiscoveryUsersForMatch(typename, this.fragmentsMapper.map(reader));
            }
        }

        /**
         * Wraps the single fragment spread in the selection; the fragment type's own mapper and
         * marshaller handle its fields.
         */
        public static class Fragments {
            final DiscoveryUserFieldsFragment discoveryUserFieldsFragment;
            private transient volatile String cachedString;
            private transient volatile int cachedHash;
            private transient volatile boolean hashCalculated;

            public Fragments(@NotNull DiscoveryUserFieldsFragment discoveryUserFieldsFragment) {
                this.discoveryUserFieldsFragment = Utils.checkNotNull(discoveryUserFieldsFragment, "discoveryUserFieldsFragment == null");
            }

            @NotNull
            public DiscoveryUserFieldsFragment getDiscoveryUserFieldsFragment() {
                return this.discoveryUserFieldsFragment;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // writeFragment writes the fragment's fields into the current object
                        // instead of nesting them under a new key.
                        writer.writeFragment(Fragments.this.discoveryUserFieldsFragment.marshaller());
                    }
                };
            }

            @Override
            public @NotNull
            String toString() {
                if (this.cachedString == null) {
                    this.cachedString = "Fragments{discoveryUserFieldsFragment=" + this.discoveryUserFieldsFragment + "}";
                }

                return this.cachedString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (!(o instanceof Fragments)) {
                    return false;
                } else {
                    Fragments other = (Fragments) o;
                    return this.discoveryUserFieldsFragment.equals(other.discoveryUserFieldsFragment);
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCalculated) {
                    // Same scheme with one field: with a fragment hash of 0 the result is 1000003,
                    // and any other hash h gives 1000003 ^ h.
                    int hash = 1;
                    hash *= 1000003;
                    hash ^= this.discoveryUserFieldsFragment.hashCode();
                    this.cachedHash = hash;
                    this.hashCalculated = true;
                }

                return this.cachedHash;
            }

            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                static final ResponseField[] fragmentFields = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
                final DiscoveryUserFieldsFragment.Mapper discoveryUserFieldsFragmentMapper = new DiscoveryUserFieldsFragment.Mapper();

                @Override
                public @NotNull
                Fragments map(@NotNull ResponseReader reader) {
                    // The ObjectReader receives a reader over the current object, so the fragment
                    // mapper sees the same fields as the enclosing item.
                    DiscoveryUserFieldsFragment discoveryUserFieldsFragment = reader.readFragment(fragmentFields[0], new ResponseReader.ObjectReader<DiscoveryUserFieldsFragment>() {
                        @Override
                        public DiscoveryUserFieldsFragment read(ResponseReader reader) {
                            return Mapper.this.discoveryUserFieldsFragmentMapper.map(reader);
                        }
                    });
                    return new Fragments(discoveryUserFieldsFragment);
                }
            }
        }
    }

    /**
     * Root of the response: the discoveryUsersForMatch list, which the constructor requires to be
     * non-null.
     */
    public static class Data implements Operation.Data {
        /**
         * Describes the list field with its three arguments, each bound to the query variable of
         * the same name. The false flag marks the field as not optional.
         */
        static final ResponseField[] discoveryFields = new ResponseField[]{ResponseField.forList("discoveryUsersForMatch", "discoveryUsersForMatch", new UnmodifiableMapBuilder<String, Object>(3).put("page", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "page").build()).put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build()).put("avoidUserInfoIds", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "avoidUserInfoIds").build()).build(), false, Collections.emptyList())};
        final List<DiscoveryUsersForMatch> discoveryUsersForMatch;
        private transient volatile String cachedString;
        private transient volatile int cachedHash;
        private transient volatile boolean hashCalculated;

        public Data(@NotNull List<DiscoveryUsersForMatch> discoveryUsersForMatch) {
            this.discoveryUsersForMatch = Utils.checkNotNull(discoveryUsersForMatch, "discoveryUsersForMatch == null");
        }

        @NotNull
        public List<DiscoveryUsersForMatch> getDiscoveryUsersForMatch() {
            return this.discoveryUsersForMatch;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Each item writes itself through its own marshaller as a nested object, in
                    // list order.
                    writer.writeList(Data.discoveryFields[0], Data.this.discoveryUsersForMatch, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                DiscoveryUsersForMatch item = (DiscoveryUsersForMatch) iterator.next();
                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        @Override
        @NotNull
        public String toString() {
            if (this.cachedString == null) {
                // Includes the list's own toString, so the cached text shows every item as it was
                // on the first call.
                this.cachedString = "Data{discoveryUsersForMatch=" + this.discoveryUsersForMatch + "}";
            }

            return this.cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Data)) {
                return false;
            } else {
                Data other = (Data) o;
                return this.discoveryUsersForMatch.equals(other.discoveryUsersForMatch);
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCalculated) {
                int hash = 1;
                hash *= 1000003;
                // Delegates to the list's hashCode, so two Data objects with equal items in the
                // same order hash alike, matching equals.
                hash ^= this.discoveryUsersForMatch.hashCode();
                this.cachedHash = hash;
                this.hashCalculated = true;
            }

            return this.cachedHash;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final DiscoveryUsersForMatch.Mapper discoveryUsersForMatchMapper = new DiscoveryUsersForMatch.Mapper();

            @Override
            @NotNull
            public Data map(@NotNull ResponseReader reader) {
                // Each list element is read as an object and mapped by the shared
                // DiscoveryUsersForMatch mapper; the Data constructor then rejects a null list.
                List<DiscoveryUsersForMatch> discoveryUsersForMatch = reader.readList(discoveryFields[0], new ResponseReader.ListReader<DiscoveryUsersForMatch>() {
                    @Override
                    public DiscoveryUsersForMatch read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<DiscoveryUsersForMatch>() {
                            @Override
                            public @NotNull
                            DiscoveryUsersForMatch read(@NotNull ResponseReader reader) {
                                return Mapper.this.discoveryUsersForMatchMapper.map(reader);
                            }
                        });
                    }
                });
                return new Data(discoveryUsersForMatch);
            }
        }
    }
}
