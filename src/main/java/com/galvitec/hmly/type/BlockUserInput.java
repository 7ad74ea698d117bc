/*
 * Immutable input pairing a block flag with one required user ID. The marshaller always writes
 * block as a boolean, then userId as a LONG custom scalar. Builder.build rejects a null userId, so
 * hashCode and equals can call methods on it directly. The hash is cached after the first call.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * 拉黑用户参数
 */
public final class BlockUserInput implements InputType {
  private final boolean block;

  private final Object userId;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  BlockUserInput(boolean block, Object userId) {
    this.block = block;
    this.userId = userId;
  }

  /**
   * true拉黑，false移除黑名单
   */
  public boolean block() {
    return this.block;
  }

  /**
   * 用户ID
   */
  public Object userId() {
    return this.userId;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeBoolean("block", block);
        writer.writeCustom("userId", CustomType.LONG, userId);
      }
    };
  }

  @Override
  public int hashCode() {
    // With block=true, the first step gives 1000003 ^ 1231 = 1001100, which is multiplied again
    // and XORed with userId's hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= Boolean.valueOf(block).hashCode();
      h *= 1000003;
      h ^= userId.hashCode();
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
    if (o instanceof BlockUserInput) {
      BlockUserInput that = (BlockUserInput) o;
      // Compares the ID objects with equals, so a Long and an Integer of the same value count as
      // different.
      return this.block == that.block
       && this.userId.equals(that.userId);
    }
    return false;
  }

  public static final class Builder {
    private boolean block;

    private Object userId;

    Builder() {
    }

    /**
     * true拉黑，false移除黑名单
     */
    public Builder block(boolean block) {
      // block stays false if this is never called.
      this.block = block;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder userId(Object userId) {
      this.userId = userId;
      return this;
    }

    public BlockUserInput build() {
      // Only userId is checked, because block is a primitive boolean.
      Utils.checkNotNull(userId, "userId == null");
      return new BlockUserInput(block, userId);
    }
  }
}
