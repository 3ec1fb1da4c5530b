/*
 * Requests one page of photos for a conversation, given a conversation id, a page number and a
 * page size. The constructor or the Builder packs the three arguments into Variables, whose
 * valueMap and marshaller supply them to the request body composer. The findConversationPhotos
 * entry in Data.responseFields refers to each argument by its variable name. Parse overloads hand
 * the reply to SimpleOperationResponseParser, which runs Data.Mapper, then
 * FindConversationPhoto.Mapper for each list element, then Fragments.Mapper, which delegates to
 * PhotoFieldsFragment.Mapper. Each parsed object has final fields and caches its toString and
 * hashCode after the first call.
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
import com.fenranex.asiandating.graphql.fragment.PhotoFieldsFragment;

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
 * Data serves as both the parse result and the wrapped result, because wrapData returns its
 * argument unchanged.
 */
public final class PhotoFindConversationQuery implements Query<PhotoFindConversationQuery.Data, PhotoFindConversationQuery.Data, PhotoFindConversationQuery.Variables> {
    public static final String OPERATION_ID = "22f4139e01e2861ab9c17f0c9d242e11fb15373d5b18cdddcec20fbb253365d0";
    /**
     * The text holds both the query and the PhotoFieldsFragment it spreads, so the server gets the
     * full selection in one document. All three variables are declared non-null, and each list
     * item selects __typename plus the fragment's id, thumbnailUrl, originalUrl, originalWidth,
     * originalHeight and likesCount.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query PhotoFindConversation($conversationId: String!, $page: Int!, $limit: Int!) {\n"
                    + "  findConversationPhotos(conversationId: $conversationId, page: $page, limit: $limit) {\n"
                    + "    __typename\n"
                    + "    ...PhotoFieldsFragment\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment PhotoFieldsFragment on Photo {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  thumbnailUrl\n"
                    + "  originalUrl\n"
                    + "  originalWidth\n"
                    + "  originalHeight\n"
                    + "  likesCount\n"
                    + "}"
    );
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "PhotoFindConversation";
        }
    };

    /**
     * Built once in the constructor and returned by every variables() call.
     */
    private final PhotoFindConversationQuery.Variables queryVariables;

