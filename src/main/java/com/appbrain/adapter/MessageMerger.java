/*
 * Puts client info into an outgoing request builder for the RequestMerger base class. Only app
 * info, event and banner request builders are accepted; any other builder type throws
 * IllegalArgumentException.
 */
package com.appbrain.adapter;

import com.appbrain.protobuf.ProtoMessage;
import com.appbrain.protocol.common.ClientInfo;
import com.appbrain.protocol.messages.AppInfoRequest;
import com.appbrain.protocol.messages.BannerRequest;
import com.appbrain.protocol.messages.EventRequest;

import java.util.List;

public final class MessageMerger extends RequestMerger {
    public MessageMerger(List protoExtensionClasses) {
        super(protoExtensionClasses);
    }

    public MessageMerger() {
    }

    @Override
    public final void setClientInfo(ProtoMessage.Builder builder, ClientInfo clientInfo) {
        if (builder instanceof AppInfoRequest.Builder) {
            ((AppInfoRequest.Builder) builder).setClientInfo(clientInfo);
        } else if (builder instanceof EventRequest.Builder) {
            ((EventRequest.Builder) builder).setClientInfo(clientInfo);
        } else if (builder instanceof BannerRequest.Builder) {
            ((BannerRequest.Builder) builder).setClientInfo(clientInfo);
        } else {
            throw new IllegalArgumentException("Unknown builder type.");
        }
    }
}
