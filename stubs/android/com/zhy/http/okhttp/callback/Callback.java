// Stand-in for okhttputils (com.zhy.http.okhttp) Callback, with the cache replies of the fork the
// app uses (onCacheResponse / onNoCache: the app asks for no cache mode, so they stay unused hooks
// that its callbacks override). Called on the main thread except
// validateReponse and parseNetworkResponse, which run on the worker thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Upload/download progress; string requests report none. */
    public void inProgress(float progress, long total, int id) {
    }

    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public void onCacheResponse(Call call, T response, int id) {
    }

    public void onNoCache(Call call, Exception e, int id) {
    }
}
