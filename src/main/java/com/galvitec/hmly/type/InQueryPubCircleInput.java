/*
 * Wraps a single user id as GraphQL input for querying published circles. Instances come from
 * builder() and build(), and marshaller() writes userId as the LONG custom scalar only when its
 * Input is defined. An id set to null is written with a null value, and an id never set is
 * omitted.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * 查询发布圈入参
 */
public final class InQueryPubCircleInput implements InputType {
  private final Input<Object> userId;

  /**
   * Cached hash; fields never change after construction, so computing it once is enough.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  InQueryPubCircleInput(Input<Object> userId) {
    this.userId = userId;
  }

  public Object userId() {
    return this.userId.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      public void marshal(InputFieldWriter writer) throws IOException {
        if (InQueryPubCircleInput.this.userId.defined) {
          writer.writeCustom("userId", CustomType.LONG, InQueryPubCircleInput.this.userId.value != null ? InQueryPubCircleInput.this.userId.value : null);
        }
      }
    };
  }

  /**
   * With one field the result is 1000003 XOR the wrapper's hash; for example a wrapper hash of 5
   * gives 1000003 ^ 5 = 1000006.
   */
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= userId.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InQueryPubCircleInput) {
      InQueryPubCircleInput that = (InQueryPubCircleInput) o;
      // Delegates to Input.equals, consistent with hashCode(), which uses only the same wrapper.
      return this.userId.equals(that.userId);
    }
    return false;
  }

  public static final class Builder {
    private Input<Object> userId = Input.absent();

    Builder() {
    }

    /**
     * Marks userId as defined even when the argument is null; leave this uncalled to keep the
     * field out of the request.
     */
    public Builder userId(Object userId) {
      this.userId = Input.fromNullable(userId);
      return this;
    }

    /**
     * Accepts a prepared wrapper such as Input.absent(), but a null wrapper is rejected
     * immediately so userId is never null inside the object.
     */
    public Builder userIdInput(Input<Object> userId) {
      this.userId = Utils.<Input<Object>>checkNotNull(userId, "userId == null");
      return this;
    }

    public InQueryPubCircleInput build() {
      return new InQueryPubCircleInput(userId);
    }
  }
}
