/*
 * The contract for a pluggable page-request handler. JsInterfaceAgent drives its lifecycle, and
 * onInvoke returns true to claim an action and stop later handlers.
 */
package com.galvitec.hmly.view.webview;

import android.content.Intent;

import com.evverio.component.base.BaseActivity;

import org.json.JSONObject;

public interface JsInterface {
    void onCreate(BaseActivity activity, RSWebView rsWebView, JsInterfaceAgent jsInterfaceAgent); //初始化

    void onResult(int requestCode, int resultCode, Intent data);//回调

    void onDestroy(); //需要在使用完后释放资源

    void onResume(); //界面回到前台回调

    boolean onInvoke(String action, JSONObject data, JsCallback call); //web交互具体逻辑实现
}
