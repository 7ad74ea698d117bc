/*
 * Connects a web page to native code in an RSWebView. The page calls invoke through the JavaScript
 * interface. invoke wraps the request in a JsCallback, parses its data as JSON and passes it to
 * the view's OnWebProcessListener. When a handler answers through the callback, call2H5 sends the
 * value back by calling JSApi.invokeH5 in the page, keyed by callbackId or, when that is empty, by
 * action.
 */
package com.galvitec.hmly.view.webview;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Longs are serialized as strings so large ids keep their precision as JavaScript numbers, and
     * HTML escaping is off so characters such as < and = reach the page unchanged.
     */
    private Gson gson;
    private RSWebView rsWebView;

    public JSBridge(RSWebView webView) {
        this.rsWebView = webView;
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .create();
    }

    /**
     * Called from page script on a WebView thread rather than the main thread;
     * JsInterfaceAgent.invoke posts the work to the main looper.
     */
    @JavascriptInterface
    public void invoke(String action, String data, String callbackId) {
        Logger.e("JSBridge action:" + action + "  webView onInvoke" + data);
        // With no listener set, the request is dropped and the page never gets a reply.
        if (rsWebView.getOnWebProcessListener() != null) {
            JsCallback callback = new JsCallback(action, callbackId) {
                @Override
                public void call(boolean isloadUrl, Object object) {
                    // Strings are sent as they are, other objects as JSON, and null as an empty
                    // string.
                    if (object != null) {
                        if (object instanceof String) {
                            call2H5(rsWebView, action, (String) object, isloadUrl, callbackId);
                        } else {
                            call2H5(rsWebView, action, gson.toJson(object), isloadUrl, callbackId);
                        }
                    } else {
                        call2H5(rsWebView, action, "", isloadUrl, callbackId);
                    }
                }
            };
            callback.dataStr = data;
            // If data is not valid JSON, data and msg stay null but dataStr keeps the raw text and
            // the listener is still called. If "msg" exists but is not an object, getJSONObject
            // throws before data is assigned, so data stays null too.
            try {
                JSONObject json = new JSONObject(data);
                JSONObject jsonObject = null;
                if (json.has("msg")) {
                    jsonObject = json.getJSONObject("msg");
                }
                callback.data = json;
                callback.msg = jsonObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                rsWebView.getOnWebProcessListener().invoke(callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void call2H5(WebView webView, String action, String value, boolean isloadUrl, String callbackId) {
        // Example: callbackId "cb1" and value "it's" give window.JSApi &&
        // JSApi.invokeH5('cb1','it\'s'); the JSApi guard avoids a script error when the page has
        // not defined it.
        String js = "window.JSApi && JSApi.invokeH5('" + escapeJs(TextUtils.isEmpty(callbackId) ? action : callbackId) + "','" + escapeJs(value) + "')";
        Logger.e("JSBridge call2H5:" + js);
        if (isloadUrl) {
            // A javascript: URL is percent-decoded, so a literal % must be sent as %25.
            // evaluateJavascript needs API 19, so below that a reply with isloadUrl false is not
            // sent.
            webView.loadUrl("javascript:" + js.replace("%", "%25"));
        } else if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(js, null);
        }
    }

    // Makes text safe inside a single-quoted JavaScript string literal
    private static String escapeJs(String text) {
        // String.valueOf turns null into "null". Backslashes are doubled first so the backslashes
        // added for quotes are not doubled again. U+2028 and U+2029 end a line in JavaScript and
        // would break the literal.
        return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
