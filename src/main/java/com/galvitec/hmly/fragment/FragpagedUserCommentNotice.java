/*
 * Holds one page of user comment notices as returned by the GraphQL server: four nullable paging
 * numbers plus a list of records, each record carrying the FragUserCommentNotice fields of its own
 * object. Mapper builds an instance from a ResponseReader and marshaller() writes it back through
 * a ResponseWriter; both walk $responseFields by index, and Record and Fragments repeat that
 * pattern one level down. Instances are immutable once built, which lets toString and hashCode
 * compute once and cache the result. Record.Mapper passes its reader straight on to
 * Fragments.Mapper, so the notice fields sit beside the record's __typename and are not nested
 * under it.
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
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragpagedUserCommentNotice implements GraphqlFragment {
  /**
   * The index of each entry is used by both marshaller() and Mapper.map, so reordering or
   * inserting entries shifts both sides. The boolean argument marks nullability: only __typename
   * is required, and the four paging fields are read through the CustomType.LONG mapping.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("total", "total", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("current", "current", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("pages", "pages", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("size", "size", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("records", "records", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Since records spreads FragUserCommentNotice, any operation that includes this text must also
   * include that fragment's definition, or GraphQL rejects the undefined spread.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragpagedUserCommentNotice on pagedUserCommentNotice {\n"
      + "  __typename\n"
      + "  total\n"
      + "  current\n"
      + "  pages\n"
      + "  size\n"
      + "  records {\n"
      + "    __typename\n"
      + "    ...FragUserCommentNotice\n"
      + "  }\n"
      + "}";

  final @NotNull String __typename;

  /**
   * The paging fields are typed Object because readCustomType returns whatever the CustomType.LONG
   * mapping produces, so callers must cast, and each may be null.
   */
  final @Nullable Object total;

  final @Nullable Object current;

  final @Nullable Object pages;

  final @Nullable Object size;

  final @Nullable List<Record> records;

  /**
   * These caches are transient, so they are never serialized, and volatile, so a value cached by
   * one thread is seen by others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public FragpagedUserCommentNotice(@NotNull String __typename, @Nullable Object total,
      @Nullable Object current, @Nullable Object pages, @Nullable Object size,
      @Nullable List<Record> records) {
    // Only __typename is checked and a null throws at construction; every other argument, records
    // included, may be null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.total = total;
    this.current = current;
    this.pages = pages;
    this.size = size;
    this.records = records;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable Object total() {
    return this.total;
  }

  public @Nullable Object current() {
    return this.current;
  }

  public @Nullable Object pages() {
    return this.pages;
  }

  public @Nullable Object size() {
    return this.size;
  }

  public @Nullable List<Record> records() {
    return this.records;
  }

  /**
   * Writes the fields in $responseFields order; each record writes itself through its own
   * marshaller.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], total);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], current);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], pages);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], size);
        writer.writeList($responseFields[5], records, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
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
    // Because every field is final the cached string never goes stale; two threads calling this
    // first may both build it, but they produce the same text.
    if ($toString == null) {
      $toString = "FragpagedUserCommentNotice{"
        + "__typename=" + __typename + ", "
        + "total=" + total + ", "
        + "current=" + current + ", "
        + "pages=" + pages + ", "
        + "size=" + size + ", "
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
    if (o instanceof FragpagedUserCommentNotice) {
      FragpagedUserCommentNotice that = (FragpagedUserCommentNotice) o;
      // __typename is compared without a null check because the constructor rejects null; the
      // other fields count as equal when both are null, and records uses List.equals, so element
      // order matters.
      return this.__typename.equals(that.__typename)
       && ((this.total == null) ? (that.total == null) : this.total.equals(that.total))
       && ((this.current == null) ? (that.current == null) : this.current.equals(that.current))
       && ((this.pages == null) ? (that.pages == null) : this.pages.equals(that.pages))
       && ((this.size == null) ? (that.size == null) : this.size.equals(that.size))
       && ((this.records == null) ? (that.records == null) : this.records.equals(that.records));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, using 0
    // for null, with int overflow wrapping; with all nullable fields null the result is (1000003 ^
    // H) times 1000003 five more times, H being the __typename hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (total == null) ? 0 : total.hashCode();
      h *= 1000003;
      h ^= (current == null) ? 0 : current.hashCode();
      h *= 1000003;
      h ^= (pages == null) ? 0 : pages.hashCode();
      h *= 1000003;
      h ^= (size == null) ? 0 : size.hashCode();
      h *= 1000003;
      h ^= (records == null) ? 0 : records.hashCode();
      // The hash is stored before the volatile flag is set, so a thread that sees the flag as true
      // also sees the finished hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragpagedUserCommentNotice> {
    /**
     * One Record.Mapper is created per Mapper and reused for every element of every page this
     * Mapper reads.
     */
    final Record.Mapper recordFieldMapper = new Record.Mapper();

    @Override
    public FragpagedUserCommentNotice map(ResponseReader reader) {
      // Reads happen in the same index order as marshal() writes.
      final String __typename = reader.readString($responseFields[0]);
      final Object total = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final Object current = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final Object pages = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
      final Object size = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
      // Each list element is read as an object and handed to recordFieldMapper.
      final List<Record> records = reader.readList($responseFields[5], new ResponseReader.ListReader<Record>() {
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
      return new FragpagedUserCommentNotice(__typename, total, current, pages, size, records);
    }
  }

  /**
   * One element of records: its __typename plus the notice fields of the same JSON object, held in
   * Fragments.
   */
  public static class Record {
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

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes into this same writer, so its fields appear in the record's own
          // object and not in a nested one.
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

    public static class Fragments {
      final @NotNull FragUserCommentNotice fragUserCommentNotice;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragUserCommentNotice fragUserCommentNotice) {
        this.fragUserCommentNotice = Utils.checkNotNull(fragUserCommentNotice, "fragUserCommentNotice == null");
      }

      public @NotNull FragUserCommentNotice fragUserCommentNotice() {
        return this.fragUserCommentNotice;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(fragUserCommentNotice.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragUserCommentNotice=" + fragUserCommentNotice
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
          return this.fragUserCommentNotice.equals(that.fragUserCommentNotice);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one field the hash is 1000003 ^ fragUserCommentNotice.hashCode(); a field hash of 5
        // gives 1000003 ^ 5 = 1000006.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragUserCommentNotice.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment entry makes readFragment read FragUserCommentNotice from the current object
         * instead of from a child field.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragUserCommentNotice.Mapper fragUserCommentNoticeFieldMapper = new FragUserCommentNotice.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // FragUserCommentNotice.Mapper does the actual field reads inside the fragment.
          final FragUserCommentNotice fragUserCommentNotice = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragUserCommentNotice>() {
            @Override
            public FragUserCommentNotice read(ResponseReader reader) {
              return fragUserCommentNoticeFieldMapper.map(reader);
            }
          });
          return new Fragments(fragUserCommentNotice);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<Record> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Record map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The reader that has just read __typename is passed on unchanged, so the fragment's
        // fields come from the same record object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Record(__typename, fragments);
      }
    }
  }
}
