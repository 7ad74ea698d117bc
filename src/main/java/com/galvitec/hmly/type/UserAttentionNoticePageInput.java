/*
 * Carries a page number and page size as a GraphQL input value. Instances come from builder(),
 * because the constructor is package-private, and marshaller writes both fields as ints under
 * their GraphQL names. Equality and a lazily cached hash code use both fields, so inputs with
 * equal values are interchangeable as keys.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

public final class UserAttentionNoticePageInput implements InputType {
  private final int pageSize;

  private final int page;

  /**
   * The cached hash becomes valid once the volatile flag below is set; a race only recomputes the
   * same value, since both fields are final.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  UserAttentionNoticePageInput(int pageSize, int page) {
    this.pageSize = pageSize;
    this.page = page;
  }

  public int pageSize() {
    return this.pageSize;
  }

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
        writer.writeInt("page", page);
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Worked start: after the first multiply h is 1000003, and with pageSize 10 the XOR gives
      // 1000009; the next multiply wraps in int arithmetic.
      h ^= pageSize;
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
    // instanceof also returns false for null.
    if (o instanceof UserAttentionNoticePageInput) {
      UserAttentionNoticePageInput that = (UserAttentionNoticePageInput) o;
      return this.pageSize == that.pageSize
       && this.page == that.page;
    }
    return false;
  }

  public static final class Builder {
    /**
     * Builder fields that are never set stay 0 and are sent as 0.
     */
    private int pageSize;

    private int page;

    Builder() {
    }

    public Builder pageSize(int pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public Builder page(int page) {
      this.page = page;
      return this;
    }

    public UserAttentionNoticePageInput build() {
      return new UserAttentionNoticePageInput(pageSize, page);
    }
  }
}
