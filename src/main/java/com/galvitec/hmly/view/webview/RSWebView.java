/*
 * Configures a WebView once in its constructor: JavaScript and DOM storage are on, a JSBridge
 * object is exposed to pages, and two clients forward URL loads, progress, titles and file-chooser
 * requests to the listeners set later. File picking is split over two calls: onShowFileChooser
 * starts the picker and keeps the page's callback, and the host Activity must pass its result to
 * onResult to complete it.
 */
package com.galvitec.hmly.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;

/**
 * The app's web view: JavaScript on, pages call native code through JSBridge ("JSBridge" in the
 * page), link loads can be intercepted, and progress, title and file picking are reported.
 */
public class RSWebView extends WebView {

    /**
     * Request code for the picker; the host Activity's onActivityResult must forward results with
     * this code to onResult.
     */
    public static final int FILE_CHOOSER_REQUEST = 0x1001;

    private OnWebProcessListener onWebProcessListener;
    private OnWebProgressListener onWebProgressListener;
    /**
     * Pending callback of a page's file input, set while the picker is open and cleared once it is
     * answered.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public RSWebView(Context context) {
        // Delegates to the two-argument constructor, so views created in code get the same setup.
        this(context, null);
    }

    public RSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // JSBridge is given this view, so bridged calls can reach the view and its listeners.
        addJavascriptInterface(new JSBridge(this), "JSBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL; with no listener, or when
                // onIntercept returns false, the WebView loads it itself.
                return onWebProcessListener != null && onWebProcessListener.onIntercept(url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; without a listener the updates are dropped.
                if (onWebProgressListener != null) onWebProgressListener.onProgress(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (onWebProgressListener != null) onWebProgressListener.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // startActivityForResult needs an Activity; returning false tells the WebView that
                // no chooser was shown.
                if (!(getContext() instanceof Activity)) return false;
                // A new request replaces any callback still pending.
                filePathCallback = callback;
                ((Activity) getContext()).startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
                // Returning true commits to answering the callback later through onResult.
                return true;
            }
        });
    }

    public OnWebProcessListener getOnWebProcessListener() {
        return onWebProcessListener;
    }

    public void setOnWebProcessListener(OnWebProcessListener onWebProcessListener) {
        this.onWebProcessListener = onWebProcessListener;
    }

    public void setOnWebProgressListener(OnWebProgressListener onWebProgressListener) {
        this.onWebProgressListener = onWebProgressListener;
    }

    /**
     * Hands the picked files of a page's file input back to the page.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a result with no pending callback, are ignored.
        if (requestCode == FILE_CHOOSER_REQUEST && filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            // Cleared so the page's callback is answered only once.
            filePathCallback = null;
        }
    }

    public interface OnWebProcessListener {
        void invoke(JsCallback callback) throws JSONException;

        /**
         * Returning true means the app has handled the URL and the WebView must not load it.
         */
        boolean onIntercept(String url);
    }

    public interface OnWebProgressListener {
        void onProgress(WebView webView, int progress);

        void onReceivedTitle(WebView webView, String title);
    }
}
