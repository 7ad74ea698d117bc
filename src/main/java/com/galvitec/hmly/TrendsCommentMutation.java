/*
 * Builds and decodes the trendsComment GraphQL mutation, which sends one TrendsReplyInput argument
 * and reads back an object shaped by the FragResultT_Comment fragment. A caller gets an instance
 * from the constructor or the Builder, and the instance then supplies the query text, operation
 * name, id and a Variables object used to compose the request body. On the way back, parse passes
 * the bytes to SimpleOperationResponseParser, which walks Data.Mapper, then TrendsComment.Mapper,
 * then Fragments.Mapper to build immutable value objects. Each value class caches its toString and
 * hashCode in transient volatile fields on first use.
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
import com.galvitec.hmly.type.TrendsReplyInput;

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
 * 动态评论
 */
@SuppressWarnings("all")
public final class TrendsCommentMutation implements Mutation<TrendsCommentMutation.Data, TrendsCommentMutation.Data, TrendsCommentMutation.Variables> {
  /**
   * Literal identifier returned unchanged by operationId(); nothing in this class derives it from
   * QUERY_DOCUMENT or checks it against that text.
   */
  public static final String OPERATION_ID = "a81d08a23d01442cb8f7bcdbf3219082606f9356f5f64cbf734411484cd8e3bc";
  
  /**
   * The document carries the mutation plus every fragment it reaches, FragResultT_Comment to
   * FragComment to FragmrUser to FragAreaInfo and FragSysFile, because GraphQL requires each
   * spread fragment to be defined in the same document. It is minified once at class load, and
   * queryDocument() returns that same string for every request.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation trendsComment($trendsReply: TrendsReplyInput) {\n"
        + "  trendsComment(trendsReply: $trendsReply) {\n"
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

  /**
   * Returns the fixed name "trendsComment", matching the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "trendsComment";
    }
  };

  /**
   * Built once in the constructor and then shared by variables() and by request body composition.
   */
  private final TrendsCommentMutation.Variables variables;

  /**
   * Only the Input wrapper itself must be non-null. An absent Input is allowed and leaves the
   * argument out, and a defined Input may still wrap a null value.
   */
  public TrendsCommentMutation(@NotNull Input<TrendsReplyInput> trendsReply) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(trendsReply, "trendsReply == null");
    variables = new TrendsCommentMutation.Variables(trendsReply);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public TrendsCommentMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<TrendsCommentMutation.Data> responseFieldMapper() {
    // A fresh mapper each call; it builds its child mappers as fields, so the whole mapper chain
    // is created per call.
    return new TrendsCommentMutation.Data.Mapper();
  }

