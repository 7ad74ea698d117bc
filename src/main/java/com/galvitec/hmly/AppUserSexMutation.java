/*
 * Describes the appUserSex GraphQL mutation for the Apollo client. It carries one optional
 * UserSexInput variable, supplies the query text and name, builds the request body, and maps the
 * JSON reply into typed objects. Callers create it through the constructor or the Builder. The
 * client sends it through composeRequestBody, and every parse overload ends in
 * SimpleOperationResponseParser, driven by Data.Mapper. The reply nests as Data, then AppUserSex,
 * then Fragments, then FragResult; each level has a Mapper that reads it and a marshaller that
 * writes the same shape back, and caches its toString and hashCode after the first call.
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
import com.galvitec.hmly.fragment.FragResult;
import com.galvitec.hmly.type.UserSexInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppUserSexMutation implements Mutation<AppUserSexMutation.Data, AppUserSexMutation.Data, AppUserSexMutation.Variables> {
  /**
   * Returned by operationId(); the client can send this identifier in place of the query text when
   * persisted queries are in use.
   */
  public static final String OPERATION_ID = "503f67ed3407630e479eff5fcf22718bc54e59bec129443222f80de9785009e3";

  /**
   * Minified once at class load. The document asks appUserSex for its __typename and for the
   * FragResult fields status, msg and info.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation appUserSex($userSex: UserSexInput) {\n"
        + "  appUserSex(userSex: $userSex) {\n"
        + "    __typename\n"
        + "    ...FragResult\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResult on Result {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Must match the operation name written inside QUERY_DOCUMENT.
      return "appUserSex";
    }
  };

  private final AppUserSexMutation.Variables variables;

  /**
   * An Input is taken rather than a bare UserSexInput so that absent, where the variable is left
   * out, differs from a defined null, which is sent as null. The wrapper itself must not be null.
   */
  public AppUserSexMutation(@NotNull Input<UserSexInput> userSex) {
    Utils.checkNotNull(userSex, "userSex == null");
    variables = new AppUserSexMutation.Variables(userSex);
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
  public AppUserSexMutation.Data wrapData(AppUserSexMutation.Data data) {
    return data;
  }

  @Override
  public AppUserSexMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<AppUserSexMutation.Data> responseFieldMapper() {
    // Each call returns a fresh mapper, and its nested mappers are created along with it.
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
  public Response<AppUserSexMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<AppUserSexMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are wrapped in an okio Buffer and passed to the BufferedSource overload, so every
    // parse path reaches the same parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<AppUserSexMutation.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    // Without explicit adapters, the default scalar adapters apply.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<AppUserSexMutation.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The flags ask for no automatic persisted-query handling and for the full query document in
    // the body. The overload below passes the same flags with the default adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Starts absent, so calling build() with no setter leaves userSex out of the request
     * altogether.
     */
    private Input<UserSexInput> userSex = Input.absent();

    Builder() {
    }

    public Builder userSex(@Nullable UserSexInput userSex) {
      // fromNullable turns null into a defined null, which is sent as an explicit null, unlike the
      // absent default.
      this.userSex = Input.fromNullable(userSex);
      return this;
    }

    public Builder userSexInput(@NotNull Input<UserSexInput> userSex) {
      // Takes a prepared Input; for example, Input.absent() undoes an earlier userSex call. A null
      // wrapper is rejected.
      this.userSex = Utils.checkNotNull(userSex, "userSex == null");
      return this;
    }

    public AppUserSexMutation build() {
      return new AppUserSexMutation(userSex);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<UserSexInput> userSex;

    /**
     * Holds only defined variables, in insertion order. It is transient, so Java serialisation
     * leaves it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<UserSexInput> userSex) {
      this.userSex = userSex;
      // For example, Input.absent() leaves the map empty, while Input.fromNullable(null) stores
      // userSex mapped to null.
      if (userSex.defined) {
        this.valueMap.put("userSex", userSex.value);
      }
    }

    public Input<UserSexInput> userSex() {
      return userSex;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot alter the variables that are sent.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Nothing is written for an absent variable. A defined null is written as a null object;
          // otherwise the input's own marshaller writes its fields.
          if (userSex.defined) {
            writer.writeObject("userSex", userSex.value != null ? userSex.value.marshaller() : null);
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
     * Describes the appUserSex field. Its argument map binds userSex to a reference to the
     * operation variable of that name rather than to a literal, and true marks the field as
     * optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("appUserSex", "appUserSex", new UnmodifiableMapBuilder<String, Object>(1)
      .put("userSex", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "userSex")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for appUserSex.
     */
    final @Nullable AppUserSex appUserSex;

    /**
     * These three fields cache the results of toString and hashCode. The caches stay valid because
     * every data field is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable AppUserSex appUserSex) {
      this.appUserSex = appUserSex;
    }

    public @Nullable AppUserSex appUserSex() {
      return this.appUserSex;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null appUserSex is written as a null object, which matches the optional field.
          writer.writeObject($responseFields[0], appUserSex != null ? appUserSex.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "appUserSex=" + appUserSex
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
        return ((this.appUserSex == null) ? (that.appUserSex == null) : this.appUserSex.equals(that.appUserSex));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once as (1 × 1000003) XOR the child's hash, so Data with a null appUserSex always
      // hashes to 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (appUserSex == null) ? 0 : appUserSex.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every reply that mapper reads.
       */
      final AppUserSex.Mapper appUserSexFieldMapper = new AppUserSex.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the nested object's reader to AppUserSex.Mapper, which builds the child
        // from it.
        final AppUserSex appUserSex = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AppUserSex>() {
          @Override
          public AppUserSex read(ResponseReader reader) {
            return appUserSexFieldMapper.map(reader);
          }
        });
        return new Data(appUserSex);
      }
    }
  }

  public static class AppUserSex {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The GraphQL type name taken from the reply; it is required and checked non-null in the
     * constructor.
     */
    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are checked, so a reply that lacks __typename or the fragment fails here rather
     * than at first use.
     */
    public AppUserSex(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes __typename and then the fragment's fields into the same object, the flat shape
          // that the mappers read back.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AppUserSex{"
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
      if (o instanceof AppUserSex) {
        AppUserSex that = (AppUserSex) o;
        // Two values are equal only when both the type name and the fragment data match; hashCode
        // mixes the same two values.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For example, h = ((1 × 1000003) ^ typeHash) × 1000003 ^ fragmentsHash, using ordinary
        // int overflow.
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
     * Holds the fragment data, which is read from the same JSON object as __typename rather than
     * from a nested object.
     */
    public static class Fragments {
      final @NotNull FragResult fragResult;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResult fragResult) {
        this.fragResult = Utils.checkNotNull(fragResult, "fragResult == null");
      }

      public @NotNull FragResult fragResult() {
        return this.fragResult;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets FragResult write its own fields at this object's level.
            writer.writeFragment(fragResult.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResult=" + fragResult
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
          return this.fragResult.equals(that.fragResult);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResult.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment entry keyed on __typename with no conditions; the reader uses it to read
         * FragResult from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResult.Mapper fragResultFieldMapper = new FragResult.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // If readFragment yields null, the Fragments constructor below rejects it.
          final FragResult fragResult = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResult>() {
            @Override
            public FragResult read(ResponseReader reader) {
              return fragResultFieldMapper.map(reader);
            }
          });
          return new Fragments(fragResult);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<AppUserSex> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public AppUserSex map(ResponseReader reader) {
        // __typename is read first, then the fragment from the same reader, in the order the
        // marshaller writes them.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new AppUserSex(__typename, fragments);
      }
    }
  }
}
