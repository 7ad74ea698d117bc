/*
 * Models one ReportRecord GraphQL result selected by the FragReportRecord fragment as an immutable
 * value, with a nested type for each of its three object fields. Mapper builds an instance by
 * reading each entry of $responseFields in index order from a ResponseReader. It hands the
 * momentTrends, operator and reportUser objects to their own Mappers, each of which reads a spread
 * fragment from that object's reader level. marshaller() walks the same array in the same order to
 * write the value back out, so the array, the constructor, Mapper and marshaller must stay in
 * step. Every type here caches its toString and hashCode after first use, which works because all
 * its data fields are final.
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
import com.galvitec.hmly.type.ReportActionType;

import java.util.Collections;

/**
 * Implements GraphqlFragment so the client can ask it for a marshaller; only __typename is
 * required, and every other field may be null.
 */
public class FragReportRecord implements GraphqlFragment {
  /**
   * Field descriptors shared by Mapper and marshaller and addressed by index: 0 is __typename and
   * 13 is reportUserId, in the order the fragment text lists them. Inserting or reordering an
   * entry shifts every index used below. Only __typename is marked non-optional, and the
   * custom-type entries carry the CustomType (LOCALDATETIME or LONG) that picks the scalar adapter
   * for that value.
   */
  static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("actionType", "actionType", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("creatAt", "creatAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("modifyAt", "modifyAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("momentTrends", "momentTrends", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("mtId", "mtId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("operateAt", "operateAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("operator", "operator", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("operatorId", "operatorId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("remark", "remark", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("reportType", "reportType", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("reportUser", "reportUser", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("reportUserId", "reportUserId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())};

  /**
   * GraphQL text of the fragment, sent as part of an operation document. The three nested
   * selections spread FragMomentTrends, FragopUser and FragmrUser, so any document using this text
   * must also carry those fragment definitions. Each field selected here has a matching entry in
   * $responseFields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragReportRecord on ReportRecord {\n"
      + "  __typename\n"
      + "  actionType\n"
      + "  creatAt\n"
      + "  id\n"
      + "  modifyAt\n"
      + "  momentTrends {\n"
      + "    __typename\n"
      + "    ...FragMomentTrends\n"
      + "  }\n"
      + "  mtId\n"
      + "  operateAt\n"
      + "  operator {\n"
      + "    __typename\n"
      + "    ...FragopUser\n"
      + "  }\n"
      + "  operatorId\n"
      + "  remark\n"
      + "  reportType\n"
      + "  reportUser {\n"
      + "    __typename\n"
      + "    ...FragmrUser\n"
      + "  }\n"
      + "  reportUserId\n"
      + "}";

  /**
   * Never null because the constructor rejects null, which is why equals and hashCode use it
   * without a null test.
   */
  final String __typename;

  /**
   * Enum form of the wire string: Mapper converts it with safeValueOf, and marshaller writes
   * rawValue() back.
   */
  final ReportActionType actionType;

  /**
   * Custom scalar values are held as Object, as whatever the adapter for their CustomType
   * produced, so equals and hashCode depend on that object's own equality.
   */
  final Object creatAt;

  final Object id;

  final Object modifyAt;

  /**
   * Nested values built by their own Mappers; each may be null, marshaller then writes null, and
   * equals treats two nulls as equal.
   */
  final MomentTrends momentTrends;

  final Object mtId;

  final Object operateAt;

  final Operator operator;

  final Object operatorId;

  final String remark;

  final String reportType;

  final ReportUser reportUser;

  final Object reportUserId;

  /**
   * Lazily built toString text. It is volatile so a value written by one thread is seen by others,
   * and since every field is final a race only builds the same string twice.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Separate flag so that a computed hash of 0 is still cached rather than recomputed on each
   * call.
   */
  private transient volatile boolean $hashCodeMemoized;

  public FragReportRecord(String __typename, ReportActionType actionType,
      Object creatAt, Object id, Object modifyAt,
      MomentTrends momentTrends, Object mtId, Object operateAt,
      Operator operator, Object operatorId, String remark,
      String reportType, ReportUser reportUser, Object reportUserId) {
    // Only __typename is checked; a null fails at once with the given message, while every other
    // argument may be null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.actionType = actionType;
    this.creatAt = creatAt;
    this.id = id;
    this.modifyAt = modifyAt;
    this.momentTrends = momentTrends;
    this.mtId = mtId;
    this.operateAt = operateAt;
    this.operator = operator;
    this.operatorId = operatorId;
    this.remark = remark;
    this.reportType = reportType;
    this.reportUser = reportUser;
    this.reportUserId = reportUserId;
  }

  public String __typename() {
    return this.__typename;
  }

  public ReportActionType actionType() {
    return this.actionType;
  }

  public Object creatAt() {
    return this.creatAt;
  }

  public Object id() {
    return this.id;
  }

  public Object modifyAt() {
    return this.modifyAt;
  }

  public MomentTrends momentTrends() {
    return this.momentTrends;
  }

  public Object mtId() {
    return this.mtId;
  }

  public Object operateAt() {
    return this.operateAt;
  }

  public Operator operator() {
    return this.operator;
  }

  public Object operatorId() {
    return this.operatorId;
  }

  public String remark() {
    return this.remark;
  }

  public String reportType() {
    return this.reportType;
  }

  public ReportUser reportUser() {
    return this.reportUser;
  }

  public Object reportUserId() {
    return this.reportUserId;
  }

  /**
   * Returns a new writer callback on each call; nothing is written until the client calls marshal
   * on it.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        // Writes in $responseFields index order, the same order Mapper reads, and passes each
        // entry's descriptor so the writer knows the response name and the kind of value.
        writer.writeString($responseFields[0], FragReportRecord.this.__typename);
        // The enum goes out as its raw string, and a null actionType is written as null instead of
        // calling rawValue().
        writer.writeString($responseFields[1], FragReportRecord.this.actionType != null ? FragReportRecord.this.actionType.rawValue() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], FragReportRecord.this.creatAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], FragReportRecord.this.id);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], FragReportRecord.this.modifyAt);
        // Nested objects are written through their own marshaller, or as null when the field holds
        // no object.
        writer.writeObject($responseFields[5], FragReportRecord.this.momentTrends != null ? FragReportRecord.this.momentTrends.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], FragReportRecord.this.mtId);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], FragReportRecord.this.operateAt);
        writer.writeObject($responseFields[8], FragReportRecord.this.operator != null ? FragReportRecord.this.operator.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], FragReportRecord.this.operatorId);
        writer.writeString($responseFields[10], FragReportRecord.this.remark);
        writer.writeString($responseFields[11], FragReportRecord.this.reportType);
        writer.writeObject($responseFields[12], FragReportRecord.this.reportUser != null ? FragReportRecord.this.reportUser.marshaller() : null);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[13], FragReportRecord.this.reportUserId);
      }
    };
  }

  /**
   * Builds the string once from every field, including the nested objects' own toString, and
   * returns the cached copy afterwards.
   */
  public String toString() {
    if (this.$toString == null) {
      this.$toString = "FragReportRecord{__typename=" + this.__typename + ", "
          + "actionType=" + this.actionType + ", "
          + "creatAt=" + this.creatAt + ", "
          + "id=" + this.id + ", "
          + "modifyAt=" + this.modifyAt + ", "
          + "momentTrends=" + this.momentTrends + ", "
          + "mtId=" + this.mtId + ", "
          + "operateAt=" + this.operateAt + ", "
          + "operator=" + this.operator + ", "
          + "operatorId=" + this.operatorId + ", "
          + "remark=" + this.remark + ", "
          + "reportType=" + this.reportType + ", "
          + "reportUser=" + this.reportUser + ", "
          + "reportUserId=" + this.reportUserId
          + "}";
    }
    return this.$toString;
  }

  /**
   * Two records are equal when every field matches, with two nulls counted as equal; nested
   * objects compare through their own equals, so the whole tree is compared.
   */
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FragReportRecord) {
      FragReportRecord that = (FragReportRecord) o;
      // No null test on __typename, since the constructor guarantees it.
      return (this.__typename.equals(that.__typename))
       && ((this.actionType == null) ? (that.actionType == null) : this.actionType.equals(that.actionType))
       && ((this.creatAt == null) ? (that.creatAt == null) : this.creatAt.equals(that.creatAt))
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.modifyAt == null) ? (that.modifyAt == null) : this.modifyAt.equals(that.modifyAt))
       && ((this.momentTrends == null) ? (that.momentTrends == null) : this.momentTrends.equals(that.momentTrends))
       && ((this.mtId == null) ? (that.mtId == null) : this.mtId.equals(that.mtId))
       && ((this.operateAt == null) ? (that.operateAt == null) : this.operateAt.equals(that.operateAt))
       && ((this.operator == null) ? (that.operator == null) : this.operator.equals(that.operator))
       && ((this.operatorId == null) ? (that.operatorId == null) : this.operatorId.equals(that.operatorId))
       && ((this.remark == null) ? (that.remark == null) : this.remark.equals(that.remark))
       && ((this.reportType == null) ? (that.reportType == null) : this.reportType.equals(that.reportType))
       && ((this.reportUser == null) ? (that.reportUser == null) : this.reportUser.equals(that.reportUser))
       && ((this.reportUserId == null) ? (that.reportUserId == null) : this.reportUserId.equals(that.reportUserId));
    }
    return false;
  }

