/*
 * Models one MomentTrends object from an Apollo GraphQL response as an immutable value of eighteen
 * fields. Mapper builds it from a ResponseReader, and the marshaller writes it back to a
 * ResponseWriter. Both address the same $responseFields entries by index, so the array order, the
 * reads in Mapper.map and the writes in marshal must stay in step. The nested operator,
 * socialCircle and user objects, and each momentTrendsFiles item, are small wrappers that hold a
 * __typename plus a Fragments holder, which hands the real parsing to another fragment class.
 * toString and hashCode compute their result once and cache it in volatile fields.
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
import com.galvitec.hmly.type.MomentContentType;
import com.galvitec.hmly.type.MomentTrendsAuditStatus;
import com.galvitec.hmly.type.MomentTrendsDeleted;
import com.galvitec.hmly.type.MomentTrendsType;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragMomentTrends implements GraphqlFragment {
  /**
   * One descriptor per field, at indices 0 to 17, which Mapper and marshaller use by position.
   * Only __typename is declared non-optional. Enum-like fields are declared as strings and
   * converted by hand. Dates and ids are custom-type fields tied to CustomType.LOCALDATETIME or
   * CustomType.LONG. Inserting or reordering an entry shifts every later index used below.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("auditStatus", "auditStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("commentNum", "commentNum", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("content", "content", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("contentType", "contentType", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("creatAt", "creatAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("isDeleted", "isDeleted", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("likeNum", "likeNum", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("momentTrendsFiles", "momentTrendsFiles", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("momentTrendsType", "momentTrendsType", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("operator", "operator", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("operatorId", "operatorId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("socialCircle", "socialCircle", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("socialCircleId", "socialCircleId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("userId", "userId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of this fragment. Top-level fields are listed in the same order as
   * $responseFields. Each nested selection asks for __typename and spreads another fragment, and
   * the Fragments holders below parse that fragment with its own Mapper.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragMomentTrends on MomentTrends {\n"
      + "  __typename\n"
      + "  auditStatus\n"
      + "  commentNum\n"
      + "  content\n"
      + "  contentType\n"
      + "  creatAt\n"
      + "  id\n"
      + "  isDeleted\n"
      + "  likeNum\n"
      + "  modifyAt\n"
      + "  momentTrendsFiles {\n"
      + "    __typename\n"
      + "    ...FragMomentTrendsFile\n"
      + "  }\n"
      + "  momentTrendsType\n"
      + "  operator {\n"
      + "    __typename\n"
      + "    ...FragopUser\n"
      + "  }\n"
      + "  operatorId\n"
      + "  socialCircle {\n"
      + "    __typename\n"
      + "    ...FragSocialCircle\n"
      + "  }\n"
      + "  socialCircleId\n"
      + "  user {\n"
      + "    __typename\n"
      + "    ...FragmrUser\n"
      + "  }\n"
      + "  userId\n"
      + "}";

  /**
   * The only field the constructor requires to be non-null.
   */
  final @NotNull String __typename;

  /**
   * Held as an enum here, but read and written as its raw string on the wire.
   */
  final @Nullable MomentTrendsAuditStatus auditStatus;

  final @Nullable Integer commentNum;

  final @Nullable String content;

  final @Nullable MomentContentType contentType;

  /**
   * Typed Object because readCustomType returns whatever value is decoded for
   * CustomType.LOCALDATETIME. The same holds for modifyAt and for the LONG-typed id fields.
   */
  final @Nullable Object creatAt;

  final @Nullable Object id;

  final @Nullable MomentTrendsDeleted isDeleted;

  final @Nullable Integer likeNum;

  final @Nullable Object modifyAt;

  /**
   * Null when the response has no list. Each element wraps __typename and a FragMomentTrendsFile.
   */
  final @Nullable List<MomentTrendsFile> momentTrendsFiles;

  final @Nullable MomentTrendsType momentTrendsType;

  final @Nullable Operator operator;

  final @Nullable Object operatorId;

  final @Nullable SocialCircle socialCircle;

  final @Nullable Object socialCircleId;

  final @Nullable User user;

  final @Nullable Object userId;

  /**
   * Cached toString result. It is transient, so it is not serialized, and volatile, so a value
   * built by one thread is seen by others. Two threads racing may both build it, but they build
   * equal strings.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is kept because a computed hash of 0 is a legal value and could not be told
   * apart from "not computed yet".
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Stores every argument as passed, including the list reference. Only __typename is checked, and
   * all other fields may be null.
   */
  public FragMomentTrends(@NotNull String __typename, @Nullable MomentTrendsAuditStatus auditStatus,
      @Nullable Integer commentNum, @Nullable String content,
      @Nullable MomentContentType contentType, @Nullable Object creatAt, @Nullable Object id,
      @Nullable MomentTrendsDeleted isDeleted, @Nullable Integer likeNum, @Nullable Object modifyAt,
      @Nullable List<MomentTrendsFile> momentTrendsFiles,
      @Nullable MomentTrendsType momentTrendsType, @Nullable Operator operator,
      @Nullable Object operatorId, @Nullable SocialCircle socialCircle,
      @Nullable Object socialCircleId, @Nullable User user, @Nullable Object userId) {
    // Utils.checkNotNull throws with the given message when the value is null, so a response
    // missing __typename fails here, not later.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.auditStatus = auditStatus;
    this.commentNum = commentNum;
    this.content = content;
    this.contentType = contentType;
    this.creatAt = creatAt;
    this.id = id;
    this.isDeleted = isDeleted;
    this.likeNum = likeNum;
    this.modifyAt = modifyAt;
    this.momentTrendsFiles = momentTrendsFiles;
    this.momentTrendsType = momentTrendsType;
    this.operator = operator;
    this.operatorId = operatorId;
    this.socialCircle = socialCircle;
    this.socialCircleId = socialCircleId;
    this.user = user;
    this.userId = userId;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable MomentTrendsAuditStatus auditStatus() {
    return this.auditStatus;
  }

  public @Nullable Integer commentNum() {
    return this.commentNum;
  }

  public @Nullable String content() {
    return this.content;
  }

  public @Nullable MomentContentType contentType() {
    return this.contentType;
  }

  /**
   * Returns the decoded custom-type value unchanged. Callers must cast it to the class that the
   * LOCALDATETIME adapter produces.
   */
  public @Nullable Object creatAt() {
    return this.creatAt;
  }

  public @Nullable Object id() {
    return this.id;
  }

  public @Nullable MomentTrendsDeleted isDeleted() {
    return this.isDeleted;
  }

  public @Nullable Integer likeNum() {
    return this.likeNum;
  }

  public @Nullable Object modifyAt() {
    return this.modifyAt;
  }

  public @Nullable List<MomentTrendsFile> momentTrendsFiles() {
    return this.momentTrendsFiles;
  }

  public @Nullable MomentTrendsType momentTrendsType() {
    return this.momentTrendsType;
  }

  public @Nullable Operator operator() {
    return this.operator;
  }

  public @Nullable Object operatorId() {
    return this.operatorId;
  }

  public @Nullable SocialCircle socialCircle() {
    return this.socialCircle;
  }

  public @Nullable Object socialCircleId() {
    return this.socialCircleId;
  }

  public @Nullable User user() {
    return this.user;
  }

  public @Nullable Object userId() {
    return this.userId;
  }

  /**
   * Returns a fresh marshaller that reads this object's fields when marshal runs. The raw-type
   * suppression covers the untyped List handed to the ListWriter.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // Enums go out as their rawValue string. A null enum writes null instead of calling
        // rawValue, which would throw.
        writer.writeString($responseFields[1], auditStatus != null ? auditStatus.rawValue() : null);
        writer.writeInt($responseFields[2], commentNum);
        writer.writeString($responseFields[3], content);
        writer.writeString($responseFields[4], contentType != null ? contentType.rawValue() : null);
        // The cast works only because index 5 was built with forCustomType. Indices 6, 9, 13, 15
        // and 17 rely on the same thing, and pointing one at a plain field would throw
        // ClassCastException.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], creatAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], id);
        writer.writeString($responseFields[7], isDeleted != null ? isDeleted.rawValue() : null);
        writer.writeInt($responseFields[8], likeNum);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], modifyAt);
        // The ListWriter turns each element into an object entry through that element's own
        // marshaller.
        writer.writeList($responseFields[10], momentTrendsFiles, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              // The cast is safe because the field is declared List<MomentTrendsFile>. Each item
              // writes its __typename followed by its fragment fields.
              listItemWriter.writeObject(((MomentTrendsFile) item).marshaller());
            }
          }
        });
        writer.writeString($responseFields[11], momentTrendsType != null ? momentTrendsType.rawValue() : null);
        // A missing nested object is written as a null marshaller, so the field comes out as null
        // rather than being skipped.
        writer.writeObject($responseFields[12], operator != null ? operator.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[13], operatorId);
        writer.writeObject($responseFields[14], socialCircle != null ? socialCircle.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[15], socialCircleId);
        writer.writeObject($responseFields[16], user != null ? user.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[17], userId);
      }
    };
  }

  @Override
  public String toString() {
    // Built on first call from every field's own toString, nested wrappers included, then reused
    // on later calls.
    if ($toString == null) {
      $toString = "FragMomentTrends{"
        + "__typename=" + __typename + ", "
        + "auditStatus=" + auditStatus + ", "
        + "commentNum=" + commentNum + ", "
        + "content=" + content + ", "
        + "contentType=" + contentType + ", "
        + "creatAt=" + creatAt + ", "
        + "id=" + id + ", "
        + "isDeleted=" + isDeleted + ", "
        + "likeNum=" + likeNum + ", "
        + "modifyAt=" + modifyAt + ", "
        + "momentTrendsFiles=" + momentTrendsFiles + ", "
        + "momentTrendsType=" + momentTrendsType + ", "
        + "operator=" + operator + ", "
        + "operatorId=" + operatorId + ", "
        + "socialCircle=" + socialCircle + ", "
        + "socialCircleId=" + socialCircleId + ", "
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
    if (o instanceof FragMomentTrends) {
      FragMomentTrends that = (FragMomentTrends) o;
      // __typename is compared directly because the constructor guarantees it is non-null. Every
      // other field treats two nulls as equal and one null as unequal. The list compares element
      // by element through List.equals. The cached $ fields are not compared.
      return this.__typename.equals(that.__typename)
       && ((this.auditStatus == null) ? (that.auditStatus == null) : this.auditStatus.equals(that.auditStatus))
       && ((this.commentNum == null) ? (that.commentNum == null) : this.commentNum.equals(that.commentNum))
       && ((this.content == null) ? (that.content == null) : this.content.equals(that.content))
       && ((this.contentType == null) ? (that.contentType == null) : this.contentType.equals(that.contentType))
       && ((this.creatAt == null) ? (that.creatAt == null) : this.creatAt.equals(that.creatAt))
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.isDeleted == null) ? (that.isDeleted == null) : this.isDeleted.equals(that.isDeleted))
       && ((this.likeNum == null) ? (that.likeNum == null) : this.likeNum.equals(that.likeNum))
       && ((this.modifyAt == null) ? (that.modifyAt == null) : this.modifyAt.equals(that.modifyAt))
       && ((this.momentTrendsFiles == null) ? (that.momentTrendsFiles == null) : this.momentTrendsFiles.equals(that.momentTrendsFiles))
       && ((this.momentTrendsType == null) ? (that.momentTrendsType == null) : this.momentTrendsType.equals(that.momentTrendsType))
       && ((this.operator == null) ? (that.operator == null) : this.operator.equals(that.operator))
       && ((this.operatorId == null) ? (that.operatorId == null) : this.operatorId.equals(that.operatorId))
       && ((this.socialCircle == null) ? (that.socialCircle == null) : this.socialCircle.equals(that.socialCircle))
       && ((this.socialCircleId == null) ? (that.socialCircleId == null) : this.socialCircleId.equals(that.socialCircleId))
       && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
       && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once per instance. For each field in declaration order, h is multiplied by 1000003
    // and then XORed with the field's hash, with null counting as 0. The int arithmetic wraps on
    // overflow, which is harmless here.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (auditStatus == null) ? 0 : auditStatus.hashCode();
      h *= 1000003;
      h ^= (commentNum == null) ? 0 : commentNum.hashCode();
      h *= 1000003;
      h ^= (content == null) ? 0 : content.hashCode();
      h *= 1000003;
      h ^= (contentType == null) ? 0 : contentType.hashCode();
      h *= 1000003;
      h ^= (creatAt == null) ? 0 : creatAt.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
      h *= 1000003;
      h ^= (likeNum == null) ? 0 : likeNum.hashCode();
      h *= 1000003;
      h ^= (modifyAt == null) ? 0 : modifyAt.hashCode();
      h *= 1000003;
      h ^= (momentTrendsFiles == null) ? 0 : momentTrendsFiles.hashCode();
      h *= 1000003;
      h ^= (momentTrendsType == null) ? 0 : momentTrendsType.hashCode();
      h *= 1000003;
      h ^= (operator == null) ? 0 : operator.hashCode();
      h *= 1000003;
      h ^= (operatorId == null) ? 0 : operatorId.hashCode();
      h *= 1000003;
      h ^= (socialCircle == null) ? 0 : socialCircle.hashCode();
      h *= 1000003;
      h ^= (socialCircleId == null) ? 0 : socialCircleId.hashCode();
      h *= 1000003;
      h ^= (user == null) ? 0 : user.hashCode();
      h *= 1000003;
      h ^= (userId == null) ? 0 : userId.hashCode();
      // The hash is stored before the volatile flag is set. A thread that sees the flag as true
      // therefore also sees the finished hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Each instance creates its four nested mappers once and reuses them for every map call and
   * every list item.
   */
  public static final class Mapper implements ResponseFieldMapper<FragMomentTrends> {
    /**
     * Used once per list element while reading momentTrendsFiles.
     */
    final MomentTrendsFile.Mapper momentTrendsFileFieldMapper = new MomentTrendsFile.Mapper();

    final Operator.Mapper operatorFieldMapper = new Operator.Mapper();

    final SocialCircle.Mapper socialCircleFieldMapper = new SocialCircle.Mapper();

    final User.Mapper userFieldMapper = new User.Mapper();

    @Override
    public FragMomentTrends map(ResponseReader reader) {
      // Not null-checked here. A null __typename makes the constructor at the end of map throw.
      final String __typename = reader.readString($responseFields[0]);
      // safeValueOf is called only for a present string, so a null or absent field stays a null
      // enum. The same pattern repeats for contentType, isDeleted and momentTrendsType.
      final String auditStatusStr = reader.readString($responseFields[1]);
      final MomentTrendsAuditStatus auditStatus;
      if (auditStatusStr != null) {
        auditStatus = MomentTrendsAuditStatus.safeValueOf(auditStatusStr);
      } else {
        auditStatus = null;
      }
      final Integer commentNum = reader.readInt($responseFields[2]);
      final String content = reader.readString($responseFields[3]);
      final String contentTypeStr = reader.readString($responseFields[4]);
      final MomentContentType contentType;
      if (contentTypeStr != null) {
        contentType = MomentContentType.safeValueOf(contentTypeStr);
      } else {
        contentType = null;
      }
      // The cast mirrors the forCustomType entry at index 5. The read returns the value decoded
      // for CustomType.LOCALDATETIME.
      final Object creatAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
      final Object id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
      final String isDeletedStr = reader.readString($responseFields[7]);
      final MomentTrendsDeleted isDeleted;
      if (isDeletedStr != null) {
        isDeleted = MomentTrendsDeleted.safeValueOf(isDeletedStr);
      } else {
        isDeleted = null;
      }
      final Integer likeNum = reader.readInt($responseFields[8]);
      final Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
      // readList calls the ListReader once per element. Each element is read as an object whose
      // fields are handed to the shared MomentTrendsFile mapper.
      final List<MomentTrendsFile> momentTrendsFiles = reader.readList($responseFields[10], new ResponseReader.ListReader<MomentTrendsFile>() {
        @Override
        public MomentTrendsFile read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<MomentTrendsFile>() {
            @Override
            public MomentTrendsFile read(ResponseReader reader) {
              return momentTrendsFileFieldMapper.map(reader);
            }
          });
        }
      });
      final String momentTrendsTypeStr = reader.readString($responseFields[11]);
      final MomentTrendsType momentTrendsType;
      if (momentTrendsTypeStr != null) {
        momentTrendsType = MomentTrendsType.safeValueOf(momentTrendsTypeStr);
      } else {
        momentTrendsType = null;
      }
      // Nested objects are read through an ObjectReader that passes the sub-reader to the matching
      // nested mapper. socialCircle and user are read the same way below.
      final Operator operator = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<Operator>() {
        @Override
        public Operator read(ResponseReader reader) {
          return operatorFieldMapper.map(reader);
        }
      });
      final Object operatorId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[13]);
      final SocialCircle socialCircle = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<SocialCircle>() {
        @Override
        public SocialCircle read(ResponseReader reader) {
          return socialCircleFieldMapper.map(reader);
        }
      });
      final Object socialCircleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[15]);
      final User user = reader.readObject($responseFields[16], new ResponseReader.ObjectReader<User>() {
        @Override
        public User read(ResponseReader reader) {
          return userFieldMapper.map(reader);
        }
      });
      final Object userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[17]);
      // Arguments must follow the constructor's parameter order. Several are Object or share a
      // type, so the compiler cannot catch a swap.
      return new FragMomentTrends(__typename, auditStatus, commentNum, content, contentType, creatAt, id, isDeleted, likeNum, modifyAt, momentTrendsFiles, momentTrendsType, operator, operatorId, socialCircle, socialCircleId, user, userId);
    }
  }

  /**
   * One element of momentTrendsFiles. It stores the element's __typename and a Fragments holder
   * that carries the FragMomentTrendsFile parsed from the same JSON object.
   */
  public static class MomentTrendsFile {
    /**
     * Index 0 is the __typename field that Mapper reads and marshaller writes.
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

    public MomentTrendsFile(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Unlike the top-level fields, the fragment holder is required. Building this wrapper
      // without it throws.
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
          // Fragment fields are written into the same writer, not into a sub-object, so they sit
          // beside __typename at one level.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "MomentTrendsFile{"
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
      if (o instanceof MomentTrendsFile) {
        MomentTrendsFile that = (MomentTrendsFile) o;
        // Both fields are non-null by construction, so no null branches are needed.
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
        // Same scheme as the outer hashCode. With two fields the result is ((1000003 ^ a) *
        // 1000003) ^ b, where a and b are the field hashes.
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the one fragment spread inside a momentTrendsFiles element.
     */
    public static class Fragments {
      final @NotNull FragMomentTrendsFile fragMomentTrendsFile;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragMomentTrendsFile fragMomentTrendsFile) {
        this.fragMomentTrendsFile = Utils.checkNotNull(fragMomentTrendsFile, "fragMomentTrendsFile == null");
      }

      public @NotNull FragMomentTrendsFile fragMomentTrendsFile() {
        return this.fragMomentTrendsFile;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment's own marshaller write its fields into the current
            // object.
            writer.writeFragment(fragMomentTrendsFile.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragMomentTrendsFile=" + fragMomentTrendsFile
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
          return this.fragMomentTrendsFile.equals(that.fragMomentTrendsFile);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          // With a single field the result is 1000003 ^ x, where x is
          // fragMomentTrendsFile.hashCode(). For example, x = 0 gives 1000003.
          int h = 1;
          h *= 1000003;
          h ^= fragMomentTrendsFile.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment descriptor with no conditions, so the fragment is always read from the
         * current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragMomentTrendsFile.Mapper fragMomentTrendsFileFieldMapper = new FragMomentTrendsFile.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment runs the ObjectReader against the current object, not against a child
          // field, and the shared FragMomentTrendsFile mapper builds the value.
          final FragMomentTrendsFile fragMomentTrendsFile = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragMomentTrendsFile>() {
            @Override
            public FragMomentTrendsFile read(ResponseReader reader) {
              return fragMomentTrendsFileFieldMapper.map(reader);
            }
          });
          // A null result from readFragment makes this constructor throw.
          return new Fragments(fragMomentTrendsFile);
        }
      }
    }

    /**
     * Reads __typename, then hands the same reader to Fragments.Mapper. The fragment's fields live
     * on the same JSON object as __typename.
     */
    public static final class Mapper implements ResponseFieldMapper<MomentTrendsFile> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public MomentTrendsFile map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Must use the same reader, not a sub-reader, because the fragment is flattened into this
        // object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new MomentTrendsFile(__typename, fragments);
      }
    }
  }

  /**
   * Wrapper for the operator object, with the same shape as MomentTrendsFile. Its fragment is
   * FragopUser.
   */
  public static class Operator {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Required by the constructor, so every Operator carries a parsed FragopUser.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Operator(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes FragopUser's fields at the same level as __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Operator{"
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
      if (o instanceof Operator) {
        Operator that = (Operator) o;
        // Equality needs both __typename and the FragopUser fragment to match.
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
     * Holds the FragopUser parsed from the operator object.
     */
    public static class Fragments {
      final @NotNull FragopUser fragopUser;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragopUser fragopUser) {
        this.fragopUser = Utils.checkNotNull(fragopUser, "fragopUser == null");
      }

      public @NotNull FragopUser fragopUser() {
        return this.fragopUser;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Delegates all field output to FragopUser's marshaller.
            writer.writeFragment(fragopUser.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragopUser=" + fragopUser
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
          return this.fragopUser.equals(that.fragopUser);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragopUser.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * The single unconditional fragment descriptor lets readFragment parse FragopUser from the
       * current object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragopUser.Mapper fragopUserFieldMapper = new FragopUser.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The shared fragopUserFieldMapper builds the fragment, and a null result fails in the
          // constructor below.
          final FragopUser fragopUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragopUser>() {
            @Override
            public FragopUser read(ResponseReader reader) {
              return fragopUserFieldMapper.map(reader);
            }
          });
          return new Fragments(fragopUser);
        }
      }
    }

    /**
     * Used by the outer Mapper for the operator field. It reads __typename, then the fragment,
     * from one reader.
     */
    public static final class Mapper implements ResponseFieldMapper<Operator> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Operator map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Same reader again, so FragopUser's fields come from the operator object itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Operator(__typename, fragments);
      }
    }
  }

  /**
   * Wrapper for the socialCircle object. It follows the same pattern, with FragSocialCircle as its
   * fragment.
   */
  public static class SocialCircle {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SocialCircle(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Flattens FragSocialCircle's fields into the same output object as __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SocialCircle{"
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
      if (o instanceof SocialCircle) {
        SocialCircle that = (SocialCircle) o;
        // Both __typename and the FragSocialCircle fragment must match.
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
     * Holds the FragSocialCircle parsed from the socialCircle object.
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
            // FragSocialCircle's marshaller writes every field of the fragment.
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
          h *= 1000003;
          h ^= fragSocialCircle.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The unconditional fragment descriptor means FragSocialCircle is always read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragSocialCircle.Mapper fragSocialCircleFieldMapper = new FragSocialCircle.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Parsed from the current object by the shared fragSocialCircleFieldMapper.
          final FragSocialCircle fragSocialCircle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragSocialCircle>() {
            @Override
            public FragSocialCircle read(ResponseReader reader) {
              return fragSocialCircleFieldMapper.map(reader);
            }
          });
          // Throws when no fragment was produced, because the holder requires one.
          return new Fragments(fragSocialCircle);
        }
      }
    }

    /**
     * Reads __typename, then the fragment, both from the socialCircle object's reader.
     */
    public static final class Mapper implements ResponseFieldMapper<SocialCircle> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public SocialCircle map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new SocialCircle(__typename, fragments);
      }
    }
  }

  /**
   * Wrapper for the user object, using the same layout with FragmrUser as its fragment.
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
          // Writes __typename, then FragmrUser's fields, into one output object.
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
        // Both __typename and the FragmrUser fragment must be equal.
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
     * Holds the FragmrUser parsed from the user object.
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
            // All of the fragment's output comes from FragmrUser's marshaller.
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
        // Single-field hash: 1000003 ^ fragmrUser.hashCode(), cached after the first call.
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
          // readFragment parses FragmrUser from the user object through the shared mapper.
          final FragmrUser fragmrUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragmrUser>() {
            @Override
            public FragmrUser read(ResponseReader reader) {
              return fragmrUserFieldMapper.map(reader);
            }
          });
          // A null fragment is rejected by this constructor's null check.
          return new Fragments(fragmrUser);
        }
      }
    }

    /**
     * Used by the outer Mapper for the user field. It keeps one Fragments.Mapper for all calls.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The fragment is read from the same reader as __typename, matching how marshaller
        // flattens it.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new User(__typename, fragments);
      }
    }
  }
}
