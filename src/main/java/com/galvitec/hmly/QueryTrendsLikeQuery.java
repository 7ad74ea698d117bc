/*
 * Defines the GraphQL query queryTrendsLike, which takes one optional TrendsLikePageInput
 * variable, together with the classes that read its response into Java objects and write them
 * back. Callers set the variable through Builder or the constructor. Variables records it in
 * valueMap and writes it through its marshaller only when the Input is defined, so an absent value
 * is left out of the request while an explicit null is sent. Every parse overload reaches
 * SimpleOperationResponseParser, which runs Data.Mapper; that mapper reads the optional
 * queryTrendsLike object, whose mapper reads __typename and hands the same reader to
 * Fragments.Mapper for the FragResultT_pagedUserAction fragment. The marshallers rebuild that
 * structure in the same order, and each response class caches its toString and hashCode after
 * first use.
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
import com.galvitec.hmly.fragment.FragResultT_pagedUserAction;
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

public final class QueryTrendsLikeQuery implements Query<QueryTrendsLikeQuery.Data, QueryTrendsLikeQuery.Data, QueryTrendsLikeQuery.Variables> {
  /**
   * Returned by operationId(). OperationRequestBodyComposer sends it as the persisted-query hash
   * when composeRequestBody is called with autoPersistQueries set to true.
   */
  public static final String OPERATION_ID = "29b40aec409b11aba56964499f833b29b5ebf888beea3e6a1317c1eced7c8c14";

  /**
   * GraphQL requires a definition for every fragment the query spreads, including spreads nested
   * inside other fragments, so the whole chain is written out here. Fragments such as FragmrUser,
   * FragAreaInfo and FragSysFile are spread from several places but defined only once, because a
   * fragment name may appear only once in a document.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryTrendsLike($trendsLikePage: TrendsLikePageInput) {\n"
        + "  queryTrendsLike(trendsLikePage: $trendsLikePage) {\n"
        + "    __typename\n"
        + "    ...FragResultT_pagedUserAction\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_pagedUserAction on ResultT_pagedUserAction {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragpagedUserAction\n"
        + "  }\n"
        + "}\n"
        + "fragment FragpagedUserAction on pagedUserAction {\n"
        + "  __typename\n"
        + "  size\n"
        + "  current\n"
        + "  pages\n"
        + "  total\n"
        + "  records {\n"
        + "    __typename\n"
        + "    ...FragUserAction\n"
        + "  }\n"
        + "}\n"
        + "fragment FragUserAction on UserAction {\n"
        + "  __typename\n"
        + "  actionStatusType\n"
        + "  actionType\n"
        + "  creatAt\n"
        + "  id\n"
        + "  modifyAt\n"
        + "  refId\n"
        + "  refMt {\n"
        + "    __typename\n"
        + "    ...FragMomentTrends\n"
        + "  }\n"
        + "  refSc {\n"
        + "    __typename\n"
        + "    ...FragSocialCircle\n"
        + "  }\n"
        + "  refUser {\n"
        + "    __typename\n"
        + "    ...FragmrUser\n"
        + "  }\n"
        + "  user {\n"
        + "    __typename\n"
        + "    ...FragmrUser\n"
        + "  }\n"
        + "  userId\n"
        + "}\n"
        + "fragment FragMomentTrends on MomentTrends {\n"
        + "  __typename\n"
        + "  auditStatus\n"
        + "  commentNum\n"
        + "  content\n"
        + "  contentType\n"
        + "  creatAt\n"
        + "  id\n"
        + "  isDeleted\n"
        + "  likeNum\n"
        + "  modifyAt\n"
        + "  momentTrendsFiles {\n"
        + "    __typename\n"
        + "    ...FragMomentTrendsFile\n"
        + "  }\n"
        + "  momentTrendsType\n"
        + "  operator {\n"
        + "    __typename\n"
        + "    ...FragopUser\n"
        + "  }\n"
        + "  operatorId\n"
        + "  socialCircle {\n"
        + "    __typename\n"
        + "    ...FragSocialCircle\n"
        + "  }\n"
        + "  socialCircleId\n"
        + "  user {\n"
        + "    __typename\n"
        + "    ...FragmrUser\n"
        + "  }\n"
        + "  userId\n"
        + "}\n"
        + "fragment FragMomentTrendsFile on MomentTrendsFile {\n"
        + "  __typename\n"
        + "  creatAt\n"
        + "  fileId\n"
        + "  fileType\n"
        + "  fileUrl\n"
        + "  modifyAt\n"
        + "  fileKey\n"
        + "  fileThumbnailUrl\n"
        + "}\n"
        + "fragment FragopUser on opUser {\n"
        + "  __typename\n"
        + "  address {\n"
        + "    __typename\n"
        + "    ...FragAreaInfo\n"
        + "  }\n"
        + "  avatar {\n"
        + "    __typename\n"
        + "    ...FragSysFile\n"
        + "  }\n"
        + "  isChangePwd\n"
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
        + "}"
  );

  /**
   * Reported by name(). It must match the operation name written after the query keyword in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "queryTrendsLike";
    }
  };

  /**
   * Built once in the constructor. It holds the only per-instance state the query carries.
   */
  private final QueryTrendsLikeQuery.Variables variables;

  public QueryTrendsLikeQuery(@NotNull Input<TrendsLikePageInput> trendsLikePage) {
    // Rejects a null Input but accepts Input.absent(), which leaves trendsLikePage out of both
    // valueMap and the written variables.
    Utils.checkNotNull(trendsLikePage, "trendsLikePage == null");
    variables = new QueryTrendsLikeQuery.Variables(trendsLikePage);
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
   * Data serves as both the raw and the wrapped result type, so the parsed object is returned
   * unchanged.
   */
  @Override
  public QueryTrendsLikeQuery.Data wrapData(QueryTrendsLikeQuery.Data data) {
    return data;
  }

  @Override
  public QueryTrendsLikeQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper, with new nested mappers, on each call.
   */
  @Override
  public ResponseFieldMapper<QueryTrendsLikeQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * The builder is the only way to create a query while passing a plain nullable
   * TrendsLikePageInput instead of an Input.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every other parse overload funnels into this one. The parser reads the JSON and runs the
   * mapper from responseFieldMapper() on its data object.
   */
  @Override
  @NotNull
  public Response<QueryTrendsLikeQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<QueryTrendsLikeQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so that the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<QueryTrendsLikeQuery.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    // Uses ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<QueryTrendsLikeQuery.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults to sending the full query document with no persisted-query hash. The variables
    // still come from variables().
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
    // Passes the caller's flags straight through. With withQueryDocument false, the body omits the
    // query text and carries only the operation ID and the variables.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static final class Builder {
    /**
     * Starts out absent, so build() without calling a setter yields a query whose request omits
     * trendsLikePage entirely.
     */
    private Input<TrendsLikePageInput> trendsLikePage = Input.absent();

    Builder() {
    }

    public Builder trendsLikePage(@Nullable TrendsLikePageInput trendsLikePage) {
      // Input.fromNullable marks the value as defined even when it is null, so passing null sends
      // an explicit JSON null instead of omitting the variable. Whichever setter runs last decides
      // the value.
      this.trendsLikePage = Input.fromNullable(trendsLikePage);
      return this;
    }

    public Builder trendsLikePageInput(@NotNull Input<TrendsLikePageInput> trendsLikePage) {
      // Takes an Input as given, which lets the caller choose absent, defined null or a value.
      // Only a null Input reference is rejected.
      this.trendsLikePage = Utils.checkNotNull(trendsLikePage, "trendsLikePage == null");
      return this;
    }

    public QueryTrendsLikeQuery build() {
      return new QueryTrendsLikeQuery(trendsLikePage);
    }
  }

  /**
   * Holds the single variable twice: as the Input, for the marshaller and the accessor, and as a
   * name-to-value map for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    private final Input<TrendsLikePageInput> trendsLikePage;

    /**
     * Insertion-ordered. It is filled only by the constructor and is exposed only through a
     * read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<TrendsLikePageInput> trendsLikePage) {
      this.trendsLikePage = trendsLikePage;
      // Example: Input.absent() leaves the map empty, Input.fromNullable(null) stores the key
      // trendsLikePage with a null value, and a page object is stored under the same key.
      if (trendsLikePage.defined) {
        this.valueMap.put("trendsLikePage", trendsLikePage.value);
      }
    }

    public Input<TrendsLikePageInput> trendsLikePage() {
      return trendsLikePage;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers cannot add or remove entries through this view.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The same defined check as in the constructor keeps the written JSON in agreement with
          // valueMap. A defined null writes a JSON null; otherwise the input object's own
          // marshaller writes its fields.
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
     * The one field carries an argument map saying that its trendsLikePage argument takes the
     * value of the operation variable of that name: kind Variable with variableName
     * trendsLikePage, not a literal. The numbers 1 and 2 are the counts of entries put into each
     * map.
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
     * Null when the server returned null for queryTrendsLike, since the field above is marked
     * optional.
     */
    final @Nullable QueryTrendsLike queryTrendsLike;

    /**
     * These three fields back the lazy toString and hashCode. They are volatile so that a value
     * one thread writes is visible to other threads. The boolean flag is kept because 0 is a
     * possible hash.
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
          // Writes a null field for a null queryTrendsLike; otherwise the nested object's
          // marshaller writes its contents.
          writer.writeObject($responseFields[0], queryTrendsLike != null ? queryTrendsLike.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Concurrent first calls may each build the string. The results are equal because the field
      // is final.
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
        // Two Data objects that both hold null are equal; otherwise the comparison is delegated to
        // QueryTrendsLike.equals.
        return ((this.queryTrendsLike == null) ? (that.queryTrendsLike == null) : this.queryTrendsLike.equals(that.queryTrendsLike));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Example: a null field gives h = 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (queryTrendsLike == null) ? 0 : queryTrendsLike.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper per Data.Mapper, reused by the callback below.
       */
      final QueryTrendsLike.Mapper queryTrendsLikeFieldMapper = new QueryTrendsLike.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback runs only for a non-null JSON object, so a null response field leaves
        // queryTrendsLike null.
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

  /**
   * The top-level response object. It holds its __typename, and the fields selected through
   * FragResultT_pagedUserAction are kept in Fragments.
   */
  public static class QueryTrendsLike {
    /**
     * The mapper and the marshaller use only index 0. Both entries describe the same required
     * __typename string.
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

    public QueryTrendsLike(@NotNull String __typename, @NotNull Fragments fragments) {
      // Fails immediately if mapping produced a null __typename or null fragments, because both
      // are required.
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
          // Writes __typename first, then the fragment's fields into the same JSON object,
          // matching the mapper's read order.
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
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Example with two fields: h = ((1 * 1000003) ^ hash(__typename)) * 1000003 ^
        // hash(fragments). The int multiplication wraps on overflow.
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
     * Groups the named fragment spread on queryTrendsLike. Its fields sit directly in the parent
     * JSON object, not under a key of their own.
     */
    public static class Fragments {
      final @NotNull FragResultT_pagedUserAction fragResultT_pagedUserAction;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_pagedUserAction fragResultT_pagedUserAction) {
        this.fragResultT_pagedUserAction = Utils.checkNotNull(fragResultT_pagedUserAction, "fragResultT_pagedUserAction == null");
      }

      public @NotNull FragResultT_pagedUserAction fragResultT_pagedUserAction() {
        return this.fragResultT_pagedUserAction;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object instead of
            // nesting them under a field name.
            writer.writeFragment(fragResultT_pagedUserAction.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_pagedUserAction=" + fragResultT_pagedUserAction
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
          return this.fragResultT_pagedUserAction.equals(that.fragResultT_pagedUserAction);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_pagedUserAction.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment field keyed on __typename with no conditions, so nothing causes the fragment
         * to be skipped.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_pagedUserAction.Mapper fragResultT_pagedUserActionFieldMapper = new FragResultT_pagedUserAction.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The callback receives the reader positioned on the parent object, so status, msg, info
          // and result are read from the same object as __typename.
          final FragResultT_pagedUserAction fragResultT_pagedUserAction = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedUserAction>() {
            @Override
            public FragResultT_pagedUserAction read(ResponseReader reader) {
              return fragResultT_pagedUserActionFieldMapper.map(reader);
            }
          });
          // Fragments rejects a null fragment, so a read that yields null ends in an exception
          // here.
          return new Fragments(fragResultT_pagedUserAction);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<QueryTrendsLike> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryTrendsLike map(ResponseReader reader) {
        // Reads __typename from the current object, then passes that same reader to the fragments
        // mapper. No nested object is opened for the fragment.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryTrendsLike(__typename, fragments);
      }
    }
  }
}
