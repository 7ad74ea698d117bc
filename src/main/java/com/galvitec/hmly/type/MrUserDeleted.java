/*
 * Deletion states of a user, exchanged as rawValue strings equal to their names. safeValueOf
 * returns the exact match, and $UNKNOWN for anything else, including null, rather than throwing.
 */
package com.galvitec.hmly.type;

/**
 * App用户删除状态
 */
public enum MrUserDeleted {
  /**
   * 已删除
   */
  DELETED("DELETED"),
  /**
   * 未删除
   */
  NOT_DELETED("NOT_DELETED"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MrUserDeleted(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MrUserDeleted safeValueOf(String rawValue) {
    for (MrUserDeleted e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
