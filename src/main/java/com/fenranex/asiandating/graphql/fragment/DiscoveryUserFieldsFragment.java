/*
 * Holds one discovery user record read from a GraphQL response, along with two nested value types
 * for its location and profile photo. Mapper reads each field from a ResponseReader by looking it
 * up in RESPONSE_FIELDS, then passes all the values to the constructor, which rejects a missing
 * required field. marshaller() writes the same fields back through a ResponseWriter using the same
 * array indices, and each nested type writes itself through its own marshaller. Instances never
 * change after construction, so equals, hashCode and toString compare or print field values, and
 * the hash code and string are computed once and cached.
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

public class DiscoveryUserFieldsFragment implements GraphqlFragment {
  /**
   * The selection text that asks for these fields; each field name here pairs with an entry in
   * RESPONSE_FIELDS. Adding or removing a field means changing this text, the array, the
   * constructor, the mapper, the marshaller, equals, hashCode and toString together.
   */
  public static final String FRAGMENT_DEFINITION =
      "fragment DiscoveryUserFieldsFragment on DiscoveryUser {\n"
          + "  __typename\n"
          + "  userId\n"
          + "  userInfoId\n"
          + "  displayName\n"
          + "  age\n"
          + "  online\n"
          + "  sys\n"
          + "  banned\n"
          + "  followersCount\n"
          + "  location {\n"
          + "    __typename\n"
          + "    distance\n"
          + "    country\n"
          + "    city\n"
          + "  }\n"
          + "  profilePhoto {\n"
          + "    __typename\n"
          + "    id\n"
          + "    thumbnailUrl\n"
          + "    originalUrl\n"
          + "  }\n"
          + "  profilePhotosCount\n"
          + "  children\n"
          + "  lastActiveAt\n"
          + "  occupation\n"
          + "  maritalStatus\n"
          + "  lookingForRelationship\n"
          + "  education\n"
          + "}";

  /**
   * Mapper.map and marshal both pick fields from this array by position, so reordering it silently
   * moves values into the wrong fields. In each entry the arguments are the response name, the
   * field name, no arguments, the optional flag and no conditions; the three entries with optional
   * set to false are the three values the constructor null-checks.
   */
  static final ResponseField[] RESPONSE_FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("userId", "userId", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("userInfoId", "userInfoId", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("displayName", "displayName", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("age", "age", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("online", "online", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("sys", "sys", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("banned", "banned", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("followersCount", "followersCount", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("profilePhoto", "profilePhoto", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("profilePhotosCount", "profilePhotosCount", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("children", "children", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("lastActiveAt", "lastActiveAt", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("occupation", "occupation", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("maritalStatus", "maritalStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("lookingForRelationship", "lookingForRelationship", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("education", "education", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Every data field is final, so the cached hash code and string below can never go stale.
   */
  final String __typename;

  final String userId;

  final String userInfoId;

  final String displayName;

  final Integer age;

  final Boolean online;

  final Boolean sys;

  final Boolean banned;

  final Integer followersCount;

  /**
   * Null when the response carries no location object; otherwise it is built by Location.Mapper.
   */
  final Location location;

  final ProfilePhoto profilePhoto;

  final Integer profilePhotosCount;

  final Boolean children;

  final String lastActiveAt;

  final String occupation;

  final String maritalStatus;

  final String lookingForRelationship;

  final String education;

  /**
   * A lazily built toString cache. It is volatile so that other threads see it once it is written,
   * and transient so that Java serialization leaves it out. Two threads racing here only compute
   * the same string twice.
   */
  private transient volatile String $toString;

  /**
   * The cached hash. It needs a separate flag because zero is a valid computed hash and so cannot
   * mean "not yet computed".
   */
  private transient volatile int $hashCode;

  /**
   * This flag is set after $hashCode is written. Because both fields are volatile, a thread that
   * reads true is guaranteed to see the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Rejects null for __typename, userId and userInfoId through Utils.checkNotNull, using the given
   * message. All other arguments are stored as given, and null stands for a field the response
   * left empty.
   */
  public DiscoveryUserFieldsFragment(@NotNull String __typename, @NotNull String userId, @NotNull String userInfoId, @Nullable String displayName, @Nullable Integer age, @Nullable Boolean online, @Nullable Boolean sys, @Nullable Boolean banned, @Nullable Integer followersCount, @Nullable Location location, @Nullable ProfilePhoto profilePhoto, @Nullable Integer profilePhotosCount, @Nullable Boolean children, @Nullable String lastActiveAt, @Nullable String occupation, @Nullable String maritalStatus, @Nullable String lookingForRelationship, @Nullable String education) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.userId = Utils.checkNotNull(userId, "userId == null");
    this.userInfoId = Utils.checkNotNull(userInfoId, "userInfoId == null");
    this.displayName = displayName;
    this.age = age;
    this.online = online;
    this.sys = sys;
    this.banned = banned;
    this.followersCount = followersCount;
    this.location = location;
    this.profilePhoto = profilePhoto;
    this.profilePhotosCount = profilePhotosCount;
    this.children = children;
    this.lastActiveAt = lastActiveAt;
    this.occupation = occupation;
    this.maritalStatus = maritalStatus;
    this.lookingForRelationship = lookingForRelationship;
    this.education = education;
  }

  @NotNull
  public String get__typename() {
    return this.__typename;
  }

  @NotNull
  public String getUserId() {
    return this.userId;
  }

  @NotNull
  public String getUserInfoId() {
    return this.userInfoId;
  }

  @Nullable
  public String getDisplayName() {
    return this.displayName;
  }

  @Nullable
  public Integer getAge() {
    return this.age;
  }

  @Nullable
  public Boolean getOnline() {
    return this.online;
  }

  @Nullable
  public Boolean getSys() {
    return this.sys;
  }

  @Nullable
  public Boolean getBanned() {
    return this.banned;
  }

  @Nullable
  public Integer getFollowersCount() {
    return this.followersCount;
  }

  /**
   * Returns the shared nested object itself. That object is also immutable, so callers cannot
   * change this record through it.
   */
  @Nullable
  public Location getLocation() {
    return this.location;
  }

  @Nullable
  public ProfilePhoto getProfilePhoto() {
    return this.profilePhoto;
  }

  @Nullable
  public Integer getProfilePhotosCount() {
    return this.profilePhotosCount;
  }

  @Nullable
  public Boolean getChildren() {
    return this.children;
  }

  @Nullable
  public String getLastActiveAt() {
    return this.lastActiveAt;
  }

  @Nullable
  public String getOccupation() {
    return this.occupation;
  }

  @Nullable
  public String getMaritalStatus() {
    return this.maritalStatus;
  }

  @Nullable
  public String getLookingForRelationship() {
    return this.lookingForRelationship;
  }

  @Nullable
  public String getEducation() {
    return this.education;
  }

  /**
   * Each call returns a new marshaller that reads this instance's fields only when marshal runs.
   * It writes every field under the same RESPONSE_FIELDS index that Mapper reads it from, so the
   * read and write paths stay symmetric.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(RESPONSE_FIELDS[0], __typename);
        writer.writeString(RESPONSE_FIELDS[1], userId);
        writer.writeString(RESPONSE_FIELDS[2], userInfoId);
        writer.writeString(RESPONSE_FIELDS[3], displayName);
        writer.writeInt(RESPONSE_FIELDS[4], age);
        writer.writeBoolean(RESPONSE_FIELDS[5], online);
        writer.writeBoolean(RESPONSE_FIELDS[6], sys);
        writer.writeBoolean(RESPONSE_FIELDS[7], banned);
        writer.writeInt(RESPONSE_FIELDS[8], followersCount);
        // A nested object is written through its own marshaller. An absent location or photo is
        // passed as null instead of dereferencing null.
        writer.writeObject(RESPONSE_FIELDS[9], location != null ? location.marshaller() : null);
        writer.writeObject(RESPONSE_FIELDS[10], profilePhoto != null ? profilePhoto.marshaller() : null);
        writer.writeInt(RESPONSE_FIELDS[11], profilePhotosCount);
        writer.writeBoolean(RESPONSE_FIELDS[12], children);
        writer.writeString(RESPONSE_FIELDS[13], lastActiveAt);
        writer.writeString(RESPONSE_FIELDS[14], occupation);
        writer.writeString(RESPONSE_FIELDS[15], maritalStatus);
        writer.writeString(RESPONSE_FIELDS[16], lookingForRelationship);
        writer.writeString(RESPONSE_FIELDS[17], education);
      }
    };
  }

  /**
   * The instanceof test also accepts subclasses, since this class is not final. The three required
   * fields are compared directly because the constructor guarantees they are non-null. Each
   * nullable field matches only when both sides are null or when its equals agrees, and nested
   * objects compare through their own value equality.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DiscoveryUserFieldsFragment) {
      DiscoveryUserFieldsFragment that = (DiscoveryUserFieldsFragment) o;
      return this.__typename.equals(that.__typename)
       && this.userId.equals(that.userId)
       && this.userInfoId.equals(that.userInfoId)
       && ((this.displayName == null) ? (that.displayName == null) : this.displayName.equals(that.displayName))
       && ((this.age == null) ? (that.age == null) : this.age.equals(that.age))
       && ((this.online == null) ? (that.online == null) : this.online.equals(that.online))
       && ((this.sys == null) ? (that.sys == null) : this.sys.equals(that.sys))
       && ((this.banned == null) ? (that.banned == null) : this.banned.equals(that.banned))
       && ((this.followersCount == null) ? (that.followersCount == null) : this.followersCount.equals(that.followersCount))
       && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
       && ((this.profilePhoto == null) ? (that.profilePhoto == null) : this.profilePhoto.equals(that.profilePhoto))
       && ((this.profilePhotosCount == null) ? (that.profilePhotosCount == null) : this.profilePhotosCount.equals(that.profilePhotosCount))
       && ((this.children == null) ? (that.children == null) : this.children.equals(that.children))
       && ((this.lastActiveAt == null) ? (that.lastActiveAt == null) : this.lastActiveAt.equals(that.lastActiveAt))
       && ((this.occupation == null) ? (that.occupation == null) : this.occupation.equals(that.occupation))
       && ((this.maritalStatus == null) ? (that.maritalStatus == null) : this.maritalStatus.equals(that.maritalStatus))
       && ((this.lookingForRelationship == null) ? (that.lookingForRelationship == null) : this.lookingForRelationship.equals(that.lookingForRelationship))
       && ((this.education == null) ? (that.education == null) : this.education.equals(that.education));
    }
    return false;
  }

  /**
   * For each field in declaration order, multiplies by the prime 1000003 and then XORs in that
   * field's hash, with null contributing 0. Reordering the steps changes the result, but equal
   * objects still hash alike because equals reads the same fields. Int multiplication wraps on
   * overflow, which is expected here.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= this.userId.hashCode();
      h *= 1000003;
      h ^= this.userInfoId.hashCode();
      h *= 1000003;
      h ^= (displayName == null) ? 0 : displayName.hashCode();
      h *= 1000003;
      h ^= (age == null) ? 0 : age.hashCode();
      h *= 1000003;
      h ^= (online == null) ? 0 : online.hashCode();
      h *= 1000003;
      h ^= (sys == null) ? 0 : sys.hashCode();
      h *= 1000003;
      h ^= (banned == null) ? 0 : banned.hashCode();
      h *= 1000003;
      h ^= (followersCount == null) ? 0 : followersCount.hashCode();
      h *= 1000003;
      h ^= (location == null) ? 0 : location.hashCode();
      h *= 1000003;
      h ^= (profilePhoto == null) ? 0 : profilePhoto.hashCode();
      h *= 1000003;
      h ^= (profilePhotosCount == null) ? 0 : profilePhotosCount.hashCode();
      h *= 1000003;
      h ^= (children == null) ? 0 : children.hashCode();
      h *= 1000003;
      h ^= (lastActiveAt == null) ? 0 : lastActiveAt.hashCode();
      h *= 1000003;
      h ^= (occupation == null) ? 0 : occupation.hashCode();
      h *= 1000003;
      h ^= (maritalStatus == null) ? 0 : maritalStatus.hashCode();
      h *= 1000003;
      h ^= (lookingForRelationship == null) ? 0 : lookingForRelationship.hashCode();
      h *= 1000003;
      h ^= (education == null) ? 0 : education.hashCode();
      // The hash is stored before the flag is set, so a reader that sees the flag never picks up a
      // half-written value.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Built once and reused. A null field prints as "null", and nested objects print through their
   * own toString.
   */
  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "DiscoveryUserFieldsFragment{"
        + "__typename=" + __typename + ", "
        + "userId=" + userId + ", "
        + "userInfoId=" + userInfoId + ", "
        + "displayName=" + displayName + ", "
        + "age=" + age + ", "
        + "online=" + online + ", "
        + "sys=" + sys + ", "
        + "banned=" + banned + ", "
        + "followersCount=" + followersCount + ", "
        + "location=" + location + ", "
        + "profilePhoto=" + profilePhoto + ", "
        + "profilePhotosCount=" + profilePhotosCount + ", "
        + "children=" + children + ", "
        + "lastActiveAt=" + lastActiveAt + ", "
        + "occupation=" + occupation + ", "
        + "maritalStatus=" + maritalStatus + ", "
        + "lookingForRelationship=" + lookingForRelationship + ", "
        + "education=" + education
        + "}";
    }
    return $toString;
  }

  /**
   * An immutable value for the location sub-selection. Its RESPONSE_FIELDS array is indexed
   * separately from the outer one, and only __typename is required.
   */
  public static class Location {
    /**
     * Indexes 0 to 3 here are the ones used by Location.Mapper and Location's marshaller.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Integer distance;

    final String country;

    final String city;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. Distance, country and city may each be null independently.
     */
    public Location(@NotNull String __typename, @Nullable Integer distance, @Nullable String country, @Nullable String city) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.distance = distance;
      this.country = country;
      this.city = city;
    }

    @NotNull
    public String get__typename() {
      return this.__typename;
    }

    @Nullable
    public Integer getDistance() {
      return this.distance;
    }

    @Nullable
    public String getCountry() {
      return this.country;
    }

    @Nullable
    public String getCity() {
      return this.city;
    }

    /**
     * Called from the outer marshaller when a location exists. It writes the four fields in the
     * same index order that Location.Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          writer.writeInt(RESPONSE_FIELDS[1], distance);
          writer.writeString(RESPONSE_FIELDS[2], country);
          writer.writeString(RESPONSE_FIELDS[3], city);
        }
      };
    }

    /**
     * Two locations are equal when __typename matches and each nullable field is either null on
     * both sides or equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        return this.__typename.equals(that.__typename)
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
         && ((this.city == null) ? (that.city == null) : this.city.equals(that.city));
      }
      return false;
    }

    /**
     * For a location whose __typename is "A" (hash 65) and whose other fields are null, the first
     * step gives 1 * 1000003 = 1000003, then 1000003 ^ 65 = 999938. Each later step multiplies
     * that result by 1000003 and XORs in 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Cached like the outer toString; missing fields print as "null".
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "distance=" + distance + ", "
          + "country=" + country + ", "
          + "city=" + city
          + "}";
      }
      return $toString;
    }

    /**
     * Holds no state, so the outer Mapper can keep one instance and reuse it for every record.
     */
    public static final class Mapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final Integer distance = reader.readInt(RESPONSE_FIELDS[1]);
        final String country = reader.readString(RESPONSE_FIELDS[2]);
        final String city = reader.readString(RESPONSE_FIELDS[3]);
        // If the response lacked __typename, construction fails here on the null check.
        return new Location(__typename, distance, country, city);
      }
    }
  }

  /**
   * An immutable value for the profilePhoto sub-selection. Both __typename and id are required,
   * while the two URLs may be null.
   */
  public static class ProfilePhoto {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("originalUrl", "originalUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String thumbnailUrl;

    final String originalUrl;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Fails with the given message when __typename or id is null, so a photo without an id cannot
     * be built.
     */
    public ProfilePhoto(@NotNull String __typename, @NotNull String id, @Nullable String thumbnailUrl, @Nullable String originalUrl) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.thumbnailUrl = thumbnailUrl;
      this.originalUrl = originalUrl;
    }

    @NotNull
    public String get__typename() {
      return this.__typename;
    }

    @NotNull
    public String getId() {
      return this.id;
    }

    @Nullable
    public String getThumbnailUrl() {
      return this.thumbnailUrl;
    }

    @Nullable
    public String getOriginalUrl() {
      return this.originalUrl;
    }

    /**
     * Writes the four photo fields under this class's own RESPONSE_FIELDS indexes, matching the
     * order ProfilePhoto.Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          writer.writeString(RESPONSE_FIELDS[1], id);
          writer.writeString(RESPONSE_FIELDS[2], thumbnailUrl);
          writer.writeString(RESPONSE_FIELDS[3], originalUrl);
        }
      };
    }

    /**
     * id is compared directly because the constructor guarantees it is non-null; the URLs use the
     * null-aware form.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProfilePhoto) {
        ProfilePhoto that = (ProfilePhoto) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.thumbnailUrl == null) ? (that.thumbnailUrl == null) : this.thumbnailUrl.equals(that.thumbnailUrl))
         && ((this.originalUrl == null) ? (that.originalUrl == null) : this.originalUrl.equals(that.originalUrl));
      }
      return false;
    }

    /**
     * Same scheme as the outer hash: multiply by 1000003, then XOR, with a missing URL
     * contributing 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
        h *= 1000003;
        h ^= (originalUrl == null) ? 0 : originalUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProfilePhoto{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "thumbnailUrl=" + thumbnailUrl + ", "
          + "originalUrl=" + originalUrl
          + "}";
      }
      return $toString;
    }

    /**
     * Reads each photo field by its index in ProfilePhoto.RESPONSE_FIELDS and hands them to the
     * constructor, which enforces the two required values.
     */
    public static final class Mapper implements ResponseFieldMapper<ProfilePhoto> {
      @Override
      public ProfilePhoto map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String id = reader.readString(RESPONSE_FIELDS[1]);
        final String thumbnailUrl = reader.readString(RESPONSE_FIELDS[2]);
        final String originalUrl = reader.readString(RESPONSE_FIELDS[3]);
        return new ProfilePhoto(__typename, id, thumbnailUrl, originalUrl);
      }
    }
  }

  /**
   * Turns one response object into a DiscoveryUserFieldsFragment. The nested mappers are created
   * once per Mapper and shared by every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<DiscoveryUserFieldsFragment> {
    final Location.Mapper locationFieldMapper = new Location.Mapper();

    final ProfilePhoto.Mapper profilePhotoFieldMapper = new ProfilePhoto.Mapper();

    @Override
    public DiscoveryUserFieldsFragment map(ResponseReader reader) {
      // Each read looks up the field described by that index in RESPONSE_FIELDS, so the index must
      // match the type of read, such as readInt for age and readBoolean for online.
      final String __typename = reader.readString(RESPONSE_FIELDS[0]);
      final String userId = reader.readString(RESPONSE_FIELDS[1]);
      final String userInfoId = reader.readString(RESPONSE_FIELDS[2]);
      final String displayName = reader.readString(RESPONSE_FIELDS[3]);
      final Integer age = reader.readInt(RESPONSE_FIELDS[4]);
      final Boolean online = reader.readBoolean(RESPONSE_FIELDS[5]);
      final Boolean sys = reader.readBoolean(RESPONSE_FIELDS[6]);
      final Boolean banned = reader.readBoolean(RESPONSE_FIELDS[7]);
      final Integer followersCount = reader.readInt(RESPONSE_FIELDS[8]);
      // Hands the nested location selection to locationFieldMapper through a callback that
      // receives a reader scoped to that object. The resulting value may be null, which the
      // constructor accepts.
      final Location location = reader.readObject(RESPONSE_FIELDS[9], new ResponseReader.ObjectReader<Location>() {
        @Override
        public Location read(ResponseReader reader) {
          return locationFieldMapper.map(reader);
        }
      });
      // Handled the same way as location but through profilePhotoFieldMapper, so a photo missing
      // its id fails inside that nested mapper.
      final ProfilePhoto profilePhoto = reader.readObject(RESPONSE_FIELDS[10], new ResponseReader.ObjectReader<ProfilePhoto>() {
        @Override
        public ProfilePhoto read(ResponseReader reader) {
          return profilePhotoFieldMapper.map(reader);
        }
      });
      final Integer profilePhotosCount = reader.readInt(RESPONSE_FIELDS[11]);
      final Boolean children = reader.readBoolean(RESPONSE_FIELDS[12]);
      final String lastActiveAt = reader.readString(RESPONSE_FIELDS[13]);
      final String occupation = reader.readString(RESPONSE_FIELDS[14]);
      final String maritalStatus = reader.readString(RESPONSE_FIELDS[15]);
      final String lookingForRelationship = reader.readString(RESPONSE_FIELDS[16]);
      final String education = reader.readString(RESPONSE_FIELDS[17]);
      // Argument order must match the constructor's parameter order. Several neighbouring
      // parameters share a type, such as the String fields and the Boolean fields, so a swap would
      // still compile but would store values in the wrong fields.
      return new DiscoveryUserFieldsFragment(__typename, userId, userInfoId, displayName, age, online, sys, banned, followersCount, location, profilePhoto, profilePhotosCount, children, lastActiveAt, occupation, maritalStatus, lookingForRelationship, education);
    }
  }
}
