/*
 * Lets page script switch the status bar icon colour. "app.setLightStatusBar" turns dark font off
 * and "app.setDarkStatusBar" turns it on, and both report the action as handled. Any other action
 * returns false.
 */
package com.galvitec.hmly.view.webview.jsinterface;

import com.galvitec.hmly.view.webview.JsCallback;
import com.evverio.component.utils.StatusUtils;

import org.json.JSONObject;

public class JsStatusBarInterface extends SimpleJsInterface {

    @Override
    public boolean onInvoke(String action, JSONObject params, JsCallback callback) {

        if ("app.setLightStatusBar".equals(action)) {
            StatusUtils.setStatusBarDarkFont(activity, false);

            return true;
        } else if ("app.setDarkStatusBar".equals(action)) {
            StatusUtils.setStatusBarDarkFont(activity, true);
            return true;
        }

        return false;
    }

}
