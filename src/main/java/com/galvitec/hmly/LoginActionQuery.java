/*
 * Defines one GraphQL query operation that asks for three root fields in a single request and
 * turns the JSON reply into immutable Java objects. A caller creates it through Builder or the
 * constructor, which wraps the optional acPage argument in Variables. The client then uses
 * composeRequestBody to send the minified QUERY_DOCUMENT plus those variables, and parse to read
 * the reply. parse runs through SimpleOperationResponseParser into Data.Mapper, which calls one
 * nested Mapper per root field; each of those hands the same JSON object to a fragment mapper
 * through its Fragments.Mapper. The marshaller methods walk the same object tree back out to a
 * ResponseWriter.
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
import com.galvitec.hmly.fragment.FragResultT_pageSocialCircle;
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
 * Data serves as both the raw and the wrapped result type, so wrapData has nothing to convert.
 * Instances are immutable once built: the only state is the Variables object created in the
 * constructor.
 */
public final class LoginActionQuery implements Query<LoginActionQuery.Data, LoginActionQuery.Data, LoginActionQuery.Variables> {
  /**
   * Fixed hash returned by operationId(). OperationRequestBodyComposer can send it in place of, or
   * beside, the document text when persisted queries are requested through the three-argument
   * composeRequestBody.
   */
  public static final String OPERATION_ID = "c09e7ce3d5516f05635624bfc8391f1ba743cc2578e44174ee59bcdc7db3f979";

  /**
   * Minified once, when the class loads. The text must contain every fragment that the selection
   * reaches, directly or through other fragments. For example, FragmrUser is spread from
   * FragUserAction, FragMomentTrends and FragmrUserDetail, yet it is defined only once. Any field
   * added here also needs a matching ResponseField and mapper step in this class or in the
   * fragment classes, or its value will never be read.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query loginAction($acPage: AttentionCirclePageInput) {\n"
        + "  queryUserAttentionCircle(acPage: $acPage) {\n"
        + "    __typename\n"
        + "    status\n"
        + "    ...FragResultT_pagedUserAction\n"
        + "  }\n"
        + "  queryScByInScPage {\n"
        + "    __typename\n"
        + "    status\n"
        + "    ...FragResultT_pageSocialCircle\n"
        + "  }\n"
        + "  appUserInfo {\n"
        + "    __typename\n"
        + "    status\n"
        + "    ...FragResultT_mrUserDetail\n"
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
        + "}\n"
        + "fragment FragResultT_pageSocialCircle on ResultT_pageSocialCircle {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragpageSocialCircle\n"
        + "  }\n"
        + "}\n"
        + "fragment FragpageSocialCircle on pageSocialCircle {\n"
        + "  __typename\n"
        + "  records {\n"
        + "    __typename\n"
        + "    ...FragSocialCircle\n"
        + "  }\n"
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

  /**
   * Stateless singleton returned by name(); it reports the operation name as written in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "loginAction";
    }
  };

  /**
   * Assigned once in the constructor and never replaced, so every composeRequestBody call for this
   * instance sends the same variable values.
   */
  private final LoginActionQuery.Variables variables;

