/*
 * Activation states of a user, carried as their rawValue strings. safeValueOf looks for an exact
 * match, so "ACTIVATED" works but "activated" or null come back as $UNKNOWN.
 */
package com.galvitec.hmly.type;

public enum MrUserActivated {
  ACTIVATED("ACTIVATED"),
  NON_ACTIVATED("NON_ACTIVATED"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MrUserActivated(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MrUserActivated safeValueOf(String rawValue) {
    for (MrUserActivated e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
