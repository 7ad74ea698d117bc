/*
 * Holds one mrUserDetail object from a GraphQL response and converts it between the response form
 * and Java objects using the Apollo API. Mapper.map reads six top-level fields through a
 * ResponseReader, using the $responseFields index for each one. It hands the stats, user and cloud
 * objects to the nested Stats, User and Cloud mappers, and each of those passes the rest of its
 * object to a Fragments mapper that builds one fragment value. marshaller() follows the same path
 * in the other direction, writing __typename and then each nested object, whose fragment writer
 * adds its fields at that object's level. The value classes keep final fields and cache their
 * toString and hashCode results in transient volatile fields.
 */
package com.galvitec.hmly.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.galvitec.hmly.type.CustomType;
import java.util.Collections;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Top-level value of the fragment. __typename is required, while stats, user, cloud and the two
 * date-time values may each be null.
 */
public class FragmrUserDetail implements GraphqlFragment {
  /**
   * Field descriptors shared by the marshaller and the Mapper, which both address them by
   * position: 0 is __typename, 1 to 3 are the stats, user and cloud objects, and 4 and 5 are the
   * two date-time custom scalars. Reordering or inserting an entry means updating every
   * $responseFields[n] use below. The boolean argument marks a field as optional, and only
   * __typename passes false.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("stats", "stats", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("cloud", "cloud", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("silentFromAt", "silentFromAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("silentToAt", "silentToAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment, to be sent inside an operation document. It spreads three other
   * fragments, and GraphQL requires every spread fragment to be defined in the same document, so
   * FragUserSateStats, FragmrUser and Fragcloud must travel with it. The fields selected here
   * should stay in step with $responseFields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragmrUserDetail on mrUserDetail {\n"
      + "  __typename\n"
      + "  stats {\n"
      + "    __typename\n"
      + "    ...FragUserSateStats\n"
      + "  }\n"
      + "  user {\n"
      + "    __typename\n"
      + "    ...FragmrUser\n"
      + "  }\n"
      + "  cloud {\n"
      + "    __typename\n"
      + "    ...Fragcloud\n"
      + "  }\n"
      + "  silentFromAt\n"
      + "  silentToAt\n"
      + "}";

  /**
   * Concrete type name reported by the server. The constructor rejects null, so equals and
   * hashCode call its methods without a guard.
   */
  final @NotNull String __typename;

  /**
   * Null when the response carries no stats object. Otherwise it wraps the FragUserSateStats
   * fragment.
   */
  final @Nullable Stats stats;

  final @Nullable User user;

  final @Nullable Cloud cloud;

  /**
   * Custom scalar of type CustomType.LOCALDATETIME, kept as Object because its runtime class comes
   * from the custom type conversion the reader applies.
   */
  final @Nullable Object silentFromAt;

  final @Nullable Object silentToAt;

