/*
 * Pairs a stored room message with whether it belongs to a normal or a group conversation. The
 * one-argument constructor defaults the type to NORMAL.
 */
package com.fenranex.asiandating.views.conversation.conversation;

import com.fenranex.asiandating.models.room.RoomMessage;

public class ConversationItem {
    public enum Type {
        NORMAL,
        GROUP
    }

    private RoomMessage message;

    private Type type;

    public ConversationItem(RoomMessage message) {
        this.message = message;
        this.type = Type.NORMAL;
    }

    public ConversationItem(RoomMessage message, Type type) {
        this.message = message;
        this.type = type;
    }

    public RoomMessage getMessage() {
        return message;
    }

    public Type getType() {
        return type;
    }
}
