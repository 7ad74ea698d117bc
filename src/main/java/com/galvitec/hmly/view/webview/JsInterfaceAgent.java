/*
 * Coordinates the handlers for one activity's RSWebView. It becomes the view's process listener
 * and passes each page request to its JsInterface list in order, on the main thread, until one
 * claims it. It forwards results, resume and destroy to the handlers, and application lifecycle
 * callbacks tie resume and destroy to the owning activity. EventBus registration lets handlers
 * posted through addJsInterface join later. Replies go through call or bpCall, which post to the
 * main thread and use JSBridge.call2H5; after onDestroy the view is null, so queued replies are
 * skipped.
 */
package com.galvitec.hmly.view.webview;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.evverio.component.Component;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.lifecycle.SimpleActivityLifecycle;
import com.evverio.component.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class JsInterfaceAgent implements RSWebView.OnWebProcessListener, JsInterface {

    private RSWebView rsWebView;
    private Gson gson;
    private BaseActivity activity;
    private Handler handler;
    /**
     * Kept in order, since the first handler whose onInvoke returns true wins; sticky
     * JsInterfaceEvents append to it.
     */
    private ArrayList<JsInterface> jsInterfaces;

    /**
     * The handlers' onCreate runs before EventBus registration, so handlers from a pending sticky
     * event are appended after the constructor's handlers.
     */
    public JsInterfaceAgent(BaseActivity activity, RSWebView rsWebView, boolean autoRelease, JsInterface... jsInterfaces) {
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .create();
        handler = new Handler(Looper.getMainLooper());
        this.rsWebView = rsWebView;
        this.activity = activity;
        rsWebView.setOnWebProcessListener(this);
        this.jsInterfaces = new ArrayList<>(Arrays.asList(jsInterfaces));
        onCreate(activity, this.rsWebView, this);
        // A sticky JsInterfaceEvent posted earlier is delivered on registration. Nothing in this
        // class removes it, so each agent created later also receives those same handler
        // instances.
        EventBus.getDefault().register(this);

        ((Application) Component.getContext()).registerActivityLifecycleCallbacks(new SimpleActivityLifecycle() {
            @Override
            public void onActivityResumed(Activity mActivity) {
                // Identity comparison, so resumes of other activities are ignored.
                if (activity == mActivity) {
                    JsInterfaceAgent.this.onResume();
                }
            }

            @Override
            public void onActivityDestroyed(Activity mActivity) {
                // The callback unregisters itself once its activity is gone. With autoRelease
                // false, the owner must call onDestroy itself.
                if (activity == mActivity) {
                    ((Application) Component.getContext()).unregisterActivityLifecycleCallbacks(this);
                    if (autoRelease) {
                        JsInterfaceAgent.this.onDestroy();
                    }
                }
            }
        });
    }

    /**
     * autoRelease defaults to true, so the agent is released when the activity is destroyed.
     */
    public JsInterfaceAgent(BaseActivity activity, RSWebView rsWebView, JsInterface... jsInterfaces) {
        this(activity, rsWebView, true, jsInterfaces);
    }

    public void bpCall(String action, Object o) {
        bpCall(false, action, o, null);
    }

    public void bpCall(boolean isloadUrl, String action, Object o, String callbackId) {
        // WebView calls are made on the main thread, and the null check lets replies queued before
        // onDestroy do nothing afterwards.
        handler.post(() -> {
            if (rsWebView != null) {
                JSBridge.call2H5(rsWebView, action, gson.toJson(o), isloadUrl, callbackId);
            }
        });
    }

    public void call(String action, Object o) {
        call(false, action, o, null);
    }

    public void call(boolean isloadUrl, String action, Object o, String callbackId) {
        handler.post(() -> {
            if (rsWebView != null) {
                JSBridge.call2H5(rsWebView, action, gson.toJson(o), isloadUrl, callbackId);
            }
        });
    }

    public void callParam(boolean isloadUrl, String action, String callbackId, Pair<String, Object>... params) {
        Map<String, Object> map = new HashMap<>(1);
        for (Pair param : params) {
            map.put((String) param.first, param.second);
        }
        call(isloadUrl, action, map, callbackId);
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    @Override
    public void invoke(JsCallback jsCallback) {
        // Moves the request from the bridge's WebView thread to the main thread. If no handler
        // claims the action, it falls to this class's onInvoke, which returns false, so the page
        // gets no reply unless a handler answered without claiming.
        handler.post(() -> {
            if (!ToolUtils.isEmpty(jsInterfaces) && !TextUtils.isEmpty(jsCallback.action)) {
                boolean b;
                for (JsInterface jsInterface : jsInterfaces) {
                    b = jsInterface.onInvoke(jsCallback.action, jsCallback.data, jsCallback);
                    if (b) {
                        return;
                    }
                }
            }
            onInvoke(jsCallback.action, jsCallback.data, jsCallback);
        });
    }

    @Override
    public void onCreate(BaseActivity activity, RSWebView rsWebView, JsInterfaceAgent jsInterfaceAgent) {
        for (JsInterface jsInterface : jsInterfaces) {
            jsInterface.onCreate(activity, rsWebView, jsInterfaceAgent);
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // The view sees the activity result first, then each handler in list order.
        rsWebView.onResult(requestCode, resultCode, data);
        for (JsInterface jsInterface : jsInterfaces) {
            jsInterface.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        rsWebView.destroy();
        for (JsInterface jsInterface : jsInterfaces) {
            jsInterface.onDestroy();
        }
        jsInterfaces.clear();
        // Cleared so that replies already posted to the handler find null and skip the destroyed
        // view.
        rsWebView = null;
        activity = null;
    }

    @Override
    public void onResume() {
        for (JsInterface jsInterface : jsInterfaces) {
            jsInterface.onResume();
        }
    }

    @Override
    public boolean onInvoke(String action, JSONObject data, JsCallback callback) {
        return false;
    }

    /**
     * Delivered on the main thread. New handlers are appended and then created with this agent's
     * current activity and view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJsInterfaceEvent(JsInterfaceEvent event) {
        jsInterfaces.addAll(Arrays.asList(event.getJsInterfaces()));
        for (JsInterface jsInterface : event.getJsInterfaces()) {
            jsInterface.onCreate(activity, rsWebView, this);
        }
    }

    /**
     * Posted sticky, so it reaches every agent registered now and stays for agents that register
     * later.
     */
    public static void addJsInterface(JsInterface... jsInterfaces) {
        EventBus.getDefault().postSticky(new JsInterfaceEvent(jsInterfaces));
    }
}
