/*
 * Holds one attention-notice record from a GraphQL response as an immutable value, together with
 * the fragment text that selects its fields. The nested Mapper reads each field from a
 * ResponseReader using the shared $responseFields table and builds the instance through the
 * constructor. marshaller() writes the same fields back to a ResponseWriter in the same table
 * order. The nested RefUser and its Fragments carry the referenced user, whose data is read and
 * written by FragmrUser's own mapper and marshaller. toString and hashCode are computed once and
 * cached, which holds because every field is final.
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
import com.galvitec.hmly.type.UserAttentionType;

import java.util.Collections;

public class FragUserAttentionNotice implements GraphqlFragment {
  /**
   * The refUser selection spreads ...FragmrUser, so a GraphQL document that uses this text also
   * needs that fragment's definition to be valid.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragUserAttentionNotice on UserAttentionNotice {\n"
      + "  __typename\n"
      + "  attentionType\n"
      + "  content\n"
      + "  creatAt\n"
      + "  id\n"
      + "  isRead\n"
      + "  modifyAt\n"
      + "  refUser {\n"
      + "    __typename\n"
      + "    ...FragmrUser\n"
      + "  }\n"
      + "  refUserId\n"
      + "  title\n"
      + "  userId\n"
      + "}";

  /**
   * Field descriptors addressed by position: marshaller() and Mapper.map refer to entries by
   * number, and indexes 3, 4, 6, 8 and 10 are cast to ResponseField.CustomTypeField. Inserting or
   * reordering entries shifts every later index and can make those casts fail. Only __typename is
   * declared non-optional (the false flag); every other field may be absent or null.
   */
  static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("attentionType", "attentionType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("content", "content", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("creatAt", "creatAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isRead", "isRead", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("refUser", "refUser", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("refUserId", "refUserId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  /**
   * Enum form of the attention type; on the wire it is a string, converted in Mapper.map and
   * converted back in marshaller().
   */
  final UserAttentionType attentionType;

  final String content;

  /**
   * Custom-scalar fields (creatAt, id, modifyAt, refUserId, userId) are kept as Object because
   * their Java type comes from the adapter registered for CustomType.LOCALDATETIME or
   * CustomType.LONG, not from this class.
   */
  final Object creatAt;

  final Object id;

  final Boolean isRead;

  final Object modifyAt;

  final RefUser refUser;

  final Object refUserId;

  final String title;

  final Object userId;

  /**
   * Lazily built caches; transient so they are left out of serialization, volatile so a value
   * stored by one thread is seen by others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode is stored, so a thread that reads true also sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  public FragUserAttentionNotice(String __typename, UserAttentionType attentionType,
      String content, Object creatAt, Object id, Boolean isRead, Object modifyAt, RefUser refUser,
      Object refUserId, String title, Object userId) {
    // __typename is the one required value; equals and hashCode dereference it without a null
    // check and rely on this.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.attentionType = attentionType;
    this.content = content;
    this.creatAt = creatAt;
    this.id = id;
    this.isRead = isRead;
    this.modifyAt = modifyAt;
    this.refUser = refUser;
    this.refUserId = refUserId;
    this.title = title;
    this.userId = userId;
  }

  public String __typename() {
    return this.__typename;
  }

  public UserAttentionType attentionType() {
    return this.attentionType;
  }

  public String content() {
    return this.content;
  }

  public Object creatAt() {
    return this.creatAt;
  }

  public Object id() {
    return this.id;
  }

  public Boolean isRead() {
    return this.isRead;
  }

  public Object modifyAt() {
    return this.modifyAt;
  }

  public RefUser refUser() {
    return this.refUser;
  }

  public Object refUserId() {
    return this.refUserId;
  }

  public String title() {
    return this.title;
  }

  public Object userId() {
    return this.userId;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString(FragUserAttentionNotice.$responseFields[0], FragUserAttentionNotice.this.__typename);
        // A null attentionType is written as null; otherwise its rawValue() string is written, the
        // reverse of the conversion in Mapper.map.
        writer.writeString(FragUserAttentionNotice.$responseFields[1], FragUserAttentionNotice.this.attentionType != null ? FragUserAttentionNotice.this.attentionType.rawValue() : null);
        writer.writeString(FragUserAttentionNotice.$responseFields[2], FragUserAttentionNotice.this.content);
        writer.writeCustom((ResponseField.CustomTypeField)FragUserAttentionNotice.$responseFields[3], FragUserAttentionNotice.this.creatAt);
        writer.writeCustom((ResponseField.CustomTypeField)FragUserAttentionNotice.$responseFields[4], FragUserAttentionNotice.this.id);
        writer.writeBoolean(FragUserAttentionNotice.$responseFields[5], FragUserAttentionNotice.this.isRead);
        writer.writeCustom((ResponseField.CustomTypeField)FragUserAttentionNotice.$responseFields[6], FragUserAttentionNotice.this.modifyAt);
        // A null refUser is written as null, since there is no marshaller to delegate to.
        writer.writeObject(FragUserAttentionNotice.$responseFields[7], FragUserAttentionNotice.this.refUser != null ? FragUserAttentionNotice.this.refUser.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField)FragUserAttentionNotice.$responseFields[8], FragUserAttentionNotice.this.refUserId);
        writer.writeString(FragUserAttentionNotice.$responseFields[9], FragUserAttentionNotice.this.title);
        writer.writeCustom((ResponseField.CustomTypeField)FragUserAttentionNotice.$responseFields[10], FragUserAttentionNotice.this.userId);
      }
    };
  }

  public String toString() {
    // Built on first call and reused; concurrent first calls only rebuild the same string. Null
    // fields print as "null" through string concatenation.
    if (this.$toString == null)
      this.$toString = "FragUserAttentionNotice{__typename=" + this.__typename + ", attentionType=" + this.attentionType + ", content=" + this.content + ", creatAt=" + this.creatAt + ", id=" + this.id + ", isRead=" + this.isRead + ", modifyAt=" + this.modifyAt + ", refUser=" + this.refUser + ", refUserId=" + this.refUserId + ", title=" + this.title + ", userId=" + this.userId + "}";
    return this.$toString;
  }

  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (o instanceof FragUserAttentionNotice) {
      FragUserAttentionNotice that = (FragUserAttentionNotice)o;
      // Each nullable field matches when both sides are null or its equals() holds; custom-scalar
      // fields compare with the equals of whatever objects the adapters produced.
      return (this.__typename.equals(that.__typename) && (this.attentionType == null ? that.attentionType == null : this.attentionType.equals(that.attentionType)) && (this.content == null ? that.content == null : this.content.equals(that.content)) && (this.creatAt == null ? that.creatAt == null : this.creatAt.equals(that.creatAt)) && (this.id == null ? that.id == null : this.id.equals(that.id)) && (this.isRead == null ? that.isRead == null : this.isRead.equals(that.isRead)) && (this.modifyAt == null ? that.modifyAt == null : this.modifyAt.equals(that.modifyAt)) && (this.refUser == null ? that.refUser == null : this.refUser.equals(that.refUser)) && (this.refUserId == null ? that.refUserId == null : this.refUserId.equals(that.refUserId)) && (this.title == null ? that.title == null : this.title.equals(that.title)) && (this.userId == null ? that.userId == null : this.userId.equals(that.userId)));
    } 
    return false;
  }

  public int hashCode() {
    // Folds in each field by multiplying by 1000003 and XORing its hash, with null counting as 0
    // and int overflow wrapping. The order of steps matters: swapping two fields changes the
    // result. Concurrent first calls may both compute, but they reach the same value.
    if (!this.$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= (this.attentionType == null) ? 0 : this.attentionType.hashCode();
      h *= 1000003;
      h ^= (this.content == null) ? 0 : this.content.hashCode();
      h *= 1000003;
      h ^= (this.creatAt == null) ? 0 : this.creatAt.hashCode();
      h *= 1000003;
      h ^= (this.id == null) ? 0 : this.id.hashCode();
      h *= 1000003;
      h ^= (this.isRead == null) ? 0 : this.isRead.hashCode();
      h *= 1000003;
      h ^= (this.modifyAt == null) ? 0 : this.modifyAt.hashCode();
      h *= 1000003;
      h ^= (this.refUser == null) ? 0 : this.refUser.hashCode();
      h *= 1000003;
      h ^= (this.refUserId == null) ? 0 : this.refUserId.hashCode();
      h *= 1000003;
      h ^= (this.title == null) ? 0 : this.title.hashCode();
      h *= 1000003;
      h ^= (this.userId == null) ? 0 : this.userId.hashCode();
      this.$hashCode = h;
      this.$hashCodeMemoized = true;
    } 
    return this.$hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragUserAttentionNotice> {
    /**
     * One RefUser mapper per Mapper instance, reused for every refUser read.
     */
    final FragUserAttentionNotice.RefUser.Mapper refUserFieldMapper = new FragUserAttentionNotice.RefUser.Mapper();

    public FragUserAttentionNotice map(ResponseReader reader) {
      String __typename = reader.readString(FragUserAttentionNotice.$responseFields[0]);
      String attentionTypeRaw = reader.readString(FragUserAttentionNotice.$responseFields[1]);
      // The optional raw string is read first and converted with UserAttentionType.safeValueOf
      // only when present, so an absent type stays null.
      UserAttentionType attentionType = (attentionTypeRaw != null) ? UserAttentionType.safeValueOf(attentionTypeRaw) : null;
      String content = reader.readString(FragUserAttentionNotice.$responseFields[2]);
      Object creatAt = reader.readCustomType((ResponseField.CustomTypeField)FragUserAttentionNotice.$responseFields[3]);
      Object id = reader.readCustomType((ResponseField.CustomTypeField)FragUserAttentionNotice.$responseFields[4]);
      Boolean isRead = reader.readBoolean(FragUserAttentionNotice.$responseFields[5]);
      Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField)FragUserAttentionNotice.$responseFields[6]);
      // readObject hands the nested refUser object to refUserFieldMapper through this
      // ObjectReader.
      FragUserAttentionNotice.RefUser refUser = reader.readObject(FragUserAttentionNotice.$responseFields[7], new ResponseReader.ObjectReader<FragUserAttentionNotice.RefUser>() {
            public FragUserAttentionNotice.RefUser read(ResponseReader reader) {
              return FragUserAttentionNotice.Mapper.this.refUserFieldMapper.map(reader);
            }
          });
      Object refUserId = reader.readCustomType((ResponseField.CustomTypeField)FragUserAttentionNotice.$responseFields[8]);
      String title = reader.readString(FragUserAttentionNotice.$responseFields[9]);
      Object userId = reader.readCustomType((ResponseField.CustomTypeField)FragUserAttentionNotice.$responseFields[10]);
      // Values are passed in the constructor's parameter order; the constructor rejects a null
      // __typename.
      return new FragUserAttentionNotice(__typename, attentionType, content, creatAt, id, isRead, modifyAt, refUser, refUserId, title, userId);
    }
  }

  /**
   * Wraps the referenced user: its own __typename plus a Fragments holder, both required non-null
   * by the constructor.
   */
  public static class RefUser {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final FragUserAttentionNotice.RefUser.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public RefUser(String __typename, FragUserAttentionNotice.RefUser.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public FragUserAttentionNotice.RefUser.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(FragUserAttentionNotice.RefUser.$responseFields[0], FragUserAttentionNotice.RefUser.this.__typename);
          // Fragment fields go into the same writer after __typename, not under a nested key,
          // matching how Mapper.map reads them from the same reader.
          FragUserAttentionNotice.RefUser.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    public String toString() {
      if (this.$toString == null)
        this.$toString = "RefUser{__typename=" + this.__typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof RefUser) {
        FragUserAttentionNotice.RefUser that = (FragUserAttentionNotice.RefUser)o;
        // No null checks are needed because the constructor guarantees both fields are non-null.
        return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
      } 
      return false;
    }

    public int hashCode() {
      // Worked form: h = ((1000003 ^ typenameHash) * 1000003) ^ fragmentsHash, with the
      // multiplication wrapping on int overflow.
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FragUserAttentionNotice.RefUser> {
      final FragUserAttentionNotice.RefUser.Fragments.Mapper fragmentsFieldMapper = new FragUserAttentionNotice.RefUser.Fragments.Mapper();

      public FragUserAttentionNotice.RefUser map(ResponseReader reader) {
        String __typename = reader.readString(FragUserAttentionNotice.RefUser.$responseFields[0]);
        // Fragments are read from the same reader that just supplied __typename, because the
        // spread fragment's fields sit in the refUser object itself.
        FragUserAttentionNotice.RefUser.Fragments fragments = this.fragmentsFieldMapper.map(reader);
        return new FragUserAttentionNotice.RefUser(__typename, fragments);
      }
    }

    /**
     * Holds the spread FragmrUser data for a RefUser; the constructor rejects null, so fragmrUser
     * is always present.
     */
    public static class Fragments {
      final FragmrUser fragmrUser;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FragmrUser fragmrUser) {
        this.fragmrUser = Utils.checkNotNull(fragmrUser, "fragmrUser == null");
      }

      public FragmrUser fragmrUser() {
        return this.fragmrUser;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            // Writing is delegated to FragmrUser's own marshaller through writeFragment.
            writer.writeFragment(FragUserAttentionNotice.RefUser.Fragments.this.fragmrUser.marshaller());
          }
        };
      }

      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{fragmrUser=" + this.fragmrUser + "}";
        return this.$toString;
      }

      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          FragUserAttentionNotice.RefUser.Fragments that = (FragUserAttentionNotice.RefUser.Fragments)o;
          return this.fragmrUser.equals(that.fragmrUser);
        }
        return false;
      }

      public int hashCode() {
        // With one field this reduces to 1000003 ^ fragmrUser.hashCode(); for example a hash of 5
        // gives 1000003 ^ 5 = 1000006.
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.fragmrUser.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<FragUserAttentionNotice.RefUser.Fragments> {
        /**
         * The descriptor passed to readFragment, with an empty condition list attached.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragmrUser.Mapper fragmrUserFieldMapper = new FragmrUser.Mapper();

        public FragUserAttentionNotice.RefUser.Fragments map(ResponseReader reader) {
          // FragmrUser.Mapper does the actual field reading; this anonymous reader only forwards
          // the reader to it.
          FragmrUser fragmrUser = reader.readFragment(FragUserAttentionNotice.RefUser.Fragments.Mapper.$responseFields[0], new ResponseReader.ObjectReader<FragmrUser>() {
                public FragmrUser read(ResponseReader reader) {
                  return (FragUserAttentionNotice.RefUser.Fragments.Mapper.this.fragmrUserFieldMapper.map(reader));
                }
              });
          return new FragUserAttentionNotice.RefUser.Fragments(fragmrUser);
        }
      }
    }
  }
}
