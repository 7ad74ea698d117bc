/*
 * Turns the raw strings for the four attention relations into constants, with $UNKNOWN as the
 * catch-all.
 */
package com.galvitec.hmly.type;

public enum UserAttentionType {
  ATTENTIONEACHOTHER("ATTENTIONEACHOTHER"),

  ATTENTIONME("ATTENTIONME"),

  MEATTENTION("MEATTENTION"),

  NOTATTENTION("NOTATTENTION"),

  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  UserAttentionType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Compares raw values in declaration order; no match, including a null argument, returns
   * $UNKNOWN.
   */
  public static UserAttentionType safeValueOf(String rawValue) {
    for (UserAttentionType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
