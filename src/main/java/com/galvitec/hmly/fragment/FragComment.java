/*
 * Models a Comment as the GraphQL API returns it and converts it both ways between response data
 * and Java objects. Mapper reads the fields in $responseFields order, turns the enum strings into
 * CommentAuditStatus, CommentType and CommentDeleted, and hands the nested replyUser and user
 * objects to their own mappers; marshaller writes the same fields back in the same order.
 * ReplyUser and User each carry a FragmrUser read from their own object's fields through a
 * Fragments holder. All fields are final, and toString and hashCode are cached after first use.
 */
package com.galvitec.hmly.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.galvitec.hmly.type.CommentAuditStatus;
import com.galvitec.hmly.type.CommentDeleted;
import com.galvitec.hmly.type.CommentType;
import com.galvitec.hmly.type.CustomType;
import java.util.Collections;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragComment implements GraphqlFragment {
  /**
   * Field descriptors are used by position: Mapper and the marshaller share these indexes, so
   * index 11 must stay replyUser and index 13 user. The fourth argument marks a field optional;
   * only __typename is required, and each custom scalar names the CustomType used to convert it.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("auditStatus", "auditStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("childCommentNum", "childCommentNum", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("commentType", "commentType", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("content", "content", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("creatAt", "creatAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("isDeleted", "isDeleted", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("mtId", "mtId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("parentId", "parentId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("replyUser", "replyUser", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("replyUserId", "replyUserId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("userId", "userId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text selecting the same fields that $responseFields describes; replyUser and user
   * select __typename plus the FragmrUser fragment, which is what their Fragments holders map.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragComment on Comment {\n"
      + "  __typename\n"
      + "  auditStatus\n"
      + "  childCommentNum\n"
      + "  commentType\n"
      + "  content\n"
      + "  creatAt\n"
      + "  id\n"
      + "  isDeleted\n"
      + "  modifyAt\n"
      + "  mtId\n"
      + "  parentId\n"
      + "  replyUser {\n"
      + "    __typename\n"
      + "    ...FragmrUser\n"
      + "  }\n"
      + "  replyUserId\n"
      + "  user {\n"
      + "    __typename\n"
      + "    ...FragmrUser\n"
      + "  }\n"
      + "  userId\n"
      + "}";

  /**
   * Required: the constructor throws a NullPointerException when it is null.
   */
  final @NotNull String __typename;

  final @Nullable CommentAuditStatus auditStatus;

  final @Nullable Integer childCommentNum;

  final @Nullable CommentType commentType;

  final @Nullable String content;

  /**
   * Custom scalars such as creatAt, id, mtId and userId are held as Object; the runtime type is
   * whatever the client's adapter for CustomType.LOCALDATETIME or CustomType.LONG produces, so
   * callers must cast.
   */
  final @Nullable Object creatAt;

  final @Nullable Object id;

  final @Nullable CommentDeleted isDeleted;

  final @Nullable Object modifyAt;

  final @Nullable Object mtId;

  final @Nullable Object parentId;

  final @Nullable ReplyUser replyUser;

  final @Nullable Object replyUserId;

  final @Nullable User user;

  final @Nullable Object userId;

  /**
   * Built on the first toString call and reused afterwards; transient keeps it out of Java
   * serialization, and volatile lets other threads see the stored value.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public FragComment(@NotNull String __typename, @Nullable CommentAuditStatus auditStatus,
      @Nullable Integer childCommentNum, @Nullable CommentType commentType,
      @Nullable String content, @Nullable Object creatAt, @Nullable Object id,
      @Nullable CommentDeleted isDeleted, @Nullable Object modifyAt, @Nullable Object mtId,
      @Nullable Object parentId, @Nullable ReplyUser replyUser, @Nullable Object replyUserId,
      @Nullable User user, @Nullable Object userId) {
    // Only __typename is checked; every other argument may be null and is stored as given.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.auditStatus = auditStatus;
    this.childCommentNum = childCommentNum;
    this.commentType = commentType;
    this.content = content;
    this.creatAt = creatAt;
    this.id = id;
    this.isDeleted = isDeleted;
    this.modifyAt = modifyAt;
    this.mtId = mtId;
    this.parentId = parentId;
    this.replyUser = replyUser;
    this.replyUserId = replyUserId;
    this.user = user;
    this.userId = userId;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable CommentAuditStatus auditStatus() {
    return this.auditStatus;
  }

  public @Nullable Integer childCommentNum() {
    return this.childCommentNum;
  }

  public @Nullable CommentType commentType() {
    return this.commentType;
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

  public @Nullable CommentDeleted isDeleted() {
    return this.isDeleted;
  }

  public @Nullable Object modifyAt() {
    return this.modifyAt;
  }

  public @Nullable Object mtId() {
    return this.mtId;
  }

  public @Nullable Object parentId() {
    return this.parentId;
  }

  public @Nullable ReplyUser replyUser() {
    return this.replyUser;
  }

  public @Nullable Object replyUserId() {
    return this.replyUserId;
  }

  public @Nullable User user() {
    return this.user;
  }

  public @Nullable Object userId() {
    return this.userId;
  }

  /**
   * Returns a callback instead of writing at once; each marshal call writes every field in
   * $responseFields order, nulls included.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // Enums are written as their rawValue() string and a null enum as null, the form Mapper
        // reads back through safeValueOf.
        writer.writeString($responseFields[1], auditStatus != null ? auditStatus.rawValue() : null);
        writer.writeInt($responseFields[2], childCommentNum);
        writer.writeString($responseFields[3], commentType != null ? commentType.rawValue() : null);
        writer.writeString($responseFields[4], content);
        // forCustomType built the descriptors at these indexes, so the casts to CustomTypeField
        // hold.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], creatAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], id);
        writer.writeString($responseFields[7], isDeleted != null ? isDeleted.rawValue() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], modifyAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], mtId);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], parentId);
        // Nested objects are written through their own marshallers; a null replyUser or user is
        // written as a null object.
        writer.writeObject($responseFields[11], replyUser != null ? replyUser.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[12], replyUserId);
        writer.writeObject($responseFields[13], user != null ? user.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[14], userId);
      }
    };
  }

  @Override
  public String toString() {
    // Computed once; later changes inside a field object's own toString are not reflected in the
    // cached text.
    if ($toString == null) {
      $toString = "FragComment{"
        + "__typename=" + __typename + ", "
        + "auditStatus=" + auditStatus + ", "
        + "childCommentNum=" + childCommentNum + ", "
        + "commentType=" + commentType + ", "
        + "content=" + content + ", "
        + "creatAt=" + creatAt + ", "
        + "id=" + id + ", "
        + "isDeleted=" + isDeleted + ", "
        + "modifyAt=" + modifyAt + ", "
        + "mtId=" + mtId + ", "
        + "parentId=" + parentId + ", "
        + "replyUser=" + replyUser + ", "
        + "replyUserId=" + replyUserId + ", "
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
    if (o instanceof FragComment) {
      FragComment that = (FragComment) o;
      // __typename cannot be null after construction, so it is compared directly; each nullable
      // field counts as equal when both sides are null.
      return this.__typename.equals(that.__typename)
       && ((this.auditStatus == null) ? (that.auditStatus == null) : this.auditStatus.equals(that.auditStatus))
       && ((this.childCommentNum == null) ? (that.childCommentNum == null) : this.childCommentNum.equals(that.childCommentNum))
       && ((this.commentType == null) ? (that.commentType == null) : this.commentType.equals(that.commentType))
       && ((this.content == null) ? (that.content == null) : this.content.equals(that.content))
       && ((this.creatAt == null) ? (that.creatAt == null) : this.creatAt.equals(that.creatAt))
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.isDeleted == null) ? (that.isDeleted == null) : this.isDeleted.equals(that.isDeleted))
       && ((this.modifyAt == null) ? (that.modifyAt == null) : this.modifyAt.equals(that.modifyAt))
       && ((this.mtId == null) ? (that.mtId == null) : this.mtId.equals(that.mtId))
       && ((this.parentId == null) ? (that.parentId == null) : this.parentId.equals(that.parentId))
       && ((this.replyUser == null) ? (that.replyUser == null) : this.replyUser.equals(that.replyUser))
       && ((this.replyUserId == null) ? (that.replyUserId == null) : this.replyUserId.equals(that.replyUserId))
       && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
       && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Mixes the fields in declaration order: multiply by 1000003, then XOR in the field's hash,
      // with null adding 0, and int overflow simply wraps. Changing the field order changes every
      // hash.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (auditStatus == null) ? 0 : auditStatus.hashCode();
      h *= 1000003;
      h ^= (childCommentNum == null) ? 0 : childCommentNum.hashCode();
      h *= 1000003;
      h ^= (commentType == null) ? 0 : commentType.hashCode();
      h *= 1000003;
      h ^= (content == null) ? 0 : content.hashCode();
      h *= 1000003;
      h ^= (creatAt == null) ? 0 : creatAt.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
      h *= 1000003;
      h ^= (modifyAt == null) ? 0 : modifyAt.hashCode();
      h *= 1000003;
      h ^= (mtId == null) ? 0 : mtId.hashCode();
      h *= 1000003;
      h ^= (parentId == null) ? 0 : parentId.hashCode();
      h *= 1000003;
      h ^= (replyUser == null) ? 0 : replyUser.hashCode();
      h *= 1000003;
      h ^= (replyUserId == null) ? 0 : replyUserId.hashCode();
      h *= 1000003;
      h ^= (user == null) ? 0 : user.hashCode();
      h *= 1000003;
      h ^= (userId == null) ? 0 : userId.hashCode();
      $hashCode = h;
      // Set only after $hashCode has been stored, so a thread that sees true reads the finished
      // value.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a FragComment from one response object; the two nested mappers are created once with
   * the Mapper and reused on every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<FragComment> {
    final ReplyUser.Mapper replyUserFieldMapper = new ReplyUser.Mapper();

    final User.Mapper userFieldMapper = new User.Mapper();

    @Override
    public FragComment map(ResponseReader reader) {
      // Each read uses the descriptor at the same index that the marshaller writes with.
      final String __typename = reader.readString($responseFields[0]);
      final String auditStatusStr = reader.readString($responseFields[1]);
      final CommentAuditStatus auditStatus;
      // A null string skips safeValueOf and leaves the enum null; the same pattern follows for
      // commentType and isDeleted.
      if (auditStatusStr != null) {
        auditStatus = CommentAuditStatus.safeValueOf(auditStatusStr);
      } else {
        auditStatus = null;
      }
      final Integer childCommentNum = reader.readInt($responseFields[2]);
      final String commentTypeStr = reader.readString($responseFields[3]);
      final CommentType commentType;
      if (commentTypeStr != null) {
        commentType = CommentType.safeValueOf(commentTypeStr);
      } else {
        commentType = null;
      }
      final String content = reader.readString($responseFields[4]);
      // readCustomType converts the raw value through the descriptor's CustomType, which is why
      // the result is only known as Object.
      final Object creatAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
      final Object id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
      final String isDeletedStr = reader.readString($responseFields[7]);
      final CommentDeleted isDeleted;
      if (isDeletedStr != null) {
        isDeleted = CommentDeleted.safeValueOf(isDeletedStr);
      } else {
        isDeleted = null;
      }
      final Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
      final Object mtId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
      final Object parentId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
      // readObject gives the nested replyUser object to replyUserFieldMapper; a null replyUser in
      // the response yields null without calling it.
      final ReplyUser replyUser = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<ReplyUser>() {
        @Override
        public ReplyUser read(ResponseReader reader) {
          return replyUserFieldMapper.map(reader);
        }
      });
      final Object replyUserId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[12]);
      final User user = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<User>() {
        @Override
        public User read(ResponseReader reader) {
          return userFieldMapper.map(reader);
        }
      });
      final Object userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[14]);
      // Arguments follow the constructor's parameter order, which is the $responseFields order; a
      // null __typename makes this call throw.
      return new FragComment(__typename, auditStatus, childCommentNum, commentType, content, creatAt, id, isDeleted, modifyAt, mtId, parentId, replyUser, replyUserId, user, userId);
    }
  }

  /**
   * The user being replied to. Its only own field is __typename; the user data comes from the
   * FragmrUser fragment held in fragments, read from the same response object.
   */
  public static class ReplyUser {
    /**
     * Index 0 is the descriptor that Mapper reads and the marshaller writes for __typename.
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
     * Both arguments are required, so a replyUser whose FragmrUser part could not be read fails
     * here.
     */
    public ReplyUser(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes FragmrUser's fields into the same writer, so they sit flat in the replyUser
          // object beside __typename rather than in a further nested object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ReplyUser{"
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
      if (o instanceof ReplyUser) {
        ReplyUser that = (ReplyUser) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as FragComment.hashCode over __typename and fragments, cached after the first
      // call.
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
     * Holds the fragment spreads selected on replyUser, here only FragmrUser, which is required.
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

      /**
       * Delegates entirely to FragmrUser; no field of its own is written.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets FragmrUser's marshaller write its fields into the object
            // currently being written.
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
        // Only one field is mixed, so the result is 1000003 ^ fragmrUser.hashCode(); a FragmrUser
        // hashing to 5 gives 1000003 ^ 5 = 1000006.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragmrUser.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads FragmrUser from the object the reader is currently on, through a forFragment
       * descriptor keyed by __typename.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Created once with this mapper and reused on every map call.
         */
        final FragmrUser.Mapper fragmrUserFieldMapper = new FragmrUser.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // A null result here makes the Fragments constructor throw a NullPointerException.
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

    /**
     * Maps one replyUser object: its __typename first, then its fragments from the same reader.
     */
    public static final class Mapper implements ResponseFieldMapper<ReplyUser> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ReplyUser map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Passes the same reader rather than a nested one, so FragmrUser's fields are read from
        // the replyUser object itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ReplyUser(__typename, fragments);
      }
    }
  }

  /**
   * Same shape and mapping as ReplyUser, for the comment's author under the user field.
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

    /**
     * Rejects a null __typename or fragments, so a user object without a readable FragmrUser fails
     * at construction.
     */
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
          // FragmrUser's fields are written flat into the user object after __typename.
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached like the other hashes here; __typename and fragments are never null, so neither
      // needs a null check.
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
     * Holds the fragment spreads selected on user; FragmrUser is required.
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
            // FragmrUser's own marshaller writes its fields into the current object.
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
        // Equals 1000003 ^ fragmrUser.hashCode(), computed once and stored.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragmrUser.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads FragmrUser from the user object through a forFragment descriptor keyed by
       * __typename.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragmrUser.Mapper fragmrUserFieldMapper = new FragmrUser.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // If readFragment returns null, the Fragments constructor below throws.
          final FragmrUser fragmrUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragmrUser>() {
            @Override
            public FragmrUser read(ResponseReader reader) {
              return fragmrUserFieldMapper.map(reader);
            }
          });
          // fragmrUser is non-null past this point, since the constructor checks it.
          return new Fragments(fragmrUser);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on, so FragmrUser is read from the user object's own fields,
        // not from a child object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }
  }
}
