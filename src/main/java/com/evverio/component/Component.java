/*
 * Holds the application context and an Apollo client in a lazily created singleton, and sets up
 * shared networking and logging at startup. init must run first: it stores the context that
 * getContext, getAppViewModel and other classes read, builds the OkHttp client that OkHttpUtils
 * hands out, then sets Logger's level. Loading the class also registers the default
 * pull-to-refresh header.
 */
package com.evverio.component;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.apollographql.apollo.ApolloClient;
import com.evverio.component.http.CacheInterceptor;
import com.evverio.component.view.recycler.LottieRefreshHeader;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Component实例
 */
public class Component {
    private static Component instance;
    private ApolloClient apolloClient;
    /**
     * Set only by init, so getContext returns null before that call.
     */
    private Context context;

    private Component() {
    }

    public static Component getInstance() {
        if (instance == null) {
            instance = new Component();
        }
        return instance;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    public static <T extends ViewModel> T getAppViewModel(Class<T> modelClass) {
        // The stored context must implement ViewModelStoreOwner or this cast throws
        // ClassCastException; models come from that owner's store, so each class yields one shared
        // instance there.
        return new ViewModelProvider((ViewModelStoreOwner) getContext()).get(modelClass);
    }

    public ApolloClient getApolloClient() {
        return getInstance().apolloClient;
    }

    public void setApolloClient(ApolloClient apolloClient) {
        getInstance().apolloClient = apolloClient;
    }

    /**
     * 初始化组件
     */
    public static void init(Context context, Interceptor mInterceptor, boolean isDebug, String tag, Boolean noProxy) {
        getInstance().context = context;

        initOkHttpClient(context, mInterceptor, isDebug, tag, noProxy);
        initLogger(isDebug, tag);
    }

    /**
     * 初始化OkHttp
     */
    public static void initOkHttpClient(Context context, Interceptor mInterceptor, boolean isDebug, String tag, Boolean noProxy) {
        File myCacheDir = new File(context.getExternalCacheDir(), "httpCache");
        // 50 * 1024 * 1024 = 52,428,800 bytes, the most the response cache in the httpCache folder
        // under the external cache directory may hold.
        Cache cache = new Cache(myCacheDir, 50 * 1024 * 1024);
        // 初始化OkhttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        CacheInterceptor cacheInterceptor = new CacheInterceptor(context);
        // The same CacheInterceptor runs as both a network and an application interceptor;
        // application interceptors run in the order added: cache, the caller's interceptor, then
        // the debug logger.
        builder.addNetworkInterceptor(cacheInterceptor)
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(cacheInterceptor)
                .addInterceptor(mInterceptor);

        if (isDebug) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
                Log.e("RetrofitLog", "retrofitBack = " + message);
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        // noProxy is unboxed here, so callers must pass a non-null value.
        if (noProxy) {
            builder.proxy(Proxy.NO_PROXY);
        }
        OkHttpClient okHttpClient = builder.cache(cache).build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 日志初始化
     */
    public static void initLogger(boolean isDebug, String tag) {
        if (isDebug) {
            // Debug logs show one method line, offset by two stack frames, without thread info;
            // otherwise nothing is printed.
            Logger.init(tag).methodCount(1).hideThreadInfo().logLevel(LogLevel.FULL).methodOffset(2);
        } else {
            Logger.init(tag).logLevel(LogLevel.NONE);
        }
    }

    static {
        // Runs once when the class loads, so every SmartRefreshLayout created afterwards gets a
        // LottieRefreshHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new LottieRefreshHeader(context));
    }
}
