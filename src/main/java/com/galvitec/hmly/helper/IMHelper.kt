package com.galvitec.hmly.helper

import android.content.Intent
import com.evverio.component.Component
import com.galvitec.hmly.chat.ChatActivity
import com.galvitec.hmly.event.ImForceOfflineEvent
import com.galvitec.hmly.modules.LoginNativeActivity
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.TIMUserStatusListener
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import org.greenrobot.eventbus.EventBus

/**
 * The app's IM entry: login and logout, the own nick and avatar, and opening a chat.
 */
object IMHelper {

    interface Callback {
        fun onSuccess()
        fun onError(code: Int, errString: String?)
    }

    /**
     * Being forced offline posts ImForceOfflineEvent, clears the login and opens the login screen.
     */
    fun login(userId: String, imToken: String, callback: Callback) {
        TIMManager.getInstance().setUserConfig(TIMUserConfig().setUserStatusListener(object : TIMUserStatusListener {
            override fun onForceOffline() = offline()

            override fun onUserSigExpired() = offline()
        }))
        TUIKit.login(userId, imToken, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) = callback.onSuccess()

            override fun onError(module: String?, errCode: Int, errMsg: String?) = callback.onError(errCode, errMsg)
        })
    }

    private fun offline() {
        EventBus.getDefault().post(ImForceOfflineEvent())
        LoginHelper.clearLoginData()
        LoginNativeActivity.startLogin(Component.getContext())
    }

    fun logout(callBack: TIMCallBack) {
        TIMManager.getInstance().logout(callBack)
    }

    fun setNick(nick: String?, callback: Callback) {
        modifySelfProfile("Tag_Profile_IM_Nick", nick, callback)
    }

    fun setIcon(icon: String?, callback: Callback) {
        modifySelfProfile("Tag_Profile_IM_Image", icon, callback)
    }

    private fun modifySelfProfile(key: String, value: String?, callback: Callback) {
        val profile = HashMap<String, Any>()
        if (!value.isNullOrEmpty()) profile[key] = value
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, object : TIMCallBack {
            override fun onError(code: Int, desc: String?) = callback.onError(code, desc)

            override fun onSuccess() = callback.onSuccess()
        })
    }

    /**
     * Opens the chat with a user (C2C) or a group.
     */
    fun chatDetail(id: String, name: String, type: TIMConversationType) {
        val chatInfo = ChatInfo()
        chatInfo.type = type
        chatInfo.id = id
        chatInfo.chatName = name
        Component.getContext().startActivity(
            Intent(Component.getContext(), ChatActivity::class.java)
                .putExtra("chatInfo", chatInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
