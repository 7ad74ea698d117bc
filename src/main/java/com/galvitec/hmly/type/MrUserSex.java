/*
 * Sex values for a user, each with a rawValue equal to its name. UNKNOWN is a listed value matched
 * by the string "UNKNOWN", while $UNKNOWN is what safeValueOf returns for null or any unmatched
 * string.
 */
package com.galvitec.hmly.type;

public enum MrUserSex {
  /**
   * 女性
   */
  FEMALE("FEMALE"),
  /**
   * 男性
   */
  MALE("MALE"),
  /**
   * 未知
   */
  UNKNOWN("UNKNOWN"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MrUserSex(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MrUserSex safeValueOf(String rawValue) {
    for (MrUserSex e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
