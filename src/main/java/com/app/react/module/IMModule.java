/*
 * Exposes Tencent IM chat to React Native under the name RSIM. setUserConfig installs SDK
 * listeners: forced-offline and expired-signature callbacks become IMOffLine events, and a
 * conversation refresh posts a MessageEvent on EventBus. login signs in through TUIKit, stores the
 * user id in ParamConfig and sets it as the JPush alias. A successful login registers this module
 * as unread watcher, after which updateUnread relays counts to JavaScript. isRegWatchUnRead links
 * that registration to onHostDestroy, which tears conversations down only if it happened. The
 * remaining methods open a native chat screen and change the user's own avatar or nickname.
 */
package com.app.react.module;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.galvitec.hmly.chat.ChatActivity;
import com.galvitec.hmly.event.MessageEvent;
import com.galvitec.hmly.utils.DemoLog;
import com.evverio.component.Component;
import com.evverio.component.base.ParamConfig;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IMModule extends ReactContextBaseJavaModule implements ConversationManagerKit.MessageUnreadWatcher, LifecycleEventListener {

    private static int count = 1;
    /**
     * Becomes true only in the login success callback, right before this module is added as unread
     * watcher; onHostDestroy reads it to decide whether conversation teardown is needed.
     */
    private boolean isRegWatchUnRead = false;
    private String TAG = "RSIM";
    private Handler H = new Handler(Looper.getMainLooper());
    /**
     * Static, so one counter serves every IMModule instance; login pre-increments it before each
     * JPush setAlias call, so the first call sends 2. It is a separate field from
     * PushModule.sequence.
     */
    public static int sequence = 1;

    public IMModule(ReactApplicationContext reactContext) {
        // Registering here is what makes onHostDestroy run; the listener is removed again in that
        // method.
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }


    @Override
    public String getName() {
        return "RSIM";
    }

    @ReactMethod
    public void setUserConfig() {
        // Only the status listeners and onRefreshConversation do more than log; connection,
        // group-tips and plain refresh events are logged under TAG only.
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        Log.i(TAG, "onForceOffline");
                        WritableMap params = Arguments.createMap();
                        // Both status callbacks share the IMOffLine event name, so the code value
                        // is what tells JavaScript apart: 1 for a forced logout, 2 for an expired
                        // signature.
                        params.putInt("code", 1);
                        Emiter.sendEvent(getReactApplicationContext(), "IMOffLine", params);
                    }

                    @Override
                    public void onUserSigExpired() {
                        Log.i(TAG, "onUserSigExpired");
                        WritableMap params = Arguments.createMap();
                        params.putInt("code", 2);
                        Emiter.sendEvent(getReactApplicationContext(), "IMOffLine", params);
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        Log.i(TAG, "onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        Log.i(TAG, "onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        Log.i(TAG, "onWifiNeedAuth");
                    }
                })
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        Log.i(TAG, "onGroupTipsEvent, type: " + elem.getTipsType());
                    }
                })
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Log.i(TAG, "onRefresh");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        Log.i(TAG, "onRefreshConversation, conversation size: " + conversations.size());
                        // Native subscribers of the default EventBus learn of conversation changes
                        // this way, always with false as the event argument.
                        EventBus.getDefault().post(new MessageEvent(false));
                    }
                });
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    @ReactMethod
    public void login(ReadableMap readableMap, final Callback callback) {
        // Expects a nested map named cloud that holds both userId and imToken.
        ReadableMap cloud = readableMap.getMap("cloud");
        final String userId = cloud.getString("userId");
        // Stored before the login result is known, so the id remains in ParamConfig even when
        // login fails.
        ParamConfig.getInstance().put("userId", userId);
        TUIKit.login(userId, cloud.getString("imToken"), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Success reports just true; the error path reports false plus the SDK code and
                // description, so each login call invokes the callback once.
                callback.invoke(true);
                IMModule.this.isRegWatchUnRead = true;
                ConversationManagerKit.getInstance().addUnreadWatcher(IMModule.this);
            }

            @Override
            public void onError(String module, final int code, final String desc) {
                callback.invoke(false, code, desc);
            }
        });
        // Runs right after login is started, without waiting for its result, so the alias is set
        // whether or not the IM login succeeds.
        JPushInterface.setAlias(Component.getContext(), ++sequence, userId);
    }

    @ReactMethod
    public void chatDetail(String id, String name, int type) {
        ChatInfo chatInfo = new ChatInfo();
        // Maps 1 to a one-to-one chat and 2 to a group chat; any other value, for example 0 or 3,
        // opens a System conversation.
        chatInfo.setType(type == 1 ? TIMConversationType.C2C : type == 2 ? TIMConversationType.Group : TIMConversationType.System);
        chatInfo.setId(id);
        chatInfo.setChatName(name);
        Intent intent = new Intent(Component.getContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // The activity is started from a context that need not be an Activity, which Android only
        // allows with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Component.getContext().startActivity(intent);
    }

    @ReactMethod
    public void setIcon(String icon, Callback callback) {
        HashMap<String, Object> profileParam = new HashMap<>();
        // A null or empty icon leaves the map empty, yet modifySelfProfile is still called and the
        // callback still reports the SDK result.
        if (!TextUtils.isEmpty(icon))
            profileParam.put("Tag_Profile_IM_Image", icon);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileParam, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                DemoLog.e("IM", "modifySelfProfile err code = " + code + ", desc = " + desc);
                callback.invoke(false, code, desc);
            }

            @Override
            public void onSuccess() {
                DemoLog.i("IM", "modifySelfProfile success");
                callback.invoke(true);
            }
        });
    }

    @ReactMethod
    public void setNick(String nick, Callback callback) {
        HashMap<String, Object> profileParam = new HashMap<>();
        // Same flow as setIcon, but the value is written under the nickname profile key.
        if (!TextUtils.isEmpty(nick))
            profileParam.put("Tag_Profile_IM_Nick", nick);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileParam, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                DemoLog.e("IM", "modifySelfProfile err code = " + code + ", desc = " + desc);
                callback.invoke(false, code, desc);
            }

            @Override
            public void onSuccess() {
                DemoLog.i("IM", "modifySelfProfile success");
                callback.invoke(true);
            }
        });
    }

    @Override
    public void updateUnread(int count) {
        WritableMap map = Arguments.createMap();
        map.putInt("unReadCount", count);
        Emiter.sendEvent(getReactApplicationContext(), "onUnReadMessageCountListener", map);
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // destroyConversation is only needed when login succeeded and registered the unread
        // watcher.
        if (this.isRegWatchUnRead)
            ConversationManagerKit.getInstance().destroyConversation();
        if (getReactApplicationContext() != null)
            getReactApplicationContext().removeLifecycleEventListener(this);
    }

}
