/*
 * User kinds carried as rawValue strings. safeValueOf scans the constants for an exact match and
 * returns $UNKNOWN for null, differently cased or unlisted strings.
 */
package com.galvitec.hmly.type;

public enum MrUserType {
  APP_USER("APP_USER"),
  OPERATOR("OPERATOR"),
  ZOMBIE_USER("ZOMBIE_USER"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MrUserType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MrUserType safeValueOf(String rawValue) {
    for (MrUserType e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
