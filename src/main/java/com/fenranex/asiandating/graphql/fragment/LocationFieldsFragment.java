/*
 * Carries a Location object's __typename and its optional updatedAt string. Mapper reads them from
 * a ResponseReader and marshaller() writes them to a ResponseWriter, both through the indices of
 * the shared fields array. Only __typename is required; updatedAt may be null at every stage, and
 * equals, hashCode and toString each handle that case. The string and the hash are computed once
 * and kept, which relies on both fields being final.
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

public class LocationFieldsFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION =
      "fragment LocationFieldsFragment on Location {\n"
          + "  __typename\n"
          + "  updatedAt\n"
          + "}";

  /**
   * The true argument on updatedAt marks it optional, which is why the constructor, the getter and
   * equality all treat it as nullable.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String typename;

  final String updatedAt;

  public LocationFieldsFragment(@NotNull String typename, @Nullable String updatedAt) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    // Stored without a check, so a Location whose response has no updatedAt still builds.
    this.updatedAt = updatedAt;
  }

  public @Nullable String getUpdatedAt() {
    return this.updatedAt;
  }

  public @NotNull String get__typename() {
    return this.typename;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], LocationFieldsFragment.this.typename);
        // A null updatedAt is handed to the writer unchanged.
        writer.writeString(fields[1], LocationFieldsFragment.this.updatedAt);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "LocationFieldsFragment{"
        + "__typename=" + typename + ", "
        + "updatedAt=" + updatedAt
      + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationFieldsFragment) {
      LocationFieldsFragment that = (LocationFieldsFragment) o;
      // Two instances whose updatedAt values are both null count as equal when their __typename
      // matches.
      return this.typename.equals(that.typename)
       && (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      // A null updatedAt adds 0, so for a typename hash t the result is then (1000003 ^ t) *
      // 1000003.
      h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public static final class Mapper implements ResponseFieldMapper<LocationFieldsFragment> {

    @Override public LocationFieldsFragment map(ResponseReader reader) {
      final String typename = reader.readString(LocationFieldsFragment.fields[0]);
      // Unlike __typename, a null here passes into the constructor without failing.
      final String updatedAt = reader.readString(LocationFieldsFragment.fields[1]);
      return new LocationFieldsFragment(typename, updatedAt);
    }
  }
}
