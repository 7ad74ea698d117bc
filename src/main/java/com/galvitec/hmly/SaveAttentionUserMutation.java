/*
 * Defines the client-side saveAttentionUser GraphQL mutation: it holds the optional attentionUser
 * variable, the fixed operation text and identifier, and the mappers that turn a response into
 * typed objects. A caller builds an instance directly or through Builder, and the client asks it
 * for the request body, which is built from queryDocument() and Variables. The reply is then
 * passed to parse, which walks Data.Mapper, SaveAttentionUser.Mapper and Fragments.Mapper in that
 * order to produce one immutable Data tree. Each result object caches its toString and hashCode
 * after the first call, because none of its fields change after construction.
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
import com.galvitec.hmly.type.AttentionUserInput;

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
 * Uses Data both as the raw parsed type and as the wrapped type, so wrapData has nothing to
 * convert.
 */
public final class SaveAttentionUserMutation implements Mutation<SaveAttentionUserMutation.Data, SaveAttentionUserMutation.Data, SaveAttentionUserMutation.Variables> {
  /**
   * Fixed identifier handed out by operationId(); it is kept as a constant and is not recomputed
   * from QUERY_DOCUMENT here.
   */
  public static final String OPERATION_ID = "28f61bb6946848a34fc94784b86021bd47cd7b5d0bc9574edebd395f4e8a738f";

