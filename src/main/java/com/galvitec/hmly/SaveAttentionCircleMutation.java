/*
 * Defines a GraphQL mutation for the Apollo client that sends one optional attentionCircle input
 * and reads back one result object described by the FragResultT_Collection fragment. Callers build
 * it through Builder, which wraps the input in an Input so that an unset value is left out of the
 * request while an explicit null is sent. composeRequestBody writes the Variables together with
 * the minified QUERY_DOCUMENT. parse passes the response to SimpleOperationResponseParser, which
 * runs the Data, SaveAttentionCircle and Fragments mappers in that order to build immutable
 * objects that cache their toString and hash code.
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
import com.galvitec.hmly.fragment.FragResultT_Collection;
import com.galvitec.hmly.type.AttentionCircleInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class SaveAttentionCircleMutation implements Mutation<SaveAttentionCircleMutation.Data, SaveAttentionCircleMutation.Data,
    SaveAttentionCircleMutation.Variables> {
  /**
   * Returned unchanged by operationId(); it is a fixed constant and nothing here derives it from
   * QUERY_DOCUMENT, so editing the document text does not change it.
   */
  public static final String OPERATION_ID =
      "35f3b15a6f706a64816feba882c3cee00aeba45fc1bab27819256683778f7616";

  /**
   * Minified once when the class loads. Every fragment reached from FragResultT_Collection is
   * defined in the same text, whether reached directly or through nested spreads such as
   * FragUserAction, FragMomentTrends and FragmrUser. Dropping one definition would leave a spread
   * that refers to nothing.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation saveAttentionCircle($attentionCircle: AttentionCircleInput) {\n"
        + "  saveAttentionCircle(attentionCircle: $attentionCircle) {\n"
        + "    __typename\n"
        + "    ...FragResultT_Collection\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_Collection on ResultT_Collection {\n"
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
   * Its value matches the operation name written in QUERY_DOCUMENT, and name() returns this one
   * shared instance.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "saveAttentionCircle";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every request body composed from this
   * operation carries the same variables.
   */
  private final SaveAttentionCircleMutation.Variables variables;

  public SaveAttentionCircleMutation(Input<AttentionCircleInput> attentionCircle) {
    // The check covers only the Input wrapper. A defined Input holding null passes and is later
    // sent as an explicit null, while Input.absent() leaves the variable out of the request.
    Utils.checkNotNull(attentionCircle, "attentionCircle == null");
    variables = new SaveAttentionCircleMutation.Variables(attentionCircle);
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
  public SaveAttentionCircleMutation.Data wrapData(SaveAttentionCircleMutation.Data data) {
    // Data is both the raw and the wrapped type, so the parsed object is returned as is.
    return data;
  }

  @Override
  public SaveAttentionCircleMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SaveAttentionCircleMutation.Data> responseFieldMapper() {
    // Creates a fresh mapper on each call; the response parser uses it to turn the JSON reader
    // into Data.
    return new SaveAttentionCircleMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SaveAttentionCircleMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here, and this operation supplies the response field mapper
    // that the parser applies.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SaveAttentionCircleMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SaveAttentionCircleMutation.Data> parse(BufferedSource source) throws
      IOException {
    // When the caller passes no adapters, custom scalars are handled by
    // ScalarTypeAdapters.DEFAULT.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SaveAttentionCircleMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The flags switch off automatic persisted queries and include the query document, so the body
    // carries the full text rather than only the id. Both overloads pass the same flags.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Starts absent, so calling build() with no setter gives an empty variable map, and the
     * request omits attentionCircle entirely.
     */
    private Input<AttentionCircleInput> attentionCircle = Input.absent();

    Builder() {
    }

    public Builder attentionCircle(AttentionCircleInput attentionCircle) {
      // fromNullable makes the Input defined even for null, so attentionCircle(null) sends an
      // explicit null instead of leaving the variable out.
      this.attentionCircle = Input.fromNullable(attentionCircle);
      return this;
    }

    /**
     * Sets the value for attentionCircle
     */
    public Builder attentionCircleInput(Input<AttentionCircleInput> attentionCircle) {
      // Unlike the plain setter, this one throws at once when given a null Input; pass
      // Input.absent() to clear a value set earlier.
      this.attentionCircle = Utils.checkNotNull(attentionCircle, "attentionCircle == null");
      return this;
    }

    /**
     * Passes the current Input straight to the public constructor. That Input is absent unless a
     * setter ran, so the constructor's null check passes.
     */
    public SaveAttentionCircleMutation build() {
      return new SaveAttentionCircleMutation(attentionCircle);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single top-level field. Its argument map binds attentionCircle to the variable
     * of the same name, and the true flag marks the field as optional, which is why
     * saveAttentionCircle may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("saveAttentionCircle", "saveAttentionCircle", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(1)
        .put("attentionCircle", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2)
        .put("kind", "Variable")
        .put("variableName", "attentionCircle")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final SaveAttentionCircle saveAttentionCircle;

    public Data(SaveAttentionCircle saveAttentionCircle) {
      this.saveAttentionCircle = saveAttentionCircle;
    }

    public SaveAttentionCircle saveAttentionCircle() {
      return this.saveAttentionCircle;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object rather than skipped, so marshalling mirrors
          // the optional field.
          writer.writeObject($responseFields[0], saveAttentionCircle != null ? saveAttentionCircle.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Caching holds because every field is final. Two threads racing here build equal strings,
      // and the volatile write makes either string visible to other threads.
      if ($toString == null) {
        $toString = "Data{"
          + "saveAttentionCircle=" + saveAttentionCircle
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
        // The comparison checks for null first because this field, unlike those in
        // SaveAttentionCircle, is allowed to be null.
        return ((this.saveAttentionCircle == null) ? (that.saveAttentionCircle == null) : this.saveAttentionCircle.equals(that.saveAttentionCircle));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag is written after the value, so a thread that reads true also sees the stored
      // hash. A race only repeats the same deterministic computation.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Worked example: with a null result, h becomes 1 × 1000003 = 1000003, and XOR with 0
        // leaves 1000003, which is then cached.
        h *= 1000003;
        h ^= (saveAttentionCircle == null) ? 0 : saveAttentionCircle.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Each Data.Mapper has one nested mapper and reuses it for every response it maps.
       */
      final SaveAttentionCircle.Mapper saveAttentionCircleFieldMapper = new SaveAttentionCircle.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader runs only when the response holds an object for this field, so a null
        // field yields a Data with a null result.
        final SaveAttentionCircle saveAttentionCircle = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SaveAttentionCircle>() {
          @Override
          public SaveAttentionCircle read(ResponseReader reader) {
            return saveAttentionCircleFieldMapper.map(reader);
          }
        });
        return new Data(saveAttentionCircle);
      }
    }
  }

  /**
   * Holds the result object's __typename and its fragment view. The constructor rejects null for
   * both, so equals and hashCode can dereference them directly.
   */
  public static class SaveAttentionCircle {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    public SaveAttentionCircle(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields are written into the same object as __typename, not nested under a
          // separate key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SaveAttentionCircle{"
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
      if (o instanceof SaveAttentionCircle) {
        SaveAttentionCircle that = (SaveAttentionCircle) o;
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
        // Uses the same multiply-by-1000003-then-XOR scheme as Data, applied to __typename and
        // then to fragments, so the order of the fields affects the result.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<SaveAttentionCircle> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public SaveAttentionCircle map(ResponseReader reader) {
        // __typename is read first; the fragment mapper then reads the remaining fields from the
        // same JSON object through the same reader.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new SaveAttentionCircle(__typename, fragments);
      }
    }

    /**
     * Groups the data spread into this object by fragments; it carries one fragment,
     * FragResultT_Collection.
     */
    public static class Fragments {
      final FragResultT_Collection fragResultT_Collection;

      public Fragments(FragResultT_Collection fragResultT_Collection) {
        // The fragment is required, so a fragment reader that yields null makes mapping fail here
        // with an exception rather than produce a partial object.
        this.fragResultT_Collection = Utils.checkNotNull(fragResultT_Collection, "fragResultT_Collection == null");
      }

      public FragResultT_Collection fragResultT_Collection() {
        return this.fragResultT_Collection;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(fragResultT_Collection.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_Collection=" + fragResultT_Collection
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
          return this.fragResultT_Collection.equals(that.fragResultT_Collection);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_Collection.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment-kind field keyed on __typename. The reader uses it to read the fragment's
         * fields from the current object rather than from a nested one.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_Collection.Mapper fragResultT_CollectionFieldMapper = new FragResultT_Collection.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The fragment mapper is a field of this Mapper and is reused on every call to map.
          final FragResultT_Collection fragResultT_Collection = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_Collection>() {
            @Override
            public FragResultT_Collection read(ResponseReader reader) {
              return fragResultT_CollectionFieldMapper.map(reader);
            }
          });
          return new Fragments(fragResultT_Collection);
        }
      }
    }
  }

  /**
   * Exposes the variables in two forms: valueMap for lookup by name, and marshaller for writing
   * the JSON variables object. Both apply the same defined check, so they agree on whether
   * attentionCircle is present.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The LinkedHashMap keeps insertion order. It is filled only in the constructor, and
     * valueMap() hands out a read-only view of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<AttentionCircleInput> attentionCircle;

    Variables(Input<AttentionCircleInput> attentionCircle) {
      this.attentionCircle = attentionCircle;
      // Only defined inputs enter the map. For example, Input.absent() leaves the map empty, while
      // Input.fromNullable(null) stores the key with a null value.
      if (attentionCircle.defined) {
        this.valueMap.put("attentionCircle", attentionCircle.value);
      }
    }

    public Input<AttentionCircleInput> attentionCircle() {
      return this.attentionCircle;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (attentionCircle.defined) {
            // A defined null is written as an explicit JSON null; otherwise the input object
            // writes its own fields through its own marshaller.
            writer.writeObject("attentionCircle", attentionCircle.value != null ? attentionCircle.value.marshaller() : null);
          }
        }
      };
    }
  }
}
