/*
 * Content kinds for publishing a moment, each with a rawValue equal to its name. safeValueOf scans
 * the constants in declaration order for an exact match and returns $UNKNOWN for null, lower-case
 * or unlisted strings rather than throwing.
 */
package com.galvitec.hmly.type;

/**
 * 动态发表类型
 */
public enum MomentContentType {
  PICTURE("PICTURE"),
  TEXT("TEXT"),
  TEXTAPIC("TEXTAPIC"),
  TEXTAVIDEO("TEXTAVIDEO"),
  VIDEO("VIDEO"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  MomentContentType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static MomentContentType safeValueOf(String rawValue) {
    for (MomentContentType e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