  /**
   * Agrees with equals by mixing the same fourteen fields, with a null field contributing 0, and
   * caches the result after the first call.
   */
  public int hashCode() {
    if (!this.$hashCodeMemoized) {
      // For each field the running value is multiplied by 1000003 and then XORed with that field's
      // hash, and int overflow simply wraps. With one field: 1 * 1000003 = 1000003, and a field
      // hash of 5 gives 1000003 ^ 5 = 1000006.
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= (this.actionType == null) ? 0 : this.actionType.hashCode();
      h *= 1000003;
      h ^= (this.creatAt == null) ? 0 : this.creatAt.hashCode();
      h *= 1000003;
      h ^= (this.id == null) ? 0 : this.id.hashCode();
      h *= 1000003;
      h ^= (this.modifyAt == null) ? 0 : this.modifyAt.hashCode();
      h *= 1000003;
      h ^= (this.momentTrends == null) ? 0 : this.momentTrends.hashCode();
      h *= 1000003;
      h ^= (this.mtId == null) ? 0 : this.mtId.hashCode();
      h *= 1000003;
      h ^= (this.operateAt == null) ? 0 : this.operateAt.hashCode();
      h *= 1000003;
      h ^= (this.operator == null) ? 0 : this.operator.hashCode();
      h *= 1000003;
      h ^= (this.operatorId == null) ? 0 : this.operatorId.hashCode();
      h *= 1000003;
      h ^= (this.remark == null) ? 0 : this.remark.hashCode();
      h *= 1000003;
      h ^= (this.reportType == null) ? 0 : this.reportType.hashCode();
      h *= 1000003;
      h ^= (this.reportUser == null) ? 0 : this.reportUser.hashCode();
      h *= 1000003;
      h ^= (this.reportUserId == null) ? 0 : this.reportUserId.hashCode();
      // The hash is stored before the flag is set, and both are volatile, so a thread that reads
      // the flag as true also reads the stored hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Builds a FragReportRecord from a response reader, holding one mapper per nested object that is
   * created with this Mapper and reused on every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<FragReportRecord> {
    final FragReportRecord.MomentTrends.Mapper momentTrendsFieldMapper = new FragReportRecord.MomentTrends.Mapper();

    final FragReportRecord.Operator.Mapper operatorFieldMapper = new FragReportRecord.Operator.Mapper();

    final FragReportRecord.ReportUser.Mapper reportUserFieldMapper = new FragReportRecord.ReportUser.Mapper();

    /**
     * Reads in $responseFields index order to match marshaller. readCustomType returns custom
     * scalars as Object, and each nested object is parsed by a callback that delegates to the
     * matching field mapper.
     */
    public FragReportRecord map(ResponseReader reader) {
      // Non-optional by its descriptor; if it still arrives null, the constructor rejects it.
      final String __typename = reader.readString($responseFields[0]);
      // Kept as a plain string here, and converted to ReportActionType only when the result is
      // built.
      final String actionType = reader.readString($responseFields[1]);
      final Object creatAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final Object id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
      final Object modifyAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
      // The callback gets the nested object's reader, so momentTrendsFieldMapper sees that
      // object's fields, not this record's.
      final MomentTrends momentTrends = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<MomentTrends>() {
        public FragReportRecord.MomentTrends read(ResponseReader reader) {
          return FragReportRecord.Mapper.this.momentTrendsFieldMapper.map(reader);
        }
      });
      final Object mtId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
      final Object operateAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
      final Operator operator = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Operator>() {
        public FragReportRecord.Operator read(ResponseReader reader) {
          return FragReportRecord.Mapper.this.operatorFieldMapper.map(reader);
        }
      });
      final Object operatorId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
      final String remark = reader.readString($responseFields[10]);
      final String reportType = reader.readString($responseFields[11]);
      final ReportUser reportUser = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<ReportUser>() {
        public FragReportRecord.ReportUser read(ResponseReader reader) {
          return FragReportRecord.Mapper.this.reportUserFieldMapper.map(reader);
        }
      });
      final Object reportUserId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[13]);
      // A null actionType string stays null instead of going to safeValueOf; any other string is
      // turned into the enum by safeValueOf.
      return new FragReportRecord(__typename, actionType != null ? ReportActionType.safeValueOf(actionType) : null, creatAt, id, modifyAt, momentTrends, mtId, operateAt, operator, operatorId, remark, reportType, reportUser, reportUserId);
    }
  }

  /**
   * Wrapper for the momentTrends object: its own __typename plus a Fragments holder with the
   * FragMomentTrends data read from the same object.
   */
  public static class MomentTrends {
    /**
     * Entry 0 describes the required __typename that Mapper reads and marshaller writes.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String __typename;

    /**
     * Never null, because the constructor sets it through checkNotNull.
     */
    private final FragReportRecord.MomentTrends.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, and either one being null fails at once.
     */
    public MomentTrends(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public FragReportRecord.MomentTrends.Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the Fragments marshaller write into the same writer, so the
     * fragment's fields land in this object beside __typename, as the spread in the fragment text
     * expects.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(MomentTrends.$responseFields[0], FragReportRecord.MomentTrends.this.__typename);
          FragReportRecord.MomentTrends.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * Cached like the outer record's text, and includes the Fragments holder's own text.
     */
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "MomentTrends{__typename=" + this.__typename + ", "
            + "fragments=" + this.fragments
            + "}";
      }
      return this.$toString;
    }

    /**
     * Compares __typename and the fragments holder; neither can be null, so no null tests are
     * needed.
     */
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MomentTrends) {
        MomentTrends that = (MomentTrends) o;
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    /**
     * Same multiply-then-XOR scheme as the outer record, over two fields, cached on first use.
     */
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename and then the fragment data from the same reader, without stepping into a
     * further nested object.
     */
    public static final class Mapper implements ResponseFieldMapper<MomentTrends> {
      final FragReportRecord.MomentTrends.Fragments.Mapper fragmentsFieldMapper = new FragReportRecord.MomentTrends.Fragments.Mapper();

      public FragReportRecord.MomentTrends map(ResponseReader reader) {
        // Unqualified $responseFields here resolves to MomentTrends' array, the nearest enclosing
        // one, not the outer record's.
        final String __typename = reader.readString($responseFields[0]);
        final FragReportRecord.MomentTrends.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new FragReportRecord.MomentTrends(__typename, fragments);
      }
    }

    /**
     * Holds the FragMomentTrends value brought in by the spread; it is required, so a MomentTrends
     * always carries one.
     */
    public static class Fragments {
      final FragMomentTrends fragMomentTrends;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FragMomentTrends fragMomentTrends) {
        this.fragMomentTrends = Utils.checkNotNull(fragMomentTrends, "fragMomentTrends == null");
      }

      public FragMomentTrends fragMomentTrends() {
        return this.fragMomentTrends;
      }

      /**
       * writeFragment hands the fragment's own marshaller to the writer, so the fragment writes
       * its fields at the current object level.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(FragReportRecord.MomentTrends.Fragments.this.fragMomentTrends.marshaller());
          }
        };
      }

      /**
       * Built once from the held fragment's toString and reused afterwards.
       */
      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{fragMomentTrends=" + this.fragMomentTrends + "}";
        }
        return this.$toString;
      }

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

      /**
       * One field: 1 * 1000003 is XORed with the fragment's hash, and the result is cached
       * together with the flag.
       */
      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.fragMomentTrends.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment descriptor keyed by __typename; readFragment uses it to read the spread's
         * data from the current object.
         */
        static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

        /**
         * Created once per Mapper and reused for every map call.
         */
        final FragMomentTrends.Mapper fragMomentTrendsFieldMapper = new FragMomentTrends.Mapper();

        public FragReportRecord.MomentTrends.Fragments map(ResponseReader reader) {
          // The callback passes the same-level reader to FragMomentTrends.Mapper, whose result
          // Fragments then requires to be non-null.
          final FragMomentTrends fragMomentTrends = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragMomentTrends>() {
            public FragMomentTrends read(ResponseReader reader) {
              return fragMomentTrendsFieldMapper.map(reader);
            }
          });
          return new FragReportRecord.MomentTrends.Fragments(fragMomentTrends);
        }
      }
    }
  }

  /**
   * Same shape as MomentTrends for the operator object, with a FragopUser value in its Fragments
   * holder; it is read, written, compared and hashed the same way.
   */
  public static class Operator {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String __typename;

    private final FragReportRecord.Operator.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Operator(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public FragReportRecord.Operator.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // __typename goes first, then the FragopUser fields through the Fragments marshaller on
          // the same writer.
          writer.writeString(Operator.$responseFields[0], FragReportRecord.Operator.this.__typename);
          FragReportRecord.Operator.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Operator{__typename=" + this.__typename + ", "
            + "fragments=" + this.fragments
            + "}";
      }
      return this.$toString;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Operator) {
        Operator that = (Operator) o;
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Operator> {
      final FragReportRecord.Operator.Fragments.Mapper fragmentsFieldMapper = new FragReportRecord.Operator.Fragments.Mapper();

      /**
       * Uses Operator's own $responseFields for __typename, then reads the FragopUser spread from
       * the same reader.
       */
      public FragReportRecord.Operator map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final FragReportRecord.Operator.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new FragReportRecord.Operator(__typename, fragments);
      }
    }

    /**
     * Holder for the required FragopUser value, compared and hashed by that value alone.
     */
    public static class Fragments {
      final FragopUser fragopUser;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FragopUser fragopUser) {
        this.fragopUser = Utils.checkNotNull(fragopUser, "fragopUser == null");
      }

      public FragopUser fragopUser() {
        return this.fragopUser;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(FragReportRecord.Operator.Fragments.this.fragopUser.marshaller());
          }
        };
      }

      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{fragopUser=" + this.fragopUser + "}";
        }
        return this.$toString;
      }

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

      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.fragopUser.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

        final FragopUser.Mapper fragopUserFieldMapper = new FragopUser.Mapper();

        public FragReportRecord.Operator.Fragments map(ResponseReader reader) {
          // readFragment passes the current reader to the callback, and the resulting FragopUser
          // must be non-null or the constructor fails.
          final FragopUser fragopUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragopUser>() {
            public FragopUser read(ResponseReader reader) {
              return fragopUserFieldMapper.map(reader);
            }
          });
          return new FragReportRecord.Operator.Fragments(fragopUser);
        }
      }
    }
  }

  /**
   * Same structure again for the reportUser object, holding FragmrUser data in its Fragments
   * holder.
   */
  public static class ReportUser {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String __typename;

    private final FragReportRecord.ReportUser.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ReportUser(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public FragReportRecord.ReportUser.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // Writes __typename, then FragmrUser's fields into the same object through the Fragments
          // marshaller.
          writer.writeString(ReportUser.$responseFields[0], FragReportRecord.ReportUser.this.__typename);
          FragReportRecord.ReportUser.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "ReportUser{__typename=" + this.__typename + ", "
            + "fragments=" + this.fragments
            + "}";
      }
      return this.$toString;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReportUser) {
        ReportUser that = (ReportUser) o;
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ReportUser> {
      final FragReportRecord.ReportUser.Fragments.Mapper fragmentsFieldMapper = new FragReportRecord.ReportUser.Fragments.Mapper();

      public FragReportRecord.ReportUser map(ResponseReader reader) {
        // ReportUser's own descriptor array supplies __typename, and the fragment data comes from
        // the same reader level.
        final String __typename = reader.readString($responseFields[0]);
        final FragReportRecord.ReportUser.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new FragReportRecord.ReportUser(__typename, fragments);
      }
    }

    /**
     * Holder for the required FragmrUser value.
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
            writer.writeFragment(FragReportRecord.ReportUser.Fragments.this.fragmrUser.marshaller());
          }
        };
      }

      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{fragmrUser=" + this.fragmrUser + "}";
        }
        return this.$toString;
      }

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

      /**
       * Single-field hash of the FragmrUser value, cached after the first call; equals above
       * compares only that value.
       */
      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.fragmrUser.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

        final FragmrUser.Mapper fragmrUserFieldMapper = new FragmrUser.Mapper();

        public FragReportRecord.ReportUser.Fragments map(ResponseReader reader) {
          // Builds FragmrUser from the current reader through the reused fragmrUserFieldMapper,
          // and the constructor below rejects a null result.
          final FragmrUser fragmrUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragmrUser>() {
            public FragmrUser read(ResponseReader reader) {
              return fragmrUserFieldMapper.map(reader);
            }
          });
          return new FragReportRecord.ReportUser.Fragments(fragmrUser);
        }
      }
    }
  }
}
