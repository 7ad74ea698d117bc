/*
 * Holds one page of social-circle results read through the Apollo GraphQL runtime: a required
 * __typename and an optional list of Record items, each of which wraps a FragSocialCircle. Reading
 * runs from Mapper to one shared Record.Mapper per list element, then to Fragments.Mapper and
 * FragSocialCircle.Mapper, with each record's fragment read from that record's own reader. Writing
 * mirrors this: marshaller() on each level writes into the writer it is handed. The outer class,
 * Record and Fragments each compute toString and hashCode once from final fields and keep them in
 * transient volatile caches.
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
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragpageSocialCircle implements GraphqlFragment {
  /**
   * Shared by Mapper and marshaller(), which both address entries by position: index 0 is the
   * non-null __typename string and index 1 is the nullable records list.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("records", "records", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment; records selects __typename plus the FragSocialCircle spread,
   * which is exactly what Record and its Fragments hold.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragpageSocialCircle on pageSocialCircle {\n"
      + "  __typename\n"
      + "  records {\n"
      + "    __typename\n"
      + "    ...FragSocialCircle\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  /**
   * Null when the response had no records; equals and hashCode keep null apart from an empty list.
   */
  final @Nullable List<Record> records;

  /**
   * Filled on the first toString call; volatile so another thread sees either null or a finished
   * string, and a race only builds it twice.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Written after $hashCode, so a thread that reads true also sees the stored hash; a thread that
   * reads false just computes the same value again.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * A null __typename fails at once with the given message; records is stored as passed, without
   * copying.
   */
  public FragpageSocialCircle(@NotNull String __typename, @Nullable List<Record> records) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.records = records;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable List<Record> records() {
    return this.records;
  }

  /**
   * The ListWriter receives a raw List, which is why rawtypes and unchecked warnings are
   * suppressed here.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeList($responseFields[1], records, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            // Each item is cast to Record, so the list may hold only Record instances; each one is
            // written as an object through its own marshaller.
            for (Object item : items) {
              listItemWriter.writeObject(((Record) item).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Built once, so the text reflects the records list as it was at the first call.
    if ($toString == null) {
      $toString = "FragpageSocialCircle{"
        + "__typename=" + __typename + ", "
        + "records=" + records
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only another FragpageSocialCircle can match; a null argument fails instanceof and returns
    // false.
    if (o instanceof FragpageSocialCircle) {
      FragpageSocialCircle that = (FragpageSocialCircle) o;
      return this.__typename.equals(that.__typename)
       && ((this.records == null) ? (that.records == null) : this.records.equals(that.records));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each round does h = (h * 1000003) ^ fieldHash with int wraparound; for __typename "a" (hash
    // 97) the first round gives 1000003 ^ 97 = 999970, and a null records list XORs in 0 after the
    // second multiply.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (records == null) ? 0 : records.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragpageSocialCircle> {
    /**
     * Created once per Mapper and reused for every list element.
     */
    final Record.Mapper recordFieldMapper = new Record.Mapper();

    @Override
    public FragpageSocialCircle map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // records is declared optional, so the list may come back null, which the constructor
      // accepts; each element's reader is handed to Record.Mapper.
      final List<Record> records = reader.readList($responseFields[1], new ResponseReader.ListReader<Record>() {
        @Override
        public Record read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Record>() {
            @Override
            public Record read(ResponseReader reader) {
              return recordFieldMapper.map(reader);
            }
          });
        }
      });
      return new FragpageSocialCircle(__typename, records);
    }
  }

  /**
   * One list element: its __typename plus the FragSocialCircle data read from the same object,
   * kept in Fragments.
   */
  public static class Record {
    /**
     * Only index 0 is read or written by this class.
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

    public Record(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets Fragments write into the same writer rather than opening a
     * nested object.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Record{"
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
      // Records match when __typename and Fragments are equal; Fragments defers to
      // FragSocialCircle.equals.
      if (o instanceof Record) {
        Record that = (Record) o;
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
     * Holds the single spread selected on a record, FragSocialCircle, which must be non-null.
     */
    public static class Fragments {
      final @NotNull FragSocialCircle fragSocialCircle;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragSocialCircle fragSocialCircle) {
        this.fragSocialCircle = Utils.checkNotNull(fragSocialCircle, "fragSocialCircle == null");
      }

      public @NotNull FragSocialCircle fragSocialCircle() {
        return this.fragSocialCircle;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(fragSocialCircle.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragSocialCircle=" + fragSocialCircle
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
          return this.fragSocialCircle.equals(that.fragSocialCircle);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one field the result is 1000003 ^ fragSocialCircle.hashCode().
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragSocialCircle.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment descriptor with an empty condition list, used only by readFragment in map.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragSocialCircle.Mapper fragSocialCircleFieldMapper = new FragSocialCircle.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          final FragSocialCircle fragSocialCircle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragSocialCircle>() {
            @Override
            public FragSocialCircle read(ResponseReader reader) {
              return fragSocialCircleFieldMapper.map(reader);
            }
          });
          // If readFragment returns null the constructor rejects it, so no Fragments exists
          // without FragSocialCircle data.
          return new Fragments(fragSocialCircle);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Record> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Record map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed, not a nested one, because the fragment's fields sit on the
        // record's own object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Record(__typename, fragments);
      }
    }
  }
}
