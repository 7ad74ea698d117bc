/*
 * Opens the app's own store listing as module RSRate and shows a toast when that fails.
 */
package com.app.react.module;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RateModule extends ReactContextBaseJavaModule {

    public RateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSRate";
    }

    @ReactMethod
    public void rate() {
        try {
            // Uses the market scheme with this app's package name, so whichever store app handles
            // it opens this app's page.
            Uri uri = Uri.parse("market://details?id=" + getReactApplicationContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed because the application context, not an Activity, starts the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getReactApplicationContext().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getReactApplicationContext(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

}
