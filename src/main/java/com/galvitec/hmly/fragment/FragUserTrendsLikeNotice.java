/*
 * Holds one notice record from a GraphQL response and converts it in both directions with the
 * Apollo response reader and writer. Mapper reads the twelve top-level fields in the order of
 * $responseFields and builds an instance whose fields are all final. marshaller() writes them back
 * in that same order, so the array, the reader, the writer and FRAGMENT_DEFINITION must stay in
 * step. The two object-valued fields, momentTrends and refUser, are wrapped in nested classes.
 * Each wrapper keeps its own __typename plus a Fragments holder for the spread fragment, and both
 * are read and written at the same object level. toString and hashCode are computed once and
 * cached per instance.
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

public class FragUserTrendsLikeNotice implements GraphqlFragment {
  /**
   * Field descriptors are addressed by position as $responseFields[0] to [11] in both marshal and
   * map, so inserting or reordering an entry shifts every index after it. Only __typename passes
   * false for the optional flag, and every other entry accepts null. Entries built with
   * forCustomType carry a CustomType, which is what lets the later casts to CustomTypeField
   * succeed. Their values surface as Object because the conversion is left to the adapter the
   * client registers for that custom type.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("content", "content", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("creatAt", "creatAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("isRead", "isRead", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("momentTrends", "momentTrends", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("mtId", "mtId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("refUser", "refUser", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("refUserId", "refUserId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("userId", "userId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment. Each top-level selection has a matching entry in
   * $responseFields. The nested selections under momentTrends and refUser are a __typename plus a
   * fragment spread, and that is the shape MomentTrends.Fragments and RefUser.Fragments hold.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragUserTrendsLikeNotice on UserTrendsLikeNotice {\n"
      + "  __typename\n"
      + "  content\n"
      + "  creatAt\n"
      + "  id\n"
      + "  isRead\n"
      + "  modifyAt\n"
      + "  momentTrends {\n"
      + "    __typename\n"
      + "    ...FragMomentTrends\n"
      + "  }\n"
      + "  mtId\n"
      + "  refUser {\n"
      + "    __typename\n"
      + "    ...FragmrUser\n"
      + "  }\n"
      + "  refUserId\n"
      + "  title\n"
      + "  userId\n"
      + "}";

  /**
   * The constructor rejects null here, which lets equals and hashCode call methods on this field
   * without a null check.
   */
  final @NotNull String __typename;

  final @Nullable String content;

  /**
   * Custom scalar values such as this one, id, modifyAt and the id-like fields below are kept as
   * Object. Equality and hashing therefore rely on the equals and hashCode of whatever type the
   * adapter produced.
   */
  final @Nullable Object creatAt;

  final @Nullable Object id;

  final @Nullable Boolean isRead;

  final @Nullable Object modifyAt;

  final @Nullable MomentTrends momentTrends;

  final @Nullable Object mtId;

  final @Nullable RefUser refUser;

  final @Nullable Object refUserId;

  final @Nullable String title;

  final @Nullable Object userId;

  /**
   * Built lazily by toString. Because every field is final, the cached text stays consistent with
   * this instance's own fields once it is set.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Separate flag, because 0 is a legitimate hash value and cannot mean "not yet computed". A
   * thread that sees false simply computes the hash itself.
   */
  private transient volatile boolean $hashCodeMemoized;

  public FragUserTrendsLikeNotice(@NotNull String __typename, @Nullable String content,
      @Nullable Object creatAt, @Nullable Object id, @Nullable Boolean isRead,
      @Nullable Object modifyAt, @Nullable MomentTrends momentTrends, @Nullable Object mtId,
      @Nullable RefUser refUser, @Nullable Object refUserId, @Nullable String title,
      @Nullable Object userId) {
    // Fails immediately with the given message on null, so a response lacking __typename fails
    // inside Mapper.map when the object is built. All other arguments are stored as given, null
    // included.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.content = content;
    this.creatAt = creatAt;
    this.id = id;
    this.isRead = isRead;
    this.modifyAt = modifyAt;
    this.momentTrends = momentTrends;
    this.mtId = mtId;
    this.refUser = refUser;
    this.refUserId = refUserId;
    this.title = title;
    this.userId = userId;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String content() {
    return this.content;
  }

  public @Nullable Object creatAt() {
    return this.creatAt;
  }

  public @Nullable Object id() {
    return this.id;
  }

  public @Nullable Boolean isRead() {
    return this.isRead;
  }

  public @Nullable Object modifyAt() {
    return this.modifyAt;
  }

  public @Nullable MomentTrends momentTrends() {
    return this.momentTrends;
  }

  public @Nullable Object mtId() {
    return this.mtId;
  }

  public @Nullable RefUser refUser() {
    return this.refUser;
  }

  public @Nullable Object refUserId() {
    return this.refUserId;
  }

  public @Nullable String title() {
    return this.title;
  }

  public @Nullable Object userId() {
    return this.userId;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    // Writes the fields in $responseFields order, matching the order Mapper.map reads them.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], content);
        // This cast works only because index 2 was built with forCustomType. Turning that entry
        // into another kind of field would throw ClassCastException here and in Mapper.map.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], creatAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], id);
        writer.writeBoolean($responseFields[4], isRead);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], modifyAt);
        // A null nested object is written as null instead of invoking its marshaller; refUser
        // below is handled the same way.
        writer.writeObject($responseFields[6], momentTrends != null ? momentTrends.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], mtId);
        writer.writeObject($responseFields[8], refUser != null ? refUser.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], refUserId);
        writer.writeString($responseFields[10], title);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[11], userId);
      }
    };
  }

  @Override
  public String toString() {
    // Built on the first call only; later calls return the cached text without walking the nested
    // objects again.
    if ($toString == null) {
      $toString = "FragUserTrendsLikeNotice{"
        + "__typename=" + __typename + ", "
        + "content=" + content + ", "
        + "creatAt=" + creatAt + ", "
        + "id=" + id + ", "
        + "isRead=" + isRead + ", "
        + "modifyAt=" + modifyAt + ", "
        + "momentTrends=" + momentTrends + ", "
        + "mtId=" + mtId + ", "
        + "refUser=" + refUser + ", "
        + "refUserId=" + refUserId + ", "
        + "title=" + title + ", "
        + "userId=" + userId
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FragUserTrendsLikeNotice) {
      FragUserTrendsLikeNotice that = (FragUserTrendsLikeNotice) o;
      // __typename is compared directly because it cannot be null. Each other field matches when
      // both sides are null or when equals holds, so a null never matches a present value.
      return this.__typename.equals(that.__typename)
       && ((this.content == null) ? (that.content == null) : this.content.equals(that.content))
       && ((this.creatAt == null) ? (that.creatAt == null) : this.creatAt.equals(that.creatAt))
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.isRead == null) ? (that.isRead == null) : this.isRead.equals(that.isRead))
       && ((this.modifyAt == null) ? (that.modifyAt == null) : this.modifyAt.equals(that.modifyAt))
       && ((this.momentTrends == null) ? (that.momentTrends == null) : this.momentTrends.equals(that.momentTrends))
       && ((this.mtId == null) ? (that.mtId == null) : this.mtId.equals(that.mtId))
       && ((this.refUser == null) ? (that.refUser == null) : this.refUser.equals(that.refUser))
       && ((this.refUserId == null) ? (that.refUserId == null) : this.refUserId.equals(that.refUserId))
       && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
       && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1 and folds in each field as h = (h * 1000003) ^ fieldHash, using 0 for a null
    // field. For one field hashing to 5: 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
    // Overflow wraps silently in int arithmetic. A null field and a field hashing to 0 contribute
    // the same value, but equals still tells them apart.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (content == null) ? 0 : content.hashCode();
      h *= 1000003;
      h ^= (creatAt == null) ? 0 : creatAt.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (isRead == null) ? 0 : isRead.hashCode();
      h *= 1000003;
      h ^= (modifyAt == null) ? 0 : modifyAt.hashCode();
      h *= 1000003;
      h ^= (momentTrends == null) ? 0 : momentTrends.hashCode();
      h *= 1000003;
      h ^= (mtId == null) ? 0 : mtId.hashCode();
      h *= 1000003;
      h ^= (refUser == null) ? 0 : refUser.hashCode();
      h *= 1000003;
      h ^= (refUserId == null) ? 0 : refUserId.hashCode();
      h *= 1000003;
      h ^= (title == null) ? 0 : title.hashCode();
      h *= 1000003;
      h ^= (userId == null) ? 0 : userId.hashCode();
      // Stores the hash before raising the flag. Since both fields are volatile, a thread that
      // reads the flag as true also sees the stored hash. Swapping these two lines could let such
      // a thread return an unset 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Turns a reader positioned on one notice object into an instance. The two sub-mappers are
   * created once per Mapper and reused for every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<FragUserTrendsLikeNotice> {
    final MomentTrends.Mapper momentTrendsFieldMapper = new MomentTrends.Mapper();

    final RefUser.Mapper refUserFieldMapper = new RefUser.Mapper();

    @Override
    public FragUserTrendsLikeNotice map(ResponseReader reader) {
      // Reads follow the $responseFields order. If __typename comes back null here, the
      // constructor rejects it at the end of map.
      final String __typename = reader.readString($responseFields[0]);
      final String content = reader.readString($responseFields[1]);
      final Object creatAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final Object id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
      final Boolean isRead = reader.readBoolean($responseFields[4]);
      final Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
      // The callback only delegates the nested reader to momentTrendsFieldMapper. refUser below
      // uses the same pattern with refUserFieldMapper.
      final MomentTrends momentTrends = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<MomentTrends>() {
        @Override
        public MomentTrends read(ResponseReader reader) {
          return momentTrendsFieldMapper.map(reader);
        }
      });
      final Object mtId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
      final RefUser refUser = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<RefUser>() {
        @Override
        public RefUser read(ResponseReader reader) {
          return refUserFieldMapper.map(reader);
        }
      });
      final Object refUserId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
      final String title = reader.readString($responseFields[10]);
      final Object userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
      // Argument order must match the constructor's parameter order. Several parameters share the
      // type Object, so a swap would still compile but would put values in the wrong fields.
      return new FragUserTrendsLikeNotice(__typename, content, creatAt, id, isRead, modifyAt, momentTrends, mtId, refUser, refUserId, title, userId);
    }
  }

  /**
   * Wraps the momentTrends object as its own __typename plus a Fragments holder for the
   * FragMomentTrends spread. Unlike the parent's fields, both parts are required and neither may
   * be null.
   */
  public static class MomentTrends {
    /**
     * This class reads and writes only index 0 of this array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both checks reject null, so MomentTrends.Mapper has to supply a non-null Fragments every
     * time.
     */
    public MomentTrends(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes the fragment's fields to the same writer right after __typename, mirroring the
          // flat layout the spread has in the query text.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MomentTrends{"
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
      if (o instanceof MomentTrends) {
        MomentTrends that = (MomentTrends) o;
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
     * Holds the single spread fragment of momentTrends. Its hash follows the outer scheme, so with
     * one field it comes to 1000003 ^ fragMomentTrends.hashCode().
     */
    public static class Fragments {
      final @NotNull FragMomentTrends fragMomentTrends;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragMomentTrends fragMomentTrends) {
        this.fragMomentTrends = Utils.checkNotNull(fragMomentTrends, "fragMomentTrends == null");
      }

      public @NotNull FragMomentTrends fragMomentTrends() {
        return this.fragMomentTrends;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment is given no field key, so the fragment's fields are written into the
            // enclosing object rather than under a nested name.
            writer.writeFragment(fragMomentTrends.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragMomentTrends=" + fragMomentTrends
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
          return this.fragMomentTrends.equals(that.fragMomentTrends);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragMomentTrends.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment descriptor keyed on __typename; it is passed to readFragment when the spread is
         * read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragMomentTrends.Mapper fragMomentTrendsFieldMapper = new FragMomentTrends.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads the FragMomentTrends data from the same reader that MomentTrends.Mapper used for
          // __typename. The result goes straight to the constructor, which rejects null.
          final FragMomentTrends fragMomentTrends = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragMomentTrends>() {
            @Override
            public FragMomentTrends read(ResponseReader reader) {
              return fragMomentTrendsFieldMapper.map(reader);
            }
          });
          return new Fragments(fragMomentTrends);
        }
      }
    }

    /**
     * Reads __typename first and then hands the same reader to the Fragments mapper, the same
     * order in which marshaller() writes them.
     */
    public static final class Mapper implements ResponseFieldMapper<MomentTrends> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public MomentTrends map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new MomentTrends(__typename, fragments);
      }
    }
  }

  /**
   * Wraps refUser exactly as MomentTrends wraps momentTrends: a required __typename plus a
   * Fragments holder, here for the FragmrUser spread.
   */
  public static class RefUser {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public RefUser(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes the FragmrUser fields into the same object right after __typename, as the
          // MomentTrends wrapper does.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RefUser{"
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
      if (o instanceof RefUser) {
        RefUser that = (RefUser) o;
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
     * Single-fragment holder for refUser; its equality and hash depend only on fragmrUser.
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
          // Reads the spread through the __typename-keyed fragment descriptor, delegating to the
          // FragmrUser mapper held by this Mapper instance.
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

    public static final class Mapper implements ResponseFieldMapper<RefUser> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public RefUser map(ResponseReader reader) {
        // Same two-step read as MomentTrends.Mapper: __typename from this reader, then the
        // fragment holder from the same reader.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new RefUser(__typename, fragments);
      }
    }
  }
}
