/*
 * Defines a GraphQL query with no arguments that requests `appUserInfo` and turns the JSON reply
 * into immutable value objects. The query object supplies its id, document text, empty variables
 * and a root mapper. Parsing hands the response to `SimpleOperationResponseParser`, which drives
 * `Data.Mapper`. That mapper reads the nullable `appUserInfo` object through `AppUserInfo.Mapper`,
 * which reads four scalars and then passes the same reader to `Fragments.Mapper` for the
 * `FragResultT_mrUserDetail` fragment. The marshallers walk the same tree in the same field order
 * to write values back out. Each value class lazily caches its `toString` and `hashCode`.
 */
package com.galvitec.hmly;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;
import com.galvitec.hmly.fragment.FragResultT_mrUserDetail;

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

@SuppressWarnings("ALL")
public final class AppUserInfoQuery implements Query<AppUserInfoQuery.Data, AppUserInfoQuery.Data, Operation.Variables> {
  /**
   * Returned by `operationId()`; the request-body composer can send this identifier so the server
   * recognizes the query, either with or without the full document text.
   */
  public static final String OPERATION_ID = "a42111b158647f9820d47cbabef43a7d119aeaf755a48474587865afd9788e11";

  /**
   * Minified once, when the class loads. The text carries the selection and every fragment it
   * pulls in: `FragResultT_mrUserDetail` nests `FragmrUserDetail`, which nests the stats, user and
   * cloud fragments, and the user fragment nests `FragAreaInfo` and `FragSysFile`. `__typename` is
   * requested at every level so the reader can match fragments to objects. `info`, `status` and
   * `msg` appear both directly and inside the fragment, so both `AppUserInfo` and the fragment
   * object receive them.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query appUserInfo {\n"
        + "  appUserInfo {\n"
        + "    __typename\n"
        + "    info\n"
        + "    status\n"
        + "    msg\n"
        + "    ...FragResultT_mrUserDetail\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_mrUserDetail on ResultT_mrUserDetail {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragmrUserDetail\n"
        + "  }\n"
        + "}\n"
        + "fragment FragmrUserDetail on mrUserDetail {\n"
        + "  __typename\n"
        + "  stats {\n"
        + "    __typename\n"
        + "    ...FragUserSateStats\n"
        + "  }\n"
        + "  user {\n"
        + "    __typename\n"
        + "    ...FragmrUser\n"
        + "  }\n"
        + "  cloud {\n"
        + "    __typename\n"
        + "    ...Fragcloud\n"
        + "  }\n"
        + "  silentFromAt\n"
        + "  silentToAt\n"
        + "}\n"
        + "fragment FragUserSateStats on UserSateStats {\n"
        + "  __typename\n"
        + "  attentionCircles\n"
        + "  attentions\n"
        + "  followers\n"
        + "  likes\n"
        + "  moments\n"
        + "  replies\n"
        + "  userId\n"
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
        + "}\n"
        + "fragment Fragcloud on UserCloud {\n"
        + "  __typename\n"
        + "  createAt\n"
        + "  id\n"
        + "  imId\n"
        + "  imToken\n"
        + "  userId\n"
        + "}"
    );

  /**
   * Must match the operation name written in `QUERY_DOCUMENT`; the client uses it to label the
   * operation.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "appUserInfo";
    }
  };

  /**
   * The query takes no arguments, so the shared empty variables are returned every time.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh root mapper is built on each call; it in turn builds its own child mappers for the
    // nested `appUserInfo` and fragment objects.
    return new Data.Mapper();
  }

  /**
   * The response data type and the wrapped type are the same class, so no conversion is needed.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<Data> parse(final BufferedSource source,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser reads the response JSON and calls `responseFieldMapper()` to build `Data` from
    // the `data` section. Every other `parse` overload funnels into this one.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final ByteString byteString,
      final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio `Buffer` so the byte-string form can reuse the
    // `BufferedSource` path above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(final BufferedSource source) throws IOException {
    // Falls back to the default scalar adapters; this query uses only string and boolean scalars
    // directly.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(final ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // `autoPersistQueries` is false and `withQueryDocument` is true here, so the body always
    // carries the full document text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose whether to use the persisted-query id and whether to include the
    // document text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * With no variables, the builder has nothing to set; it only creates the query, keeping the same
   * entry point shape as queries that do take arguments.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Package-private, so code outside the package obtains a builder only through `builder()`.
     */
    Builder() {
    }

