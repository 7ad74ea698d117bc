/*
 * Models the user record selected by a GraphQL fragment as an immutable value, built from a
 * response and written back to one. The top-level Mapper reads each field through $responseFields
 * by index, hands the nested address and avatar objects to their own mappers, and builds the
 * instance with the constructor. marshaller() walks the same indices in the same order to write
 * the values back, so the array, the mapper and the marshaller must stay aligned. Address and
 * Avatar each wrap a single reusable fragment (FragAreaInfo, FragSysFile) in a Fragments holder.
 * toString and hashCode are computed once and cached in transient volatile fields.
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

/**
 * Des :用户信息
 */
public class FragopUser implements GraphqlFragment{
    /**
     * __typename is the one field the constructor rejects when null; equals and hashCode rely on
     * this and call methods on it without a null check.
     */
    final String __typename;
    /**
     * The nested objects are nullable. The marshaller writes null for them instead of calling
     * marshaller() on a missing object.
     */
    final Address address;
    final Avatar avatar;
    final Boolean isChangePwd;
    /**
     * Enum-typed fields are kept as enums in memory. In the response they are plain strings,
     * converted on read with safeValueOf and on write with rawValue().
     */
    final MrUserActivated isActivated;
    /**
     * Custom scalar fields are typed as Object. Each holds whatever value the reader produces for
     * the CustomType named in its $responseFields entry (LOCALDATE, LOCALDATETIME or LONG).
     */
    final Object birthday;
    final Object createAt;
    final Object id;
    final MrUserDeleted isDeleted;
    final String mobile;
    final Object modifyAt;
    final String name;
    final Object operateId;
    final String password;
    final MrUserSex sex;
    final String sign;
    final MrUserType type;
    final String username;
    /**
     * This is the GraphQL text of the fragment. It spreads FragAreaInfo and FragSysFile, so any
     * document that uses it must also include those fragment definitions. Its field order matches
     * $responseFields.
     */
    public static final String FRAGMENT_DEFINITION = "fragment FragopUser on opUser {\n  __typename\n  address {\n    __typename\n    ...FragAreaInfo\n  }\n  avatar {\n    __typename\n    ...FragSysFile\n  }\n  isChangePwd\n  isActivated\n  birthday\n  createAt\n  id\n  isDeleted\n  mobile\n  modifyAt\n  name\n  operateId\n  password\n  sex\n  sign\n  type\n  username\n}";
    /**
     * There is one entry per field, and its index is used by both Mapper.map and marshaller(): 0
     * is __typename, 1 address, 2 avatar, 5/6/7/10/12 are custom scalars, and 4/8/14/16 are enums
     * sent as strings. Inserting or reordering an entry shifts every later index in both places.
     * Only __typename is declared non-optional (the false argument).
     */
    static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("address", "address", null, true, Collections.emptyList()), ResponseField.forObject("avatar", "avatar", null, true, Collections.emptyList()), ResponseField.forBoolean("isChangePwd", "isChangePwd", null, true, Collections.emptyList()), ResponseField.forString("isActivated", "isActivated", null, true, Collections.emptyList()), ResponseField.forCustomType("birthday", "birthday", null, true, CustomType.LOCALDATE, Collections.emptyList()), ResponseField.forCustomType("createAt", "createAt", null, true, CustomType.LOCALDATETIME, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forString("isDeleted", "isDeleted", null, true, Collections.emptyList()), ResponseField.forString("mobile", "mobile", null, true, Collections.emptyList()), ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.emptyList()), ResponseField.forString("name", "name", null, true, Collections.emptyList()), ResponseField.forCustomType("operateId", "operateId", null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forString("password", "password", null, true, Collections.emptyList()), ResponseField.forString("sex", "sex", null, true, Collections.emptyList()), ResponseField.forString("sign", "sign", null, true, Collections.emptyList()), ResponseField.forString("type", "type", null, true, Collections.emptyList()), ResponseField.forString("username", "username", null, true, Collections.emptyList())};
    /**
     * These caches are transient so they are not serialized with the object, and volatile so a
     * value computed on one thread is visible to others. Because every field is final, a race only
     * recomputes the same result.
     */
    private transient volatile String $toString;
    /**
     * A separate flag is needed because 0 is a legitimate hash value, so $hashCode alone cannot
     * tell "not computed yet" from "computed as 0".
     */
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Arguments follow the same order as $responseFields, which is the order Mapper.map passes
     * them. Only __typename is null-checked; every other argument may be null.
     */
    public FragopUser(String __typename, Address address, Avatar avatar, Boolean isChangePwd, MrUserActivated isActivated, Object birthday, Object createAt, Object id, MrUserDeleted isDeleted, String mobile, Object modifyAt, String name, Object operateId, String password, MrUserSex sex, String sign, MrUserType type, String username) {
        this.__typename = (String) Utils.checkNotNull(__typename, "__typename == null");
        this.address = address;
        this.avatar = avatar;
        this.isChangePwd = isChangePwd;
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

    public String __typename() {
        return this.__typename;
    }

    public Address address() {
        return this.address;
    }

    public Avatar avatar() {
        return this.avatar;
    }

    public Boolean isChangePwd() {
        return this.isChangePwd;
    }

    public MrUserActivated isActivated() {
        return this.isActivated;
    }

    public Object birthday() {
        return this.birthday;
    }

    public Object createAt() {
        return this.createAt;
    }

    public Object id() {
        return this.id;
    }

    public MrUserDeleted isDeleted() {
        return this.isDeleted;
    }

    public String mobile() {
        return this.mobile;
    }

    public Object modifyAt() {
        return this.modifyAt;
    }

    public String name() {
        return this.name;
    }

    public Object operateId() {
        return this.operateId;
    }

    public String password() {
        return this.password;
    }

    public MrUserSex sex() {
        return this.sex;
    }

    public String sign() {
        return this.sign;
    }

    public MrUserType type() {
        return this.type;
    }

    public String username() {
        return this.username;
    }

    /**
     * Each call returns a fresh marshaller that reads this instance's final fields when marshal
     * runs. It writes the fields in $responseFields index order.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(FragopUser.$responseFields[0], FragopUser.this.__typename);
                // A nested object delegates to its own marshaller, which writes its __typename and
                // fragment fields. A null nested object is written as null.
                writer.writeObject(FragopUser.$responseFields[1], FragopUser.this.address != null ? FragopUser.this.address.marshaller() : null);
                writer.writeObject(FragopUser.$responseFields[2], FragopUser.this.avatar != null ? FragopUser.this.avatar.marshaller() : null);
                writer.writeBoolean(FragopUser.$responseFields[3], FragopUser.this.isChangePwd);
                // Enums are written as their raw string, the same form the Mapper reads back
                // through safeValueOf.
                writer.writeString(FragopUser.$responseFields[4], FragopUser.this.isActivated != null ? FragopUser.this.isActivated.rawValue() : null);
                // These casts assume the entries at 5, 6, 7, 10 and 12 were created with
                // forCustomType. Changing one of them to another factory would make this cast fail
                // at runtime.
                writer.writeCustom((ResponseField.CustomTypeField)FragopUser.$responseFields[5], FragopUser.this.birthday);
                writer.writeCustom((ResponseField.CustomTypeField)FragopUser.$responseFields[6], FragopUser.this.createAt);
                writer.writeCustom((ResponseField.CustomTypeField)FragopUser.$responseFields[7], FragopUser.this.id);
                writer.writeString(FragopUser.$responseFields[8], FragopUser.this.isDeleted != null ? FragopUser.this.isDeleted.rawValue() : null);
                writer.writeString(FragopUser.$responseFields[9], FragopUser.this.mobile);
                writer.writeCustom((ResponseField.CustomTypeField)FragopUser.$responseFields[10], FragopUser.this.modifyAt);
                writer.writeString(FragopUser.$responseFields[11], FragopUser.this.name);
                writer.writeCustom((ResponseField.CustomTypeField)FragopUser.$responseFields[12], FragopUser.this.operateId);
                writer.writeString(FragopUser.$responseFields[13], FragopUser.this.password);
                writer.writeString(FragopUser.$responseFields[14], FragopUser.this.sex != null ? FragopUser.this.sex.rawValue() : null);
                writer.writeString(FragopUser.$responseFields[15], FragopUser.this.sign);
                writer.writeString(FragopUser.$responseFields[16], FragopUser.this.type != null ? FragopUser.this.type.rawValue() : null);
                writer.writeString(FragopUser.$responseFields[17], FragopUser.this.username);
            }
        };
    }

    /**
     * The string is built on the first call and reused after that. The fields are final, so the
     * cached text never goes stale.
     */
    public String toString() {
        if(this.$toString == null) {
            this.$toString = "FragopUser{__typename=" + this.__typename + ", address=" + this.address + ", avatar=" + this.avatar + ", isChangePwd=" + this.isChangePwd + ", isActivated=" + this.isActivated + ", birthday=" + this.birthday + ", createAt=" + this.createAt + ", id=" + this.id + ", isDeleted=" + this.isDeleted + ", mobile=" + this.mobile + ", modifyAt=" + this.modifyAt + ", name=" + this.name + ", operateId=" + this.operateId + ", password=" + this.password + ", sex=" + this.sex + ", sign=" + this.sign + ", type=" + this.type + ", username=" + this.username + "}";
        }

        return this.$toString;
    }

    /**
     * Two instances are equal when they have the same __typename and every nullable field is null
     * in both or equal by its own equals. Nested objects are therefore compared by content,
     * including their fragments.
     */
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else {
            if(o instanceof FragopUser) {
                FragopUser that = (FragopUser)o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null. The other terms use the null-safe pattern.
                return this.__typename.equals(that.__typename) && (this.address == null?that.address == null:this.address.equals(that.address)) && (this.avatar == null?that.avatar == null:this.avatar.equals(that.avatar)) && (this.isChangePwd == null?that.isChangePwd == null:this.isChangePwd.equals(that.isChangePwd)) && (this.isActivated == null?that.isActivated == null:this.isActivated.equals(that.isActivated)) && (this.birthday == null?that.birthday == null:this.birthday.equals(that.birthday)) && (this.createAt == null?that.createAt == null:this.createAt.equals(that.createAt)) && (this.id == null?that.id == null:this.id.equals(that.id)) && (this.isDeleted == null?that.isDeleted == null:this.isDeleted.equals(that.isDeleted)) && (this.mobile == null?that.mobile == null:this.mobile.equals(that.mobile)) && (this.modifyAt == null?that.modifyAt == null:this.modifyAt.equals(that.modifyAt)) && (this.name == null?that.name == null:this.name.equals(that.name)) && (this.operateId == null?that.operateId == null:this.operateId.equals(that.operateId)) && (this.password == null?that.password == null:this.password.equals(that.password)) && (this.sex == null?that.sex == null:this.sex.equals(that.sex)) && (this.sign == null?that.sign == null:this.sign.equals(that.sign)) && (this.type == null?that.type == null:this.type.equals(that.type)) && (this.username == null?that.username == null:this.username.equals(that.username));
            } else {
                return false;
            }
        }
    }

