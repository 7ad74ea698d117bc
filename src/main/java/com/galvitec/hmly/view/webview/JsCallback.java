/*
 * Carries one page request (action, callbackId, raw text and parsed JSON) to native handlers and
 * lets them reply. Both convenience overloads end in the abstract call(boolean, Object), which
 * JSBridge implements to send the value to the page.
 */
package com.galvitec.hmly.view.webview;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class JsCallback {
    public String action;
    public String dataStr;
    public JSONObject data, msg;
    public String callbackId;


    public JsCallback(String action, String callbackId) {
        this.action = action;
        this.callbackId = callbackId;
    }

    public void call(Object object) {
        call(false, object);
    }

    /**
     * Collects the pairs into a map so the reply serializes as a JSON object; a repeated key keeps
     * the last value.
     */
    public void callParam(boolean isloadUrl, Pair<String, Object>... params) {
        Map<String, Object> map = new HashMap<>(1);
        for (Pair param : params) {
            map.put((String) param.first, param.second);
        }
        call(isloadUrl, map);
    }

    public abstract void call(boolean isloadUrl, Object object);
}
