/*
 * Defines the hasLikeAction GraphQL query for the Apollo client. It holds the query text, the one
 * optional trendsLikePage variable, and the classes that turn a JSON reply into typed objects and
 * back. A caller creates an instance through Builder or the constructor, which wraps the input in
 * Variables; the client then asks it for the document, the operation id and the request body.
 * Replies are parsed top-down: Data.Mapper reads queryTrendsLike, QueryTrendsLike.Mapper reads
 * __typename and hands the same reader to Fragments.Mapper, and that mapper passes the result
 * fields to FragResultT_pagedHasLikeAction.Mapper. Each marshaller walks the same tree in reverse
 * to write the objects out.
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
import com.galvitec.hmly.fragment.FragResultT_pagedHasLikeAction;
import com.galvitec.hmly.type.TrendsLikePageInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HasLikeActionQuery implements Query<HasLikeActionQuery.Data, HasLikeActionQuery.Data, HasLikeActionQuery.Variables> {
  /**
   * Constant identifier returned by operationId() and offered to the request body composer;
   * nothing in this class derives it from QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "6255d863e0336bbe0711a1cd295a02727460c68f8b9d49ecf3581d649434a209";

  /**
   * Query text with its three nested fragments, minified once at class load so every request
   * reuses the same string. The field names in the response classes below must match the
   * selections written here.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query hasLikeAction($trendsLikePage: TrendsLikePageInput) {\n"
        + "  queryTrendsLike(trendsLikePage: $trendsLikePage) {\n"
        + "    __typename\n"
        + "    ...FragResultT_pagedHasLikeAction\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_pagedHasLikeAction on ResultT_pagedUserAction {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragpagedLikeAction\n"
        + "  }\n"
        + "}\n"
        + "fragment FragpagedLikeAction on pagedUserAction {\n"
        + "  __typename\n"
        + "  records {\n"
        + "    __typename\n"
        + "    ...FragLikeAction\n"
        + "  }\n"
        + "}\n"
        + "fragment FragLikeAction on UserAction {\n"
        + "  __typename\n"
        + "  refId\n"
        + "  userId\n"
        + "}"
  );

  /**
   * One shared instance supplies the operation name for every query object.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "hasLikeAction";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object.
   */
  private final HasLikeActionQuery.Variables variables;

  /**
   * The Input wrapper itself must be non-null, but the value it carries may be absent or null;
   * pass Input.absent() to leave the variable out of the request.
   */
  public HasLikeActionQuery(@NotNull Input<TrendsLikePageInput> trendsLikePage) {
    Utils.checkNotNull(trendsLikePage, "trendsLikePage == null");
    variables = new HasLikeActionQuery.Variables(trendsLikePage);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data and the wrapped type are the same class, so the parsed data is returned unchanged.
   */
  @Override
  public HasLikeActionQuery.Data wrapData(HasLikeActionQuery.Data data) {
    return data;
  }

  @Override
  public HasLikeActionQuery.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper is made on each call, and it builds its nested mappers in its own fields, so
   * each call gets a separate mapper tree.
   */
  @Override
  public ResponseFieldMapper<HasLikeActionQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All four parse overloads end here. The ByteString forms copy the bytes into an okio Buffer,
   * and the one-argument forms add ScalarTypeAdapters.DEFAULT, before
   * SimpleOperationResponseParser reads the reply with this query's mapper.
   */
  @Override
  @NotNull
  public Response<HasLikeActionQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<HasLikeActionQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<HasLikeActionQuery.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<HasLikeActionQuery.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Passes false for autoPersistQueries and true for withQueryDocument, so the body carries the
    // full query text; the three-argument overload below lets a caller set both flags.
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
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Collects the optional variable before build(). trendsLikePage starts as Input.absent(), so a
   * builder left untouched yields a query that sends no trendsLikePage at all.
   */
  public static final class Builder {
    private Input<TrendsLikePageInput> trendsLikePage = Input.absent();

    Builder() {
    }

    /**
     * Wraps a plain value with Input.fromNullable, so calling this marks the variable as supplied
     * even when the argument is null.
     */
    public Builder trendsLikePage(@Nullable TrendsLikePageInput trendsLikePage) {
      this.trendsLikePage = Input.fromNullable(trendsLikePage);
      return this;
    }

    /**
     * Takes a ready Input, so a caller can pass Input.absent() or an existing wrapper directly; a
     * null wrapper is rejected.
     */
    public Builder trendsLikePageInput(@NotNull Input<TrendsLikePageInput> trendsLikePage) {
      this.trendsLikePage = Utils.checkNotNull(trendsLikePage, "trendsLikePage == null");
      return this;
    }

    public HasLikeActionQuery build() {
      return new HasLikeActionQuery(trendsLikePage);
    }
  }

  /**
   * Holds the variable both as an Input and in valueMap. valueMap gets an entry only when the
   * Input is defined, which keeps an absent variable out of both the map and the written JSON.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<TrendsLikePageInput> trendsLikePage;

    /**
     * Insertion-ordered and transient; only the constructor fills it, and valueMap() exposes it
     * read-only.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<TrendsLikePageInput> trendsLikePage) {
      this.trendsLikePage = trendsLikePage;
      if (trendsLikePage.defined) {
        this.valueMap.put("trendsLikePage", trendsLikePage.value);
      }
    }

    public Input<TrendsLikePageInput> trendsLikePage() {
      return trendsLikePage;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // An undefined input writes no key at all, while a defined null writes an explicit null.
          // A defined value is written through its own marshaller.
          if (trendsLikePage.defined) {
            writer.writeObject("trendsLikePage", trendsLikePage.value != null ? trendsLikePage.value.marshaller() : null);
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
     * The single response field, queryTrendsLike, is optional. Its trendsLikePage argument is
     * recorded as a reference to the variable of that name rather than as a literal, so it is
     * resolved from this operation's variables.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryTrendsLike", "queryTrendsLike", new UnmodifiableMapBuilder<String, Object>(1)
      .put("trendsLikePage", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "trendsLikePage")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for queryTrendsLike.
     */
    final @Nullable QueryTrendsLike queryTrendsLike;

    /**
     * Lazy caches for toString and hashCode. They are volatile so other threads see a stored
     * value, and because the data fields are final, threads that race to fill a cache store equal
     * values.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable QueryTrendsLike queryTrendsLike) {
      this.queryTrendsLike = queryTrendsLike;
    }

    public @Nullable QueryTrendsLike queryTrendsLike() {
      return this.queryTrendsLike;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null queryTrendsLike is written as null instead of calling a marshaller.
          writer.writeObject($responseFields[0], queryTrendsLike != null ? queryTrendsLike.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "queryTrendsLike=" + queryTrendsLike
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
        return ((this.queryTrendsLike == null) ? (that.queryTrendsLike == null) : this.queryTrendsLike.equals(that.queryTrendsLike));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once: start at 1, multiply by 1000003, then XOR the child hash. With a null
      // queryTrendsLike the result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (queryTrendsLike == null) ? 0 : queryTrendsLike.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final QueryTrendsLike.Mapper queryTrendsLikeFieldMapper = new QueryTrendsLike.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // A null field gives a null queryTrendsLike, which Data accepts. Otherwise the nested
        // object is mapped by the one QueryTrendsLike.Mapper held in this mapper's field.
        final QueryTrendsLike queryTrendsLike = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryTrendsLike>() {
          @Override
          public QueryTrendsLike read(ResponseReader reader) {
            return queryTrendsLikeFieldMapper.map(reader);
          }
        });
        return new Data(queryTrendsLike);
      }
    }
  }

  public static class QueryTrendsLike {
    /**
     * Only the first entry is used, both for reading and for writing __typename.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the fragment data, which is read from the same JSON object as __typename rather than
     * from a nested field.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required, so a reply without __typename or without fragment data fails here.
     */
    public QueryTrendsLike(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // __typename is written first; then the fragment marshaller writes its own fields into
          // the same object.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryTrendsLike{"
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
      if (o instanceof QueryTrendsLike) {
        QueryTrendsLike that = (QueryTrendsLike) o;
        // Equal only when both __typename and fragments match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Data.hashCode, with one multiply-and-XOR step per field in declaration
      // order.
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
     * Groups the fragment spreads selected on queryTrendsLike, of which there is one,
     * FragResultT_pagedHasLikeAction.
     */
    public static class Fragments {
      final @NotNull FragResultT_pagedHasLikeAction fragResultT_pagedHasLikeAction;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_pagedHasLikeAction fragResultT_pagedHasLikeAction) {
        this.fragResultT_pagedHasLikeAction = Utils.checkNotNull(fragResultT_pagedHasLikeAction, "fragResultT_pagedHasLikeAction == null");
      }

      public @NotNull FragResultT_pagedHasLikeAction fragResultT_pagedHasLikeAction() {
        return this.fragResultT_pagedHasLikeAction;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(fragResultT_pagedHasLikeAction.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_pagedHasLikeAction=" + fragResultT_pagedHasLikeAction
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
          return this.fragResultT_pagedHasLikeAction.equals(that.fragResultT_pagedHasLikeAction);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_pagedHasLikeAction.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The fragment entry is keyed on __typename and has no conditions, so it always takes part
         * in reading.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_pagedHasLikeAction.Mapper fragResultT_pagedHasLikeActionFieldMapper = new FragResultT_pagedHasLikeAction.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The callback receives a reader positioned on the current object, so the fragment's
          // status, msg, info and result are read at the same level as __typename. A null result
          // is rejected by the Fragments constructor.
          final FragResultT_pagedHasLikeAction fragResultT_pagedHasLikeAction = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedHasLikeAction>() {
            @Override
            public FragResultT_pagedHasLikeAction read(ResponseReader reader) {
              return fragResultT_pagedHasLikeActionFieldMapper.map(reader);
            }
          });
          return new Fragments(fragResultT_pagedHasLikeAction);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<QueryTrendsLike> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryTrendsLike map(ResponseReader reader) {
        // Reads __typename before the fragment, the same order in which the marshaller writes
        // them; the fragments mapper reuses this reader instead of opening a nested one.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryTrendsLike(__typename, fragments);
      }
    }
  }
}
