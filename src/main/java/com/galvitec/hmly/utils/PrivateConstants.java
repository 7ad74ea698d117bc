/*
 * Groups configuration values for several push-notification services and for crash reporting: each
 * service gets a long business ID plus one to three string identifiers. All are public static
 * final primitives or strings set from literals, so Java treats them as compile-time constants and
 * copies them into the calling classes. Changing a value therefore needs those callers recompiled,
 * not just this class.
 */
package com.galvitec.hmly.utils;

public class PrivateConstants {
    // GOOGLE FCM配置信息
    public static final long GOOGLE_FCM_PUSH_BUZID = 0;
    // 小米推送配置信息
    public static final long XM_PUSH_BUZID = 0;
    public static final String XM_PUSH_APPID = "";
    public static final String XM_PUSH_APPKEY = "";
    // 华为推送配置信息
    public static final long HW_PUSH_BUZID = 0;
    public static final String HW_PUSH_APPID = "";
    // 魅族推送配置信息
    public static final long MZ_PUSH_BUZID = 0;
    public static final String MZ_PUSH_APPID = "";
    public static final String MZ_PUSH_APPKEY = "";
    // OPPO推送配置信息
    public static final long OPPO_PUSH_BUZID = 0;
    public static final String OPPO_PUSH_APPKEY = "";
    public static final String OPPO_PUSH_APPID = "";
    /**
     * This group alone carries a fourth value, a secret, alongside its key and ID.
     */
    public static final String OPPO_PUSH_APPSECRET = "";
    // VIVO推送配置信息
    public static final long VIVO_PUSH_BUZID = 0;
    public static final String VIVO_PUSH_APPID = "";
    public static final String VIVO_PUSH_APPKEY = "";
    // Bugly配置信息
    public static final String BUGLY_APPID = "";
}
