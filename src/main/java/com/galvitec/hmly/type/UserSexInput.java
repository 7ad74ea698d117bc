/*
 * An immutable GraphQL input value that pairs a user id with a MrUserSex. Instances come from
 * Builder, which refuses null fields. The marshaller writes the id as a custom LONG under "userId"
 * and the enum's raw string under "mrUserSex". The hash code is computed on first use and cached
 * in two volatile fields.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class UserSexInput implements InputType {
  private final Object userId;

  private final MrUserSex mrUserSex;

  /**
   * Cached hash, valid only once $hashCodeMemoized is true; transient so it is not part of Java
   * serialization.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private so callers go through Builder.build(), which does the null checks.
   */
  UserSexInput(Object userId, MrUserSex mrUserSex) {
    this.userId = userId;
    this.mrUserSex = mrUserSex;
  }

  public Object userId() {
    return this.userId;
  }

  public MrUserSex mrUserSex() {
    return this.mrUserSex;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
          @Override
          public void marshal(InputFieldWriter writer) throws IOException {
            // userId is typed Object and converted by whatever adapter the client has registered
            // for CustomType.LONG.
            writer.writeCustom("userId", CustomType.LONG, userId);
            writer.writeString("mrUserSex", mrUserSex.rawValue());
          }
        };
  }

  @Override
  public int hashCode() {
    // Concurrent first calls may each compute the hash, but the fields are final, so each call
    // stores the same value.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      // Multiplies by 1000003 and XORs in each field's hash in turn; both fields are dereferenced
      // without checks, relying on build() having rejected nulls.
      h ^= userId.hashCode();
      h *= 1000003;
      h ^= mrUserSex.hashCode();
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
    if (o instanceof UserSexInput) {
      UserSexInput that = (UserSexInput) o;
      return this.userId.equals(that.userId)
       && this.mrUserSex.equals(that.mrUserSex);
    }
    return false;
  }

  public static final class Builder {
    private Object userId;

    private MrUserSex mrUserSex;

    Builder() {
    }

    public Builder userId(Object userId) {
      this.userId = userId;
      return this;
    }

    public Builder mrUserSex(MrUserSex mrUserSex) {
      this.mrUserSex = mrUserSex;
      return this;
    }

    /**
     * Either check throws before construction, so every instance from build() has two non-null
     * fields, which hashCode, equals and the marshaller depend on.
     */
    public UserSexInput build() {
      Utils.checkNotNull(userId, "userId == null");
      Utils.checkNotNull(mrUserSex, "mrUserSex == null");
      return new UserSexInput(userId, mrUserSex);
    }
  }
}
