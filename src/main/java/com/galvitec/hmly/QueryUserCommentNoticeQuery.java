/*
 * Defines a GraphQL query for the Apollo runtime that fetches one page of user comment notices,
 * with one optional input variable, and turns the JSON reply into immutable value objects. A
 * caller builds the query through Builder, which wraps the page input in an Input so that "not
 * given" and "given as null" stay distinct; Variables then puts only defined values into the
 * request. On a reply, parse hands the stream to the Apollo parser, which calls Data.Mapper; that
 * reads the root field and passes the same reader to QueryUserCommentNotice.Mapper, then to
 * Fragments.Mapper, and finally to the fragment's own mapper. The marshallers walk the same
 * nesting in the other direction to write the objects back through a ResponseWriter. The value
 * classes build toString and hashCode lazily on first use.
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
import com.galvitec.hmly.fragment.FragResultT_pagedUserCommentNotice;
import com.galvitec.hmly.type.UserCommentNoticePageInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * 分页获取评论提醒列表
 */
public final class QueryUserCommentNoticeQuery implements Query<QueryUserCommentNoticeQuery.Data, QueryUserCommentNoticeQuery.Data, QueryUserCommentNoticeQuery.Variables> {
    /**
     * Returned by operationId() and used as the query's identifier when a request body is composed
     * with automatic persisted queries turned on. In Apollo this id is a hash of the query text,
     * so any edit to QUERY_DOCUMENT has to be matched by a new id.
     */
    public static final String OPERATION_ID = "16b32ab1baf2ee5c16feda7666c1aeef6f03027209077b70c3a07edf4325421d";

    /**
     * The complete query text, with every fragment it spreads at any depth, minified once when the
     * class loads. The server validates the whole document, so each fragment named by a spread,
     * such as FragComment inside FragUserCommentNotice, must be defined here. This class maps only
     * __typename and the root fragment; the paging fields, records and nested comment, moment and
     * user data are read by FragResultT_pagedUserCommentNotice.Mapper and the mappers below it.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query queryUserCommentNotice($commentNoticePage: UserCommentNoticePageInput) {\n"
                    + "  queryUserCommentNotice(commentNoticePage: $commentNoticePage) {\n"
                    + "    __typename\n"
                    + "    ...FragResultT_pagedUserCommentNotice\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment FragResultT_pagedUserCommentNotice on ResultT_pagedUserCommentNotice {\n"
                    + "  __typename\n"
                    + "  info\n"
                    + "  msg\n"
                    + "  status\n"
                    + "  result {\n"
                    + "    __typename\n"
                    + "    ...FragpagedUserCommentNotice\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment FragpagedUserCommentNotice on pagedUserCommentNotice {\n"
                    + "  __typename\n"
                    + "  total\n"
                    + "  current\n"
                    + "  pages\n"
                    + "  size\n"
                    + "  records {\n"
                    + "    __typename\n"
                    + "    ...FragUserCommentNotice\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment FragUserCommentNotice on UserCommentNotice {\n"
                    + "  __typename\n"
                    + "  comment {\n"
                    + "    __typename\n"
                    + "    ...FragComment\n"
                    + "  }\n"
                    + "  commentId\n"
                    + "  commentType\n"
                    + "  content\n"
                    + "  creatAt\n"
                    + "  isRead\n"
                    + "  id\n"
                    + "  modifyAt\n"
                    + "  momentTrends {\n"
                    + "    __typename\n"
                    + "    ...FragMomentTrends\n"
                    + "  }\n"
                    + "  mtId\n"
                    + "  parentComment {\n"
                    + "    __typename\n"
                    + "    ...FragComment\n"
                    + "  }\n"
                    + "  parentCommentId\n"
                    + "  refUser {\n"
                    + "    __typename\n"
                    + "    ...FragmrUser\n"
                    + "  }\n"
                    + "  refUserId\n"
                    + "  title\n"
                    + "  userId\n"
                    + "}\n"
                    + "fragment FragComment on Comment {\n"
                    + "  __typename\n"
                    + "  auditStatus\n"
                    + "  childCommentNum\n"
                    + "  commentType\n"
                    + "  content\n"
                    + "  creatAt\n"
                    + "  id\n"
                    + "  isDeleted\n"
                    + "  modifyAt\n"
                    + "  mtId\n"
                    + "  parentId\n"
                    + "  replyUser {\n"
                    + "    __typename\n"
                    + "    ...FragmrUser\n"
                    + "  }\n"
                    + "  replyUserId\n"
                    + "  user {\n"
                    + "    __typename\n"
                    + "    ...FragmrUser\n"
                    + "  }\n"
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
                    + "}"
    );

    /**
     * A single shared instance; the name it returns matches the operation name declared at the top
     * of QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "queryUserCommentNotice";
        }
    };

    /**
     * Built once in the constructor and never replaced, so every request body composed from this
     * query sends the same variables.
     */
    private final QueryUserCommentNoticeQuery.Variables variables;

