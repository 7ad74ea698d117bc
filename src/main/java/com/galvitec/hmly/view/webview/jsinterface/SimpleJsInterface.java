/*
 * Base for script-bridge handlers. onCreate stores the activity, web view and agent in protected
 * fields for subclasses to use when invoked. The other lifecycle hooks do nothing by default,
 * except onDestroy, which drops only the activity. The nested Builder gathers key/value pairs into
 * a map.
 */
package com.galvitec.hmly.view.webview.jsinterface;

import android.content.Intent;

import androidx.collection.ArrayMap;

import com.galvitec.hmly.view.webview.JsInterface;
import com.galvitec.hmly.view.webview.JsInterfaceAgent;
import com.galvitec.hmly.view.webview.RSWebView;
import com.evverio.component.base.BaseActivity;

import java.util.Map;

public abstract class SimpleJsInterface implements JsInterface {
    protected RSWebView webView;
    protected BaseActivity activity;
    protected JsInterfaceAgent agent;

    @Override
    public void onCreate(BaseActivity activity, RSWebView rsWebView, JsInterfaceAgent agent) {
        this.activity = activity;
        this.agent = agent;
        this.webView = rsWebView;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        activity = null;
    }

    public static Builder params() {
        return new Builder();
    }

    public static class Builder {
        private Map<String, Object> map = new ArrayMap<>();

        private Builder() {

        }

        public Builder of(String key, Object value) {
            map.put(key, value);
            return this;
        }

        /**
         * Returns the builder's own map rather than a copy, so later of() calls on the same
         * builder still change it. A repeated key keeps its last value.
         */
        public Map<String, Object> build() {
            return this.map;
        }
    }
}
