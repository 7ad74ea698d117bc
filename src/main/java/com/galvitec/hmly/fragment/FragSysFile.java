/*
 * Holds one system-file record from a GraphQL response and maps it between the wire form and
 * immutable Java fields. Mapper.map reads the nine entries of $responseFields by index and passes
 * them to the constructor, and marshaller() writes them back in the same order. type travels as a
 * string but is held as a SysFileType. toString and hashCode are computed once and cached.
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
import com.galvitec.hmly.type.SysFileType;

import java.util.Collections;

public class FragSysFile implements GraphqlFragment {

    /**
     * Positions are shared with marshaller() and Mapper.map, which cast indexes 1, 2 and 4 to
     * CustomTypeField, so moving an entry means updating both. __typename is the only non-optional
     * entry.
     */
    static final ResponseField[] $responseFields = {

            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("createAt", "createAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("key", "key", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("size", "size", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * createAt, id and modifyAt are typed Object because their values come from custom-type
     * handling (LOCALDATETIME and LONG) rather than a built-in scalar.
     */
    final Object createAt;

    final Object id;

    final String key;

    final Object modifyAt;

    final String name;

    /**
     * size is read with readDouble, so it is a floating-point Double and is null when the response
     * has no value.
     */
    final Double size;

    /**
     * Stored as an enum though declared as a string field. Mapper converts it on read, and
     * marshaller() converts it back through rawValue() on write.
     */
    final SysFileType type;

    final String url;

    /**
     * Throws through Utils.checkNotNull when __typename is null. All other fields accept null and
     * are stored unchanged.
     */
    public FragSysFile(String __typename, Object createAt, Object id, String key, Object modifyAt, String name, Double size, SysFileType type, String url) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.createAt = createAt;
        this.id = id;
        this.key = key;
        this.modifyAt = modifyAt;
        this.name = name;
        this.size = size;
        this.type = type;
        this.url = url;
    }

    public String __typename() {
        return this.__typename;
    }

    public Object createAt() {
        return this.createAt;
    }

    public Object id() {
        return this.id;
    }

    public String key() {
        return this.key;
    }

    public Object modifyAt() {
        return this.modifyAt;
    }

    public String name() {
        return this.name;
    }

    public Double size() {
        return this.size;
    }

    public SysFileType type() {
        return this.type;
    }

    public String url() {
        return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(FragSysFile.$responseFields[0], FragSysFile.this.__typename);
                writer.writeCustom((ResponseField.CustomTypeField) FragSysFile.$responseFields[1], FragSysFile.this.createAt);
                writer.writeCustom((ResponseField.CustomTypeField) FragSysFile.$responseFields[2], FragSysFile.this.id);
                writer.writeString(FragSysFile.$responseFields[3], FragSysFile.this.key);
                writer.writeCustom((ResponseField.CustomTypeField) FragSysFile.$responseFields[4], FragSysFile.this.modifyAt);
                writer.writeString(FragSysFile.$responseFields[5], FragSysFile.this.name);
                writer.writeDouble(FragSysFile.$responseFields[6], FragSysFile.this.size);
                // Writes the enum's raw string to match the string field at index 7. A null type
                // writes null rather than calling rawValue().
                writer.writeString(FragSysFile.$responseFields[7], FragSysFile.this.type != null ? FragSysFile.this.type.rawValue() : null);
                writer.writeString(FragSysFile.$responseFields[8], FragSysFile.this.url);
            }
        };
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept apart from $hashCode because 0 can be a real hash. hashCode() sets this flag only after
     * storing the value.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Fragment text on SysFile whose selections match $responseFields one for one. A new field
     * needs an entry here and in the array, the constructor, marshaller() and Mapper.
     */
    public static final String FRAGMENT_DEFINITION = "fragment FragSysFile on SysFile {\n" +
            "  __typename\n" +
            "  createAt\n" +
            "  id\n" +
            "  key\n" +
            "  modifyAt\n" +
            "  name\n" +
            "  size\n" +
            "  type\n" +
            "  url\n" +
            "}";

    @Override
    public String toString() {
        // Built on the first call and then reused. Since the fields are final, two threads
        // building it at once produce the same string.
        if ($toString == null) {
            $toString = "FragSysFile{" +
                    "__typename=" + __typename + ", " +
                    "createAt=" + createAt + ", " +
                    "id=" + id + ", " +
                    "key=" + key + ", " +
                    "modifyAt=" + modifyAt + ", " +
                    "name=" + name + ", " +
                    "size=" + size + ", " +
                    "type=" + type + ", " +
                    "url=" + url +
                    "}";
        }
        return $toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FragSysFile) {
            FragSysFile that = (FragSysFile) o;
            // __typename can be compared directly because the constructor rejects null. Other
            // fields match when both are null or equals() holds, so size values compare with
            // Double.equals, where NaN equals NaN and 0.0 differs from -0.0.
            return this.__typename.equals(that.__typename)
                    && ((this.createAt == null) ? (that.createAt == null) : this.createAt.equals(that.createAt))
                    && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
                    && ((this.key == null) ? (that.key == null) : this.key.equals(that.key))
                    && ((this.modifyAt == null) ? (that.modifyAt == null) : this.modifyAt.equals(that.modifyAt))
                    && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                    && ((this.size == null) ? (that.size == null) : this.size.equals(that.size))
                    && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
                    && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            // Starts at 1 and, for each field in order, multiplies by 1000003 and then XORs in
            // that field's hash, with null adding 0. When every optional field is null, the last
            // eight steps only multiply, so the result depends only on __typename.
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= (createAt == null) ? 0 : this.createAt.hashCode();
            h *= 1000003;
            h ^= (id == null) ? 0 : this.id.hashCode();
            h *= 1000003;
            h ^= (key == null) ? 0 : this.key.hashCode();
            h *= 1000003;
            h ^= (modifyAt == null) ? 0 : this.modifyAt.hashCode();
            h *= 1000003;
            h ^= (name == null) ? 0 : this.name.hashCode();
            h *= 1000003;
            h ^= (size == null) ? 0 : this.size.hashCode();
            h *= 1000003;
            h ^= (type == null) ? 0 : this.type.hashCode();
            h *= 1000003;
            h ^= (url == null) ? 0 : this.url.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FragSysFile> {
        @Override
        public FragSysFile map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final Object createAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final Object id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
            final String key = reader.readString($responseFields[3]);
            final Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
            final String name = reader.readString($responseFields[5]);
            final Double size = reader.readDouble($responseFields[6]);
            // type arrives as a raw string and is turned into SysFileType by safeValueOf only when
            // non-null, which leaves a missing type as null.
            final String type = reader.readString($responseFields[7]);
            final String url = reader.readString($responseFields[8]);
            return new FragSysFile(__typename, createAt, id, key, modifyAt, name, size, type != null ? SysFileType.safeValueOf(type) : null, url);
        }
    }
}
