/*
 * Defines one GraphQL query that fetches a paged list of comments, with an optional
 * CommentPageInput as its only variable. A caller creates it through Builder or the constructor.
 * Variables records whether the page input was supplied and writes it into the request, and the
 * composeRequestBody overloads pass the query, its document and its variables to the Apollo
 * request composer. On the way back, parse hands the response to SimpleOperationResponseParser,
 * which walks the mapper chain Data.Mapper, QueryCommentTrends.Mapper, Fragments.Mapper and then
 * the FragResultT_pagedComment mapper. The value classes it produces are immutable, and each
 * builds and caches its toString and hashCode on first use.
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
import com.galvitec.hmly.fragment.FragResultT_pagedComment;
import com.galvitec.hmly.type.CommentPageInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryCommentTrendsQuery implements Query<QueryCommentTrendsQuery.Data, QueryCommentTrendsQuery.Data, QueryCommentTrendsQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); it is a constant and stays the same whatever the
   * variables hold.
   */
  public static final String OPERATION_ID = "8137ac6d28d06eac5e99e0ac651c4595e4e1bc98a0eff69c885ea28036df4fcc";

  /**
   * Query text sent to the server, minified once when the class loads. It must define every
   * fragment it spreads, directly or nested (result, paged records, comments, users, areas,
   * files), because fragment names are resolved only within the same document. A field added here
   * is not read unless the matching fragment mapper is changed too.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryCommentTrends($commentPage: CommentPageInput) {\n"
        + "  queryCommentTrends(commentPage: $commentPage) {\n"
        + "    __typename\n"
        + "    ...FragResultT_pagedComment\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_pagedComment on ResultT_pagedComment {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragpagedComment\n"
        + "  }\n"
        + "}\n"
        + "fragment FragpagedComment on pagedComment {\n"
        + "  __typename\n"
        + "  records {\n"
        + "    __typename\n"
        + "    ...FragComment\n"
        + "  }\n"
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
        + "}"
  );

  /**
   * Returned by name(); it equals the operation name declared at the top of QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "queryCommentTrends";
    }
  };

  /**
   * Set once in the constructor and shared by variables() and the request composer, so the query's
   * inputs cannot change after creation.
   */
  private final QueryCommentTrendsQuery.Variables variables;

  /**
   * Only a null wrapper is rejected; an absent Input or one holding null is accepted and passed on
   * to Variables unchanged.
   */
  public QueryCommentTrendsQuery(@NotNull Input<CommentPageInput> commentPage) {
    Utils.checkNotNull(commentPage, "commentPage == null");
    variables = new QueryCommentTrendsQuery.Variables(commentPage);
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
  public QueryCommentTrendsQuery.Data wrapData(QueryCommentTrendsQuery.Data data) {
    return data;
  }

  @Override
  public QueryCommentTrendsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call; the mapper holds only its final nested mappers, so no state
   * carries over between responses.
   */
  @Override
  public ResponseFieldMapper<QueryCommentTrendsQuery.Data> responseFieldMapper() {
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
  public Response<QueryCommentTrendsQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<QueryCommentTrendsQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<QueryCommentTrendsQuery.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<QueryCommentTrendsQuery.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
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

  /**
   * Collects the optional page input; each setter replaces any earlier value and returns this so
   * calls can be chained.
   */
  public static final class Builder {
    /**
     * Starts absent, so calling build() without a setter leaves the commentPage variable out of
     * the request entirely.
     */
    private Input<CommentPageInput> commentPage = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the input as defined even when the argument is null. Passing null
     * therefore sends an explicit null, which differs from leaving the builder untouched.
     */
    public Builder commentPage(@Nullable CommentPageInput commentPage) {
      this.commentPage = Input.fromNullable(commentPage);
      return this;
    }

    /**
     * Takes a ready-made Input, so a caller can pass Input.absent() to clear an earlier value. The
     * wrapper itself must not be null.
     */
    public Builder commentPageInput(@NotNull Input<CommentPageInput> commentPage) {
      this.commentPage = Utils.checkNotNull(commentPage, "commentPage == null");
      return this;
    }

    public QueryCommentTrendsQuery build() {
      return new QueryCommentTrendsQuery(commentPage);
    }
  }

  /**
   * Holds the single variable in two forms: the Input, used when marshalling, and valueMap, for
   * callers that read the variables as a map.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<CommentPageInput> commentPage;

    /**
     * Insertion-ordered map that is filled only in the constructor; it is transient, so Java
     * serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<CommentPageInput> commentPage) {
      this.commentPage = commentPage;
      // Only a defined input gets a key. An absent page input leaves the map empty, while a
      // defined null maps "commentPage" to null.
      if (commentPage.defined) {
        this.valueMap.put("commentPage", commentPage.value);
      }
    }

    public Input<CommentPageInput> commentPage() {
      return commentPage;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or change variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Follows the same rule as valueMap: an absent input writes nothing, a defined null
          // writes an explicit null, and a value is written by CommentPageInput's own marshaller.
          if (commentPage.defined) {
            writer.writeObject("commentPage", commentPage.value != null ? commentPage.value.marshaller() : null);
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
     * Describes the one root field. Its commentPage argument is bound to the query variable of the
     * same name rather than a literal, and the true flag marks the field optional, matching the
     * nullable queryCommentTrends field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryCommentTrends", "queryCommentTrends", new UnmodifiableMapBuilder<String, Object>(1)
      .put("commentPage", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "commentPage")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response holds no object for the root field.
     */
    final @Nullable QueryCommentTrends queryCommentTrends;

    /**
     * Cache fields for toString and hashCode. Because the data fields are final, a cached value
     * never goes stale, and volatile makes a value written by one thread visible to the others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable QueryCommentTrends queryCommentTrends) {
      this.queryCommentTrends = queryCommentTrends;
    }

    public @Nullable QueryCommentTrends queryCommentTrends() {
      return this.queryCommentTrends;
    }

    /**
     * Writes the data back through a ResponseWriter using the same field descriptor that the
     * mapper reads; a null root object is written as null.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], queryCommentTrends != null ? queryCommentTrends.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built only on the first call. Concurrent first calls may each build it, but
      // they produce equal strings, so either result is correct.
      if ($toString == null) {
        $toString = "Data{"
          + "queryCommentTrends=" + queryCommentTrends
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
        // Compares null-safely because the root field may be null.
        return ((this.queryCommentTrends == null) ? (that.queryCommentTrends == null) : this.queryCommentTrends.equals(that.queryCommentTrends));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null root field, h becomes 1 * 1000003 = 1000003, and XOR with 0 leaves
      // 1000003. The flag is set after $hashCode is written, so a thread that sees the flag as
      // true also sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (queryCommentTrends == null) ? 0 : queryCommentTrends.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Top of the mapping chain; one nested mapper instance is reused for every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final QueryCommentTrends.Mapper queryCommentTrendsFieldMapper = new QueryCommentTrends.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The object reader hands the nested object's fields to QueryCommentTrends.Mapper, and the
        // result becomes the only field of the new Data.
        final QueryCommentTrends queryCommentTrends = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryCommentTrends>() {
          @Override
          public QueryCommentTrends read(ResponseReader reader) {
            return queryCommentTrendsFieldMapper.map(reader);
          }
        });
        return new Data(queryCommentTrends);
      }
    }
  }

  /**
   * Value of the root field: its __typename plus the fragment data that carries the actual result.
   */
  public static class QueryCommentTrends {
    /**
     * Both entries describe __typename; the mapper and the marshaller here use only the first.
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

    /**
     * Both arguments must be non-null. A missing __typename or missing fragments fails here
     * through Utils.checkNotNull with the given message.
     */
    public QueryCommentTrends(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes __typename before the fragment fields, matching the order in which the mapper
          // reads them.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryCommentTrends{"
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
      if (o instanceof QueryCommentTrends) {
        QueryCommentTrends that = (QueryCommentTrends) o;
        // Needs no null checks, because the constructor rejects null fields.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a __typename hash t and a fragments hash f, h = ((1000003 ^ t) * 1000003) ^
      // f, and int overflow wraps silently. The multiplication between the XORs makes field order
      // matter.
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

    /**
     * Wraps the spread fragment so that callers reach the shared FragResultT_pagedComment type
     * rather than fields copied into this class.
     */
    public static class Fragments {
      final @NotNull FragResultT_pagedComment fragResultT_pagedComment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_pagedComment fragResultT_pagedComment) {
        this.fragResultT_pagedComment = Utils.checkNotNull(fragResultT_pagedComment, "fragResultT_pagedComment == null");
      }

      public @NotNull FragResultT_pagedComment fragResultT_pagedComment() {
        return this.fragResultT_pagedComment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Delegates to the fragment's marshaller, so its fields are written at this object's
            // own level and not under a new key.
            writer.writeFragment(fragResultT_pagedComment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_pagedComment=" + fragResultT_pagedComment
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
          return this.fragResultT_pagedComment.equals(that.fragResultT_pagedComment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_pagedComment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment descriptor keyed on __typename with an empty condition list, so no __typename
         * value restricts reading the fragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_pagedComment.Mapper fragResultT_pagedCommentFieldMapper = new FragResultT_pagedComment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads the fragment from the same reader as the enclosing object, so its fields come
          // from the same JSON object as __typename.
          final FragResultT_pagedComment fragResultT_pagedComment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pagedComment>() {
            @Override
            public FragResultT_pagedComment read(ResponseReader reader) {
              return fragResultT_pagedCommentFieldMapper.map(reader);
            }
          });
          return new Fragments(fragResultT_pagedComment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<QueryCommentTrends> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryCommentTrends map(ResponseReader reader) {
        // Reads __typename first, then passes the same reader to the fragments mapper to read the
        // rest of this object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryCommentTrends(__typename, fragments);
      }
    }
  }
}
