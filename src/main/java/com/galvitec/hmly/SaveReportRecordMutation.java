/*
 * Defines the client-side GraphQL mutation that saves a report record and decodes the server's
 * reply into immutable value objects. A caller builds the operation through Builder or the
 * constructor, which wraps the single optional saveReport input in Variables; the Apollo runtime
 * then uses queryDocument, operationId and the variables to compose the request body. On reply,
 * parse hands the bytes to the runtime parser, which walks Data.Mapper, then
 * SaveReportRecord.Mapper, then Fragments.Mapper, each reading fields in the order its marshaller
 * writes them. The result classes cache toString and hashCode, which holds because their data
 * fields are final.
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
import com.galvitec.hmly.fragment.FragResultT_ReportRecord;
import com.galvitec.hmly.type.InSaveReportInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SaveReportRecordMutation implements Mutation<SaveReportRecordMutation.Data, SaveReportRecordMutation.Data, SaveReportRecordMutation.Variables> {
  /**
   * Constant identifier handed to the runtime through operationId(); nothing in this class derives
   * it from QUERY_DOCUMENT, so the two are kept consistent only by hand.
   */
  public static final String OPERATION_ID = "bf62a94991ec55571199339498b470b805b702fb42973bf7e1933455ad548d4f";

  /**
   * Minified once at class load, so every request reuses one string. The document asks for the
   * saveReportRecord field with the $saveReport variable and pulls in the whole fragment chain
   * (record, moment trend, file, users, area, system file, social circle) that the
   * FragResultT_ReportRecord mapper reads; a fragment dropped here would leave its fields missing
   * from the reply.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation saveReportRecord($saveReport: InSaveReportInput) {\n"
        + "  saveReportRecord(saveReport: $saveReport) {\n"
        + "    __typename\n"
        + "    ...FragResultT_ReportRecord\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_ReportRecord on ResultT_ReportRecord {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragReportRecord\n"
        + "  }\n"
        + "}\n"
        + "fragment FragReportRecord on ReportRecord {\n"
        + "  __typename\n"
        + "  actionType\n"
        + "  creatAt\n"
        + "  id\n"
        + "  modifyAt\n"
        + "  momentTrends {\n"
        + "    __typename\n"
        + "    ...FragMomentTrends\n"
        + "  }\n"
        + "  mtId\n"
        + "  operateAt\n"
        + "  operator {\n"
        + "    __typename\n"
        + "    ...FragopUser\n"
        + "  }\n"
        + "  operatorId\n"
        + "  remark\n"
        + "  reportType\n"
        + "  reportUser {\n"
        + "    __typename\n"
        + "    ...FragmrUser\n"
        + "  }\n"
        + "  reportUserId\n"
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
   * The returned name matches the operation name declared at the top of QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "saveReportRecord";
    }
  };

  private final SaveReportRecordMutation.Variables variables;

  /**
   * The Input wrapper itself must be non-null even when nothing is to be sent: pass Input.absent()
   * to omit the variable, or a defined Input holding null to send an explicit null.
   */
  public SaveReportRecordMutation(@NotNull Input<InSaveReportInput> saveReport) {
    Utils.checkNotNull(saveReport, "saveReport == null");
    variables = new SaveReportRecordMutation.Variables(saveReport);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SaveReportRecordMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SaveReportRecordMutation.Data> responseFieldMapper() {
    // A fresh mapper per call; it holds only nested mapper instances and no parsed state.
    return new SaveReportRecordMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SaveReportRecordMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Delegates the JSON walk to the runtime parser, which calls back into responseFieldMapper()
    // to build Data.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SaveReportRecordMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so both input forms share the BufferedSource path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SaveReportRecordMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the default adapters, so only the built-in scalar mappings are applied.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SaveReportRecordMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Both overloads pass the same two flags, so they differ only in which scalar adapters encode
    // the variables.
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
  public SaveReportRecordMutation.Data wrapData(SaveReportRecordMutation.Data data) {
    // Data and the wrapped type are the same class here, so the parsed data is returned unchanged.
    return data;
  }

  /**
   * One non-null result of the mutation: its GraphQL __typename plus the fragment data it carries.
   */
  public static class SaveReportRecord {
    /**
     * Index 0 supplies the __typename field for both mapping and marshalling.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private final Fragments fragments;

    /**
     * Cache for toString(); the fields are final, so the text never goes stale, and volatile makes
     * a stored value visible across threads, though two first calls may each build it.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept apart from $hashCode because a computed hash can legitimately be 0, which alone could
     * not mark "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public SaveReportRecord(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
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
          // The fragment writes its fields after __typename, mirroring the read order in
          // Mapper.map.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SaveReportRecord{"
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
      if (o instanceof SaveReportRecord) {
        SaveReportRecord that = (SaveReportRecord) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each field with multiply-then-xor by 1000003, letting int overflow wrap; with
      // __typename hash t and fragments hash f the result is ((1000003 ^ t) * 1000003) ^ f.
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

    public static final class Mapper implements ResponseFieldMapper<SaveReportRecord> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public SaveReportRecord map(ResponseReader reader) {
        // Read order matches the marshaller: __typename first, then the fragment fields from the
        // same reader; a missing __typename reaches the constructor's null check and fails there.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new SaveReportRecord(__typename, fragments);
      }
    }

    /**
     * Holds the data of the single fragment spread on this object; the fragment class owns the
     * actual result fields (status, msg, info and the nested record).
     */
    public static class Fragments {
      final @NotNull FragResultT_ReportRecord fragResultT_ReportRecord;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_ReportRecord fragResultT_ReportRecord) {
        this.fragResultT_ReportRecord = Utils.checkNotNull(fragResultT_ReportRecord, "fragResultT_ReportRecord == null");
      }

      public @NotNull FragResultT_ReportRecord fragResultT_ReportRecord() {
        return this.fragResultT_ReportRecord;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(fragResultT_ReportRecord.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_ReportRecord=" + fragResultT_ReportRecord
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
          return this.fragResultT_ReportRecord.equals(that.fragResultT_ReportRecord);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_ReportRecord.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_ReportRecord.Mapper fragResultT_ReportRecordFieldMapper = new FragResultT_ReportRecord.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The fragment mapper reads from the same object reader as the parent, because a
          // fragment spread adds fields to the enclosing object rather than nesting a new one.
          final FragResultT_ReportRecord fragResultT_ReportRecord = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_ReportRecord>() {
            @Override
            public FragResultT_ReportRecord read(ResponseReader reader) {
              return fragResultT_ReportRecordFieldMapper.map(reader);
            }
          });
          // The constructor rejects null, so a fragment read that yields null fails here instead
          // of producing a half-built result.
          return new Fragments(fragResultT_ReportRecord);
        }
      }
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("saveReportRecord", "saveReportRecord", new UnmodifiableMapBuilder<String, Object>(1)
        .put("saveReport", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "saveReport")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable SaveReportRecord saveReportRecord;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable SaveReportRecord saveReportRecord) {
      this.saveReportRecord = saveReportRecord;
    }

    public @Nullable SaveReportRecord saveReportRecord() {
      return this.saveReportRecord;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as null rather than skipped, so marshalling keeps the field
          // present.
          writer.writeObject($responseFields[0], saveReportRecord != null ? saveReportRecord.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "saveReportRecord=" + saveReportRecord
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SaveReportRecordMutation.Data) {
        SaveReportRecordMutation.Data that = (SaveReportRecordMutation.Data) o;
        // Null-aware comparison: two Data objects that both lack a result are equal.
        return (this.saveReportRecord == null) ? (that.saveReportRecord == null) : this.saveReportRecord.equals(that.saveReportRecord);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null result contributes 0, so such a Data always hashes to 1 * 1000003 ^ 0 = 1000003.
        h ^= (saveReportRecord == null) ? 0 : saveReportRecord.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SaveReportRecordMutation.Data> {
      final SaveReportRecord.Mapper saveReportRecordFieldMapper = new SaveReportRecord.Mapper();

      @Override
      public SaveReportRecordMutation.Data map(ResponseReader reader) {
        // A JSON null for this field leaves saveReportRecord null, which the Data constructor
        // accepts without a check.
        final SaveReportRecord saveReportRecord = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SaveReportRecord>() {
          @Override
          public SaveReportRecord read(ResponseReader reader) {
            return saveReportRecordFieldMapper.map(reader);
          }
        });
        return new SaveReportRecordMutation.Data(saveReportRecord);
      }
    }
  }

  public static final class Builder {
    /**
     * Starts absent, so build() with no setter call omits the variable from both valueMap() and
     * the request.
     */
    private @NotNull Input<InSaveReportInput> saveReport = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable turns null into a defined Input holding null, so passing null sends an
     * explicit null rather than omitting the variable.
     */
    public Builder saveReport(@Nullable InSaveReportInput saveReport) {
      this.saveReport = Input.fromNullable(saveReport);
      return this;
    }

    public Builder saveReportInput(@NotNull Input<InSaveReportInput> saveReport) {
      // Takes the Input as given, including Input.absent(), but rejects a null wrapper.
      this.saveReport = Utils.checkNotNull(saveReport, "saveReport == null");
      return this;
    }

    public SaveReportRecordMutation build() {
      return new SaveReportRecordMutation(saveReport);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull Input<InSaveReportInput> saveReport;

    /**
     * Insertion-ordered map holding only the variables that are defined; transient keeps it out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<InSaveReportInput> saveReport) {
      this.saveReport = saveReport;
      // Only a defined Input is recorded: Input.absent() leaves the map empty, while a defined
      // null stores the key saveReport with a null value.
      if (saveReport.defined) {
        this.valueMap.put("saveReport", saveReport.value);
      }
    }

    public @NotNull Input<InSaveReportInput> saveReport() {
      return this.saveReport;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The same defined check as the constructor, so the marshalled request and valueMap()
          // agree on whether saveReport appears; a defined null is written as an explicit null.
          if (saveReport.defined) {
            writer.writeObject("saveReport", saveReport.value != null ? saveReport.value.marshaller() : null);
          }
        }
      };
    }
  }
}