  /**
   * The builder starts with trendsReply absent, so build() without a setter sends no argument at
   * all.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<TrendsCommentMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload ends here, so adapter choice and parsing live in one place.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<TrendsCommentMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The ByteString is written into an okio Buffer so it can be read as a BufferedSource.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<TrendsCommentMutation.Data> parse(BufferedSource source) throws IOException {
    // Without explicit adapters, the default scalar adapters are used, the same default the
    // no-argument composeRequestBody uses.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<TrendsCommentMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Both overloads pass the same two flags, false and true, so they build the body identically
    // apart from the adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public TrendsCommentMutation.Data wrapData(TrendsCommentMutation.Data data) {
    // Data is also the wrapped result type, so the data passes through unchanged.
    return data;
  }

  /**
   * The trendsComment object from the response: its __typename plus the fields read through the
   * fragment wrapper.
   */
  public static class TrendsComment {
    /**
     * Both marshal and map read only index 0 for __typename.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),

      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final TrendsCommentMutation.TrendsComment.Fragments fragments;

    /**
     * Cached on first toString; volatile makes a value set on one thread visible to others, and a
     * racing recomputation yields the same text because the fields are final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is kept because 0 can be a real hash value, so $hashCode alone cannot mark
     * "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments must be non-null, so a response whose __typename reads as null fails when the
     * mapper calls this constructor.
     */
    public TrendsComment(@NotNull String __typename,
        @NotNull TrendsCommentMutation.TrendsComment.Fragments fragments) {
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = com.apollographql.apollo.api.internal.Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public TrendsCommentMutation.TrendsComment.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // __typename is written first, then the fragment writes its own fields into the same
          // writer, giving one flat object.
          writer.writeString($responseFields[0], __typename);
          final TrendsCommentMutation.TrendsComment.Fragments $fragments = fragments;
          if ($fragments != null) { $fragments.marshaller().marshal(writer); }
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TrendsComment{"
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
      if (o instanceof TrendsComment) {
        TrendsComment that = (TrendsComment) o;
        // Plain equals is used without null checks because the constructor guarantees both fields
        // are non-null.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing: starting from 1, h
        // becomes 1000003 ^ __typename.hashCode(), then that value times 1000003 (int overflow
        // wraps) ^ fragments.hashCode().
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

    public static final class Mapper implements ResponseFieldMapper<TrendsCommentMutation.TrendsComment> {
      final TrendsCommentMutation.TrendsComment.Fragments.Mapper fragmentsFieldMapper = new TrendsCommentMutation.TrendsComment.Fragments.Mapper();

      @Override
      public TrendsCommentMutation.TrendsComment map(ResponseReader reader) {
        // __typename is read before the fragment, in the same order as the field table.
        final String __typename = reader.readString($responseFields[0]);
        final TrendsCommentMutation.TrendsComment.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new TrendsCommentMutation.TrendsComment(__typename, fragments);
      }
    }

    /**
     * Wraps the single FragResultT_Comment spread so its fields can be reached as a typed object.
     */
    public static class Fragments {
      final FragResultT_Comment fragResultT_Comment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_Comment fragResultT_Comment) {
        this.fragResultT_Comment = com.apollographql.apollo.api.internal.Utils.checkNotNull(fragResultT_Comment, "fragResultT_Comment == null");
      }

      @NotNull
      public FragResultT_Comment fragResultT_Comment() {
        return this.fragResultT_Comment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final FragResultT_Comment $fragResultT_Comment = fragResultT_Comment;
            // writeFragment lets the fragment write its fields at the same level as __typename
            // rather than under a nested key.
            if ($fragResultT_Comment != null) { writer.writeFragment($fragResultT_Comment.marshaller()); }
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

      public static final class Mapper implements ResponseFieldMapper<TrendsCommentMutation.TrendsComment.Fragments> {
        /**
         * A fragment entry keyed on __typename; the reader uses it to decide how to read the
         * spread fields.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_Comment.Mapper fragResultT_CommentFieldMapper = new FragResultT_Comment.Mapper();

        @Override
        public TrendsCommentMutation.TrendsComment.Fragments map(ResponseReader reader) {
          FragResultT_Comment result = null;
          ResponseField field = $responseFields[0];
          // The fragment is read from the same reader, and the callback hands the data to
          // FragResultT_Comment.Mapper.
          result = reader.readFragment(field,
              new ResponseReader.ObjectReader<FragResultT_Comment>() {
                @Override
                public FragResultT_Comment read(ResponseReader reader) {
                  return fragResultT_CommentFieldMapper.map(reader);
                }
              }
          );
          // Whatever readFragment returns goes to the constructor, which rejects null.
          return new Fragments(result);
        }
      }
    }
  }

  /**
   * Root of the response: the single, nullable trendsComment field.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("trendsComment", "trendsComment", new UnmodifiableMapBuilder<String, Object>(1)
        .put("trendsReply", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "trendsReply")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final TrendsCommentMutation.TrendsComment trendsComment;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable TrendsCommentMutation.TrendsComment trendsComment) {
      this.trendsComment = trendsComment;
    }

    @Nullable
    public TrendsCommentMutation.TrendsComment trendsComment() {
      return this.trendsComment;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null trendsComment is written as a null object rather than being skipped.
          writer.writeObject($responseFields[0], trendsComment != null ? trendsComment.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "trendsComment=" + trendsComment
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
        // Null-safe equality: two Data objects that both lack trendsComment are equal.
        return (this.trendsComment == null) ? (that.trendsComment == null) : this.trendsComment.equals(that.trendsComment);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null trendsComment adds 0, so every Data without it has the hash 1 * 1000003 ^ 0 =
        // 1000003.
        h ^= (trendsComment == null) ? 0 : trendsComment.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TrendsCommentMutation.Data> {
      final TrendsCommentMutation.TrendsComment.Mapper trendsCommentFieldMapper = new TrendsCommentMutation.TrendsComment.Mapper();

      @Override
      public TrendsCommentMutation.Data map(ResponseReader reader) {
        // The nested reader hands the sub-object to TrendsComment.Mapper, which reads __typename
        // and then the fragment.
        final TrendsCommentMutation.TrendsComment trendsComment = reader.readObject($responseFields[0],
            new ResponseReader.ObjectReader<TrendsComment>() {
              @Override
              public TrendsComment read(ResponseReader reader) {
                return trendsCommentFieldMapper.map(reader);
              }
            }
        );
        return new TrendsCommentMutation.Data(trendsComment);
      }
    }
  }

  /**
   * Holds the single trendsReply argument, kept as an Input so "absent" and "explicit null" stay
   * distinct.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<TrendsReplyInput> trendsReply;

    /**
     * Insertion-ordered and transient; it holds only the variables that are actually defined.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<TrendsReplyInput> trendsReply) {
      this.trendsReply = trendsReply;
      // An absent Input puts no key, so the variable is omitted. A defined Input whose value is
      // null puts trendsReply to null, so an explicit null is sent.
      if (trendsReply.defined) {
        this.valueMap.put("trendsReply", trendsReply.value);
      }
    }

    @NotNull
    public Input<TrendsReplyInput> trendsReply() {
      return this.trendsReply;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view on each call, so callers cannot change the variables after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // This follows the same rule as valueMap: absent means nothing is written, and defined
          // null writes null. Otherwise the TrendsReplyInput writes itself through its own
          // marshaller.
          if (trendsReply.defined) {
            writer.writeObject("trendsReply", trendsReply.value != null ? trendsReply.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static final class Builder {
    /**
     * Absent by default, so the request omits the argument unless a setter is called.
     */
    private Input<TrendsReplyInput> trendsReply = Input.absent();

    Builder() {
    }

    public Builder trendsReply(@Nullable TrendsReplyInput trendsReply) {
      // fromNullable marks the Input as defined even when the value is null, so passing null here
      // sends an explicit null, not an omitted argument.
      this.trendsReply = Input.fromNullable(trendsReply);
      return this;
    }

    public Builder trendsReplyInput(@NotNull Input<TrendsReplyInput> trendsReply) {
      // Accepts a ready-made Input, including an absent one, which the nullable setter above
      // cannot produce; only a null wrapper is rejected.
      this.trendsReply = com.apollographql.apollo.api.internal.Utils.checkNotNull(trendsReply, "trendsReply == null");
      return this;
    }

    public TrendsCommentMutation build() {
      // Passes the current Input to a new mutation each time, so one builder can produce several
      // instances.
      return new TrendsCommentMutation(trendsReply);
    }
  }
}
