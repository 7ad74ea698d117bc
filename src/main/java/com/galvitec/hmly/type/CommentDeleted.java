package com.galvitec.hmly.type;

public enum CommentDeleted {
  /**
   * 删除
   */
  DELETED("DELETED"),
  /**
   * 未删除
   */
  NOTDELETED("NOTDELETED"),
  /**
   * An enum value that is not present in the local enum type.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CommentDeleted(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Unmatched strings and null return $UNKNOWN; the scan is linear over values().
   */
  public static CommentDeleted safeValueOf(String rawValue) {
    for (CommentDeleted enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
