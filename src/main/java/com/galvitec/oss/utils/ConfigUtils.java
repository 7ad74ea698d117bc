/*
 * Builds an OSS client configuration from a map keyed by the four name strings, with timeouts
 * given in seconds. Each of the four keys must map to an Integer; a missing key throws
 * NullPointerException on unboxing.
 */
package com.galvitec.oss.utils;

import com.alibaba.sdk.android.oss.ClientConfiguration;

import java.util.HashMap;

public class ConfigUtils {
    public static int MAX_CONCURRENT_REQUEST = 5;
    public static int MAX_RETRY_COUNT = 2;
    public static int CONNECT_TIMEOUT = 15;
    public static int SOCKET_TIMEOUT = 15;

    public static String maxConcurrentRequest = "maxConcurrentRequest";
    public static String maxRetryCount = "maxRetryCount";
    public static String connectTimeout = "connectTimeout";
    public static String socketTimeout = "socketTimeout";

    public static ClientConfiguration initAuthConfig(HashMap map) {
        // Timeouts are multiplied by 1000 into milliseconds, so 15 becomes 15000.
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时（秒），默认15秒
        conf.setConnectionTimeout((int) map.get(connectTimeout) * 1000);
        // Socket超时（秒），默认15秒
        conf.setSocketTimeout((int) map.get(socketTimeout) * 1000);
        // 最大并发请求数，默认5个
        conf.setMaxConcurrentRequest((int) map.get(maxConcurrentRequest));
        // 失败后最大重试次数，默认2次
        conf.setMaxErrorRetry((int) map.get(maxRetryCount));
        return conf;
    }
}