    /**
     * The Input itself must not be null, but an absent Input is accepted; that is Builder's
     * default, and it leaves the variable out of the request.
     */
    public QueryUserCommentNoticeQuery(Input<UserCommentNoticePageInput> commentNoticePage) {
        Utils.checkNotNull(commentNoticePage, "commentNoticePage == null");
        variables = new QueryUserCommentNoticeQuery.Variables(commentNoticePage);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public QueryUserCommentNoticeQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<QueryUserCommentNoticeQuery.Data> responseFieldMapper() {
        // A new mapper on each call; it creates its child mapper as a field and reuses it for
        // every record it reads.
        return new QueryUserCommentNoticeQuery.Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The other three parse overloads all end up here. ByteString input is copied into a Buffer
     * first, and a call that gives no adapters uses ScalarTypeAdapters.DEFAULT.
     */
    @Override
    public Response<QueryUserCommentNoticeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters)
            throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<QueryUserCommentNoticeQuery.Data> parse(ByteString byteString,
                                                            ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Writing the bytes into an okio Buffer turns them into a BufferedSource, so a single
        // parsing path serves both input kinds.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<QueryUserCommentNoticeQuery.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<QueryUserCommentNoticeQuery.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Passes autoPersistQueries false and withQueryDocument true, so the full query text goes
        // in the body, not just OPERATION_ID.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Lets the caller choose; with automatic persisted queries on and the document left out,
        // the server has to know the query by OPERATION_ID alone.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public QueryUserCommentNoticeQuery.Data wrapData(QueryUserCommentNoticeQuery.Data d) {
        // Data is both the raw and the wrapped type of this operation, so the object is returned
        // unchanged.
        return d;
    }

    public static class Data implements Operation.Data {
        /**
         * One descriptor for the root field. Its argument map marks commentNoticePage as a
         * Variable reference by name, so the runtime takes the value from Variables.valueMap
         * rather than from a literal. The true flag marks the field as optional, so a null root is
         * allowed.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("queryUserCommentNotice", "queryUserCommentNotice", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("commentNoticePage", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "commentNoticePage")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * May be null, because the root field is declared optional and the mapper passes a null
         * read straight through.
         */
        final QueryUserCommentNoticeQuery.QueryUserCommentNotice queryUserCommentNotice;

        /**
         * Lazy caches for toString and hashCode. They are volatile so other threads see the stored
         * values; if two threads race, each computes the same result from the same final fields.
         */
        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Data(QueryUserCommentNoticeQuery.QueryUserCommentNotice queryUserCommentNotice) {
            this.queryUserCommentNotice = queryUserCommentNotice;
        }

        public QueryUserCommentNoticeQuery.QueryUserCommentNotice queryUserCommentNotice() {
            return this.queryUserCommentNotice;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // A null root is written as a null object rather than by calling a marshaller
                    // on it.
                    writer.writeObject(QueryUserCommentNoticeQuery.Data.$responseFields[0], queryUserCommentNotice != null ? queryUserCommentNotice.marshaller() : null);
                }
            };
        }