    /**
     * Each step multiplies the running value by 1000003 and then XORs in the next field's hash,
     * with null counted as 0. For example, with __typename hashing to 5, the first two steps give
     * 1000003 ^ 5 = 1000006. Arithmetic overflow just wraps, which is acceptable for a hash. The
     * field order matches equals, so equal objects hash equally.
     */
    public int hashCode() {
        if(!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.address == null?0:this.address.hashCode();
            h *= 1000003;
            h ^= this.avatar == null?0:this.avatar.hashCode();
            h *= 1000003;
            h ^= this.isChangePwd == null?0:this.isChangePwd.hashCode();
            h *= 1000003;
            h ^= this.isActivated == null?0:this.isActivated.hashCode();
            h *= 1000003;
            h ^= this.birthday == null?0:this.birthday.hashCode();
            h *= 1000003;
            h ^= this.createAt == null?0:this.createAt.hashCode();
            h *= 1000003;
            h ^= this.id == null?0:this.id.hashCode();
            h *= 1000003;
            h ^= this.isDeleted == null?0:this.isDeleted.hashCode();
            h *= 1000003;
            h ^= this.mobile == null?0:this.mobile.hashCode();
            h *= 1000003;
            h ^= this.modifyAt == null?0:this.modifyAt.hashCode();
            h *= 1000003;
            h ^= this.name == null?0:this.name.hashCode();
            h *= 1000003;
            h ^= this.operateId == null?0:this.operateId.hashCode();
            h *= 1000003;
            h ^= this.password == null?0:this.password.hashCode();
            h *= 1000003;
            h ^= this.sex == null?0:this.sex.hashCode();
            h *= 1000003;
            h ^= this.sign == null?0:this.sign.hashCode();
            h *= 1000003;
            h ^= this.type == null?0:this.type.hashCode();
            h *= 1000003;
            h ^= this.username == null?0:this.username.hashCode();
            // $hashCode is written before the flag. Under the volatile rules, a thread that sees
            // the flag as true also sees the stored hash and not the default 0.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }

        return this.$hashCode;
    }



    /**
     * Holds the nested address object: its own __typename plus a Fragments holder containing the
     * FragAreaInfo fragment read from the same object. Both members are required.
     */
    public static class Address {
        final String __typename;
        private final Address.Fragments fragments;
        /**
         * map and the marshaller use index 0 for the nested object's __typename.
         */
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

        private transient volatile String $toString;

        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are checked for null, so a built Address always has a fragment to
         * marshal, compare and hash.
         */
        public Address(String __typename, Address.Fragments fragments) {
            this.__typename = (String) Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = (Address.Fragments)Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Address.Fragments fragments() {
            return this.fragments;
        }


        /**
         * The nested object's output is its __typename followed directly by the fragment's fields.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Address.$responseFields[0], Address.this.__typename);
                    // The fragment marshaller writes into the same writer, so the fragment's
                    // fields appear alongside __typename at the same level rather than in a
                    // sub-object.
                    Address.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "Address{__typename=" + this.__typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        /**
         * Neither member can be null, so both are compared without null guards.
         */
        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else {
                if(o instanceof FragopUser.Address) {
                    FragopUser.Address that = (FragopUser.Address)o;
                    return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
                } else {
                    return false;
                }
            }
        }

        /**
         * This follows the same multiply-then-XOR scheme as the outer class: (1000003 ^
         * typenameHash) * 1000003 ^ fragmentsHash.
         */
        public int hashCode() {
            if(!this.$hashCodeMemoized) {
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

        /**
         * Reads a nested address object. The outer Mapper calls it through readObject, and it
         * creates one Fragments.Mapper once and reuses it for every object it maps.
         */
        public static final class Mapper implements ResponseFieldMapper<Address> {
            final Address.Fragments.Mapper fragmentsFieldMapper = new Address.Fragments.Mapper();

            public Mapper() {

            }

            public FragopUser.Address map(ResponseReader reader) {
                String __typename = reader.readString(Address.$responseFields[0]);
                // The same reader is passed on, so the fragment fields are read from this nested
                // object, not from a child of it.
                Address.Fragments fragments = this.fragmentsFieldMapper.map(reader);
                return new Address(__typename, fragments);
            }
        }

        /**
         * Wraps the single fragment spread inside address. The FragAreaInfo is required and its
         * fields are marshalled flat into the enclosing object.
         */
        public static class Fragments {
            final FragAreaInfo fragAreaInfo;

            private transient volatile String $toString;

            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(FragAreaInfo fragAreaInfo) {
                this.fragAreaInfo = (FragAreaInfo)Utils.checkNotNull(fragAreaInfo, "fragAreaInfo == null");
            }

            public FragAreaInfo fragAreaInfo() {
                return this.fragAreaInfo;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // writeFragment places the fragment's fields directly into the current
                        // object's output instead of nesting them under a field name.
                        writer.writeFragment(Fragments.this.fragAreaInfo.marshaller());
                    }
                };
            }

            public String toString() {
                if(this.$toString == null) {
                    this.$toString = "Fragments{fragAreaInfo=" + this.fragAreaInfo + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if(o == this) {
                    return true;
                } else {
                    if(o instanceof Fragments) {
                        Fragments that = (Fragments)o;
                        // The constructor rules out a null fragAreaInfo, so equality reduces to
                        // that fragment's own equals.
                        return this.fragAreaInfo.equals(that.fragAreaInfo);
                    } else {
                        return false;
                    }
                }
            }

            /**
             * With one member the result is 1000003 ^ fragAreaInfo.hashCode(). A fragment hashing
             * to 0 gives 1000003.
             */
            public int hashCode() {
                if(!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.fragAreaInfo.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            /**
             * Turns the fields of the current object into a FragAreaInfo through readFragment. The
             * field descriptor is kept on this Mapper because the enclosing Address array does not
             * describe the fragment.
             */
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                final FragAreaInfo.Mapper fragAreaInfoFieldMapper = new FragAreaInfo.Mapper();
                /**
                 * The fragment entry is keyed on __typename with no conditions, so the reader is
                 * always asked to read the fragment from this object.
                 */
                static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

                public Mapper() {
                }

                public Fragments map(ResponseReader reader) {
                    // The reader calls back into this ObjectReader, which delegates to the single
                    // FragAreaInfo.Mapper held by this instance.
                    FragAreaInfo fragAreaInfo = (FragAreaInfo)reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragAreaInfo>() {
                        public FragAreaInfo read(ResponseReader reader) {
                            return Mapper.this.fragAreaInfoFieldMapper.map(reader);
                        }
                    });
                    // If readFragment yields null, this constructor throws from checkNotNull
                    // rather than building a Fragments without its fragment.
                    return new Fragments(fragAreaInfo);
                }
            }
        }
    }

    /**
     * Holds the nested avatar object the same way Address holds the address: a required __typename
     * plus a Fragments holder, here containing a FragSysFile read from the same object.
     */
    public static class Avatar {



        final String __typename;
        private final Avatar.Fragments fragments;
        /**
         * map and the marshaller use index 0 for the avatar's __typename.
         */
        static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

        private transient volatile String $toString;

        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;


        /**
         * Both arguments are checked for null, so marshal, equals and hashCode can use them
         * directly.
         */
        public Avatar(String __typename, Avatar.Fragments fragments) {
            this.__typename = (String)Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = (Avatar.Fragments) Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Avatar.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Avatar.$responseFields[0], Avatar.this.__typename);
                    // The FragSysFile fields are written into the same writer right after
                    // __typename, at the same level.
                    Avatar.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if(this.$toString == null) {
                this.$toString = "Avatar{__typename=" + this.__typename + ", " + "fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if(o == this) {
                return true;
            } else {
                if(o instanceof Avatar) {
                    Avatar that = (Avatar)o;
                    // Both members are non-null by construction, so they are compared without
                    // guards.
                    return this.__typename.equals(that.__typename) && (this.fragments.equals(that.fragments));
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if(!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // The result is (1000003 ^ typenameHash) * 1000003 ^ fragmentsHash, the same
                // scheme as Address.
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }


        /**
         * Reads a nested avatar object through the outer Mapper's readObject. It reuses one
         * Fragments.Mapper for every avatar it maps.
         */
        public static final class Mapper implements ResponseFieldMapper<Avatar> {
            final Avatar.Fragments.Mapper fragmentsFieldMapper = new Avatar.Fragments.Mapper();

            public Mapper() {
            }

            public Avatar map(ResponseReader reader) {
                String __typename = reader.readString(Avatar.$responseFields[0]);
                // The same reader is handed on, so the fragment is read from the avatar object
                // itself.
                Avatar.Fragments fragments = this.fragmentsFieldMapper.map(reader);
                return new Avatar(__typename, fragments);
            }
        }

        /**
         * Wraps the FragSysFile spread inside avatar. The fragment is required, and its fields are
         * marshalled flat into the avatar object.
         */
        public static class Fragments {
            final FragSysFile fragSysFile;

            private transient volatile String $toString;

            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(FragSysFile fragSysFile) {
                this.fragSysFile = (FragSysFile) Utils.checkNotNull(fragSysFile, "fragSysFile == null");
            }

            public FragSysFile fragSysFile() {
                return this.fragSysFile;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // writeFragment writes the file fragment's fields into the avatar's own
                        // output rather than under a new field.
                        writer.writeFragment(Fragments.this.fragSysFile.marshaller());
                    }
                };
            }

            public String toString() {
                if(this.$toString == null) {
                    this.$toString = "Fragments{fragSysFile=" + this.fragSysFile + "}";
                }

                return this.$toString;
            }

            public boolean equals(Object o) {
                if(o == this) {
                    return true;
                } else {
                    if(o instanceof Fragments) {
                        Fragments that = (Fragments)o;
                        // fragSysFile is never null, so equality reduces to that fragment's
                        // equals.
                        return this.fragSysFile.equals(that.fragSysFile);
                    } else {
                        return false;
                    }
                }
            }

            public int hashCode() {
                if(!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // With one member the hash is 1000003 ^ fragSysFile.hashCode().
                    h ^= this.fragSysFile.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            /**
             * Builds the FragSysFile from the avatar object's fields through readFragment, using a
             * field descriptor kept on this Mapper.
             */
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                final FragSysFile.Mapper fragSysFileFieldMapper = new FragSysFile.Mapper();
                /**
                 * This is a fragment entry keyed on __typename with no type conditions, matching
                 * the one used for the address fragment.
                 */
                static final ResponseField[] $responseFields = new ResponseField[]{ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

                public Mapper() {
                }

                public Fragments map(ResponseReader reader) {
                    FragSysFile fragSysFile = (FragSysFile)reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragSysFile>() {
                        public FragSysFile read(ResponseReader reader) {
                            // The reader calls back into this ObjectReader, which delegates to the
                            // FragSysFile.Mapper held by this instance.
                            return Mapper.this.fragSysFileFieldMapper.map(reader);
                        }
                    });
                    // A null result from readFragment makes this constructor throw rather than
                    // produce an Avatar without its fragment.
                    return new Fragments(fragSysFile);
                }
            }
        }
    }

    /**
     * Entry point for turning a response object into a FragopUser. It reads every field by its
     * $responseFields index and returns one immutable instance.
     */
    public static final class Mapper implements ResponseFieldMapper<FragopUser> {

        final FragopUser.Address.Mapper addressFieldMapper;
        final FragopUser.Avatar.Mapper avatarFieldMapper ;

        /**
         * The nested mappers are created once per Mapper and reused across every map call.
         */
        public Mapper() {
            this.addressFieldMapper = new FragopUser.Address.Mapper();
            this.avatarFieldMapper = new FragopUser.Avatar.Mapper();
        }

        public FragopUser map(ResponseReader reader) {
            // __typename is read first and must be non-null, or the FragopUser constructor will
            // throw at the end of map.
            String __typename = reader.readString(FragopUser.$responseFields[0]);
            // For an object field, readObject passes a reader positioned on the nested object to
            // this ObjectReader. The cast restores the nested type.
            FragopUser.Address address = (FragopUser.Address)reader.readObject(FragopUser.$responseFields[1], new ResponseReader.ObjectReader<FragopUser.Address>() {
                public FragopUser.Address read(ResponseReader reader) {
                    return Mapper.this.addressFieldMapper.map(reader);
                }
            });
            FragopUser.Avatar avatar = (FragopUser.Avatar)reader.readObject(FragopUser.$responseFields[2], new ResponseReader.ObjectReader<FragopUser.Avatar>() {
                public FragopUser.Avatar read(ResponseReader reader) {
                    return Mapper.this.avatarFieldMapper.map(reader);
                }
            });
            // Scalar fields are read in $responseFields order and may come back null, which is
            // passed through unchanged.
            Boolean isChangePwd = reader.readBoolean(FragopUser.$responseFields[3]);
            String _isActivatedValue = reader.readString(FragopUser.$responseFields[4]);
            // A missing enum string stays null. A present one is converted with safeValueOf, and
            // the same pattern repeats for isDeleted, sex and type.
            MrUserActivated isActivated = _isActivatedValue != null?MrUserActivated.safeValueOf(_isActivatedValue):null;
            // The cast to CustomTypeField relies on entry 5 having been created with
            // forCustomType. The returned Object is whatever the reader produces for
            // CustomType.LOCALDATE.
            Object birthday = reader.readCustomType((ResponseField.CustomTypeField) FragopUser.$responseFields[5]);
            Object createAt = reader.readCustomType((ResponseField.CustomTypeField)FragopUser.$responseFields[6]);
            Object id = reader.readCustomType((ResponseField.CustomTypeField)FragopUser.$responseFields[7]);
            String _isDeletedValue = reader.readString(FragopUser.$responseFields[8]);
            MrUserDeleted isDeleted = _isDeletedValue != null?MrUserDeleted.safeValueOf(_isDeletedValue):null;
            String mobile = reader.readString(FragopUser.$responseFields[9]);
            Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField)FragopUser.$responseFields[10]);
            String name = reader.readString(FragopUser.$responseFields[11]);
            Object operateId = reader.readCustomType((ResponseField.CustomTypeField)FragopUser.$responseFields[12]);
            String password = reader.readString(FragopUser.$responseFields[13]);
            String _sexValue = reader.readString(FragopUser.$responseFields[14]);
            MrUserSex sex = _sexValue != null?MrUserSex.safeValueOf(_sexValue):null;
            String sign = reader.readString(FragopUser.$responseFields[15]);
            String _typeValue = reader.readString(FragopUser.$responseFields[16]);
            MrUserType type = _typeValue != null?MrUserType.safeValueOf(_typeValue):null;
            String username = reader.readString(FragopUser.$responseFields[17]);
            // Arguments are passed in constructor order, the same order as $responseFields.
            // Swapping two values of the same Java type here, such as two Strings or two Objects,
            // would compile but silently mix up fields.
            return new FragopUser(__typename, address, avatar, isChangePwd, isActivated, birthday, createAt, id, isDeleted, mobile, modifyAt, name, operateId, password, sex, sign, type, username);
        }
    }
}
