/*
 * Models one response object with a required status, optional info and msg strings and an optional
 * nested result, and converts it to and from Apollo's reader and writer. Unlike similar result
 * wrappers, its fields run in the order __typename, info, msg, status, result. The descriptor
 * array, query text, constructor, Mapper, marshaller, equals and hashCode all follow that order.
 * The nested result passes through Result and Fragments, which wraps a
 * FragpagedUserAttentionNotice, and every class caches its toString and hashCode lazily.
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

/**
 * Immutable: the five data fields are final and assigned only in the constructor, so the cached
 * string and hash stay correct.
 */
public class FragResultT_pagedUserAttentionNotice implements GraphqlFragment {
  /**
   * Descriptors indexed 0 to 4 in the order __typename, info, msg, status, result. The fourth
   * argument marks info, msg and result optional, while __typename and status are required. Mapper
   * and marshaller() use these indexes, so any reorder must be mirrored in both.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("info", "info", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("msg", "msg", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("result", "result", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Selects the fields in the same order as $responseFields; result spreads
   * FragpagedUserAttentionNotice beside its __typename.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragResultT_pagedUserAttentionNotice on ResultT_pagedUserAttentionNotice {\n"
      + "  __typename\n"
      + "  info\n"
      + "  msg\n"
      + "  status\n"
      + "  result {\n"
      + "    __typename\n"
      + "    ...FragpagedUserAttentionNotice\n"
      + "  }\n"
      + "}";

  /**
   * Required; checked in the constructor, so equals and hashCode call its methods without a null
   * test.
   */
  final @NotNull String __typename;

  final @Nullable String info;

  final @Nullable String msg;

  final boolean status;

  final @Nullable Result result;

  /**
   * Built once on the first toString() call. Fields are final, so racing threads build identical
   * text and either write leaves the same value.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Tracks caching separately from $hashCode, so a real hash of 0 is still cached. It is written
   * after the hash, so any thread that reads true through this volatile sees the finished value.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * info comes before msg here, and both are Strings, so swapping them compiles but stores each
   * text in the other field. Only __typename is null-checked.
   */
  public FragResultT_pagedUserAttentionNotice(@NotNull String __typename, @Nullable String info,
      @Nullable String msg, boolean status, @Nullable Result result) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.info = info;
    this.msg = msg;
    this.status = status;
    this.result = result;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String info() {
    return this.info;
  }

  public @Nullable String msg() {
    return this.msg;
  }

  public boolean status() {
    return this.status;
  }

  public @Nullable Result result() {
    return this.result;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    // The marshaller reads the final fields when marshal runs, so it can be called repeatedly with
    // identical output.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], info);
        writer.writeString($responseFields[2], msg);
        // status is written at index 3, after info and msg, matching the descriptor order.
        writer.writeBoolean($responseFields[3], status);
        // A missing result is written as a null object.
        writer.writeObject($responseFields[4], result != null ? result.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "FragResultT_pagedUserAttentionNotice{"
        + "__typename=" + __typename + ", "
        + "info=" + info + ", "
        + "msg=" + msg + ", "
        + "status=" + status + ", "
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
    if (o instanceof FragResultT_pagedUserAttentionNotice) {
      FragResultT_pagedUserAttentionNotice that = (FragResultT_pagedUserAttentionNotice) o;
      // Field-by-field: __typename and status compare directly, and info, msg and result are equal
      // when both are null or when equals agrees.
      return this.__typename.equals(that.__typename)
       && ((this.info == null) ? (that.info == null) : this.info.equals(that.info))
       && ((this.msg == null) ? (that.msg == null) : this.msg.equals(that.msg))
       && this.status == that.status
       && ((this.result == null) ? (that.result == null) : this.result.equals(that.result));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in turn, h is multiplied by 1000003 and XORed with that field's hash, with
    // null giving 0. From the initial 1 the first multiply gives 1000003. status contributes 1231
    // for true or 1237 for false, through Boolean's hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (info == null) ? 0 : info.hashCode();
      h *= 1000003;
      h ^= (msg == null) ? 0 : msg.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(status).hashCode();
      h *= 1000003;
      h ^= (result == null) ? 0 : result.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragResultT_pagedUserAttentionNotice> {
    /**
     * Reused for the nested result on every map call of this Mapper.
     */
    final Result.Mapper resultFieldMapper = new Result.Mapper();

    @Override
    public FragResultT_pagedUserAttentionNotice map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String info = reader.readString($responseFields[1]);
      final String msg = reader.readString($responseFields[2]);
      // The boolean is read fourth, after info and msg, in step with index 3 of $responseFields.
      final boolean status = reader.readBoolean($responseFields[3]);
      // The shared resultFieldMapper builds the nested object; result is optional and may
      // therefore be null.
      final Result result = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Result>() {
        @Override
        public Result read(ResponseReader reader) {
          return resultFieldMapper.map(reader);
        }
      });
      // Arguments go in the constructor's order, with info before msg.
      return new FragResultT_pagedUserAttentionNotice(__typename, info, msg, status, result);
    }
  }

  /**
   * The nested result: its __typename plus the spread fragment data held in Fragments.
   */
  public static class Result {
    /**
     * Mapper and marshaller() touch only entry 0, which holds this object's __typename.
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

    /**
     * Both arguments are required and are checked for null here.
     */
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
          // The fragment writes into the same writer right after __typename, so its fields share
          // this object rather than a child.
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
     * Wraps the single FragpagedUserAttentionNotice parsed from the result object; the constructor
     * refuses null.
     */
    public static class Fragments {
      final @NotNull FragpagedUserAttentionNotice fragpagedUserAttentionNotice;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragpagedUserAttentionNotice fragpagedUserAttentionNotice) {
        this.fragpagedUserAttentionNotice = Utils.checkNotNull(fragpagedUserAttentionNotice, "fragpagedUserAttentionNotice == null");
      }

      public @NotNull FragpagedUserAttentionNotice fragpagedUserAttentionNotice() {
        return this.fragpagedUserAttentionNotice;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment receives the fragment's own marshaller, which writes the fragment's
            // fields.
            writer.writeFragment(fragpagedUserAttentionNotice.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragpagedUserAttentionNotice=" + fragpagedUserAttentionNotice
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
          return this.fragpagedUserAttentionNotice.equals(that.fragpagedUserAttentionNotice);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragpagedUserAttentionNotice.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment-kind descriptor on __typename with no conditions, consumed by readFragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragpagedUserAttentionNotice.Mapper fragpagedUserAttentionNoticeFieldMapper = new FragpagedUserAttentionNotice.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // A null from readFragment would fail in the Fragments constructor with its checkNotNull
          // message.
          final FragpagedUserAttentionNotice fragpagedUserAttentionNotice = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragpagedUserAttentionNotice>() {
            @Override
            public FragpagedUserAttentionNotice read(ResponseReader reader) {
              return fragpagedUserAttentionNoticeFieldMapper.map(reader);
            }
          });
          return new Fragments(fragpagedUserAttentionNotice);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Result> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Result map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The reader is passed on without a nesting step, because the fragment's fields live in
        // the same object as __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Result(__typename, fragments);
      }
    }
  }
}
