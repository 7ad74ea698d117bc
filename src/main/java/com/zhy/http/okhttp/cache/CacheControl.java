/*
 * Holds five distinct int codes, 0 through 4, each naming a cache-or-network request strategy.
 */
package com.zhy.http.okhttp.cache;

/**
 * 网络策略
 */
public class CacheControl {
    public static final int FORCE_CACHE = 3;
    public static final int FORCE_NETWORK = 2;
    public static final int FIRST_CACHE = 1;
    public static final int FIRST_NET = 0;
    public static final int NO_EXPIRE_USE_CACHE = 4;
}
