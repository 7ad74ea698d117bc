package com.galvitec.hmly.view.webview.jsinterface;

import android.content.Intent;

import com.galvitec.hmly.view.webview.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GotoInterface extends SimpleJsInterface {
    @Override
    public boolean onInvoke(String action, JSONObject params, JsCallback callback) {
        // With no activity attached, before onCreate or after onDestroy, the action is reported as
        // handled and nothing is done.
        if (activity == null) {
            return true;
        }
        // A missing "url", or a "query" that is not an object, throws JSONException, which the
        // catch turns into false.
        if (action.equals("view.goto")) {
            try {
                String url = params.getString("url");
                if (params.has("query")) {
                    return go(url, params.getJSONObject("query"), params, callback);
                } else {
                    return go(url, new JSONObject(), params, callback);
                }
            } catch (Exception e) {
                return false;
            }
        } else if (action.equals("view.back") || action.equals("view.close")) {
            try {
                return go("native://back", null, params, callback);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public boolean go(String url, JSONObject query, JSONObject params, JsCallback callback) throws JSONException {
        if (url.startsWith("native://")) {
            String name = url.substring("native://".length());
            if (name.equals("back")) {
                activity.finish();
            } else if (name.equals("previous")) {
                if (webView != null && webView.canGoBack())
                    webView.goBack();
                else
                    activity.finish();
            }
            goNative(name, query, params, callback);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            goH5(url, query, params, callback);
        }
        return goOther(url, query, params, callback);
    }

    public boolean goOther(String url, JSONObject query, JSONObject params, JsCallback callback) throws JSONException {
        return false;
    }

    public abstract boolean goNative(String url, JSONObject query, JSONObject params, JsCallback callback) throws JSONException;

    public abstract boolean goH5(String url, JSONObject query, JSONObject params, JsCallback callback) throws JSONException;

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        // Unlike the base class, which clears only the activity, this clears all three references.
        activity = null;
        webView = null;
        agent = null;
    }
}
