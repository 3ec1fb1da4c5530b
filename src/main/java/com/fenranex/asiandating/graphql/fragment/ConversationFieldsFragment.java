/*
 * Holds one conversation record read from a GraphQL response through the Apollo client library,
 * together with its nested photo and partner objects. The Mapper classes pull values out of a
 * ResponseReader in the order of each class's $responseFields table and pass them to the
 * constructors. marshaller() writes the same fields back to a ResponseWriter in that order, so
 * each table, mapper, marshaller and FRAGMENT_DEFINITION must list the same fields. Instances are
 * immutable, and toString and hashCode are computed once and cached in transient volatile fields.
 * Nested Photo and Partner values are built by their own Mappers, which the outer Mapper holds and
 * calls for the object-valued fields.
 */
package com.fenranex.asiandating.graphql.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements GraphqlFragment so the record can be written back through marshaller(). The fields
 * the fragment treats as required (__typename, id, portalId, updatedAt, favorite) can never be
 * null, and the rest may be.
 */
public class ConversationFieldsFragment implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.emptyList()),
      ResponseField.forString("portalId", "portalId", null, false, Collections.emptyList()),
      ResponseField.forObject("photo", "photo", null, true, Collections.emptyList()),
      ResponseField.forString("lastMessageReceivedAt", "lastMessageReceivedAt", null, true, Collections.emptyList()),
      ResponseField.forString("lastMessageType", "lastMessageType", null, true, Collections.emptyList()),
      ResponseField.forString("lastMessageBody", "lastMessageBody", null, true, Collections.emptyList()),
      ResponseField.forString("lastMessagePhotoId", "lastMessagePhotoId", null, true, Collections.emptyList()),
      ResponseField.forString("lastMessageVideoId", "lastMessageVideoId", null, true, Collections.emptyList()),
      ResponseField.forInt("unreadMessagesCount", "unreadMessagesCount", null, true, Collections.emptyList()),
      ResponseField.forString("updatedAt", "updatedAt", null, false, Collections.emptyList()),
      ResponseField.forBoolean("blocked", "blocked", null, true, Collections.emptyList()),
      ResponseField.forBoolean("favorite", "favorite", null, false, Collections.emptyList()),
      ResponseField.forObject("partner", "partner", null, true, Collections.emptyList())
  };

  /**
   * GraphQL text of the fragment on type Conversation. Its selection set, including the nested
   * photo and partner sets, mirrors the three $responseFields tables and has to change together
   * with them.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ConversationFieldsFragment on Conversation {\n"
      + "  __typename\n"
      + "  id\n"
      + "  title\n"
      + "  portalId\n"
      + "  photo {\n"
      + "    __typename\n"
      + "    thumbnailUrl\n"
      + "    originalUrl\n"
      + "  }\n"
      + "  lastMessageReceivedAt\n"
      + "  lastMessageType\n"
      + "  lastMessageBody\n"
      + "  lastMessagePhotoId\n"
      + "  lastMessageVideoId\n"
      + "  unreadMessagesCount\n"
      + "  updatedAt\n"
      + "  blocked\n"
      + "  favorite\n"
      + "  partner {\n"
      + "    __typename\n"
      + "    userInfoId\n"
      + "    userId\n"
      + "  }\n"
      + "}";

  /**
   * The GraphQL __typename meta field, which the fragment selects as a required field.
   */
  final @NotNull String __typename;

  final @NotNull String id;

  final @Nullable String title;

  final @NotNull String portalId;

  final @Nullable Photo photo;

  /**
   * Kept as the raw string from the response; nothing in this class parses it as a time, and the
   * same holds for updatedAt.
   */
  final @Nullable String lastMessageReceivedAt;

  final @Nullable String lastMessageType;

  final @Nullable String lastMessageBody;

  final @Nullable String lastMessagePhotoId;

  final @Nullable String lastMessageVideoId;

  final @Nullable Integer unreadMessagesCount;

  final @NotNull String updatedAt;

  final @Nullable Boolean blocked;

  /**
   * Primitive because the fragment treats favorite as required, so unlike blocked it has no null
   * state.
   */
  final boolean favorite;

  final @Nullable Partner partner;

  /**
   * Lazily built toString result; transient so it is left out of serialization, and volatile so
   * other threads see the string once it is assigned.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, meaningful only once $hashCodeMemoized is true. A separate flag is needed because
   * 0 is a valid hash value and cannot mark the cache as empty.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public ConversationFieldsFragment(@NotNull String __typename, @NotNull String id,
      @Nullable String title, @NotNull String portalId, @Nullable Photo photo,
      @Nullable String lastMessageReceivedAt, @Nullable String lastMessageType,
      @Nullable String lastMessageBody, @Nullable String lastMessagePhotoId,
      @Nullable String lastMessageVideoId, @Nullable Integer unreadMessagesCount,
      @NotNull String updatedAt, @Nullable Boolean blocked, boolean favorite,
      @Nullable Partner partner) {
    // The four required reference fields go through Utils.checkNotNull with a message naming the
    // field, while the nullable ones are stored exactly as given.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.title = title;
    this.portalId = Utils.checkNotNull(portalId, "portalId == null");
    this.photo = photo;
    this.lastMessageReceivedAt = lastMessageReceivedAt;
    this.lastMessageType = lastMessageType;
    this.lastMessageBody = lastMessageBody;
    this.lastMessagePhotoId = lastMessagePhotoId;
    this.lastMessageVideoId = lastMessageVideoId;
    this.unreadMessagesCount = unreadMessagesCount;
    this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    this.blocked = blocked;
    this.favorite = favorite;
    this.partner = partner;
  }

  public @NotNull String get__typename() {
    return this.__typename;
  }

  public @NotNull String getId() {
    return this.id;
  }

  public @Nullable String getTitle() {
    return this.title;
  }

  public @NotNull String getPortalId() {
    return this.portalId;
  }

  public @Nullable Photo getPhoto() {
    return this.photo;
  }

  public @Nullable String getLastMessageReceivedAt() {
    return this.lastMessageReceivedAt;
  }

  public @Nullable String getLastMessageType() {
    return this.lastMessageType;
  }

  public @Nullable String getLastMessageBody() {
    return this.lastMessageBody;
  }

  public @Nullable String getLastMessagePhotoId() {
    return this.lastMessagePhotoId;
  }

  public @Nullable String getLastMessageVideoId() {
    return this.lastMessageVideoId;
  }

  public @Nullable Integer getUnreadMessagesCount() {
    return this.unreadMessagesCount;
  }

  public @NotNull String getUpdatedAt() {
    return this.updatedAt;
  }

  public @Nullable Boolean getBlocked() {
    return this.blocked;
  }

  public boolean isFavorite() {
    return this.favorite;
  }

  public @Nullable Partner getPartner() {
    return this.partner;
  }

  /**
   * Returns a new marshaller on each call. It reads this instance's final fields, so writing with
   * it later still gives the values set at construction.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], id);
        writer.writeString($responseFields[2], title);
        writer.writeString($responseFields[3], portalId);
        // Nested objects are written through their own marshaller. For a null photo, null is
        // passed so no method is called on a null reference; partner at index 14 follows the same
        // rule.
        writer.writeObject($responseFields[4], photo != null ? photo.marshaller() : null);
        writer.writeString($responseFields[5], lastMessageReceivedAt);
        writer.writeString($responseFields[6], lastMessageType);
        writer.writeString($responseFields[7], lastMessageBody);
        writer.writeString($responseFields[8], lastMessagePhotoId);
        writer.writeString($responseFields[9], lastMessageVideoId);
        // unreadMessagesCount is passed as a possibly null Integer, and the primitive favorite
        // below is autoboxed for writeBoolean.
        writer.writeInt($responseFields[10], unreadMessagesCount);
        writer.writeString($responseFields[11], updatedAt);
        writer.writeBoolean($responseFields[12], blocked);
        writer.writeBoolean($responseFields[13], favorite);
        writer.writeObject($responseFields[14], partner != null ? partner.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Two threads racing here each build an equal string from final fields, so a second assignment
    // only replaces the cache with an equal value. The nested Photo and Partner strings come from
    // their own cached toString.
    if ($toString == null) {
      $toString = "ConversationFieldsFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "portalId=" + portalId + ", "
        + "photo=" + photo + ", "
        + "lastMessageReceivedAt=" + lastMessageReceivedAt + ", "
        + "lastMessageType=" + lastMessageType + ", "
        + "lastMessageBody=" + lastMessageBody + ", "
        + "lastMessagePhotoId=" + lastMessagePhotoId + ", "
        + "lastMessageVideoId=" + lastMessageVideoId + ", "
        + "unreadMessagesCount=" + unreadMessagesCount + ", "
        + "updatedAt=" + updatedAt + ", "
        + "blocked=" + blocked + ", "
        + "favorite=" + favorite + ", "
        + "partner=" + partner
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConversationFieldsFragment) {
      ConversationFieldsFragment that = (ConversationFieldsFragment) o;
      // Non-null fields are compared directly, and nullable ones get a null check first so that
      // two nulls count as equal. The cached $toString and $hashCode are left out, so caching
      // never affects equality. favorite is compared with == because it is primitive.
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && (this.title == null ? that.title == null : this.title.equals(that.title))
       && this.portalId.equals(that.portalId)
       && (this.photo == null ? that.photo == null : this.photo.equals(that.photo))
       && (this.lastMessageReceivedAt == null ? that.lastMessageReceivedAt == null : this.lastMessageReceivedAt.equals(that.lastMessageReceivedAt))
       && (this.lastMessageType == null ? that.lastMessageType == null : this.lastMessageType.equals(that.lastMessageType))
       && (this.lastMessageBody == null ? that.lastMessageBody == null : this.lastMessageBody.equals(that.lastMessageBody))
       && (this.lastMessagePhotoId == null ? that.lastMessagePhotoId == null : this.lastMessagePhotoId.equals(that.lastMessagePhotoId))
       && (this.lastMessageVideoId == null ? that.lastMessageVideoId == null : this.lastMessageVideoId.equals(that.lastMessageVideoId))
       && (this.unreadMessagesCount == null ? that.unreadMessagesCount == null : this.unreadMessagesCount.equals(that.unreadMessagesCount))
       && this.updatedAt.equals(that.updatedAt)
       && (this.blocked == null ? that.blocked == null : this.blocked.equals(that.blocked))
       && this.favorite == that.favorite
       && (this.partner == null ? that.partner == null : this.partner.equals(that.partner));
    }
    // Any other type, including null, is unequal; because the class is not final, instanceof also
    // accepts subclasses.
    return false;
  }

  @Override
  public int hashCode() {
    // Concurrent first calls may each compute h, but the fields are immutable, so each call yields
    // the same value. $hashCode is written before the volatile flag, so a thread that reads the
    // flag as true also sees the finished hash.
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, so field order
      // matters and int overflow simply wraps. A null field contributes 0, which leaves h at its
      // multiplied value. For example, the first two steps give h = 1 * 1000003 = 1000003, then
      // 1000003 ^ __typename.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (this.title == null) ? 0 : this.title.hashCode();
      h *= 1000003;
      h ^= this.portalId.hashCode();
      h *= 1000003;
      h ^= (this.photo == null) ? 0 : this.photo.hashCode();
      h *= 1000003;
      h ^= (this.lastMessageReceivedAt == null) ? 0 : this.lastMessageReceivedAt.hashCode();
      h *= 1000003;
      h ^= (this.lastMessageType == null) ? 0 : this.lastMessageType.hashCode();
      h *= 1000003;
      h ^= (this.lastMessageBody == null) ? 0 : this.lastMessageBody.hashCode();
      h *= 1000003;
      h ^= (this.lastMessagePhotoId == null) ? 0 : this.lastMessagePhotoId.hashCode();
      h *= 1000003;
      h ^= (this.lastMessageVideoId == null) ? 0 : this.lastMessageVideoId.hashCode();
      h *= 1000003;
      h ^= (this.unreadMessagesCount == null) ? 0 : this.unreadMessagesCount.hashCode();
      h *= 1000003;
      h ^= this.updatedAt.hashCode();
      h *= 1000003;
      h ^= (this.blocked == null) ? 0 : this.blocked.hashCode();
      h *= 1000003;
      // Boolean.valueOf(...).hashCode() gives 1231 for true and 1237 for false, so the primitive
      // hashes the same way a boxed Boolean would.
      h ^= Boolean.valueOf(this.favorite).hashCode();
      h *= 1000003;
      h ^= (this.partner == null) ? 0 : this.partner.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Keeps one Photo.Mapper and one Partner.Mapper and reuses them on every map call instead of
   * creating them per response.
   */
  public static final class Mapper implements ResponseFieldMapper<ConversationFieldsFragment> {
    final Photo.Mapper photoFieldMapper = new Photo.Mapper();

    final Partner.Mapper partnerFieldMapper = new Partner.Mapper();

    @Override
    public ConversationFieldsFragment map(ResponseReader reader) {
      // Reads fields in table order, index 0 through 14. Nullable fields come back as objects that
      // stay null, and the constructor then checks the required ones.
      final String __typename = reader.readString($responseFields[0]);
      final String id = reader.readString($responseFields[1]);
      final String title = reader.readString($responseFields[2]);
      final String portalId = reader.readString($responseFields[3]);
      // Delegates the nested photo object to photoFieldMapper through an anonymous ObjectReader,
      // which is given a reader for that object's own fields; partner at index 14 is read the same
      // way.
      final Photo photo = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Photo>() {
        @Override
        public Photo read(ResponseReader reader) {
          return photoFieldMapper.map(reader);
        }
      });
      final String lastMessageReceivedAt = reader.readString($responseFields[5]);
      final String lastMessageType = reader.readString($responseFields[6]);
      final String lastMessageBody = reader.readString($responseFields[7]);
      final String lastMessagePhotoId = reader.readString($responseFields[8]);
      final String lastMessageVideoId = reader.readString($responseFields[9]);
      final Integer unreadMessagesCount = reader.readInt($responseFields[10]);
      final String updatedAt = reader.readString($responseFields[11]);
      final Boolean blocked = reader.readBoolean($responseFields[12]);
      // favorite is unboxed at once because the field is declared non-optional. If the reader
      // returned null here, the unboxing would throw NullPointerException before the constructor
      // runs.
      final boolean favorite = reader.readBoolean($responseFields[13]).booleanValue();
      final Partner partner = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<Partner>() {
        @Override
        public Partner read(ResponseReader reader) {
          return partnerFieldMapper.map(reader);
        }
      });
      // Argument order must match the constructor's parameter order. Many adjacent parameters are
      // Strings, so a swap would still compile and silently mix fields.
      return new ConversationFieldsFragment(__typename, id, title, portalId, photo, lastMessageReceivedAt, lastMessageType, lastMessageBody, lastMessagePhotoId, lastMessageVideoId, unreadMessagesCount, updatedAt, blocked, favorite, partner);
    }
  }

  /**
   * Nested photo object built on the same pattern as the outer class: a field table, immutable
   * fields, a marshaller, cached toString and hashCode, and a Mapper. Only __typename is required,
   * and both URLs may be null.
   */
  public static class Photo {
    /**
     * Indexes 0 to 2 must match both marshal and map below, as well as the photo selection in
     * FRAGMENT_DEFINITION.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.emptyList()),
        ResponseField.forString("originalUrl", "originalUrl", null, true, Collections.emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String thumbnailUrl;

    final @Nullable String originalUrl;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Photo(@NotNull String __typename, @Nullable String thumbnailUrl,
        @Nullable String originalUrl) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.thumbnailUrl = thumbnailUrl;
      this.originalUrl = originalUrl;
    }

    public @NotNull String get__typename() {
      return this.__typename;
    }

    public @Nullable String getThumbnailUrl() {
      return this.thumbnailUrl;
    }

    public @Nullable String getOriginalUrl() {
      return this.originalUrl;
    }

    /**
     * Used by the outer marshaller for index 4, and only when photo is non-null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], thumbnailUrl);
          writer.writeString($responseFields[2], originalUrl);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Photo{"
          + "__typename=" + __typename + ", "
          + "thumbnailUrl=" + thumbnailUrl + ", "
          + "originalUrl=" + originalUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Photo) {
        Photo that = (Photo) o;
        // __typename is never null, so it is compared directly; the two URLs need the null-aware
        // comparison.
        return this.__typename.equals(that.__typename)
         && (this.thumbnailUrl == null ? that.thumbnailUrl == null : this.thumbnailUrl.equals(that.thumbnailUrl))
         && (this.originalUrl == null ? that.originalUrl == null : this.originalUrl.equals(that.originalUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With both URLs null, h ends as ((1000003 ^ t) * 1000003) * 1000003, where t is
        // __typename.hashCode(), since each null XORs in 0.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (this.thumbnailUrl == null) ? 0 : this.thumbnailUrl.hashCode();
        h *= 1000003;
        h ^= (this.originalUrl == null) ? 0 : this.originalUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three strings in table order and lets the constructor check __typename.
     */
    public static final class Mapper implements ResponseFieldMapper<Photo> {
      @Override
      public Photo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String thumbnailUrl = reader.readString($responseFields[1]);
        final String originalUrl = reader.readString($responseFields[2]);
        return new Photo(__typename, thumbnailUrl, originalUrl);
      }
    }
  }

  /**
   * Partner object. Unlike Photo, all three fields are required, so every constructor argument is
   * checked and equals and hashCode need no null branches.
   */
  public static class Partner {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("userInfoId", "userInfoId", null, false, Collections.emptyList()),
        ResponseField.forString("userId", "userId", null, false, Collections.emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String userInfoId;

    final @NotNull String userId;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Partner(@NotNull String __typename, @NotNull String userInfoId, @NotNull String userId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.userInfoId = Utils.checkNotNull(userInfoId, "userInfoId == null");
      this.userId = Utils.checkNotNull(userId, "userId == null");
    }

    public @NotNull String get__typename() {
      return this.__typename;
    }

    public @NotNull String getUserInfoId() {
      return this.userInfoId;
    }

    public @NotNull String getUserId() {
      return this.userId;
    }

    /**
     * Used by the outer marshaller for index 14, and only when partner is non-null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], userInfoId);
          writer.writeString($responseFields[2], userId);
        }
      };
    }

    @Override
    public String toString() {
      // Built once from three non-null strings; a race only reassigns an equal value.
      if ($toString == null) {
        $toString = "Partner{"
          + "__typename=" + __typename + ", "
          + "userInfoId=" + userInfoId + ", "
          + "userId=" + userId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Partner) {
        Partner that = (Partner) o;
        return this.__typename.equals(that.__typename)
         && this.userInfoId.equals(that.userInfoId)
         && this.userId.equals(that.userId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as the outer hash: three multiply-and-XOR steps starting from 1, with
      // no zero substitutions because no field can be null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.userInfoId.hashCode();
        h *= 1000003;
        h ^= this.userId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Partner> {
      @Override
      public Partner map(ResponseReader reader) {
        // A userInfoId or userId that reads as null reaches the constructor, where
        // Utils.checkNotNull checks it along with __typename.
        final String __typename = reader.readString($responseFields[0]);
        final String userInfoId = reader.readString($responseFields[1]);
        final String userId = reader.readString($responseFields[2]);
        return new Partner(__typename, userInfoId, userId);
      }
    }
  }
}
