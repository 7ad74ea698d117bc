/*
 * Defines a GraphQL query that asks the server for a page of blocked-user actions, taking one
 * optional paging input. A caller builds it through Builder or the constructor, and both wrap the
 * input in Variables. The client library then composes the request body from QUERY_DOCUMENT and
 * those variables, and later passes the response bytes to parse. Parsing runs Data.Mapper, which
 * reads the single queryBlockUser object and hands its contents to QueryBlockUser.Mapper and then
 * to the FragResultT_pagedUserAction fragment mapper. The marshallers write the same nested types
 * back out in the same field order the mappers read them.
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
import com.galvitec.hmly.type.BlockUserPageInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryBlockUserQuery implements Query<QueryBlockUserQuery.Data, QueryBlockUserQuery.Data, QueryBlockUserQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); OperationRequestBodyComposer receives it along
   * with this operation whenever a request body is composed.
   */
  public static final String OPERATION_ID = "436149c471033fbf1ea88f734a9c249ff4d1734e363ceb01cb58ae30c9714388";

  /**
   * Holds the query plus every fragment it reaches, following them down from
   * FragResultT_pagedUserAction through FragpagedUserAction and FragUserAction to the user, circle
   * and file fragments. Each referenced fragment must be defined in the same document for the
   * server to accept it. The text is minified once, at class load, and the same string is reused
   * for every request.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryBlockUser($blockUserPage: BlockUserPageInput) {\n"
        + "  queryBlockUser(blockUserPage: $blockUserPage) {\n"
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
   * Under the GraphQL specification, the operation name sent with a request has to match an
   * operation declared in the document, here the "query queryBlockUser" line at the top of
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "queryBlockUser";
    }
  };

  /**
   * Set once in the constructor and never replaced, so a given query instance always sends the
   * same variables.
   */
  private final QueryBlockUserQuery.Variables variables;

  /**
   * The wrapper itself must be non-null, because sending or omitting the variable is decided by
   * the wrapper's defined flag, not by null. Pass Input.absent() to leave the variable out of the
   * request.
   */
  public QueryBlockUserQuery(@NotNull Input<BlockUserPageInput> blockUserPage) {
    Utils.checkNotNull(blockUserPage, "blockUserPage == null");
    variables = new QueryBlockUserQuery.Variables(blockUserPage);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public QueryBlockUserQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<QueryBlockUserQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call, and each mapper creates its own child mappers.
    return new QueryBlockUserQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every parse overload ends up here. The library parser reads the JSON envelope and uses
   * responseFieldMapper() to build Data from the "data" object.
   */
  @Override
  public Response<QueryBlockUserQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<QueryBlockUserQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so that the stream-based overload does the parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<QueryBlockUserQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses the default adapter set, which has no custom scalar adapters registered.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<QueryBlockUserQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // false turns off automatic persisted queries and true includes the query text, so the server
    // gets the whole document on every request.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose the flags. For example, autoPersistQueries true with
    // withQueryDocument false sends the operation id in place of the document text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public QueryBlockUserQuery.Data wrapData(QueryBlockUserQuery.Data data) {
    // Data is already the type callers receive, so wrapping returns it unchanged.
    return data;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and holds only the variables that are defined. It is transient, so Java
     * serialization of Variables leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<BlockUserPageInput> blockUserPage;

    Variables(@NotNull Input<BlockUserPageInput> blockUserPage) {
      this.blockUserPage = blockUserPage;
      // Only a defined Input adds the key. A defined Input with a null value still adds the key,
      // mapped to null, so the variable counts as an explicit null and not as missing.
      if (blockUserPage.defined) {
        valueMap.put("blockUserPage", blockUserPage.value);
      }
    }

    public @NotNull Input<BlockUserPageInput> blockUserPage() {
      return this.blockUserPage;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so callers cannot add or remove variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Follows the same rule as valueMap: an absent input writes nothing, a defined null
          // writes null, and otherwise the input object writes its own fields through its
          // marshaller.
          if (blockUserPage.defined) {
            writer.writeObject("blockUserPage", blockUserPage.value != null ? blockUserPage.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the one top-level field. Its response name and field name are both queryBlockUser,
     * its argument points to the $blockUserPage variable, and true marks it optional, so a null
     * result is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryBlockUser", "queryBlockUser", new UnmodifiableMapBuilder<String, Object>(1)
        .put("blockUserPage", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "blockUserPage")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for the queryBlockUser field.
     */
    final @Nullable QueryBlockUser queryBlockUser;

    /**
     * Holds the cached toString result. It is volatile so a value written by one thread is seen by
     * others, and if two threads race, both build the same string.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable QueryBlockUser queryBlockUser) {
      this.queryBlockUser = queryBlockUser;
    }

    public @Nullable QueryBlockUser queryBlockUser() {
      return this.queryBlockUser;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], queryBlockUser != null ? queryBlockUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and reused afterwards, since the field it reads is
      // final.
      if ($toString == null) {
        $toString = "Data{"
          + "queryBlockUser=" + queryBlockUser
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof QueryBlockUserQuery.Data) {
        QueryBlockUserQuery.Data that = (QueryBlockUserQuery.Data) o;
        // Two Data objects are equal when both fields are null or when the fields are equal by
        // equals.
        return ((this.queryBlockUser == null) ? (that.queryBlockUser == null) : this.queryBlockUser.equals(that.queryBlockUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash starts at 1, is multiplied by 1000003, and has the field's hash XORed in. With a
      // null field the result is 1000003. The flag is set after the value, so any reader that sees
      // the flag also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (queryBlockUser == null) ? 0 : queryBlockUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<QueryBlockUserQuery.Data> {
      /**
       * Created together with this mapper and reused on every map call.
       */
      final QueryBlockUser.Mapper queryBlockUserFieldMapper = new QueryBlockUser.Mapper();

      @Override
      public QueryBlockUserQuery.Data map(ResponseReader reader) {
        // The inner reader runs only when the field is present and non-null. Otherwise
        // queryBlockUser stays null and Data is built with null.
        final QueryBlockUser queryBlockUser = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryBlockUser>() {
          @Override
          public QueryBlockUser read(ResponseReader reader) {
            return queryBlockUserFieldMapper.map(reader);
          }
        });
        return new QueryBlockUserQuery.Data(queryBlockUser);
      }
    }
  }

  public static class QueryBlockUser {
    /**
     * The entries are marked non-optional (the false argument). The mapper and marshaller in this
     * class use only the first entry.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the fragment data that the server sends as fields of this same object.
     */
    private final @NotNull Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public QueryBlockUser(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both checks throw at construction with a message naming the null argument, so an instance
      // never holds a null __typename or null fragments.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first, then lets the fragment write its fields into the same writer.
          // The output is one flat object, matching how the mapper reads it.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryBlockUser{"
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
      if (o instanceof QueryBlockUser) {
        QueryBlockUser that = (QueryBlockUser) o;
        // Equality needs both the type name and the fragment data to match.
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
        // Uses the same 1000003 multiply-then-XOR steps, applied to each field in declaration
        // order, so swapping the order of the fields would change the hash.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<QueryBlockUser> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryBlockUser map(ResponseReader reader) {
        // Reads __typename and then the fragments from the same reader on the same object, because
        // the fragment's fields sit beside __typename and are not nested under a key of their own.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryBlockUser(__typename, fragments);
      }
    }

    public static class Fragments {
      final @NotNull FragResultT_pagedUserAction fragResultT_pagedUserAction;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_pagedUserAction fragResultT_pagedUserAction) {
        // The fragment is required. A Fragments object always carries the result-wrapper data it
        // was built with.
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
            // nesting them under a key, which mirrors readFragment in the mapper.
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
         * A fragment field keyed on __typename with an empty condition list, so no type condition
         * limits it and the fragment is read for whatever __typename the object has.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_pagedUserAction.Mapper fragResultT_pagedUserActionFieldMapper = new FragResultT_pagedUserAction.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment hands the reader for the current object to the fragment mapper, which
          // then reads status, msg, info and the paged result from that same level.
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
   * Query Builder
   */
  public static final class Builder {
    /**
     * Starts as absent, so build() with nothing set leaves the variable out of both valueMap and
     * the request body.
     */
    private @NotNull Input<BlockUserPageInput> blockUserPage = Input.absent();

    Builder() {
    }

    public @NotNull Builder blockUserPage(@Nullable BlockUserPageInput blockUserPage) {
      // Input.fromNullable marks the value as defined even when it is null, so passing null here
      // sends an explicit null. To omit the variable, leave it unset or pass Input.absent() to
      // blockUserPageInput.
      this.blockUserPage = Input.fromNullable(blockUserPage);
      return this;
    }

    public @NotNull Builder blockUserPageInput(@NotNull Input<BlockUserPageInput> blockUserPage) {
      // Takes the wrapper as it is, which lets the caller choose between absent and defined. Only
      // a null wrapper is rejected.
      this.blockUserPage = Utils.checkNotNull(blockUserPage, "blockUserPage == null");
      return this;
    }

    public QueryBlockUserQuery build() {
      // Each call creates a new query from the current input, so the builder can be reused or
      // changed between builds without affecting queries already built.
      return new QueryBlockUserQuery(blockUserPage);
    }
  }
}
