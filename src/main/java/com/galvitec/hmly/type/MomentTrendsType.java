/*
 * Trend categories exchanged as rawValue strings equal to the constant names. safeValueOf performs
 * an exact, case-sensitive lookup and maps anything unmatched, null included, to $UNKNOWN.
 */
package com.galvitec.hmly.type;

/**
 * 动态类型枚举类
 */
public enum MomentTrendsType {
  /**
   * 旅游
   */
  TOURISM("TOURISM"),
  /**
   * 旅行
   */
  TRAVEL("TRAVEL"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MomentTrendsType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MomentTrendsType safeValueOf(String rawValue) {
    for (MomentTrendsType e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
