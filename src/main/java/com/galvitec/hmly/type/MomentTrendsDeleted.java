/*
 * Deletion states of a trend entry, sent and read as their rawValue strings. safeValueOf compares
 * rawValue exactly and falls back to $UNKNOWN for null, differently cased or unknown strings, so
 * parsing never throws.
 */
package com.galvitec.hmly.type;

/**
 * 动态删除状态
 */
public enum MomentTrendsDeleted {
  /**
   * 已删除
   */
  DELETED("DELETED"),
  /**
   * 未删除
   */
  NOTDELETED("NOTDELETED"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MomentTrendsDeleted(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MomentTrendsDeleted safeValueOf(String rawValue) {
    for (MomentTrendsDeleted e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
