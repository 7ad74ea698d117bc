/*
 * Shows a chat for the ChatInfo passed in the fragment arguments, built on the IM UI kit's
 * ChatLayout. initData reads that ChatInfo first and builds the view only when it is present.
 * Title and avatar clicks open UserDetailActivity with a userId extra. The layout gets the
 * ChatInfo only inside the asynchronous profile callback, so a nickname can replace the chat name
 * first. Pausing stops voice playback, and destroying the fragment leaves the chat.
 */
package com.galvitec.hmly.modules.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.galvitec.hmly.R
import com.galvitec.hmly.event.MessageEvent
import com.galvitec.hmly.modules.user.UserDetailActivity
import com.evverio.component.base.BaseFragment
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 聊天视图
 */
class ChatFragment : BaseFragment() {


    private var mChatLayout: ChatLayout? = null


    private var mTitleBar: TitleBarLayout? = null
    private var mChatInfo: ChatInfo? = null

    /**
     * Needs mChatInfo to be non-null, which initData ensures by returning early otherwise.
     */
    private fun initView() {
        // 从布局文件中获取聊天面板组件
        mChatLayout = findViewById(R.id.chat_layout) as ChatLayout?
        // 单聊面板的默认UI和交互初始化
        mChatLayout?.initDefault()

        // 从ChatLayout中获取标题栏组件，通过它可以设置标题栏内容、样式和监听
        mTitleBar = mChatLayout?.titleBar
        mTitleBar?.setBackgroundResource(R.drawable.base_white_toolbar_bg)
        mTitleBar?.setLeftIcon(R.drawable.ic_back_black)
        mTitleBar?.setOnLeftClickListener { activity?.finish() }
        mTitleBar?.rightGroup?.visibility = View.GONE
        // Only one-to-one chats make the title clickable, because the conversation id is then
        // passed as a userId.
        if (mChatInfo?.type == TIMConversationType.C2C) {
            mTitleBar?.middleTitle?.setOnClickListener {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    UserDetailActivity::class.java,
                    arrayOf("userId" to mChatInfo!!.id)
                )
            }
        }


        mChatLayout?.messageLayout?.setOnItemClickListener(object :
            MessageLayout.OnItemClickListener {
            override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo?) {
                mChatLayout?.messageLayout?.showItemPopMenu(position - 1, messageInfo, view);
            }

            override fun onUserIconClick(view: View, position: Int, msg: MessageInfo?) {
                // A null message has no sender, so no detail screen is opened.
                if (msg == null) return
                val fromUser = msg.fromUser

                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    UserDetailActivity::class.java,
                    arrayOf("userId" to fromUser)
                )
            }
        })

        // 获取对方资料，用昵称作为会话标题
        val userIds = ArrayList<String>()
        // A one-element request, so onSuccess renames the chat only when exactly one profile comes
        // back.
        userIds.add(mChatInfo!!.id)
        TIMFriendshipManager.getInstance()
            .getUsersProfile(userIds, true, object : TIMValueCallBack<List<TIMUserProfile>> {
                override fun onError(code: Int, desc: String) {
                    // On failure the chat still opens, under the name the ChatInfo already had.
                    mChatLayout?.setChatInfo(mChatInfo)
                }

                override fun onSuccess(timUserProfiles: List<TIMUserProfile>?) {
                    if(timUserProfiles!=null){
                        // Any other count leaves the name unchanged and posts no event.
                        if (timUserProfiles!!.size == 1) {
                            val userProfile: TIMUserProfile? = timUserProfiles!!.get(0)

                            if (userProfile != null && !TextUtils.isEmpty(userProfile!!.nickName)) {
                                mChatInfo!!.chatName = userProfile!!.nickName
                            }
                            // Posted whenever a single profile arrives, even if its nickname was
                            // empty.
                            EventBus.getDefault()
                                .post(MessageEvent(false))
                        }
                    }
                    // Runs after any rename, so the layout shows the nickname when there is one,
                    // and it also runs for a null list.
                    mChatLayout?.setChatInfo(mChatInfo)
                }
            })

    }

    override fun initData() {
        // 从参数中获取聊天信息
        mChatInfo = arguments?.getSerializable("chatInfo") as ChatInfo?
        if (mChatInfo == null) {
            return
        }
        initView()
        // Runs after initView so mChatLayout is already looked up; with no ChatInfo neither call
        // runs.
        ChatLayoutHelper().customizeChatLayout(mChatLayout)

    }


    override fun setLayoutID(): Int {
        return R.layout.fragment_converstaion
    }

    /**
     * Left empty; all view setup happens in initData once the ChatInfo is read.
     */
    override fun initView(savedInstanceState: Bundle?) {

    }


    override fun onPause() {
        super.onPause()
        // Stops any voice message still playing when the screen is left.
        AudioPlayer.getInstance().stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers the early return in initData, where mChatLayout was never set.
        mChatLayout?.exitChat()
    }



}
