/*
 * Holds a "ResultT_Comment" fragment: the status, msg and info fields plus an optional single
 * nested Result that wraps a type name and a FragComment fragment. Mapper reads the scalars and
 * then, only when the result object is present, reads it through Result.Mapper. That reader reads
 * the type name and lets Fragments.Mapper build the FragComment from the same object. marshaller()
 * writes the same tree back in the same order, writing null for an absent result. Each level
 * caches its toString and hashCode on first call.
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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragResultT_Comment implements GraphqlFragment {
  /**
   * Index 4 is an optional object field, unlike the list form; marshaller() and Mapper.map both
   * address fields by these indexes.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("msg", "msg", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("info", "info", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("result", "result", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The nested selection asks for __typename plus the spread FragComment, which is what Result and
   * Result.Fragments carry.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragResultT_Comment on ResultT_Comment {\n"
      + "  __typename\n"
      + "  status\n"
      + "  msg\n"
      + "  info\n"
      + "  result {\n"
      + "    __typename\n"
      + "    ...FragComment\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  final boolean status;

  final @Nullable String msg;

  final @Nullable String info;

  /**
   * Null when the response has no result object; equals, hashCode and toString all handle that
   * case.
   */
  final @Nullable Result result;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public FragResultT_Comment(@NotNull String __typename, boolean status, @Nullable String msg,
      @Nullable String info, @Nullable Result result) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.status = status;
    this.msg = msg;
    this.info = info;
    this.result = result;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public boolean status() {
    return this.status;
  }

  public @Nullable String msg() {
    return this.msg;
  }

  public @Nullable String info() {
    return this.info;
  }

  public @Nullable Result result() {
    return this.result;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeBoolean($responseFields[1], status);
        writer.writeString($responseFields[2], msg);
        writer.writeString($responseFields[3], info);
        // A missing result is written as a null object, not skipped, so the key stays in the
        // output with a null value.
        writer.writeObject($responseFields[4], result != null ? result.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "FragResultT_Comment{"
        + "__typename=" + __typename + ", "
        + "status=" + status + ", "
        + "msg=" + msg + ", "
        + "info=" + info + ", "
        + "result=" + result
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FragResultT_Comment) {
      FragResultT_Comment that = (FragResultT_Comment) o;
      return this.__typename.equals(that.__typename)
       && this.status == that.status
       && ((this.msg == null) ? (that.msg == null) : this.msg.equals(that.msg))
       && ((this.info == null) ? (that.info == null) : this.info.equals(that.info))
       && ((this.result == null) ? (that.result == null) : this.result.equals(that.result));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the five fields in declaration order with the multiply-by-1000003 and XOR step. A null
    // result adds 0; otherwise it uses the nested Result's own cached hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(status).hashCode();
      h *= 1000003;
      h ^= (msg == null) ? 0 : msg.hashCode();
      h *= 1000003;
      h ^= (info == null) ? 0 : info.hashCode();
      h *= 1000003;
      h ^= (result == null) ? 0 : result.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragResultT_Comment> {
    /**
     * Kept on the Mapper so one Result.Mapper serves every map call.
     */
    final Result.Mapper resultFieldMapper = new Result.Mapper();

    @Override
    public FragResultT_Comment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final boolean status = reader.readBoolean($responseFields[1]);
      final String msg = reader.readString($responseFields[2]);
      final String info = reader.readString($responseFields[3]);
      // The ObjectReader is called only when the response holds an object for result; for a null
      // value readObject returns null without reaching Result.Mapper.
      final Result result = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Result>() {
        @Override
        public Result read(ResponseReader reader) {
          return resultFieldMapper.map(reader);
        }
      });
      return new FragResultT_Comment(__typename, status, msg, info, result);
    }
  }

  /**
   * The nested comment result: its concrete type name plus the fragments spread into it.
   */
  public static class Result {
    /**
     * Only index 0 is used by this class's Mapper and marshaller().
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

    public Result(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment's fields are written into the same writer right after __typename, so they
          // land flat in this nested object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Result{"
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
      if (o instanceof Result) {
        Result that = (Result) o;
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
     * Wraps the FragComment fragment read from the same object as the Result's type name;
     * fragComment is checked non-null at construction.
     */
    public static class Fragments {
      final @NotNull FragComment fragComment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragComment fragComment) {
        this.fragComment = Utils.checkNotNull(fragComment, "fragComment == null");
      }

      public @NotNull FragComment fragComment() {
        return this.fragComment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment gives the writer to FragComment's marshaller, which adds its fields to
            // the object being written.
            writer.writeFragment(fragComment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragComment=" + fragComment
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
          return this.fragComment.equals(that.fragComment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // A single field, so the hash is (1 × 1000003) XOR fragComment.hashCode(), computed once
        // and cached.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragComment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * readFragment takes this fragment descriptor, keyed on __typename, to read the spread
         * FragComment from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragComment.Mapper fragCommentFieldMapper = new FragComment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The inner ObjectReader passes the reader through to FragComment.Mapper; a null result
          // would make the Fragments constructor throw.
          final FragComment fragComment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragComment>() {
            @Override
            public FragComment read(ResponseReader reader) {
              return fragCommentFieldMapper.map(reader);
            }
          });
          return new Fragments(fragComment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Result> {
      /**
       * Built once per Result.Mapper and reused for each nested result it maps.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Result map(ResponseReader reader) {
        // The type name comes first, then the same reader goes to the fragments mapper, since
        // FragComment's fields are in this same object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Result(__typename, fragments);
      }
    }
  }
}
