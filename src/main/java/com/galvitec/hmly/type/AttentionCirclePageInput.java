/*
 * Immutable paging input with int page and pageSize and two optional IDs, userId and scId. Each ID
 * is held as an Apollo Input so that "not set" differs from "set to null". The marshaller always
 * writes pageSize and page, then writes each ID only when it was defined. Builder starts both IDs
 * as absent, so build never fails. hashCode is cached on first use, and equals compares all four
 * fields.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * 圈子分页参数
 */
public final class AttentionCirclePageInput implements InputType {
  /**
   * No range check; a builder that never calls pageSize passes 0.
   */
  private final int pageSize;

  private final int page;

  private final Input<Object> userId;

  private final Input<Object> scId;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  AttentionCirclePageInput(int pageSize, int page, Input<Object> userId, Input<Object> scId) {
    this.pageSize = pageSize;
    this.page = page;
    this.userId = userId;
    this.scId = scId;
  }

  /**
   * 分页大小
   */
  public int pageSize() {
    return this.pageSize;
  }

  /**
   * 页数
   */
  public int page() {
    return this.page;
  }

  /**
   * 用户ID
   */
  public Object userId() {
    // Unwraps the Input, so it returns null both when userId was never set and when it was set to
    // null.
    return this.userId.value;
  }

  /**
   * 圈子ID
   */
  public Object scId() {
    return this.scId.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeInt("pageSize", pageSize);
        writer.writeInt("page", page);
        // An absent Input leaves the key out of the request. userId(null) makes it defined, so the
        // key is sent with a null value.
        if (userId.defined) {
          writer.writeCustom("userId", CustomType.LONG, userId.value != null ? userId.value : null);
        }
        if (scId.defined) {
          writer.writeCustom("scId", CustomType.LONG, scId.value != null ? scId.value : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing. For example, pageSize=10
    // gives 1000003 ^ 10 = 1000009, and the next multiplication wraps around in int.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= pageSize;
      h *= 1000003;
      h ^= page;
      h *= 1000003;
      h ^= userId.hashCode();
      h *= 1000003;
      h ^= scId.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AttentionCirclePageInput) {
      AttentionCirclePageInput that = (AttentionCirclePageInput) o;
      return this.pageSize == that.pageSize
       && this.page == that.page
       && this.userId.equals(that.userId)
       && this.scId.equals(that.scId);
    }
    return false;
  }

  public static final class Builder {
    private int pageSize;

    private int page;

    /**
     * Starting from absent keeps the Input fields non-null, which hashCode, equals and the
     * marshaller rely on.
     */
    private Input<Object> userId = Input.absent();

    private Input<Object> scId = Input.absent();

    Builder() {
    }

    /**
     * 分页大小
     */
    public Builder pageSize(int pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    /**
     * 页数
     */
    public Builder page(int page) {
      this.page = page;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder userId(Object userId) {
      // fromNullable marks the value as defined even when it is null, unlike never calling this
      // method.
      this.userId = Input.fromNullable(userId);
      return this;
    }

    /**
     * 圈子ID
     */
    public Builder scId(Object scId) {
      this.scId = Input.fromNullable(scId);
      return this;
    }

    /**
     * 用户ID
     */
    public Builder userIdInput(Input<Object> userId) {
      // For callers that already hold an Input, for example Input.absent() to undo an earlier
      // userId call.
      this.userId = Utils.checkNotNull(userId, "userId == null");
      return this;
    }

    /**
     * 圈子ID
     */
    public Builder scIdInput(Input<Object> scId) {
      this.scId = Utils.checkNotNull(scId, "scId == null");
      return this;
    }

    /**
     * No checks are needed here because every field has a usable default.
     */
    public AttentionCirclePageInput build() {
      return new AttentionCirclePageInput(pageSize, page, userId, scId);
    }
  }
}
