/*
 * Builds and parses the saveBlockUser GraphQL mutation for an Apollo client. The caller supplies
 * an optional BlockUserInput through the constructor or the Builder, and Variables both stores it
 * and writes it into the request body next to QUERY_DOCUMENT. On a reply, parse hands the source
 * to SimpleOperationResponseParser, which drives Data.Mapper, then SaveBlockUser.Mapper and then
 * Fragments.Mapper. The reply becomes a nested Data, SaveBlockUser, Fragments tree that ends in a
 * FragResultT_UserAction. Each response class can write itself back out through its marshaller,
 * and caches its toString and hashCode because its data fields are final.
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
import com.galvitec.hmly.fragment.FragResultT_UserAction;
import com.galvitec.hmly.type.BlockUserInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SaveBlockUserMutation implements Mutation<SaveBlockUserMutation.Data, SaveBlockUserMutation.Data, SaveBlockUserMutation.Variables> {
  /**
   * Constant handed out by operationId(); it is not computed at runtime, so editing QUERY_DOCUMENT
   * leaves it unchanged.
   */
  public static final String OPERATION_ID = "8134d7f29b60f6234ef55f1278fef99cf52a06645ddad33cf75c3dd5c08229de";

  /**
   * Full operation text, minified once when the class loads: the mutation selects __typename plus
   * FragResultT_UserAction, and every fragment that one spreads, directly or through others, is
   * appended so the document is self-contained; dropping a definition here while it is still
   * spread would leave the document naming an undefined fragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation saveBlockUser($blockUser: BlockUserInput) {\n"
        + "  saveBlockUser(blockUser: $blockUser) {\n"
        + "    __typename\n"
        + "    ...FragResultT_UserAction\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_UserAction on ResultT_UserAction {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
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
   * One shared anonymous instance, so name() returns the same object on every call; its string
   * matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "saveBlockUser";
    }
  };

  /**
   * Set once in the constructor and never replaced, so the operation's input cannot change after
   * construction.
   */
  private final SaveBlockUserMutation.Variables variables;

  /**
   * Input separates an omitted variable from an explicit null; the wrapper itself must not be
   * null, and checkNotNull throws with the given message if it is.
   */
  public SaveBlockUserMutation(@NotNull Input<BlockUserInput> blockUser) {
    Utils.checkNotNull(blockUser, "blockUser == null");
    variables = new SaveBlockUserMutation.Variables(blockUser);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped type here, so the parsed value passes through unchanged.
   */
  @Override
  public SaveBlockUserMutation.Data wrapData(SaveBlockUserMutation.Data data) {
    return data;
  }

  @Override
  public SaveBlockUserMutation.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on each call; each mapper builds its own nested mappers in its
   * fields, so no mapper state is shared between calls.
   */
  @Override
  public ResponseFieldMapper<SaveBlockUserMutation.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All four parse overloads end here: the ByteString forms copy the bytes into an okio Buffer
   * first, and the one-argument forms supply ScalarTypeAdapters.DEFAULT.
   */
  @Override
  @NotNull
  public Response<SaveBlockUserMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<SaveBlockUserMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<SaveBlockUserMutation.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<SaveBlockUserMutation.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Body built from this operation's variables and query document; the two overloads pass
    // identical flags and differ only in which adapters encode custom scalars.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * blockUser starts absent, so build() with no setter called produces a mutation whose request
   * carries no blockUser variable at all.
   */
  public static final class Builder {
    private Input<BlockUserInput> blockUser = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so a null argument is
     * sent as an explicit null rather than left out.
     */
    public Builder blockUser(@Nullable BlockUserInput blockUser) {
      this.blockUser = Input.fromNullable(blockUser);
      return this;
    }

    /**
     * For callers that already hold an Input, for example Input.absent() to clear an earlier
     * value; a null wrapper is rejected here rather than later in build().
     */
    public Builder blockUserInput(@NotNull Input<BlockUserInput> blockUser) {
      this.blockUser = Utils.checkNotNull(blockUser, "blockUser == null");
      return this;
    }

    public SaveBlockUserMutation build() {
      return new SaveBlockUserMutation(blockUser);
    }
  }

  /**
   * Keeps the input in two forms: the Input wrapper read by the marshaller, and valueMap for code
   * that reads variables by name.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<BlockUserInput> blockUser;

    /**
     * Insertion-ordered and transient; it holds at most the single blockUser key.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<BlockUserInput> blockUser) {
      this.blockUser = blockUser;
      // An absent input leaves the map empty, while a defined one, null included, adds the key;
      // this is how valueMap() tells an omitted variable from a null one.
      if (blockUser.defined) {
        this.valueMap.put("blockUser", blockUser.value);
      }
    }

    public Input<BlockUserInput> blockUser() {
      return blockUser;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the backing map, so callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same defined test as the constructor, so the request body agrees with
          // valueMap(): absent writes nothing, a defined null writes a null object, and otherwise
          // the input's own marshaller writes its fields.
          if (blockUser.defined) {
            writer.writeObject("blockUser", blockUser.value != null ? blockUser.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("saveBlockUser", "saveBlockUser", new UnmodifiableMapBuilder<String, Object>(1)
      .put("blockUser", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "blockUser")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply has no value for the mutation field.
     */
    final @Nullable SaveBlockUser saveBlockUser;

    /**
     * Lazily filled caches; volatile makes a value written by one thread visible to others, and a
     * race between threads only recomputes the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable SaveBlockUser saveBlockUser) {
      this.saveBlockUser = saveBlockUser;
    }

    public @Nullable SaveBlockUser saveBlockUser() {
      return this.saveBlockUser;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is still written, as a null value for the field, rather than being
          // skipped.
          writer.writeObject($responseFields[0], saveBlockUser != null ? saveBlockUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "saveBlockUser=" + saveBlockUser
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
        return ((this.saveBlockUser == null) ? (that.saveBlockUser == null) : this.saveBlockUser.equals(that.saveBlockUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is kept apart from the stored value because a computed hash can itself be 0; for
      // example, with saveBlockUser null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (saveBlockUser == null) ? 0 : saveBlockUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SaveBlockUser.Mapper saveBlockUserFieldMapper = new SaveBlockUser.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader maps the object's contents with the single SaveBlockUser.Mapper held
        // in this mapper's field, so repeated map calls reuse it.
        final SaveBlockUser saveBlockUser = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SaveBlockUser>() {
          @Override
          public SaveBlockUser read(ResponseReader reader) {
            return saveBlockUserFieldMapper.map(reader);
          }
        });
        return new Data(saveBlockUser);
      }
    }
  }

  /**
   * Payload of the mutation field: its __typename plus the FragResultT_UserAction fragment, both
   * read from the same JSON object.
   */
  public static class SaveBlockUser {
    /**
     * Both entries describe __typename; the mapper and marshaller in this class use only the
     * first.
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

    public SaveBlockUser(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both fields are required, so a reply missing __typename or the fragment fails here with
      // checkNotNull's message.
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
          // __typename goes first, then the fragment writes its own fields into the same writer,
          // so they sit beside __typename rather than under a child key.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SaveBlockUser{"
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
      if (o instanceof SaveBlockUser) {
        SaveBlockUser that = (SaveBlockUser) o;
        // No null handling is needed because the constructor rejects null for both fields.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field is folded in by multiply-then-XOR, so swapping the values of the two fields
        // generally changes the hash.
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
     * Holds the fragment spreads selected on this object; there is exactly one here.
     */
    public static class Fragments {
      final @NotNull FragResultT_UserAction fragResultT_UserAction;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_UserAction fragResultT_UserAction) {
        this.fragResultT_UserAction = Utils.checkNotNull(fragResultT_UserAction, "fragResultT_UserAction == null");
      }

      public @NotNull FragResultT_UserAction fragResultT_UserAction() {
        return this.fragResultT_UserAction;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the enclosing object instead of
            // adding a named child.
            writer.writeFragment(fragResultT_UserAction.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_UserAction=" + fragResultT_UserAction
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
          return this.fragResultT_UserAction.equals(that.fragResultT_UserAction);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_UserAction.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment entry keyed on __typename, which readFragment consults for the object being
         * read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_UserAction.Mapper fragResultT_UserActionFieldMapper = new FragResultT_UserAction.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads from the same reader as the enclosing SaveBlockUser, because the fragment's
          // fields live in the same JSON object.
          final FragResultT_UserAction fragResultT_UserAction = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_UserAction>() {
            @Override
            public FragResultT_UserAction read(ResponseReader reader) {
              return fragResultT_UserActionFieldMapper.map(reader);
            }
          });
          // A null fragment makes the Fragments constructor throw, so a result without it fails to
          // parse rather than yielding a partial object.
          return new Fragments(fragResultT_UserAction);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<SaveBlockUser> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public SaveBlockUser map(ResponseReader reader) {
        // __typename is read before the fragment, and both come from the current object; a null
        // type name makes the SaveBlockUser constructor throw.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new SaveBlockUser(__typename, fragments);
      }
    }
  }
}
