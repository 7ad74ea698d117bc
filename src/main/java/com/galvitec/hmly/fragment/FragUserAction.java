/*
 * Represents one user action record from a GraphQL response and converts it between Apollo's
 * ResponseReader and ResponseWriter. The outer class holds scalar values, two enums and four
 * optional nested references. Its Mapper reads twelve fields by index, turning enum strings into
 * ActionStatusType and UserActionType and handing each nested object to a child mapper, while
 * marshaller() writes them back at the same indexes. RefMt, RefSc, RefUser and User each pair a
 * __typename with a Fragments holder whose single fragment lives in that same nested object. Each
 * class builds immutable instances and caches toString and hashCode on first use.
 */
package com.galvitec.hmly.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.galvitec.hmly.type.ActionStatusType;
import com.galvitec.hmly.type.CustomType;
import com.galvitec.hmly.type.UserActionType;
import java.util.Collections;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragUserAction implements GraphqlFragment {
  /**
   * Descriptors indexed 0 to 11, shared by marshaller() and Mapper. creatAt and modifyAt are tied
   * to CustomType.LOCALDATETIME, and id, refId and userId to CustomType.LONG. Only __typename has
   * optional set to false, so every other field may be null. Reordering entries requires updating
   * every index and every cast to CustomTypeField below.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("actionStatusType", "actionStatusType", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("actionType", "actionType", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("creatAt", "creatAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("refId", "refId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("refMt", "refMt", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("refSc", "refSc", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("refUser", "refUser", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("userId", "userId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of the fragment. Each of refMt, refSc, refUser and user selects __typename and
   * spreads one fragment into its own object. refUser and user both spread FragmrUser, yet each
   * has its own nested class.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragUserAction on UserAction {\n"
      + "  __typename\n"
      + "  actionStatusType\n"
      + "  actionType\n"
      + "  creatAt\n"
      + "  id\n"
      + "  modifyAt\n"
      + "  refId\n"
      + "  refMt {\n"
      + "    __typename\n"
      + "    ...FragMomentTrends\n"
      + "  }\n"
      + "  refSc {\n"
      + "    __typename\n"
      + "    ...FragSocialCircle\n"
      + "  }\n"
      + "  refUser {\n"
      + "    __typename\n"
      + "    ...FragmrUser\n"
      + "  }\n"
      + "  user {\n"
      + "    __typename\n"
      + "    ...FragmrUser\n"
      + "  }\n"
      + "  userId\n"
      + "}";

  /**
   * The only value the constructor requires. All other fields may be null.
   */
  final @NotNull String __typename;

  /**
   * Parsed by Mapper from the string at index 1, and written back via rawValue().
   */
  final @Nullable ActionStatusType actionStatusType;

  final @Nullable UserActionType actionType;

  /**
   * creatAt, id, modifyAt, refId and userId are typed Object. Each holds whatever readCustomType
   * returned for its custom scalar, so equals and hashCode depend on that object's own equals and
   * hashCode.
   */
  final @Nullable Object creatAt;

  final @Nullable Object id;

  final @Nullable Object modifyAt;

  final @Nullable Object refId;

  /**
   * These four nested references stay null when the response omits them. Each non-null one always
   * carries its Fragments.
   */
  final @Nullable RefMt refMt;

  final @Nullable RefSc refSc;

  final @Nullable RefUser refUser;

  final @Nullable User user;

  final @Nullable Object userId;

  /**
   * Cached text for toString. It is volatile so a value cached by one thread is seen by the
   * others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Marks the hash as computed, so a hash that happens to be 0 is still cached.
   */
  private transient volatile boolean $hashCodeMemoized;

  public FragUserAction(@NotNull String __typename, @Nullable ActionStatusType actionStatusType,
      @Nullable UserActionType actionType, @Nullable Object creatAt, @Nullable Object id,
      @Nullable Object modifyAt, @Nullable Object refId, @Nullable RefMt refMt,
      @Nullable RefSc refSc, @Nullable RefUser refUser, @Nullable User user,
      @Nullable Object userId) {
    // Fails with "__typename == null" when the type name is missing. The eleven other arguments
    // are stored unchecked.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.actionStatusType = actionStatusType;
    this.actionType = actionType;
    this.creatAt = creatAt;
    this.id = id;
    this.modifyAt = modifyAt;
    this.refId = refId;
    this.refMt = refMt;
    this.refSc = refSc;
    this.refUser = refUser;
    this.user = user;
    this.userId = userId;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable ActionStatusType actionStatusType() {
    return this.actionStatusType;
  }

  public @Nullable UserActionType actionType() {
    return this.actionType;
  }

  public @Nullable Object creatAt() {
    return this.creatAt;
  }

  public @Nullable Object id() {
    return this.id;
  }

  public @Nullable Object modifyAt() {
    return this.modifyAt;
  }

  public @Nullable Object refId() {
    return this.refId;
  }

  public @Nullable RefMt refMt() {
    return this.refMt;
  }

  public @Nullable RefSc refSc() {
    return this.refSc;
  }

  public @Nullable RefUser refUser() {
    return this.refUser;
  }

  public @Nullable User user() {
    return this.user;
  }

  public @Nullable Object userId() {
    return this.userId;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // Enums are written as their rawValue() strings, and a null enum is written as null,
        // mirroring how Mapper reads them as strings.
        writer.writeString($responseFields[1], actionStatusType != null ? actionStatusType.rawValue() : null);
        writer.writeString($responseFields[2], actionType != null ? actionType.rawValue() : null);
        // The cast is needed because the array is typed ResponseField while writeCustom takes a
        // CustomTypeField. Indexes 3, 4, 5, 6 and 11 were built with forCustomType, so the casts
        // hold, but switching one of those entries to another factory would throw
        // ClassCastException here.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], creatAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], id);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], modifyAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], refId);
        // Each nested reference is written as a null object when absent, or through its own
        // marshaller, which writes __typename and then its fragment.
        writer.writeObject($responseFields[7], refMt != null ? refMt.marshaller() : null);
        writer.writeObject($responseFields[8], refSc != null ? refSc.marshaller() : null);
        writer.writeObject($responseFields[9], refUser != null ? refUser.marshaller() : null);
        writer.writeObject($responseFields[10], user != null ? user.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[11], userId);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      // Includes the nested objects' own cached toString text. Null fields print as "null".
      $toString = "FragUserAction{"
        + "__typename=" + __typename + ", "
        + "actionStatusType=" + actionStatusType + ", "
        + "actionType=" + actionType + ", "
        + "creatAt=" + creatAt + ", "
        + "id=" + id + ", "
        + "modifyAt=" + modifyAt + ", "
        + "refId=" + refId + ", "
        + "refMt=" + refMt + ", "
        + "refSc=" + refSc + ", "
        + "refUser=" + refUser + ", "
        + "user=" + user + ", "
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
    // Equal only to another FragUserAction whose twelve fields all match. A nullable field matches
    // when both sides are null or its equals returns true.
    if (o instanceof FragUserAction) {
      FragUserAction that = (FragUserAction) o;
      return this.__typename.equals(that.__typename)
       && ((this.actionStatusType == null) ? (that.actionStatusType == null) : this.actionStatusType.equals(that.actionStatusType))
       && ((this.actionType == null) ? (that.actionType == null) : this.actionType.equals(that.actionType))
       && ((this.creatAt == null) ? (that.creatAt == null) : this.creatAt.equals(that.creatAt))
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.modifyAt == null) ? (that.modifyAt == null) : this.modifyAt.equals(that.modifyAt))
       && ((this.refId == null) ? (that.refId == null) : this.refId.equals(that.refId))
       && ((this.refMt == null) ? (that.refMt == null) : this.refMt.equals(that.refMt))
       && ((this.refSc == null) ? (that.refSc == null) : this.refSc.equals(that.refSc))
       && ((this.refUser == null) ? (that.refUser == null) : this.refUser.equals(that.refUser))
       && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
       && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Same scheme as the other classes: starting from 1, multiply by 1000003 and XOR each
      // field's hash in declaration order, using 0 for null. The result wraps on overflow, and
      // twelve rounds mean each field's position affects the outcome.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (actionStatusType == null) ? 0 : actionStatusType.hashCode();
      h *= 1000003;
      h ^= (actionType == null) ? 0 : actionType.hashCode();
      h *= 1000003;
      h ^= (creatAt == null) ? 0 : creatAt.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (modifyAt == null) ? 0 : modifyAt.hashCode();
      h *= 1000003;
      h ^= (refId == null) ? 0 : refId.hashCode();
      h *= 1000003;
      h ^= (refMt == null) ? 0 : refMt.hashCode();
      h *= 1000003;
      h ^= (refSc == null) ? 0 : refSc.hashCode();
      h *= 1000003;
      h ^= (refUser == null) ? 0 : refUser.hashCode();
      h *= 1000003;
      h ^= (user == null) ? 0 : user.hashCode();
      h *= 1000003;
      h ^= (userId == null) ? 0 : userId.hashCode();
      // The hash is stored before the flag is set. Because both are volatile, a thread that reads
      // the flag as true also reads the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Creates one child mapper per nested reference and reuses them on every map call, so the mapper
   * carries no state between calls beyond these instances.
   */
  public static final class Mapper implements ResponseFieldMapper<FragUserAction> {
    final RefMt.Mapper refMtFieldMapper = new RefMt.Mapper();

    final RefSc.Mapper refScFieldMapper = new RefSc.Mapper();

    final RefUser.Mapper refUserFieldMapper = new RefUser.Mapper();

    final User.Mapper userFieldMapper = new User.Mapper();

    @Override
    public FragUserAction map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // Enums arrive as strings. safeValueOf is called only for a non-null string, and an absent
      // value stays null without reaching it.
      final String actionStatusTypeStr = reader.readString($responseFields[1]);
      final ActionStatusType actionStatusType;
      if (actionStatusTypeStr != null) {
        actionStatusType = ActionStatusType.safeValueOf(actionStatusTypeStr);
      } else {
        actionStatusType = null;
      }
      final String actionTypeStr = reader.readString($responseFields[2]);
      final UserActionType actionType;
      if (actionTypeStr != null) {
        actionType = UserActionType.safeValueOf(actionTypeStr);
      } else {
        actionType = null;
      }
      // Same CustomTypeField casts as in marshaller, at the same indexes. The decoded values are
      // kept as plain Object.
      final Object creatAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
      final Object id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
      final Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
      final Object refId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
      // Each nested object is read through an ObjectReader given that object's reader and passed
      // to the matching child mapper. A missing optional object gives null.
      final RefMt refMt = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<RefMt>() {
        @Override
        public RefMt read(ResponseReader reader) {
          return refMtFieldMapper.map(reader);
        }
      });
      final RefSc refSc = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<RefSc>() {
        @Override
        public RefSc read(ResponseReader reader) {
          return refScFieldMapper.map(reader);
        }
      });
      final RefUser refUser = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<RefUser>() {
        @Override
        public RefUser read(ResponseReader reader) {
          return refUserFieldMapper.map(reader);
        }
      });
      final User user = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<User>() {
        @Override
        public User read(ResponseReader reader) {
          return userFieldMapper.map(reader);
        }
      });
      // userId is read last, at index 11, in the same order marshaller writes it.
      final Object userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
      // Arguments must follow the constructor's parameter order. Every field after __typename is
      // an Object or a nullable type, so swapping two of the custom-typed values would still
      // compile.
      return new FragUserAction(__typename, actionStatusType, actionType, creatAt, id, modifyAt, refId, refMt, refSc, refUser, user, userId);
    }
  }

  /**
   * Nested moment-trends reference: a required __typename plus the FragMomentTrends data from the
   * same object.
   */
  public static class RefMt {
    /**
     * Mapper and marshaller here use index 0 only.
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
     * Both arguments are required, and a null one fails with the message given.
     */
    public RefMt(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes the fragment's fields into this same object after __typename, mirroring how
          // RefMt.Mapper reads them.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RefMt{"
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
      if (o instanceof RefMt) {
        RefMt that = (RefMt) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash of __typename and fragments, built with the same multiply-then-XOR steps as the outer
      // class. Both fields are non-null, so no zero substitution is needed.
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
     * Holds the FragMomentTrends data. Inside RefMt, the name Fragments refers to this nested
     * class, not to the other classes of that name in this file.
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
            // writeFragment puts FragMomentTrends' fields directly into the current object rather
            // than under a new key.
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
        // This instanceof test matches RefMt.Fragments only, so it is never equal to the Fragments
        // of RefSc, RefUser or User.
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.fragMomentTrends.equals(that.fragMomentTrends);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // Single field, so the hash is 1000003 XOR the FragMomentTrends hash. A fragment hash of
          // 5 gives 1000006.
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
         * Fragment descriptor keyed on __typename, with an empty condition list.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragMomentTrends.Mapper fragMomentTrendsFieldMapper = new FragMomentTrends.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The child mapper reads from the reader handed to RefMt.Mapper, so FragMomentTrends
          // takes its fields from the refMt object itself.
          final FragMomentTrends fragMomentTrends = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragMomentTrends>() {
            @Override
            public FragMomentTrends read(ResponseReader reader) {
              return fragMomentTrendsFieldMapper.map(reader);
            }
          });
          // A null fragment is rejected by the constructor, so a RefMt never exists without
          // FragMomentTrends data.
          return new Fragments(fragMomentTrends);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<RefMt> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public RefMt map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Type name first, then the fragment fields from the same reader, matching the write order
        // in marshaller.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new RefMt(__typename, fragments);
      }
    }
  }

  /**
   * Nested social circle reference: a required __typename plus the FragSocialCircle data read from
   * the same object.
   */
  public static class RefSc {
    /**
     * Only index 0 is used by this class's Mapper and marshaller.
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

    public RefSc(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment's fields go into this object after __typename, the layout RefSc.Mapper
          // reads back.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RefSc{"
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
      // Matches only another RefSc with the same type name and equal fragment data.
      if (o instanceof RefSc) {
        RefSc that = (RefSc) o;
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
     * Holds the FragSocialCircle data for RefSc. Equality and hash depend on that single value.
     */
    public static class Fragments {
      final @NotNull FragSocialCircle fragSocialCircle;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragSocialCircle fragSocialCircle) {
        this.fragSocialCircle = Utils.checkNotNull(fragSocialCircle, "fragSocialCircle == null");
      }

      public @NotNull FragSocialCircle fragSocialCircle() {
        return this.fragSocialCircle;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The FragSocialCircle marshaller writes its fields straight into the refSc object.
            writer.writeFragment(fragSocialCircle.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragSocialCircle=" + fragSocialCircle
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
          return this.fragSocialCircle.equals(that.fragSocialCircle);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          // Hash is 1000003 XOR the fragment's hash. For a fragment hash of 2 this gives 1000001.
          h *= 1000003;
          h ^= fragSocialCircle.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragSocialCircle.Mapper fragSocialCircleFieldMapper = new FragSocialCircle.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The fragment mapper reads from the reader that RefSc.Mapper received, so its fields
          // come from the refSc object itself.
          final FragSocialCircle fragSocialCircle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragSocialCircle>() {
            @Override
            public FragSocialCircle read(ResponseReader reader) {
              return fragSocialCircleFieldMapper.map(reader);
            }
          });
          // The constructor rejects a null fragment, so every RefSc carries FragSocialCircle data.
          return new Fragments(fragSocialCircle);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<RefSc> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public RefSc map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads __typename before the fragment fields, both from one reader, in the order
        // marshaller writes them.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new RefSc(__typename, fragments);
      }
    }
  }

  /**
   * Nested referenced user: a required __typename plus FragmrUser data taken from the same object.
   * Its shape matches User, but the two classes are distinct.
   */
  public static class RefUser {
    /**
     * This class's Mapper and marshaller read and write index 0 only.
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
          // Writes FragmrUser's fields after __typename into the refUser object.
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
      // The instanceof test means a RefUser never equals a User, even when both hold the same type
      // name and the same FragmrUser data.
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
     * Holds the FragmrUser data for RefUser. It is a separate class from User.Fragments, although
     * both wrap the same fragment type.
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
            // writeFragment places FragmrUser's fields directly in the refUser object.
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
          // Hash is 1000003 XOR the FragmrUser hash.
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
          // FragmrUser is mapped from the reader that RefUser.Mapper got, so its fields are read
          // from the refUser object itself.
          final FragmrUser fragmrUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragmrUser>() {
            @Override
            public FragmrUser read(ResponseReader reader) {
              return fragmrUserFieldMapper.map(reader);
            }
          });
          // A null FragmrUser fails in the constructor, so RefUser always has user data.
          return new Fragments(fragmrUser);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<RefUser> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public RefUser map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Type name first, then the fragment from the same reader, matching marshaller's order.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new RefUser(__typename, fragments);
      }
    }
  }

  /**
   * Nested acting user: a required __typename plus FragmrUser data read from the same object. It
   * has the same structure as RefUser but is compared and hashed on its own.
   */
  public static class User {
    /**
     * Index 0 is the only entry this class's Mapper and marshaller use.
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

    public User(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment's fields follow __typename in the user object.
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
      // Only another User can be equal, so a RefUser with identical content is not.
      if (o instanceof User) {
        User that = (User) o;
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
     * Holds the FragmrUser data for User. This is a separate class from RefUser.Fragments.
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
            // FragmrUser's marshaller writes its fields into the user object itself.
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
          // Hash is 1000003 XOR the FragmrUser hash. A fragment hash of 5 gives 1000006.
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
          // The fragment mapper reads from the reader passed to User.Mapper, so FragmrUser's
          // fields come from the user object itself.
          final FragmrUser fragmrUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragmrUser>() {
            @Override
            public FragmrUser read(ResponseReader reader) {
              return fragmrUserFieldMapper.map(reader);
            }
          });
          // A null FragmrUser is refused here, so a User always holds user data.
          return new Fragments(fragmrUser);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        // Reads __typename and then passes the same reader to the fragments mapper, matching the
        // order in which marshaller writes the user object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }
  }
}
