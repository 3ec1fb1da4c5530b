/*
 * A lazily created single instance that sends protocol messages to short sub-paths and parses the
 * reply bytes into response messages. The three public fetch methods differ only in sub-path and
 * parser and share fetchProto. The base client's request envelope comes from a MessageMerger
 * through createRequest.
 */
package com.appbrain.adapter;

import com.appbrain.errors.RequestException;
import com.appbrain.net.ProtoClient;
import com.appbrain.protobuf.Proto;
import com.appbrain.protobuf.ProtoParseException;
import com.appbrain.protobuf.ProtoParser;
import com.appbrain.protocol.messages.AppInfoRequest;
import com.appbrain.protocol.messages.BannerRequest;
import com.appbrain.protocol.messages.BannerResponse;
import com.appbrain.protocol.messages.EventRequest;
import com.appbrain.protocol.responses.ServerResponse;
import com.appbrain.rpc.RpcProto;

/**
 * Fetches protos from the server; requests are built through
 * {@link MessageMerger}.
 */
public final class ProtoFetcher extends ProtoClient {
    private final RequestMerger merger = new MessageMerger();
    private static ProtoFetcher instance;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ProtoFetcher getInstance() {
        if (instance == null) {
            instance = new ProtoFetcher();
        }
        return instance;
    }

    /**
     * A null reply from fetch is passed on as null instead of being parsed; parse failures surface
     * as ProtoParseException.
     */
    private Object fetchProto(Proto request, String subUrl,
            ProtoParser type)
            throws ProtoParseException, RequestException {
        byte[] result = fetch(
                request, subUrl);
        if (result == null) {
            return null;
        } else {
            return type.parse(result);
        }
    }

    public final ServerResponse fetchEvents(
            EventRequest request)
            throws ProtoParseException, RequestException {
        return (ServerResponse) fetchProto(request,
                "ev", ServerResponse.parser());
    }

    public final ServerResponse fetchAppInfo(
            AppInfoRequest request)
            throws ProtoParseException, RequestException {
        return (ServerResponse) fetchProto(request,
                "ai", ServerResponse.parser());
    }

    public final BannerResponse fetchBanner(BannerRequest request)
            throws ProtoParseException, RequestException {
        return (BannerResponse) fetchProto(request,
                "ba", BannerResponse.parser());
    }

    private ProtoFetcher() {
        super(ServerConfig.DEFAULT);
    }

    @Override
    protected final RpcProto.Request.Builder createRequest(
            Proto request, String subUrl) {
        // The base class calls this to wrap each request; the merger fills in client info by
        // builder type.
        return merger.createRequest(request, subUrl);
    }
}