        /**
         * Built on the first call and reused afterwards; this holds only because the field is
         * final and the nested objects are immutable values.
         */
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "queryUserCommentNotice=" + queryUserCommentNotice
                        + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof QueryUserCommentNoticeQuery.Data) {
                QueryUserCommentNoticeQuery.Data that = (QueryUserCommentNoticeQuery.Data) o;
                return ((this.queryUserCommentNotice == null) ? (that.queryUserCommentNotice == null) : this.queryUserCommentNotice.equals(that.queryUserCommentNotice));
            }
            return false;
        }

        /**
         * Starts from 1, multiplies by 1000003 and XORs in the child hash. With a null child the
         * result is 1 × 1000003 XOR 0 = 1000003.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (this.queryUserCommentNotice == null) ? 0 : this.queryUserCommentNotice.hashCode();
                this.$hashCode = h;
                // The flag is set only after $hashCode is stored. Because both are volatile, a
                // thread that sees the flag as true also sees the stored hash.
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<QueryUserCommentNoticeQuery.Data> {
            /**
             * Created once for each Data.Mapper and reused on every map call.
             */
            final QueryUserCommentNoticeQuery.QueryUserCommentNotice.Mapper queryUserCommentNoticeFieldMapper = new QueryUserCommentNoticeQuery.QueryUserCommentNotice.Mapper();

            public QueryUserCommentNoticeQuery.Data map(ResponseReader reader) {
                // The nested reader maps the field only when it holds an object; otherwise
                // readObject returns null and Data gets a null root.
                final QueryUserCommentNoticeQuery.QueryUserCommentNotice queryUserCommentNotice = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryUserCommentNoticeQuery.QueryUserCommentNotice>() {
                    @Override
                    public QueryUserCommentNoticeQuery.QueryUserCommentNotice read(ResponseReader reader) {
                        return queryUserCommentNoticeFieldMapper.map(reader);
                    }

                });

                return new QueryUserCommentNoticeQuery.Data(queryUserCommentNotice);
            }

        }

    }

    /**
     * The root result object: its GraphQL type name plus a wrapper for the fields that the spread
     * fragment supplies.
     */
    public static class QueryUserCommentNotice {
        /**
         * Only the first entry is read and written by this class.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String __typename;

        final QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments fragments;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public QueryUserCommentNotice(String __typename,
                                      QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments fragments) {
            // Both values are required, and a null throws at construction. This is why equals and
            // hashCode below can use them without null checks.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // The type name is written first. The fragment then writes its own fields onto
                    // the same writer, so they end up beside __typename at the same level, not
                    // inside a nested object.
                    writer.writeString(QueryUserCommentNoticeQuery.QueryUserCommentNotice.$responseFields[0], __typename);
                    final QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments $fragments = fragments;
                    $fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "QueryUserCommentNotice{"
                        + "__typename=" + __typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof QueryUserCommentNoticeQuery.QueryUserCommentNotice) {
                QueryUserCommentNoticeQuery.QueryUserCommentNotice that = (QueryUserCommentNoticeQuery.QueryUserCommentNotice) o;
                // Two results are equal only when both the type name and the fragment data are
                // equal.
                return this.__typename.equals(that.__typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Each field is mixed in by a multiply and then an XOR, so the order of __typename
                // and fragments matters to the final value.
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<QueryUserCommentNoticeQuery.QueryUserCommentNotice> {
            final QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments.Mapper fragmentsFieldMapper = new QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments.Mapper();

            public QueryUserCommentNoticeQuery.QueryUserCommentNotice map(ResponseReader reader) {
                // The fragment mapper gets the same reader at the same object level, because a
                // spread fragment's fields sit beside __typename in the JSON.
                String __typename = reader.readString($responseFields[0]);
                final QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new QueryUserCommentNoticeQuery.QueryUserCommentNotice(__typename, fragments
                );
            }

        }

        /**
         * Holds the fragment spreads selected on the root field; here there is exactly one, the
         * paged notice result.
         */
        public static class Fragments {
            final FragResultT_pagedUserCommentNotice fragResultT_pagedUserCommentNotice;

            private volatile String $toString;

            private volatile int $hashCode;

            private volatile boolean $hashCodeMemoized;

            public Fragments(FragResultT_pagedUserCommentNotice fragResultT_pagedUserCommentNotice) {
                // Required: if the reply does not yield the fragment, building the result fails
                // here with a null check error.
                this.fragResultT_pagedUserCommentNotice = Utils.checkNotNull(fragResultT_pagedUserCommentNotice, "fragResultT_pagedUserCommentNotice == null");
            }

            public FragResultT_pagedUserCommentNotice fragResultT_pagedUserCommentNotice() {
                return this.fragResultT_pagedUserCommentNotice;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        final FragResultT_pagedUserCommentNotice $fragResultT_pagedUserCommentNotice = fragResultT_pagedUserCommentNotice;
                        // writeFragment merges the fragment's fields into the object being
                        // written, which matches how readFragment reads them.
                        writer.writeFragment($fragResultT_pagedUserCommentNotice.marshaller());
                    }
                };
            }

            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{"
                            + "fragResultT_pagedUserCommentNotice=" + fragResultT_pagedUserCommentNotice
                            + "}";
                }
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments) {
                    QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments that = (QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments) o;
                    return this.fragResultT_pagedUserCommentNotice.equals(that.fragResultT_pagedUserCommentNotice);
                }
                return false;
            }

            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.fragResultT_pagedUserCommentNotice.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments> {
                /**
                 * A fragment descriptor keyed on __typename with no type conditions, so the
                 * fragment is always read, whatever type name the server reports.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
                };

                final FragResultT_pagedUserCommentNotice.Mapper fragResultT_pagedUserCommentNoticeFieldMapper = new FragResultT_pagedUserCommentNotice.Mapper();

                public QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments map(ResponseReader reader) {
                    // The ObjectReader gets a reader at the current object level and hands it to
                    // the fragment's own mapper, which reads info, msg, status and result.
                    final FragResultT_pagedUserCommentNotice fragResultT_pagedUserCommentNotice = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedUserCommentNotice>() {
                        @Override
                        public FragResultT_pagedUserCommentNotice read(ResponseReader reader) {
                            return fragResultT_pagedUserCommentNoticeFieldMapper.map(reader);
                        }

                    });

                    return new QueryUserCommentNoticeQuery.QueryUserCommentNotice.Fragments(fragResultT_pagedUserCommentNotice);
                }

            }

        }

    }

    /**
     * Holds the query's single variable, both as the typed Input and as a name-to-value map for
     * the runtime.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered, and filled only in the constructor. Marked transient, so Java
         * serialization leaves it out.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final Input<UserCommentNoticePageInput> commentNoticePage;

        Variables(Input<UserCommentNoticePageInput> commentNoticePage) {
            this.commentNoticePage = commentNoticePage;
            // Absent inputs are left out entirely, while a defined null is stored with a null
            // value. For example, Input.absent() gives an empty map, and Input.fromNullable(null)
            // gives {commentNoticePage=null}.
            if (commentNoticePage.defined) {
                this.valueMap.put("commentNoticePage", commentNoticePage.value);
            }
        }

        public Input<UserCommentNoticePageInput> commentNoticePage() {
            return this.commentNoticePage;
        }

        public Map<String, Object> valueMap() {
            // A read-only view over the internal map; callers cannot add or remove variables
            // through it.
            return Collections.unmodifiableMap(valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Follows the same rule as the map. Absent means the field is not written,
                    // defined null writes an explicit null, and any other value is written by the
                    // input type's own marshaller.
                    if (commentNoticePage.defined) {
                        writer.writeObject("commentNoticePage", commentNoticePage.value != null ? commentNoticePage.value.marshaller() : null);
                    }
                }
            };
        }

    }

    /**
     * Starts with an absent input, so build() with no setter called produces a query that sends no
     * commentNoticePage variable.
     */
    public static final class Builder {
        private Input<UserCommentNoticePageInput> commentNoticePage = Input.absent();

        Builder() {
        }

        /** 检索的条件和分页数据 */
        public Builder commentNoticePage(UserCommentNoticePageInput commentNoticePage) {
            // fromNullable marks the input as defined even for null. Passing null here therefore
            // sends an explicit null, which is not the same as never calling this setter.
            this.commentNoticePage = Input.fromNullable(commentNoticePage);
            return this;
        }

        /** 检索的条件和分页数据 */
        public Builder commentNoticePageInput(Input<UserCommentNoticePageInput> commentNoticePage) {
            // Takes the Input directly, so a caller can pass Input.absent() to clear an earlier
            // value. A null Input is rejected.
            this.commentNoticePage = Utils.checkNotNull(commentNoticePage, "commentNoticePage == null");
            return this;
        }

        public QueryUserCommentNoticeQuery build() {
            // Can be called more than once; each query it returns holds the Input that is current
            // at that moment.
            return new QueryUserCommentNoticeQuery(commentNoticePage);
        }

    }

}
