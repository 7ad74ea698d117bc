/*
 * Holds one AreaInfo result as an immutable Apollo GraphQL fragment value, alongside the fragment
 * text that requests its eight fields. The shared $responseFields array is the single field list:
 * Mapper reads a response in that index order to build an instance, and marshaller() writes the
 * same fields back in the same order. Only __typename is required; every other field may be null.
 * toString and hashCode are computed once and cached in volatile fields, so instances can be
 * shared across threads.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;

public class FragAreaInfo implements GraphqlFragment {
    /**
     * The selection set here must stay in step with $responseFields, because the reader and writer
     * look fields up by index rather than by name.
     */
    public static final String FRAGMENT_DEFINITION = "fragment FragAreaInfo on AreaInfo {\n" +
            "  __typename\n" +
            "  detail\n" +
            "  fatherId\n" +
            "  id\n" +
            "  latitude\n" +
            "  level\n" +
            "  longitude\n" +
            "  name\n" +
            "}";

    /**
     * The boolean argument marks a field optional, so __typename is the only non-null entry.
     * Indexes 2 and 3 are custom LONG scalars and must stay CustomTypeField instances for the
     * casts in marshaller() and Mapper.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("detail", "detail", null, true, Collections.emptyList()),
            ResponseField.forCustomType("fatherId", "fatherId", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.emptyList()),
            ResponseField.forDouble("latitude", "latitude", null, true, Collections.emptyList()),
            ResponseField.forInt("level", "level", null, true, Collections.emptyList()),
            ResponseField.forDouble("longitude", "longitude", null, true, Collections.emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.emptyList())
    };

    final String __typename;

    final String detail;

    /**
     * Typed as Object because the custom scalar adapter registered for CustomType.LONG decides the
     * runtime class; id below follows the same rule.
     */
    final Object fatherId;

    final Object id;

    final Double latitude;

    final Integer level;

    final Double longitude;

    final String name;

    /**
     * Transient so the cache is not serialized, and volatile so a value cached by one thread is
     * seen by others; a race only rebuilds the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a real hash of 0 could not otherwise be told apart from
     * "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public FragAreaInfo(@NotNull String __typename, @Nullable String detail, @Nullable Object fatherId,
                        @Nullable Object id, @Nullable Double latitude, @Nullable Integer level,
                        @Nullable Double longitude, @Nullable String name) {
        // The only field validated, so a null __typename fails here with a NullPointerException
        // instead of later in equals or hashCode, which dereference it unguarded.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.detail = detail;
        this.fatherId = fatherId;
        this.id = id;
        this.latitude = latitude;
        this.level = level;
        this.longitude = longitude;
        this.name = name;
    }

    @NotNull
    public String __typename() {
        return this.__typename;
    }

    @Nullable
    public String detail() {
        return this.detail;
    }

    @Nullable
    public Object fatherId() {
        return this.fatherId;
    }

    @Nullable
    public Object id() {
        return this.id;
    }

    @Nullable
    public Double latitude() {
        return this.latitude;
    }

    @Nullable
    public Integer level() {
        return this.level;
    }

    @Nullable
    public Double longitude() {
        return this.longitude;
    }

    @Nullable
    public String name() {
        return this.name;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        // Returns a fresh writer each call; it reads this instance's fields when marshal runs,
        // which is safe because they are final.
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], FragAreaInfo.this.__typename);
                writer.writeString($responseFields[1], FragAreaInfo.this.detail);
                // The cast is required since writeCustom accepts only CustomTypeField, which
                // forCustomType produced for this slot.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], FragAreaInfo.this.fatherId);
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], FragAreaInfo.this.id);
                writer.writeDouble($responseFields[4], FragAreaInfo.this.latitude);
                writer.writeInt($responseFields[5], FragAreaInfo.this.level);
                writer.writeDouble($responseFields[6], FragAreaInfo.this.longitude);
                writer.writeString($responseFields[7], FragAreaInfo.this.name);
            }
        };
    }

    @Override
    public String toString() {
        // Built at most once per thread in practice; concurrent first calls each build an equal
        // string and the last write wins.
        if ($toString == null) {
            $toString = "FragAreaInfo{"
                    + "__typename=" + __typename + ", "
                    + "detail=" + detail + ", "
                    + "fatherId=" + fatherId + ", "
                    + "id=" + id + ", "
                    + "latitude=" + latitude + ", "
                    + "level=" + level + ", "
                    + "longitude=" + longitude + ", "
                    + "name=" + name
                    + "}";
        }
        return $toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FragAreaInfo) {
            FragAreaInfo that = (FragAreaInfo) o;
            // __typename is compared without a null check because the constructor forbids null.
            // Double.equals treats NaN as equal to NaN but 0.0 as unequal to -0.0, so latitude and
            // longitude follow those rules.
            return (this.__typename.equals(that.__typename))
                    && ((this.detail == null) ? (that.detail == null) : this.detail.equals(that.detail))
                    && ((this.fatherId == null) ? (that.fatherId == null) : this.fatherId.equals(that.fatherId))
                    && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
                    && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude))
                    && ((this.level == null) ? (that.level == null) : this.level.equals(that.level))
                    && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude))
                    && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, so
            // field order matters; for example, with every optional field null, only __typename's
            // hash affects the result, and int overflow simply wraps.
            int h = 1;
            h *= 1000003;
            h ^= __typename.hashCode();
            h *= 1000003;
            h ^= (detail == null) ? 0 : detail.hashCode();
            h *= 1000003;
            h ^= (fatherId == null) ? 0 : fatherId.hashCode();
            h *= 1000003;
            h ^= (id == null) ? 0 : id.hashCode();
            h *= 1000003;
            h ^= (latitude == null) ? 0 : latitude.hashCode();
            h *= 1000003;
            h ^= (level == null) ? 0 : level.hashCode();
            h *= 1000003;
            h ^= (longitude == null) ? 0 : longitude.hashCode();
            h *= 1000003;
            h ^= (name == null) ? 0 : name.hashCode();
            // The hash is stored before the volatile flag is set, so any thread that sees the flag
            // true also sees the finished hash.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Turns a response reader positioned on an AreaInfo object into an instance; stateless, so one
     * Mapper can be reused.
     */
    public static final class Mapper implements ResponseFieldMapper<FragAreaInfo> {
        @Override
        public FragAreaInfo map(ResponseReader reader) {
            // A missing or null __typename is passed through and makes the constructor throw,
            // while absent optional fields simply become null.
            final String __typename = reader.readString($responseFields[0]);
            final String detail = reader.readString($responseFields[1]);
            // The reader applies the registered LONG adapter, so the object produced here has
            // whatever type that adapter returns.
            final Object fatherId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
            final Object id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
            final Double latitude = reader.readDouble($responseFields[4]);
            final Integer level = reader.readInt($responseFields[5]);
            final Double longitude = reader.readDouble($responseFields[6]);
            final String name = reader.readString($responseFields[7]);
            return new FragAreaInfo(__typename, detail, fatherId, id, latitude, level, longitude, name);
        }
    }
}
