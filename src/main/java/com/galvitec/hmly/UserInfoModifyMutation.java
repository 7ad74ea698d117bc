/*
 * Builds and parses the userInfoModify GraphQL mutation, which sends an optional UserChDetailInput
 * and reads back a FragResultT_mrUser. The input enters through the constructor or the Builder, is
 * held by Variables as both an Input wrapper and a name-to-value map, and is written into the
 * request body alongside QUERY_DOCUMENT. A reply flows from parse through
 * SimpleOperationResponseParser into Data.Mapper, then UserInfoModify.Mapper, then
 * Fragments.Mapper, producing a nested immutable tree. Each response class can also marshal itself
 * back out and caches its toString and hashCode after the first call.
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
import com.galvitec.hmly.fragment.FragResultT_mrUser;
import com.galvitec.hmly.type.UserChDetailInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserInfoModifyMutation implements Mutation<UserInfoModifyMutation.Data, UserInfoModifyMutation.Data, UserInfoModifyMutation.Variables> {
  /**
   * Constant returned by operationId(); nothing in this class derives it from QUERY_DOCUMENT, so
   * the two are only linked by hand.
   */
  public static final String OPERATION_ID = "c64ea1f7fcfebbd4c1c7584ecc816e51c5832541ace38c00c6b7bac4e6ebcb3f";

  /**
   * Operation text minified once at class load; FragResultT_mrUser spreads FragmrUser, which
   * spreads FragAreaInfo and FragSysFile, so all four definitions must stay appended for the
   * document to be complete.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation userInfoModify($chDetail: UserChDetailInput) {\n"
        + "  userInfoModify(chDetail: $chDetail) {\n"
        + "    __typename\n"
        + "    ...FragResultT_mrUser\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_mrUser on ResultT_mrUser {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragmrUser\n"
        + "  }\n"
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
   * Shared anonymous instance whose name matches the operation declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "userInfoModify";
    }
  };

  /**
   * Assigned only in the constructor, leaving the operation immutable once built.
   */
  private final UserInfoModifyMutation.Variables variables;

  /**
   * Accepts an absent, null or real value through the Input wrapper, but the wrapper itself must
   * be non-null or checkNotNull throws.
   */
  public UserInfoModifyMutation(@NotNull Input<UserChDetailInput> chDetail) {
    Utils.checkNotNull(chDetail, "chDetail == null");
    variables = new UserInfoModifyMutation.Variables(chDetail);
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
   * Raw and wrapped data share one type, so the response is returned as-is.
   */
  @Override
  public UserInfoModifyMutation.Data wrapData(UserInfoModifyMutation.Data data) {
    return data;
  }

  @Override
  public UserInfoModifyMutation.Variables variables() {
    return variables;
  }

  /**
   * A new mapper per call, each carrying its own nested mappers.
   */
  @Override
  public ResponseFieldMapper<UserInfoModifyMutation.Data> responseFieldMapper() {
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
   * Target of the other parse overloads: ByteString input is copied into an okio Buffer, and the
   * one-argument overloads fill in ScalarTypeAdapters.DEFAULT.
   */
  @Override
  @NotNull
  public Response<UserInfoModifyMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<UserInfoModifyMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<UserInfoModifyMutation.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<UserInfoModifyMutation.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Both composeRequestBody overloads pass the same flags; only the scalar adapters used for
    // encoding differ.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * chDetail begins absent, so an untouched builder yields a request with no chDetail variable.
   */
  public static final class Builder {
    private Input<UserChDetailInput> chDetail = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks even a null value as defined, so chDetail(null) sends an explicit null
     * instead of omitting the variable.
     */
    public Builder chDetail(@Nullable UserChDetailInput chDetail) {
      this.chDetail = Input.fromNullable(chDetail);
      return this;
    }

    /**
     * Lets a caller pass an existing Input, such as Input.absent(); a null wrapper is refused
     * immediately.
     */
    public Builder chDetailInput(@NotNull Input<UserChDetailInput> chDetail) {
      this.chDetail = Utils.checkNotNull(chDetail, "chDetail == null");
      return this;
    }

    public UserInfoModifyMutation build() {
      return new UserInfoModifyMutation(chDetail);
    }
  }

  /**
   * Stores the input as an Input wrapper for the marshaller and as valueMap for by-name access.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<UserChDetailInput> chDetail;

    /**
     * Insertion-ordered, transient, and holding at most the one chDetail key.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<UserChDetailInput> chDetail) {
      this.chDetail = chDetail;
      // Only a defined input is put in the map; an absent one leaves it empty, so valueMap() alone
      // shows whether the variable was set.
      if (chDetail.defined) {
        this.valueMap.put("chDetail", chDetail.value);
      }
    }

    public Input<UserChDetailInput> chDetail() {
      return chDetail;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view; writes through it fail, while later changes to the backing map would still
      // show.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Mirrors the constructor's defined check: nothing is written when absent, a null object
          // when defined as null, and otherwise the input's own marshaller supplies the fields.
          if (chDetail.defined) {
            writer.writeObject("chDetail", chDetail.value != null ? chDetail.value.marshaller() : null);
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
      ResponseField.forObject("userInfoModify", "userInfoModify", new UnmodifiableMapBuilder<String, Object>(1)
      .put("chDetail", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "chDetail")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries no value for userInfoModify.
     */
    final @Nullable UserInfoModify userInfoModify;

    /**
     * Lazily computed caches; volatile publishes them across threads, and concurrent first calls
     * just compute the same value twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable UserInfoModify userInfoModify) {
      this.userInfoModify = userInfoModify;
    }

    public @Nullable UserInfoModify userInfoModify() {
      return this.userInfoModify;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as an explicit null for the field rather than omitted.
          writer.writeObject($responseFields[0], userInfoModify != null ? userInfoModify.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "userInfoModify=" + userInfoModify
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
        return ((this.userInfoModify == null) ? (that.userInfoModify == null) : this.userInfoModify.equals(that.userInfoModify));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is needed since 0 is a valid hash; with userInfoModify null, h = 1 *
      // 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (userInfoModify == null) ? 0 : userInfoModify.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UserInfoModify.Mapper userInfoModifyFieldMapper = new UserInfoModify.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The object reader delegates to the mapper stored in this instance's field, so one
        // UserInfoModify.Mapper serves every call on this Data.Mapper.
        final UserInfoModify userInfoModify = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UserInfoModify>() {
          @Override
          public UserInfoModify read(ResponseReader reader) {
            return userInfoModifyFieldMapper.map(reader);
          }
        });
        return new Data(userInfoModify);
      }
    }
  }

  /**
   * Result of the mutation field: the object's __typename plus its FragResultT_mrUser fragment,
   * both taken from one JSON object.
   */
  public static class UserInfoModify {
    /**
     * Both entries name __typename; reading and writing in this class use only the first.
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

    public UserInfoModify(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both values are required; a null from the reply stops construction with checkNotNull's
      // message.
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
          // Type name first, then the fragment's fields into the same writer, so they end up
          // alongside __typename.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UserInfoModify{"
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
      if (o instanceof UserInfoModify) {
        UserInfoModify that = (UserInfoModify) o;
        // Direct equals calls are safe from nulls because the constructor rejected them.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Multiply-then-XOR per field, folding __typename in before fragments.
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
     * Holds the single fragment spread selected on this object.
     */
    public static class Fragments {
      final @NotNull FragResultT_mrUser fragResultT_mrUser;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_mrUser fragResultT_mrUser) {
        this.fragResultT_mrUser = Utils.checkNotNull(fragResultT_mrUser, "fragResultT_mrUser == null");
      }

      public @NotNull FragResultT_mrUser fragResultT_mrUser() {
        return this.fragResultT_mrUser;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment adds the fragment's fields to the enclosing object rather than under a
            // key of their own.
            writer.writeFragment(fragResultT_mrUser.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_mrUser=" + fragResultT_mrUser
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
          return this.fragResultT_mrUser.equals(that.fragResultT_mrUser);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_mrUser.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment entry keyed on __typename, used by readFragment for the object being read.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_mrUser.Mapper fragResultT_mrUserFieldMapper = new FragResultT_mrUser.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Reads from the enclosing object's reader, because fragment fields share its JSON
          // object.
          final FragResultT_mrUser fragResultT_mrUser = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_mrUser>() {
            @Override
            public FragResultT_mrUser read(ResponseReader reader) {
              return fragResultT_mrUserFieldMapper.map(reader);
            }
          });
          // If no fragment was produced, the Fragments constructor throws, so parsing fails
          // instead of returning a half-built result.
          return new Fragments(fragResultT_mrUser);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<UserInfoModify> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public UserInfoModify map(ResponseReader reader) {
        // The type name and the fragment are both read from the current object; a null __typename
        // makes the UserInfoModify constructor throw.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new UserInfoModify(__typename, fragments);
      }
    }
  }
}
