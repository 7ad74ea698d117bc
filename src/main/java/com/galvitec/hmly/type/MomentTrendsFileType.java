/*
 * File kinds attached to a trend entry, each carried as its rawValue string. safeValueOf matches
 * exactly, case included, and returns $UNKNOWN when nothing matches, including for a null
 * argument.
 */
package com.galvitec.hmly.type;

/**
 * 动态内容类型枚举类
 */
public enum MomentTrendsFileType {
  /**
   * 图片
   */
  PICTURE("PICTURE"),
  /**
   * 视频
   */
  VIDEO("VIDEO"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MomentTrendsFileType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MomentTrendsFileType safeValueOf(String rawValue) {
    for (MomentTrendsFileType e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
