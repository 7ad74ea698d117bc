package com.galvitec.hmly.type;

public enum ActionStatusType {
  /**
   * 拉黑用户
   */
  BLOCKUSER("BLOCKUSER"),
  /**
   * 喜欢动态
   */
  LIKETRENDS("LIKETRENDS"),
  /**
   * 无感觉
   */
  NOFEELTRENDS("NOFEELTRENDS"),
  /**
   * 订阅圈子
   */
  SUBSCRIBECIRCLE("SUBSCRIBECIRCLE"),
  /**
   * 关注用户
   */
  SUBSCRIBEUSER("SUBSCRIBEUSER"),
  /**
   * 拉白用户
   */
  UNBLOCKUSER("UNBLOCKUSER"),
  /**
   * 取消喜欢动态
   */
  UNLIKETRENDS("UNLIKETRENDS"),
  /**
   * 取消订阅圈子
   */
  UNSUBSCRIBECIRCLE("UNSUBSCRIBECIRCLE"),
  /**
   * 取消关注用户
   */
  UNSUBSCRIBEUSER("UNSUBSCRIBEUSER"),
  /**
   * An enum value that is not present in the local enum type.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ActionStatusType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Unlike valueOf, this never throws: an unmatched string, or null, gives $UNKNOWN, since
   * rawValue.equals(null) is false.
   */
  public static ActionStatusType safeValueOf(String rawValue) {
    for (ActionStatusType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
