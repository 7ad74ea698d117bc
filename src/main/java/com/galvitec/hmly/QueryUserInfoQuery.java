/*
 * Represents one GraphQL query that fetches a page of moment records and one user's detail in a
 * single request. The caller supplies the page and user id through the constructor or the Builder,
 * and they are kept in Variables, which both lists them in a map and writes them into the request
 * body. composeRequestBody sends QUERY_DOCUMENT with those variables. parse hands the response
 * bytes to Data.Mapper, which builds the Data, QueryMtPage and UserInfo objects and delegates each
 * object's spread fields to a fragment mapper. The response objects are immutable and cache their
 * toString and hashCode after the first call.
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
import com.galvitec.hmly.fragment.FragResultT_mrUserDetail;
import com.galvitec.hmly.fragment.FragResultT_pagedMomentTends;
import com.galvitec.hmly.type.CustomType;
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

/**
 * The Query type arguments name Data twice because wrapData hands back the parsed Data unchanged,
 * so the raw and wrapped result types are the same.
 */
@SuppressWarnings ({"unchecked", "deprecation"})
public final class QueryUserInfoQuery implements Query<QueryUserInfoQuery.Data, QueryUserInfoQuery.Data, QueryUserInfoQuery.Variables> {
  // Fixed identifier returned by operationId(); it is handed to OperationRequestBodyComposer only
  // through this object, so it matters when a request body is composed with autoPersistQueries
  // set.
  public static final String OPERATION_ID = "9227eacc938677bea192b7526e82fa05781e971ff136ab4650c7eab79700834b";