    public PhotoFindConversationQuery(@NotNull String conversationId, int page, int limit) {
        // Rejects a null id before Variables is built, which matches the non-null String! in the
        // document. page and limit are primitives, so they cannot be null, and any int value is
        // passed on unchecked.
        Utils.checkNotNull(conversationId, "conversationId == null");
        this.queryVariables = new PhotoFindConversationQuery.Variables(conversationId, page, limit);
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
    public PhotoFindConversationQuery.Data wrapData(PhotoFindConversationQuery.Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public PhotoFindConversationQuery.Variables variables() {
        return queryVariables;
    }

    @NotNull
    @Override
    public ByteString composeRequestBody() {
        // Default request body: autoPersistQueries is false and withQueryDocument is true, so the
        // document with its fragment is included, using the default scalar adapters.
        return OperationRequestBodyComposer.compose(
                this,
                false,
                true,
                ScalarTypeAdapters.DEFAULT
        );
    }

    @NotNull
    @Override
    public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
        // Uses the same two flags as the no-argument overload, but with adapters supplied by the
        // caller.
        return OperationRequestBodyComposer.compose(
                this,
                false,
                true,
                scalarTypeAdapters
        );
    }

    @NotNull
    @Override
    public ByteString composeRequestBody(
            boolean autoPersistQueries,
            boolean withQueryDocument,
            @NotNull final ScalarTypeAdapters scalarTypeAdapters
    ) {
        // This is the only overload that lets the caller choose both flags.
        return OperationRequestBodyComposer.compose(
                this,
                autoPersistQueries,
                withQueryDocument,
                scalarTypeAdapters
        );
    }

    @NotNull
    @Override
    public Response<PhotoFindConversationQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
        // Falls back to the default adapters; every parse overload ends in the BufferedSource form
        // with adapters.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<PhotoFindConversationQuery.Data> parse(
            @NotNull final ByteString byteString,
            @NotNull final ScalarTypeAdapters scalarTypeAdapters
    ) throws
            IOException {
        // Writes the bytes into a new okio Buffer so the ByteString input can be read as a
        // BufferedSource.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @NotNull
    @Override
    public Response<PhotoFindConversationQuery.Data> parse(@NotNull final BufferedSource bufferedSource) throws IOException {
        return parse(bufferedSource, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<PhotoFindConversationQuery.Data> parse(
            @NotNull final BufferedSource bufferedSource,
            @NotNull final ScalarTypeAdapters scalarTypeAdapters
    ) throws
            IOException {
        // The parser calls back into responseFieldMapper, so the mapper chain below decides what
        // gets read.
        return SimpleOperationResponseParser.parse(
                bufferedSource,
                this,
                scalarTypeAdapters
        );
    }

    @Override public ResponseFieldMapper<PhotoFindConversationQuery.Data> responseFieldMapper() {
        // Returns a new mapper on every call; each Data.Mapper then creates its nested item mapper
        // once and reuses it for every list element.
        return new PhotoFindConversationQuery.Data.Mapper();
    }

    @NotNull
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Starts as null, and build rejects it if it was never set.
         */
        private String conversationId;

        /**
         * Keeps the int default of 0 if page is never called; the same holds for limit.
         */
        private int page;

        private int limit;

        Builder() {
        }

        public Builder conversationId(@NotNull String conversationId) {
            this.conversationId = conversationId;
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

        public PhotoFindConversationQuery build() {
            // Fails at build time on a missing id; the constructor then repeats the same check.
            Utils.checkNotNull(conversationId, "conversationId == null");
            return new PhotoFindConversationQuery(conversationId, page, limit);
        }
    }

    /**
     * Holds each argument twice: as a typed field, used by the accessors and the marshaller, and
     * as an entry in valueMap, used for the generic map view.
     */
    public static final class Variables extends Operation.Variables {
        private final String conversationId;

        private final int page;

        private final int limit;

        /**
         * LinkedHashMap keeps the insertion order conversationId, page, limit; transient means
         * Java serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String conversationId, int page, int limit) {
            this.conversationId = conversationId;
            this.page = page;
            this.limit = limit;
            this.valueMap.put("conversationId", conversationId);
            // page and limit are autoboxed to Integer when stored in the map.
            this.valueMap.put("page", page);
            this.valueMap.put("limit", limit);
        }

        @NotNull
        public String conversationId() {
            return conversationId;
        }

        public int page() {
            return page;
        }

        public int limit() {
            return limit;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view of the map; the map is filled only in the constructor, so the view
            // never changes afterwards.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes the same three names and values as valueMap, in the same order; the names
            // must match the $-variables declared in QUERY_DOCUMENT.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("conversationId", conversationId);

                    writer.writeInt("page", page);

                    writer.writeInt("limit", limit);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Each argument of findConversationPhotos is an entry whose kind is Variable and whose
         * variableName is a key in Variables; for example, page resolves to the Integer stored
         * under "page". optional true means the list itself may be null.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forList("findConversationPhotos", "findConversationPhotos", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("conversationId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "conversationId")
                                .build())
                        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "page")
                                .build())
                        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server returns null for the list.
         */
        @Nullable
        final List<FindConversationPhoto> findConversationPhotos;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable List<FindConversationPhoto> findConversationPhotos) {
            this.findConversationPhotos = findConversationPhotos;
        }

        @NotNull
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    // Each element writes its own object through its own marshaller, so the output
                    // mirrors the shape that Data.Mapper reads.
                    responseWriter.writeList(responseFields[0], findConversationPhotos, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The callback receives a raw List, which is cast back; its elements
                            // come from this field, so they are FindConversationPhoto objects.
                            for (final FindConversationPhoto item : (List<FindConversationPhoto>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Nullable
        public List<FindConversationPhoto> getFindConversationPhotos() {
            return findConversationPhotos;
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "findConversationPhotos=" + findConversationPhotos
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PhotoFindConversationQuery.Data) {
                PhotoFindConversationQuery.Data that = (PhotoFindConversationQuery.Data) o;
                // Null-aware, then delegates to List.equals, which compares elements pairwise in
                // order.
                return ((this.findConversationPhotos == null) ? (that.findConversationPhotos == null) : this.findConversationPhotos.equals(that.findConversationPhotos));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // List.hashCode combines the element hashes, and each element caches its own.
                h ^= (findConversationPhotos == null) ? 0 : findConversationPhotos.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PhotoFindConversationQuery.Data> {
            /**
             * Created once per Data.Mapper and reused for every element of the list.
             */
            final PhotoFindConversationQuery.FindConversationPhoto.Mapper findConversationPhotoFieldMapper = new PhotoFindConversationQuery.FindConversationPhoto.Mapper();

            @Override
            public PhotoFindConversationQuery.Data map(ResponseReader reader) {
                // For each element, readObject opens that element's JSON object and passes it to
                // the item mapper, in list order.
                final List<FindConversationPhoto> findConversationPhotos = reader.readList(responseFields[0], new ResponseReader.ListReader<FindConversationPhoto>() {
                    @Override
                    public FindConversationPhoto read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<FindConversationPhoto>() {
                            @Override
                            public FindConversationPhoto read(ResponseReader reader) {
                                return findConversationPhotoFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new PhotoFindConversationQuery.Data(findConversationPhotos);
            }
        }
    }

    /**
     * One photo entry: its __typename plus the fragment data, both read from the same JSON object.
     */
    public static class FindConversationPhoto {
        static final ResponseField[] responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        final String typename;

        @NotNull
        final PhotoFindConversationQuery.FindConversationPhoto.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public FindConversationPhoto(@NotNull String typename,
                                     @NotNull PhotoFindConversationQuery.FindConversationPhoto.Fragments fragments) {
            // A null typename or fragments throws at construction, so the other methods
            // dereference these fields without checking.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes typename first, then the fragment's fields into the same writer,
                    // matching the order in which the Mapper reads them.
                    writer.writeString(responseFields[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @NotNull
        public String get__typename() {
            return typename;
        }

        @NotNull
        public PhotoFindConversationQuery.FindConversationPhoto.Fragments getFragments() {
            return fragments;
        }

        @Override public String toString() {
            if ($toString == null) {
                $toString = "FindConversationPhoto{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PhotoFindConversationQuery.FindConversationPhoto) {
                PhotoFindConversationQuery.FindConversationPhoto that = (PhotoFindConversationQuery.FindConversationPhoto) o;
                // No null checks are needed here, because the constructor rejects nulls.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // With overflow wrapping, h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^
                // fragments.hashCode(), so the two fields mix in a fixed order.
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PhotoFindConversationQuery.FindConversationPhoto> {
            final PhotoFindConversationQuery.FindConversationPhoto.Fragments.Mapper fragmentsFieldMapper = new PhotoFindConversationQuery.FindConversationPhoto.Fragments.Mapper();

            @Override
            public PhotoFindConversationQuery.FindConversationPhoto map(ResponseReader reader) {
                // Reads typename, then lets the fragments mapper read the fragment from the same
                // item reader.
                final String typename = reader.readString(responseFields[0]);
                final PhotoFindConversationQuery.FindConversationPhoto.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new PhotoFindConversationQuery.FindConversationPhoto(typename, fragments);
            }
        }

        /**
         * Groups the named fragments spread on a photo item; only PhotoFieldsFragment is spread
         * here.
         */
        public static class Fragments {
            @NotNull
            final PhotoFieldsFragment photoFieldsFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(@NotNull PhotoFieldsFragment photoFieldsFragment) {
                // Required: a null fragment throws, so equals and hashCode can call it directly.
                this.photoFieldsFragment = Utils.checkNotNull(photoFieldsFragment, "photoFieldsFragment == null");
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Hands the fragment's marshaller to the item's writer rather than writing
                        // a separate field.
                        writer.writeFragment(photoFieldsFragment.marshaller());
                    }
                };
            }

            @NotNull
            public PhotoFieldsFragment getPhotoFieldsFragment() {
                return photoFieldsFragment;
            }

            @Override public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "photoFieldsFragment=" + photoFieldsFragment
                            + "}";
                }
                return $toString;
            }

            @Override public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof PhotoFindConversationQuery.FindConversationPhoto.Fragments) {
                    PhotoFindConversationQuery.FindConversationPhoto.Fragments that = (PhotoFindConversationQuery.FindConversationPhoto.Fragments) o;
                    return this.photoFieldsFragment.equals(that.photoFieldsFragment);
                }
                return false;
            }

            @Override public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= photoFieldsFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<PhotoFindConversationQuery.FindConversationPhoto.Fragments> {
                /**
                 * Field entry under which the fragment is read, keyed on __typename with an empty
                 * condition list.
                 */
                final static ResponseField[] responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
                };

                final PhotoFieldsFragment.Mapper photoFieldsFragmentFieldMapper = new PhotoFieldsFragment.Mapper();

                @Override
                @NotNull
                public PhotoFindConversationQuery.FindConversationPhoto.Fragments map(ResponseReader reader) {
                    // PhotoFieldsFragment.Mapper reads the fragment's fields from the same item
                    // object; the result goes to the Fragments constructor, which rejects null.
                    final PhotoFieldsFragment photoFieldsFragment = reader.readFragment(responseFields[0], new ResponseReader.ObjectReader<PhotoFieldsFragment>() {
                        @Override
                        public PhotoFieldsFragment read(ResponseReader reader) {
                            return photoFieldsFragmentFieldMapper.map(reader);
                        }
                    });
                    // Wraps the single fragment; equality and hash of the whole item then depend
                    // on the fragment's own equals and hashCode.
                    return new PhotoFindConversationQuery.FindConversationPhoto.Fragments(photoFieldsFragment);
                }
            }
        }
    }
}
