/*
 * Holds one follower record from a GraphQL response and converts it between response data and an
 * immutable Java object. Mapper reads __typename, id, createdAt and the optional discoveryUser in
 * FIELDS order, handing the nested object to DiscoveryUser.Mapper, while marshaller() writes the
 * same values back in that order. DiscoveryUser keeps its own __typename and a Fragments holder
 * whose DiscoveryUserFieldsFragment is read from, and written into, that same nested object. Each
 * class caches toString and hashCode after first use, relying on its final fields.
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

public class FollowerAllFieldsFragment implements GraphqlFragment {
  /**
   * Query text whose selection mirrors FIELDS. The nested spread corresponds to the fragment held
   * in DiscoveryUser.Fragments.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FollowerAllFieldsFragment on Follower {\n"
      + "  __typename\n"
      + "  id\n"
      + "  createdAt\n"
      + "  discoveryUser {\n"
      + "    __typename\n"
      + "    ...DiscoveryUserFieldsFragment\n"
      + "  }\n"
      + "}";

  /**
   * Mapper and marshal both address these entries by index, so their order must stay fixed. Only
   * discoveryUser is flagged optional, in line with the single nullable constructor parameter.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("id", "id", null, false, Collections.emptyList()),
    ResponseField.forString("createdAt", "createdAt", null, false, Collections.emptyList()),
    ResponseField.forObject("discoveryUser", "discoveryUser", null, true, Collections.emptyList())
  };

  final String typename;

  final String id;

  final String createdAt;

  final DiscoveryUser discoveryUser;

  private transient volatile String cachedString;

  private transient volatile int cachedHashCode;

  /**
   * Written after cachedHashCode. Because both fields are volatile, a thread that sees true also
   * sees the stored hash.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * createdAt is required here, so it is checked along with __typename and id. Utils.checkNotNull
   * throws with the given message if any of the three is null.
   */
  public FollowerAllFieldsFragment(@NotNull String typename, @NotNull String id,
      @NotNull String createdAt, @Nullable DiscoveryUser discoveryUser) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
    this.discoveryUser = discoveryUser;
  }

  @NotNull
  public String get__typename() {
    return this.typename;
  }

  @NotNull
  public String getId() {
    return this.id;
  }

  @NotNull
  public String getCreatedAt() {
    return this.createdAt;
  }

  @Nullable
  public DiscoveryUser getDiscoveryUser() {
    return this.discoveryUser;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeString(FIELDS[1], id);
        writer.writeString(FIELDS[2], createdAt);
        // A null discoveryUser is passed as a null marshaller rather than dereferenced.
        writer.writeObject(FIELDS[3], discoveryUser != null ? discoveryUser.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built without a lock. Concurrent first calls may each build a string, and both are made from
    // the same final fields.
    if (cachedString == null) {
      cachedString = "FollowerAllFieldsFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "createdAt=" + createdAt + ", "
        + "discoveryUser=" + discoveryUser
        + "}";
    }
    return cachedString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FollowerAllFieldsFragment) {
      FollowerAllFieldsFragment that = (FollowerAllFieldsFragment) o;
      // Only discoveryUser can be null, so it alone needs the null-aware comparison. The other
      // three fields are guaranteed non-null by the constructor.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.createdAt.equals(that.createdAt)
       && ((this.discoveryUser == null) ? (that.discoveryUser == null) : this.discoveryUser.equals(that.discoveryUser));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Four rounds of multiplying by 1000003 and then XORing in a field hash. A null discoveryUser
    // adds 0, the same as a user whose hash is 0, so the two collide in the hash but still differ
    // under equals.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= createdAt.hashCode();
      h *= 1000003;
      h ^= (discoveryUser == null) ? 0 : discoveryUser.hashCode();
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FollowerAllFieldsFragment> {
    /**
     * Created once and reused for every follower this Mapper maps.
     */
    final DiscoveryUser.Mapper discoveryUserFieldMapper = new DiscoveryUser.Mapper();

    @Override
    public FollowerAllFieldsFragment map(ResponseReader reader) {
      // These reads are unchecked. Missing required strings are rejected by the constructor call
      // at the end.
      final String typename = reader.readString(FIELDS[0]);
      final String id = reader.readString(FIELDS[1]);
      final String createdAt = reader.readString(FIELDS[2]);
      // The anonymous ObjectReader only forwards the nested reader to the shared
      // discoveryUserFieldMapper.
      final DiscoveryUser discoveryUser = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<DiscoveryUser>() {
        @Override
        public DiscoveryUser read(ResponseReader reader) {
          return discoveryUserFieldMapper.map(reader);
        }
      });
      return new FollowerAllFieldsFragment(typename, id, createdAt, discoveryUser);
    }
  }

  /**
   * Wraps the follower's discoveryUser object as a required __typename plus a Fragments holder.
   * Both are checked non-null in the constructor.
   */
  public static class DiscoveryUser {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public DiscoveryUser(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String get__typename() {
      return this.typename;
    }

    @NotNull
    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then delegates to the same writer, so the fragment's fields are
     * written into this object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "DiscoveryUser{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedString;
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
      // The result is ((1000003 ^ typenameHash) * 1000003) ^ fragmentsHash, with 32-bit
      // wrap-around.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static class Fragments {
      final DiscoveryUserFieldsFragment discoveryUserFieldsFragment;

      private transient volatile String cachedString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(@NotNull DiscoveryUserFieldsFragment discoveryUserFieldsFragment) {
        // Rejecting null here means a DiscoveryUser always has fragment data to marshal, compare
        // and hash.
        this.discoveryUserFieldsFragment = Utils.checkNotNull(discoveryUserFieldsFragment, "discoveryUserFieldsFragment == null");
      }

      @NotNull
      public DiscoveryUserFieldsFragment getDiscoveryUserFieldsFragment() {
        return this.discoveryUserFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(discoveryUserFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "discoveryUserFieldsFragment=" + discoveryUserFieldsFragment
            + "}";
        }
        return cachedString;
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
        if (!hashCodeComputed) {
          // With a single field, the result is 1000003 XOR the inner hash. An inner hash of 0
          // gives exactly 1000003.
          int h = 1;
          h *= 1000003;
          h ^= discoveryUserFieldsFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final DiscoveryUserFieldsFragment.Mapper discoveryUserFieldsFragmentFieldMapper = new DiscoveryUserFieldsFragment.Mapper();

        @Override
        @NotNull
        public Fragments map(ResponseReader reader) {
          // The reader is the one DiscoveryUser.Mapper already used for __typename, so the
          // fragment comes from that same object.
          DiscoveryUserFieldsFragment discoveryUserFieldsFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<DiscoveryUserFieldsFragment>() {
            @Override
            public DiscoveryUserFieldsFragment read(ResponseReader reader) {
              return discoveryUserFieldsFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(discoveryUserFieldsFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<DiscoveryUser> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public DiscoveryUser map(ResponseReader reader) {
        // Reads __typename first, then passes the same reader on to Fragments.Mapper. Both parts
        // are then checked non-null by the constructor.
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new DiscoveryUser(typename, fragments);
      }
    }
  }
}
