package com.app.react.module;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.galvitec.hmly.helper.CheckUpdateHelper;

/**
 * Module exposed to JS as "RSCheckUpdate": runs the app's version check on the current activity.
 */
public class CheckUpdateModule extends ReactContextBaseJavaModule {

    public CheckUpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSCheckUpdate";
    }

    /**
     * Same flow as the About screen (toast true) or the home screen (toast false): the update and
     * download dialogs open on the current activity. Without an activity in front nothing happens.
     */
    @ReactMethod
    public void checkUpdate(final boolean toast) {
        final Activity activity = getCurrentActivity();
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        final AppCompatActivity owner = (AppCompatActivity) activity;
        UiThreadUtil.runOnUiThread(() ->
                new ViewModelProvider(owner).get(CheckUpdateHelper.class).checkUpdate(owner, owner, toast));
    }
}
