/*
 * Parcelable conversation model, built from a ConversationFragment or restored from a Parcel. The
 * Parcel constructor reads the same ten fields, in the same order, that writeToParcel writes them.
 * The partner and lastMessage are parcelable models, the booleans and optional date go through
 * paired helper functions, and createdAt and updatedAt travel as DateTime strings.
 */
package com.fenranex.dating.backend.models

import android.os.Parcel
import android.os.Parcelable
import com.backend.fragment.ConversationFragment
import com.fenranex.dating.backend.base.BackendParcelable
import org.joda.time.DateTime

class Conversation : BackendParcelable {
    var id: String
    var portalId: String
    var partner: DiscoveryUser
    /**
     * Nullable: writeParcelable records a null marker, and readParcelable then returns null.
     */
    var lastMessage: Message?
    var unreadMessagesCount: Int
    var blocked: Boolean
    var favorite: Boolean
    var lastMessageCreatedAt: DateTime?
    var createdAt: DateTime
    var updatedAt: DateTime

    constructor(parcel: Parcel) {
        id = parcel.readString() ?: "";
        portalId = parcel.readString() ?: "";
        // Partner is required, so a null value in the parcel throws here.
        partner = parcel.readParcelable(DiscoveryUser::class.java.classLoader)!!;
        lastMessage = parcel.readParcelable(Message::class.java.classLoader);
        unreadMessagesCount = parcel.readInt();
        // Must use the same helper pair as writeBooleanToParcel, or later fields shift.
        blocked = readBooleanFromParcel(parcel);
        favorite = readBooleanFromParcel(parcel);
        // Reads what writeOptionalDateTimeToParcel wrote, so both must agree on how absence is
        // encoded.
        lastMessageCreatedAt = readOptionalDateTimeFromParcel(parcel);
        // Parses the string written by DateTime.toString in writeToParcel.
        createdAt = DateTime(parcel.readString())
        updatedAt = DateTime(parcel.readString())
    }

    constructor(
        conversation: ConversationFragment
    ) {
        this.id = conversation.id;
        this.portalId = conversation.portalId;
        this.partner = DiscoveryUser(conversation.partner.fragments.discoveryUserFragment);
        // A conversation without a last message keeps lastMessage null.
        this.lastMessage = conversation.lastMessage?.let {
            Message(it.fragments.messageFragment)
        };
        this.unreadMessagesCount = conversation.unreadMessagesCount;
        this.blocked = conversation.blocked;
        this.favorite = conversation.favorite;
        this.lastMessageCreatedAt = conversation.lastMessageCreatedAt;
        this.createdAt = conversation.createdAt;
        this.updatedAt = conversation.updatedAt;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id);
        parcel.writeString(portalId);
        parcel.writeParcelable(partner, flags);
        parcel.writeParcelable(lastMessage, flags);
        parcel.writeInt(unreadMessagesCount);
        writeBooleanToParcel(parcel, blocked);
        writeBooleanToParcel(parcel, favorite);
        writeOptionalDateTimeToParcel(parcel, lastMessageCreatedAt)
        // Joda's toString emits ISO-8601 text with the offset, which DateTime(String) reads back
        // above.
        parcel.writeString(createdAt.toString());
        parcel.writeString(updatedAt.toString());
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild Conversation instances.
     */
    companion object CREATOR : Parcelable.Creator<Conversation> {
        override fun createFromParcel(parcel: Parcel): Conversation {
            return Conversation(parcel)
        }

        override fun newArray(size: Int): Array<Conversation?> {
            return arrayOfNulls(size)
        }
    }
}
