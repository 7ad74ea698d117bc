/*
 * Describes the fbSave GraphQL mutation for the Apollo client. It carries one optional UserFbInput
 * variable named fb, supplies the query text and name, builds the request body, and turns the JSON
 * reply into typed objects. Callers create it directly or through the Builder. The client sends it
 * through composeRequestBody, and every parse overload ends in SimpleOperationResponseParser,
 * driven by Data.Mapper. The reply nests as Data, then FbSave, then Fragments, then
 * FragResultT_UserFeedback; each level pairs a Mapper for reading with a marshaller that writes
 * the same shape back, and caches its toString and hashCode once computed.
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
import com.galvitec.hmly.fragment.FragResultT_UserFeedback;
import com.galvitec.hmly.type.UserFbInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FbSaveMutation implements Mutation<FbSaveMutation.Data, FbSaveMutation.Data, FbSaveMutation.Variables> {
  /**
   * Returned by operationId(); under persisted queries, the client can send this identifier
   * instead of the query text.
   */
  public static final String OPERATION_ID = "2f9aef3b6cb754e495e7f42020fc297b939f49ec85cfac736bb6be9ebac14899";

  /**
   * Minified once when the class loads. The document asks fbSave for its __typename and for the
   * FragResultT_UserFeedback fields status, msg and info.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation fbSave($fb: UserFbInput) {\n"
        + "  fbSave(fb: $fb) {\n"
        + "    __typename\n"
        + "    ...FragResultT_UserFeedback\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_UserFeedback on ResultT_UserFeedback {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Has to match the operation name written in QUERY_DOCUMENT.
      return "fbSave";
    }
  };

  private final FbSaveMutation.Variables variables;

  /**
   * Takes an Input so that an absent fb, which is omitted from the request, is distinct from a
   * defined null, which is sent as null. A null wrapper is rejected.
   */
  public FbSaveMutation(@NotNull Input<UserFbInput> fb) {
    Utils.checkNotNull(fb, "fb == null");
    variables = new FbSaveMutation.Variables(fb);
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
  public FbSaveMutation.Data wrapData(FbSaveMutation.Data data) {
    return data;
  }

  @Override
  public FbSaveMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FbSaveMutation.Data> responseFieldMapper() {
    // Each call returns a new mapper, together with its nested mappers.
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
  public Response<FbSaveMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<FbSaveMutation.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer and defers to the BufferedSource overload, so all parse
    // paths share one parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<FbSaveMutation.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    // Falls back to the default scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<FbSaveMutation.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The flags turn off automatic persisted-query handling and put the full query document in the
    // body; the no-argument overload uses the same flags.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Absent by default, so build() with no setter call sends no fb variable at all.
     */
    private Input<UserFbInput> fb = Input.absent();

    Builder() {
    }

    public Builder fb(@Nullable UserFbInput fb) {
      // A null argument becomes a defined null and is sent as an explicit null, unlike the absent
      // default.
      this.fb = Input.fromNullable(fb);
      return this;
    }

    public Builder fbInput(@NotNull Input<UserFbInput> fb) {
      // Accepts a ready Input; for example, Input.absent() clears an earlier fb call. A null
      // wrapper is refused.
      this.fb = Utils.checkNotNull(fb, "fb == null");
      return this;
    }

    public FbSaveMutation build() {
      return new FbSaveMutation(fb);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<UserFbInput> fb;

    /**
     * Holds only defined variables, in insertion order; being transient, it is skipped by Java
     * serialisation.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<UserFbInput> fb) {
      this.fb = fb;
      // For example, Input.absent() leaves the map empty, while Input.fromNullable(null) stores fb
      // mapped to null.
      if (fb.defined) {
        this.valueMap.put("fb", fb.value);
      }
    }

    public Input<UserFbInput> fb() {
      return fb;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Exposed as a read-only view, so callers cannot change the variables that are sent.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes nothing for an absent fb. A defined null is written as a null object; otherwise
          // the input marshals its own fields.
          if (fb.defined) {
            writer.writeObject("fb", fb.value != null ? fb.value.marshaller() : null);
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
     * Describes the fbSave field. Its arguments bind fb to a reference to the operation variable
     * fb rather than to a literal, and true marks the field as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("fbSave", "fbSave", new UnmodifiableMapBuilder<String, Object>(1)
      .put("fb", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "fb")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server answers null for fbSave.
     */
    final @Nullable FbSave fbSave;

    /**
     * These three fields hold lazily computed toString and hashCode results, which stay valid
     * because the data field is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable FbSave fbSave) {
      this.fbSave = fbSave;
    }

    public @Nullable FbSave fbSave() {
      return this.fbSave;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null fbSave is written as a null object, matching the optional field.
          writer.writeObject($responseFields[0], fbSave != null ? fbSave.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "fbSave=" + fbSave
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
        return ((this.fbSave == null) ? (that.fbSave == null) : this.fbSave.equals(that.fbSave));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once as (1 × 1000003) XOR the child's hash; with no fbSave the result is always
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (fbSave == null) ? 0 : fbSave.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Made once per Data.Mapper and reused for every reply it reads.
       */
      final FbSave.Mapper fbSaveFieldMapper = new FbSave.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject passes the nested object's reader to FbSave.Mapper, which builds the child.
        final FbSave fbSave = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<FbSave>() {
          @Override
          public FbSave read(ResponseReader reader) {
            return fbSaveFieldMapper.map(reader);
          }
        });
        return new Data(fbSave);
      }
    }
  }

  public static class FbSave {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The GraphQL type name from the reply; it is required and checked non-null in the
     * constructor.
     */
    final @NotNull String __typename;

    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both checks make a reply without __typename or the fragment fail at construction rather than
     * later.
     */
    public FbSave(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes __typename and then the fragment's fields into one object, the same flat shape
          // that the mappers read.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FbSave{"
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
      if (o instanceof FbSave) {
        FbSave that = (FbSave) o;
        // Equal only when the type name and the fragment data both match; hashCode combines the
        // same two values.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For example, h = ((1 × 1000003) ^ typeHash) × 1000003 ^ fragmentsHash, with ordinary int
        // overflow.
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
     * Wraps the fragment data, which is read from the same JSON object as __typename rather than
     * from a nested one.
     */
    public static class Fragments {
      final @NotNull FragResultT_UserFeedback fragResultT_UserFeedback;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_UserFeedback fragResultT_UserFeedback) {
        this.fragResultT_UserFeedback = Utils.checkNotNull(fragResultT_UserFeedback, "fragResultT_UserFeedback == null");
      }

      public @NotNull FragResultT_UserFeedback fragResultT_UserFeedback() {
        return this.fragResultT_UserFeedback;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment has FragResultT_UserFeedback write its fields at this object's level.
            writer.writeFragment(fragResultT_UserFeedback.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_UserFeedback=" + fragResultT_UserFeedback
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
          return this.fragResultT_UserFeedback.equals(that.fragResultT_UserFeedback);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_UserFeedback.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment entry keyed on __typename with no conditions, through which the reader reads
         * the fragment from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_UserFeedback.Mapper fragResultT_UserFeedbackFieldMapper = new FragResultT_UserFeedback.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // A null result from readFragment is rejected by the Fragments constructor that follows.
          final FragResultT_UserFeedback fragResultT_UserFeedback = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_UserFeedback>() {
            @Override
            public FragResultT_UserFeedback read(ResponseReader reader) {
              return fragResultT_UserFeedbackFieldMapper.map(reader);
            }
          });
          return new Fragments(fragResultT_UserFeedback);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<FbSave> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public FbSave map(ResponseReader reader) {
        // __typename comes first, then the fragment from the same reader, mirroring the order the
        // marshaller writes.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new FbSave(__typename, fragments);
      }
    }
  }
}
