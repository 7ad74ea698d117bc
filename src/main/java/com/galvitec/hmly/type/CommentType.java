/*
 * Comment kinds carried as their rawValue strings; safeValueOf matches exactly and
 * case-sensitively and maps any other string, null included, to $UNKNOWN instead of throwing as
 * valueOf would.
 */
package com.galvitec.hmly.type;

/**
 * 评论类型
 */
public enum CommentType {
  REPLYCOMMET("REPLYCOMMET"),
  /**
   * App的朋友圈/动态评论
   */
  TRENDSCOMMET("TRENDSCOMMET"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CommentType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static CommentType safeValueOf(String rawValue) {
    for (CommentType e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
