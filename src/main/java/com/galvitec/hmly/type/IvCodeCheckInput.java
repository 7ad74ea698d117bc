/*
 * Pairs a mobile string with an ivCode string as GraphQL input for a code check. Both values are
 * mandatory. Builder.build() checks each for null before constructing, and marshaller() writes
 * both as plain strings on every call, without the defined test the Input-wrapped classes use. The
 * memoized hashCode() and equals() cover exactly these two fields.
 */
package com.galvitec.hmly.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * 邀请码校验类
 */
public final class IvCodeCheckInput implements InputType {
  /**
   * Plain Strings that build() guarantees are non-null, so marshal, hashCode and equals need no
   * null handling.
   */
  private final String mobile;

  private final String ivCode;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  IvCodeCheckInput(String mobile, String ivCode) {
    this.mobile = mobile;
    this.ivCode = ivCode;
  }

  public String mobile() {
    return this.mobile;
  }

  public String ivCode() {
    return this.ivCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("mobile", IvCodeCheckInput.this.mobile);
        writer.writeString("ivCode", IvCodeCheckInput.this.ivCode);
      }
    };
  }

  /**
   * Multiplies by 1000003 and XORs in mobile's hash, then repeats for ivCode; the order matters,
   * so swapping the two strings usually yields a different hash.
   */
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= mobile.hashCode();
      h *= 1000003;
      h ^= ivCode.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only another IvCodeCheckInput can be equal, and only when both strings match exactly.
    if (o instanceof IvCodeCheckInput) {
      IvCodeCheckInput that = (IvCodeCheckInput) o;
      return this.mobile.equals(that.mobile)
       && this.ivCode.equals(that.ivCode);
    }
    return false;
  }

  public static final class Builder {
    private String mobile;

    private String ivCode;

    Builder() {
    }

    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    public Builder ivCode(String ivCode) {
      this.ivCode = ivCode;
      return this;
    }

    /**
     * mobile is checked before ivCode, so if both are missing the error names mobile; an empty
     * string passes, since only null is refused.
     */
    public IvCodeCheckInput build() {
      Utils.checkNotNull(mobile, "mobile == null");
      Utils.checkNotNull(ivCode, "ivCode == null");
      return new IvCodeCheckInput(mobile, ivCode);
    }
  }
}
