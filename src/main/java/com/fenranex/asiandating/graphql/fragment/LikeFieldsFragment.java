/*
 * Represents the Like object's __typename, id and createdAt as a value object. Mapper pulls the
 * three strings out of a ResponseReader and marshaller() pushes them into a ResponseWriter. The
 * static fields array is the one place that ties each index to a response name, and both
 * directions rely on index 0 being __typename, 1 being id and 2 being createdAt. None of the
 * values may be null, and since they are final, toString and hashCode build their result on first
 * use and then return the cached copy.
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

public class LikeFieldsFragment implements GraphqlFragment {
  /**
   * Must list the same fields as the fields array: the response takes the shape of this selection,
   * while the reader and writer follow the array.
   */
  public static final String FRAGMENT_DEFINITION =
      "fragment LikeFieldsFragment on Like {\n"
          + "  __typename\n"
          + "  id\n"
          + "  createdAt\n"
          + "}";

  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String typename;

  final String id;

  final String createdAt;

  public LikeFieldsFragment(@NotNull String typename, @NotNull String id,
      @NotNull String createdAt) {
    // Each value is required, so a null, such as an id absent from the response, stops
    // construction with a message naming that field.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
  }

  public @NotNull String getCreatedAt() {
    return this.createdAt;
  }

  public @NotNull String getId() {
    return this.id;
  }

  public @NotNull String get__typename() {
    return this.typename;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], LikeFieldsFragment.this.typename);
        writer.writeString(fields[1], LikeFieldsFragment.this.id);
        writer.writeString(fields[2], LikeFieldsFragment.this.createdAt);
      }
    };
  }

  @Override
  public String toString() {
    // More than one thread may build the cached string at once, but each one builds the same text
    // from final fields.
    if ($toString == null) {
      $toString = "LikeFieldsFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "createdAt=" + createdAt
      + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LikeFieldsFragment) {
      LikeFieldsFragment that = (LikeFieldsFragment) o;
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.createdAt.equals(that.createdAt);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, with field hashes t, i and c the cached value is ((((1000003 ^ t) * 1000003) ^
    // i) * 1000003) ^ c, computed in wrapping int arithmetic.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= createdAt.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public static final class Mapper implements ResponseFieldMapper<LikeFieldsFragment> {

    @Override public LikeFieldsFragment map(ResponseReader reader) {
      final String typename = reader.readString(LikeFieldsFragment.fields[0]);
      final String id = reader.readString(LikeFieldsFragment.fields[1]);
      final String createdAt = reader.readString(LikeFieldsFragment.fields[2]);
      return new LikeFieldsFragment(typename, id, createdAt);
    }
  }
}
