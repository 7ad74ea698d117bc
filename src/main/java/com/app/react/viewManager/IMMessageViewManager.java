/*
 * Registers IMMessageView as a React Native component. Each instance is built with the React
 * context and the current activity, and a message is logged when the bridge is torn down.
 */
package com.app.react.viewManager;

import android.util.Log;

import com.app.react.view.base.BaseViewGroupManager;
import com.app.react.view.message.IMMessageView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

public class IMMessageViewManager extends BaseViewGroupManager<IMMessageView> {

    /**
     * This is the component name that JavaScript uses to render the view.
     */
    public static final String NAME = "IMMessageView";

    public IMMessageViewManager(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @Override
    protected IMMessageView createViewInstanceProxy(ThemedReactContext reactContext) {
        // The activity is read once, when the view is created.
        IMMessageView imMessageView = new IMMessageView(reactContext, reactContext.getCurrentActivity());
        return imMessageView;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Logs at error level under the tag "trace", though it only marks teardown.
        Log.e("trace","onCatalystInstanceDestroy");
    }

    @Override
    public String getName() {
        return NAME;
    }
}
