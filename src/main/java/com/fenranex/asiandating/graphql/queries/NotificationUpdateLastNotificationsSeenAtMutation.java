/*
 * Sends a GraphQL mutation with no arguments that asks the server to run
 * updateLastNotificationsSeenAt, then reads back one nullable Boolean. To build a request,
 * Apollo's runtime calls composeRequestBody, which uses operationId, queryDocument, name and
 * variables from this instance. When the reply arrives, each parse overload passes it on until it
 * reaches SimpleOperationResponseParser. That parser gets a Data.Mapper from responseFieldMapper
 * and reads the single field listed in Data.responseFields. An instance's only field is the shared
 * empty variables constant, so one instance can be sent any number of times.
 */
package com.fenranex.asiandating.graphql.queries;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data serves as both the parsed type and the wrapped type, because wrapData returns its argument
 * unchanged; the library's empty Variables type is used because the mutation declares no
 * arguments.
 */
public final class NotificationUpdateLastNotificationsSeenAtMutation implements Mutation<NotificationUpdateLastNotificationsSeenAtMutation.Data, NotificationUpdateLastNotificationsSeenAtMutation.Data, Operation.Variables> {
    /**
     * Fixed identifier returned by operationId(), from where the request body composer reads it.
     */
    public static final String OPERATION_ID = "0aef4508f00f9d9ab1d0ee31d186c764987d8b2d3ea5eff63d2e3f8db15d4b91";
    /**
     * Minified once when the class loads, so every request carries the same compact text; the
     * field has no sub-selection because it returns a scalar.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation NotificationUpdateLastNotificationsSeenAt {\n"
                    + "  updateLastNotificationsSeenAt\n"
                    + "}"
    );
    /**
     * A single constant instance, so name() returns the same object on every call; its string
     * matches the operation name inside QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "NotificationUpdateLastNotificationsSeenAt";
        }
    };

    /**
     * Shared library constant returned by variables(), so the request carries an empty variables
     * object.
     */
    private final Operation.Variables emptyVariables = Operation.EMPTY_VARIABLES;

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public NotificationUpdateLastNotificationsSeenAtMutation.Data wrapData(
            NotificationUpdateLastNotificationsSeenAtMutation.Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Operation.Variables variables() {
        return emptyVariables;
    }

    @NotNull
    @Override
    public ByteString composeRequestBody() {
        // Default request body: autoPersistQueries is false and withQueryDocument is true, so the
        // full document is included, using the default scalar adapters.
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
        // This is the only overload that lets the caller choose both flags; the other two fix them
        // at false and true.
        return OperationRequestBodyComposer.compose(
                this,
                autoPersistQueries,
                withQueryDocument,
                scalarTypeAdapters
        );
    }

    @NotNull
    @Override
    public Response<NotificationUpdateLastNotificationsSeenAtMutation.Data> parse(@NotNull final ByteString byteString) throws IOException {
        // Falls back to the default adapters; every parse overload ends in the BufferedSource form
        // with adapters.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<NotificationUpdateLastNotificationsSeenAtMutation.Data> parse(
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
    public Response<NotificationUpdateLastNotificationsSeenAtMutation.Data> parse(@NotNull final BufferedSource bufferedSource) throws IOException {
        return parse(bufferedSource, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<NotificationUpdateLastNotificationsSeenAtMutation.Data> parse(
            @NotNull final BufferedSource bufferedSource,
            @NotNull final ScalarTypeAdapters scalarTypeAdapters
    ) throws
            IOException {
        // The parser reads the JSON reply and asks this operation for responseFieldMapper, so
        // Data.Mapper decides which fields are read.
        return SimpleOperationResponseParser.parse(
                bufferedSource,
                this,
                scalarTypeAdapters
        );
    }

    @Override public ResponseFieldMapper<NotificationUpdateLastNotificationsSeenAtMutation.Data> responseFieldMapper() {
        // Returns a new mapper on every call; the mapper has no fields of its own.
        return new NotificationUpdateLastNotificationsSeenAtMutation.Data.Mapper();
    }

    @NotNull
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        Builder() {
        }

        /**
         * There is nothing to set, so build just returns a fresh mutation, as the implicit
         * constructor would.
         */
        public NotificationUpdateLastNotificationsSeenAtMutation build() {
            return new NotificationUpdateLastNotificationsSeenAtMutation();
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One entry: updateLastNotificationsSeenAt, with no arguments and optional set to true, so
         * a missing or null value becomes null instead of an error. Both the marshaller and the
         * Mapper read index 0.
         */
        static final ResponseField[] responseFields = {
                ResponseField.forBoolean("updateLastNotificationsSeenAt", "updateLastNotificationsSeenAt", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nullable
        final Boolean updateLastNotificationsSeenAt;

        /**
         * Cache for toString; it stays valid because the only data field is final.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Set only after $hashCode has been written; volatile ordering ensures a thread that sees
         * true also sees the stored hash.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable Boolean updateLastNotificationsSeenAt) {
            this.updateLastNotificationsSeenAt = updateLastNotificationsSeenAt;
        }

        @NotNull
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    // Writes under the same field definition the Mapper reads, so writing and
                    // reading use the same field name.
                    responseWriter.writeBoolean(responseFields[0], updateLastNotificationsSeenAt);
                }
            };
        }

        @Nullable
        public Boolean getUpdateLastNotificationsSeenAt() {
            return updateLastNotificationsSeenAt;
        }

        @Override public String toString() {
            // Built on the first call and reused after that; two threads may both build it, but
            // they produce the same string.
            if ($toString == null) {
                $toString = "Data{"
                        + "updateLastNotificationsSeenAt=" + updateLastNotificationsSeenAt
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof NotificationUpdateLastNotificationsSeenAtMutation.Data) {
                NotificationUpdateLastNotificationsSeenAtMutation.Data that = (NotificationUpdateLastNotificationsSeenAtMutation.Data) o;
                // Null-aware: two null values count as equal, while a null and a non-null value do
                // not.
                return ((this.updateLastNotificationsSeenAt == null) ? (that.updateLastNotificationsSeenAt == null) : this.updateLastNotificationsSeenAt.equals(that.updateLastNotificationsSeenAt));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Worked values: TRUE hashes to 1231, so h = 1000003 ^ 1231 = 1001100; FALSE
                // (1237) gives 1001110; null leaves h at 1000003.
                h ^= (updateLastNotificationsSeenAt == null) ? 0 : updateLastNotificationsSeenAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<NotificationUpdateLastNotificationsSeenAtMutation.Data> {
            @Override
            public NotificationUpdateLastNotificationsSeenAtMutation.Data map(ResponseReader reader) {
                // Yields null when the field is absent or null, because the field is declared
                // optional.
                final Boolean updateLastNotificationsSeenAt = reader.readBoolean(responseFields[0]);
                return new NotificationUpdateLastNotificationsSeenAtMutation.Data(updateLastNotificationsSeenAt);
            }
        }
    }
}
