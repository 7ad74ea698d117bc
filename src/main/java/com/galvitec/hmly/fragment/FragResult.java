/*
 * Holds one "Result" GraphQL fragment (type name, a status flag and two optional text fields) and
 * converts it to and from an Apollo response. Mapper.map reads the fields from a ResponseReader in
 * the order of $responseFields and builds an instance. marshaller() writes them back to a
 * ResponseWriter in that same order. toString and hashCode are worked out on first use and cached;
 * this works because every field is final.
 */
package com.galvitec.hmly.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FragResult implements GraphqlFragment {
  /**
   * The array index of each descriptor is how the mapper and marshaller pick a field, so
   * reordering entries means changing both. The boolean argument marks a field optional:
   * __typename and status must be present, while msg and info may be null.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("msg", "msg", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("info", "info", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for this fragment, matching the descriptors above field for field; a field added
   * here needs a descriptor, a class field and mapper/marshaller steps too.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FragResult on Result {\n"
      + "  __typename\n"
      + "  status\n"
      + "  msg\n"
      + "  info\n"
      + "}";

  final @NotNull String __typename;

  final boolean status;

  final @Nullable String msg;

  final @Nullable String info;

  /**
   * Cached toString and hashCode results are transient, so they are never serialized, and
   * volatile, so a value written by one thread is seen by others. Two threads racing on the first
   * call may both compute the value, but they get the same result.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  public FragResult(@NotNull String __typename, boolean status, @Nullable String msg,
      @Nullable String info) {
    // Fails at construction, not later in equals or hashCode, if the type name is missing, since
    // those methods dereference it without a null check.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.status = status;
    this.msg = msg;
    this.info = info;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public boolean status() {
    return this.status;
  }

  public @Nullable String msg() {
    return this.msg;
  }

  public @Nullable String info() {
    return this.info;
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Each write goes through the same descriptor index that Mapper reads, so a marshalled
        // instance can be mapped back to an equal one.
        writer.writeString($responseFields[0], __typename);
        writer.writeBoolean($responseFields[1], status);
        writer.writeString($responseFields[2], msg);
        writer.writeString($responseFields[3], info);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "FragResult{"
        + "__typename=" + __typename + ", "
        + "status=" + status + ", "
        + "msg=" + msg + ", "
        + "info=" + info
        + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FragResult) {
      FragResult that = (FragResult) o;
      // The nullable fields are compared with a null check on each side, so two instances with msg
      // == null and info == null still count as equal.
      return this.__typename.equals(that.__typename)
       && this.status == that.status
       && ((this.msg == null) ? (that.msg == null) : this.msg.equals(that.msg))
       && ((this.info == null) ? (that.info == null) : this.info.equals(that.info));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each step multiplies by 1000003 and XORs in one field's hash, with int overflow simply
      // wrapping around. For example, with status false the second step XORs in
      // Boolean.hashCode(false) = 1237, and a null msg or info adds 0.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(status).hashCode();
      h *= 1000003;
      h ^= (msg == null) ? 0 : msg.hashCode();
      h *= 1000003;
      h ^= (info == null) ? 0 : info.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<FragResult> {
    @Override
    public FragResult map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // status is declared non-optional, so the response must carry it; it is kept as a primitive
      // and cannot be null afterwards.
      final boolean status = reader.readBoolean($responseFields[1]);
      final String msg = reader.readString($responseFields[2]);
      final String info = reader.readString($responseFields[3]);
      return new FragResult(__typename, status, msg, info);
    }
  }
}
