/*
 * Holds one social-circle record from a GraphQL response and converts it both ways between the
 * wire form and Java fields. The static $responseFields table is the shared schema: Mapper.map
 * reads each entry by index to build an immutable instance, and marshaller() writes the same
 * entries back in the same order. FRAGMENT_DEFINITION selects the same fourteen fields. isHide is
 * carried as a string on the wire and as a SocialCircleIsShow value in memory. toString and
 * hashCode compute their results once and cache them in transient fields.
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
import com.galvitec.hmly.type.SocialCircleIsShow;

import java.util.Collections;

/**
 * Every data field is final and set only in the constructor, so the cached string and hash never
 * go stale.
 */
public class FragSocialCircle implements GraphqlFragment {

    /**
     * Order matters here: marshaller() and Mapper.map address entries by position and cast
     * positions 1, 8, 9, 11 and 13 to CustomTypeField, so inserting or moving an entry must be
     * mirrored in both places. Only __typename is marked non-optional; every other field may be
     * absent or null.
     */
    static final ResponseField[] $responseFields = {

            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("attentionNum", "attentionNum", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("circleBg", "circleBg", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("circleBgKey", "circleBgKey", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("circleDesc", "circleDesc", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("circleIcon", "circleIcon", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("circleIconKey", "circleIconKey", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("circleName", "circleName", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("creatAt", "creatAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("isHide", "isHide", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forDouble("rank", "rank", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("trendsNum", "trendsNum", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    /**
     * Typed Object because the value comes through the reader's custom-type handling for
     * CustomType.LONG rather than as a built-in scalar; the same holds for id and trendsNum, and
     * for the LOCALDATETIME fields creatAt and modifyAt.
     */
    final Object attentionNum;

    final String circleBg;

    final String circleBgKey;

    final String circleDesc;

    final String circleIcon;

    final String circleIconKey;

    final String circleName;

    final Object creatAt;

    final Object id;

    /**
     * Declared as a string field in $responseFields but stored as an enum; Mapper converts it on
     * read and marshaller() writes rawValue() back, and null stays null in both directions.
     */
    final SocialCircleIsShow isHide;

    final Object modifyAt;

    final Double rank;

    final Object trendsNum;

    /**
     * Only __typename is required: a null there makes Utils.checkNotNull throw with the message
     * "__typename == null". Every other argument is stored as given, including null.
     */
    public FragSocialCircle(String __typename, Object attentionNum, String circleBg, String circleBgKey, String circleDesc, String circleIcon, String circleIconKey, String circleName, Object creatAt, Object id, SocialCircleIsShow isHide, Object modifyAt, Double rank, Object trendsNum) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.attentionNum = attentionNum;
        this.circleBg = circleBg;
        this.circleBgKey = circleBgKey;
        this.circleDesc = circleDesc;
        this.circleIcon = circleIcon;
        this.circleIconKey = circleIconKey;
        this.circleName = circleName;
        this.creatAt = creatAt;
        this.id = id;
        this.isHide = isHide;
        this.modifyAt = modifyAt;
        this.rank = rank;
        this.trendsNum = trendsNum;
    }

    public String __typename() {
        return this.__typename;
    }

    public Object attentionNum() {
        return this.attentionNum;
    }

    public String circleBg() {
        return this.circleBg;
    }

    public String circleBgKey() {
        return this.circleBgKey;
    }

    public String circleDesc() {
        return this.circleDesc;
    }

    public String circleIcon() {
        return this.circleIcon;
    }

    public String circleIconKey() {
        return this.circleIconKey;
    }

    public String circleName() {
        return this.circleName;
    }

    public Object creatAt() {
        return this.creatAt;
    }

    public Object id() {
        return this.id;
    }

    public SocialCircleIsShow isHide() {
        return this.isHide;
    }

    public Object modifyAt() {
        return this.modifyAt;
    }

    public Double rank() {
        return this.rank;
    }

    public Object trendsNum() {
        return this.trendsNum;
    }

    /**
     * Each call returns a new marshaller bound to this instance. It writes all fourteen fields in
     * $responseFields order, using writeString, writeCustom or writeDouble to match how each entry
     * was declared.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(FragSocialCircle.$responseFields[0], FragSocialCircle.this.__typename);
                writer.writeCustom((ResponseField.CustomTypeField) FragSocialCircle.$responseFields[1], FragSocialCircle.this.attentionNum);
                writer.writeString(FragSocialCircle.$responseFields[2], FragSocialCircle.this.circleBg);
                writer.writeString(FragSocialCircle.$responseFields[3], FragSocialCircle.this.circleBgKey);
                writer.writeString(FragSocialCircle.$responseFields[4], FragSocialCircle.this.circleDesc);
                writer.writeString(FragSocialCircle.$responseFields[5], FragSocialCircle.this.circleIcon);
                writer.writeString(FragSocialCircle.$responseFields[6], FragSocialCircle.this.circleIconKey);
                writer.writeString(FragSocialCircle.$responseFields[7], FragSocialCircle.this.circleName);
                writer.writeCustom((ResponseField.CustomTypeField) FragSocialCircle.$responseFields[8], FragSocialCircle.this.creatAt);
                writer.writeCustom((ResponseField.CustomTypeField) FragSocialCircle.$responseFields[9], FragSocialCircle.this.id);
                // The enum is written as its raw string so it matches the string field declared at
                // index 10; a null isHide writes null instead of calling rawValue().
                writer.writeString(FragSocialCircle.$responseFields[10], FragSocialCircle.this.isHide != null ? FragSocialCircle.this.isHide.rawValue() : null);
                writer.writeCustom((ResponseField.CustomTypeField) FragSocialCircle.$responseFields[11], FragSocialCircle.this.modifyAt);
                writer.writeDouble(FragSocialCircle.$responseFields[12], FragSocialCircle.this.rank);
                writer.writeCustom((ResponseField.CustomTypeField) FragSocialCircle.$responseFields[13], FragSocialCircle.this.trendsNum);
            }
        };
    }

    /**
     * Cache for toString(), where null means not yet built. Because all data fields are final, a
     * rebuilt string is identical, so a race between threads only repeats work.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * This is a separate flag rather than a check of $hashCode for zero, because zero is a
     * legitimate hash result.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Query text for this fragment on SocialCircle. Its selections match $responseFields one for
     * one, so adding a field here needs a matching entry in the array, the constructor,
     * marshaller() and Mapper.
     */
    public static final String FRAGMENT_DEFINITION = "fragment FragSocialCircle on SocialCircle {\n" +
            "  __typename\n" +
            "  attentionNum\n" +
            "  circleBg\n" +
            "  circleBgKey\n" +
            "  circleDesc\n" +
            "  circleIcon\n" +
            "  circleIconKey\n" +
            "  circleName\n" +
            "  creatAt\n" +
            "  id\n" +
            "  isHide\n" +
            "  modifyAt\n" +
            "  rank\n" +
            "  trendsNum\n" +
            "}";

    @Override
    public String toString() {
        // Built on the first call from every field. Enum and custom-type values appear through
        // their own toString, and null fields print as "null".
        if ($toString == null) {
            $toString = "FragSocialCircle{" +
                    "__typename=" + __typename + ", " +
                    "attentionNum=" + attentionNum + ", " +
                    "circleBg=" + circleBg + ", " +
                    "circleBgKey=" + circleBgKey + ", " +
                    "circleDesc=" + circleDesc + ", " +
                    "circleIcon=" + circleIcon + ", " +
                    "circleIconKey=" + circleIconKey + ", " +
                    "circleName=" + circleName + ", " +
                    "creatAt=" + creatAt + ", " +
                    "id=" + id + ", " +
                    "isHide=" + isHide + ", " +
                    "modifyAt=" + modifyAt + ", " +
                    "rank=" + rank + ", " +
                    "trendsNum=" + trendsNum +
                    "}";
        }
        return $toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FragSocialCircle) {
            FragSocialCircle that = (FragSocialCircle) o;
            // __typename is dereferenced directly because the constructor guarantees it is
            // non-null. Each other field counts as equal when both sides are null or equals()
            // holds, so two instances with the same typename and all optional fields null are
            // equal.
            return this.__typename.equals(that.__typename)
                    && ((this.attentionNum == null) ? (that.attentionNum == null) : this.attentionNum.equals(that.attentionNum))
                    && ((this.circleBg == null) ? (that.circleBg == null) : this.circleBg.equals(that.circleBg))
                    && ((this.circleBgKey == null) ? (that.circleBgKey == null) : this.circleBgKey.equals(that.circleBgKey))
                    && ((this.circleDesc == null) ? (that.circleDesc == null) : this.circleDesc.equals(that.circleDesc))
                    && ((this.circleIcon == null) ? (that.circleIcon == null) : this.circleIcon.equals(that.circleIcon))
                    && ((this.circleIconKey == null) ? (that.circleIconKey == null) : this.circleIconKey.equals(that.circleIconKey))
                    && ((this.circleName == null) ? (that.circleName == null) : this.circleName.equals(that.circleName))
                    && ((this.creatAt == null) ? (that.creatAt == null) : this.creatAt.equals(that.creatAt))
                    && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
                    && ((this.isHide == null) ? (that.isHide == null) : this.isHide.equals(that.isHide))
                    && ((this.modifyAt == null) ? (that.modifyAt == null) : this.modifyAt.equals(that.modifyAt))
                    && ((this.rank == null) ? (that.rank == null) : this.rank.equals(that.rank))
                    && ((this.trendsNum == null) ? (that.trendsNum == null) : this.trendsNum.equals(that.trendsNum));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!$hashCodeMemoized) {
            // Starts at 1 and, for each of the fourteen fields in declaration order, multiplies by
            // 1000003 and XORs in the field's hash, with null contributing 0. Example with only
            // __typename set to "A" (hash 65): h becomes 1000003, then 1000003 ^ 65 = 999938, and
            // the remaining thirteen steps only multiply, wrapping around on int overflow as Java
            // allows.
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= (attentionNum == null) ? 0 : this.attentionNum.hashCode();
            h *= 1000003;
            h ^= (circleBg == null) ? 0 : this.circleBg.hashCode();
            h *= 1000003;
            h ^= (circleBgKey == null) ? 0 : this.circleBgKey.hashCode();
            h *= 1000003;
            h ^= (circleDesc == null) ? 0 : this.circleDesc.hashCode();
            h *= 1000003;
            h ^= (circleIcon == null) ? 0 : this.circleIcon.hashCode();
            h *= 1000003;
            h ^= (circleIconKey == null) ? 0 : this.circleIconKey.hashCode();
            h *= 1000003;
            h ^= (circleName == null) ? 0 : this.circleName.hashCode();
            h *= 1000003;
            h ^= (creatAt == null) ? 0 : this.creatAt.hashCode();
            h *= 1000003;
            h ^= (id == null) ? 0 : this.id.hashCode();
            h *= 1000003;
            h ^= (isHide == null) ? 0 : this.isHide.hashCode();
            h *= 1000003;
            h ^= (modifyAt == null) ? 0 : this.modifyAt.hashCode();
            h *= 1000003;
            h ^= (rank == null) ? 0 : this.rank.hashCode();
            h *= 1000003;
            h ^= (trendsNum == null) ? 0 : this.trendsNum.hashCode();
            // The hash is stored before the flag is raised. Reversing these two volatile writes
            // could let another thread read the flag as true while $hashCode is still 0.
            $hashCode = h;
            $hashCodeMemoized = true;
        }
        return $hashCode;
    }

    /**
     * Builds an instance from a ResponseReader. It keeps no state, so one Mapper can be reused for
     * any number of responses.
     */
    public static final class Mapper implements ResponseFieldMapper<FragSocialCircle> {
        @Override
        public FragSocialCircle map(ResponseReader reader) {
            // Reads happen in $responseFields order. A null __typename here reaches the
            // constructor and makes it throw.
            final String __typename = reader.readString($responseFields[0]);
            final Object attentionNum = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String circleBg = reader.readString($responseFields[2]);
            final String circleBgKey = reader.readString($responseFields[3]);
            final String circleDesc = reader.readString($responseFields[4]);
            final String circleIcon = reader.readString($responseFields[5]);
            final String circleIconKey = reader.readString($responseFields[6]);
            final String circleName = reader.readString($responseFields[7]);
            final Object creatAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
            final Object id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
            // Read as a raw string to match the field declaration, then turned into
            // SocialCircleIsShow by safeValueOf only when non-null, so a missing value becomes a
            // null isHide.
            final String isHide = reader.readString($responseFields[10]);
            final Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
            final Double rank = reader.readDouble($responseFields[12]);
            final Object trendsNum = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[13]);
            return new FragSocialCircle(__typename, attentionNum, circleBg, circleBgKey, circleDesc, circleIcon, circleIconKey, circleName, creatAt, id, isHide != null ? SocialCircleIsShow.safeValueOf(isHide) : null, modifyAt, rank, trendsNum);
        }
    }
}
