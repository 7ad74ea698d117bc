/*
 * Defines a GraphQL query operation that asks for a paged result of user trends-like notices, for
 * use with the Apollo client runtime. A caller builds the query through Builder, which wraps the
 * optional page input into Variables. The runtime then combines QUERY_DOCUMENT with the variables'
 * value map and marshaller to compose the request body. Responses go through
 * SimpleOperationResponseParser, which drives Data.Mapper, then QueryUserTrendsLikeNotice.Mapper
 * and Fragments.Mapper, ending in a FragResultT_pagedUserTrendsLikeNotice. Each model's marshaller
 * walks the same path back, and the models are immutable after construction while lazily caching
 * toString and hashCode.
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
import com.galvitec.hmly.fragment.FragResultT_pagedUserTrendsLikeNotice;
import com.galvitec.hmly.type.UserTrendsLikeNoticePageInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Query whose data type is also its wrapped result type, since wrapData returns its argument
 * unchanged; the only instance state is the immutable Variables built in the constructor.
 */
public final class QueryUserTrendsLikeNoticeQuery implements Query<QueryUserTrendsLikeNoticeQuery.Data, QueryUserTrendsLikeNoticeQuery.Data, QueryUserTrendsLikeNoticeQuery.Variables> {
  /**
   * Returned by operationId; the three-argument composeRequestBody can rely on it instead of the
   * document text when automatic persisted queries are turned on.
   */
  public static final String OPERATION_ID = "24c053bc1a563270a92fd5102fec6a18467c5142ed1a5f57aeeaf313e5c51960";

  /**
   * Holds the operation plus every fragment it spreads, directly or through other fragments,
   * minified to shrink the request. GraphQL requires each spread fragment to be defined in the
   * same document, so none of these definitions can be dropped. A selection changed here must be
   * matched in the mapper classes, including those of FragResultT_pagedUserTrendsLikeNotice, or
   * parsed fields will go unread or be missing.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryUserTrendsLikeNotice($trendsLikeNoticePage: UserTrendsLikeNoticePageInput) {\n"
        + "  queryUserTrendsLikeNotice(trendsLikeNoticePage: $trendsLikeNoticePage) {\n"
        + "    __typename\n"
        + "    ...FragResultT_pagedUserTrendsLikeNotice\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_pagedUserTrendsLikeNotice on ResultT_pagedUserTrendsLikeNotice {\n"
        + "  __typename\n"
        + "  info\n"
        + "  msg\n"
        + "  status\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragpagedUserTrendsLikeNotice\n"
        + "  }\n"
        + "}\n"
        + "fragment FragpagedUserTrendsLikeNotice on pagedUserTrendsLikeNotice {\n"
        + "  __typename\n"
        + "  total\n"
        + "  current\n"
        + "  pages\n"
        + "  size\n"
        + "  records {\n"
        + "    __typename\n"
        + "    ...FragUserTrendsLikeNotice\n"
        + "  }\n"
        + "}\n"
        + "fragment FragUserTrendsLikeNotice on UserTrendsLikeNotice {\n"
        + "  __typename\n"
        + "  content\n"
        + "  creatAt\n"
        + "  id\n"
        + "  isRead\n"
        + "  modifyAt\n"
        + "  momentTrends {\n"
        + "    __typename\n"
        + "    ...FragMomentTrends\n"
        + "  }\n"
        + "  mtId\n"
        + "  refUser {\n"
        + "    __typename\n"
        + "    ...FragmrUser\n"
        + "  }\n"
        + "  refUserId\n"
        + "  title\n"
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
   * Name reported by name(); it matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "queryUserTrendsLikeNotice";
    }
  };

  /**
   * Fixed at construction; there are no setters, so a different page input needs a new query
   * instance.
   */
  private final Variables variables;

  /**
   * Utils.checkNotNull throws NullPointerException for a null Input wrapper. Input.absent() is
   * accepted, and it leaves the variable out of both the value map and the marshalled request.
   */
  public QueryUserTrendsLikeNoticeQuery(Input<UserTrendsLikeNoticePageInput> trendsLikeNoticePage) {
    Utils.checkNotNull(trendsLikeNoticePage, "trendsLikeNoticePage == null");
    variables = new Variables(trendsLikeNoticePage);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new mapper on each call, and each mapper holds its own nested field mappers, so no
    // mapper instance is shared between parses.
    return new Data.Mapper();
  }

