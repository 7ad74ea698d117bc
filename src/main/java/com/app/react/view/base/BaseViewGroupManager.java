/*
 * Base for view group managers that hand every view they create to a RequestLayoutProxy, so a
 * layout event carrying the manager's getName() can force that view to re-measure and re-lay
 * itself out.
 */
package com.app.react.view.base;

import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public abstract class BaseViewGroupManager<T extends ViewGroup> extends ViewGroupManager<T> {
    /**
     * There is one proxy per manager instance, and each new view replaces the view it holds, so
     * only the most recently created view is re-laid out.
     */
    protected RequestLayoutProxy proxy;

    public BaseViewGroupManager(ReactApplicationContext reactContext) {
        proxy = new RequestLayoutProxy(reactContext);
    }

    @Override
    protected T createViewInstance(ThemedReactContext themedReactContext) {
        // Subclasses build the view here, and the proxy attaches it before React gets it back.
        T view = createViewInstanceProxy(themedReactContext);
        proxy.proxy(getName(),view);
        return view;
    }


    protected abstract T createViewInstanceProxy(ThemedReactContext themedReactContext);
}
