// Stand-in for okhttputils (com.zhy.http.okhttp) RequestCall: runs one built request on OkHttp and
// reports to the Callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public class RequestCall {
    /** Requests carry no id of their own; every callback gets this one. */
    private static final int ID = 0;
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.runOnMain(() -> callback.onBefore(request, ID));
        utils.getOkHttpClient().dispatcher().executorService().execute(() -> run(utils, callback));
    }

    private void run(OkHttpUtils utils, Callback callback) {
        final Call call = utils.getOkHttpClient().newCall(request);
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
            utils.runOnMain(() -> {
                callback.onError(call, e, ID);
                callback.onAfter(ID);
            });
        }
    }
}
