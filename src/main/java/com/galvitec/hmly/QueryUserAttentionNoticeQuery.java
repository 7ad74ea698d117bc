/*
 * Builds one GraphQL query that asks the server for a page of user attention notices, and turns
 * the JSON reply into immutable Java objects. A caller creates an instance through Builder or the
 * constructor, which stores the single optional page argument in Variables. The Apollo runtime
 * reads the operation id, the minified document and the variables to compose the request body. On
 * reply, parse hands the body to SimpleOperationResponseParser, which drives Data.Mapper, then
 * QueryUserAttentionNotice.Mapper, then Fragments.Mapper, each reading one nesting level before
 * passing the page payload to the FragResultT_pagedUserAttentionNotice mapper. The marshallers
 * walk the same tree the other way to write the data back out.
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
import com.galvitec.hmly.fragment.FragResultT_pagedUserAttentionNotice;
import com.galvitec.hmly.type.UserAttentionNoticePageInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryUserAttentionNoticeQuery implements Query<QueryUserAttentionNoticeQuery.Data, QueryUserAttentionNoticeQuery.Data, QueryUserAttentionNoticeQuery.Variables> {
  /**
   * Returned as is by operationId() and handed to OperationRequestBodyComposer along with the
   * document; editing QUERY_DOCUMENT does not change this constant, so the two have to be changed
   * together.
   */
  public static final String OPERATION_ID = "0dfdf059270302694330ad81bc9c665f0a18d7f4635c669af584afd2a9bf9018";

  /**
   * The full query text with every fragment it spreads, minified once when the class loads; the
   * root selection must keep the field names that Data and QueryUserAttentionNotice look up
   * through their $responseFields arrays.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryUserAttentionNotice($attentionNoticePage: UserAttentionNoticePageInput) {\n"
        + "  queryUserAttentionNotice(attentionNoticePage: $attentionNoticePage) {\n"
        + "    __typename\n"
        + "    ...FragResultT_pagedUserAttentionNotice\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_pagedUserAttentionNotice on ResultT_pagedUserAttentionNotice {\n"
        + "  __typename\n"
        + "  info\n"
        + "  msg\n"
        + "  status\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragpagedUserAttentionNotice\n"
        + "  }\n"
        + "}\n"
        + "fragment FragpagedUserAttentionNotice on pagedUserAttentionNotice {\n"
        + "  __typename\n"
        + "  total\n"
        + "  current\n"
        + "  pages\n"
        + "  size\n"
        + "  records {\n"
        + "    __typename\n"
        + "    ...FragUserAttentionNotice\n"
        + "  }\n"
        + "}\n"
        + "fragment FragUserAttentionNotice on UserAttentionNotice {\n"
        + "  __typename\n"
        + "  attentionType\n"
        + "  content\n"
        + "  creatAt\n"
        + "  id\n"
        + "  isRead\n"
        + "  modifyAt\n"
        + "  refUser {\n"
        + "    __typename\n"
        + "    ...FragmrUser\n"
        + "  }\n"
        + "  refUserId\n"
        + "  title\n"
        + "  userId\n"
        + "}\n"
        + "fragment FragmrUser on mrUser {\n"
        + "  __typename\n"
        + "  address {\n"
        + "    __typename\n"
        + "    ...FragAreaInfo\n"
        + "  }\n"
        + "  avatar {\n"
        + "    __typename\n"
        + "    ...FragSysFile\n"
        + "  }\n"
        + "  isActivated\n"
        + "  birthday\n"
        + "  createAt\n"
        + "  id\n"
        + "  isDeleted\n"
        + "  mobile\n"
        + "  modifyAt\n"
        + "  name\n"
        + "  operateId\n"
        + "  password\n"
        + "  sex\n"
        + "  sign\n"
        + "  type\n"
        + "  username\n"
        + "}\n"
        + "fragment FragAreaInfo on AreaInfo {\n"
        + "  __typename\n"
        + "  detail\n"
        + "  fatherId\n"
        + "  id\n"
        + "  latitude\n"
        + "  level\n"
        + "  longitude\n"
        + "  name\n"
        + "}\n"
        + "fragment FragSysFile on SysFile {\n"
        + "  __typename\n"
        + "  createAt\n"
        + "  id\n"
        + "  key\n"
        + "  modifyAt\n"
        + "  name\n"
        + "  size\n"
        + "  type\n"
        + "  url\n"
        + "}"
  );

  /**
   * One shared anonymous instance; name() returns the same name that appears after the query
   * keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "queryUserAttentionNotice";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every request body composed from this
   * instance carries the same argument.
   */
  private final QueryUserAttentionNoticeQuery.Variables variables;

  /**
   * Only a null wrapper is rejected; an absent Input leaves the argument out of the request, while
   * a defined Input holding null is written as an explicit null by Variables.marshaller.
   */
  public QueryUserAttentionNoticeQuery(@NotNull Input<UserAttentionNoticePageInput> attentionNoticePage) {
    Utils.checkNotNull(attentionNoticePage, "attentionNoticePage == null");
    variables = new QueryUserAttentionNoticeQuery.Variables(attentionNoticePage);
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
  public QueryUserAttentionNoticeQuery.Data wrapData(QueryUserAttentionNoticeQuery.Data data) {
    return data;
  }

  @Override
  public QueryUserAttentionNoticeQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<QueryUserAttentionNoticeQuery.Data> responseFieldMapper() {
    // Returns a new Data.Mapper on each call, and that mapper builds its own
    // QueryUserAttentionNotice and fragment mappers as final fields.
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
  public Response<QueryUserAttentionNoticeQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Both parse paths end here; passing this operation lets the parser reach
    // responseFieldMapper(), while the adapters convert custom scalar values.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<QueryUserAttentionNoticeQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the ByteString overloads reuse the BufferedSource path
    // above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<QueryUserAttentionNoticeQuery.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<QueryUserAttentionNoticeQuery.Data> parse(@NotNull final ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The literals follow the parameter order of the three-argument overload below: false turns
    // off automatic persisted queries and true sends the full query document.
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

  public static final class Builder {
    /**
     * Starts absent, so build() with no setter called yields an empty variables map and a request
     * that omits the argument.
     */
    private Input<UserAttentionNoticePageInput> attentionNoticePage = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so passing null here
     * sends an explicit null; pass Input.absent() to attentionNoticePageInput to leave the
     * argument out.
     */
    public Builder attentionNoticePage(@Nullable UserAttentionNoticePageInput attentionNoticePage) {
      this.attentionNoticePage = Input.fromNullable(attentionNoticePage);
      return this;
    }

    /**
     * Lets the caller choose directly between absent, defined null and a real value; only a null
     * wrapper fails the check.
     */
    public Builder attentionNoticePageInput(@NotNull Input<UserAttentionNoticePageInput> attentionNoticePage) {
      this.attentionNoticePage = Utils.checkNotNull(attentionNoticePage, "attentionNoticePage == null");
      return this;
    }

    public QueryUserAttentionNoticeQuery build() {
      return new QueryUserAttentionNoticeQuery(attentionNoticePage);
    }
  }

  /**
   * Keeps the argument in two forms: the Input itself for marshaller(), and its plain value in
   * valueMap for lookups by variable name.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<UserAttentionNoticePageInput> attentionNoticePage;

    /**
     * Filled only in the constructor and afterwards exposed only through a read-only view, so it
     * holds at most one entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<UserAttentionNoticePageInput> attentionNoticePage) {
      this.attentionNoticePage = attentionNoticePage;
      // An absent Input adds no key and leaves valueMap() empty; a defined null adds the key with
      // a null value.
      if (attentionNoticePage.defined) {
        this.valueMap.put("attentionNoticePage", attentionNoticePage.value);
      }
    }

    public Input<UserAttentionNoticePageInput> attentionNoticePage() {
      return attentionNoticePage;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view on each call, so callers cannot add or remove variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Same defined check as the constructor: an absent Input writes nothing, a defined null
          // writes a null object, and a real value delegates to the input type's own marshaller
          // for its fields.
          if (attentionNoticePage.defined) {
            writer.writeObject("attentionNoticePage", attentionNoticePage.value != null ? attentionNoticePage.value.marshaller() : null);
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
     * The argument map binds the field argument attentionNoticePage to the variable of the same
     * name, and true marks the field as optional, which matches the nullable
     * queryUserAttentionNotice field below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryUserAttentionNotice", "queryUserAttentionNotice", new UnmodifiableMapBuilder<String, Object>(1)
      .put("attentionNoticePage", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "attentionNoticePage")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries null for the root field.
     */
    final @Nullable QueryUserAttentionNotice queryUserAttentionNotice;

    /**
     * Built on first use and cached; racing threads may each build it, and the last write wins.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot mean "not yet computed"; the
     * flag is written after $hashCode, so under volatile ordering a thread that sees true also
     * sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable QueryUserAttentionNotice queryUserAttentionNotice) {
      this.queryUserAttentionNotice = queryUserAttentionNotice;
    }

    public @Nullable QueryUserAttentionNotice queryUserAttentionNotice() {
      return this.queryUserAttentionNotice;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes with the same ResponseField the mapper reads with, so output uses the key
          // queryUserAttentionNotice; a null payload is written as null.
          writer.writeObject($responseFields[0], queryUserAttentionNotice != null ? queryUserAttentionNotice.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "queryUserAttentionNotice=" + queryUserAttentionNotice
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
        // Null-aware comparison: two Data objects that both have a null payload compare equal.
        return ((this.queryUserAttentionNotice == null) ? (that.queryUserAttentionNotice == null) : this.queryUserAttentionNotice.equals(that.queryUserAttentionNotice));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked value: with a null payload h = 1 * 1000003 ^ 0 = 1000003; otherwise the payload's
        // hash is XORed into 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (queryUserAttentionNotice == null) ? 0 : queryUserAttentionNotice.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final QueryUserAttentionNotice.Mapper queryUserAttentionNoticeFieldMapper = new QueryUserAttentionNotice.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject finds the field through $responseFields[0] and calls this inner reader for
        // the nested object; its result becomes the nullable payload of Data.
        final QueryUserAttentionNotice queryUserAttentionNotice = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryUserAttentionNotice>() {
          @Override
          public QueryUserAttentionNotice read(ResponseReader reader) {
            return queryUserAttentionNoticeFieldMapper.map(reader);
          }
        });
        return new Data(queryUserAttentionNotice);
      }
    }
  }

  public static class QueryUserAttentionNotice {
    /**
     * Mapper and marshaller read only index 0; false marks __typename as not optional, and the
     * constructor's checkNotNull rejects a null one.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * A typed view of the same JSON object, not a separate key in the reply.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public QueryUserAttentionNotice(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Fragment fields are written flat into the same writer right after __typename,
          // mirroring how the mapper reads both from one object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryUserAttentionNotice{"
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
      if (o instanceof QueryUserAttentionNotice) {
        QueryUserAttentionNotice that = (QueryUserAttentionNotice) o;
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
        // Multiplying by 1000003 before each XOR makes field order change the result; int
        // multiplication wraps silently on overflow.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static class Fragments {
      final @NotNull FragResultT_pagedUserAttentionNotice fragResultT_pagedUserAttentionNotice;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_pagedUserAttentionNotice fragResultT_pagedUserAttentionNotice) {
        this.fragResultT_pagedUserAttentionNotice = Utils.checkNotNull(fragResultT_pagedUserAttentionNotice, "fragResultT_pagedUserAttentionNotice == null");
      }

      public @NotNull FragResultT_pagedUserAttentionNotice fragResultT_pagedUserAttentionNotice() {
        return this.fragResultT_pagedUserAttentionNotice;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(fragResultT_pagedUserAttentionNotice.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_pagedUserAttentionNotice=" + fragResultT_pagedUserAttentionNotice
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
          return this.fragResultT_pagedUserAttentionNotice.equals(that.fragResultT_pagedUserAttentionNotice);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_pagedUserAttentionNotice.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The entry keyed on __typename tells the reader where the fragment is read from; the
         * empty condition list attaches no type condition to it.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_pagedUserAttentionNotice.Mapper fragResultT_pagedUserAttentionNoticeFieldMapper = new FragResultT_pagedUserAttentionNotice.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment reads from the current object rather than a nested one, so the fragment's
          // info, msg, status and result come from the same JSON level as __typename.
          final FragResultT_pagedUserAttentionNotice fragResultT_pagedUserAttentionNotice = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedUserAttentionNotice>() {
            @Override
            public FragResultT_pagedUserAttentionNotice read(ResponseReader reader) {
              return fragResultT_pagedUserAttentionNoticeFieldMapper.map(reader);
            }
          });
          // The Fragments constructor rejects null, so a fragment read that yields null fails
          // here.
          return new Fragments(fragResultT_pagedUserAttentionNotice);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<QueryUserAttentionNotice> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryUserAttentionNotice map(ResponseReader reader) {
        // __typename is read first, then the fragment fields from the same reader; both come from
        // the single object under queryUserAttentionNotice.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryUserAttentionNotice(__typename, fragments);
      }
    }
  }
}
