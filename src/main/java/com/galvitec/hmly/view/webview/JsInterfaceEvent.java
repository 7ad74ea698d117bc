/*
 * Carries handlers from addJsInterface to each JsInterfaceAgent as a sticky EventBus event; it
 * stores the array as passed.
 */
package com.galvitec.hmly.view.webview;

public class JsInterfaceEvent {

    private JsInterface[] jsInterfaces;

    public JsInterfaceEvent(JsInterface... jsInterfaces) {
        this.jsInterfaces = jsInterfaces;
    }

    public JsInterface[] getJsInterfaces() {
        return jsInterfaces;
    }
}
