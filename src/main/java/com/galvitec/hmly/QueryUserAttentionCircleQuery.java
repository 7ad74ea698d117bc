/*
 * Describes one GraphQL query that fetches a paged list of user actions through the
 * queryUserAttentionCircle field, and turns the JSON reply back into objects. The query object
 * holds a Variables instance built from an optional acPage input. Variables feeds both a
 * name-to-value map and a marshaller that writes the acPage argument into the request body.
 * Replies are parsed by SimpleOperationResponseParser, which calls Data.Mapper; that calls
 * QueryUserAttentionCircle.Mapper, which calls Fragments.Mapper, and Fragments.Mapper hands the
 * nested result to the FragResultT_pagedUserAction mapper. Parsed objects keep their fields final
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
import com.galvitec.hmly.fragment.FragResultT_pagedUserAction;
import com.galvitec.hmly.type.AttentionCirclePageInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Implements Apollo's Query contract with Data as both the raw and the wrapped result type, which
 * is why wrapData can hand back its argument unchanged.
 */
public final class QueryUserAttentionCircleQuery implements Query<QueryUserAttentionCircleQuery.Data, QueryUserAttentionCircleQuery.Data, QueryUserAttentionCircleQuery.Variables> {
  /**
   * Returned by operationId(); the request composer uses it as this operation's identifier, for
   * example when composeRequestBody is called with autoPersistQueries set to true.
   */
  public static final String OPERATION_ID = "0ce662e0a46ac8a0129b459b4733124dfb3b089453253579c553db7fbc28fa36";

  /**
   * Holds the query followed by every fragment it reaches, directly or through other fragments:
   * FragResultT_pagedUserAction leads to FragpagedUserAction, then FragUserAction, which pulls in
   * the moment, circle, user, file, area and system-file fragments. GraphQL requires every
   * fragment that is spread to be defined in the same document, so a fragment added to or dropped
   * from a class must be added to or dropped from this text too. Minifying collapses the
   * whitespace before the text is sent.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryUserAttentionCircle($acPage: AttentionCirclePageInput) {\n"
        + "  queryUserAttentionCircle(acPage: $acPage) {\n"
        + "    __typename\n"
        + "    ...FragResultT_pagedUserAction\n"
        + "    status\n"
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
   * The returned name must match the operation name written in QUERY_DOCUMENT, because the
   * composer sends it as the operation name next to the document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "queryUserAttentionCircle";
    }
  };

  /**
   * Set once in the constructor and never replaced, so every request composed from this query
   * carries the same acPage value.
   */
  private final Variables variables;

  /**
   * Only the Input wrapper must be non-null. A wrapper that is defined but holds null is accepted,
   * and that value is then sent as an explicit null.
   */
  public QueryUserAttentionCircleQuery(final Input<AttentionCirclePageInput> acPage) {
    Utils.checkNotNull(acPage, "acPage == null");
    variables = new Variables(acPage);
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
    // Each call returns a fresh mapper. The mapper's only fields are its child mappers, so nothing
    // is carried over from one parse to the next.
    return new Data.Mapper();
  }

