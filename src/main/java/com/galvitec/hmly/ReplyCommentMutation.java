/*
 * Sends one GraphQL mutation that posts a reply to a comment and turns the server's answer into
 * immutable Java objects. A caller builds an instance through Builder or the constructor, which
 * stores the single optional reply argument in Variables; the Apollo runtime then reads the
 * operation id, the minified document and the variables to compose the request body. On reply,
 * parse hands the body to SimpleOperationResponseParser, which calls Data.Mapper, then
 * ReplyComment.Mapper, then Fragments.Mapper, each reading one level before handing the comment
 * payload to the FragResultT_Comment mapper. Marshallers walk the same objects in the opposite
 * direction to write them back out.
 */
package com.galvitec.hmly;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import com.galvitec.hmly.fragment.FragResultT_Comment;
import com.galvitec.hmly.type.CommentReplyInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReplyCommentMutation implements Mutation<ReplyCommentMutation.Data, ReplyCommentMutation.Data, ReplyCommentMutation.Variables> {
  /**
   * Returned as is by operationId(); it does not follow edits to QUERY_DOCUMENT, so both have to
   * be changed together.
   */
  public static final String OPERATION_ID = "b817cb0f08884cf3be86d66e92d7f1a85d1f841d9cc3f2aefcf400277d2abff3";

  /**
   * The mutation text plus every fragment it spreads, minified once at class load; the root
   * selection must keep the names that Data and ReplyComment look up through $responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation replyComment($commentReply: CommentReplyInput) {\n"
        + "  replyComment(commentReply: $commentReply) {\n"
        + "    __typename\n"
        + "    ...FragResultT_Comment\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_Comment on ResultT_Comment {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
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

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "replyComment";
    }
  };

  /**
   * Fixed at construction and never reassigned, so every request body built from this instance
   * carries the same reply argument.
   */
  private final ReplyCommentMutation.Variables variables;

  /**
   * Refuses only a null wrapper: an absent Input drops the argument from the request, while a
   * defined null becomes an explicit null when Variables.marshaller runs.
   */
  public ReplyCommentMutation(@NotNull Input<CommentReplyInput> commentReply) {
    Utils.checkNotNull(commentReply, "commentReply == null");
    variables = new ReplyCommentMutation.Variables(commentReply);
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
  public ReplyCommentMutation.Data wrapData(ReplyCommentMutation.Data data) {
    return data;
  }

  @Override
  public ReplyCommentMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ReplyCommentMutation.Data> responseFieldMapper() {
    // A new Data.Mapper per call, which creates its own ReplyComment and fragment mappers as final
    // fields.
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
  public Response<ReplyCommentMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload arrives here; the parser is given this operation so it can reach
    // responseFieldMapper(), and the adapters handle custom scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<ReplyCommentMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so ByteString input takes the same path as a
    // BufferedSource.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<ReplyCommentMutation.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ReplyCommentMutation.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Per the order of compose's boolean arguments, false disables automatic persisted queries and
    // true includes the full mutation document.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Absent until a setter runs, so a bare build() gives an empty variables map and a request
     * without commentReply.
     */
    private Input<CommentReplyInput> commentReply = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable treats null as a defined value, so commentReply(null) sends an explicit
     * null; to omit the argument, pass Input.absent() to commentReplyInput.
     */
    public Builder commentReply(@Nullable CommentReplyInput commentReply) {
      this.commentReply = Input.fromNullable(commentReply);
      return this;
    }

    /**
     * Accepts any Input state chosen by the caller; only a null wrapper fails the check.
     */
    public Builder commentReplyInput(@NotNull Input<CommentReplyInput> commentReply) {
      this.commentReply = Utils.checkNotNull(commentReply, "commentReply == null");
      return this;
    }

    public ReplyCommentMutation build() {
      return new ReplyCommentMutation(commentReply);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<CommentReplyInput> commentReply;

    /**
     * Filled only by the constructor and read through an unmodifiable view, so it never holds more
     * than the one commentReply entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<CommentReplyInput> commentReply) {
      this.commentReply = commentReply;
      // No key is added for an absent Input; a defined null still adds the key with a null value.
      if (commentReply.defined) {
        this.valueMap.put("commentReply", commentReply.value);
      }
    }

    public Input<CommentReplyInput> commentReply() {
      return commentReply;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A fresh read-only view each call; callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Mirrors the constructor's check: absent writes nothing, a defined null writes null,
          // and a real value is written field by field through CommentReplyInput's own marshaller.
          if (commentReply.defined) {
            writer.writeObject("commentReply", commentReply.value != null ? commentReply.value.marshaller() : null);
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
     * The argument map binds the field argument commentReply to the variable commentReply, and
     * true marks the root field as optional, which matches the nullable replyComment field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("replyComment", "replyComment", new UnmodifiableMapBuilder<String, Object>(1)
      .put("commentReply", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "commentReply")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server answers the mutation with a null root field.
     */
    final @Nullable ReplyComment replyComment;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept apart from $hashCode because a computed hash may be 0; it is written after the hash, so
     * a thread that sees true also sees the stored value.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable ReplyComment replyComment) {
      this.replyComment = replyComment;
    }

    public @Nullable ReplyComment replyComment() {
      return this.replyComment;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Uses the same ResponseField as the mapper, so output carries the key replyComment, or
          // null when there is no payload.
          writer.writeObject($responseFields[0], replyComment != null ? replyComment.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "replyComment=" + replyComment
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
        // Two Data objects with null payloads compare equal; otherwise the payloads decide.
        return ((this.replyComment == null) ? (that.replyComment == null) : this.replyComment.equals(that.replyComment));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked value: for a null payload h = 1 * 1000003 ^ 0 = 1000003.
        h ^= (replyComment == null) ? 0 : replyComment.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ReplyComment.Mapper replyCommentFieldMapper = new ReplyComment.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject locates the replyComment field and runs this reader on its nested object; its
        // result becomes the nullable payload passed to Data.
        final ReplyComment replyComment = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ReplyComment>() {
          @Override
          public ReplyComment read(ResponseReader reader) {
            return replyCommentFieldMapper.map(reader);
          }
        });
        return new Data(replyComment);
      }
    }
  }

  public static class ReplyComment {
    /**
     * Only index 0 is used by the mapper and marshaller; false marks __typename as required, and
     * the constructor also rejects null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * The fragment view of the same JSON object, not a separate key in the reply.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ReplyComment(@NotNull String __typename, @NotNull Fragments fragments) {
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
          writer.writeString($responseFields[0], __typename);
          // Writes the fragment's fields flat into the same writer after __typename, the same
          // layout the mapper reads.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ReplyComment{"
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
      if (o instanceof ReplyComment) {
        ReplyComment that = (ReplyComment) o;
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
        // Each field is XORed in after a multiply by 1000003, so swapping fields changes the hash;
        // the int arithmetic wraps on overflow.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static class Fragments {
      final @NotNull FragResultT_Comment fragResultT_Comment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_Comment fragResultT_Comment) {
        this.fragResultT_Comment = Utils.checkNotNull(fragResultT_Comment, "fragResultT_Comment == null");
      }

      public @NotNull FragResultT_Comment fragResultT_Comment() {
        return this.fragResultT_Comment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(fragResultT_Comment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_Comment=" + fragResultT_Comment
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
          return this.fragResultT_Comment.equals(that.fragResultT_Comment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_Comment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The __typename entry tells the reader where the fragment is read from; no type condition
         * is attached since the list is empty.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_Comment.Mapper fragResultT_CommentFieldMapper = new FragResultT_Comment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads from the current object, so status, msg, info and result come from the same
          // level as __typename rather than from a child object.
          final FragResultT_Comment fragResultT_Comment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_Comment>() {
            @Override
            public FragResultT_Comment read(ResponseReader reader) {
              return fragResultT_CommentFieldMapper.map(reader);
            }
          });
          // A null fragment result fails the constructor's checkNotNull here.
          return new Fragments(fragResultT_Comment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<ReplyComment> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ReplyComment map(ResponseReader reader) {
        // Order matters only for clarity of reading: __typename and the fragment fields both come
        // from the one object under replyComment, read through the same reader.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ReplyComment(__typename, fragments);
      }
    }
  }
}
