/*
 * Holds one feed post read from a GraphQL response and converts it both ways between response data
 * and an immutable Java object. Mapper reads the eight entries of FIELDS from a ResponseReader,
 * handing the photo and discoveryUser sub-objects to their own mappers, and builds the post
 * through the constructor. marshaller() writes the same values back through a ResponseWriter in
 * the same index order. Photo and DiscoveryUser each pair a __typename with a Fragments holder
 * whose single fragment is read from, and written into, that same nested object. Every class
 * caches its toString and hashCode after first use, which relies on all of its data fields being
 * final.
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

public class FeedPostFieldsFragment implements GraphqlFragment {
  /**
   * Query text of the fragment. Its selection matches FIELDS entry by entry, and the two spreads
   * correspond to the fragment objects held in Photo.Fragments and DiscoveryUser.Fragments.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FeedPostFieldsFragment on FeedPost {\n"
      + "  __typename\n"
      + "  id\n"
      + "  type\n"
      + "  publishedAt\n"
      + "  photo {\n"
      + "    __typename\n"
      + "    ...PhotoFieldsFragment\n"
      + "  }\n"
      + "  discoveryUser {\n"
      + "    __typename\n"
      + "    ...DiscoveryUserFieldsFragment\n"
      + "  }\n"
      + "  likesCount\n"
      + "  commentsCount\n"
      + "}";

  /**
   * Positions here are part of the contract: marshal and Mapper.map both address fields as
   * FIELDS[i], so any reorder or insertion must be mirrored in both. The boolean marks a field
   * optional; only publishedAt, photo and discoveryUser are optional, matching the three nullable
   * constructor parameters.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("id", "id", null, false, Collections.emptyList()),
    ResponseField.forString("type", "type", null, false, Collections.emptyList()),
    ResponseField.forString("publishedAt", "publishedAt", null, true, Collections.emptyList()),
    ResponseField.forObject("photo", "photo", null, true, Collections.emptyList()),
    ResponseField.forObject("discoveryUser", "discoveryUser", null, true, Collections.emptyList()),
    ResponseField.forInt("likesCount", "likesCount", null, false, Collections.emptyList()),
    ResponseField.forInt("commentsCount", "commentsCount", null, false, Collections.emptyList())
  };

  final String typename;

  final String id;

  final String type;

  final String publishedAt;

  final Photo photo;

  final DiscoveryUser discoveryUser;

  final int likesCount;

  final int commentsCount;

  /**
   * Lazily built toString result. It is volatile so a string stored by one thread is seen in full
   * by others, and transient so it is left out of serialization.
   */
  private transient volatile String cachedString;

  private transient volatile int cachedHashCode;

  /**
   * Set only after cachedHashCode is written. Because both fields are volatile, a thread that
   * reads true here also sees the finished hash, so the default 0 is not returned in place of a
   * computed value.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Utils.checkNotNull throws with the given message when a value is null, so a response lacking
   * __typename, id or type fails at construction rather than later. The three nullable references
   * are stored unchecked, and the counts are primitives.
   */
  public FeedPostFieldsFragment(@NotNull String typename, @NotNull String id,
      @NotNull String type, @Nullable String publishedAt, @Nullable Photo photo,
      @Nullable DiscoveryUser discoveryUser, int likesCount, int commentsCount) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.type = Utils.checkNotNull(type, "type == null");
    this.publishedAt = publishedAt;
    this.photo = photo;
    this.discoveryUser = discoveryUser;
    this.likesCount = likesCount;
    this.commentsCount = commentsCount;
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
  public String getType() {
    return this.type;
  }

  @Nullable
  public String getPublishedAt() {
    return this.publishedAt;
  }

  @Nullable
  public Photo getPhoto() {
    return this.photo;
  }

  @Nullable
  public DiscoveryUser getDiscoveryUser() {
    return this.discoveryUser;
  }

  public int getLikesCount() {
    return this.likesCount;
  }

  public int getCommentsCount() {
    return this.commentsCount;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Each call returns a new marshaller that reads this object's final fields, so it can be used
    // at any time after construction and gives the same output every time.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeString(FIELDS[1], id);
        writer.writeString(FIELDS[2], type);
        writer.writeString(FIELDS[3], publishedAt);
        // A null sub-object is passed as a null marshaller instead of calling marshaller() on it,
        // which would throw NullPointerException.
        writer.writeObject(FIELDS[4], photo != null ? photo.marshaller() : null);
        writer.writeObject(FIELDS[5], discoveryUser != null ? discoveryUser.marshaller() : null);
        writer.writeInt(FIELDS[6], likesCount);
        writer.writeInt(FIELDS[7], commentsCount);
      }
    };
  }

  @Override
  public String toString() {
    // The check and the assignment are not locked, so two threads may each build the string. Both
    // copies come from the same final fields, and either may end up cached.
    if (cachedString == null) {
      cachedString = "FeedPostFieldsFragment{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "publishedAt=" + publishedAt + ", "
        + "photo=" + photo + ", "
        + "discoveryUser=" + discoveryUser + ", "
        + "likesCount=" + likesCount + ", "
        + "commentsCount=" + commentsCount
        + "}";
    }
    return cachedString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FeedPostFieldsFragment) {
      FeedPostFieldsFragment that = (FeedPostFieldsFragment) o;
      // Required strings are dereferenced directly because the constructor guarantees they are
      // non-null. Nullable fields use a null-aware comparison, so two posts that both lack a photo
      // compare equal on that field.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && this.type.equals(that.type)
       && ((this.publishedAt == null) ? (that.publishedAt == null) : this.publishedAt.equals(that.publishedAt))
       && ((this.photo == null) ? (that.photo == null) : this.photo.equals(that.photo))
       && ((this.discoveryUser == null) ? (that.discoveryUser == null) : this.discoveryUser.equals(that.discoveryUser))
       && this.likesCount == that.likesCount
       && this.commentsCount == that.commentsCount;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing in its hash. The int
    // arithmetic wraps silently on overflow, which does not matter for a hash. First step: h = 1
    // times 1000003 gives 1000003, which is then XORed with typename's hash. A null adds 0, so the
    // result agrees with equals.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (publishedAt == null) ? 0 : publishedAt.hashCode();
      h *= 1000003;
      h ^= (photo == null) ? 0 : photo.hashCode();
      h *= 1000003;
      h ^= (discoveryUser == null) ? 0 : discoveryUser.hashCode();
      h *= 1000003;
      h ^= likesCount;
      h *= 1000003;
      h ^= commentsCount;
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * The two sub-mappers are created once per Mapper and reused on every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<FeedPostFieldsFragment> {
    final Photo.Mapper photoFieldMapper = new Photo.Mapper();

    final DiscoveryUser.Mapper discoveryUserFieldMapper = new DiscoveryUser.Mapper();

    @Override
    public FeedPostFieldsFragment map(ResponseReader reader) {
      // Values are read in FIELDS order and not checked here. A missing required value is caught
      // by the constructor's null checks at the end of map.
      final String typename = reader.readString(FIELDS[0]);
      final String id = reader.readString(FIELDS[1]);
      final String type = reader.readString(FIELDS[2]);
      final String publishedAt = reader.readString(FIELDS[3]);
      // readObject calls the ObjectReader to build the photo. The anonymous class only forwards to
      // the shared photoFieldMapper. discoveryUser below is read the same way.
      final Photo photo = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Photo>() {
        @Override
        public Photo read(ResponseReader reader) {
          return photoFieldMapper.map(reader);
        }
      });
      final DiscoveryUser discoveryUser = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<DiscoveryUser>() {
        @Override
        public DiscoveryUser read(ResponseReader reader) {
          return discoveryUserFieldMapper.map(reader);
        }
      });
      final int likesCount = reader.readInt(FIELDS[6]);
      final int commentsCount = reader.readInt(FIELDS[7]);
      return new FeedPostFieldsFragment(typename, id, type, publishedAt, photo, discoveryUser, likesCount, commentsCount);
    }
  }

  /**
   * Wraps the post's photo object: a required __typename plus a required Fragments holder carrying
   * the photo's fragment data.
   */
  public static class Photo {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Photo(@NotNull String typename, @NotNull Fragments fragments) {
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
     * Writes __typename, then lets Fragments write into the same writer. The fragment's fields
     * therefore sit in the photo object itself, not under a separate key.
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
        cachedString = "Photo{"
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
      if (o instanceof Photo) {
        Photo that = (Photo) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is built the same way as in the outer class. With typename hash t and fragments
      // hash f, the result is ((1000003 ^ t) * 1000003) ^ f, wrapped to 32 bits.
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

    /**
     * Holds the PhotoFieldsFragment parsed from the photo object. Its constructor rejects null, so
     * every Photo carries its fragment data.
     */
    public static class Fragments {
      final PhotoFieldsFragment photoFieldsFragment;

      private transient volatile String cachedString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(@NotNull PhotoFieldsFragment photoFieldsFragment) {
        this.photoFieldsFragment = Utils.checkNotNull(photoFieldsFragment, "photoFieldsFragment == null");
      }

      @NotNull
      public PhotoFieldsFragment getPhotoFieldsFragment() {
        return this.photoFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(photoFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "photoFieldsFragment=" + photoFieldsFragment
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
          return this.photoFieldsFragment.equals(that.photoFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one field the result is 1000003 ^ photoFieldsFragment.hashCode(). For an inner hash
        // of 0, that gives 1000003.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= photoFieldsFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment entry used only by readFragment below, with an empty list as its last argument.
         */
        static final ResponseField[] FIELDS = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final PhotoFieldsFragment.Mapper photoFieldsFragmentFieldMapper = new PhotoFieldsFragment.Mapper();

        @Override
        @NotNull
        public Fragments map(ResponseReader reader) {
          // Receives the same reader that Photo.Mapper used for __typename, so the fragment is
          // read from the photo object itself. A null result would be rejected by the Fragments
          // constructor.
          PhotoFieldsFragment photoFieldsFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<PhotoFieldsFragment>() {
            @Override
            public PhotoFieldsFragment read(ResponseReader reader) {
              return photoFieldsFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(photoFieldsFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Photo> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      /**
       * Must be given the reader for the photo object. It reads __typename and then passes that
       * very reader to Fragments.Mapper, so both values come from one object.
       */
      @Override
      public Photo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Photo(typename, fragments);
      }
    }
  }

  /**
   * Counterpart of Photo for the discoveryUser object. It pairs a required __typename with a
   * Fragments holder around DiscoveryUserFieldsFragment and follows the same marshal, equality and
   * caching rules.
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
     * As in Photo, the fragment writes into the same writer right after __typename, so its fields
     * stay inside the discoveryUser object.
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
      // The result is ((1000003 ^ typenameHash) * 1000003) ^ fragmentsHash, with int overflow
      // wrapping.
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
        // A null fragment fails here with the given message, so getDiscoveryUserFieldsFragment
        // never returns null.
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
          // Reads the spread from the reader that DiscoveryUser.Mapper passed in, which is the
          // discoveryUser object itself.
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
        // __typename and the fragment are read from the same reader, one after the other. The
        // constructor then checks that both are present.
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new DiscoveryUser(typename, fragments);
      }
    }
  }
}