  /**
   * Minified once when the class loads. Besides the mutation, the text declares every fragment it
   * reaches through nested spreads: FragResultT_UserAction pulls in FragUserAction, which pulls in
   * FragMomentTrends, FragSocialCircle and FragmrUser, and so on. A field added to or removed from
   * a fragment here must also be handled by the matching fragment mapper, or parsing will not see
   * it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation saveAttentionUser($attentionUser: AttentionUserInput) {\n"
        + "  saveAttentionUser(attentionUser: $attentionUser) {\n"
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
   * A single shared instance whose name matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "saveAttentionUser";
    }
  };

  private final SaveAttentionUserMutation.Variables variables;

  /**
   * The Input wrapper itself must not be null, but it may hold a null value or be absent;
   * Variables decides from that state whether the variable is sent at all.
   */
  public SaveAttentionUserMutation(@NotNull Input<AttentionUserInput> attentionUser) {
    Utils.checkNotNull(attentionUser, "attentionUser == null");
    // Variables is built once here, so valueMap() and marshaller() always reflect the input given
    // at construction.
    variables = new SaveAttentionUserMutation.Variables(attentionUser);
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
  public SaveAttentionUserMutation.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call; the mapper keeps no per-response state, so a fresh one per
   * parse costs only the allocation.
   */
  @Override
  public ResponseFieldMapper<SaveAttentionUserMutation.Data> responseFieldMapper() {
    return new SaveAttentionUserMutation.Data.Mapper();
  }

  @Override
  public SaveAttentionUserMutation.Data wrapData(
      SaveAttentionUserMutation.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All parse overloads end here. The ByteString forms wrap the bytes in an okio Buffer, and the
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<SaveAttentionUserMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters)
      throws IOException {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<SaveAttentionUserMutation.Data> parse(ByteString string, ScalarTypeAdapters adapters)
      throws IOException {
    return parse(new Buffer().write(string), adapters);
  }

  @Override
  public Response<SaveAttentionUserMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SaveAttentionUserMutation.Data> parse(ByteString string) throws IOException {
    return parse(string, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // The flags ask for no automatic persisted query and for the full query document to be
    // included, so the server receives the text rather than only OPERATION_ID.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts absent, so build() without any setter gives a mutation that leaves attentionUser out
     * of the variables entirely.
     */
    private Input<AttentionUserInput> attentionUser = Input.absent();

    Builder() {
    }

    public SaveAttentionUserMutation.Builder attentionUser(@Nullable AttentionUserInput attentionUser) {
      // Input.fromNullable marks the value as defined even when it is null, so attentionUser(null)
      // sends an explicit JSON null rather than omitting the variable.
      this.attentionUser = Input.fromNullable(attentionUser);
      return this;
    }

    /**
     * Takes a ready-made Input, which is the only way through the builder to go back to an absent
     * variable after a value was set.
     */
    public SaveAttentionUserMutation.Builder attentionUserInput(@NotNull Input<AttentionUserInput> attentionUser) {
      this.attentionUser = Utils.checkNotNull(attentionUser, "attentionUser == null");
      return this;
    }

    public SaveAttentionUserMutation build() {
      return new SaveAttentionUserMutation(attentionUser);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The one root field takes its attentionUser argument from the variable of the same name, and
     * it is marked nullable, so a null object in the reply is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("saveAttentionUser", "saveAttentionUser", new UnmodifiableMapBuilder<String, Object>(1)
          .put("attentionUser", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "attentionUser")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returned null for the mutation field.
     */
    final @Nullable SaveAttentionUserMutation.SaveAttentionUser saveAttentionUser;

    /**
     * Caches for toString and hashCode. They are transient so they are left out of serialization,
     * and volatile so a value written by one thread is visible to others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable SaveAttentionUserMutation.SaveAttentionUser saveAttentionUser) {
      this.saveAttentionUser = saveAttentionUser;
    }

    public @Nullable SaveAttentionUserMutation.SaveAttentionUser saveAttentionUser(
        ) {
      return this.saveAttentionUser;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object under the same field, so marshalling a
          // parsed Data reproduces the shape it was read from.
          writer.writeObject($responseFields[0], saveAttentionUser != null ? saveAttentionUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built only on the first call; later calls return the same string.
      if ($toString == null) {
        $toString = "Data{"
          + "saveAttentionUser=" + saveAttentionUser
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SaveAttentionUserMutation.Data) {
        SaveAttentionUserMutation.Data that = (SaveAttentionUserMutation.Data) o;
        // Two Data objects with null results are equal; otherwise equality is delegated to
        // SaveAttentionUser.equals.
        return ((this.saveAttentionUser == null) ? (that.saveAttentionUser == null) : this.saveAttentionUser.equals(that.saveAttentionUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field folds in as h = (h * 1000003) ^ fieldHash starting from 1. With a null result
      // this gives 1 * 1000003 ^ 0 = 1000003. The value is stored together with a flag, because 0
      // could also be a real hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (saveAttentionUser == null) ? 0 : saveAttentionUser.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SaveAttentionUserMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for the nested object.
       */
      final SaveAttentionUserMutation.SaveAttentionUser.Mapper saveAttentionUserFieldMapper = new SaveAttentionUserMutation.SaveAttentionUser.Mapper();

      @Override
      public SaveAttentionUserMutation.Data map(ResponseReader reader) {
        // Reads the root field and hands the nested reader to SaveAttentionUser.Mapper.
        final SaveAttentionUserMutation.SaveAttentionUser saveAttentionUser = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SaveAttentionUserMutation.SaveAttentionUser>() {
          @Override
          public SaveAttentionUserMutation.SaveAttentionUser read(ResponseReader reader) {
            return saveAttentionUserFieldMapper.map(reader);
          }
        });
        return new SaveAttentionUserMutation.Data(saveAttentionUser);
      }
    }
  }

  /**
   * Holds the mutation result: its concrete GraphQL type name and the typed fragment spread on it.
   */
  public static class SaveAttentionUser {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required: the constructor rejects null, so a reply without __typename fails while mapping.
     */
    final @NotNull String __typename;

    final @NotNull SaveAttentionUserMutation.SaveAttentionUser.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SaveAttentionUser(@NotNull String __typename,
        @NotNull SaveAttentionUserMutation.SaveAttentionUser.Fragments fragments) {
      // Utils.checkNotNull throws with the given message on null, so a broken response is reported
      // here instead of later.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull SaveAttentionUserMutation.SaveAttentionUser.Fragments fragments(
        ) {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The type name is written first, then the fragment fields are written into the same
          // object, not nested under a key, which matches how the spread appears in the query.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SaveAttentionUser{"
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
      if (o instanceof SaveAttentionUserMutation.SaveAttentionUser) {
        SaveAttentionUserMutation.SaveAttentionUser that = (SaveAttentionUserMutation.SaveAttentionUser) o;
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
        // With two fields the fold runs twice: first h = 1000003 ^ typenameHash, then h = h *
        // 1000003 ^ fragmentsHash, with int overflow wrapping silently.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SaveAttentionUserMutation.SaveAttentionUser> {
      final SaveAttentionUserMutation.SaveAttentionUser.Fragments.Mapper fragmentsFieldMapper = new SaveAttentionUserMutation.SaveAttentionUser.Fragments.Mapper();

      @Override
      public SaveAttentionUserMutation.SaveAttentionUser map(ResponseReader reader) {
        // Only the first entry of $responseFields is read; the type name then identifies the
        // object for the fragment step.
        final String __typename = reader.readString($responseFields[0]);
        // The fragments mapper reads from the same reader, not a nested one, because the
        // fragment's fields sit at the same level as __typename.
        final SaveAttentionUserMutation.SaveAttentionUser.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new SaveAttentionUserMutation.SaveAttentionUser(__typename, fragments);
      }
    }

    /**
     * Holds one typed view per fragment spread on the result; here there is only
     * FragResultT_UserAction.
     */
    public static class Fragments {
      final @NotNull FragResultT_UserAction fragResultT_UserAction;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_UserAction fragResultT_UserAction) {
        // The fragment is unconditional in the query, so it is required here and a null is
        // rejected.
        this.fragResultT_UserAction = Utils.checkNotNull(fragResultT_UserAction, "fragResultT_UserAction == null");
      }

      public @NotNull FragResultT_UserAction fragResultT_UserAction() {
        return this.fragResultT_UserAction;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment's own marshaller write its fields straight into the
            // enclosing object.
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
        if (o instanceof SaveAttentionUserMutation.SaveAttentionUser.Fragments) {
          SaveAttentionUserMutation.SaveAttentionUser.Fragments that = (SaveAttentionUserMutation.SaveAttentionUser.Fragments) o;
          // Equality rests only on the fragment, which carries all the selected data of the
          // result.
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

      public static final class Mapper implements ResponseFieldMapper<SaveAttentionUserMutation.SaveAttentionUser.Fragments> {
        /**
         * The fragment field is keyed on __typename with no conditions, so it is read for every
         * result type.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_UserAction.Mapper fragResultT_UserActionFieldMapper = new FragResultT_UserAction.Mapper();

        @Override
        public SaveAttentionUserMutation.SaveAttentionUser.Fragments map(
            ResponseReader reader) {
          // readFragment hands the current object's reader to FragResultT_UserAction.Mapper, which
          // reads status, msg, info and result from it.
          FragResultT_UserAction fragResultT_UserAction = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_UserAction>() {
            @Override
            public FragResultT_UserAction read(ResponseReader reader) {
              return fragResultT_UserActionFieldMapper.map(reader);
            }
          });
          // Passing a null fragment makes the Fragments constructor throw, so a result that fails
          // to map the fragment cannot be built.
          return new SaveAttentionUserMutation.SaveAttentionUser.Fragments(fragResultT_UserAction);
        }
      }
    }
  }

  /**
   * Holds the operation's variables and serves them both as a map and through a marshaller for the
   * request body.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and transient, so it is left out of serialization and lists variables in
     * the order they were added.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<AttentionUserInput> attentionUser;

    Variables(Input<AttentionUserInput> attentionUser) {
      this.attentionUser = attentionUser;
      // An absent Input adds nothing, so valueMap() is empty; a defined Input adds its value even
      // when that value is null.
      if (attentionUser.defined) {
        this.valueMap.put("attentionUser", attentionUser.value);
      }
    }

    public Input<AttentionUserInput> attentionUser() {
      return this.attentionUser;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; changes to the inner map would still show through, but the
      // only write happens in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Mirrors the constructor's check, so the body and valueMap() agree on whether the
          // variable exists.
          if (attentionUser.defined) {
            // A defined null writes an explicit null; otherwise the input object marshals its own
            // fields under the attentionUser key.
            writer.writeObject("attentionUser", attentionUser.value != null ? attentionUser.value.marshaller() : null);
          }
        }
      };
    }
  }
}
