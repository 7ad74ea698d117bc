/*
 * Immutable input holding a required userId and a boolean attention flag. The marshaller always
 * writes userId as a LONG custom scalar, then attention. Builder.build rejects a null userId, so
 * hashCode and equals can call methods on it directly. The hash is computed once and then cached.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class AttentionUserInput implements InputType {
  private final Object userId;

  private final boolean attention;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Outside the package, this constructor is reached only through Builder.build.
   */
  AttentionUserInput(Object userId, boolean attention) {
    this.userId = userId;
    this.attention = attention;
  }

  public Object userId() {
    return this.userId;
  }

  public boolean attention() {
    return this.attention;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("userId", CustomType.LONG, userId);
        writer.writeBoolean("attention", attention);
      }
    };
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each field in turn, userId first, so changing the field order
    // would change every hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Uses the ID object's own hashCode; equal numbers in different boxed types, such as Long
      // and Integer, hash alike but fail equals.
      h ^= userId.hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(attention).hashCode();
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
    if (o instanceof AttentionUserInput) {
      AttentionUserInput that = (AttentionUserInput) o;
      return this.userId.equals(that.userId)
       && this.attention == that.attention;
    }
    return false;
  }

  public static final class Builder {
    private Object userId;

    private boolean attention;

    Builder() {
    }

    public Builder userId(Object userId) {
      this.userId = userId;
      return this;
    }

    /**
     * attention stays false if this is never called.
     */
    public Builder attention(boolean attention) {
      this.attention = attention;
      return this;
    }

    public AttentionUserInput build() {
      // Only userId is checked, because a boolean cannot be null.
      Utils.checkNotNull(userId, "userId == null");
      return new AttentionUserInput(userId, attention);
    }
  }
}