  /**
   * The builder starts with the page input absent, so build() with no setter calls yields a query
   * that sends no variables.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Every parse overload ends here; the parser reads the JSON response and hands its data object
    // to responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Passes ScalarTypeAdapters.DEFAULT, so no custom scalar adapters take part in this parse.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The false and true arguments turn automatic persisted queries off and include the query
    // document, so the body carries the full QUERY_DOCUMENT text together with the variables.
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        scalarTypeAdapters
    );
  }

  @Override public ByteString composeRequestBody() {
    // Builds the same body as the one-argument overload, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        ScalarTypeAdapters.DEFAULT
    );
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Leaves both flags to the caller; with autoPersistQueries true and withQueryDocument false,
    // the body leaves out the document text.
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    );
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public Data wrapData(Data data) {
    // Identity, because Data serves as both the operation's data and its result type.
    return data;
  }

  /**
   * Mutable helper; each setter replaces the stored Input and returns this for chaining.
   */
  public static final class Builder {
    /**
     * Absent by default, which differs from an explicit null: an absent input omits the variable,
     * while a defined null value is still written.
     */
    private Input<UserTrendsLikeNoticePageInput> trendsLikeNoticePage = Input.absent();

    Builder() {
    }

    public Builder trendsLikeNoticePage(UserTrendsLikeNoticePageInput trendsLikeNoticePage) {
      // Input.fromNullable marks the input as defined even for a null argument, so passing null
      // here sends an explicit null instead of omitting the variable.
      this.trendsLikeNoticePage = Input.fromNullable(trendsLikeNoticePage);
      return this;
    }

    public Builder trendsLikeNoticePageInput(Input<UserTrendsLikeNoticePageInput> trendsLikeNoticePage) {
      // Serves callers that already hold an Input, for example Input.absent() to undo an earlier
      // setter; the wrapper itself must not be null.
      this.trendsLikeNoticePage = Utils.checkNotNull(trendsLikeNoticePage, "trendsLikeNoticePage == null");
      return this;
    }

    public QueryUserTrendsLikeNoticeQuery build() {
      return new QueryUserTrendsLikeNoticeQuery(trendsLikeNoticePage);
    }
  }

