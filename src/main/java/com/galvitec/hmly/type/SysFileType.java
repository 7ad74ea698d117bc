/*
 * Lists the attachment kinds with their wire strings, and maps a received string back to a kind
 * through safeValueOf.
 */
package com.galvitec.hmly.type;

/**
 * 附件类型：FILE、IMAGE、VIDEO
 */
public enum SysFileType {
  /**
   * 文件
   */
  FILE("FILE"),

  /**
   * 图片
   */
  IMAGE("IMAGE"),

  /**
   * 视频
   */
  VIDEO("VIDEO"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SysFileType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans the constants in order, returning $UNKNOWN for null or any string that matches none of
   * them.
   */
  public static SysFileType safeValueOf(String rawValue) {
    for (SysFileType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
