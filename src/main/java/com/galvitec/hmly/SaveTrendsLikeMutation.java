/*
 * Sends the saveTrendsLike GraphQL mutation through the Apollo runtime and turns its JSON reply
 * into immutable value objects. A caller creates the operation with Builder or the constructor,
 * which wraps the optional TrendsLikeInput in Variables. The runtime then reads QUERY_DOCUMENT,
 * operationId() and Variables.marshaller() to compose the request body. On the way back, parse
 * hands the data to Data.Mapper, which reads the saveTrendsLike object. SaveTrendsLike.Mapper
 * reads __typename and passes the same reader level to Fragments.Mapper, so FragResultT_UserAction
 * fills in the fields that sit beside it. Each marshaller walks the same chain in reverse to write
 * the objects out again.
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
import com.galvitec.hmly.type.TrendsLikeInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class SaveTrendsLikeMutation implements Mutation<SaveTrendsLikeMutation.Data, SaveTrendsLikeMutation.Data, SaveTrendsLikeMutation.Variables> {
  /**
   * Constant returned by operationId(); no other code in this class reads it.
   */
  public static final String OPERATION_ID = "bf9ea4854163b46795929922238e8229a5bdd1dd6068d4e57400637fb60a8581";

  /**
   * The document defines every fragment reachable from FragResultT_UserAction, because GraphQL
   * rejects a document that spreads a fragment it does not define. Adding a spread to any fragment
   * means adding that fragment's definition here too. minify collapses runs of whitespace once, at
   * class load, so every request reuses the same string.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation saveTrendsLike($trendsLike: TrendsLikeInput) {\n"
        + "  saveTrendsLike(trendsLike: $trendsLike) {\n"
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
   * Matches the mutation name declared at the top of QUERY_DOCUMENT; name() hands out this one
   * shared instance.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "saveTrendsLike";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() and every request body composed
   * from this operation see the same input.
   */
  private final SaveTrendsLikeMutation.Variables variables;

  public SaveTrendsLikeMutation(
      Input<TrendsLikeInput> trendsLike) {
    // Only the Input wrapper must be non-null; an absent Input leaves the argument out, and a
    // defined Input holding null sends an explicit null.
    Utils.checkNotNull(trendsLike, "trendsLike == null");
    variables = new SaveTrendsLikeMutation.Variables(trendsLike);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SaveTrendsLikeMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SaveTrendsLikeMutation.Data> responseFieldMapper() {
    // Each call builds a new mapper chain (Data, SaveTrendsLike, Fragments,
    // FragResultT_UserAction), so separate parses share no mapper instances.
    return new SaveTrendsLikeMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SaveTrendsLikeMutation.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the whole response and uses this operation's responseFieldMapper() to build Data from
    // its data section.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SaveTrendsLikeMutation.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload does the actual parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SaveTrendsLikeMutation.Data> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT, which has no custom scalar mappings; use the
    // two-argument overload when custom scalars are registered.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SaveTrendsLikeMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // false turns off the automatic persisted-query extension and true includes the QUERY_DOCUMENT
    // text, so the body carries the full document together with the variables written by
    // Variables.marshaller().
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public SaveTrendsLikeMutation.Data wrapData(SaveTrendsLikeMutation.Data data) {
    // Data is both the parsed type and the exposed type, so wrapping returns its argument
    // unchanged.
    return data;
  }

  public static final class Builder {
    /**
     * Starts absent, so build() with no setter call yields a request that leaves trendsLike out
     * entirely rather than sending null.
     */
    private Input<TrendsLikeInput> trendsLike = Input.absent();

    Builder() {
    }

    public Builder trendsLike(TrendsLikeInput trendsLike) {
      // fromNullable marks the value as defined even when it is null, so trendsLike(null) sends an
      // explicit null, which differs from never calling the setter.
      this.trendsLike = Input.fromNullable(trendsLike);
      return this;
    }

    public Builder trendsLikeInput(Input<TrendsLikeInput> trendsLike) {
      // Lets callers pass Input.absent() or a prepared Input directly; only the wrapper is checked
      // for null.
      this.trendsLike = Utils.checkNotNull(trendsLike, "trendsLike == null");
      return this;
    }

    public SaveTrendsLikeMutation build() {
      return new SaveTrendsLikeMutation(trendsLike);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Single entry for the saveTrendsLike object field, marked optional (true) so a null result is
     * allowed. Its argument map binds trendsLike to the operation variable of the same name
     * through kind "Variable". Both Mapper and marshaller look the field up at index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("saveTrendsLike", "saveTrendsLike", new UnmodifiableMapBuilder<String, Object>(1)
        .put("trendsLike", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "trendsLike")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final SaveTrendsLike saveTrendsLike;

    /**
     * Lazy caches. The fields they summarise are final, so two threads racing here only compute
     * the same value twice, and volatile makes a stored value visible to other threads.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(SaveTrendsLike saveTrendsLike) {
      this.saveTrendsLike = saveTrendsLike;
    }

    public SaveTrendsLike saveTrendsLike() {
      return this.saveTrendsLike;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object rather than skipped, in line with the
          // field's optional flag.
          writer.writeObject($responseFields[0], saveTrendsLike != null ? saveTrendsLike.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "saveTrendsLike=" + saveTrendsLike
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
        // Null-aware comparison, so two Data objects that both hold a null result are equal.
        return ((this.saveTrendsLike == null) ? (that.saveTrendsLike == null) : this.saveTrendsLike.equals(that.saveTrendsLike));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example: with a null result h is 1 * 1000003 ^ 0 = 1000003; otherwise the
        // result's hash is XORed into 1000003.
        h ^= (saveTrendsLike == null) ? 0 : saveTrendsLike.hashCode();
        $hashCode = h;
        // The flag is written after $hashCode, so a thread that sees the flag set also sees the
        // stored hash through volatile ordering.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SaveTrendsLike.Mapper saveTrendsLikeFieldMapper = new SaveTrendsLike.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader routes the nested object under "saveTrendsLike" to
        // SaveTrendsLike.Mapper; Data accepts whatever comes back, including null.
        final SaveTrendsLike saveTrendsLike = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SaveTrendsLike>() {
          @Override
          public SaveTrendsLike read(ResponseReader reader) {
            return saveTrendsLikeFieldMapper.map(reader);
          }
        });
        return new Data(saveTrendsLike);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map holding only defined inputs. transient keeps it out of Java
     * serialization, since the trendsLike field carries the same information.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Input<TrendsLikeInput> trendsLike;

    Variables(Input<TrendsLikeInput> trendsLike) {
      this.trendsLike = trendsLike;
      // An absent Input leaves the map empty, while a defined null stores a null value under
      // "trendsLike". This is how the absent and explicit-null cases stay distinct.
      if (trendsLike.defined) {
        this.valueMap.put("trendsLike", trendsLike.value);
      }
    }

    public Input<TrendsLikeInput> trendsLike() {
      return this.trendsLike;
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
          if (trendsLike.defined) {
            // Follows the same rule as valueMap: absent writes nothing, a defined null writes
            // null, and any other value delegates to TrendsLikeInput's own marshaller.
            writer.writeObject("trendsLike", trendsLike.value != null ? trendsLike.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static class SaveTrendsLike {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final Fragments fragments;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SaveTrendsLike(String __typename, Fragments fragments) {
      // Both parts are mandatory. A reply object without __typename or its fragment data fails
      // here with a NullPointerException instead of producing a half-filled object.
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
          // Writes __typename first. The fragment then writes its own fields into the same writer,
          // so they land flat in this object as they came in the reply.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SaveTrendsLike{"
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
      if (o instanceof SaveTrendsLike) {
        SaveTrendsLike that = (SaveTrendsLike) o;
        // Needs no null checks because the constructor rejects nulls in both fields.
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
        h ^= __typename.hashCode();
        h *= 1000003;
        // For two fields h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ fragmentsHash. Int
        // overflow wraps silently, which hashCode allows.
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SaveTrendsLike> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public SaveTrendsLike map(ResponseReader reader) {
        // Both reads share one reader, because the fragment's fields sit beside __typename in the
        // same JSON object rather than under a nested key.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new SaveTrendsLike(__typename, fragments);
      }
    }

    public static class Fragments {
      final FragResultT_UserAction fragResultT_UserAction;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public Fragments(FragResultT_UserAction fragResultT_UserAction) {
        // A reply in which the fragment could not be read fails here instead of yielding a
        // Fragments with nothing inside.
        this.fragResultT_UserAction = Utils.checkNotNull(fragResultT_UserAction, "fragResultT_UserAction == null");
      }

      public FragResultT_UserAction fragResultT_UserAction() {
        return this.fragResultT_UserAction;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object instead of
            // nesting them under a key.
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
        final FragResultT_UserAction.Mapper fragResultT_UserActionFieldMapper = new FragResultT_UserAction.Mapper();

        /**
         * Fragment entry keyed on __typename with an empty condition list; map passes it to
         * readFragment to read FragResultT_UserAction from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        @Override
        public Fragments map(ResponseReader reader) {
          // The anonymous reader hands the same-level reader to FragResultT_UserAction.Mapper,
          // which reads status, msg, info and the nested result.
          FragResultT_UserAction fragResultT_UserAction = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_UserAction>() {
            @Override
            public FragResultT_UserAction read(ResponseReader reader) {
              return fragResultT_UserActionFieldMapper.map(reader);
            }
          });
          // A null fragment from the reader is rejected by the Fragments constructor, so a
          // successful map always carries fragment data.
          return new Fragments(fragResultT_UserAction);
        }
      }
    }
  }
}
