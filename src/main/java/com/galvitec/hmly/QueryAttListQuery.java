/*
 * Defines a GraphQL query for the Apollo Java runtime that sends one optional UserAttInput
 * variable and reads back a single queryAttList object. Callers build it through Builder or the
 * constructor, which wraps the variable in Variables. composeRequestBody serializes the operation
 * for sending. parse feeds the response through SimpleOperationResponseParser, which calls
 * Data.Mapper; that mapper reads queryAttList with QueryAttList.Mapper, which reads __typename and
 * then passes the same reader to Fragments.Mapper so FragResultT_List can read its fields. The
 * marshallers walk the same tree to write the objects back, and the model classes keep no mutable
 * state apart from their memoized toString and hashCode.
 */
package com.galvitec.hmly;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import com.galvitec.hmly.fragment.FragResultT_List;
import com.galvitec.hmly.type.UserAttInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class QueryAttListQuery implements Query<QueryAttListQuery.Data, QueryAttListQuery.Data, QueryAttListQuery.Variables> {
  /**
   * Returned unchanged by operationId(); it is a constant and is not derived from QUERY_DOCUMENT
   * at runtime, so editing the document text below does not change it.
   */
  public static final String OPERATION_ID = "0e7cc16a16b5c740d0eada803543c18867dcfd884e930f150d98fa70cd760fad";

  /**
   * The text carries every fragment the query reaches, FragResultT_List through FragmrUser down to
   * FragAreaInfo and FragSysFile, because a GraphQL document must define each fragment it spreads;
   * minify runs once, when the class is loaded.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryAttList($userAtt: UserAttInput) {\n"
        + "  queryAttList(userAtt: $userAtt) {\n"
        + "    __typename\n"
        + "    ...FragResultT_List\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_List on ResultT_List {\n"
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
   * Matches the operation name declared at the top of QUERY_DOCUMENT; name() hands out this one
   * shared instance.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "queryAttList";
    }
  };

  private final QueryAttListQuery.Variables variables;

  /**
   * Input separates absent from explicit null: Input.absent() leaves the variable out of the
   * request, while a defined Input holding null sends userAtt as null. A null Input itself is
   * rejected here.
   */
  public QueryAttListQuery(Input<UserAttInput> userAtt) {
    Utils.checkNotNull(userAtt, "userAtt == null");
    variables = new QueryAttListQuery.Variables(userAtt);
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
  public QueryAttListQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<QueryAttListQuery.Data> responseFieldMapper() {
    // A fresh mapper per call; each mapper builds its child mappers once in its fields and reuses
    // them for every map call.
    return new QueryAttListQuery.Data.Mapper();
  }

  @Override
  public QueryAttListQuery.Data wrapData(QueryAttListQuery.Data data) {
    // Data is both the raw and the wrapped type parameter, so no conversion is needed.
    return data;
  }

  @Override
  public Response<QueryAttListQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser reads the JSON response and builds Data through responseFieldMapper(); the other
    // three parse overloads all funnel into this one.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<QueryAttListQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are copied into an okio Buffer so they can be read as a BufferedSource.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<QueryAttListQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT instead of adapters supplied by the caller.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<QueryAttListQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody() {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Default body: automatic persisted queries off and the full document text always included.
    return OperationRequestBodyComposer.compose(
      /*operation = */ this,
      /*autoPersistQueries = */ false,
      /*withQueryDocument = */ true,
      scalarTypeAdapters
    );
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Passes the caller's flags straight to the composer, so the caller decides whether the
    // document text goes into the body.
    return OperationRequestBodyComposer.compose(
      /*operation = */ this,
      /*autoPersistQueries = */ autoPersistQueries,
      /*withQueryDocument = */ withQueryDocument,
      scalarTypeAdapters
    );
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the single userAtt variable; valueMap and marshaller both apply the same rule of
   * skipping it when it is absent.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<UserAttInput> userAtt;
    /**
     * LinkedHashMap keeps insertion order; the field is transient and is filled only in the
     * constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<UserAttInput> userAtt) {
      this.userAtt = userAtt;
      // Absent input leaves no key at all, whereas a defined input with a null value stores the
      // key mapped to null.
      if (userAtt.defined) {
        this.valueMap.put("userAtt", userAtt.value);
      }
    }

    public Input<UserAttInput> userAtt() {
      return userAtt;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (userAtt.defined) {
            // A defined null is written as an explicit null object, and an absent input writes
            // nothing at all.
            writer.writeObject("userAtt", userAtt.value != null ? userAtt.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One nullable object field; the arguments map binds the field argument userAtt to the
     * operation variable of the same name, as in queryAttList(userAtt: $userAtt).
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryAttList", "queryAttList", new UnmodifiableMapBuilder<String, Object>(1)
        .put("userAtt", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "userAtt")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final QueryAttListQuery.QueryAttList queryAttList;

    /**
     * The cached toString and hashCode fields are volatile so other threads see the stored values;
     * if two threads race, both compute the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(QueryAttListQuery.QueryAttList queryAttList) {
      this.queryAttList = queryAttList;
    }

    public QueryAttListQuery.QueryAttList queryAttList() {
      return this.queryAttList;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null queryAttList is written as a null object instead of calling a marshaller.
          writer.writeObject($responseFields[0], queryAttList != null ? queryAttList.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "queryAttList=" + queryAttList
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof QueryAttListQuery.Data) {
        QueryAttListQuery.Data that = (QueryAttListQuery.Data) o;
        return (this.queryAttList == null) ? (that.queryAttList == null) : this.queryAttList.equals(that.queryAttList);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash is built as h = 1, multiplied by 1000003, then XOR the field hash; with a null
      // queryAttList the result is 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (queryAttList == null) ? 0 : queryAttList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<QueryAttListQuery.Data> {
      final QueryAttListQuery.QueryAttList.Mapper queryAttListFieldMapper = new QueryAttListQuery.QueryAttList.Mapper();

      @Override
      public QueryAttListQuery.Data map(ResponseReader reader) {
        // The nested ObjectReader is only invoked when the response holds an object; a null field
        // yields a null queryAttList, which Data accepts.
        final QueryAttListQuery.QueryAttList queryAttList = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryAttListQuery.QueryAttList>() {
          @Override
          public QueryAttListQuery.QueryAttList read(ResponseReader reader) {
            return queryAttListFieldMapper.map(reader);
          }
        });
        return new QueryAttListQuery.Data(queryAttList);
      }
    }
  }

  /**
   * The object returned by the queryAttList field: its __typename plus the FragResultT_List data
   * read from the same JSON object.
   */
  public static class QueryAttList {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    private final QueryAttListQuery.QueryAttList.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public QueryAttList(String __typename, QueryAttListQuery.QueryAttList.Fragments fragments) {
      // Both values are required, so a response without __typename or without fragment data fails
      // here with a null-pointer error.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String __typename() {
      return this.__typename;
    }

    public QueryAttListQuery.QueryAttList.Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragments writes into the same writer, so the fragment's fields land flat on this
          // object, next to __typename, not nested beneath it.
          QueryAttListQuery.QueryAttList.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryAttList{"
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
      if (o instanceof QueryAttListQuery.QueryAttList) {
        QueryAttListQuery.QueryAttList that = (QueryAttListQuery.QueryAttList) o;
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each field is folded in by multiplying by 1000003 and XOR-ing its hash, so the order of
        // the fields affects the result.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<QueryAttListQuery.QueryAttList> {
      final QueryAttListQuery.QueryAttList.Fragments.Mapper fragmentsFieldMapper = new QueryAttListQuery.QueryAttList.Fragments.Mapper();

      @Override
      public QueryAttListQuery.QueryAttList map(ResponseReader reader) {
        // __typename is read first, then the same reader goes to the fragments mapper, because the
        // fragment fields live in this same JSON object.
        final String __typename = reader.readString($responseFields[0]);
        final QueryAttListQuery.QueryAttList.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryAttListQuery.QueryAttList(__typename, fragments);
      }
    }

    /**
     * Wraps the one fragment spread on this object; the fragment object is required and compared
     * by value in equals.
     */
    public static class Fragments {
      final FragResultT_List fragResultT_List;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FragResultT_List fragResultT_List) {
        this.fragResultT_List = Utils.checkNotNull(fragResultT_List, "fragResultT_List == null");
      }

      public FragResultT_List fragResultT_List() {
        return this.fragResultT_List;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller $fragResultT_List_marshaller;
            $fragResultT_List_marshaller = fragResultT_List.marshaller();
            // writeFragment merges the fragment's fields into the enclosing object instead of
            // writing a nested field.
            writer.writeFragment($fragResultT_List_marshaller);
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_List=" + fragResultT_List
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof QueryAttListQuery.QueryAttList.Fragments) {
          QueryAttListQuery.QueryAttList.Fragments that = (QueryAttListQuery.QueryAttList.Fragments) o;
          return (this.fragResultT_List.equals(that.fragResultT_List));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_List.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<QueryAttListQuery.QueryAttList.Fragments> {
        /**
         * The fragment field carries an empty condition list, so this mapper does not check the
         * type name before reading the fragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_List.Mapper fragResultT_ListFieldMapper = new FragResultT_List.Mapper();

        @Override
        public QueryAttListQuery.QueryAttList.Fragments map(ResponseReader reader) {
          // If readFragment yields null, the Fragments constructor throws, because
          // fragResultT_List must not be null.
          final FragResultT_List fragResultT_List = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_List>() {
            @Override
            public FragResultT_List read(ResponseReader reader) {
              return fragResultT_ListFieldMapper.map(reader);
            }
          });
          return new QueryAttListQuery.QueryAttList.Fragments(fragResultT_List);
        }
      }
    }
  }

  public static final class Builder {
    /**
     * Starts absent, so build() without a setter sends no userAtt variable at all.
     */
    private Input<UserAttInput> userAtt = Input.absent();

    Builder() {
    }

    public QueryAttListQuery.Builder userAtt(com.galvitec.hmly.type.UserAttInput userAtt) {
      // fromNullable turns null into an explicit null variable, not an absent one; use
      // userAttInput(Input.absent()) to omit it again.
      this.userAtt = Input.fromNullable(userAtt);
      return this;
    }

    public QueryAttListQuery.Builder userAttInput(Input<UserAttInput> userAtt) {
      // Takes a ready-made Input for full control over absent versus null; a null Input is
      // rejected at once, not when build() is called.
      this.userAtt = Utils.checkNotNull(userAtt, "userAtt == null");
      return this;
    }

    public QueryAttListQuery build() {
      // Each call makes a new query, whose Variables take the Input current at that moment.
      return new QueryAttListQuery(userAtt);
    }
  }
}