    public AppUserInfoQuery build() {
      return new AppUserInfoQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single nullable object field with no conditions. Index 0 is shared by the mapper and the
     * marshaller, so both read and write the same key.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("appUserInfo", "appUserInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null when the server returns no `appUserInfo` object.
     */
    final AppUserInfo appUserInfo;

    /**
     * Lazily cached string. `transient` keeps it out of serialized state, and `volatile` makes a
     * computed value visible to other threads. Two threads may both compute it, but because every
     * field is final they produce the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash of 0 could not otherwise be told apart
     * from "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(AppUserInfo appUserInfo) {
      this.appUserInfo = appUserInfo;
    }

    public AppUserInfo appUserInfo() {
      return this.appUserInfo;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes an explicit null when the object is absent, so the key is still emitted.
          writer.writeObject($responseFields[0], appUserInfo != null ? appUserInfo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "appUserInfo=" + appUserInfo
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
        return ((this.appUserInfo == null) ? (that.appUserInfo == null) : this.appUserInfo.equals(that.appUserInfo));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example: `h` starts at 1 and becomes 1000003 after the multiply; with a null
        // `appUserInfo` the XOR adds 0, so the hash is 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (appUserInfo == null) ? 0 : appUserInfo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final AppUserInfo.Mapper appUserInfoFieldMapper = new AppUserInfo.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final AppUserInfo appUserInfo = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AppUserInfo>() {
          @Override
          public AppUserInfo read(ResponseReader reader) {
            return appUserInfoFieldMapper.map(reader);
          }
        });
        return new Data(appUserInfo);
      }
    }
  }

  public static class AppUserInfo {
    /**
     * Indexes 0 to 3 are read by the mapper and written by the marshaller in this order.
     * `__typename` and `status` are declared non-null; `info` and `msg` may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("info", "info", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("msg", "msg", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String info;

    final boolean status;

    final String msg;

    /**
     * Holds the fragment view of this same JSON object, not a nested child field.
     */
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * `typename` and `fragments` are required, and `checkNotNull` throws with the given message if
     * either is null; `info` and `msg` may be null.
     */
    public AppUserInfo(String typename, String info, boolean status, String msg, Fragments fragments) {
      this.__typename = Utils.checkNotNull(typename, "__typename == null");
      this.info = info;
      this.status = status;
      this.msg = msg;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public String info() {
      return this.info;
    }

    public boolean status() {
      return this.status;
    }

    public String msg() {
      return this.msg;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], info);
          writer.writeBoolean($responseFields[2], status);
          writer.writeString($responseFields[3], msg);
          // The fragment marshaller writes into the same writer, so the fragment's fields merge
          // into this object's output rather than forming a nested object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AppUserInfo{"
          + "__typename=" + __typename + ", "
          + "info=" + info + ", "
          + "status=" + status + ", "
          + "msg=" + msg + ", "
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
      if (o instanceof AppUserInfo) {
        AppUserInfo that = (AppUserInfo) o;
        // `__typename` and `fragments` can be dereferenced directly because the constructor
        // rejects null for both; the nullable strings are compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.info == null) ? (that.info == null) : this.info.equals(that.info))
         && this.status == that.status
         && ((this.msg == null) ? (that.msg == null) : this.msg.equals(that.msg))
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is folded in as multiply-by-1000003 then XOR, so field order matters. A null
        // string contributes 0, and `status` contributes the `Boolean` hash, which is 1231 for
        // true and 1237 for false.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (info == null) ? 0 : info.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= (msg == null) ? 0 : msg.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AppUserInfo> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public AppUserInfo map(ResponseReader reader) {
        // Reads follow the order of `$responseFields`. The `status` value from the reader is
        // unboxed into a primitive, so a null `status` would throw a `NullPointerException` here.
        final String __typename = reader.readString($responseFields[0]);
        final String info = reader.readString($responseFields[1]);
        final boolean status = reader.readBoolean($responseFields[2]);
        final String msg = reader.readString($responseFields[3]);
        // The fragment is read from the same reader, so it sees the same JSON object as the four
        // scalars above.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new AppUserInfo(__typename, info, status, msg, fragments);
      }
    }

    public static class Fragments {
      /**
       * Never null: the constructor rejects null.
       */
      final FragResultT_mrUserDetail fragResultT_mrUserDetail;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FragResultT_mrUserDetail fragResultT_mrUserDetail) {
        this.fragResultT_mrUserDetail = Utils.checkNotNull(fragResultT_mrUserDetail, "fragResultT_mrUserDetail == null");
      }

      public FragResultT_mrUserDetail fragResultT_mrUserDetail() {
        return this.fragResultT_mrUserDetail;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // `writeFragment` emits the fragment's fields into the enclosing object rather than
            // under a key of their own.
            writer.writeFragment(fragResultT_mrUserDetail.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_mrUserDetail=" + fragResultT_mrUserDetail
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
          // Equality delegates to the fragment type's own `equals`.
          return this.fragResultT_mrUserDetail.equals(that.fragResultT_mrUserDetail);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_mrUserDetail.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment pseudo-field keyed on `__typename` with no type conditions; the reader uses
         * it to read the fragment from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_mrUserDetail.Mapper fragResultT_mrUserDetailFieldMapper = new FragResultT_mrUserDetail.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The anonymous reader forwards to the cached fragment mapper, so one mapper instance
          // serves every map call made through this `Fragments.Mapper`.
          final FragResultT_mrUserDetail fragResultT_mrUserDetail = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_mrUserDetail>() {
            @Override
            public FragResultT_mrUserDetail read(ResponseReader reader) {
              return fragResultT_mrUserDetailFieldMapper.map(reader);
            }
          });
          // If the reader yields null for the fragment, this constructor throws, so a successful
          // mapping always leaves `AppUserInfo` with a populated fragment.
          return new Fragments(fragResultT_mrUserDetail);
        }
      }
    }
  }
}
