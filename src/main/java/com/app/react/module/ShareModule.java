/*
 * Shares a link as module RSShare, choosing the target from an integer type. Types 2 and 3 send a
 * webpage share through JShare to a WeChat friend or WeChat Moments and report the result through
 * the callback. Type 1 copies the url to the clipboard and shows a toast. For any other type
 * neither branch runs.
 */
package com.app.react.module;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

public class ShareModule extends ReactContextBaseJavaModule {


    public ShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSShare";
    }

    /**
     * 分享方式
     *
     * @param type     1=复制链接 2=微信好友 3=朋友圈
     * @param imageUrl 图片地址
     * @param title    标题
     * @param text     内容
     * @param url      链接
     */
    @ReactMethod
    public void share(int type, String imageUrl, String title, String text, String url, Callback callback) {
        // 1 maps to LINK, 2 to a WeChat friend, and any other value to WeChat Moments. The LINK
        // value is never passed to JShare, because type 1 takes the clipboard branch.
        String channel = (type == 1) ? "LINK" : (type == 2) ? Wechat.Name : WechatMoments.Name;
        //网络分享
        if (type == 2 || type == 3) {
            ShareParams params = new ShareParams();
            params.setTitle(title);
            params.setText(text);
            // 网页类型分享
            params.setShareType(3);
            params.setUrl(url);
            params.setImageUrl(imageUrl);
            JShareInterface.share(channel, params, new PlatActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                    // Completion reports just true; the error and cancel handlers below report
                    // false with a Chinese reason text, share failed or share cancelled.
                    callback.invoke(true);
                }

                @Override
                public void onError(Platform platform, int i, int i1, Throwable throwable) {
                    callback.invoke(false, "分享失败");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    callback.invoke(false, "取消分享");
                }
            });
        }
        //复制链接
        else if (type == 1) {
            // Only the url is copied; the image, title and text are ignored for type 1.
            ClipboardManager clipboardManager = (ClipboardManager) getReactApplicationContext().
                    getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mData = ClipData.newPlainText("Label", url);
            // If the clipboard service is unavailable, nothing is copied and no toast is shown.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(mData);
                ToastUtil.toastLongMessage("复制链接成功");
            }
        }
    }

}
