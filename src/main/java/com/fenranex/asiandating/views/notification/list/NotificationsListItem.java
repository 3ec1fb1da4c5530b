/*
 * Models one row of the notifications list, either a notification or a native ad. Its type comes
 * from the notification's type string or is NATIVE_AD. The adapter reads the type to choose how to
 * show the row, then reads the matching getter.
 */
package com.fenranex.asiandating.views.notification.list;

import com.fenranex.asiandating.base.ads.nativead.NativeAd;
import com.fenranex.asiandating.models.Notification;

public class NotificationsListItem {
    public enum Type {
        NEW_TOPIC_REPLY, NEW_TOPIC_REPLY_VOTE, NEW_TOPIC_FAVORITE, NEW_PROFILE_VISITED, NATIVE_AD
    }

    private Notification notification;
    private NativeAd nativeAd;
    private NotificationsListItem.Type type;

    public NotificationsListItem(Notification notification) {
        this.notification = notification;

        // The type strings are matched exactly, for example "newTopicFavorite" gives
        // NEW_TOPIC_FAVORITE. Any other string leaves type null and nativeAd null.
        if(notification.getType().equals("newTopicReply")) {
            type = Type.NEW_TOPIC_REPLY;
        }
        else if(notification.getType().equals("newTopicReplyVote")) {
            type = Type.NEW_TOPIC_REPLY_VOTE;
        }
        else if(notification.getType().equals("newTopicFavorite")) {
            type = Type.NEW_TOPIC_FAVORITE;
        }
        else if(notification.getType().equals("newProfileVisited")) {
            type = Type.NEW_PROFILE_VISITED;
        }
    }

    public NotificationsListItem(NativeAd nativeAd) {
        // An ad row leaves notification null, so getNotification returns null for it.
        this.nativeAd = nativeAd;
        type = Type.NATIVE_AD;
    }

    public com.fenranex.asiandating.base.ads.nativead.NativeAd getNativeAd() {
        return nativeAd;
    }

    public Notification getNotification() {
        return notification;
    }

    public Type getType() {
        return type;
    }
}
