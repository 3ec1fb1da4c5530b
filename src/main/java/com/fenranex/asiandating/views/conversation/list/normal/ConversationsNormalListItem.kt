/*
 * Holds one row of the conversation list: a conversation, a native ad, or a placeholder type such
 * as rate-us or app of the day. The constructor chosen sets the type, and its private setter keeps
 * it fixed afterwards.
 */
package com.fenranex.asiandating.views.conversation.list.normal

import com.fenranex.asiandating.base.ads.nativead.NativeAd
import com.fenranex.asiandating.libs.SharedPreferencesHelper
import com.fenranex.asiandating.models.room.RoomConversation

class ConversationsNormalListItem {
    var type: Type? = null
        private set
    var conversation: RoomConversation? = null
    var nativeAd: NativeAd? = null
    var mustShowAppOfTheDayBadge: Boolean = false

    constructor(conversation: RoomConversation) {
        this.conversation = conversation
        this.type = Type.CONVERSATION
    }

    constructor(ad: NativeAd) {
        this.nativeAd = ad
        this.type = Type.NATIVE_AD
    }

    constructor(type: Type) {
        this.type = type
        if (type == Type.APP_OF_THE_DAY) {
            // Read once at construction, so later changes to the preference are not reflected in
            // this item.
            this.mustShowAppOfTheDayBadge = SharedPreferencesHelper.instance.mustShowConversationsListAppOfTheDay()
        }
    }

    enum class Type {
        CONVERSATION, NATIVE_AD, RATE_US, APP_OF_THE_DAY
    }
}
