/*
 * Holds the six fields selected by a GraphQL fragment on UserCloud as an immutable value object,
 * and converts it to and from Apollo's response reader and writer. The $responseFields array fixes
 * each field's name, type and position. Mapper reads the fields in that order to build an
 * instance, and marshaller writes them back using the same indices. Only __typename must be
 * non-null; the other five fields may be null. toString and hashCode are computed on first use and
 * cached in volatile transient fields.
 */
package com.galvitec.hmly.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.galvitec.hmly.type.CustomType;

import java.util.Collections;

public class Fragcloud implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment Fragcloud on UserCloud {\n"
      + "  __typename\n"
      + "  createAt\n"
      + "  id\n"
      + "  imId\n"
      + "  imToken\n"
      + "  userId\n"
      + "}";

  /**
   * Each index here must match the position used by marshaller and Mapper. Entries 1, 2 and 5 are
   * cast to CustomTypeField there, so they must stay forCustomType. The boolean argument marks
   * nullability, and only __typename is false.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("createAt", "createAt", null, true, CustomType.LOCALDATETIME, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("imId", "imId", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("imToken", "imToken", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("userId", "userId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  /**
   * Typed Object because readCustomType returns Object for the LOCALDATETIME custom type; id and
   * userId are Object for the same reason with LONG.
   */
  final Object createAt;

  final Object id;

  final String imId;

  final String imToken;

  final Object userId;

  /**
   * Caches are transient so they stay out of serialized state. Two threads may both compute a
   * value on first use, but both derive it from the same final fields, so the results are equal.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public Fragcloud(String __typename, Object createAt, Object id,
      String imId, String imToken, Object userId) {
    // Only __typename is checked; passing null throws with this message, while the other five
    // fields accept null as is.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.createAt = createAt;
    this.id = id;
    this.imId = imId;
    this.imToken = imToken;
    this.userId = userId;
  }

  public String __typename() {
    return this.__typename;
  }

  public Object createAt() {
    return this.createAt;
  }

  public Object id() {
    return this.id;
  }

  public String imId() {
    return this.imId;
  }

  public String imToken() {
    return this.imToken;
  }

  public Object userId() {
    return this.userId;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // Writes fields in the same index order that Mapper reads them, so a written response can be
    // mapped back to an equal instance.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], createAt);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], id);
        writer.writeString($responseFields[3], imId);
        writer.writeString($responseFields[4], imToken);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], userId);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "Fragcloud{"
        + "__typename=" + __typename + ", "
        + "createAt=" + createAt + ", "
        + "id=" + id + ", "
        + "imId=" + imId + ", "
        + "imToken=" + imToken + ", "
        + "userId=" + userId
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Fragcloud) {
      Fragcloud that = (Fragcloud) o;
      // __typename is compared without a null check because the constructor guarantees it is
      // non-null.
      return this.__typename.equals(that.__typename)
       && ((this.createAt == null) ? (that.createAt == null) : this.createAt.equals(that.createAt))
       && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
       && ((this.imId == null) ? (that.imId == null) : this.imId.equals(that.imId))
       && ((this.imToken == null) ? (that.imToken == null) : this.imToken.equals(that.imToken))
       && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A separate flag is needed because 0 is a valid hash. $hashCode is written before the
    // volatile flag, so a thread that sees the flag set also sees the stored hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each field is folded in by multiplying then XORing, so field order matters. A null field
      // contributes 0 but still shifts h, for example giving 1000003 ^ 0 = 1000003 after the first
      // step when that field's hash is 0.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (createAt == null) ? 0 : createAt.hashCode();
      h *= 1000003;
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (imId == null) ? 0 : imId.hashCode();
      h *= 1000003;
      h ^= (imToken == null) ? 0 : imToken.hashCode();
      h *= 1000003;
      h ^= (userId == null) ? 0 : userId.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<Fragcloud> {
    @Override
    public Fragcloud map(ResponseReader reader) {
      // A null __typename from the reader makes the constructor below throw instead of returning a
      // partial object.
      final String __typename = reader.readString($responseFields[0]);
      final Object createAt = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final Object id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      final String imId = reader.readString($responseFields[3]);
      final String imToken = reader.readString($responseFields[4]);
      final Object userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
      return new Fragcloud(__typename, createAt, id, imId, imToken, userId);
    }
  }
}
