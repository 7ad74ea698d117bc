/*
 * Defines the GraphQL query queryMtPage for the Apollo runtime: it carries the query text, an
 * operation id and an optional MtPageInput variable, composes request bodies and parses responses
 * into immutable value objects. A caller builds the query through Builder or the constructor,
 * Variables decides whether mtPage is sent at all, and composeRequestBody serializes the document
 * together with those variables. On the way back, parse hands the bytes to the Apollo parser,
 * which drives Data.Mapper, then QueryMtPage.Mapper, then Fragments.Mapper, which passes the
 * nested fields to FragResultT_pagedMomentTends.Mapper. Each value class can marshal itself back
 * through the same ResponseField tables, and it caches its toString and hashCode because its
 * fields are final.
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
import com.galvitec.hmly.fragment.FragResultT_pagedMomentTends;
import com.galvitec.hmly.type.MtPageInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryMtPageQuery implements Query<QueryMtPageQuery.Data, QueryMtPageQuery.Data, QueryMtPageQuery.Variables> {
  /**
   * Returned as is by operationId(); depending on the flags passed to composeRequestBody, the
   * request composer can send this id alongside the document text or in place of it.
   */
  public static final String OPERATION_ID = "cb96e58b3db2cc0f73f68a114757986b8f9c4cbebcde7efcb08a56a6687cdef9";

  /**
   * Holds the query text plus every fragment it reaches, because the server resolves fragment
   * spreads only against definitions in the same document; minify collapses the whitespace once,
   * at class load. The field names here must match the ResponseField tables and the fragment
   * mappers, since the mappers read the response by these names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryMtPage($mtPage: MtPageInput) {\n"
        + "  queryMtPage(mtPage: $mtPage) {\n"
        + "    __typename\n"
        + "    ...FragResultT_pagedMomentTends\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_pagedMomentTends on ResultT_pagedMomentTends {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragpagedMomentTends\n"
        + "  }\n"
        + "}\n"
        + "fragment FragpagedMomentTends on pagedMomentTends {\n"
        + "  __typename\n"
        + "  records {\n"
        + "    __typename\n"
        + "    ...FragMomentTrends\n"
        + "  }\n"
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
   * Name reported by name(); it matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "queryMtPage";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every request body composed from this
   * instance carries the same variables.
   */
  private final QueryMtPageQuery.Variables variables;

  /**
   * mtPage itself must not be null, and checkNotNull throws with the given message if it is; to
   * leave the variable out, pass Input.absent(), which Variables then omits from both valueMap and
   * the marshalled JSON.
   */
  public QueryMtPageQuery(@NotNull Input<MtPageInput> mtPage) {
    Utils.checkNotNull(mtPage, "mtPage == null");
    variables = new QueryMtPageQuery.Variables(mtPage);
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
  public QueryMtPageQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<QueryMtPageQuery.Data> responseFieldMapper() {
    // Creates a fresh mapper on each call; the Apollo parser uses it to turn the response's data
    // object into Data.
    return new QueryMtPageQuery.Data.Mapper();
  }

  @NotNull
  public static Builder builder() {
    return new Builder();
  }

  @NotNull
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @NotNull
  @Override
  public Response<QueryMtPageQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All parse overloads end here. The ByteString forms wrap the bytes in an okio Buffer, and the
    // single-argument forms supply ScalarTypeAdapters.DEFAULT, so custom scalar handling applies
    // only when an adapter set is passed explicitly.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<QueryMtPageQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<QueryMtPageQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public Response<QueryMtPageQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults are autoPersistQueries false and withQueryDocument true, so the body contains the
    // full query text plus the variables; the three-argument overload lets callers choose
    // otherwise.
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        scalarTypeAdapters
    );
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above, but with ScalarTypeAdapters.DEFAULT used for the variable
    // values.
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        ScalarTypeAdapters.DEFAULT
    );
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    );
  }

  @Override
  public QueryMtPageQuery.Data wrapData(QueryMtPageQuery.Data data) {
    // Data is both the parsed type and the wrapped type in the Query declaration, so no conversion
    // is needed.
    return data;
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryMtPage", "queryMtPage", new UnmodifiableMapBuilder<String, Object>(1)
        .put("mtPage", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "mtPage")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final QueryMtPageQuery.QueryMtPage queryMtPage;

    /**
     * These lazily built caches for toString and hashCode stay valid because the only data field
     * is final; the separate memoized flag lets a hash of 0 still count as already computed.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable QueryMtPageQuery.QueryMtPage queryMtPage) {
      this.queryMtPage = queryMtPage;
    }

    @Nullable
    public QueryMtPageQuery.QueryMtPage queryMtPage() {
      return this.queryMtPage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null queryMtPage is written as JSON null rather than skipped, so marshalling a
          // parsed Data reproduces the null field.
          writer.writeObject($responseFields[0], queryMtPage != null ? queryMtPage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string, but both results are equal, so the race only costs
      // an extra build.
      if ($toString == null) {
        $toString = "Data{"
          + "queryMtPage=" + queryMtPage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof QueryMtPageQuery.Data) {
        QueryMtPageQuery.Data that = (QueryMtPageQuery.Data) o;
        return ((this.queryMtPage == null) ? (that.queryMtPage == null) : this.queryMtPage.equals(that.queryMtPage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with queryMtPage null, h = 1 * 1000003 = 1000003, and 1000003 ^ 0 stays
      // 1000003; that value is cached and returned on later calls.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (queryMtPage == null) ? 0 : queryMtPage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<QueryMtPageQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every read made through it.
       */
      final QueryMtPageQuery.QueryMtPage.Mapper queryMtPageFieldMapper = new QueryMtPageQuery.QueryMtPage.Mapper();

      @Override
      public QueryMtPageQuery.Data map(ResponseReader reader) {
        // readObject reads the queryMtPage object and passes the nested mapper a reader positioned
        // inside it; the resulting value, possibly null, becomes the single field of Data.
        final QueryMtPageQuery.QueryMtPage queryMtPage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryMtPageQuery.QueryMtPage>() {
          @Override
          public QueryMtPageQuery.QueryMtPage read(ResponseReader reader) {
            return queryMtPageFieldMapper.map(reader);
          }
        });
        return new QueryMtPageQuery.Data(queryMtPage);
      }
    }
  }

  public static class QueryMtPage {
    /**
     * This class reads and writes only index 0. Fragment fields are not listed here because
     * Fragments handles them at the same object level.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    private final QueryMtPageQuery.QueryMtPage.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, and checkNotNull throws on null, so neither getter ever returns
     * null.
     */
    public QueryMtPage(@NotNull String __typename, @NotNull QueryMtPageQuery.QueryMtPage.Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public QueryMtPageQuery.QueryMtPage.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields are written into the same JSON object as __typename rather than
          // under a nested key, mirroring the ...FragResultT_pagedMomentTends spread in
          // QUERY_DOCUMENT.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryMtPage{"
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
      if (o instanceof QueryMtPageQuery.QueryMtPage) {
        QueryMtPageQuery.QueryMtPage that = (QueryMtPageQuery.QueryMtPage) o;
        // Uses an instanceof check rather than an exact class check, so subclasses also compare by
        // these two fields.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields in declaration order: with __typename hash a and fragments hash b, the
      // result is ((1000003 ^ a) * 1000003) ^ b, which keeps hashes consistent with equals below.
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

    public static final class Mapper implements ResponseFieldMapper<QueryMtPageQuery.QueryMtPage> {
      final QueryMtPageQuery.QueryMtPage.Fragments.Mapper fragmentsFieldMapper = new QueryMtPageQuery.QueryMtPage.Fragments.Mapper();

      @Override
      public QueryMtPageQuery.QueryMtPage map(ResponseReader reader) {
        // __typename is read first, and then the fragment mapper reads from the same reader,
        // because the spread fragment's fields sit beside __typename in the one response object.
        final String __typename = reader.readString($responseFields[0]);
        final QueryMtPageQuery.QueryMtPage.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryMtPageQuery.QueryMtPage(__typename, fragments);
      }
    }

    public static class Fragments {
      @NotNull
      final FragResultT_pagedMomentTends fragResultT_pagedMomentTends;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(
          @NotNull FragResultT_pagedMomentTends fragResultT_pagedMomentTends) {
        // The field is non-null by construction, so marshaller, equals and hashCode dereference it
        // without checks.
        this.fragResultT_pagedMomentTends = Utils.checkNotNull(fragResultT_pagedMomentTends, "fragResultT_pagedMomentTends == null");
      }

      @NotNull
      public FragResultT_pagedMomentTends fragResultT_pagedMomentTends() {
        return this.fragResultT_pagedMomentTends;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller $fragmentMarshaller = fragResultT_pagedMomentTends.marshaller();
            // writeFragment merges the fragment's output into the current object, which is how the
            // spread is flattened on the way out.
            writer.writeFragment($fragmentMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_pagedMomentTends=" + fragResultT_pagedMomentTends
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof QueryMtPageQuery.QueryMtPage.Fragments) {
          QueryMtPageQuery.QueryMtPage.Fragments that = (QueryMtPageQuery.QueryMtPage.Fragments) o;
          return this.fragResultT_pagedMomentTends.equals(that.fragResultT_pagedMomentTends);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_pagedMomentTends.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<QueryMtPageQuery.QueryMtPage.Fragments> {
        /**
         * A fragment entry keyed by __typename with an empty condition list, so no type check
         * gates the read of FragResultT_pagedMomentTends.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * One nested mapper per Fragments.Mapper, reused across reads.
         */
        final FragResultT_pagedMomentTends.Mapper fragResultT_pagedMomentTendsFieldMapper = new FragResultT_pagedMomentTends.Mapper();

        @Override
        public QueryMtPageQuery.QueryMtPage.Fragments map(ResponseReader reader) {
          FragResultT_pagedMomentTends fragResultT_pagedMomentTends = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedMomentTends>() {
            @Override
            public FragResultT_pagedMomentTends read(ResponseReader reader) {
              return fragResultT_pagedMomentTendsFieldMapper.map(reader);
            }
          });
          return new QueryMtPageQuery.QueryMtPage.Fragments(fragResultT_pagedMomentTends);
        }
      }
    }
  }

  public static final class Builder {
    /**
     * Defaults to absent, so calling build() without either setter sends no mtPage variable at
     * all.
     */
    private Input<MtPageInput> mtPage = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the input as defined even for null, so mtPage(null) sends an
     * explicit null, unlike never calling this setter.
     */
    public Builder mtPage(@Nullable MtPageInput mtPage) {
      this.mtPage = Input.fromNullable(mtPage);
      return this;
    }

    /**
     * Takes a ready-made Input for callers who want to choose between absent and explicit values
     * themselves; the Input must not be null.
     */
    public Builder mtPageInput(@NotNull Input<MtPageInput> mtPage) {
      this.mtPage = Utils.checkNotNull(mtPage, "mtPage == null");
      return this;
    }

    public QueryMtPageQuery build() {
      // Each call creates a new query holding the current Input, so later setter calls do not
      // change queries already built.
      return new QueryMtPageQuery(mtPage);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<MtPageInput> mtPage;

    /**
     * Holds only the variables that are defined, so an absent mtPage leaves this map empty.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<MtPageInput> mtPage) {
      this.mtPage = mtPage;
      // Example: Input.absent() adds nothing, Input.fromNullable(null) adds the key mtPage with a
      // null value, and a real MtPageInput adds the key with that object.
      if (mtPage.defined) {
        this.valueMap.put("mtPage", mtPage.value);
      }
    }

    public Input<MtPageInput> mtPage() {
      return mtPage;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns an unmodifiable view, so callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Mirrors valueMap: an absent input writes no field, a defined null writes mtPage as
          // JSON null, and a present value delegates to MtPageInput's own marshaller.
          if (mtPage.defined) {
            writer.writeObject("mtPage", mtPage.value != null ? mtPage.value.marshaller() : null);
          }
        }
      };
    }
  }
}
