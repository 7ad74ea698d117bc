/*
 * Defines a GraphQL query operation for the Apollo runtime that asks for one field,
 * queryUserSubscribeUser, and reads back a status result wrapping a page of records (size,
 * current, pages, total, records). A caller creates the query through Builder or the constructor,
 * which wraps the single optional page input in Variables. The runtime then composes a request
 * body from QUERY_DOCUMENT and those variables. On reply, it parses the JSON through Data.Mapper,
 * QueryUserSubscribeUser.Mapper and Fragments.Mapper into nested immutable objects, and the
 * matching marshallers write those objects back out along the same path in reverse. Each response
 * object caches its toString and hashCode on first use.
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
import com.galvitec.hmly.type.SubscribeUserPageInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * query queryUserSubscribeUser($subscribeUserPage: SubscribeUserPageInput) {
 * queryUserSubscribeUser(subscribeUserPage: $subscribeUserPage) {
 * __typename
 * ...FragResultT_pagedUserAction
 * }
 * }
 */
public final class QueryUserSubscribeUserQuery implements Query<QueryUserSubscribeUserQuery.Data, QueryUserSubscribeUserQuery.Data, QueryUserSubscribeUserQuery.Variables> {
    /**
     * Fixed identifier returned by operationId(); Apollo uses it as the persisted-query key when
     * composeRequestBody is asked for automatic persisted queries, so it has to change whenever
     * QUERY_DOCUMENT changes.
     */
    public static final String OPERATION_ID = "a62c43d61614f8bd2cdf860bff4a1c93291ce648b9d52ea215f3c9ca826400c0";