  /**
   * Cache for toString. Every field that feeds it is final, so the cached text never goes stale,
   * and two threads building it at once only repeat equal work.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, valid only once $hashCodeMemoized is true. A real hash can be 0, so a separate
   * flag is used instead of testing this value for 0.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public FragmrUserDetail(@NotNull String __typename, @Nullable Stats stats, @Nullable User user,
      @Nullable Cloud cloud, @Nullable Object silentFromAt, @Nullable Object silentToAt) {
    // Utils.checkNotNull throws with the given message when __typename is null. The other five
    // arguments are stored unchecked and may be null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.stats = stats;
    this.user = user;
    this.cloud = cloud;
    this.silentFromAt = silentFromAt;
    this.silentToAt = silentToAt;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable Stats stats() {
    return this.stats;
  }

  public @Nullable User user() {
    return this.user;
  }

  public @Nullable Cloud cloud() {
    return this.cloud;
  }

  public @Nullable Object silentFromAt() {
    return this.silentFromAt;
  }

  public @Nullable Object silentToAt() {
    return this.silentToAt;
  }

  /**
   * Returns a callback instead of writing at once, so the caller chooses when, and into which
   * ResponseWriter, the object is serialized.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Fields are written in the same index order the Mapper reads them.
        writer.writeString($responseFields[0], __typename);
        // A null nested object is written as a null value. Otherwise the nested object's own
        // marshaller supplies its fields.
        writer.writeObject($responseFields[1], stats != null ? stats.marshaller() : null);
        writer.writeObject($responseFields[2], user != null ? user.marshaller() : null);
        writer.writeObject($responseFields[3], cloud != null ? cloud.marshaller() : null);
        // writeCustom takes a CustomTypeField. Entries 4 and 5 are built with forCustomType, so
        // this cast holds as long as the array order is kept.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], silentFromAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], silentToAt);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "FragmrUserDetail{"
        + "__typename=" + __typename + ", "
        + "stats=" + stats + ", "
        + "user=" + user + ", "
        + "cloud=" + cloud + ", "
        + "silentFromAt=" + silentFromAt + ", "
        + "silentToAt=" + silentToAt
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FragmrUserDetail) {
      FragmrUserDetail that = (FragmrUserDetail) o;
      // Compares all six fields. A nullable field matches only when both sides are null or equals
      // returns true, so a null on one side and a value on the other gives false without throwing.
      return this.__typename.equals(that.__typename)
       && ((this.stats == null) ? (that.stats == null) : this.stats.equals(that.stats))
       && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
       && ((this.cloud == null) ? (that.cloud == null) : this.cloud.equals(that.cloud))
       && ((this.silentFromAt == null) ? (that.silentFromAt == null) : this.silentFromAt.equals(that.silentFromAt))
       && ((this.silentToAt == null) ? (that.silentToAt == null) : this.silentToAt.equals(that.silentToAt));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once per instance. Each step multiplies by 1000003 and then XORs in the next
    // field's hash, with null counting as 0, so field order changes the result. Example: with
    // __typename hash t and the other five fields null, h is 1000003 ^ t multiplied by 1000003
    // five more times, with int overflow wrapping.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (stats == null) ? 0 : stats.hashCode();
      h *= 1000003;
      h ^= (user == null) ? 0 : user.hashCode();
      h *= 1000003;
      h ^= (cloud == null) ? 0 : cloud.hashCode();
      h *= 1000003;
      h ^= (silentFromAt == null) ? 0 : silentFromAt.hashCode();
      h *= 1000003;
      h ^= (silentToAt == null) ? 0 : silentToAt.hashCode();
      // $hashCode is written before the flag, and both are volatile, so a thread that reads the
      // flag as true also sees the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a FragmrUserDetail from a ResponseReader positioned on an mrUserDetail object. The
   * three nested mappers are created once per Mapper and reused on every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<FragmrUserDetail> {
    final Stats.Mapper statsFieldMapper = new Stats.Mapper();

    final User.Mapper userFieldMapper = new User.Mapper();

    final Cloud.Mapper cloudFieldMapper = new Cloud.Mapper();

    @Override
    public FragmrUserDetail map(ResponseReader reader) {
      // __typename is declared non-optional, and if it still comes back null the constructor below
      // throws.
      final String __typename = reader.readString($responseFields[0]);
      // The anonymous ObjectReader receives a reader over the nested stats object and passes it to
      // the stats mapper. The result may be null because the field is optional.
      final Stats stats = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Stats>() {
        @Override
        public Stats read(ResponseReader reader) {
          return statsFieldMapper.map(reader);
        }
      });
      final User user = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<User>() {
        @Override
        public User read(ResponseReader reader) {
          return userFieldMapper.map(reader);
        }
      });
      final Cloud cloud = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Cloud>() {
        @Override
        public Cloud read(ResponseReader reader) {
          return cloudFieldMapper.map(reader);
        }
      });
      // readCustomType converts the raw value through the CustomType.LOCALDATETIME descriptor. The
      // cast is valid because entries 4 and 5 were built with forCustomType.
      final Object silentFromAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
      final Object silentToAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
      return new FragmrUserDetail(__typename, stats, user, cloud, silentFromAt, silentToAt);
    }
  }

  /**
   * Wrapper for the stats object. Its only own field is __typename, and all other content arrives
   * through the FragUserSateStats fragment held in fragments.
   */
  public static class Stats {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Never null after construction. Holds the fragment value spread into this object.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Stats(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both arguments are required. A null for either one throws here, so a Stats can never hold
      // a partial value.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment marshaller writes into the same writer, so the fragment's fields sit at
          // the same level as __typename instead of inside a nested object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Stats{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof Stats) {
        Stats that = (Stats) o;
        // Both fields are non-null by construction, so no null guards are needed.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized multiply-and-XOR scheme as the outer class, over two fields.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Groups the fragment values spread into a stats object; here there is exactly one,
     * FragUserSateStats.
     */
    public static class Fragments {
      final @NotNull FragUserSateStats fragUserSateStats;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragUserSateStats fragUserSateStats) {
        this.fragUserSateStats = Utils.checkNotNull(fragUserSateStats, "fragUserSateStats == null");
      }

      public @NotNull FragUserSateStats fragUserSateStats() {
        return this.fragUserSateStats;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment takes the fragment's own marshaller instead of opening a nested
            // object, which keeps its fields flat with the enclosing object.
            writer.writeFragment(fragUserSateStats.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragUserSateStats=" + fragUserSateStats
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        // Only the fragment value takes part in equality, since it is the only field.
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.fragUserSateStats.equals(that.fragUserSateStats);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragUserSateStats.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Descriptor built with forFragment, the form readFragment expects. Its condition list is
         * empty, so it carries no type condition.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once per Fragments.Mapper and reused for every map call.
         */
        final FragUserSateStats.Mapper fragUserSateStatsFieldMapper = new FragUserSateStats.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment gives the ObjectReader a reader for the fragment data, and the
          // FragUserSateStats mapper turns that into a value. If the value is null, the Fragments
          // constructor throws.
          final FragUserSateStats fragUserSateStats = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragUserSateStats>() {
            @Override
            public FragUserSateStats read(ResponseReader reader) {
              return fragUserSateStatsFieldMapper.map(reader);
            }
          });
          return new Fragments(fragUserSateStats);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Stats> {
      /**
       * Created once per Stats.Mapper and reused for every stats object mapped.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Stats map(ResponseReader reader) {
        // Reads entry 0 of the Stats array, not the outer class's array, because the nested
        // class's own $responseFields shadows it.
        final String __typename = reader.readString($responseFields[0]);
        // The fragment mapper gets the same reader, not a child reader, because the fragment's
        // fields belong to the stats object itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Stats(__typename, fragments);
      }
    }
  }

  /**
   * Same shape as Stats, but its content comes from the FragmrUser fragment. The outer class holds
   * it as user, which may be null.
   */
  public static class User {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public User(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // As in Stats, both the type name and the fragment wrapper must be non-null, or construction
      // throws.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the FragmrUser fields into the same writer right after __typename, so they sit
          // flat in the user object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof User) {
        User that = (User) o;
        // Equal only when the type name and the wrapped FragmrUser value both match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the single FragmrUser value spread into a user object.
     */
    public static class Fragments {
      final @NotNull FragmrUser fragmrUser;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragmrUser fragmrUser) {
        this.fragmrUser = Utils.checkNotNull(fragmrUser, "fragmrUser == null");
      }

      public @NotNull FragmrUser fragmrUser() {
        return this.fragmrUser;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment's own marshaller writes its fields at the user object's level.
            writer.writeFragment(fragmrUser.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragmrUser=" + fragmrUser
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
          return this.fragmrUser.equals(that.fragmrUser);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragmrUser.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragmrUser.Mapper fragmrUserFieldMapper = new FragmrUser.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The reader passed in belongs to the user object. The FragmrUser mapper reads the
          // fragment fields from it, and a null result makes the Fragments constructor throw.
          final FragmrUser fragmrUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragmrUser>() {
            @Override
            public FragmrUser read(ResponseReader reader) {
              return fragmrUserFieldMapper.map(reader);
            }
          });
          return new Fragments(fragmrUser);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        // Uses the User class's own $responseFields, which shadows the outer array with the same
        // name.
        final String __typename = reader.readString($responseFields[0]);
        // The fragment is read from the same reader as __typename, since its fields belong to the
        // user object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }
  }

  /**
   * Same shape as Stats and User, but its content comes from the Fragcloud fragment. The outer
   * class holds it as cloud, which may be null.
   */
  public static class Cloud {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Cloud(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragcloud fields are written into the same writer after __typename, at the cloud
          // object's level.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Cloud{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof Cloud) {
        Cloud that = (Cloud) o;
        // Both fields are non-null by construction, so they are compared directly.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized like the other classes. A Cloud hash depends on both the type name and the
      // Fragcloud value, in that order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the single Fragcloud value spread into a cloud object.
     */
    public static class Fragments {
      final @NotNull Fragcloud fragcloud;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull Fragcloud fragcloud) {
        this.fragcloud = Utils.checkNotNull(fragcloud, "fragcloud == null");
      }

      public @NotNull Fragcloud fragcloud() {
        return this.fragcloud;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(fragcloud.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragcloud=" + fragcloud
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
          return this.fragcloud.equals(that.fragcloud);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragcloud.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final Fragcloud.Mapper fragcloudFieldMapper = new Fragcloud.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The Fragcloud mapper reads from a reader over the cloud object's fragment data. A null
          // result makes the Fragments constructor throw.
          final Fragcloud fragcloud = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<Fragcloud>() {
            @Override
            public Fragcloud read(ResponseReader reader) {
              return fragcloudFieldMapper.map(reader);
            }
          });
          return new Fragments(fragcloud);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Cloud> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Cloud map(ResponseReader reader) {
        // Reads entry 0 of the Cloud array, then passes the same reader on so the fragment's
        // fields are read from the cloud object itself.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Cloud(__typename, fragments);
      }
    }
  }
}
