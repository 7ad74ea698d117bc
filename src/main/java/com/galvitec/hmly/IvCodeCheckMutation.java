/*
 * Defines the ivCodeCheck GraphQL mutation. It sends one optional ivCode input and receives a
 * Result object whose status, msg and info come from the FragResult fragment. A caller creates it
 * with Builder or the constructor, and the Apollo client takes the query text, the operation id
 * and the request body from it. A reply is parsed through Data.Mapper, IvCodeCheck.Mapper and
 * Fragments.Mapper in that order, each handing its reader down, and the marshallers walk the same
 * objects back into response form.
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
import com.galvitec.hmly.type.IvCodeCheckInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IvCodeCheckMutation implements Mutation<IvCodeCheckMutation.Data, IvCodeCheckMutation.Data, IvCodeCheckMutation.Variables> {
  /**
   * Constant identifier reported by operationId(); no code here computes or checks it against the
   * mutation text.
   */
  public static final String OPERATION_ID = "baac4c9bfbde5bd03d7520861f9e5c3d70e97c8e8f0503130ce96b3355a5f7fd";

  /**
   * Mutation text plus the FragResult fragment, minified once when the class loads. IvCodeCheck
   * and FragResult must select the same fields that this text requests.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation ivCodeCheck($ivCode: IvCodeCheckInput) {\n"
        + "  ivCodeCheck(ivCode: $ivCode) {\n"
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

  /**
   * A single shared OperationName whose name() reports the mutation name for every instance.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ivCodeCheck";
    }
  };

  /**
   * Fixed at construction; variables() hands back this same object each time.
   */
  private final IvCodeCheckMutation.Variables variables;

  /**
   * The wrapper must not be null, but it may carry an absent or null value; an absent one leaves
   * ivCode out of the request entirely.
   */
  public IvCodeCheckMutation(@NotNull Input<IvCodeCheckInput> ivCode) {
    Utils.checkNotNull(ivCode, "ivCode == null");
    variables = new IvCodeCheckMutation.Variables(ivCode);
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
   * Returns its argument unchanged, since the parsed and the exposed data share one class.
   */
  @Override
  public IvCodeCheckMutation.Data wrapData(IvCodeCheckMutation.Data data) {
    return data;
  }

  @Override
  public IvCodeCheckMutation.Variables variables() {
    return variables;
  }

  /**
   * Each call builds a new mapper chain: Data.Mapper creates IvCodeCheck.Mapper, which creates
   * Fragments.Mapper.
   */
  @Override
  public ResponseFieldMapper<IvCodeCheckMutation.Data> responseFieldMapper() {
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
  public Response<IvCodeCheckMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The other parse overloads funnel into this one, after turning a ByteString into a Buffer or
    // filling in ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<IvCodeCheckMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<IvCodeCheckMutation.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<IvCodeCheckMutation.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the full mutation text and does not request automatic persisting; the no-argument form
    // below does the same with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The ivCode field begins as Input.absent(), so build() without a setter call produces a
   * mutation that sends no ivCode.
   */
  public static final class Builder {
    private Input<IvCodeCheckInput> ivCode = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the value as supplied, so passing null here sends an explicit null
     * rather than omitting the variable.
     */
    public Builder ivCode(@Nullable IvCodeCheckInput ivCode) {
      this.ivCode = Input.fromNullable(ivCode);
      return this;
    }

    /**
     * For callers that already hold an Input, including Input.absent() to clear an earlier
     * setting; a null wrapper is refused.
     */
    public Builder ivCodeInput(@NotNull Input<IvCodeCheckInput> ivCode) {
      this.ivCode = Utils.checkNotNull(ivCode, "ivCode == null");
      return this;
    }

    /**
     * Each call creates a new mutation from the current ivCode, so one builder can produce several
     * mutations.
     */
    public IvCodeCheckMutation build() {
      return new IvCodeCheckMutation(ivCode);
    }
  }

  /**
   * Keeps the Input for the marshaller and copies a defined value into valueMap; an undefined
   * ivCode leaves the map empty.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<IvCodeCheckInput> ivCode;

    /**
     * Filled only in the constructor; valueMap() wraps it in an unmodifiable view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<IvCodeCheckInput> ivCode) {
      this.ivCode = ivCode;
      if (ivCode.defined) {
        this.valueMap.put("ivCode", ivCode.value);
      }
    }

    public Input<IvCodeCheckInput> ivCode() {
      return ivCode;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (ivCode.defined) {
            // The key is written only when ivCode is defined. A defined null becomes a JSON null,
            // and a real value is written through the input type's own marshaller.
            writer.writeObject("ivCode", ivCode.value != null ? ivCode.value.marshaller() : null);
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
     * ivCodeCheck is the only top-level field and may be null. Its ivCode argument points at the
     * variable named ivCode instead of holding a fixed value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("ivCodeCheck", "ivCodeCheck", new UnmodifiableMapBuilder<String, Object>(1)
      .put("ivCode", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "ivCode")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null whenever the reply carries null for ivCodeCheck.
     */
    final @Nullable IvCodeCheck ivCodeCheck;

    /**
     * These three transient fields cache toString and hashCode. volatile makes a stored value
     * visible across threads, and because ivCodeCheck is final, a race between threads only
     * recomputes the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable IvCodeCheck ivCodeCheck) {
      this.ivCodeCheck = ivCodeCheck;
    }

    public @Nullable IvCodeCheck ivCodeCheck() {
      return this.ivCodeCheck;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When ivCodeCheck is null the writer gets null and no nested marshaller runs.
          writer.writeObject($responseFields[0], ivCodeCheck != null ? ivCodeCheck.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "ivCodeCheck=" + ivCodeCheck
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
        // Two Data objects are equal when both hold null or their IvCodeCheck values are equal.
        return ((this.ivCodeCheck == null) ? (that.ivCodeCheck == null) : this.ivCodeCheck.equals(that.ivCodeCheck));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash: for a null ivCodeCheck, h goes 1, then 1000003, then 1000003 ^ 0 = 1000003;
      // otherwise the child hash is XORed in at the last step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (ivCodeCheck == null) ? 0 : ivCodeCheck.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final IvCodeCheck.Mapper ivCodeCheckFieldMapper = new IvCodeCheck.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The mapper kept in the field is reused for the nested object; a null field yields a Data
        // holding null.
        final IvCodeCheck ivCodeCheck = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<IvCodeCheck>() {
          @Override
          public IvCodeCheck read(ResponseReader reader) {
            return ivCodeCheckFieldMapper.map(reader);
          }
        });
        return new Data(ivCodeCheck);
      }
    }
  }

  public static class IvCodeCheck {
    /**
     * Reading and writing both use index 0, the __typename string field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Carries the FragResult data, which is read from the same object level as __typename.
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Refuses a null __typename or null fragments, so a reply missing either cannot produce an
     * IvCodeCheck.
     */
    public IvCodeCheck(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes __typename first, then lets the fragments write status, msg and info into the
          // same object.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "IvCodeCheck{"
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
      if (o instanceof IvCodeCheck) {
        IvCodeCheck that = (IvCodeCheck) o;
        // __typename and fragments must both be equal.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two multiply-and-XOR rounds, first with __typename and then with fragments; swapping the
      // field order would change every hash.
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
     * Holds the one fragment spread on ivCodeCheck, FragResult.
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
         * Fragment entry keyed on __typename with no conditions attached.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResult.Mapper fragResultFieldMapper = new FragResult.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The callback reads FragResult through the reader it is given, so the fragment fields
          // come from the current object. If this yields null, the Fragments constructor rejects
          // it.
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

    public static final class Mapper implements ResponseFieldMapper<IvCodeCheck> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public IvCodeCheck map(ResponseReader reader) {
        // __typename is read first and the same reader then goes to the fragments mapper,
        // mirroring the order used by marshaller().
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new IvCodeCheck(__typename, fragments);
      }
    }
  }
}
