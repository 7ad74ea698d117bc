/*
 * Audit states of a trend entry, each identified by a rawValue identical to its constant name.
 * safeValueOf returns the constant whose rawValue equals the argument exactly; any other input,
 * including null, yields $UNKNOWN instead of an exception.
 */
package com.galvitec.hmly.type;

/**
 * 动态发表审核状态
 */
public enum MomentTrendsAuditStatus {
  /**
   * 未通过
   */
  NOTPASSED("NOTPASSED"),
  /**
   * 通过审核
   */
  PASSAUDITED("PASSAUDITED"),
  /**
   * 未审核
   */
  UNAUDITED("UNAUDITED"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MomentTrendsAuditStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MomentTrendsAuditStatus safeValueOf(String rawValue) {
    for (MomentTrendsAuditStatus e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
