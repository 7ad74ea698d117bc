/*
 * Keeps one native view in step with layout requests that come through EventBus. proxy() records a
 * view and its name and subscribes once. Each NativeRequestLayoutEvent whose viewName matches is
 * handled on the main thread by re-measuring and re-laying out the view at its current bounds. The
 * object also listens to the React host lifecycle, and on host destroy it drops both its EventBus
 * subscription and its lifecycle listener.
 */
package com.app.react.view.base;

import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.galvitec.hmly.event.NativeRequestLayoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RequestLayoutProxy implements LifecycleEventListener {

    /**
     * Guards against a second EventBus.register of the same subscriber, which EventBus rejects
     * with an exception.
     */
    private boolean isRegisterEvent;

    private View proxyView;

    private String viewName;

    private ReactApplicationContext reactApplicationContext;

    public RequestLayoutProxy(ReactApplicationContext reactApplicationContext){
        this.reactApplicationContext = reactApplicationContext;
        reactApplicationContext.addLifecycleEventListener(this);
    }

    public void proxy(String viewName, View proxyView){
        this.viewName = viewName;
        this.proxyView = proxyView;

        // Later calls only swap the view and name, and the single subscription stays in place.
        if (!isRegisterEvent) {
            EventBus.getDefault().register(this);
            isRegisterEvent = true;
        }
    }


    /**
     * MAIN delivery is needed because measure and layout must run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestLayoutEvent(NativeRequestLayoutEvent event) {

        // An event with a null or empty name never matches, even when viewName itself is null.
        if (!TextUtils.isEmpty(event.viewName) && event.viewName.equals(viewName)) {
            reLayout(event.width, event.height);
        }
    }

    public void unRegister(){
        if (isRegisterEvent) {
            EventBus.getDefault().unregister(this);
            isRegisterEvent = false;
        }
    }

    public void reLayout(int width, int height) {
        // A view that has not been laid out yet (zero width or height) is skipped, since measuring
        // it to zero would gain nothing.
        if(proxyView != null && proxyView.getWidth() > 0 && proxyView.getHeight() > 0){
            // EXACTLY specs at the view's current size make children re-measure without changing
            // the view's own size. For example, a 1080x600 view is measured at 1080x600 and laid
            // out again at the same left and top.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(proxyView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(proxyView.getHeight(), View.MeasureSpec.EXACTLY);

            proxyView.measure(widthSpec, heightSpec);
            //手动调用layout对布局进行重新绘制
            proxyView.layout(proxyView.getLeft(), proxyView.getTop(),
                    proxyView.getWidth() + proxyView.getLeft(), proxyView.getHeight() + proxyView.getTop());
        }

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Unsubscribing from EventBus first means no layout event reaches the view after the host
        // is gone.
        unRegister();
        if(reactApplicationContext != null){
            reactApplicationContext.removeLifecycleEventListener(this);
        }
    }
}
