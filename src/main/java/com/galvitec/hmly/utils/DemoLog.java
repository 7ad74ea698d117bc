/*
 * Static logging wrapper over QLog. Each of the five level methods prefixes the caller's tag with
 * a fixed string through mixTag, then forwards the tag and the unchanged message to the QLog
 * method of the same level, so this code's entries share one recognisable tag prefix.
 */
package com.galvitec.hmly.utils;

import com.tencent.imsdk.log.QLog;

/**
 * Module:   DemoLog
 * <p>
 * Function: 封装Demo日志
 * <p>
 */
public class DemoLog extends QLog {
    private final static String PRE = "TUIKitDemo-";

    /**
     * Plain string concatenation, so a null tag becomes the prefix followed by "null" rather than
     * throwing.
     */
    private static String mixTag(String tag) {
        return PRE + tag;
    }

    public static void v(String tag, String message) {
        QLog.v(mixTag(tag), message);
    }

    public static void d(String tag, String message) {
        QLog.d(mixTag(tag), message);
    }

    public static void i(String tag, String message) {
        QLog.i(mixTag(tag), message);
    }

    public static void w(String tag, String message) {
        QLog.w(mixTag(tag), message);
    }

    public static void e(String tag, String message) {
        QLog.e(mixTag(tag), message);
    }
}
