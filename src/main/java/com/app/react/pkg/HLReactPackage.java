/*
 * Registers the app's native bridge modules and view managers with React Native. The host calls
 * createNativeModules, which builds eleven modules, and createViewManagers, which builds three
 * view managers. Each one is constructed with the same ReactApplicationContext that the host
 * passes in.
 */
package com.app.react.pkg;

import com.app.react.module.AppInfoModule;
import com.app.react.module.CheckUpdateModule;
import com.app.react.module.CleanCacheModule;
import com.app.react.module.FileModule;
import com.app.react.module.IMModule;
import com.app.react.module.PermissionsModule;
import com.app.react.module.PushModule;
import com.app.react.module.RateModule;
import com.app.react.module.ShareModule;
import com.app.react.module.UserOauthModule;
import com.app.react.module.VideoPlayerModule;
import com.app.react.viewManager.IMMessageViewManager;
import com.app.react.viewManager.RSVideoCoverManager;
import com.app.react.viewManager.RSVideoPlayerManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class HLReactPackage implements ReactPackage {


    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so a module is added by adding another
        // constructor argument here, not by calling add on the result.
        List<NativeModule> modules = Arrays.<NativeModule>asList(
                new CheckUpdateModule(reactContext),
                new PermissionsModule(reactContext),
                new FileModule(reactContext),
                new CleanCacheModule(reactContext),
                new ShareModule(reactContext),
                new RateModule(reactContext),
                new IMModule(reactContext),
                new AppInfoModule(reactContext),
                new PushModule(reactContext),
                new UserOauthModule(reactContext),
                new VideoPlayerModule(reactContext)
        );

        return modules;

    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Each manager gets the application context in its constructor, which BaseViewGroupManager
        // subclasses use to build their RequestLayoutProxy.
        return Arrays.<ViewManager>asList(
                new IMMessageViewManager(reactContext),
                new RSVideoPlayerManager(reactContext),
                new RSVideoCoverManager(reactContext)
        );
    }

}
