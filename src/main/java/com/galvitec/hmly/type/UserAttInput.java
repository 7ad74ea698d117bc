/*
 * Builds a paged lookup request that takes optional userId and lastRefId values, a required size
 * and a required type. userId and lastRefId start absent and are written as LONG custom scalars
 * only when defined. size and type are always written. build() refuses a missing type, which lets
 * marshaller(), equals and hashCode dereference it without a null check.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class UserAttInput implements InputType {
  private final Input<Object> userId;

  private final Input<Object> lastRefId;

  /**
   * Always written; it is 0 when the builder never set it.
   */
  private final int size;

  /**
   * Never null in a built instance, because build() checks it first.
   */
  private final UserAttType type;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  UserAttInput(Input<Object> userId, Input<Object> lastRefId, int size, UserAttType type) {
    this.userId = userId;
    this.lastRefId = lastRefId;
    this.size = size;
    this.type = type;
  }

  public Object userId() {
    return this.userId.value;
  }

  public Object lastRefId() {
    return this.lastRefId.value;
  }

  public int size() {
    return this.size;
  }

  public UserAttType type() {
    return this.type;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (userId.defined) {
          writer.writeCustom("userId", CustomType.LONG, userId.value != null ? userId.value : null);
        }
        if (lastRefId.defined) {
          writer.writeCustom("lastRefId", CustomType.LONG, lastRefId.value != null ? lastRefId.value : null);
        }
        writer.writeInt("size", size);
        // The enum's raw string is sent, not its Java name. The two are identical for ATTENTION
        // and FOLLOW, and $UNKNOWN sends the literal "$UNKNOWN".
        writer.writeString("type", type.rawValue());
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= userId.hashCode();
      h *= 1000003;
      h ^= lastRefId.hashCode();
      h *= 1000003;
      // Primitive size is XORed in directly. For example, size=20 after a running value h gives
      // h^20 before the next multiply.
      h ^= size;
      h *= 1000003;
      h ^= type.hashCode();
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
    if (o instanceof UserAttInput) {
      UserAttInput that = (UserAttInput) o;
      return this.userId.equals(that.userId)
           && this.lastRefId.equals(that.lastRefId)
           && this.size == that.size
           && this.type.equals(that.type);
    }
    return false;
  }

  public static final class Builder {
    private Input<Object> userId = Input.absent();

    private Input<Object> lastRefId = Input.absent();

    private int size;

    private UserAttType type;

    Builder() {
    }

    public Builder userId(Object userId) {
      this.userId = Input.fromNullable(userId);
      return this;
    }

    public Builder lastRefId(Object lastRefId) {
      this.lastRefId = Input.fromNullable(lastRefId);
      return this;
    }

    public Builder size(int size) {
      this.size = size;
      return this;
    }

    public Builder type(UserAttType type) {
      this.type = type;
      return this;
    }

    public Builder userIdInput(Input<Object> userId) {
      this.userId = Utils.checkNotNull(userId, "userId == null");
      return this;
    }

    public Builder lastRefIdInput(Input<Object> lastRefId) {
      this.lastRefId = Utils.checkNotNull(lastRefId, "lastRefId == null");
      return this;
    }

    public UserAttInput build() {
      // Fails fast with "type == null" here rather than letting marshaller() or hashCode() hit a
      // NullPointerException later.
      Utils.checkNotNull(type, "type == null");
      return new UserAttInput(userId, lastRefId, size, type);
    }
  }
}
