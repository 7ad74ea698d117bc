/*
 * Holds one typed result of the GraphQL fragment on ResultT_PubCircle: a required __typename, a
 * boolean status and an optional result object whose fields come from the FragPubCircle fragment.
 * Mapper reads the three fields from a ResponseReader in $responseFields order and hands result to
 * Result.Mapper. That mapper reads __typename and then passes the same reader on to
 * Fragments.Mapper to build the FragPubCircle. marshaller() walks the same tree in the same order
 * to write it back. Instances do not change after construction; toString and hashCode are computed
 * on first use and cached in transient volatile fields.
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

public class FragResultT_PubCircle implements GraphqlFragment {
  /**
   * GraphQL source of this fragment; because it spreads ...FragPubCircle, any GraphQL document
   * that sends it must also carry that fragment's definition.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragResultT_PubCircle on ResultT_PubCircle {\n"
      + "  __typename\n"
      + "  status\n"
      + "  result {\n"
      + "    __typename\n"
      + "    ...FragPubCircle\n"
      + "  }\n"
      + "}";

  /**
   * Field descriptors addressed by position: entries 0 and 1 are non-null and entry 2 (result) is
   * nullable. Both marshaller() and Mapper use these indexes, so reordering the array breaks both.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("result", "result", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final boolean status;

  final Result result;

  /**
   * Lazily built text for toString; transient keeps it out of Java serialization, and volatile
   * lets a value set by one thread be seen by others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Written only after $hashCode is stored; with both fields volatile, a thread that reads true
   * here also sees the finished hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename is checked and fails fast with the given message; status is a primitive, and
   * result may be null to match its nullable descriptor.
   */
  public FragResultT_PubCircle(String __typename, boolean status, Result result) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.status = status;
    this.result = result;
  }

  public String __typename() {
    return this.__typename;
  }

  public boolean status() {
    return this.status;
  }

  public Result result() {
    return this.result;
  }

  /**
   * Each call returns a new marshaller that reads this object's final fields when marshal runs.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], FragResultT_PubCircle.this.__typename);
        writer.writeBoolean($responseFields[1], FragResultT_PubCircle.this.status);
        // A null result is written as a null object instead of calling into Result's marshaller.
        writer.writeObject($responseFields[2], FragResultT_PubCircle.this.result != null ? FragResultT_PubCircle.this.result.marshaller() : null);
      }
    };
  }

  public String toString() {
    if (this.$toString == null) {
      this.$toString = "FragResultT_PubCircle{"
        + "__typename=" + this.__typename + ", "
        + "status=" + this.status + ", "
        + "result=" + this.result
        + "}";
    }
    return this.$toString;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FragResultT_PubCircle) {
      FragResultT_PubCircle that = (FragResultT_PubCircle) o;
      // Only result needs a null-safe comparison, because the constructor guarantees __typename is
      // non-null; the cached toString and hash fields take no part.
      return (this.__typename.equals(that.__typename))
       && (this.status == that.status)
       && ((this.result == null) ? (that.result == null) : this.result.equals(that.result));
    }
    return false;
  }

  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash. For example, status true
    // contributes Boolean's 1231, false contributes 1237, and a null result contributes 0.
    // Concurrent first calls may each compute the value before the flag is set.
    if (!this.$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.__typename.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(this.status).hashCode();
      h *= 1000003;
      h ^= (this.result == null) ? 0 : this.result.hashCode();
      this.$hashCode = h;
      this.$hashCodeMemoized = true;
    }
    return this.$hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragResultT_PubCircle> {
    final Result.Mapper resultFieldMapper = new Result.Mapper();

    /**
     * Reads fields in descriptor order; readObject runs the nested ObjectReader on the result
     * object, and result may come back null because its descriptor is nullable.
     */
    public FragResultT_PubCircle map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final boolean status = reader.readBoolean($responseFields[1]);
      final Result result = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Result>() {
        public Result read(ResponseReader reader) {
          return resultFieldMapper.map(reader);
        }
      });
      return new FragResultT_PubCircle(__typename, status, result);
    }
  }

  /**
   * Object found under result: its own __typename plus the FragPubCircle fields, which sit at the
   * same level in the response and are held in Fragments.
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
      // Unlike result on the outer class, fragments is required here.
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
          // Fragment fields are written into the same writer right after __typename, so they land
          // beside it rather than in a nested object.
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
        // Passes the same reader instead of a nested one, because the FragPubCircle fields belong
        // to this object itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Result(__typename, fragments);
      }
    }

    /**
     * Wraps the single fragment spread inside result; the constructor rejects a null
     * FragPubCircle, so if the reader yields none, Fragments.Mapper fails.
     */
    public static class Fragments {
      final FragPubCircle fragPubCircle;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FragPubCircle fragPubCircle) {
        this.fragPubCircle = Utils.checkNotNull(fragPubCircle, "fragPubCircle == null");
      }

      public FragPubCircle fragPubCircle() {
        return this.fragPubCircle;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            final FragPubCircle $fragPubCircle = fragPubCircle;
            writer.writeFragment($fragPubCircle.marshaller());
          }
        };
      }

      public String toString() {
        if (this.$toString == null) {
          this.$toString = "Fragments{"
            + "fragPubCircle=" + this.fragPubCircle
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
          return (this.fragPubCircle.equals(that.fragPubCircle));
        }
        return false;
      }

      public int hashCode() {
        // Worked value: h = 1 * 1000003 = 1000003, then XOR with the fragment's hash; the result
        // is cached in the same way as in the enclosing classes.
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.fragPubCircle.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Single fragment descriptor, consumed by readFragment in map.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename",  Collections.<ResponseField.Condition>emptyList())
        };

        final FragPubCircle.Mapper fragPubCircleFieldMapper = new FragPubCircle.Mapper();

        public Fragments map(ResponseReader reader) {
          final FragPubCircle fragPubCircle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragPubCircle>() {
            public FragPubCircle read(ResponseReader reader) {
              return fragPubCircleFieldMapper.map(reader);
            }
          });
          return new Fragments(fragPubCircle);
        }
      }
    }
  }
}
