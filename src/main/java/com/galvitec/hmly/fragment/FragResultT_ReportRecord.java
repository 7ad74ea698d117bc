/*
 * Holds one typed result of the GraphQL fragment on ResultT_ReportRecord: a required __typename, a
 * boolean status, optional msg and info strings, and an optional result object filled from the
 * FragReportRecord fragment. Mapper reads the five fields from a ResponseReader in $responseFields
 * order and delegates result to Result.Mapper. That mapper reads __typename and lets
 * Fragments.Mapper read the FragReportRecord from the same reader. marshaller() writes the same
 * tree back in the same order. Instances do not change once built; toString and hashCode are
 * computed on first use and cached in transient volatile fields.
 */
package com.galvitec.hmly.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

public class FragResultT_ReportRecord implements GraphqlFragment {
  /**
   * GraphQL source of this fragment; since it spreads ...FragReportRecord, any GraphQL document
   * that uses it must also include that fragment's definition.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragResultT_ReportRecord on ResultT_ReportRecord {\n"
      + "  __typename\n"
      + "  status\n"
      + "  msg\n"
      + "  info\n"
      + "  result {\n"
      + "    __typename\n"
      + "    ...FragReportRecord\n"
      + "  }\n"
      + "}";

  /**
   * Descriptors addressed by index 0 to 4: __typename and status are non-null, while msg, info and
   * result are nullable. marshaller() and Mapper both depend on this exact order.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("msg", "msg", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("info", "info", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("result", "result", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final boolean status;

  final String msg;

  final String info;

  final Result result;

  /**
   * Lazily built toString text; transient keeps it out of Java serialization, and volatile makes a
   * value set by one thread visible to others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode has been stored; since both fields are volatile, a reader that sees
   * true here also sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename is checked with checkNotNull; msg, info and result may all be null, matching
   * their nullable descriptors.
   */
  public FragResultT_ReportRecord(String __typename, boolean status, String msg, String info,
      Result result) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.status = status;
    this.msg = msg;
    this.info = info;
    this.result = result;
  }

  public String __typename() {
    return this.__typename;
  }

  public boolean status() {
    return this.status;
  }

  public String msg() {
    return this.msg;
  }

  public String info() {
    return this.info;
  }

  public Result result() {
    return this.result;
  }

  /**
   * Returns a fresh marshaller on each call; it reads the final fields at marshal time.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], FragResultT_ReportRecord.this.__typename);
        writer.writeBoolean($responseFields[1], FragResultT_ReportRecord.this.status);
        // msg and info are passed as they are, so null strings are written as null values.
        writer.writeString($responseFields[2], FragResultT_ReportRecord.this.msg);
        writer.writeString($responseFields[3], FragResultT_ReportRecord.this.info);
        // Writes a null object for a missing result rather than calling Result's marshaller.
        writer.writeObject($responseFields[4], FragResultT_ReportRecord.this.result != null ? FragResultT_ReportRecord.this.result.marshaller() : null);
      }
    };
  }

  /**
   * Cached after the first call; string concatenation prints a null msg, info or result as "null".
   */
  public String toString() {
    if (this.$toString == null) {
      this.$toString = "FragResultT_ReportRecord{"
        + "__typename=" + this.__typename + ", "
        + "status=" + this.status + ", "
        + "msg=" + this.msg + ", "
        + "info=" + this.info + ", "
        + "result=" + this.result
        + "}";
    }
    return this.$toString;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FragResultT_ReportRecord) {
      FragResultT_ReportRecord that = (FragResultT_ReportRecord) o;
      // __typename can be compared directly because the constructor forbids null; the three
      // nullable fields use null-safe checks, and cached fields are ignored.
      return (this.__typename.equals(that.__typename))
       && (this.status == that.status)
       && ((this.msg == null) ? (that.msg == null) : this.msg.equals(that.msg))
       && ((this.info == null) ? (that.info == null) : this.info.equals(that.info))
       && ((this.result == null) ? (that.result == null) : this.result.equals(that.result));
    }
    return false;
  }

  public int hashCode() {
    // With __typename hash t, status false and every nullable field null, the steps give h =
    // 1000003 ^ t, then h * 1000003 ^ 1237, then three more rounds of h * 1000003 ^ 0, with int
    // overflow wrapping. Each null field still multiplies h, so a field's position affects the
    // hash.
    if (!this.$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(this.status).hashCode();
      h *= 1000003;
      h ^= (this.msg == null) ? 0 : this.msg.hashCode();
      h *= 1000003;
      h ^= (this.info == null) ? 0 : this.info.hashCode();
      h *= 1000003;
      h ^= (this.result == null) ? 0 : this.result.hashCode();
      this.$hashCode = h;
      this.$hashCodeMemoized = true;
    }
    return this.$hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragResultT_ReportRecord> {
    final Result.Mapper resultFieldMapper = new Result.Mapper();

    /**
     * Reads in descriptor order; the anonymous ObjectReader hands the nested result object to
     * Result.Mapper, and result may come back null because its descriptor is nullable.
     */
    public FragResultT_ReportRecord map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final boolean status = reader.readBoolean($responseFields[1]);
      final String msg = reader.readString($responseFields[2]);
      final String info = reader.readString($responseFields[3]);
      final Result result = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Result>() {
        public Result read(ResponseReader reader) {
          return resultFieldMapper.map(reader);
        }
      });
      return new FragResultT_ReportRecord(__typename, status, msg, info, result);
    }
  }

  /**
   * Object under result: its __typename plus the FragReportRecord fields, which sit at the same
   * level in the response and are kept in Fragments.
   */
  public static class Result {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Result(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // fragments is mandatory here, although the outer result field is optional.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Result.this.__typename);
          // Delegates to the fragments' marshaller using the same writer, so the fragment fields
          // appear beside __typename instead of nested under another key.
          Result.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Result{"
          + "__typename=" + this.__typename + ", "
          + "fragments=" + this.fragments
          + "}";
      }
      return this.$toString;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Result) {
        Result that = (Result) o;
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
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Result> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      public Result map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Uses the same reader because the FragReportRecord fields are part of this object, not a
        // child of it.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Result(__typename, fragments);
      }
    }

    /**
     * Holds the one fragment spread inside result; a null FragReportRecord is rejected by the
     * constructor.
     */
    public static class Fragments {
      final FragReportRecord fragReportRecord;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FragReportRecord fragReportRecord) {
        this.fragReportRecord = Utils.checkNotNull(fragReportRecord, "fragReportRecord == null");
      }

      public FragReportRecord fragReportRecord() {
        return this.fragReportRecord;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            final FragReportRecord $fragReportRecord = fragReportRecord;
            // The local copy reads the final field once; writeFragment then lets
            // FragReportRecord's own marshaller write its fields.
            writer.writeFragment($fragReportRecord.marshaller());
          }
        };
      }

      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{"
            + "fragReportRecord=" + this.fragReportRecord
            + "}";
        }
        return this.$toString;
      }

      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return (this.fragReportRecord.equals(that.fragReportRecord));
        }
        return false;
      }

      public int hashCode() {
        // With one field, the hash is 1000003 XOR the fragment's hash, computed once and then
        // cached.
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.fragReportRecord.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Single fragment descriptor passed to readFragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename",  Collections.<ResponseField.Condition>emptyList())
        };

        final FragReportRecord.Mapper fragReportRecordFieldMapper = new FragReportRecord.Mapper();

        /**
         * Builds the FragReportRecord through its Mapper; if readFragment returns null, the
         * Fragments constructor fails with its null-check message.
         */
        public Fragments map(ResponseReader reader) {
          final FragReportRecord fragReportRecord = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragReportRecord>() {
            public FragReportRecord read(ResponseReader reader) {
              return fragReportRecordFieldMapper.map(reader);
            }
          });
          return new Fragments(fragReportRecord);
        }
      }
    }
  }
}
