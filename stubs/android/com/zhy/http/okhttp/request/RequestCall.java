// Stand-in for okhttputils (com.zhy.http.okhttp) RequestCall: runs one built request on OkHttp and
// reports to the Callback on the main thread. Cache modes (cache.CacheControl) read OkHttp's own
// Cache with an only-if-cached copy of the request:
// FIRST_CACHE reports the cache, then the network; FORCE_CACHE only the cache;
// NO_EXPIRE_USE_CACHE a fresh cached response, else the network; FIRST_NET the network, and the
// cache only when the network fails; FORCE_NETWORK (default) the network only.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cache.CacheControl;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public class RequestCall {
    /** Requests carry no id of their own; every callback gets this one. */
    private static final int ID = 0;
    private final Request request;
    private final int cacheMode;

    public RequestCall(Request request, int cacheMode) {
        this.request = request;
        this.cacheMode = cacheMode;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.runOnMain(() -> callback.onBefore(request, ID));
        utils.getOkHttpClient().dispatcher().executorService().execute(() -> run(utils, callback));
    }

    private void run(OkHttpUtils utils, Callback callback) {
        OkHttpClient client = utils.getOkHttpClient();
        if (cacheMode == CacheControl.FIRST_CACHE || cacheMode == CacheControl.FORCE_CACHE
                || cacheMode == CacheControl.NO_EXPIRE_USE_CACHE) {
            boolean fresh = cacheMode == CacheControl.NO_EXPIRE_USE_CACHE;
            boolean hit = fromCache(utils, callback, fresh, true);
            if (cacheMode == CacheControl.FORCE_CACHE || (hit && fresh)) {
                utils.runOnMain(() -> callback.onAfter(ID));
                return;
            }
        }
        final Call call = client.newCall(request);
        try (Response response = call.execute()) {
            if (call.isCanceled()) throw new IOException("Canceled!");
            if (!callback.validateReponse(response, ID)) {
                throw new IOException("request failed , reponse's code is : " + response.code());
            }
            final Object data = callback.parseNetworkResponse(response, ID);
            utils.runOnMain(() -> {
                callback.onResponse(data, ID);
                callback.onAfter(ID);
            });
        } catch (final Exception e) {
            if (cacheMode == CacheControl.FIRST_NET && !call.isCanceled() && fromCache(utils, callback, false, false)) {
                utils.runOnMain(() -> callback.onAfter(ID));
                return;
            }
            utils.runOnMain(() -> {
                callback.onError(call, e, ID);
                callback.onAfter(ID);
            });
        }
    }

    /** Reports a cached response (stale ones too unless fresh) and returns whether there was one. */
    private boolean fromCache(OkHttpUtils utils, Callback callback, boolean fresh, boolean reportMiss) {
        okhttp3.CacheControl control = fresh
                ? new okhttp3.CacheControl.Builder().onlyIfCached().build()
                : okhttp3.CacheControl.FORCE_CACHE;
        final Call call = utils.getOkHttpClient().newCall(request.newBuilder().cacheControl(control).build());
        Exception miss;
        try (Response response = call.execute()) {
            if (response.code() == 200) {
                final Object data = callback.parseNetworkResponse(response, ID);
                utils.runOnMain(() -> callback.onCacheResponse(call, data, ID));
                return true;
            }
            miss = new IOException("no cached response, code " + response.code());
        } catch (Exception e) {
            miss = e;
        }
        if (reportMiss) {
            final Exception e = miss;
            utils.runOnMain(() -> callback.onNoCache(call, e, ID));
        }
        return false;
    }
}
