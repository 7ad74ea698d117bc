/*
 * Defines one GraphQL query that looks up a public social circle, with an optional
 * InQueryPubCircleInput as its only variable. Builder or the constructor wraps that input,
 * Variables decides whether it appears in the request, and the composeRequestBody overloads pass
 * the query to the Apollo request composer. Responses go through parse into
 * SimpleOperationResponseParser, which maps them through Data.Mapper, QueryPubCircle.Mapper and
 * Fragments.Mapper, then into the FragResultT_PubCircle mapper. The returned objects are immutable
 * and cache their string and hash forms on first use.
 */
package com.galvitec.hmly;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.galvitec.hmly.fragment.FragResultT_PubCircle;
import com.galvitec.hmly.type.InQueryPubCircleInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryPubCircleQuery implements Query<QueryPubCircleQuery.Data, QueryPubCircleQuery.Data, QueryPubCircleQuery.Variables> {
  /**
   * Constant returned by operationId(); every instance returns the same value regardless of its
   * variables.
   */
  public static final String OPERATION_ID = "e24ac81c400a49812468854ae933d8b80619ad85621044d3e60e230de1c90447";

  /**
   * Minified once when the class loads. It defines FragResultT_PubCircle and the fragments nested
   * inside it (PubCircle, SocialCircle), because every spread fragment must be defined in the same
   * document. A field added here is not read unless the matching fragment mapper is changed too.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryPubCircle($inQueryPubCircle: InQueryPubCircleInput) {\n"
        + "  queryPubCircle(inQueryPubCircle: $inQueryPubCircle) {\n"
        + "    __typename\n"
        + "    ...FragResultT_PubCircle\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_PubCircle on ResultT_PubCircle {\n"
        + "  __typename\n"
        + "  status\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragPubCircle\n"
        + "  }\n"
        + "}\n"
        + "fragment FragPubCircle on PubCircle {\n"
        + "  __typename\n"
        + "  pubCircle {\n"
        + "    __typename\n"
        + "    ...FragSocialCircle\n"
        + "  }\n"
        + "}\n"
        + "fragment FragSocialCircle on SocialCircle {\n"
        + "  __typename\n"
        + "  attentionNum\n"
        + "  circleBg\n"
        + "  circleBgKey\n"
        + "  circleDesc\n"
        + "  circleIcon\n"
        + "  circleIconKey\n"
        + "  circleName\n"
        + "  creatAt\n"
        + "  id\n"
        + "  isHide\n"
        + "  modifyAt\n"
        + "  rank\n"
        + "  trendsNum\n"
        + "}"
  );

  /**
   * Returned by name(); it equals the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "queryPubCircle";
    }
  };

  /**
   * Fixed at construction and read by variables() and the request composer.
   */
  private final QueryPubCircleQuery.Variables variables;

  /**
   * Only a null wrapper is refused; absent or null-holding inputs pass straight through to
   * Variables.
   */
  public QueryPubCircleQuery(@NotNull Input<InQueryPubCircleInput> inQueryPubCircle) {
    Utils.checkNotNull(inQueryPubCircle, "inQueryPubCircle == null");
    variables = new QueryPubCircleQuery.Variables(inQueryPubCircle);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public QueryPubCircleQuery.Data wrapData(QueryPubCircleQuery.Data data) {
    return data;
  }

  @Override
  public QueryPubCircleQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<QueryPubCircleQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; it keeps no state between responses beyond its final
    // nested mappers.
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  @NotNull
  public Response<QueryPubCircleQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads JSON from the source and converts its data section with responseFieldMapper(); I/O
    // errors propagate to the caller.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<QueryPubCircleQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer and reuses the source-based overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<QueryPubCircleQuery.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<QueryPubCircleQuery.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // With autoPersistQueries false and withQueryDocument true, the body carries the full
    // QUERY_DOCUMENT text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Passes the caller's two flags through to the composer unchanged.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Mutable builder; each setter overwrites the stored input and returns this.
   */
  public static final class Builder {
    /**
     * Absent by default, so an untouched builder yields a query with no inQueryPubCircle variable
     * at all.
     */
    private Input<InQueryPubCircleInput> inQueryPubCircle = Input.absent();

    Builder() {
    }

    /**
     * A null argument still produces a defined input through Input.fromNullable, so the request
     * carries an explicit null.
     */
    public Builder inQueryPubCircle(@Nullable InQueryPubCircleInput inQueryPubCircle) {
      this.inQueryPubCircle = Input.fromNullable(inQueryPubCircle);
      return this;
    }

    /**
     * Accepts an Input directly, for example Input.absent() to drop the variable again; the
     * wrapper itself is checked for null.
     */
    public Builder inQueryPubCircleInput(@NotNull Input<InQueryPubCircleInput> inQueryPubCircle) {
      this.inQueryPubCircle = Utils.checkNotNull(inQueryPubCircle, "inQueryPubCircle == null");
      return this;
    }

    public QueryPubCircleQuery build() {
      return new QueryPubCircleQuery(inQueryPubCircle);
    }
  }

  /**
   * Keeps the variable both as its Input, for marshalling, and as a name-to-value map for
   * map-based readers.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<InQueryPubCircleInput> inQueryPubCircle;

    /**
     * Filled only by the constructor and never changed afterwards; transient, so Java
     * serialization leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<InQueryPubCircleInput> inQueryPubCircle) {
      this.inQueryPubCircle = inQueryPubCircle;
      // An absent input leaves the map empty. A defined input adds the key even when its value is
      // null.
      if (inQueryPubCircle.defined) {
        this.valueMap.put("inQueryPubCircle", inQueryPubCircle.value);
      }
    }

    public Input<InQueryPubCircleInput> inQueryPubCircle() {
      return inQueryPubCircle;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns an unmodifiable view, so the map cannot be changed through this accessor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes nothing for an absent input and an explicit null for a defined null. Otherwise
          // it delegates to InQueryPubCircleInput's own marshaller.
          if (inQueryPubCircle.defined) {
            writer.writeObject("inQueryPubCircle", inQueryPubCircle.value != null ? inQueryPubCircle.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * Single root field whose inQueryPubCircle argument refers to the query variable of that name.
     * The true flag makes the field optional, matching the nullable queryPubCircle field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryPubCircle", "queryPubCircle", new UnmodifiableMapBuilder<String, Object>(1)
      .put("inQueryPubCircle", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "inQueryPubCircle")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no object for queryPubCircle.
     */
    final @Nullable QueryPubCircle queryPubCircle;

    /**
     * Lazily filled caches for toString and hashCode. They stay valid because every data field is
     * final, and volatile publishes them across threads.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable QueryPubCircle queryPubCircle) {
      this.queryPubCircle = queryPubCircle;
    }

    public @Nullable QueryPubCircle queryPubCircle() {
      return this.queryPubCircle;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      // Serialises the data back out through the same field descriptor the mapper reads; a null
      // root is written as null.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], queryPubCircle != null ? queryPubCircle.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Computed once; a race between first callers only repeats the same work and yields equal
      // strings.
      if ($toString == null) {
        $toString = "Data{"
          + "queryPubCircle=" + queryPubCircle
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Treats two null root fields as equal and otherwise delegates to QueryPubCircle.equals.
        return ((this.queryPubCircle == null) ? (that.queryPubCircle == null) : this.queryPubCircle.equals(that.queryPubCircle));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: a root value whose hash is 5 gives 1000003 ^ 5 = 1000006, and a null root gives
      // 1000003. The flag is written after the hash, so a reader that sees the flag also sees the
      // value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (queryPubCircle == null) ? 0 : queryPubCircle.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper instance is created with this mapper and reused for every response.
       */
      final QueryPubCircle.Mapper queryPubCircleFieldMapper = new QueryPubCircle.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The object reader hands the nested object's fields to QueryPubCircle.Mapper to build the
        // root value.
        final QueryPubCircle queryPubCircle = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryPubCircle>() {
          @Override
          public QueryPubCircle read(ResponseReader reader) {
            return queryPubCircleFieldMapper.map(reader);
          }
        });
        return new Data(queryPubCircle);
      }
    }
  }

  /**
   * Root field value: the object's __typename plus its FragResultT_PubCircle fragment data.
   */
  public static class QueryPubCircle {
    /**
     * Both entries describe __typename; only the first is used, by the mapper and by the
     * marshaller.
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
     * Refuses null for either argument through Utils.checkNotNull, so every instance has both
     * values.
     */
    public QueryPubCircle(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes __typename first and then the fragment fields, in the same order the mapper
          // reads them.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryPubCircle{"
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
      if (o instanceof QueryPubCircle) {
        QueryPubCircle that = (QueryPubCircle) o;
        // Compares directly without null checks, because the constructor guarantees both fields
        // are non-null.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiplies by 1000003 between the two XORs, so swapping the __typename and fragment hashes
      // gives a different result; int overflow simply wraps.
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
     * Gives callers the shared FragResultT_PubCircle type instead of duplicating its fields here.
     */
    public static class Fragments {
      final @NotNull FragResultT_PubCircle fragResultT_PubCircle;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_PubCircle fragResultT_PubCircle) {
        this.fragResultT_PubCircle = Utils.checkNotNull(fragResultT_PubCircle, "fragResultT_PubCircle == null");
      }

      public @NotNull FragResultT_PubCircle fragResultT_PubCircle() {
        return this.fragResultT_PubCircle;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment writes its own fields into the current object rather than under a
            // separate key.
            writer.writeFragment(fragResultT_PubCircle.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_PubCircle=" + fragResultT_PubCircle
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
          return this.fragResultT_PubCircle.equals(that.fragResultT_PubCircle);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_PubCircle.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment descriptor on __typename with an empty condition list, so no type condition
         * limits when it is read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_PubCircle.Mapper fragResultT_PubCircleFieldMapper = new FragResultT_PubCircle.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads the fragment from the same reader as the enclosing object, then wraps the result
          // in a new Fragments.
          final FragResultT_PubCircle fragResultT_PubCircle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_PubCircle>() {
            @Override
            public FragResultT_PubCircle read(ResponseReader reader) {
              return fragResultT_PubCircleFieldMapper.map(reader);
            }
          });
          return new Fragments(fragResultT_PubCircle);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<QueryPubCircle> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryPubCircle map(ResponseReader reader) {
        // Reads __typename before delegating to the fragments mapper with the same reader, and
        // both results feed the constructor's null checks.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryPubCircle(__typename, fragments);
      }
    }
  }
}
