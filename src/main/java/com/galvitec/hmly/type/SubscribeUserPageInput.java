/*
 * Holds the paging request for follow relations: a required direction, a page size, a page number
 * and an optional user id. The Builder's build() rejects a missing direction, while page and
 * pageSize default to 0 when they are never set. The marshaller always writes the direction,
 * pageSize and page, and writes userId only when its Input is defined. equals and hashCode cover
 * all four fields, and the hash is cached after the first call.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 关注关系分页入参对象
 */
public final class SubscribeUserPageInput implements InputType {
  /**
   * Becomes true after the first hashCode call. Since the fields are final, concurrent callers can
   * only compute the same value.
   */
  private transient volatile boolean $hashCodeMemoized;

  private transient volatile int $hashCode;

  /**
   * Required, so it is stored directly rather than wrapped in an Input, and build() guarantees it
   * is not null.
   */
  private final @NotNull AttentionDirection attentionDirection;

  private final int pageSize;

  private final int page;

  /**
   * The only optional field: an absent Input leaves userId out of the request, while a defined one
   * with a null value sends null.
   */
  private final @NotNull Input<Object> userId;

  SubscribeUserPageInput(@NotNull AttentionDirection attentionDirection, int pageSize, int page,
      @NotNull Input<Object> userId) {
    this.attentionDirection = attentionDirection;
    this.pageSize = pageSize;
    this.page = page;
    this.userId = userId;
  }

  /**
   * 关注关系方向
   */
  public @NotNull AttentionDirection attentionDirection() {
    return this.attentionDirection;
  }

  /**
   * 每页大小
   */
  public int pageSize() {
    return this.pageSize;
  }

  /**
   * 页码
   */
  public int page() {
    return this.page;
  }

  /**
   * 用户ID
   */
  public @Nullable Object userId() {
    return this.userId.value;
  }

  public static @NotNull Builder builder() {
    return new Builder();
  }

  public @NotNull InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      public void marshal(InputFieldWriter writer) throws IOException {
        // No null guard is needed here, because build() has already refused a missing direction.
        // The value is sent as its rawValue string.
        writer.writeString("attentionDirection", attentionDirection.rawValue());
        // Both ints are written every time, so a Builder that never set them sends 0.
        writer.writeInt("pageSize", pageSize);
        writer.writeInt("page", page);
        if (userId.defined) {
          // Sent as the LONG custom scalar, and only when the Input is defined.
          writer.writeCustom("userId", CustomType.LONG, userId.value != null ? userId.value : null);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Starting from h = 1, each field multiplies h by 1000003 and XORs in its hash, with int
      // overflow wrapping. A pageSize of 20, for example, is XORed in as 20.
      h *= 1000003;
      h ^= attentionDirection.hashCode();
      h *= 1000003;
      h ^= pageSize;
      h *= 1000003;
      h ^= page;
      h *= 1000003;
      h ^= userId.hashCode();
      // The hash is stored before the volatile flag is set, so a reader that sees the flag also
      // sees the hash.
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
    if (o instanceof SubscribeUserPageInput) {
      SubscribeUserPageInput that = (SubscribeUserPageInput) o;
      // All four fields must match; these are the same fields that hashCode mixes.
      return this.attentionDirection.equals(that.attentionDirection)
       && this.pageSize == that.pageSize
       && this.page == that.page
       && this.userId.equals(that.userId);
    }
    return false;
  }

  public static final class Builder {
    /**
     * This field may be null only until build(), which rejects a missing value.
     */
    private @Nullable AttentionDirection attentionDirection;

    private int pageSize;

    private int page;

    private @NotNull Input<Object> userId = Input.absent();

    Builder() {
    }

    /**
     * 关注关系方向
     */
    public @NotNull Builder attentionDirection(@NotNull AttentionDirection attentionDirection) {
      this.attentionDirection = attentionDirection;
      return this;
    }

    /**
     * 每页大小
     */
    public @NotNull Builder pageSize(int pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    /**
     * 页码
     */
    public @NotNull Builder page(int page) {
      this.page = page;
      return this;
    }

    /**
     * 用户ID
     */
    public @NotNull Builder userId(@Nullable Object userId) {
      this.userId = Input.fromNullable(userId);
      return this;
    }

    /**
     * 用户ID
     */
    public @NotNull Builder userIdInput(@NotNull Input<Object> userId) {
      // Accepts a prepared Input, for example Input.absent() to drop userId again. A null Input
      // fails at once with "userId == null".
      this.userId = Utils.checkNotNull(userId, "userId == null");
      return this;
    }

    public @NotNull SubscribeUserPageInput build() {
      // Fails with the message "attentionDirection == null" if the setter was never called or was
      // given null. page and pageSize are primitives, so they need no check.
      Utils.checkNotNull(attentionDirection, "attentionDirection == null");
      return new SubscribeUserPageInput(attentionDirection, pageSize, page, userId);
    }
  }
}
