/*
 * Wraps the two required strings, __typename and id, that the server sends for a Match object.
 * Mapper reads them from a ResponseReader and marshaller() writes them to a ResponseWriter, both
 * through the fields array, whose indices 0 and 1 must stay in step with the selection in
 * FRAGMENT_DEFINITION. Because both values are final and non-null, equals compares them directly,
 * and toString and hashCode cache their first result.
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

public class MatchFieldsFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION =
      "fragment MatchFieldsFragment on Match {\n"
          + "  __typename\n"
          + "  id\n"
          + "}";

  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final String typename;

  final String id;

  /**
   * Both arguments are required, and a null for either one fails with a message naming that field.
   */
  public MatchFieldsFragment(@NotNull String typename, @NotNull String id) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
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
        writer.writeString(fields[0], MatchFieldsFragment.this.typename);
        writer.writeString(fields[1], MatchFieldsFragment.this.id);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "MatchFieldsFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id
      + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MatchFieldsFragment) {
      MatchFieldsFragment that = (MatchFieldsFragment) o;
      return this.typename.equals(that.typename)
       && this.id.equals(that.id);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked through: h starts at 1 and becomes 1000003 ^ t after __typename with hash t, then
    // ((1000003 ^ t) * 1000003) ^ i after id with hash i, in wrapping int arithmetic. The flag is
    // set after the value, so any thread that sees the flag also sees the hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public static final class Mapper implements ResponseFieldMapper<MatchFieldsFragment> {

    @Override public MatchFieldsFragment map(ResponseReader reader) {
      // Reads by the same indices the marshaller writes with, so reading and writing stay
      // symmetric.
      final String typename = reader.readString(MatchFieldsFragment.fields[0]);
      final String id = reader.readString(MatchFieldsFragment.fields[1]);
      return new MatchFieldsFragment(typename, id);
    }
  }
}
