/*
 * Lists a circle's visibility states with their wire strings, and resolves a received string back
 * to a constant through safeValueOf.
 */
package com.galvitec.hmly.type;

/**
 * 圈子列表 - 是否显示
 */
public enum SocialCircleIsShow {
  /**
   * 隐藏
   */
  HIDE("HIDE"),

  /**
   * 显示
   */
  SHOW("SHOW"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SocialCircleIsShow(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Returns $UNKNOWN for null or any unmatched string rather than throwing.
   */
  public static SocialCircleIsShow safeValueOf(String rawValue) {
    for (SocialCircleIsShow enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