  // The text lists every fragment reached from the two top-level fields, each defined once even
  // when several selections use it, such as FragAreaInfo and FragSysFile under both user
  // fragments. minify runs once at class load and collapses the indented layout into the single
  // string sent to the server.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryUserInfo($mtPage: MtPageInput, $userId: Long) {\n"
        + "  queryMtPage(mtPage: $mtPage) {\n"
        + "    __typename\n"
        + "    status\n"
        + "    ...FragResultT_pagedMomentTends\n"
        + "  }\n"
        + "  userInfo(userId: $userId) {\n"
        + "    __typename\n"
        + "    info\n"
        + "    status\n"
        + "    msg\n"
        + "    ...FragResultT_mrUserDetail\n"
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
        + "}\n"
        + "fragment FragResultT_mrUserDetail on ResultT_mrUserDetail {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragmrUserDetail\n"
        + "  }\n"
        + "}\n"
        + "fragment FragmrUserDetail on mrUserDetail {\n"
        + "  __typename\n"
        + "  stats {\n"
        + "    __typename\n"
        + "    ...FragUserSateStats\n"
        + "  }\n"
        + "  user {\n"
        + "    __typename\n"
        + "    ...FragmrUser\n"
        + "  }\n"
        + "  cloud {\n"
        + "    __typename\n"
        + "    ...Fragcloud\n"
        + "  }\n"
        + "  silentFromAt\n"
        + "  silentToAt\n"
        + "}\n"
        + "fragment FragUserSateStats on UserSateStats {\n"
        + "  __typename\n"
        + "  attentionCircles\n"
        + "  attentions\n"
        + "  followers\n"
        + "  likes\n"
        + "  moments\n"
        + "  replies\n"
        + "  userId\n"
        + "}\n"
        + "fragment Fragcloud on UserCloud {\n"
        + "  __typename\n"
        + "  createAt\n"
        + "  id\n"
        + "  imId\n"
        + "  imToken\n"
        + "  userId\n"
        + "}"
  );

  // A single shared instance whose name() is the operation name from the document's first line,
  // returned by name() for every query object.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "queryUserInfo";
    }
  };

  private final QueryUserInfoQuery.Variables variables;

  // Both arguments are Input wrappers rather than raw values, so a caller must pass Input.absent()
  // to leave a variable out; a plain null is rejected by the checks below.
  public QueryUserInfoQuery(@NotNull Input<MtPageInput> mtPage,
      @NotNull Input<Object> userId) {
    // Fails at construction, before any request is built, if a wrapper itself is null.
    Utils.checkNotNull(mtPage, "mtPage == null");
    Utils.checkNotNull(userId, "userId == null");
    variables = new QueryUserInfoQuery.Variables(mtPage, userId);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public QueryUserInfoQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<QueryUserInfoQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; that mapper builds its child mappers once and reuses them
    // for both top-level fields.
    return new QueryUserInfoQuery.Data.Mapper();
  }

  // The Builder starts with both variables absent, so build() with no setters called gives a query
  // whose variable map is empty.
  public static Builder builder() {
    return new Builder();
  }

  @NotNull
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @SuppressWarnings("rawtypes")
  @NotNull
  @Override
  public Response<Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here: the ByteString forms wrap their bytes in an okio Buffer,
    // and the one-argument forms use ScalarTypeAdapters.DEFAULT, then this call decodes the JSON
    // through responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @SuppressWarnings("rawtypes")
  @NotNull
  @Override
  public Response<Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The Buffer takes the ByteString's bytes so the source-based overload can read them as a
    // BufferedSource.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @SuppressWarnings("rawtypes")
  @NotNull
  @Override
  public Response<Data> parse(@NotNull BufferedSource source) throws IOException {
    // ScalarTypeAdapters.DEFAULT holds only the built-in adapters, so a custom scalar such as the
    // LONG user id relies on what that default provides.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @SuppressWarnings("rawtypes")
  @NotNull
  @Override
  public Response<Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // false and true mean no automatic persisted query and the full QUERY_DOCUMENT in the body,
    // the same as the no-argument overload below.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // The only overload that lets the caller choose both flags, for example true and false to send
    // only the operation id without the document text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public QueryUserInfoQuery.Data wrapData(QueryUserInfoQuery.Data data) {
    // Identity: the parsed Data is already the type callers receive.
    return data;
  }

  // Each setter returns this so calls can be chained, and a later call for the same variable
  // replaces the earlier value.
  public static final class Builder {
    /**
     * Absent means the variable is neither placed in the variable map nor written to the request
     * body.
     */
    private Input<MtPageInput> mtPage = Input.absent();

    private Input<Object> userId = Input.absent();

    Builder() {
    }

    public Builder mtPage(@Nullable MtPageInput mtPage) {
      // fromNullable yields a defined Input even for null, so mtPage(null) sends an explicit null,
      // unlike leaving the default absent, which omits the key.
      this.mtPage = Input.fromNullable(mtPage);
      return this;
    }

    public Builder userId(@Nullable Object userId) {
      this.userId = Input.fromNullable(userId);
      return this;
    }

    public Builder mtPageInput(@NotNull Input<MtPageInput> mtPage) {
      // Takes a caller-built Input as is, which allows restoring the absent state; only a null
      // wrapper is refused.
      this.mtPage = Utils.checkNotNull(mtPage, "mtPage == null");
      return this;
    }

    public Builder userIdInput(@NotNull Input<Object> userId) {
      this.userId = Utils.checkNotNull(userId, "userId == null");
      return this;
    }

    public QueryUserInfoQuery build() {
      return new QueryUserInfoQuery(mtPage, userId);
    }
  }

  // Holds the two Input wrappers and builds valueMap from the defined ones once in the
  // constructor; the wrappers are final, so map and marshaller always agree.
  public static final class Variables extends Operation.Variables {
    private final Input<MtPageInput> mtPage;

    private final Input<Object> userId;

    /**
     * LinkedHashMap keeps insertion order, so when both are defined mtPage comes before userId;
     * transient keeps this derived map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<MtPageInput> mtPage, @NotNull Input<Object> userId) {
      this.mtPage = mtPage;
      this.userId = userId;
      // Only defined inputs become entries; a defined Input with a null value still adds the key
      // with a null value.
      if (mtPage.defined) {
        this.valueMap.put("mtPage", mtPage.value);
      }
      if (userId.defined) {
        this.valueMap.put("userId", userId.value);
      }
    }

    public Input<MtPageInput> mtPage() {
      return mtPage;
    }

    public Input<Object> userId() {
      return userId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view over the internal map, so they cannot add or remove variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @NotNull
    @Override
    public InputFieldMarshaller marshaller() {
      // Writes variables into the request body under the same rule as valueMap: absent ones are
      // skipped, defined ones are written, including nulls.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (mtPage.defined) {
            // A non-null MtPageInput supplies its own marshaller for its nested fields; a defined
            // null is written as a null object.
            writer.writeObject("mtPage", mtPage.value != null ? mtPage.value.marshaller() : null);
          }
          if (userId.defined) {
            // userId is typed Object, and CustomType.LONG selects the scalar adapter that
            // serializes the value, so the value's runtime type must be one that adapter accepts.
            writer.writeCustom("userId", CustomType.LONG, userId.value != null ? userId.value : null);
          }
        }
      };
    }
  }

  // The queryMtPage result object: its __typename and status plus the fields of
  // FragResultT_pagedMomentTends, which are read from the same JSON object and kept in Fragments.
  public static class QueryMtPage {
    /**
     * Index 0 and 1 are read and written by this class; the third entry is never indexed in the
     * code shown, because the fragment fields are handled by Fragments.Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    final boolean status;

    @NotNull
    private final Fragments fragments;

    /**
     * These three caches fill lazily; the fields they derive from are final, so a value computed
     * once stays correct, and two threads computing it at the same time produce the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public QueryMtPage(@NotNull String __typename, boolean status, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.status = status;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public boolean status() {
      return this.status;
    }

    @NotNull
    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], status);
          // Fragment fields go into the same writer after the plain fields, so they end up in the
          // same output object rather than in a nested one.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused; the fragment part comes from the fragment object's own
      // toString.
      if ($toString == null) {
        this.$toString = "QueryMtPage{"
          + "__typename=" + __typename + ", "
          + "status=" + status + ", "
          + "fragments=" + fragments
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof QueryMtPage) {
        QueryMtPage that = (QueryMtPage) o;
        return this.__typename.equals(that.__typename)
         && this.status == that.status
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in one field, so field order affects the result;
      // the boolean contributes Boolean.hashCode, 1231 for true and 1237 for false.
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

    /**
     * status is read with readBoolean into a primitive, which is possible because its
     * ResponseField is declared non-optional.
     */
    public static final class Mapper implements ResponseFieldMapper<QueryMtPage> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryMtPage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean status = reader.readBoolean($responseFields[1]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryMtPage(__typename, status, fragments);
      }
    }

    /**
     * Wraps the one fragment spread on this object so callers reach its typed fields through
     * fragResultT_pagedMomentTends().
     */
    public static class Fragments {
      @NotNull
      final FragResultT_pagedMomentTends fragResultT_pagedMomentTends;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_pagedMomentTends fragResultT_pagedMomentTends) {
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
            // writeFragment lets the fragment's marshaller add its fields at the current object
            // level.
            writer.writeFragment(fragResultT_pagedMomentTends.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          this.$toString = "Fragments{"
            + "fragResultT_pagedMomentTends=" + fragResultT_pagedMomentTends
            + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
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

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final FragResultT_pagedMomentTends.Mapper fragResultT_pagedMomentTendsFieldMapper = new FragResultT_pagedMomentTends.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The forFragment field gives readFragment its entry point, and the nested mapper reads
          // the fragment's fields from the same object the parent mapper is reading; the result
          // must be non-null or the Fragments constructor throws.
          final FragResultT_pagedMomentTends fragResultT_pagedMomentTends = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedMomentTends>() {
            @Override
            public FragResultT_pagedMomentTends read(ResponseReader reader) {
              return fragResultT_pagedMomentTendsFieldMapper.map(reader);
            }
          });
          return new Fragments(fragResultT_pagedMomentTends);
        }
      }
    }
  }

  // The userInfo result object: two nullable strings, a required status and the fields of
  // FragResultT_mrUserDetail kept in Fragments.
  public static class UserInfo {
    /**
     * info and msg are declared optional (true), matching their nullable fields, while __typename
     * and status are required; the fifth entry is not indexed by this class.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("info", "info", null, true, Collections.emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.emptyList()),
      ResponseField.forString("msg", "msg", null, true, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    @NotNull
    final String __typename;

    
    final String info;

    final boolean status;

    
    final String msg;

    @NotNull
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UserInfo(@NotNull String __typename, @Nullable String info, boolean status,
        @Nullable String msg, @NotNull Fragments fragments) {
      // Only __typename and fragments are checked; info and msg may legitimately be null when the
      // server omits them.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.info = info;
      this.status = status;
      this.msg = msg;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String info() {
      return this.info;
    }

    public boolean status() {
      return this.status;
    }

    @Nullable
    public String msg() {
      return this.msg;
    }

    @NotNull
    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], info);
          writer.writeBoolean($responseFields[2], status);
          writer.writeString($responseFields[3], msg);
          // Nullable strings are written with the same calls; a null info or msg is written as a
          // null value, not skipped.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        this.$toString = "UserInfo{"
          + "__typename=" + __typename + ", "
          + "info=" + info + ", "
          + "status=" + status + ", "
          + "msg=" + msg + ", "
          + "fragments=" + fragments
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserInfo) {
        UserInfo that = (UserInfo) o;
        // Null-safe comparisons treat two null msg or info values as equal and a null against a
        // non-null as unequal.
        return this.__typename.equals(that.__typename)
         && ((this.info == null) ? (that.info == null) : this.info.equals(that.info))
         && this.status == that.status
         && ((this.msg == null) ? (that.msg == null) : this.msg.equals(that.msg))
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
        // A null string contributes 0, so hashCode is consistent with equals treating two nulls as
        // equal.
        h ^= (info == null) ? 0 : info.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= (msg == null) ? 0 : msg.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UserInfo> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public UserInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The mapper reads info before status, following the index order of $responseFields, and
        // does not need the server's field order to match.
        final String info = reader.readString($responseFields[1]);
        final boolean status = reader.readBoolean($responseFields[2]);
        final String msg = reader.readString($responseFields[3]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new UserInfo(__typename, info, status, msg, fragments);
      }
    }

    /**
     * Same pattern as QueryMtPage.Fragments, holding the user-detail fragment read from the
     * userInfo object.
     */
    public static class Fragments {
      @NotNull
      final FragResultT_mrUserDetail fragResultT_mrUserDetail;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_mrUserDetail fragResultT_mrUserDetail) {
        this.fragResultT_mrUserDetail = Utils.checkNotNull(fragResultT_mrUserDetail, "fragResultT_mrUserDetail == null");
      }

      @NotNull
      public FragResultT_mrUserDetail fragResultT_mrUserDetail() {
        return this.fragResultT_mrUserDetail;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(fragResultT_mrUserDetail.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          this.$toString = "Fragments{"
            + "fragResultT_mrUserDetail=" + fragResultT_mrUserDetail
            + "}";
        }
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.fragResultT_mrUserDetail.equals(that.fragResultT_mrUserDetail);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_mrUserDetail.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final FragResultT_mrUserDetail.Mapper fragResultT_mrUserDetailFieldMapper = new FragResultT_mrUserDetail.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // A missing fragment result makes the Fragments constructor throw, so a userInfo object
          // without the fragment fields cannot be built.
          final FragResultT_mrUserDetail fragResultT_mrUserDetail = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_mrUserDetail>() {
            @Override
            public FragResultT_mrUserDetail read(ResponseReader reader) {
              return fragResultT_mrUserDetailFieldMapper.map(reader);
            }
          });
          return new Fragments(fragResultT_mrUserDetail);
        }
      }
    }
  }

  // Root of the parsed response, holding the two top-level fields; either may be null because both
  // are declared optional below.
  public static class Data implements Operation.Data {
    /**
     * Each argument map records that the field's argument comes from a variable of the given name,
     * which lets the reader resolve arguments from the request variables. The true flag marks both
     * fields optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryMtPage", "queryMtPage", new UnmodifiableMapBuilder<String, Object>(1)
        .put("mtPage", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "mtPage")
        .build())
      .build(), true, Collections.emptyList()),
      ResponseField.forObject("userInfo", "userInfo", new UnmodifiableMapBuilder<String, Object>(1)
        .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "userId")
        .build())
      .build(), true, Collections.emptyList())
    };

    
    final QueryMtPage queryMtPage;

    
    final UserInfo userInfo;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * No null checks here, unlike the nested types, since the server may return null for either
     * field.
     */
    public Data(@Nullable QueryMtPage queryMtPage, @Nullable UserInfo userInfo) {
      this.queryMtPage = queryMtPage;
      this.userInfo = userInfo;
    }

    @Nullable
    public QueryMtPage queryMtPage() {
      return this.queryMtPage;
    }

    @Nullable
    public UserInfo userInfo() {
      return this.userInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null object through a null marshaller rather than being
          // left out.
          writer.writeObject($responseFields[0], queryMtPage != null ? queryMtPage.marshaller() : null);
          writer.writeObject($responseFields[1], userInfo != null ? userInfo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        this.$toString = "Data{"
          + "queryMtPage=" + queryMtPage + ", "
          + "userInfo=" + userInfo
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Compares each child null-safely, so two Data objects with both fields null are equal.
        return ((this.queryMtPage == null) ? (that.queryMtPage == null) : this.queryMtPage.equals(that.queryMtPage))
         && ((this.userInfo == null) ? (that.userInfo == null) : this.userInfo.equals(that.userInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example with both fields null: h = 1, then 1 * 1000003 = 1000003, XOR 0 keeps it,
      // then 1000003 * 1000003 = 1000006000009 overflows int to -721379959, and XOR 0 leaves
      // -721379959 as the cached hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (queryMtPage == null) ? 0 : queryMtPage.hashCode();
        h *= 1000003;
        h ^= (userInfo == null) ? 0 : userInfo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper per child type; they are created with this mapper and reused for each map
     * call.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final QueryMtPage.Mapper queryMtPageFieldMapper = new QueryMtPage.Mapper();

      final UserInfo.Mapper userInfoFieldMapper = new UserInfo.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the field holds an object; a null field
        // yields null without invoking the child mapper.
        final QueryMtPage queryMtPage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryMtPage>() {
          @Override
          public QueryMtPage read(ResponseReader reader) {
            return queryMtPageFieldMapper.map(reader);
          }
        });
        // Read independently of queryMtPage, so one field being null does not stop the other from
        // being parsed.
        final UserInfo userInfo = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<UserInfo>() {
          @Override
          public UserInfo read(ResponseReader reader) {
            return userInfoFieldMapper.map(reader);
          }
        });
        // The result may hold null for either field, matching the nullable Data constructor.
        return new Data(queryMtPage, userInfo);
      }
    }
  }
}
