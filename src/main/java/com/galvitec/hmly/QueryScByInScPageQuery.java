/*
 * Defines the GraphQL query queryScByInScPage, which takes no arguments, together with the classes
 * that read its JSON response into Java objects and write those objects back. A caller builds the
 * query, gets a request body from composeRequestBody, and later passes the response bytes to one
 * of the parse overloads. All of those overloads end in SimpleOperationResponseParser, which runs
 * Data.Mapper. Data.Mapper reads the single nullable top-level object through
 * QueryScByInScPage.Mapper, which reads __typename and then lets Fragments.Mapper read the
 * FragResultT_pageSocialCircle fragment from the same JSON object. The marshaller methods walk
 * that tree in the same order to write a Data back out, and each response class caches its
 * toString and hashCode after first use.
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
import com.galvitec.hmly.fragment.FragResultT_pageSocialCircle;
import java.io.IOException;
import java.util.Collections;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryScByInScPageQuery implements Query<QueryScByInScPageQuery.Data, QueryScByInScPageQuery.Data, Operation.Variables> {
  /**
   * Returned by operationId(). OperationRequestBodyComposer sends it as the persisted-query hash
   * when composeRequestBody is called with autoPersistQueries set to true.
   */
  public static final String OPERATION_ID = "ce3a193f405e850692fb1bb51dea892812353ebf0a413ca328c6a3a634966a35";

  /**
   * The query text with every fragment it spreads defined in full. It is minified once, at class
   * load, so every request body reuses the same compacted string. The selections here must stay in
   * step with the field lists the mappers read, or the response will lack fields that a mapper
   * expects.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query queryScByInScPage {\n"
        + "  queryScByInScPage {\n"
        + "    __typename\n"
        + "    ...FragResultT_pageSocialCircle\n"
        + "  }\n"
        + "}\n"
        + "fragment FragResultT_pageSocialCircle on ResultT_pageSocialCircle {\n"
        + "  __typename\n"
        + "  status\n"
        + "  msg\n"
        + "  info\n"
        + "  result {\n"
        + "    __typename\n"
        + "    ...FragpageSocialCircle\n"
        + "  }\n"
        + "}\n"
        + "fragment FragpageSocialCircle on pageSocialCircle {\n"
        + "  __typename\n"
        + "  records {\n"
        + "    __typename\n"
        + "    ...FragSocialCircle\n"
        + "  }\n"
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
        + "}"
  );

  /**
   * Reported by name(). It must match the operation name written after the query keyword in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "queryScByInScPage";
    }
  };

  /**
   * Always Operation.EMPTY_VARIABLES, because the query declares no variables, so the request
   * carries an empty variables object.
   */
  private final Operation.Variables variables;

  public QueryScByInScPageQuery() {
    this.variables = Operation.EMPTY_VARIABLES;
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
   * Data serves as both the raw and the wrapped result type, so the parsed object is returned
   * unchanged.
   */
  @Override
  public QueryScByInScPageQuery.Data wrapData(QueryScByInScPageQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call. Each mapper creates its own nested mappers, so no mapper
   * instance is shared between parses.
   */
  @Override
  public ResponseFieldMapper<QueryScByInScPageQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * The builder has nothing to set, so builder().build() gives the same result as the no-argument
   * constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every other parse overload funnels into this one. The parser reads the JSON and hands its data
   * object to the mapper from responseFieldMapper().
   */
  @Override
  @NotNull
  public Response<QueryScByInScPageQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<QueryScByInScPageQuery.Data> parse(@NotNull final ByteString byteString,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the BufferedSource overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<QueryScByInScPageQuery.Data> parse(@NotNull final BufferedSource source) throws
      IOException {
    // Uses ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<QueryScByInScPageQuery.Data> parse(@NotNull final ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    // The default body sends the full query document and no persisted-query hash:
    // autoPersistQueries is false and withQueryDocument is true.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(final boolean autoPersistQueries,
      final boolean withQueryDocument, @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Holds no settings because the query has no variables. build() returns a new query on each
   * call.
   */
  public static final class Builder {
    Builder() {
    }

    public QueryScByInScPageQuery build() {
      return new QueryScByInScPageQuery();
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the single top-level field. Its response key and field name are both
     * queryScByInScPage, it has no arguments (null), and it is optional (true), so a JSON null is
     * accepted and stored as a null field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("queryScByInScPage", "queryScByInScPage", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returned null for queryScByInScPage.
     */
    final @Nullable QueryScByInScPage queryScByInScPage;

    /**
     * These three fields back the lazy toString and hashCode. They are volatile so that a value
     * one thread writes is visible to other threads. $hashCodeMemoized is a separate flag because
     * 0 can be a real hash value.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable QueryScByInScPage queryScByInScPage) {
      this.queryScByInScPage = queryScByInScPage;
    }

    public @Nullable QueryScByInScPage queryScByInScPage() {
      return this.queryScByInScPage;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null field when queryScByInScPage is null; otherwise the nested object's
          // marshaller writes its contents.
          writer.writeObject($responseFields[0], queryScByInScPage != null ? queryScByInScPage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both see null here and both build the string. Because every field it reads
      // is final, they build equal strings.
      if ($toString == null) {
        $toString = "Data{"
          + "queryScByInScPage=" + queryScByInScPage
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
        // A null-aware comparison: two Data objects that both hold a null queryScByInScPage are
        // equal.
        return ((this.queryScByInScPage == null) ? (that.queryScByInScPage == null) : this.queryScByInScPage.equals(that.queryScByInScPage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: with a null field, h = 1 * 1000003 ^ 0 = 1000003. Otherwise the nested object's
        // hash is XORed into 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (queryScByInScPage == null) ? 0 : queryScByInScPage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused by the readObject callback below.
       */
      final QueryScByInScPage.Mapper queryScByInScPageFieldMapper = new QueryScByInScPage.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The library calls the ObjectReader only for a non-null JSON object. For a JSON null the
        // local stays null and Data is built with null.
        final QueryScByInScPage queryScByInScPage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<QueryScByInScPage>() {
          @Override
          public QueryScByInScPage read(ResponseReader reader) {
            return queryScByInScPageFieldMapper.map(reader);
          }
        });
        return new Data(queryScByInScPage);
      }
    }
  }

  /**
   * The top-level response object. It holds its __typename, and the fields selected through the
   * FragResultT_pageSocialCircle fragment are kept in Fragments.
   */
  public static class QueryScByInScPage {
    /**
     * The mapper and the marshaller use only index 0. Both entries describe the same required
     * __typename string.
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

    public QueryScByInScPage(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both values are required. Utils.checkNotNull throws with the given message, so a mapped
      // null __typename or fragment fails here instead of later.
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
          // Writes __typename first, then lets the fragment add its own fields to the same JSON
          // object. This mirrors the order in which the mapper reads them.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QueryScByInScPage{"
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
      if (o instanceof QueryScByInScPage) {
        QueryScByInScPage that = (QueryScByInScPage) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Example with two fields: h = ((1 * 1000003) ^ hash(__typename)) * 1000003 ^
        // hash(fragments). The int multiplication wraps on overflow, as Java int arithmetic does.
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
     * Groups the named fragment spread on queryScByInScPage. The fragment's fields sit directly in
     * the parent JSON object, not under a nested key.
     */
    public static class Fragments {
      final @NotNull FragResultT_pageSocialCircle fragResultT_pageSocialCircle;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull FragResultT_pageSocialCircle fragResultT_pageSocialCircle) {
        this.fragResultT_pageSocialCircle = Utils.checkNotNull(fragResultT_pageSocialCircle, "fragResultT_pageSocialCircle == null");
      }

      public @NotNull FragResultT_pageSocialCircle fragResultT_pageSocialCircle() {
        return this.fragResultT_pageSocialCircle;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's fields into the current object's output instead
            // of nesting them under a field name.
            writer.writeFragment(fragResultT_pageSocialCircle.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fragResultT_pageSocialCircle=" + fragResultT_pageSocialCircle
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
          return this.fragResultT_pageSocialCircle.equals(that.fragResultT_pageSocialCircle);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= fragResultT_pageSocialCircle.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment field keyed on __typename with an empty condition list, so no condition
         * causes the fragment to be skipped.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final FragResultT_pageSocialCircle.Mapper fragResultT_pageSocialCircleFieldMapper = new FragResultT_pageSocialCircle.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The callback receives the same reader that supplied __typename, so the fragment mapper
          // reads status, msg, info and result from the parent object itself.
          final FragResultT_pageSocialCircle fragResultT_pageSocialCircle = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<FragResultT_pageSocialCircle>() {
            @Override
            public FragResultT_pageSocialCircle read(ResponseReader reader) {
              return fragResultT_pageSocialCircleFieldMapper.map(reader);
            }
          });
          // Fragments rejects a null fragment, so a read that yields null ends in an exception
          // here.
          return new Fragments(fragResultT_pageSocialCircle);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<QueryScByInScPage> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public QueryScByInScPage map(ResponseReader reader) {
        // Reads __typename from the current object, then passes the same reader to the fragments
        // mapper. No nested reader is opened for the fragment.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new QueryScByInScPage(__typename, fragments);
      }
    }
  }
}
