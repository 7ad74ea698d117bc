/*
 * Maps the action names used in GraphQL strings to constants, with $UNKNOWN as the fallback.
 */
package com.galvitec.hmly.type;

public enum UserActionType {
  ATTENTIONCIRCLE("ATTENTIONCIRCLE"),

  ATTENTIONUSER("ATTENTIONUSER"),

  BLOCKUSER("BLOCKUSER"),

  LIKETRENDS("LIKETRENDS"),

  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  UserActionType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Linear scan of values(); a null or unmatched string yields $UNKNOWN where valueOf would throw.
   */
  public static UserActionType safeValueOf(String rawValue) {
    for (UserActionType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
