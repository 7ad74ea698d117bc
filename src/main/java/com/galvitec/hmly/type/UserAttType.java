/*
 * Maps the raw strings ATTENTION and FOLLOW to constants, with $UNKNOWN as the fallback.
 */
package com.galvitec.hmly.type;

public enum UserAttType {
  ATTENTION("ATTENTION"),

  FOLLOW("FOLLOW"),

  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  UserAttType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Returns $UNKNOWN for null or unrecognised input instead of throwing.
   */
  public static UserAttType safeValueOf(String rawValue) {
    for (UserAttType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