  /**
   * Holds the single optional variable in two forms: a map keyed by variable name, and a
   * marshaller that writes the same key into the request.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<UserTrendsLikeNoticePageInput> trendsLikeNoticePage;

    /**
     * Insertion-ordered and transient; it is filled once in the constructor and exposed only
     * through an unmodifiable view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<UserTrendsLikeNoticePageInput> trendsLikeNoticePage) {
      this.trendsLikeNoticePage = trendsLikeNoticePage;
      // Only a defined input gets an entry. An absent input leaves the map empty, while a defined
      // null maps the key to null.
      if (trendsLikeNoticePage.defined) {
        this.valueMap.put("trendsLikeNoticePage", trendsLikeNoticePage.value);
      }
    }

    public Input<UserTrendsLikeNoticePageInput> trendsLikeNoticePage() {
      return trendsLikeNoticePage;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so any attempt to modify it throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (trendsLikeNoticePage.defined) {
            // Follows the same rule as the value map: nothing is written when the input is absent.
            // A defined null is written as null; otherwise the input object marshals its own
            // fields.
            writer.writeObject("trendsLikeNoticePage", trendsLikeNoticePage.value != null ? trendsLikeNoticePage.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Root of the response, holding a single nullable field with the queryUserTrendsLikeNotice
   * result.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's trendsLikeNoticePage argument to the operation variable
     * of that name instead of a literal value. The true flag marks the field optional, which is
     * why Data accepts null for it.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryUserTrendsLikeNotice", "queryUserTrendsLikeNotice", new UnmodifiableMapBuilder<String, Object>(1)
        .put("trendsLikeNoticePage", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "trendsLikeNoticePage")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final QueryUserTrendsLikeNotice queryUserTrendsLikeNotice;

    public Data(QueryUserTrendsLikeNotice queryUserTrendsLikeNotice) {
      this.queryUserTrendsLikeNotice = queryUserTrendsLikeNotice;
    }

    public QueryUserTrendsLikeNotice queryUserTrendsLikeNotice() {
      return this.queryUserTrendsLikeNotice;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as null rather than being handed to a marshaller.
          writer.writeObject($responseFields[0], queryUserTrendsLikeNotice != null ? queryUserTrendsLikeNotice.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built lazily and cached; because the fields are final, a race can at worst build the same
      // string twice.
      if ($toString == null) {
        $toString = "Data{"
          + "queryUserTrendsLikeNotice=" + queryUserTrendsLikeNotice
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
        // Compares the field in a null-safe way, since the response field is optional.
        return ((this.queryUserTrendsLikeNotice == null) ? (that.queryUserTrendsLikeNotice == null) : this.queryUserTrendsLikeNotice.equals(that.queryUserTrendsLikeNotice));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hash is written before the volatile flag, so a thread that sees the flag also sees the
      // hash. With a null field, h becomes 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (queryUserTrendsLikeNotice == null) ? 0 : queryUserTrendsLikeNotice.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused on every map call it serves.
       */
      final QueryUserTrendsLikeNotice.Mapper queryUserTrendsLikeNoticeFieldMapper = new QueryUserTrendsLikeNotice.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject steps into the nested JSON object of field 0 and hands it to the reader
        // below, which delegates to the reusable field mapper.
        final QueryUserTrendsLikeNotice queryUserTrendsLikeNotice = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryUserTrendsLikeNotice>() {
          @Override
          public QueryUserTrendsLikeNotice read(ResponseReader reader) {
            return queryUserTrendsLikeNoticeFieldMapper.map(reader);
          }
        });
        return new Data(queryUserTrendsLikeNotice);
      }
    }
  }

  /**
   * Root result object: its __typename plus the fields of the
   * FragResultT_pagedUserTrendsLikeNotice spread, which sit on this same object level instead of a
   * nested one.
   */
  public static class QueryUserTrendsLikeNotice {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final Fragments fragments;

    /**
     * Both values are required; a null in either throws NullPointerException with the given
     * message.
     */
    public QueryUserTrendsLikeNotice(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    /**
     * this model represent fields declared either as fragment spread or via inline fragment
     */
    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first, then lets the fragment write its own fields into the same
          // writer, matching the flat JSON shape.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryUserTrendsLikeNotice{"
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
      if (o instanceof QueryUserTrendsLikeNotice) {
        QueryUserTrendsLikeNotice that = (QueryUserTrendsLikeNotice) o;
        // Needs no null checks, because the constructor guarantees both fields are non-null.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds in each field in order, as h = ((1000003 ^ typenameHash) * 1000003) ^ fragmentsHash,
      // with int overflow wrapping silently; swapping the field order would change the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<QueryUserTrendsLikeNotice> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryUserTrendsLikeNotice map(ResponseReader reader) {
        // Both reads use the same reader, because the fragment's fields share one JSON object with
        // __typename.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryUserTrendsLikeNotice(__typename, fragments);
      }
    }

    /**
     * this model represent fields declared either as fragment spread or via inline fragment
     */
    public static class Fragments {
      final FragResultT_pagedUserTrendsLikeNotice fragResultT_pagedUserTrendsLikeNotice;

      /**
       * The fragment is mandatory; a null value throws NullPointerException.
       */
      public Fragments(FragResultT_pagedUserTrendsLikeNotice fragResultT_pagedUserTrendsLikeNotice) {
        this.fragResultT_pagedUserTrendsLikeNotice = Utils.checkNotNull(fragResultT_pagedUserTrendsLikeNotice, "fragResultT_pagedUserTrendsLikeNotice == null");
      }

      public FragResultT_pagedUserTrendsLikeNotice fragResultT_pagedUserTrendsLikeNotice(
          ) {
        return this.fragResultT_pagedUserTrendsLikeNotice;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object instead of
            // nesting them under a key.
            writer.writeFragment(fragResultT_pagedUserTrendsLikeNotice.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_pagedUserTrendsLikeNotice=" + fragResultT_pagedUserTrendsLikeNotice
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
          // Relies on the fragment class's own equals; the constructor has already ruled out null.
          return this.fragResultT_pagedUserTrendsLikeNotice.equals(that.fragResultT_pagedUserTrendsLikeNotice);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With a single field, h = 1000003 ^ fragmentHash, cached the same way as in Data.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_pagedUserTrendsLikeNotice.hashCode();
          $hash = h;
          $hashCodeMemoized = true;
        }
        return $hash;
      }

      private transient volatile String $toString;

      private transient volatile int $hash;

      private transient volatile boolean $hashCodeMemoized;

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment pseudo-field keyed on __typename with an empty condition list, so no type
         * condition restricts when the fragment is read.
         */
        final static ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_pagedUserTrendsLikeNotice.Mapper fragResultT_pagedUserTrendsLikeNoticeFieldMapper = new FragResultT_pagedUserTrendsLikeNotice.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment hands the current object's reader to the fragment mapper, which reads the
          // fields declared by its own fragment.
          final FragResultT_pagedUserTrendsLikeNotice fragResultT_pagedUserTrendsLikeNotice = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedUserTrendsLikeNotice>() {
            @Override
            public FragResultT_pagedUserTrendsLikeNotice read(ResponseReader reader) {
              return fragResultT_pagedUserTrendsLikeNoticeFieldMapper.map(reader);
            }
          });
          // If readFragment yields null, the Fragments constructor throws NullPointerException
          // here.
          return new Fragments(fragResultT_pagedUserTrendsLikeNotice);
        }
      }
    }
  }
}