  /**
   * The builder starts with acPage absent, so calling build() right away yields a query that omits
   * the argument altogether.
   */
  public static  Builder builder() {
    return new Builder();
  }
  @Override public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }
  @Override
  public Response<Data> parse(final BufferedSource source, final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override public Response<Data> parse( final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters
  ) throws IOException {
    // An okio Buffer is itself a BufferedSource, and write() returns that same buffer, so the
    // bytes can be fed straight into the source-based overload.
    final Buffer buffer = new Buffer();
    return parse(buffer.write(byteString), scalarTypeAdapters);
  }

  @Override public Response<Data> parse(final BufferedSource source) throws IOException {
    // Uses the default adapters, so only built-in scalar handling applies.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }
  @Override public Response<Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }
  @Override
  public ByteString composeRequestBody(final ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults are autoPersistQueries false and withQueryDocument true: the body carries the full
    // minified document, not only the identifier.
    return OperationRequestBodyComposer.compose(
              this ,
              false ,
              true ,
              scalarTypeAdapters
    );
  }

  @Override public ByteString composeRequestBody() {
    // Same body as the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(
              this ,
              false ,
              true ,
              ScalarTypeAdapters.DEFAULT
    );
  }
  /**
   * Lets the caller choose whether to send the persisted-query identifier, the document text, or
   * both; the other overloads fix these two flags.
   */
  @Override public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument,
      final ScalarTypeAdapters scalarTypeAdapters
  ) {
    return OperationRequestBodyComposer.compose(
              this ,
              autoPersistQueries ,
              withQueryDocument ,
              scalarTypeAdapters
    );
  }
  @Override
  public Data wrapData(final Data data) {
    return data;
  }

  public static final class Builder {
    /**
     * Absent means the argument is left out of both valueMap and the request body. This differs
     * from a present null value.
     */
    private Input<AttentionCirclePageInput> acPage = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null. So acPage(null) sends
     * "acPage": null, while never calling this method leaves the argument out.
     */
    public Builder acPage(AttentionCirclePageInput acPage) {
      this.acPage = Input.fromNullable(acPage);
      return this;
    }

    /**
     * Takes a ready-made Input, so callers can pass Input.absent() to return to the default. The
     * wrapper itself may not be null.
     */
    public Builder acPageInput(Input<AttentionCirclePageInput> acPage) {
      this.acPage = Utils.checkNotNull(acPage, "acPage == null");
      return this;
    }

    public QueryUserAttentionCircleQuery build() {
      return new QueryUserAttentionCircleQuery(acPage);
    }
  }

  /**
   * Carries the operation's single variable in two forms: valueMap for lookups by name, and
   * marshaller for writing JSON. Both skip acPage when it is absent.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<AttentionCirclePageInput> acPage;

    /**
     * Transient and insertion-ordered. It is filled only in the constructor, so later reads see a
     * fixed map.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(final Input<AttentionCirclePageInput> acPage) {
      this.acPage=acPage;
      // Only a defined Input adds an entry; a defined null still adds the key with a null value.
      if (acPage.defined) {
        this.valueMap.put("acPage",acPage.value);
      }
    }

    public Input<AttentionCirclePageInput> acPage() {
      return acPage;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(final InputFieldWriter writer) throws IOException {
          if (acPage.defined) {
            // A defined null is written as an explicit JSON null; otherwise the input object's own
            // marshaller writes its fields inside the acPage object.
            writer.writeObject("acPage", acPage.value != null ? ((AttentionCirclePageInput) acPage.value).marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Root of the parsed reply. It holds the single top-level field, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map names the variable acPage instead of a literal value, so the field's
     * argument is resolved from Variables at run time. The true flag marks the field as optional,
     * which allows a null result.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryUserAttentionCircle", "queryUserAttentionCircle", new UnmodifiableMapBuilder<String, Object>(1)
        .put("acPage", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "acPage")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for the field; the marshaller, equals and hashCode all
     * allow for that.
     */
    final QueryUserAttentionCircleQuery.QueryUserAttentionCircle queryUserAttentionCircle;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Written after $hashCode, so a thread that sees the flag as true also sees the stored hash,
     * because both fields are volatile.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data( final QueryUserAttentionCircleQuery.QueryUserAttentionCircle queryUserAttentionCircle) {
      this.queryUserAttentionCircle = queryUserAttentionCircle;
    }

    public QueryUserAttentionCircleQuery.QueryUserAttentionCircle queryUserAttentionCircle() {
      return this.queryUserAttentionCircle;
    }
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          // A null field is written as a JSON null instead of calling a marshaller on it.
          writer.writeObject($responseFields[0], queryUserAttentionCircle != null ? queryUserAttentionCircle.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and then reused. Two threads racing here would build equal strings, so
      // the string that is kept does not matter.
      if ($toString == null) {
        $toString = "Data{"
          + "queryUserAttentionCircle=" + queryUserAttentionCircle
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
        // Two Data objects are equal when both fields are null, or when the fields compare equal.
        return ((this.queryUserAttentionCircle == null) ? (that.queryUserAttentionCircle == null) : this.queryUserAttentionCircle.equals(that.queryUserAttentionCircle));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Seeds with 1 and multiplies by 1000003 before mixing in the field. With a null field the
      // result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (queryUserAttentionCircle == null) ? 0 : queryUserAttentionCircle.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final QueryUserAttentionCircleQuery.QueryUserAttentionCircle.Mapper queryUserAttentionCircleFieldMapper = new QueryUserAttentionCircleQuery.QueryUserAttentionCircle.Mapper();

      @Override
      public Data map(final ResponseReader reader) {
        // For a JSON null the reader yields null without using the object reader, and the Data
        // constructor accepts that.
        final QueryUserAttentionCircle queryUserAttentionCircle = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryUserAttentionCircle>() {
          @Override
          public QueryUserAttentionCircle read(final ResponseReader reader) {
            return queryUserAttentionCircleFieldMapper.map(reader);
          }
        });
        return new Data(queryUserAttentionCircle);
      }
    }
  }

  /**
   * Typed view of the queryUserAttentionCircle object: its __typename, its own status flag, and
   * the fragment data read from the same JSON object.
   */
  public static class QueryUserAttentionCircle {
    /**
     * The marshaller and the mapper both use index 0 for __typename and index 1 for status, so
     * entries must keep these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),  ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),  ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final boolean status;

    final QueryUserAttentionCircle.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public QueryUserAttentionCircle( final String __typename,  final boolean status,  final QueryUserAttentionCircle.Fragments fragments) {
      // __typename and fragments are required; a null in either throws here, so a malformed reply
      // fails while it is being mapped.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.status = status;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public boolean status() {
      return this.status;
    }

    public QueryUserAttentionCircle.Fragments fragments() {
      return this.fragments;
    }
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], status);
          // The fragment writes into the same writer, so its fields land flat in this JSON object
          // instead of being nested under a key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryUserAttentionCircle{"
          + "__typename=" + __typename + ", "
          + "status=" + status + ", "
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
      if (o instanceof QueryUserAttentionCircle) {
        QueryUserAttentionCircle that = (QueryUserAttentionCircle) o;
        // No null checks are needed, because the constructor has already rejected null __typename
        // and fragments.
        return this.__typename.equals(that.__typename)
         && this.status == that.status
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes three fields in order. With __typename hash t, status true (Boolean hash 1231) and
      // fragments hash f, the result is ((((1000003 ^ t) * 1000003) ^ 1231) * 1000003) ^ f.
      // Changing the order of the fields changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<QueryUserAttentionCircle> {
      final QueryUserAttentionCircle.Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryUserAttentionCircle map(final ResponseReader reader) {
        // __typename and status are read first; the fragment mapper then reads again from the same
        // object, which is also where the fragment's own status field lives.
        final String __typename = reader.readString($responseFields[0]);
        final boolean status = reader.readBoolean($responseFields[1]);
        final QueryUserAttentionCircle.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryUserAttentionCircle(__typename, status, fragments);
      }
    }

    /**
     * Groups the fragment data found in the queryUserAttentionCircle object. Its one member is
     * required.
     */
    public static class Fragments {
      final FragResultT_pagedUserAction fragResultT_pagedUserAction;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments( final FragResultT_pagedUserAction fragResultT_pagedUserAction) {
        this.fragResultT_pagedUserAction = Utils.checkNotNull(fragResultT_pagedUserAction, "fragResultT_pagedUserAction == null");
      }

      public FragResultT_pagedUserAction fragResultT_pagedUserAction() {
        return this.fragResultT_pagedUserAction;
      }
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(final ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the enclosing object that the parent
            // marshaller is writing.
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

      public static final class Mapper implements ResponseFieldMapper<QueryUserAttentionCircle.Fragments> {
        /**
         * Keyed on __typename with no conditions, so the fragment is read from every
         * queryUserAttentionCircle object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_pagedUserAction.Mapper fragResultT_pagedUserActionFieldMapper = new FragResultT_pagedUserAction.Mapper();

        @Override
        public QueryUserAttentionCircle.Fragments map(final ResponseReader reader) {
          // The fragment reader runs over the same object as its parent, so
          // FragResultT_pagedUserAction.Mapper sees status, msg, info and result next to
          // __typename.
          FragResultT_pagedUserAction fragResultT_pagedUserAction = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedUserAction>() {
            @Override
            public FragResultT_pagedUserAction read(final ResponseReader reader) {
              return fragResultT_pagedUserActionFieldMapper.map(reader);
            }
          });
          return new QueryUserAttentionCircle.Fragments(fragResultT_pagedUserAction);
        }
      }
    }
  }
}
