/*
 * Parse model for Notification records together with shared constants: field keys, the in-app
 * channel id and name, numeric request codes, and type strings. find loads one notification by id,
 * with its topic, user and the user's profile photo included. getAvailableTypes and
 * isAvailableNotificationType define a four-type subset of the declared types. The getters and
 * setSeen read and write the record's fields.
 */
package com.fenranex.asiandating.models;

import com.parse.GetCallback;
import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.fenranex.asiandating.R;
import com.fenranex.asiandating.base.Application;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ParseClassName("Notification")
public class Notification extends ParseObject {
    public static final String FIELD_USER = "user";
    public static final String FIELD_PORTAL = "portal";
    public static final String FIELD_FORUM = "forum";
    public static final String FIELD_TOPIC = "topic";
    public static final String FIELD_LAST_UPDATED_AT = "lastUpdatedAt";
    public static final String FIELD_SEEN = "seen";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_TARGET = "target";

    public static final String CHANNEL_ID_IN_APP="ChannelIdForegroundDefault";
    /**
     * Resolved from a string resource when the class is first loaded, so the application instance
     * must already exist before any Notification member is touched.
     */
    public static final String CHANNEL_NAME_IN_APP = Application.Companion.getInstance().getString(R.string.in_app_notifications);

    /**
     * Request codes run consecutively from 1001 to 1015, so each notification kind gets a distinct
     * value.
     */
    public static final int NOTIFICATION_REQUEST_CODE_NEWS = 1001;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_TOPIC_REPLY = 1002;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_TOPIC_REPLY_VOTE = 1003;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_PORTAL_TOPIC = 1004;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_MESSAGE = 1005;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_TOPIC_FAVORITE = 1006;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_CONVERSATION_GROUP_MESSAGE = 1007;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_PROFILE_VISITED = 1008;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_MATCH = 1009;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_MATCH_REMINDER = 1010;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_FOLLOWING_FEED_POST = 1011;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_FOLLOWER = 1012;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_LIKE = 1013;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_LIKED_ME = 1014;
    public static final int NOTIFICATION_REQUEST_CODE_NEW_USERS_NEAR_YOU_NOW = 1015;

    public static final String TYPE_NEWS = "news";
    public static final String TYPE_NEW_TOPIC_REPLY = "newTopicReply";
    public static final String TYPE_NEW_MATCH_REMINDER = "newMatchReminder";
    public static final String TYPE_NEW_TOPIC_FAVORITE = "newTopicFavorite";
    public static final String TYPE_NEW_TOPIC_REPLY_VOTE = "newTopicReplyVote";
    public static final String TYPE_NEW_MESSAGE = "newMessage";
    public static final String TYPE_NEW_PORTAL_TOPIC = "newPortalTopic";
    public static final String TYPE_NEW_CONVERSATION_GROUP_MESSAGE = "newConversationGroupMessage";
    public static final String TYPE_NEW_PROFILE_VISIT = "newProfileVisit";
    public static final String TYPE_NEW_PROFILE_VISITED = "newProfileVisited";
    public static final String TYPE_NEW_MATCH = "newMatch";
    public static final String TYPE_NEW_FOLLOWING_FEED_POST = "newFollowingFeedPost";
    public static final String TYPE_NEW_FOLLOWER = "newFollower";
    public static final String TYPE_NEW_LIKE = "newLike";
    public static final String TYPE_NEW_LIKED_ME = "newLikedMe";
    public static final String TYPE_NEW_USERS_NEAR_YOU_NOW = "newUsersNearYouNow";


    public static void find(String notificationId, GetCallback<Notification> callback) {
        // The result, or an error such as an unknown id, is delivered to the callback
        // asynchronously.
        ParseQuery<Notification> noticationQuery = ParseQuery.getQuery(Notification.class);
        Notification.addQueryIncludeFields(noticationQuery);
        noticationQuery.getInBackground(notificationId, callback);
    }

    public static void addQueryIncludeFields(ParseQuery<Notification> query) {
        query.include(FIELD_TOPIC);
        query.include(FIELD_USER);
        // Besides the user pointer, this pulls the user's profilePhoto object in the same query;
        // the passed query is changed in place.
        query.include(FIELD_USER + ".profilePhoto");
    }

    public static List<String> getAvailableTypes() {
        // Builds a new list on each call, so callers may modify it without side effects. Only
        // these four of the declared types count as available.
        List<String> types = new ArrayList<String>();
        types.add(TYPE_NEW_TOPIC_REPLY);
        types.add(TYPE_NEW_TOPIC_FAVORITE);
        types.add(TYPE_NEW_TOPIC_REPLY_VOTE);
        types.add(TYPE_NEW_PROFILE_VISITED);

        return types;
    }

    public static boolean isAvailableNotificationType(String type) {
        for (String availableType: getAvailableTypes()) {
            // A linear scan over the four entries; a null type matches nothing and gives false.
            // For example, "newMessage" is not in the list and returns false.
            if (availableType.equals(type)) {
                return true;
            }
        }

        return false;
    }

    // Getters

    public Date getLastUpdatedAt() {
        return this.getDate(FIELD_LAST_UPDATED_AT);
    }

    public boolean getSeen() {
        // Parse's getBoolean yields false when the field is missing, so an unset record reads as
        // unseen.
        return this.getBoolean(FIELD_SEEN);
    }

    public String getType() {
        return this.getString(FIELD_TYPE);
    }

    public User getUser() {
        return (User) this.getParseObject(FIELD_USER);
    }

    // Setters

    public void setSeen(boolean seen) {
        // Changes only the local object until it is saved.
        this.put(FIELD_SEEN, seen);
    }
}
