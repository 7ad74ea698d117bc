/*
 * Holds a PubCircle result made of a type name and a nullable list of pubCircle entries, each
 * carrying the fields of the FragSocialCircle fragment. Decoding runs from the outer Mapper
 * through readList and readObject to PubCircle.Mapper. That mapper reads the entry's __typename
 * and then hands the same reader to Fragments.Mapper, so the fragment's fields are read from the
 * entry itself rather than from a nested object. Encoding mirrors this path: the list writer
 * writes each entry's marshaller as an object, and PubCircle's marshaller writes its type name and
 * then runs the Fragments marshaller on the same writer. Each level caches its toString and
 * hashCode after first use.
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

public class FragPubCircle implements GraphqlFragment {
  /**
   * The spread ...FragSocialCircle names another fragment, so any operation that includes this
   * text also needs that fragment's definition to be valid GraphQL.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragPubCircle on PubCircle {\n"
      + "  __typename\n"
      + "  pubCircle {\n"
      + "    __typename\n"
      + "    ...FragSocialCircle\n"
      + "  }\n"
      + "}";
  
  /**
   * Index 1 is a list field; its items are read and written through the per-item callbacks in
   * Mapper and marshaller().
   */
  final static ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("pubCircle", "pubCircle", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  /**
   * May be null, and equals and hashCode treat null as a different value from an empty list.
   */
  final List<PubCircle> pubCircle;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public FragPubCircle(String __typename, List<PubCircle> pubCircle) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.pubCircle = pubCircle;
  }

  public String __typename() {
    return this.__typename;
  }

  public List<PubCircle> pubCircle() {
    return this.pubCircle;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The callback casts each item to PubCircle, so a list holding any other type fails with
        // ClassCastException during marshalling.
        writer.writeList($responseFields[1], pubCircle, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object items$ : items) {
              listItemWriter.writeObject(((PubCircle) items$).marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "FragPubCircle{"
        + "__typename=" + __typename + ", "
        + "pubCircle=" + pubCircle
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FragPubCircle) {
      FragPubCircle that = (FragPubCircle) o;
      return this.__typename.equals(that.__typename)
       && ((this.pubCircle == null) ? (that.pubCircle == null) : this.pubCircle.equals(that.pubCircle));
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
      h ^= (pubCircle == null) ? 0 : pubCircle.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * One element of pubCircle: its own type name plus its fragment data, both required to be
   * non-null by the constructor.
   */
  public static class PubCircle {
    final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PubCircle(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Delegating to the same writer places the fragment's fields beside __typename inside
          // this entry instead of under a separate key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PubCircle{"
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
      if (o instanceof PubCircle) {
        PubCircle that = (PubCircle) o;
        // fragments needs no null check because the constructor rejects null.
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

    public static final class Mapper implements ResponseFieldMapper<PubCircle> {
      /**
       * Created once per PubCircle.Mapper and reused for every entry that mapper decodes.
       */
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public PubCircle map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new PubCircle(__typename, fragments);
      }
    }

    /**
     * Wrapper for the fragment spreads selected on a pubCircle entry; here only FragSocialCircle,
     * which must be present.
     */
    public static class Fragments {
      final FragSocialCircle fragSocialCircle;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FragSocialCircle fragSocialCircle) {
        this.fragSocialCircle = Utils.checkNotNull(fragSocialCircle, "fragSocialCircle == null");
      }

      public FragSocialCircle fragSocialCircle() {
        return this.fragSocialCircle;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment emits the fragment's own fields into the current object rather than as
            // a named child.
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
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // With a single field the hash is (1 * 1000003) XOR the fragment's hash.
          h ^= fragSocialCircle.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        final static ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragSocialCircle.Mapper fragSocialCircleFieldMapper = new FragSocialCircle.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment receives this fragment-kind field together with an ObjectReader that
          // delegates to the reused FragSocialCircle.Mapper.
          final FragSocialCircle fragSocialCircle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragSocialCircle>() {
            @Override
            public FragSocialCircle read(ResponseReader reader) {
              return fragSocialCircleFieldMapper.map(reader);
            }
          });
          // If readFragment yields null, the Fragments constructor's null check fails instead of
          // producing an entry without fragment data.
          return new Fragments(fragSocialCircle);
        }
      }
    }
  }

  public static final class Mapper implements ResponseFieldMapper<FragPubCircle> {
    /**
     * Created once per outer Mapper and shared by every list item it reads.
     */
    final PubCircle.Mapper pubCircleFieldMapper = new PubCircle.Mapper();

    @Override
    public FragPubCircle map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // Each list item is read as an object and decoded by PubCircle.Mapper.
      final List<PubCircle> pubCircle = reader.readList($responseFields[1], new ResponseReader.ListReader<PubCircle>() {
        @Override
        public PubCircle read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<PubCircle>() {
            @Override
            public PubCircle read(ResponseReader reader) {
              return pubCircleFieldMapper.map(reader);
            }
          });
        }
      });
      return new FragPubCircle(__typename, pubCircle);
    }
  }
}
