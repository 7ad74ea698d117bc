/*
 * Describes one GraphQL mutation, saveUserMomentTrends, that sends an optional MtSaveInput
 * variable and reads back the result through the FragResultT_MomentTrends fragment. A caller
 * builds the operation with Builder or the constructor, and composeRequestBody produces the bytes
 * to send. parse hands the JSON response to Data.Mapper, which delegates to
 * SaveUserMomentTrends.Mapper and then Fragments.Mapper, so every level reads from the same
 * response object. The marshallers run that path in reverse, writing Data, then __typename and the
 * fragment's fields. The three response classes are immutable and cache their toString and
 * hashCode after first use.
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
import com.galvitec.hmly.fragment.FragResultT_MomentTrends;
import com.galvitec.hmly.type.MtSaveInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SaveUserMomentTrendsMutation implements Mutation<SaveUserMomentTrendsMutation.Data, SaveUserMomentTrendsMutation.Data, SaveUserMomentTrendsMutation.Variables> {
  /**
   * Returned by operationId() as an opaque constant; it is never derived at runtime from
   * QUERY_DOCUMENT, so editing the document text does not change it.
   */
  public static final String OPERATION_ID = "3b5f29ad6fa755d5d291130ef233285500478cbd375df8e960027c0baebf7313";

  /**
   * Holds the mutation plus every fragment it spreads, directly or through other fragments, so the
   * text sent to the server is self-contained. minify strips formatting whitespace once, when the
   * class loads. Removing a fragment definition while its spread remains would leave the document
   * invalid.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation saveUserMomentTrends($mtSave: MtSaveInput) {\n"
        + "  saveUserMomentTrends(mtSave: $mtSave) {\n"
        + "    __typename\n"
        + "    ...FragResultT_MomentTrends\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_MomentTrends on ResultT_MomentTrends {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragMomentTrends\n"
        + "  }\n"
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
   * Returned by name(); one shared instance is enough because the name never varies.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "saveUserMomentTrends";
    }
  };

  /**
   * Built once in the constructor and returned unchanged by variables(), so request composition
   * and valueMap see the same input.
   */
  private final SaveUserMomentTrendsMutation.Variables variables;

  /**
   * An absent Input is accepted and leaves the variable out of the request entirely, but a null
   * Input reference fails checkNotNull with an exception.
   */
  public SaveUserMomentTrendsMutation(@NotNull Input<MtSaveInput> mtSave) {
    Utils.checkNotNull(mtSave, "mtSave == null");
    variables = new SaveUserMomentTrendsMutation.Variables(mtSave);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SaveUserMomentTrendsMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SaveUserMomentTrendsMutation.Data> responseFieldMapper() {
    return new SaveUserMomentTrendsMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SaveUserMomentTrendsMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters)
      throws IOException {
    // The other parse overloads all end here; SimpleOperationResponseParser reads the JSON and
    // uses responseFieldMapper() to build Data, with adapters converting any custom scalars.
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }

  @Override
  public Response<SaveUserMomentTrendsMutation.Data> parse(ByteString string, ScalarTypeAdapters adapters)
      throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload can do the parsing.
    return parse(new Buffer().write(string), adapters);
  }

  @Override
  public Response<SaveUserMomentTrendsMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT, which has no custom scalar adapters registered.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SaveUserMomentTrendsMutation.Data> parse(ByteString string) throws IOException {
    return parse(string, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters adapters) {
    // The false and true flags ask for a body without the automatic persisted-query extension but
    // with the full QUERY_DOCUMENT text, alongside the serialized variables.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Produces the same body as the overload above, using the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public SaveUserMomentTrendsMutation.Data wrapData(SaveUserMomentTrendsMutation.Data data) {
    // Data is both the raw and the wrapped type of this operation, so the response is returned
    // as-is.
    return data;
  }

  public static final class Builder {
    /**
     * Starts absent, so calling build() without a setter omits mtSave from the request rather than
     * sending null.
     */
    private Input<MtSaveInput> mtSave = Input.absent();

    Builder() {
    }

    /**
     * Wraps the value as a defined Input even when it is null, so passing null sends an explicit
     * null for mtSave, unlike leaving the builder untouched.
     */
    public SaveUserMomentTrendsMutation.Builder mtSave(@Nullable MtSaveInput mtSave) {
      this.mtSave = Input.fromNullable(mtSave);
      return this;
    }

    /**
     * Lets callers that already hold an Input keep its defined-or-absent state; a null reference
     * fails here immediately rather than later in build().
     */
    public SaveUserMomentTrendsMutation.Builder mtSaveInput(@NotNull Input<MtSaveInput> mtSave) {
      this.mtSave = Utils.checkNotNull(mtSave, "mtSave == null");
      return this;
    }

    public SaveUserMomentTrendsMutation build() {
      return new SaveUserMomentTrendsMutation(mtSave);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Holds only defined variables, keyed by their GraphQL name; the LinkedHashMap keeps keys in
     * insertion order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<MtSaveInput> mtSave;

    Variables(@NotNull Input<MtSaveInput> mtSave) {
      this.mtSave = mtSave;
      // An absent Input adds no key, so valueMap() stays empty and the variable is left out. A
      // defined null adds the key mtSave with a null value.
      if (mtSave.defined) {
        valueMap.put("mtSave", mtSave.value);
      }
    }

    public Input<MtSaveInput> mtSave() {
      return mtSave;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or remove variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Follows the same rule as valueMap: absent writes nothing, defined null writes a JSON
          // null, and any other value is written as a nested object by the MtSaveInput's own
          // marshaller.
          if (mtSave.defined) {
            writer.writeObject("mtSave", mtSave.value != null ? mtSave.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * 发送动态
   */
  public static class Data implements Operation.Data {
    /**
     * Declares the single root field, marked optional by the true flag. Its argument map records
     * mtSave as a reference to the operation variable of that name rather than a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("saveUserMomentTrends", "saveUserMomentTrends", new UnmodifiableMapBuilder<String, Object>(1)
        .put("mtSave", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "mtSave")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for the root field, which the optional flag in
     * $responseFields allows.
     */
    final @Nullable SaveUserMomentTrendsMutation.SaveUserMomentTrends saveUserMomentTrends;

    /**
     * This and the two hash fields are filled on first use. Because the field they summarize is
     * final, a cached value cannot go stale, and two threads racing at worst compute the same
     * result twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable SaveUserMomentTrendsMutation.SaveUserMomentTrends saveUserMomentTrends) {
      this.saveUserMomentTrends = saveUserMomentTrends;
    }

    public @Nullable SaveUserMomentTrendsMutation.SaveUserMomentTrends saveUserMomentTrends() {
      return this.saveUserMomentTrends;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null instead of calling a marshaller when there is no result, so a missing
          // result is written back as a JSON null.
          writer.writeObject($responseFields[0], saveUserMomentTrends != null ? saveUserMomentTrends.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "saveUserMomentTrends=" + saveUserMomentTrends
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SaveUserMomentTrendsMutation.Data) {
        SaveUserMomentTrendsMutation.Data that = (SaveUserMomentTrendsMutation.Data) o;
        // Null-safe comparison: two Data objects whose results are both null are equal.
        return (this.saveUserMomentTrends == null) ? (that.saveUserMomentTrends == null) : this.saveUserMomentTrends.equals(that.saveUserMomentTrends);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For example, a null result gives h = 1000003 ^ 0 = 1000003, so every Data with a null
        // result shares that hash.
        int h = 1000003;
        h ^= (saveUserMomentTrends == null) ? 0 : saveUserMomentTrends.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SaveUserMomentTrendsMutation.Data> {
      /**
       * Created once per Mapper and reused for every response that Mapper maps.
       */
      final SaveUserMomentTrendsMutation.SaveUserMomentTrends.Mapper saveUserMomentTrendsFieldMapper = new SaveUserMomentTrendsMutation.SaveUserMomentTrends.Mapper();

      @Override
      public SaveUserMomentTrendsMutation.Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the field holds an object; for a JSON null
        // it returns null, which yields a Data with a null result.
        final SaveUserMomentTrendsMutation.SaveUserMomentTrends saveUserMomentTrends = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SaveUserMomentTrendsMutation.SaveUserMomentTrends>() {
          @Override
          public SaveUserMomentTrendsMutation.SaveUserMomentTrends read(ResponseReader reader) {
            return saveUserMomentTrendsFieldMapper.map(reader);
          }
        });
        return new SaveUserMomentTrendsMutation.Data(saveUserMomentTrends);
      }
    }
  }

  /**
   * Holds the root field's object: the __typename the server reported and the
   * FragResultT_MomentTrends fragment parsed from that same JSON object.
   */
  public static class SaveUserMomentTrends {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SaveUserMomentTrends(@NotNull String __typename,
        @NotNull SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments fragments) {
      // Both values are required, so a response missing __typename or the fragment makes
      // construction throw instead of producing a partial object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first, then lets the fragment write its own fields into the same
          // writer, so the output is one flat object rather than one nested under a fragments key.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SaveUserMomentTrends{"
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
      if (o instanceof SaveUserMomentTrendsMutation.SaveUserMomentTrends) {
        SaveUserMomentTrendsMutation.SaveUserMomentTrends that = (SaveUserMomentTrendsMutation.SaveUserMomentTrends) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts from 1000003, XORs in the typename hash and multiplies by 1000003 so the two
        // fields' order matters, then XORs in the fragments hash; any int overflow during the
        // multiply just wraps around.
        int h = 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SaveUserMomentTrendsMutation.SaveUserMomentTrends> {
      final SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments.Mapper fragmentsFieldMapper = new SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments.Mapper();

      @Override
      public SaveUserMomentTrendsMutation.SaveUserMomentTrends map(ResponseReader reader) {
        // Reads __typename first, then hands the same reader to the fragments mapper, because the
        // fragment's fields sit beside __typename in one JSON object rather than under a separate
        // key.
        final String __typename = reader.readString($responseFields[0]);
        final SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new SaveUserMomentTrendsMutation.SaveUserMomentTrends(__typename, fragments);
      }
    }

    /**
     * Groups the named fragments spread into this selection; here there is exactly one,
     * FragResultT_MomentTrends.
     */
    public static class Fragments {
      final @NotNull FragResultT_MomentTrends fragResultT_MomentTrends;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_MomentTrends fragResultT_MomentTrends) {
        this.fragResultT_MomentTrends = Utils.checkNotNull(fragResultT_MomentTrends, "fragResultT_MomentTrends == null");
      }

      public @NotNull FragResultT_MomentTrends fragResultT_MomentTrends() {
        return this.fragResultT_MomentTrends;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object instead of
            // nesting them.
            writer.writeFragment(fragResultT_MomentTrends.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_MomentTrends=" + fragResultT_MomentTrends
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments) {
          SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments that = (SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments) o;
          return this.fragResultT_MomentTrends.equals(that.fragResultT_MomentTrends);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1000003;
          h ^= fragResultT_MomentTrends.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments> {
        /**
         * A fragment entry keyed on __typename with an empty condition list, so reading the
         * fragment is not gated on any condition here.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Reused across calls; this Mapper holds no per-response state of its own.
         */
        final FragResultT_MomentTrends.Mapper fragResultT_MomentTrendsFieldMapper = new FragResultT_MomentTrends.Mapper();

        @Override
        public SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments map(ResponseReader reader) {
          // The fragment read here goes straight into the Fragments constructor, which throws
          // through checkNotNull if it is null.
          final FragResultT_MomentTrends fragResultT_MomentTrends = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_MomentTrends>() {
            @Override
            public FragResultT_MomentTrends read(ResponseReader reader) {
              return fragResultT_MomentTrendsFieldMapper.map(reader);
            }
          });
          return new SaveUserMomentTrendsMutation.SaveUserMomentTrends.Fragments(fragResultT_MomentTrends);
        }
      }
    }
  }
}
