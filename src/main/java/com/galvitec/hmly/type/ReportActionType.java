/*
 * Lists the actions a report-handling record can carry, each paired with its wire string.
 * safeValueOf maps a received string back to one of these constants.
 */
package com.galvitec.hmly.type;

/**
 * 举报处理记录 - 举报处理动作
 */
public enum ReportActionType {
  /**
   * 删除
   */
  DELETE("DELETE"),

  /**
   * 忽略
   */
  IGNORE("IGNORE"),

  /**
   * 未处理
   */
  UNDISPOSED("UNDISPOSED"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ReportActionType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans the constants in order. A null or unmatched string yields $UNKNOWN instead of throwing.
   */
  public static ReportActionType safeValueOf(String rawValue) {
    for (ReportActionType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
