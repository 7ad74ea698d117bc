/*
 * Shows one chat in a TUIKit ChatLayout. On each resume it reads a ChatInfo from the "chatInfo"
 * fragment argument, builds and styles the layout, then applies ChatLayoutHelper customizations.
 * Two taps post a NoticeEvent with a nickname, user id and face URL on the default EventBus and
 * then close the activity: the title bar title in one-to-one chats, and any user avatar. Pausing
 * stops audio playback, and destruction exits the chat if the layout was built.
 */
package com.galvitec.hmly.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvitec.hmly.R;
import com.galvitec.hmly.event.NoticeEvent;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.greenrobot.eventbus.EventBus;

public class ChatFragment extends BaseFragment {

    private View mBaseView;
    private TitleBarLayout mTitleBar;
    private ChatInfo mChatInfo;
    private ChatLayout mChatLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is only inflated here; child views are looked up later, in initView.
        mBaseView = inflater.inflate(R.layout.fragment_converstaion, container, false);
        return mBaseView;
    }

    private void initView() {
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        // Default setup runs before the chat info is applied.
        mChatLayout.initDefault();

        mChatLayout.setChatInfo(mChatInfo);

        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setBackgroundResource(R.drawable.base_white_toolbar_bg);
        mTitleBar.setLeftIcon(R.drawable.ic_back_black);
        mTitleBar.setOnLeftClickListener(view -> {
            getActivity().finish();
        });
        mTitleBar.getRightGroup().setVisibility(View.GONE);

        // Only one-to-one chats make the title clickable.
        if(mChatInfo.getType() == TIMConversationType.C2C){
            mTitleBar.getMiddleTitle().setOnClickListener(view -> {
                String nickName = mChatInfo.getChatName();
                String fromUser = mChatInfo.getId();
                TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(fromUser);
                // If no profile is found, the event carries a null face URL.
                String faceUrl = profile == null ? null : profile.getFaceUrl();

                NoticeEvent event = new NoticeEvent(nickName,fromUser,faceUrl);
                EventBus.getDefault().post(event);
                getActivity().finish();
            });
        }

        final MessageLayout messageLayout = mChatLayout.getMessageLayout();

        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if(messageInfo == null){
                    return;
                }

                String fromUser = messageInfo.getFromUser();
                TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(fromUser);
                String nickName = profile == null ? null : profile.getNickName();
                String faceUrl = profile == null ? null : profile.getFaceUrl();

                // The user id stands in for a missing name; for example, with no cached profile
                // nickName is null, so fromUser is sent as the name.
                if(TextUtils.isEmpty(nickName)){
                    nickName = fromUser;
                }

                NoticeEvent event = new NoticeEvent(nickName,fromUser,faceUrl);
                EventBus.getDefault().post(event);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the view setup and customization repeat each time. A missing
        // arguments bundle would throw a NullPointerException here.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }
        initView();

        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
        helper.customizeChatLayout(mChatLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing when the chat leaves the foreground.
        AudioPlayer.getInstance().stopPlay();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onResume returned early because no ChatInfo was passed.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }
}