  /**
   * Takes the Input wrapper rather than a bare value so the caller can tell apart an argument that
   * is left out (Input.absent) and one that is sent as an explicit null
   * (Input.fromNullable(null)).
   */
  public LoginActionQuery(Input<AttentionCirclePageInput> acPage) {
    // Only the wrapper must be non-null; a defined Input holding a null value is accepted and
    // passes through to Variables.
    Utils.checkNotNull(acPage, "acPage == null");
    variables = new LoginActionQuery.Variables(acPage);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public LoginActionQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<LoginActionQuery.Data> responseFieldMapper() {
    // Returns a new Mapper on each call. Each Mapper builds its own child mappers, so no mapper
    // state is shared between responses.
    return new LoginActionQuery.Data.Mapper();
  }

  /**
   * Entry point for callers that would rather not build an Input by hand; the builder starts with
   * acPage absent.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<LoginActionQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The other parse overloads all end here. The parser reads the JSON reply, runs
    // responseFieldMapper() on its data section and collects any errors into the Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<LoginActionQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses the library's default scalar adapters, so it can only handle custom scalars that those
    // defaults cover.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags false and true mean: do not ask for persisted-query handling, and include the full
    // query text. The server therefore always receives QUERY_DOCUMENT.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Both flags are left to the caller. With autoPersistQueries true and withQueryDocument false,
    // the body carries OPERATION_ID instead of the query text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public Data wrapData(Data data) {
    // Returned unchanged because the operation's raw and wrapped data types are the same class.
    return data;
  }

  /**
   * Root of the parsed reply. All three root fields are declared optional, so any of them may be
   * null when the server returns null for that field.
   */
  public static class Data implements Operation.Data {
    /**
     * Order matters: the marshaller and the Mapper reach these entries by index (0, 1, 2). Only
     * the first field takes an argument. Its map marks the value as a Variable named acPage, so
     * the library takes the value from the operation's variables instead of a literal. The other
     * two pass null because they take no arguments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryUserAttentionCircle", "queryUserAttentionCircle", new UnmodifiableMapBuilder<String, Object>(1)
        .put("acPage", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "acPage")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("queryScByInScPage", "queryScByInScPage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("appUserInfo", "appUserInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final QueryUserAttentionCircle queryUserAttentionCircle;

    final QueryScByInScPage queryScByInScPage;

    final AppUserInfo appUserInfo;

    /**
     * Lazily built cache for toString. It is transient so it is never serialized, and volatile so
     * a value written by one thread is visible to others.
     */
    private transient volatile String $toString;

    /**
     * Holds the memoized hash. It is only meaningful once $hashCodeMemoized is true, because a
     * real hash can be 0 and cannot serve as the "not yet computed" marker.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Does not check for null, unlike the nested classes, because each root field is optional in
     * $responseFields.
     */
    public Data(QueryUserAttentionCircle queryUserAttentionCircle,
        QueryScByInScPage queryScByInScPage, AppUserInfo appUserInfo) {
      this.queryUserAttentionCircle = queryUserAttentionCircle;
      this.queryScByInScPage = queryScByInScPage;
      this.appUserInfo = appUserInfo;
    }

    public QueryUserAttentionCircle queryUserAttentionCircle() {
      return this.queryUserAttentionCircle;
    }

    public QueryScByInScPage queryScByInScPage() {
      return this.queryScByInScPage;
    }

    public AppUserInfo appUserInfo() {
      return this.appUserInfo;
    }

    /**
     * Writes the three root fields back in declaration order. A null child is passed to
     * writeObject as a null marshaller so the writer records an explicit null instead of skipping
     * the key.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], queryUserAttentionCircle != null ? queryUserAttentionCircle.marshaller() : null);
          writer.writeObject($responseFields[1], queryScByInScPage != null ? queryScByInScPage.marshaller() : null);
          writer.writeObject($responseFields[2], appUserInfo != null ? appUserInfo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first use and reused afterwards. Two threads may both build it at the same time,
      // but because all fields are final they produce equal strings.
      if ($toString == null) {
        $toString = "Data{"
          + "queryUserAttentionCircle=" + queryUserAttentionCircle + ", "
          + "queryScByInScPage=" + queryScByInScPage + ", "
          + "appUserInfo=" + appUserInfo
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
        // Each field is compared with a null check first, so two Data objects that are both
        // missing the same root field still count as equal.
        return ((this.queryUserAttentionCircle == null) ? (that.queryUserAttentionCircle == null) : this.queryUserAttentionCircle.equals(that.queryUserAttentionCircle))
         && ((this.queryScByInScPage == null) ? (that.queryScByInScPage == null) : this.queryScByInScPage.equals(that.queryScByInScPage))
         && ((this.appUserInfo == null) ? (that.appUserInfo == null) : this.appUserInfo.equals(that.appUserInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash starts at 1. Each field step multiplies by 1000003 (wrapping on int overflow) and
      // then XORs in the field's hash, using 0 for a null field. For example, the first step turns
      // 1 into 1000003 before queryUserAttentionCircle is XORed in, so swapping two field values
      // changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (queryUserAttentionCircle == null) ? 0 : queryUserAttentionCircle.hashCode();
        h *= 1000003;
        h ^= (queryScByInScPage == null) ? 0 : queryScByInScPage.hashCode();
        h *= 1000003;
        h ^= (appUserInfo == null) ? 0 : appUserInfo.hashCode();
        // The hash is stored before the flag is set. With volatile fields, a thread that sees the
        // flag as true is therefore sure to see the finished hash and not the initial 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One instance maps one reply. Its three child mappers are created with it and reused for each
     * root field it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final QueryUserAttentionCircle.Mapper queryUserAttentionCircleFieldMapper = new QueryUserAttentionCircle.Mapper();

      final QueryScByInScPage.Mapper queryScByInScPageFieldMapper = new QueryScByInScPage.Mapper();

      final AppUserInfo.Mapper appUserInfoFieldMapper = new AppUserInfo.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the JSON value is an object. For a null
        // value it returns null without calling the child mapper, which is how a missing root
        // field becomes a null in Data.
        final QueryUserAttentionCircle queryUserAttentionCircle = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryUserAttentionCircle>() {
          @Override
          public QueryUserAttentionCircle read(ResponseReader reader) {
            return queryUserAttentionCircleFieldMapper.map(reader);
          }
        });
        final QueryScByInScPage queryScByInScPage = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<QueryScByInScPage>() {
          @Override
          public QueryScByInScPage read(ResponseReader reader) {
            return queryScByInScPageFieldMapper.map(reader);
          }
        });
        final AppUserInfo appUserInfo = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<AppUserInfo>() {
          @Override
          public AppUserInfo read(ResponseReader reader) {
            return appUserInfoFieldMapper.map(reader);
          }
        });
        // Argument order must match the Data constructor: attention-circle result, then
        // queryScByInScPage, then appUserInfo.
        return new Data(queryUserAttentionCircle, queryScByInScPage, appUserInfo);
      }
    }
  }

  /**
   * Wraps the first root field. The two scalars are read directly, while the rest of the object's
   * selection is carried in Fragments, because the query spreads a named fragment at this level.
   */
  public static class QueryUserAttentionCircle {
    /**
     * The marshaller and mapper reach entries 0 and 1 by index. Both are declared non-optional, so
     * a null __typename is rejected by the constructor check.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final boolean status;

    /**
     * Never null. It holds the fragment view of the same JSON object whose __typename and status
     * appear on this class.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or null fragments, so equals and hashCode below can call methods
     * on them without null checks.
     */
    public QueryUserAttentionCircle(String __typename, boolean status, Fragments fragments) {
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

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // After the two scalars, the fragment marshaller writes its own fields into the same
          // writer, so the output is one flat object and not a nested one.
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], status);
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
        // Unlike Data.equals, there are no null guards here, because the constructor has already
        // rejected null __typename and null fragments.
        return this.__typename.equals(that.__typename)
         && this.status == that.status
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
        // Boxes the primitive so that true and false each add their own fixed Boolean hash to the
        // mix.
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the scalars first, then lets the Fragments mapper read the fragment's fields from the
     * same reader. No separate JSON object is opened for the fragment.
     */
    public static final class Mapper implements ResponseFieldMapper<QueryUserAttentionCircle> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryUserAttentionCircle map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean status = reader.readBoolean($responseFields[1]);
        // This reuses the reader positioned on this object, which is why the fragment's fields
        // such as msg and info are found next to __typename and status.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryUserAttentionCircle(__typename, status, fragments);
      }
    }

