/*
 * Models a Match object with its required __typename and id, three optional timestamp strings, and
 * an optional nested discoveryUser whose contents come from the separately defined
 * DiscoveryUserFieldsFragment. Reading runs from Mapper through DiscoveryUser.Mapper and
 * Fragments.Mapper down to DiscoveryUserFieldsFragment.Mapper, and each level holds the next
 * level's mapper for reuse. Writing runs the same chain in reverse through each level's
 * marshaller(). The nested DiscoveryUser keeps its own __typename beside a Fragments holder, and
 * the fragment's fields are read from and written to that same object. Every level is immutable
 * and caches its toString and hashCode.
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

public class MatchFullFieldsFragment implements GraphqlFragment {
  /**
   * Because of the spread of DiscoveryUserFieldsFragment, any GraphQL document that uses this text
   * must also contain that fragment's definition.
   */
  public static final String FRAGMENT_DEFINITION =
      "fragment MatchFullFieldsFragment on Match {\n"
          + "  __typename\n"
          + "  id\n"
          + "  matchesAt\n"
          + "  updatedAt\n"
          + "  createdAt\n"
          + "  discoveryUser {\n"
          + "    __typename\n"
          + "    ...DiscoveryUserFieldsFragment\n"
          + "  }\n"
          + "}";

  /**
   * Index 5 is an object field. Indices 2 to 5 are flagged optional with true, which is why their
   * constructor arguments and getters allow null.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("matchesAt", "matchesAt", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("discoveryUser", "discoveryUser", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String typename;

  final String id;

  final String matchesAt;

  final String updatedAt;

  final String createdAt;

  final DiscoveryUser discoveryUser;

  /**
   * Only typename and id are checked; the other four arguments are stored as given, null included.
   */
  public MatchFullFieldsFragment(@NotNull String typename, @NotNull String id,
      @Nullable String matchesAt, @Nullable String updatedAt, @Nullable String createdAt,
      @Nullable DiscoveryUser discoveryUser) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.matchesAt = matchesAt;
    this.updatedAt = updatedAt;
    this.createdAt = createdAt;
    this.discoveryUser = discoveryUser;
  }

  public @Nullable String getCreatedAt() {
    return this.createdAt;
  }

  public @Nullable DiscoveryUser getDiscoveryUser() {
    return this.discoveryUser;
  }

  public @NotNull String getId() {
    return this.id;
  }

  public @Nullable String getMatchesAt() {
    return this.matchesAt;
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
        writer.writeString(fields[0], MatchFullFieldsFragment.this.typename);
        writer.writeString(fields[1], MatchFullFieldsFragment.this.id);
        writer.writeString(fields[2], MatchFullFieldsFragment.this.matchesAt);
        writer.writeString(fields[3], MatchFullFieldsFragment.this.updatedAt);
        writer.writeString(fields[4], MatchFullFieldsFragment.this.createdAt);
        // With no discoveryUser, a null marshaller is written for the field; otherwise the nested
        // object's own marshaller fills it.
        writer.writeObject(fields[5], MatchFullFieldsFragment.this.discoveryUser != null ? MatchFullFieldsFragment.this.discoveryUser.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "MatchFullFieldsFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "matchesAt=" + matchesAt + ", "
        + "updatedAt=" + updatedAt + ", "
        + "createdAt=" + createdAt + ", "
        + "discoveryUser=" + discoveryUser
      + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MatchFullFieldsFragment) {
      MatchFullFieldsFragment that = (MatchFullFieldsFragment) o;
      // Nullable members compare equal when both are null. The discoveryUser comparison descends
      // into DiscoveryUser.equals and from there into Fragments.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && (this.matchesAt == null ? that.matchesAt == null : this.matchesAt.equals(that.matchesAt))
       && (this.updatedAt == null ? that.updatedAt == null : this.updatedAt.equals(that.updatedAt))
       && (this.createdAt == null ? that.createdAt == null : this.createdAt.equals(that.createdAt))
       && (this.discoveryUser == null ? that.discoveryUser == null : this.discoveryUser.equals(that.discoveryUser));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Six rounds of multiply-by-1000003 then XOR run, one per field in declaration order, with 0
    // used for each null member. Reordering the rounds changes the resulting hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (matchesAt == null) ? 0 : matchesAt.hashCode();
      h *= 1000003;
      h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
      h *= 1000003;
      h ^= (createdAt == null) ? 0 : createdAt.hashCode();
      h *= 1000003;
      h ^= (discoveryUser == null) ? 0 : discoveryUser.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Cached result of toString; it is transient, so it is not serialized and is rebuilt when next
   * needed.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public static final class Mapper implements ResponseFieldMapper<MatchFullFieldsFragment> {
    /**
     * Created once per Mapper and reused for every discoveryUser that Mapper reads.
     */
    final DiscoveryUser.Mapper discoveryUserMapper = new DiscoveryUser.Mapper();

    @Override public MatchFullFieldsFragment map(ResponseReader reader) {
      final String typename = reader.readString(MatchFullFieldsFragment.fields[0]);
      final String id = reader.readString(MatchFullFieldsFragment.fields[1]);
      final String matchesAt = reader.readString(MatchFullFieldsFragment.fields[2]);
      final String updatedAt = reader.readString(MatchFullFieldsFragment.fields[3]);
      final String createdAt = reader.readString(MatchFullFieldsFragment.fields[4]);
      // The ObjectReader hands the nested object's reader to discoveryUserMapper, so the nested
      // values are read relative to discoveryUser rather than to the Match.
      final DiscoveryUser discoveryUser = reader.readObject(MatchFullFieldsFragment.fields[5], new ResponseReader.ObjectReader<DiscoveryUser>() {
        @Override
        public DiscoveryUser read(ResponseReader reader) {
          return discoveryUserMapper.map(reader);
        }
      });
      // Arguments follow the order of the fields indices, 0 through 5.
      return new MatchFullFieldsFragment(typename, id, matchesAt, updatedAt, createdAt, discoveryUser);
    }
  }

  /**
   * Holds the discoveryUser object: its __typename plus a Fragments holder for the fields selected
   * through the DiscoveryUserFieldsFragment spread.
   */
  public static class DiscoveryUser {
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    private final Fragments fragments;

    /**
     * Both parts are required, and Fragments must already be built, so a discovery user always
     * carries its fragment data.
     */
    public DiscoveryUser(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull Fragments getFragments() {
      return this.fragments;
    }

    public @NotNull String get__typename() {
      return this.typename;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], DiscoveryUser.this.typename);
          final Fragments $fragments = DiscoveryUser.this.fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Prints the fragment holder through its own toString, so the text nests down to the
      // fragment's output.
      if ($toString == null) {
        $toString = "DiscoveryUser{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DiscoveryUser) {
        DiscoveryUser that = (DiscoveryUser) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same memoized scheme as the outer class, over __typename and then fragments;
      // fragments.hashCode brings in the fragment's own hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<DiscoveryUser> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      /**
       * The typename and then the fragment are read from the same reader in sequence, so the
       * fragment sees the discovery user's fields directly.
       */
      @Override public DiscoveryUser map(ResponseReader reader) {
        final String typename = reader.readString(DiscoveryUser.fields[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new DiscoveryUser(typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into discoveryUser; here that is only
     * DiscoveryUserFieldsFragment, which is required.
     */
    public static class Fragments {
      final DiscoveryUserFieldsFragment discoveryUserFieldsFragment;

      public Fragments(@NotNull DiscoveryUserFieldsFragment discoveryUserFieldsFragment) {
        this.discoveryUserFieldsFragment = Utils.checkNotNull(discoveryUserFieldsFragment, "discoveryUserFieldsFragment == null");
      }

      public @NotNull DiscoveryUserFieldsFragment getDiscoveryUserFieldsFragment() {
        return this.discoveryUserFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final DiscoveryUserFieldsFragment $discoveryUserFieldsFragment = Fragments.this.discoveryUserFieldsFragment;
            // Hands the fragment's marshaller to the writer that is already writing discoveryUser,
            // without adding a new field of its own.
            writer.writeFragment($discoveryUserFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        // Built once and kept, like every other toString here, since the fragment reference is
        // final.
        if ($toString == null) {
          $toString = "Fragments{"
            + "discoveryUserFieldsFragment=" + discoveryUserFieldsFragment
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.discoveryUserFieldsFragment.equals(that.discoveryUserFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one member, the hash reduces to 1000003 ^ f, where f is the fragment's hash.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= discoveryUserFieldsFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment descriptor named __typename, used only to hand the current object to
         * readFragment.
         */
        static final ResponseField[] fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Reused across calls, like the other nested mappers.
         */
        final DiscoveryUserFieldsFragment.Mapper discoveryUserFieldsMapper = new DiscoveryUserFieldsFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The callback's reader addresses the same discoveryUser object. Its result goes to the
          // constructor, which rejects null.
          final DiscoveryUserFieldsFragment discoveryUserFieldsFragment = reader.readFragment(fields[0], new ResponseReader.ObjectReader<DiscoveryUserFieldsFragment>() {

            @Override
            public DiscoveryUserFieldsFragment read(ResponseReader reader) {
              return discoveryUserFieldsMapper.map(reader);
            }
          });
          return new Fragments(discoveryUserFieldsFragment);
        }
      }
    }
  }
}