    /**
     * The document carries the operation plus every fragment it reaches, directly or through other
     * fragments, because the server resolves spreads only against definitions in the same
     * document. Each fragment is defined once even where it is spread several times (FragmrUser,
     * FragSocialCircle, FragAreaInfo, FragSysFile), since GraphQL rejects duplicate fragment
     * names. minify collapses whitespace so the request body is smaller while the text stays
     * equivalent.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query queryUserSubscribeUser($subscribeUserPage: SubscribeUserPageInput) {\n"
            + "  queryUserSubscribeUser(subscribeUserPage: $subscribeUserPage) {\n"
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
            + "}");

    /**
     * Anonymous OperationName whose name must match the operation name declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override public String name() {
            return "queryUserSubscribeUser";
        }
    };

    private final QueryUserSubscribeUserQuery.Variables variables;

    /**
     * The wrapper itself must be non-null; a missing variable is expressed as Input.absent(), not
     * as null. Variables is built once here and shared by every later call to variables().
     */
    public QueryUserSubscribeUserQuery(Input<SubscribeUserPageInput> subscribeUserPage) {
        Utils.checkNotNull(subscribeUserPage, "subscribeUserPage == null");
        variables = new QueryUserSubscribeUserQuery.Variables(subscribeUserPage);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public QueryUserSubscribeUserQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a fresh mapper tree on each call; the tree is Data.Mapper, which holds
        // QueryUserSubscribeUser.Mapper, which holds Fragments.Mapper.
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
    public Response<Data> parse(BufferedSource source,
                                ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // All parse overloads end here: the library reads the JSON envelope, hands the data object
        // to responseFieldMapper(), and wraps the result together with any errors in a Response.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString,
                                ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an Okio Buffer so the stream-based overload can do the parsing.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        // Uses the default scalar adapters, so it only fits responses that need no custom scalar
        // mapping.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Passes autoPersistQueries false and withQueryDocument true, so the full query text is
        // always sent and the operation id is not used as a persisted-query hash.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         ScalarTypeAdapters scalarTypeAdapters) {
        // Lets the caller choose both flags, for example sending only the operation id once the
        // server already knows the document.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public Data wrapData(Data data) {
        // Identity, because this query declares Data as both its raw data type and its wrapped
        // result type.
        return data;
    }

    /**
     * Starts with an absent input, so a query built without setting the page input leaves the
     * variable out of the request entirely.
     */
    public static final class Builder {
        private Input<SubscribeUserPageInput> subscribeUserPage = Input.absent();

        Builder() {
        }

        /**
         * fromNullable marks the input as defined even for a null argument, so passing null sends
         * an explicit null variable rather than omitting it.
         */
        public Builder subscribeUserPage(SubscribeUserPageInput subscribeUserPage) {
            this.subscribeUserPage = Input.fromNullable(subscribeUserPage);
            return this;
        }

        /**
         * Accepts a ready-made Input, for example Input.absent() to clear an earlier setting; a
         * null wrapper is rejected immediately.
         */
        public Builder subscribeUserPageInput(Input<SubscribeUserPageInput> subscribeUserPage) {
            this.subscribeUserPage = Utils.checkNotNull(subscribeUserPage, "subscribeUserPage == null");
            return this;
        }

        public QueryUserSubscribeUserQuery build() {
            return new QueryUserSubscribeUserQuery(subscribeUserPage);
        }
    }

    /**
     * Holds the single optional input and exposes it both as a name-to-value map and as a
     * marshaller that writes it into the request body.
     */
    public static final class Variables extends Operation.Variables {
        private final Input<SubscribeUserPageInput> subscribeUserPage;

        /**
         * Transient cache of the defined variables, kept in insertion order by LinkedHashMap. It
         * is filled only in the constructor, so later reads never change it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(Input<SubscribeUserPageInput> subscribeUserPage) {
            this.subscribeUserPage = subscribeUserPage;
            // Only a defined input gets a map entry. An absent input leaves the map empty, while a
            // defined null adds the key with a null value.
            if (subscribeUserPage.defined) {
                this.valueMap.put("subscribeUserPage", subscribeUserPage.value);
            }
        }

        public Input<SubscribeUserPageInput> subscribeUserPage() {
            return this.subscribeUserPage;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so they cannot add or remove variables behind the
            // marshaller's back.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Mirrors the valueMap rule: an absent input writes nothing. A defined null
                    // writes the key with a null object; otherwise the input's own marshaller
                    // writes its fields.
                    if (subscribeUserPage.defined) {
                        writer.writeObject("subscribeUserPage", subscribeUserPage.value != null ? subscribeUserPage.value.marshaller() : null);
                    }
                }
            };
        }
    }

    /**
     * Root of the parsed response, holding the single top-level field.
     */
    public static class Data implements Operation.Data {
        /**
         * Describes the top-level field. Its argument map binds subscribeUserPage to the operation
         * variable of the same name; the kind Variable entry tells the runtime to substitute the
         * variable's value. The true flag marks the field as optional, so a null value in the
         * response is accepted.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("queryUserSubscribeUser", "queryUserSubscribeUser", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("subscribeUserPage", new UnmodifiableMapBuilder<>(2)
                                .put("kind", "Variable")
                                .put("variableName", "subscribeUserPage")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * May be null because the field is declared optional, which is why marshaller, equals and
         * hashCode all check for null.
         */
        final QueryUserSubscribeUser queryUserSubscribeUser;

        /**
         * Lazily built and volatile. Two threads may both build it, but they produce equal
         * strings.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Written after $hashCode, so a thread that sees true through this volatile flag also sees
         * the stored hash.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(QueryUserSubscribeUser queryUserSubscribeUser) {
            this.queryUserSubscribeUser = queryUserSubscribeUser;
        }

        public QueryUserSubscribeUser queryUserSubscribeUser() {
            return this.queryUserSubscribeUser;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes a JSON null for a missing field instead of calling a marshaller.
                    writer.writeObject($responseFields[0], queryUserSubscribeUser != null ? queryUserSubscribeUser.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "queryUserSubscribeUser=" + queryUserSubscribeUser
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
                // Compares with null on either side allowed: two Data objects with null fields are
                // equal.
                return ((this.queryUserSubscribeUser == null) ? (that.queryUserSubscribeUser == null) : this.queryUserSubscribeUser.equals(that.queryUserSubscribeUser));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-then-xor scheme as the other types here. With a null field, h
            // = 1 × 1000003 ^ 0 = 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (queryUserSubscribeUser == null) ? 0 : queryUserSubscribeUser.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per mapper and reused for every read of the nested object.
             */
            final QueryUserSubscribeUser.Mapper queryUserSubscribeUserFieldMapper = new QueryUserSubscribeUser.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject looks up the field by $responseFields[0] and returns null for a JSON
                // null; otherwise it runs the nested reader on the object's contents.
                final QueryUserSubscribeUser queryUserSubscribeUser = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryUserSubscribeUser>() {
                    @Override
                    public QueryUserSubscribeUser read(ResponseReader reader) {
                        return queryUserSubscribeUserFieldMapper.map(reader);
                    }
                });
                return new Data(queryUserSubscribeUser);
            }
        }
    }

    /**
     * The object under queryUserSubscribeUser: its concrete type name plus the fragment data read
     * from the same JSON object.
     */
    public static class QueryUserSubscribeUser {
        /**
         * Only index 0 is read or written in this class, both for __typename.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public QueryUserSubscribeUser(String __typename, Fragments fragments) {
            // Both parts are required: a response missing __typename, or a missing fragment, fails
            // here with a NullPointerException instead of building a partial object.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Fragment fields go to the same writer as __typename, so they come out
                    // flattened into one JSON object, just as the fragment spread sits in the
                    // query.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "QueryUserSubscribeUser{"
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
            if (o instanceof QueryUserSubscribeUser) {
                QueryUserSubscribeUser that = (QueryUserSubscribeUser) o;
                // No null checks are needed because the constructor rejects null for both fields.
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
                // Mixes two fields: h = (1 × 1000003 ^ hash(__typename)) × 1000003 ^
                // hash(fragments). The multiply between steps makes the order of the fields
                // matter.
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<QueryUserSubscribeUser> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            @Override
            public QueryUserSubscribeUser map(ResponseReader reader) {
                // Reads __typename first from the same reader that Fragments.Mapper then uses,
                // since both come from one JSON object.
                final String __typename = reader.readString($responseFields[0]);
                final Fragments fragments = fragmentsFieldMapper.map(reader);
                return new QueryUserSubscribeUser(__typename, fragments);
            }
        }

        /**
         * Groups the fragment data spread into this object; here that is a single fragment.
         */
        public static class Fragments {
            final FragResultT_pagedUserAction fragResultT_pagedUserAction;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(FragResultT_pagedUserAction fragResultT_pagedUserAction) {
                // Non-null is required, so mapping fails outright when the fragment cannot be
                // read.
                this.fragResultT_pagedUserAction = Utils.checkNotNull(fragResultT_pagedUserAction, "fragResultT_pagedUserAction == null");
            }

            public FragResultT_pagedUserAction fragResultT_pagedUserAction() {
                return this.fragResultT_pagedUserAction;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ResponseFieldMarshaller fragResultT_pagedUserActionMarshaller = fragResultT_pagedUserAction.marshaller();
                        // writeFragment lets the fragment write its own fields directly into the
                        // surrounding object instead of nesting them under a key.
                        writer.writeFragment(fragResultT_pagedUserActionMarshaller);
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
                 * The condition list is empty, so the fragment is read for every object regardless
                 * of its __typename.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
                };

                final FragResultT_pagedUserAction.Mapper fragResultT_pagedUserActionFieldMapper = new FragResultT_pagedUserAction.Mapper();

                @Override
                public Fragments map(ResponseReader reader) {
                    // readFragment hands this object's reader to the fragment's mapper, which
                    // reads the fragment's fields from the same JSON object.
                    final FragResultT_pagedUserAction fragResultT_pagedUserAction = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedUserAction>() {
                        @Override
                        public FragResultT_pagedUserAction read(ResponseReader reader) {
                            return fragResultT_pagedUserActionFieldMapper.map(reader);
                        }
                    });
                    // Fails in the constructor if the reader gave back null for the fragment.
                    return new Fragments(fragResultT_pagedUserAction);
                }
            }
        }
    }
}
