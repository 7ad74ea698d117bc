/*
 * Immutable paging input with int page and pageSize and an optional refUserId held as an Apollo
 * Input. The marshaller writes pageSize, then refUserId only if it was defined, then page, in that
 * fixed order. Builder defaults refUserId to absent, so build needs no checks. hashCode is cached
 * on first use, and equals compares all three fields.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * 拉黑用户分页
 */
public final class BlockUserPageInput implements InputType {
  private final int pageSize;

  /**
   * Never null: it defaults to absent in Builder, and refUserIdInput rejects null.
   */
  private final Input<Object> refUserId;

  private final int page;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  BlockUserPageInput(int pageSize, Input<Object> refUserId, int page) {
    this.pageSize = pageSize;
    this.refUserId = refUserId;
    this.page = page;
  }

  /**
   * 分页大小
   */
  public int pageSize() {
    return this.pageSize;
  }

  /**
   * 关联用户ID
   */
  public Object refUserId() {
    // Returns null both when refUserId is unset and when it was set to null.
    return this.refUserId.value;
  }

  /**
   * 页数
   */
  public int page() {
    return this.page;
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
        if (refUserId.defined) {
          // An absent Input leaves the key out. refUserId(null) sends the key with a null value.
          writer.writeCustom("refUserId", CustomType.LONG, refUserId.value != null ? refUserId.value : null);
        }
        writer.writeInt("page", page);
      }
    };
  }

  @Override
  public int hashCode() {
    // For example, pageSize=10 gives 1000003 ^ 10 = 1000009 after the first step, and the later
    // multiplications wrap around in int.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= pageSize;
      h *= 1000003;
      h ^= refUserId.hashCode();
      h *= 1000003;
      h ^= page;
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
    if (o instanceof BlockUserPageInput) {
      BlockUserPageInput that = (BlockUserPageInput) o;
      return this.pageSize == that.pageSize
       && this.refUserId.equals(that.refUserId)
       && this.page == that.page;
    }
    return false;
  }

  public static final class Builder {
    private int pageSize;

    private Input<Object> refUserId = Input.absent();

    private int page;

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
     * 关联用户ID
     */
    public Builder refUserId(Object refUserId) {
      // Any object, null included, becomes a defined Input; only refUserIdInput can set it back to
      // absent.
      this.refUserId = Input.fromNullable(refUserId);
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
     * 关联用户ID
     */
    public Builder refUserIdInput(Input<Object> refUserId) {
      this.refUserId = Utils.checkNotNull(refUserId, "refUserId == null");
      return this;
    }

    public BlockUserPageInput build() {
      // page and pageSize are passed as 0 if they were never set.
      return new BlockUserPageInput(pageSize, refUserId, page);
    }
  }
}
