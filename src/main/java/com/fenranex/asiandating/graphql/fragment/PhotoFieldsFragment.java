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
 * The Photo selection of the older GraphQL API (the definition the operations that spread it
 * carry). Only __typename and id are required.
 */
public class PhotoFieldsFragment implements GraphqlFragment {
  /**
   * Lists the same seven fields as the fields array below, in the same order.
   */
  public static final String FRAGMENT_DEFINITION =
      "fragment PhotoFieldsFragment on Photo {\n"
          + "  __typename\n"
          + "  id\n"
          + "  thumbnailUrl\n"
          + "  originalUrl\n"
          + "  originalWidth\n"
          + "  originalHeight\n"
          + "  likesCount\n"
          + "}";

  /**
   * marshaller and Mapper both index this array by position: 0 __typename, 1 id, 2 thumbnailUrl, 3
   * originalUrl, 4 originalWidth, 5 originalHeight, 6 likesCount. Reordering it changes what they
   * read and write. The fourth argument marks a field optional: false only for __typename and id.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("originalUrl", "originalUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("originalWidth", "originalWidth", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("originalHeight", "originalHeight", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("likesCount", "likesCount", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String typename;

  final String id;

  final String thumbnailUrl;

  final String originalUrl;

  final Integer originalWidth;

  final Integer originalHeight;

  final Integer likesCount;

  /**
   * Built lazily. Every field is final, so two threads that race here build equal strings and
   * either result is correct.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a valid hash and cannot serve as the not-yet-computed
   * marker.
   */
  private transient volatile boolean $hashCodeMemoized;

  public PhotoFieldsFragment(@NotNull String typename, @NotNull String id,
      @Nullable String thumbnailUrl, @Nullable String originalUrl, @Nullable Integer originalWidth,
      @Nullable Integer originalHeight, @Nullable Integer likesCount) {
    // Throws NullPointerException with the given message, so a response lacking __typename or id
    // fails while being mapped.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.thumbnailUrl = thumbnailUrl;
    this.originalUrl = originalUrl;
    this.originalWidth = originalWidth;
    this.originalHeight = originalHeight;
    this.likesCount = likesCount;
  }

  public @NotNull String get__typename() {
    return this.typename;
  }

  public @NotNull String getId() {
    return this.id;
  }

  public @Nullable String getThumbnailUrl() {
    return this.thumbnailUrl;
  }

  public @Nullable String getOriginalUrl() {
    return this.originalUrl;
  }

  public @Nullable Integer getOriginalWidth() {
    return this.originalWidth;
  }

  public @Nullable Integer getOriginalHeight() {
    return this.originalHeight;
  }

  public @Nullable Integer getLikesCount() {
    return this.likesCount;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], typename);
        writer.writeString(fields[1], id);
        writer.writeString(fields[2], thumbnailUrl);
        writer.writeString(fields[3], originalUrl);
        writer.writeInt(fields[4], originalWidth);
        writer.writeInt(fields[5], originalHeight);
        writer.writeInt(fields[6], likesCount);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "PhotoFieldsFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "thumbnailUrl=" + thumbnailUrl + ", "
        + "originalUrl=" + originalUrl + ", "
        + "originalWidth=" + originalWidth + ", "
        + "originalHeight=" + originalHeight + ", "
        + "likesCount=" + likesCount
      + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhotoFieldsFragment) {
      PhotoFieldsFragment that = (PhotoFieldsFragment) o;
      // __typename and id are compared without null checks because the constructor rejects null
      // for both; the other five treat two nulls as equal.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.thumbnailUrl == null) ? (that.thumbnailUrl == null) : this.thumbnailUrl.equals(that.thumbnailUrl))
       && ((this.originalUrl == null) ? (that.originalUrl == null) : this.originalUrl.equals(that.originalUrl))
       && ((this.originalWidth == null) ? (that.originalWidth == null) : this.originalWidth.equals(that.originalWidth))
       && ((this.originalHeight == null) ? (that.originalHeight == null) : this.originalHeight.equals(that.originalHeight))
       && ((this.likesCount == null) ? (that.likesCount == null) : this.likesCount.equals(that.likesCount));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 with int overflow wrapping, then XORs in one field, and a
      // null field XORs in 0. For a first field hashing to 5: 1 * 1000003 = 1000003, and 1000003 ^
      // 5 = 1000006.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
      h *= 1000003;
      h ^= (originalUrl == null) ? 0 : originalUrl.hashCode();
      h *= 1000003;
      h ^= (originalWidth == null) ? 0 : originalWidth.hashCode();
      h *= 1000003;
      h ^= (originalHeight == null) ? 0 : originalHeight.hashCode();
      h *= 1000003;
      h ^= (likesCount == null) ? 0 : likesCount.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<PhotoFieldsFragment> {
    @Override
    public PhotoFieldsFragment map(ResponseReader reader) {
      // Read order follows the fields array. The five optional fields come back null when absent,
      // and only __typename and id are checked by the constructor.
      final String typename = reader.readString(fields[0]);
      final String id = reader.readString(fields[1]);
      final String thumbnailUrl = reader.readString(fields[2]);
      final String originalUrl = reader.readString(fields[3]);
      final Integer originalWidth = reader.readInt(fields[4]);
      final Integer originalHeight = reader.readInt(fields[5]);
      final Integer likesCount = reader.readInt(fields[6]);
      return new PhotoFieldsFragment(typename, id, thumbnailUrl, originalUrl, originalWidth, originalHeight, likesCount);
    }
  }
}
