/*
 * Holds one user record selected by a GraphQL fragment, in the Apollo GraphQL client's model form.
 * Mapper reads the fields from a ResponseReader in the order of the $responseFields table, turns
 * the enum strings into MrUser* values and hands the address and avatar sub-objects to their own
 * mappers. marshaller writes the same fields back, in the same order, to a ResponseWriter. Address
 * and Avatar each wrap a Fragments holder that carries the data of another fragment (FragAreaInfo
 * or FragSysFile) read from the same nested object. Instances are immutable, so toString and
 * hashCode are computed once and cached.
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
import com.galvitec.hmly.type.MrUserActivated;
import com.galvitec.hmly.type.MrUserDeleted;
import com.galvitec.hmly.type.MrUserSex;
import com.galvitec.hmly.type.MrUserType;
import java.util.Collections;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable value for the fields of FRAGMENT_DEFINITION, with equals and hashCode taken over every
 * field, so two responses with the same data compare equal.
 */
public class FragmrUser implements GraphqlFragment {
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("avatar", "avatar", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("isActivated", "isActivated", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.LOCALDATE, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("createAt", "createAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("isDeleted", "isDeleted", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("mobile", "mobile", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("operateId", "operateId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("password", "password", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("sex", "sex", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("sign", "sign", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("username", "username", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text of the fragment on mrUser; its selections list the same 17 fields in the same
   * order as $responseFields. The address and avatar selections spread FragAreaInfo and
   * FragSysFile, which is why those nested objects are modelled with Fragments holders.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragmrUser on mrUser {\n"
      + "  __typename\n"
      + "  address {\n"
      + "    __typename\n"
      + "    ...FragAreaInfo\n"
      + "  }\n"
      + "  avatar {\n"
      + "    __typename\n"
      + "    ...FragSysFile\n"
      + "  }\n"
      + "  isActivated\n"
      + "  birthday\n"
      + "  createAt\n"
      + "  id\n"
      + "  isDeleted\n"
      + "  mobile\n"
      + "  modifyAt\n"
      + "  name\n"
      + "  operateId\n"
      + "  password\n"
      + "  sex\n"
      + "  sign\n"
      + "  type\n"
      + "  username\n"
      + "}";

  /**
   * Name of the concrete GraphQL type of the object; the constructor rejects null, so a response
   * without __typename fails to map.
   */
  final @NotNull String __typename;

  final @Nullable Address address;

  final @Nullable Avatar avatar;

  /**
   * Enum fields are sent as strings and stored here as the converted enum; a null string leaves
   * the field null.
   */
  final @Nullable MrUserActivated isActivated;

  /**
   * Custom-scalar fields are typed Object: they hold whatever the adapter registered for
   * CustomType.LOCALDATE, LOCALDATETIME or LONG produces, and equals and hashCode defer to that
   * object.
   */
  final @Nullable Object birthday;

  final @Nullable Object createAt;

  final @Nullable Object id;

  final @Nullable MrUserDeleted isDeleted;

  final @Nullable String mobile;

  final @Nullable Object modifyAt;

  final @Nullable String name;

  final @Nullable Object operateId;

  final @Nullable String password;

  final @Nullable MrUserSex sex;

  final @Nullable String sign;

  final @Nullable MrUserType type;

  final @Nullable String username;

  /**
   * Cached toString result; transient keeps it out of serialized form, and volatile lets a string
   * built by one thread be seen by others.
   */
  private transient volatile String $toString;

  /**
   * Cached hash, valid only once $hashCodeMemoized is true.
   */
  private transient volatile int $hashCode;

  /**
   * Set after $hashCode is stored; because both are volatile, a thread that reads true here also
   * sees the stored hash. Two threads may both compute it, but the fields are final, so they write
   * the same value.
   */
  private transient volatile boolean $hashCodeMemoized;

  public FragmrUser(@NotNull String __typename, @Nullable Address address, @Nullable Avatar avatar,
      @Nullable MrUserActivated isActivated, @Nullable Object birthday, @Nullable Object createAt,
      @Nullable Object id, @Nullable MrUserDeleted isDeleted, @Nullable String mobile,
      @Nullable Object modifyAt, @Nullable String name, @Nullable Object operateId,
      @Nullable String password, @Nullable MrUserSex sex, @Nullable String sign,
      @Nullable MrUserType type, @Nullable String username) {
    // Only __typename is checked; every other argument may be null, which matches the optional
    // flags in $responseFields.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.address = address;
    this.avatar = avatar;
    this.isActivated = isActivated;
    this.birthday = birthday;
    this.createAt = createAt;
    this.id = id;
    this.isDeleted = isDeleted;
    this.mobile = mobile;
    this.modifyAt = modifyAt;
    this.name = name;
    this.operateId = operateId;
    this.password = password;
    this.sex = sex;
    this.sign = sign;
    this.type = type;
    this.username = username;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable Address address() {
    return this.address;
  }

  public @Nullable Avatar avatar() {
    return this.avatar;
  }

  public @Nullable MrUserActivated isActivated() {
    return this.isActivated;
  }

  public @Nullable Object birthday() {
    return this.birthday;
  }

  public @Nullable Object createAt() {
    return this.createAt;
  }

  public @Nullable Object id() {
    return this.id;
  }

  public @Nullable MrUserDeleted isDeleted() {
    return this.isDeleted;
  }

  public @Nullable String mobile() {
    return this.mobile;
  }

  public @Nullable Object modifyAt() {
    return this.modifyAt;
  }

  public @Nullable String name() {
    return this.name;
  }

  public @Nullable Object operateId() {
    return this.operateId;
  }

  public @Nullable String password() {
    return this.password;
  }

  public @Nullable MrUserSex sex() {
    return this.sex;
  }

  public @Nullable String sign() {
    return this.sign;
  }

  public @Nullable MrUserType type() {
    return this.type;
  }

  public @Nullable String username() {
    return this.username;
  }

  /**
   * Builds a writer callback over this object's current fields; nothing is written until marshal
   * is called.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes run in index order 0 to 16, the reverse of Mapper.map, so a value read and then
        // written keeps its shape.
        writer.writeString($responseFields[0], __typename);
        // A nested object is written through its own marshaller, and a null one as a null object.
        writer.writeObject($responseFields[1], address != null ? address.marshaller() : null);
        writer.writeObject($responseFields[2], avatar != null ? avatar.marshaller() : null);
        // Enums go out as their raw string, so the text sent matches what safeValueOf received
        // when reading.
        writer.writeString($responseFields[3], isActivated != null ? isActivated.rawValue() : null);
        // The cast is valid only because entry 4 was built with forCustomType; moving entries in
        // $responseFields without moving these casts would throw ClassCastException.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], birthday);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], createAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], id);
        writer.writeString($responseFields[7], isDeleted != null ? isDeleted.rawValue() : null);
        writer.writeString($responseFields[8], mobile);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], modifyAt);
        writer.writeString($responseFields[10], name);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[11], operateId);
        writer.writeString($responseFields[12], password);
        writer.writeString($responseFields[13], sex != null ? sex.rawValue() : null);
        writer.writeString($responseFields[14], sign);
        writer.writeString($responseFields[15], type != null ? type.rawValue() : null);
        writer.writeString($responseFields[16], username);
      }
    };
  }

  @Override
  public String toString() {
    // The string is built at most once; nested values such as address are rendered with their own
    // toString at that first call.
    if ($toString == null) {
      $toString = "FragmrUser{"
        + "__typename=" + __typename + ", "
        + "address=" + address + ", "
        + "avatar=" + avatar + ", "
        + "isActivated=" + isActivated + ", "
        + "birthday=" + birthday + ", "
        + "createAt=" + createAt + ", "
        + "id=" + id + ", "
        + "isDeleted=" + isDeleted + ", "
        + "mobile=" + mobile + ", "
        + "modifyAt=" + modifyAt + ", "
        + "name=" + name + ", "
        + "operateId=" + operateId + ", "
        + "password=" + password + ", "
        + "sex=" + sex + ", "
        + "sign=" + sign + ", "
        + "type=" + type + ", "
        + "username=" + username
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FragmrUser) {
      FragmrUser that = (FragmrUser) o;
      // Each nullable field is compared null-safely: two nulls are equal, and a null against a
      // value is not; __typename needs no check as it is never null.
      return this.__typename.equals(that.__typename)
       && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
       && ((this.avatar == null) ? (that.avatar == null) : this.avatar.equals(that.avatar))
       && ((this.isActivated == null) ? (that.isActivated == null) : this.isActivated.equals(that.isActivated))
       && ((this.birthday == null) ? (that.birthday == null) : this.birthday.equals(that.birthday))
       && ((this.createAt == null) ? (that.createAt == null) : this.createAt.equals(that.createAt))
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.isDeleted == null) ? (that.isDeleted == null) : this.isDeleted.equals(that.isDeleted))
       && ((this.mobile == null) ? (that.mobile == null) : this.mobile.equals(that.mobile))
       && ((this.modifyAt == null) ? (that.modifyAt == null) : this.modifyAt.equals(that.modifyAt))
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.operateId == null) ? (that.operateId == null) : this.operateId.equals(that.operateId))
       && ((this.password == null) ? (that.password == null) : this.password.equals(that.password))
       && ((this.sex == null) ? (that.sex == null) : this.sex.equals(that.sex))
       && ((this.sign == null) ? (that.sign == null) : this.sign.equals(that.sign))
       && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
       && ((this.username == null) ? (that.username == null) : this.username.equals(that.username));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hash folds each field in declaration order: multiply by 1000003, then XOR the field hash,
    // with 0 for null. For example, with only __typename set, the first two steps give 1000003 XOR
    // __typename.hashCode(), and every later null field just multiplies by 1000003 and XORs 0.
    if (!$hashCodeMemoized) {
      int h = 1;
      // int overflow in these multiplications is expected and wraps; the order of fields changes
      // the result, so equal objects must keep it.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (address == null) ? 0 : address.hashCode();
      h *= 1000003;
      h ^= (avatar == null) ? 0 : avatar.hashCode();
      h *= 1000003;
      h ^= (isActivated == null) ? 0 : isActivated.hashCode();
      h *= 1000003;
      h ^= (birthday == null) ? 0 : birthday.hashCode();
      h *= 1000003;
      h ^= (createAt == null) ? 0 : createAt.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
      h *= 1000003;
      h ^= (mobile == null) ? 0 : mobile.hashCode();
      h *= 1000003;
      h ^= (modifyAt == null) ? 0 : modifyAt.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (operateId == null) ? 0 : operateId.hashCode();
      h *= 1000003;
      h ^= (password == null) ? 0 : password.hashCode();
      h *= 1000003;
      h ^= (sex == null) ? 0 : sex.hashCode();
      h *= 1000003;
      h ^= (sign == null) ? 0 : sign.hashCode();
      h *= 1000003;
      h ^= (type == null) ? 0 : type.hashCode();
      h *= 1000003;
      h ^= (username == null) ? 0 : username.hashCode();
      // Hash is stored before the flag, so a thread that sees the flag never reads a stale 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Turns one response object into a FragmrUser; the nested mappers are created once per Mapper
   * and reused for every call to map.
   */
  public static final class Mapper implements ResponseFieldMapper<FragmrUser> {
    final Address.Mapper addressFieldMapper = new Address.Mapper();

    final Avatar.Mapper avatarFieldMapper = new Avatar.Mapper();

    @Override
    public FragmrUser map(ResponseReader reader) {
      // Reads are done in $responseFields order, index 0 first.
      final String __typename = reader.readString($responseFields[0]);
      // Address data is read through an ObjectReader that passes the nested reader to
      // addressFieldMapper, so the sub-object's fields are read within that nested scope.
      final Address address = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Address>() {
        @Override
        public Address read(ResponseReader reader) {
          return addressFieldMapper.map(reader);
        }
      });
      final Avatar avatar = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Avatar>() {
        @Override
        public Avatar read(ResponseReader reader) {
          return avatarFieldMapper.map(reader);
        }
      });
      // Enum strings are read as text first; only a non-null string goes to safeValueOf, so a
      // missing value stays null and never reaches the conversion.
      final String isActivatedStr = reader.readString($responseFields[3]);
      final MrUserActivated isActivated;
      if (isActivatedStr != null) {
        isActivated = MrUserActivated.safeValueOf(isActivatedStr);
      } else {
        isActivated = null;
      }
      // Custom scalars are decoded by the reader with the adapter for each field's CustomType; the
      // same cast rule as in marshal applies.
      final Object birthday = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
      final Object createAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
      final Object id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
      final String isDeletedStr = reader.readString($responseFields[7]);
      final MrUserDeleted isDeleted;
      if (isDeletedStr != null) {
        isDeleted = MrUserDeleted.safeValueOf(isDeletedStr);
      } else {
        isDeleted = null;
      }
      final String mobile = reader.readString($responseFields[8]);
      final Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
      final String name = reader.readString($responseFields[10]);
      final Object operateId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
      final String password = reader.readString($responseFields[12]);
      final String sexStr = reader.readString($responseFields[13]);
      final MrUserSex sex;
      if (sexStr != null) {
        sex = MrUserSex.safeValueOf(sexStr);
      } else {
        sex = null;
      }
      final String sign = reader.readString($responseFields[14]);
      final String typeStr = reader.readString($responseFields[15]);
      final MrUserType type;
      if (typeStr != null) {
        type = MrUserType.safeValueOf(typeStr);
      } else {
        type = null;
      }
      final String username = reader.readString($responseFields[16]);
      // Constructor argument order must match the parameter list; several parameters share types
      // such as Object and String, so a swap would compile but mix up fields.
      return new FragmrUser(__typename, address, avatar, isActivated, birthday, createAt, id, isDeleted, mobile, modifyAt, name, operateId, password, sex, sign, type, username);
    }
  }

  /**
   * Nested address object: its own __typename plus the FragAreaInfo data, held in Fragments.
   */
  public static class Address {
    /**
     * Only entry 0 is used by Address and its Mapper, to read and write __typename.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Never null, checked in the constructor, so equals and hashCode use it without null checks.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a null either one is rejected by checkNotNull.
     */
    public Address(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment's fields are written into the same writer after __typename, not as a
          // separate object, matching the spread ...FragAreaInfo inside the address selection.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Address{"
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
      if (o instanceof Address) {
        Address that = (Address) o;
        // Both fields are non-null, so plain equals is used with no null branches.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same memoized hash scheme as FragmrUser: 1, times 1000003, XOR __typename hash, times
      // 1000003, XOR fragments hash.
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
     * Holder for the fragment spread inside address; it lets FragAreaInfo be read and written as a
     * unit alongside __typename.
     */
    public static class Fragments {
      final @NotNull FragAreaInfo fragAreaInfo;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragAreaInfo fragAreaInfo) {
        this.fragAreaInfo = Utils.checkNotNull(fragAreaInfo, "fragAreaInfo == null");
      }

      public @NotNull FragAreaInfo fragAreaInfo() {
        return this.fragAreaInfo;
      }

      /**
       * Delegates entirely to the FragAreaInfo marshaller through writeFragment.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment adds the fragment's fields to the current object rather than nesting
            // them under a new key.
            writer.writeFragment(fragAreaInfo.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragAreaInfo=" + fragAreaInfo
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
          return this.fragAreaInfo.equals(that.fragAreaInfo);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one field the hash is 1000003 XOR fragAreaInfo.hashCode(); for example, a
        // fragAreaInfo hash of 0 gives 1000003.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragAreaInfo.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the FragAreaInfo fragment from the reader positioned on the address object.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * forFragment entry keyed on __typename; readFragment uses it to read the fragment from
         * the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragAreaInfo.Mapper fragAreaInfoFieldMapper = new FragAreaInfo.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The ObjectReader hands the same scope to FragAreaInfo's Mapper; the result is passed
          // to the constructor, which rejects null.
          final FragAreaInfo fragAreaInfo = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragAreaInfo>() {
            @Override
            public FragAreaInfo read(ResponseReader reader) {
              return fragAreaInfoFieldMapper.map(reader);
            }
          });
          return new Fragments(fragAreaInfo);
        }
      }
    }

    /**
     * Builds an Address from the reader that FragmrUser.Mapper gives to its ObjectReader.
     */
    public static final class Mapper implements ResponseFieldMapper<Address> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Address map(ResponseReader reader) {
        // __typename is read first; the constructor rejects null, so an address object without it
        // fails to map.
        final String __typename = reader.readString($responseFields[0]);
        // The fragment mapper gets the same reader, not a nested one, because the FragAreaInfo
        // fields sit on the address object itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Address(__typename, fragments);
      }
    }
  }

  /**
   * Nested avatar object, built like Address but carrying FragSysFile data from the ...FragSysFile
   * spread.
   */
  public static class Avatar {
    /**
     * As in Address, only entry 0 is read or written.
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

    public Avatar(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Fragment fields follow __typename in the same object, matching the ...FragSysFile
          // spread in the avatar selection.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Avatar{"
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
      if (o instanceof Avatar) {
        Avatar that = (Avatar) o;
        // Both fields are non-null, so equality is a direct comparison of __typename and
        // fragments.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash is computed once and cached, as in Address.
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
     * Holder for the FragSysFile spread inside avatar; its sole field is required.
     */
    public static class Fragments {
      final @NotNull FragSysFile fragSysFile;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragSysFile fragSysFile) {
        this.fragSysFile = Utils.checkNotNull(fragSysFile, "fragSysFile == null");
      }

      public @NotNull FragSysFile fragSysFile() {
        return this.fragSysFile;
      }

      /**
       * Writes the FragSysFile data through writeFragment, into the avatar object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(fragSysFile.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragSysFile=" + fragSysFile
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
          // Equality rests only on fragSysFile.
          return this.fragSysFile.equals(that.fragSysFile);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Result is 1000003 XOR fragSysFile.hashCode(), cached after the first call.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragSysFile.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads FragSysFile from the reader positioned on the avatar object, with one reused
       * FragSysFile.Mapper.
       */
      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragSysFile.Mapper fragSysFileFieldMapper = new FragSysFile.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // A null result reaches the constructor and is rejected there.
          final FragSysFile fragSysFile = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragSysFile>() {
            @Override
            public FragSysFile read(ResponseReader reader) {
              return fragSysFileFieldMapper.map(reader);
            }
          });
          return new Fragments(fragSysFile);
        }
      }
    }

    /**
     * Builds an Avatar from the nested reader given by FragmrUser.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Avatar> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Avatar map(ResponseReader reader) {
        // Reads __typename, then the FragSysFile fields, from the same avatar scope; a null
        // __typename fails in the constructor.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Avatar(__typename, fragments);
      }
    }
  }
}
