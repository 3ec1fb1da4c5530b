/*
 * Holds the __typename, id and createdAt strings read for a Follower object as an immutable value.
 * Mapper builds it from a ResponseReader and marshaller() writes it back to a ResponseWriter.
 * Reading and writing both reach the fields through the shared fields array by index, so positions
 * 0 to 2 must stay aligned with each other and with the selection in FRAGMENT_DEFINITION. All
 * three values are required, and equals, hashCode and toString cover all of them; hashCode and
 * toString cache their result because the fields are final.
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

public class FollowerFieldsFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION =
      "fragment FollowerFieldsFragment on Follower {\n"
          + "  __typename\n"
          + "  id\n"
          + "  createdAt\n"
          + "}";

  /**
   * The false argument marks each field as non-optional, which agrees with the constructor
   * refusing null for all three.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String typename;

  final String id;

  final String createdAt;

  public FollowerFieldsFragment(@NotNull String typename, @NotNull String id,
      @NotNull String createdAt) {
    // Arguments are checked in order, so when several are null the failure message names the first
    // one: __typename, then id, then createdAt.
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
        // Writes by the same indices the Mapper reads with, so any reordering of the fields array
        // moves both sides together.
        writer.writeString(fields[0], FollowerFieldsFragment.this.typename);
        writer.writeString(fields[1], FollowerFieldsFragment.this.id);
        writer.writeString(fields[2], FollowerFieldsFragment.this.createdAt);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "FollowerFieldsFragment{"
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
    if (o instanceof FollowerFieldsFragment) {
      FollowerFieldsFragment that = (FollowerFieldsFragment) o;
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.createdAt.equals(that.createdAt);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached, and $hashCode is assigned before the volatile flag, so
    // a thread that sees the flag set also sees the value. Starting from 1, each field multiplies
    // by 1000003 and XORs in that field's hash, wrapping on int overflow.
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

  public static final class Mapper implements ResponseFieldMapper<FollowerFieldsFragment> {

    @Override public FollowerFieldsFragment map(ResponseReader reader) {
      // A field the reader returns as null reaches the constructor and fails its check there.
      final String typename = reader.readString(FollowerFieldsFragment.fields[0]);
      final String id = reader.readString(FollowerFieldsFragment.fields[1]);
      final String createdAt = reader.readString(FollowerFieldsFragment.fields[2]);
      return new FollowerFieldsFragment(typename, id, createdAt);
    }
  }
}
