/*
 * Holds one decoded UserAction result, made of a type name and two LONG custom-scalar ids, and
 * converts it both ways between response data and the object. The static Mapper reads the three
 * $responseFields entries in array order through a ResponseReader and passes them to the
 * constructor. marshaller() writes the same entries back to a ResponseWriter in the same order.
 * Instances are immutable except for the toString and hashCode values, which are built lazily and
 * cached.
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

public class FragLikeAction implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment FragLikeAction on UserAction {\n"
      + "  __typename\n"
      + "  refId\n"
      + "  userId\n"
      + "}";
  
  /**
   * Index 0 is the non-null type name. Indexes 1 and 2 come from forCustomType, which is why
   * marshaller() and Mapper cast them to ResponseField.CustomTypeField, so reordering this array
   * breaks those casts.
   */
  final static ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("refId", "refId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("userId", "userId", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  /**
   * Kept as Object because the reader hands back the LONG scalar in whatever form its registered
   * adapter produces; may be null.
   */
  final Object refId;

  final Object userId;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public FragLikeAction(String __typename, Object refId,
      Object userId) {
    // Only __typename is rejected when null, so equals and hashCode can call its methods without a
    // null check.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.refId = refId;
    this.userId = userId;
  }

  public String __typename() {
    return this.__typename;
  }

  public Object refId() {
    return this.refId;
  }

  public Object userId() {
    return this.userId;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], refId);
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], userId);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "FragLikeAction{"
        + "__typename=" + __typename + ", "
        + "refId=" + refId + ", "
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
    if (o instanceof FragLikeAction) {
      FragLikeAction that = (FragLikeAction) o;
      // The nullable ids count as equal when both are null, and otherwise by their own equals.
      return this.__typename.equals(that.__typename)
       && ((this.refId == null) ? (that.refId == null) : this.refId.equals(that.refId))
       && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The volatile hash is written before the volatile flag, so a thread that sees the flag set
    // also sees the hash; two threads racing here may both compute it.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      // A null id contributes 0, so this step only multiplies by 1000003, and int overflow wraps
      // silently.
      h ^= (refId == null) ? 0 : refId.hashCode();
      h *= 1000003;
      h ^= (userId == null) ? 0 : userId.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragLikeAction> {
    @Override
    public FragLikeAction map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final Object refId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final Object userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
      return new FragLikeAction(__typename, refId, userId);
    }
  }
}
