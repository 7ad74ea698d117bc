package com.evverio.component.http;

import android.content.Context;

import com.evverio.component.utils.NetUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器，同时作为应用拦截器和网络拦截器添加：
 * 1. 无网络时GET请求只读缓存（过期的也用）；
 * 2. 网络响应没有Cache-Control时补上"max-age=0"，让OkHttp的Cache保存它，离线时才有数据可读。
 * Stored responses are stale at once, so a normal request still goes to the network.
 */
public class CacheInterceptor implements Interceptor {
    private final Context context;

    public CacheInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A network interceptor has a connection; the application-level call has none.
        boolean isNetworkLevel = chain.connection() != null;
        if (!isNetworkLevel && "GET".equals(request.method()) && !NetUtils.isNetworkConnected(context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);
        if (isNetworkLevel && "GET".equals(request.method()) && response.header("Cache-Control") == null) {
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=0")
                    .build();
        }
        return response;
    }
}
