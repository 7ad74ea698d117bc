/*
 * Base OkHttp string callback that turns responses into objects of the subclass's type argument
 * and reports success or failure to the subclass. Network and cached bodies go through
 * parseResponseData, which parses inside a Flow watched by the given lifecycle and then passes the
 * result to handlerParserResult. Errors go through onError, which checks connectivity in a similar
 * Flow before calling onFailure. The optional loading indicator is started in onBefore and stopped
 * on success, parse failure or error. With a null lifecycle no result or error is delivered,
 * because both Flows are only built inside that check.
 */
package com.evverio.component.http;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.evverio.component.Component;
import com.evverio.component.R;
import com.evverio.component.eventTask.event.ResultEvent;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.transform.AndroidMain;
import com.evverio.component.eventTask.transform.SingleThread;
import com.evverio.component.utils.NetUtils;
import com.evverio.component.view.dialog.ILoading;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class JsonCallback<T> extends StringCallback {

    /**
     * Shared by every callback; when set, it can reject a parsed non-null result, which is then
     * handled as a parse error.
     */
    public static IRepInterceptor interceptor;

    /**
     * Set only for a non-200 status and never reset, so a 200 leaves the earlier value (0 on a
     * fresh instance); it is the code passed to onFailure.
     */
    protected int responseCode;

    public static final String NET_NO_CONNECT = "net_no_connect";
    public static final int NET_CONNECTION_TOAST_COUNT = 2;

    /**
     * Static and shared: while offline, only the first NET_CONNECTION_TOAST_COUNT (2) errors carry
     * the connection message. Any error seen while connected resets it to 0.
     */
    public static int netConnectionToast = 0;
    protected ILoading mLoading;


    protected Lifecycle lifecycle;

    public JsonCallback(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public JsonCallback(Lifecycle lifecycle, ILoading iLoading) {
        this.lifecycle = lifecycle;
        this.mLoading = iLoading;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (mLoading != null) {
            mLoading.startLoading();
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        onFinish();
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        super.inProgress(progress, total, id);
        if (mLoading != null) mLoading.onProgress(progress);
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        if (response.code() != 200) {
            responseCode = response.code();
        }

        return super.validateReponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (lifecycle != null) {
            // Example: on a third offline error in a row the counter is already 2, which is not
            // below 2, so "" is passed on and onFailure gets the exception message instead of
            // NET_NO_CONNECT.
            Flow.create("解析错误信息",(flow, await) -> {
                    if (!NetUtils.isNetworkConnected(Component.getContext())){
                        if (netConnectionToast < JsonCallback.NET_CONNECTION_TOAST_COUNT) {
                            netConnectionToast++;
                            await.suc(Component.getContext().getString(R.string.net_connection_error));
                        }else{
                            await.suc("");
                        }
                    }else{
                        netConnectionToast = 0;
                        await.suc("");
                    }
            }).on(SingleThread.get(), AndroidMain.get())
                    .then((ResultEvent<String>) (flow, error) -> {
                if (mLoading != null) {
                    mLoading.stopLoading();
                }
                // A non-empty value only arises offline within the message limit; then
                // NET_NO_CONNECT is reported and a toast is shown.
                if (!TextUtils.isEmpty(error)) {
                    onFailure(responseCode, NET_NO_CONNECT);//发错误
                    Toast.makeText(Component.getContext(),Component.getContext().getResources().getString(R.string.net_connection_error),Toast.LENGTH_SHORT).show();
                }else{
                    onFailure(responseCode, e.getMessage());//发错误
                }
            }).watch(lifecycle).start();
        }
    }


    /**
     * 抽象回调方法，处理成功的业务逻辑，返回对象
     */
    public abstract void onGetDataSuccess(T data);

    /**
     * 网络相关方法，这里定为不必实现的方法
     */
    public void onFailure(int code, String msg) {
        Logger.e("onFailure"+code+":"+msg);
    }

    @Override
    public void onResponse(String response, int id) {
        Logger.e("response:"+response);
        // Network results pass a null Call; only the cache path needs the Call, to forward it to
        // onNoCache when parsing fails.
        parseResponseData(false,id,null,response);
    }

    /**
     * Left empty, so a cached body that fails to parse is dropped without any callback unless a
     * subclass overrides this.
     */
    @Override
    public void onNoCache(Call call, Exception e, int id) {
        //啥都不干
    }

    @Override
    public void onCacheResponse(Call call, String response, int id) {
        parseResponseData(true,id,call,response);
    }

    protected void parseResponseData(boolean isCache, int id, Call call, String response) {
        if (lifecycle != null) {
            // getJsonResponse runs as the Flow task, and its result, possibly null, is handed to
            // the then step.
            Flow.create("解析返回结果",(flow, await) -> await.suc(getJsonResponse(response)))
                    .on(SingleThread.get(),AndroidMain.get())
                    .then((ResultEvent<T>) (flow, date) -> {
                handlerParserResult(date, isCache, call, id);
            }).watch(lifecycle).start();
        }
    }

    protected void handlerParserResult(T result, boolean isCache, Call call, int id) {
        // Null comes from a null body or from an exception inside getJsonResponse.
        if (result == null) {
            parseDataError(isCache,call, id);
        }else {
            if (mLoading!=null)mLoading.stopLoading();
            // The loading indicator is already stopped here, so a rejected result reaches
            // parseDataError, which stops it a second time.
            if (interceptor != null && interceptor.onSucIntercept(result)) {
                parseDataError(isCache,call, id);
                return;
            }
            // Cached data goes to onGetCacheDataSuccess, which by default forwards to
            // onGetDataSuccess, so a subclass sees both cached and network data unless it
            // overrides it.
            if (isCache) {
                onGetCacheDataSuccess(result);
            } else {
                onGetDataSuccess(result);
            }
        }
    }

    public void onGetCacheDataSuccess(T result) {
        onGetDataSuccess(result);
    }

    /**
     * 改方法会自动将response字符串转成对象，如果有特殊需求或者已经成功的json是code!=0的情况也可以重写这个方法
     *
     * @param response json字符串
     * @return 自定义的组装结果
     */
    protected T getJsonResponse(String response) {
        if (response != null) {
            try {
                // 获取当前new的对象的泛型的父类类型  即JsonCallback<T>
                //返回表示此 Class 所表示的实体（类、接口、基本类型或 void）的直接父类的 Type。
                Type type = getType();
                // String and Object skip Gson and return the body unchanged; for example,
                // JsonCallback<String> receives the raw JSON text.
                if (type == String.class || type == Object.class){
                    return (T) response;
                }
                //解析成对象
                return (T) (Gsoner.create().fromJson(response, type));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取当前response解析的类型
     */
    public Type getType(){
        Type type =  String.class;
        // Only the direct generic superclass is read: new JsonCallback<User>(lc){...} gives User,
        // while a subclass whose direct superclass has no type argument falls back to String and
        // gets the raw body.
        Type genType = getClass().getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        return type;
    }

    protected void parseDataError(boolean isCache,Call call, int id) {
        if (mLoading!=null)mLoading.stopLoading();
        // Cache failures go to onNoCache wrapped in an IOException; network failures go to
        // onFailure with the last responseCode.
        if (isCache) {
            onNoCache(call, new IOException(Component.getContext().getString(R.string.json_parse_error)), id);
        } else {
            onFailure(responseCode, Component.getContext().getString(R.string.json_parse_error));
        }
    }

    public void onFinish() {

    }
}
