package com.galvitec.hmly.type;

public enum AttentionDirection {
  /**
   * 关注别人
   */
  ATTENTION("ATTENTION"),
  /**
   * 被人关注
   */
  BEATTENTION("BEATTENTION"),
  /**
   * An enum value that is not present in the local enum type.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  AttentionDirection(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Strings that match no constant, null included, give $UNKNOWN instead of throwing.
   */
  public static AttentionDirection safeValueOf(String rawValue) {
    for (AttentionDirection enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
