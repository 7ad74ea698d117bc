/*
 * Base for presenters bound to one BaseActivity. It runs Apollo GraphQL queries and mutations
 * through Flow chains that deliver results on the main thread, and offers helpers for OkHttpUtils
 * requests, URL building, JSON bodies and paging. It observes the activity's lifecycle, and on
 * destruction onDestroy calls unSubscribe, which sets a flag that stops further handler posts and
 * clears pending ones. The Apollo methods are skipped once the activity is DESTROYED, and a failed
 * request delivers null to the result callback instead of an error.
 */
package com.evverio.component.mvp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.gson.Gson;
import com.evverio.component.Component;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.event.ResultEvent;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.transform.AndroidMain;
import com.evverio.component.eventTask.transform.SingleThread;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class BasePresenter implements DefaultLifecycleObserver {

    public static final int PAGE_SIZE = 20;
    protected BaseActivity context;
    /**
     * Set once by unSubscribe and never reset; after that, handler-based posts from runUI are
     * dropped.
     */
    protected boolean isUnSubscribe = false;
    /**
     * Created lazily by the first runUI call that needs it, always bound to the main looper.
     */
    private Handler mainHandler;
    /**
     * Current page number, starting at 1; only getPage changes it.
     */
    private int page = 1;

    public BasePresenter(BaseActivity context) {
        this.context = context;
        // Registering as an observer is what makes onDestroy, and with it unSubscribe, run when
        // the activity is destroyed.
        context.getLifecycle().addObserver(this);
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        unSubscribe();
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> void apolloQuery(Query<D, T, V> query, ResultEvent<T> onResult) {
        // No request is sent once the activity is destroyed, and the callback is then never
        // invoked.
        if (context != null && context.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            Flow.create("解析错误信息", (flow, await) -> {
                Component.getInstance().getApolloClient().query(query).enqueue(new ApolloCall.Callback<T>() {
                    @Override
                    public void onResponse(@NotNull Response<T> response) {
                        await.suc(response.data());
                    }

                    @Override
                    public void onFailure(@NotNull ApolloException e) {
                        Log.e("apolloClient", e.getMessage() + "");
                        // A failure here only logs and delivers null, so onResult must treat null
                        // as an error.
                        await.suc(null);
                    }
                });
            }).on(AndroidMain.get()).resultThen(onResult).watch(context.getLifecycle()).start();

        }
    }

    /**
     * Like the plain query, but the result passes through transform after switching to
     * SingleThread, and a failure also shows a toast.
     */
    public <D extends Operation.Data, T, V extends Operation.Variables, R> void apolloQuery(Query<D, T, V> query, Transform<T, R> transform, ResultEvent<R> onResult) {
        if (context != null && context.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            Flow.create("解析错误信息", (flow, await) -> {
                Component.getInstance().getApolloClient().query(query).enqueue(new ApolloCall.Callback<T>() {
                    @Override
                    public void onResponse(@NotNull Response<T> response) {
                        await.suc(response.data());
                    }

                    @Override
                    public void onFailure(@NotNull ApolloException e) {
                        Log.e("apolloClient", e.getMessage() + "");
                        AndroidMain.get().transform(() -> Toast.makeText(Component.getContext(), e.getMessage() + "", Toast.LENGTH_SHORT).show());
                        // Null also reaches transform.covert, so the transform must accept null
                        // input.
                        await.suc(null);
                    }
                });
            }).on(SingleThread.get()).then((flow1, result, await) -> await.suc(transform.covert((T) result))).on(AndroidMain.get()).resultThen(onResult).watch(context.getLifecycle()).start();

        }
    }

    /**
     * Mutation counterpart of apolloQuery; unlike it, a failure also shows the error message in a
     * short toast before null is delivered.
     */
    public <D extends Operation.Data, T, V extends Operation.Variables> void apolloMutation(Mutation<D, T, V> query, ResultEvent<T> onResult) {
        if (context != null && context.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            Flow.create("解析错误信息", (flow, await) -> {
                Component.getInstance().getApolloClient().mutate(query).enqueue(new ApolloCall.Callback<T>() {
                    @Override
                    public void onResponse(@NotNull Response<T> response) {
                        await.suc(response.data());
                    }

                    @Override
                    public void onFailure(@NotNull ApolloException e) {
                        Log.e("apolloClient", e.getMessage() + "");
                        AndroidMain.get().transform(() -> Toast.makeText(Component.getContext(), e.getMessage() + "", Toast.LENGTH_SHORT).show());
                        await.suc(null);
                    }
                });
            }).on(AndroidMain.get()).resultThen(onResult).watch(context.getLifecycle()).start();
        }
    }

    /**
     * Mutation counterpart of the transforming apolloQuery, with the same null handling for
     * transform and onResult.
     */
    public <D extends Operation.Data, T, V extends Operation.Variables, R> void apolloMutation(Mutation<D, T, V> query, Transform<T, R> transform, ResultEvent<R> onResult) {
        if (context != null && context.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            Flow.create("解析错误信息", (flow, await) -> {
                Component.getInstance().getApolloClient().mutate(query).enqueue(new ApolloCall.Callback<T>() {
                    @Override
                    public void onResponse(@NotNull Response<T> response) {
                        await.suc(response.data());
                    }

                    @Override
                    public void onFailure(@NotNull ApolloException e) {
                        Log.e("apolloClient", e.getMessage() + "");
                        AndroidMain.get().transform(() -> Toast.makeText(Component.getContext(), e.getMessage() + "", Toast.LENGTH_SHORT).show());
                        await.suc(null);
                    }
                });
            }).on(SingleThread.get()).then((flow1, result, await) -> await.suc(transform.covert((T) result))).on(AndroidMain.get()).resultThen(onResult).watch(context.getLifecycle()).start();

        }
    }

    /**
     * Uses the activity's runOnUiThread while context is set; the handler fallback applies only
     * when context is null and unSubscribe has not run.
     */
    public void runUI(Runnable runnable) {
        if (getContext() != null) {
            getContext().runOnUiThread(runnable);
        } else if (!isUnSubscribe) {
            if (mainHandler == null)
                mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(runnable);
        }
    }

    /**
     * Always posts through the handler, so unSubscribe cancels a pending delayed runnable; calls
     * after unSubscribe are ignored.
     */
    public void runUI(Runnable runnable, int delayedMillis) {
        if (!isUnSubscribe) {
            if (mainHandler == null)
                mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(runnable, delayedMillis);
        }
    }

    public void unSubscribe() {
        isUnSubscribe = true;
        // EventBus is unregistered only when a subclass overrides useEventBus to return true.
        if (useEventBus()) EventBus.getDefault().unregister(this);
        // Passing null removes every pending runnable and message of this handler.
        if (mainHandler != null)
            mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean useEventBus() {
        return false;
    }

    /**
     * Request builders are tagged with the owning activity, so its requests share one tag.
     */
    public PostFormBuilder post() {
        return OkHttpUtils.post().tag(context);
    }

    public OtherRequestBuilder delete() {
        return OkHttpUtils.delete().tag(context);
    }

    public OtherRequestBuilder put() {
        return OkHttpUtils.put().tag(context);
    }

    /**
     * Sets only the JSON content type; the caller supplies the body string, for example from
     * createBody or body().build().
     */
    public PostStringBuilder postJSON() {
        return OkHttpUtils.postString().tag(context).mediaType(MediaType.parse("application/json; charset=utf-8"));
    }

    public GetBuilder get() {
        return OkHttpUtils.get().tag(context);
    }

    public BaseActivity getContext() {
        return context;
    }

    /**
     * Appends entries in the map's iteration order, without URL encoding: /list with a=1 and b=2
     * gives /list?a=1&b=2. An empty map returns the path unchanged.
     */
    public String urlQuery(String path, Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder(path);
        if (map.size() > 0) {
            boolean flag = true;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (flag) {
                    stringBuilder.append("?");
                    flag = false;
                } else {
                    stringBuilder.append("&");
                }
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(entry.getValue());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Replaces each {key} placeholder with its value, and null values become empty: /user/{id}
     * with id=7 gives /user/7. Placeholders without an entry stay in the path.
     */
    public String urlPath(String path, Map<String, String> pathParam) {
        if (pathParam.size() > 0) {
            for (Map.Entry<String, String> stringStringEntry : pathParam.entrySet()) {
                String v = stringStringEntry.getValue();
                if (v == null) v = "";
                path = path.replace("{" + stringStringEntry.getKey() + "}", v);
            }
        }
        return path;
    }

    public static String createBody(Object o) {
        // Serializes with a new Gson and logs the JSON at error level before returning it.
        String str = new Gson().toJson(o);
        Logger.e(str);
        return str;
    }

    public static ParamBuild body() {
        return new ParamBuild();
    }

    /**
     * Resets to 1 for new data, otherwise advances: calls with true, false, false return 1, 2, 3.
     */
    public int getPage(boolean isNewData) {
        if (isNewData) page = 1;
        else page++;
        return page;
    }

    public int getCurrentPage() {
        return page;
    }

    public static class ParamBuild {
        /**
         * HashMap, so a repeated key keeps the last value and the JSON field order need not follow
         * insertion order.
         */
        private Map<String, Object> map = new HashMap<>(3);

        public ParamBuild param(String key, Object value) {
            map.put(key, value);
            return this;
        }

        public String build() {
            return BasePresenter.createBody(map);
        }
    }

    /**
     * Converts raw Apollo data into the type handed to onResult; the transforming apollo methods
     * call it on their SingleThread step.
     */
    public interface Transform<V, T> {
        T covert(V data);
    }
}
