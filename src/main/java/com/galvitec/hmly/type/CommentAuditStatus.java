package com.galvitec.hmly.type;

public enum CommentAuditStatus {
  /**
   * 审核未通过
   */
  NOTPASSED("NOTPASSED"),
  /**
   * 审核通过
   */
  PASSAUDITED("PASSAUDITED"),
  /**
   * 未审核
   */
  UNAUDITED("UNAUDITED"),
  /**
   * An enum value that is not present in the local enum type.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  CommentAuditStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Any unmatched string, null included, falls back to $UNKNOWN rather than throwing as valueOf
   * would.
   */
  public static CommentAuditStatus safeValueOf(String rawValue) {
    for (CommentAuditStatus enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