    /**
     * Holds the typed fragment object for this level of the reply. Wrapping it lets more fragments
     * be added without changing the outer constructor.
     */
    public static class Fragments {
      final FragResultT_pagedUserAction fragResultT_pagedUserAction;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * The fragment is required: a reply whose object cannot be mapped into the fragment fails
       * here and does not produce a half-empty Fragments.
       */
      public Fragments(FragResultT_pagedUserAction fragResultT_pagedUserAction) {
        this.fragResultT_pagedUserAction = Utils.checkNotNull(fragResultT_pagedUserAction, "fragResultT_pagedUserAction == null");
      }

      public FragResultT_pagedUserAction fragResultT_pagedUserAction() {
        return this.fragResultT_pagedUserAction;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller fieldMarshaller = fragResultT_pagedUserAction.marshaller();
            // writeFragment lets the fragment's own marshaller write its fields into the current
            // object instead of under a new key.
            writer.writeFragment(fieldMarshaller);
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
         * A fragment entry keyed on __typename: readFragment uses it to pass the current object to
         * the fragment's reader, which then reads its own fields.
         */
        final static ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_pagedUserAction.Mapper fragResultT_pagedUserActionFieldMapper = new FragResultT_pagedUserAction.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The callback gets a reader on the same JSON object. The fragment mapper reads status,
          // msg, info and result from it.
          final FragResultT_pagedUserAction fragResultT_pagedUserAction = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedUserAction>() {
            @Override
            public FragResultT_pagedUserAction read(ResponseReader reader) {
              return fragResultT_pagedUserActionFieldMapper.map(reader);
            }
          });
          return new Fragments(fragResultT_pagedUserAction);
        }
      }
    }
  }

  /**
   * Same pattern as QueryUserAttentionCircle, applied to the second root field: two required
   * scalars read directly, and the rest of the object carried in Fragments through the
   * FragResultT_pageSocialCircle fragment.
   */
  public static class QueryScByInScPage {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final boolean status;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The same non-null rules as the first root field's wrapper apply: __typename and fragments
     * must be present.
     */
    public QueryScByInScPage(String __typename, boolean status, Fragments fragments) {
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

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], status);
          // Writes the fragment's fields into the same writer right after status, keeping the
          // object flat.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryScByInScPage{"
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
      if (o instanceof QueryScByInScPage) {
        QueryScByInScPage that = (QueryScByInScPage) o;
        return this.__typename.equals(that.__typename)
         && this.status == that.status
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
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename and status by index, then passes the same reader to the fragment mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<QueryScByInScPage> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryScByInScPage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean status = reader.readBoolean($responseFields[1]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryScByInScPage(__typename, status, fragments);
      }
    }

    /**
     * Required holder for the FragResultT_pageSocialCircle view of this object; its equals and
     * hashCode depend only on that fragment.
     */
    public static class Fragments {
      final FragResultT_pageSocialCircle fragResultT_pageSocialCircle;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FragResultT_pageSocialCircle fragResultT_pageSocialCircle) {
        this.fragResultT_pageSocialCircle = Utils.checkNotNull(fragResultT_pageSocialCircle, "fragResultT_pageSocialCircle == null");
      }

      public FragResultT_pageSocialCircle fragResultT_pageSocialCircle() {
        return this.fragResultT_pageSocialCircle;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller fieldMarshaller = fragResultT_pageSocialCircle.marshaller();
            // The fragment's marshaller writes into the current object instead of a nested key.
            writer.writeFragment(fieldMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_pageSocialCircle=" + fragResultT_pageSocialCircle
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
          return this.fragResultT_pageSocialCircle.equals(that.fragResultT_pageSocialCircle);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_pageSocialCircle.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Lets readFragment pass the current object to the fragment reader.
         */
        final static ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_pageSocialCircle.Mapper fragResultT_pageSocialCircleFieldMapper = new FragResultT_pageSocialCircle.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final FragResultT_pageSocialCircle fragResultT_pageSocialCircle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pageSocialCircle>() {
            @Override
            public FragResultT_pageSocialCircle read(ResponseReader reader) {
              return fragResultT_pageSocialCircleFieldMapper.map(reader);
            }
          });
          return new Fragments(fragResultT_pageSocialCircle);
        }
      }
    }
  }

  /**
   * Same pattern for the third root field, whose object carries the FragResultT_mrUserDetail
   * fragment alongside __typename and status.
   */
  public static class AppUserInfo {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final boolean status;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AppUserInfo(String __typename, boolean status, Fragments fragments) {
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

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], status);
          // As in the other wrappers, the fragment's fields go into the same flat object after
          // status.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AppUserInfo{"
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
      if (o instanceof AppUserInfo) {
        AppUserInfo that = (AppUserInfo) o;
        return this.__typename.equals(that.__typename)
         && this.status == that.status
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
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AppUserInfo> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public AppUserInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean status = reader.readBoolean($responseFields[1]);
        // Fragment mapping runs last, on the same reader, after both scalars have been read.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new AppUserInfo(__typename, status, fragments);
      }
    }

    /**
     * Required holder for the FragResultT_mrUserDetail view; a null fragment is rejected in the
     * constructor.
     */
    public static class Fragments {
      final FragResultT_mrUserDetail fragResultT_mrUserDetail;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FragResultT_mrUserDetail fragResultT_mrUserDetail) {
        this.fragResultT_mrUserDetail = Utils.checkNotNull(fragResultT_mrUserDetail, "fragResultT_mrUserDetail == null");
      }

      public FragResultT_mrUserDetail fragResultT_mrUserDetail() {
        return this.fragResultT_mrUserDetail;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller fieldMarshaller = fragResultT_mrUserDetail.marshaller();
            // writeFragment merges the fragment's fields into the object now being written.
            writer.writeFragment(fieldMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_mrUserDetail=" + fragResultT_mrUserDetail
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
        /**
         * Keyed on __typename so readFragment passes this same object to the fragment mapper.
         */
        final static ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_mrUserDetail.Mapper fragResultT_mrUserDetailFieldMapper = new FragResultT_mrUserDetail.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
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

  /**
   * Holds the operation's single optional variable. It exposes the variable two ways: as a map
   * through valueMap() and through a marshaller that writes request JSON. Both must agree on when
   * acPage is included.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Kept in insertion order and filled only in the constructor; valueMap() hands out a read-only
     * view, so callers cannot add variables after construction.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<AttentionCirclePageInput> acPage;

    Variables(Input<AttentionCirclePageInput> acPage) {
      this.acPage = acPage;
      // Only a defined Input adds the key. Input.absent() leaves the map empty, so the variable is
      // left out, while Input.fromNullable(null) adds "acPage" with a null value.
      if (acPage.defined) {
        this.valueMap.put("acPage", acPage.value);
      }
    }

    public Input<AttentionCirclePageInput> acPage() {
      return this.acPage;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the live map instead of a copy; because the map is filled only
      // in the constructor, the view never changes.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same defined check as the constructor, so the JSON body and valueMap() agree.
          // An absent variable writes no key at all.
          if (acPage.defined) {
            // A defined but null value is written as an explicit null object. Otherwise the input
            // type's own marshaller writes its fields under the acPage key.
            writer.writeObject("acPage", acPage.value != null ? acPage.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Collects the optional argument before building. If no setter is called, build() produces a
   * query whose acPage is left out of the request.
   */
  public static final class Builder {
    /**
     * Starts absent rather than null, so the constructor's null check passes even when the caller
     * never sets acPage.
     */
    private Input<AttentionCirclePageInput> acPage = Input.absent();

    Builder() {
    }

    public Builder acPage(AttentionCirclePageInput acPage) {
      // fromNullable turns a null argument into a defined Input holding null. This sends an
      // explicit null, unlike leaving acPage absent.
      this.acPage = Input.fromNullable(acPage);
      return this;
    }

    public Builder acPageInput(Input<AttentionCirclePageInput> acPage) {
      // Gives the caller full control of the wrapper, including Input.absent(), but rejects a null
      // wrapper at once instead of failing later in the constructor.
      this.acPage = Utils.checkNotNull(acPage, "acPage == null");
      return this;
    }

    public LoginActionQuery build() {
      // Each call creates a new query from the current acPage, so one builder can produce several
      // queries, and changes after build() do not affect those already built.
      return new LoginActionQuery(acPage);
    }
  }
}
