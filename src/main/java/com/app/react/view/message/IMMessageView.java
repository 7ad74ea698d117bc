/*
 * A native list screen embedded in React that shows IM conversations from ConversationManagerKit,
 * with an extra entry built from system messages pinned at the top. The constructor inflates the
 * layout, wires row and swipe-menu clicks, and starts two asynchronous loads, one for
 * conversations and one for system messages. Both loads end in setDataSource, which merges the
 * helper entry HMHELPER into the provider's list, switches between the list and the empty view,
 * and posts a layout request named "IMMessageView" for RequestLayoutProxy. EventBus MessageEvents
 * trigger reloads, and NoticeEvents are forwarded to JavaScript as "nativeToUser".
 */
package com.app.react.view.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.react.module.Emiter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.galvitec.hmly.R;
import com.galvitec.hmly.adapter.RSConversationListAdapter;
import com.galvitec.hmly.chat.ChatActivity;
import com.galvitec.hmly.event.MessageEvent;
import com.galvitec.hmly.event.NativeRequestLayoutEvent;
import com.galvitec.hmly.event.NoticeEvent;
import com.galvitec.hmly.modules.message.SystemMessageActivity;
import com.galvitec.hmly.modules.message.SystemMessagePresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.http.RSMap;
import com.evverio.component.utils.DateUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMMessageView extends FrameLayout implements ConversationManagerKit.MessageUnreadWatcher {

    private ReactContext reactContext;
    private Activity activity;
    ConversationListLayout mConversationList;
    TextView ivEmpty;
    RSConversationListAdapter adapter;
    private List<ConversationInfo> imConversationInfo;
    /**
     * Holds the synthetic helper conversation, or null when there is none to show. setDataSource
     * keeps it at index 0.
     */
    private ConversationInfo HMHELPER;
    private SystemMessagePresenter systemMessagePresenter;
    private ConversationProvider imProvider;

    private int beforeCount;


    /**
     * The context must be a ReactContext or the cast throws. EventBus registration happens here
     * before any load starts.
     */
    public IMMessageView(Context context, Activity mActivity) {
        super(context);
        this.reactContext = (ReactContext) context;
        this.activity = mActivity;
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
       if(systemMessagePresenter==null){
           // The activity must be a BaseActivity or this cast throws.
           systemMessagePresenter=new SystemMessagePresenter((BaseActivity) activity);
       }
        LayoutInflater.from(activity).inflate(R.layout.layout_im_message, this);
        mConversationList = (ConversationListLayout) findViewById(R.id.conversation_layout);
        ivEmpty = findViewById(R.id.iv_empty);

        adapter = new RSConversationListAdapter();
        adapter.setShowTop(false);
        mConversationList.setAdapter(adapter);

        // A row whose title equals the helper title opens the system-message screen. Any other row
        // opens a chat.
        mConversationList.setOnItemClickListener((view, position, helper_) -> {

            if ("红梅小助手".equals(helper_.getTitle())) {
                startSysMsgActivity();
            } else {
                startChatActivity(helper_);
            }
        });

        mConversationList.setOnItemChildClickListener((view, p, helper) -> {
            switch (view.getId()) {
                case R.id.tv_menu_delete:
                    // Deleting the helper only clears HMHELPER in memory and rebuilds the list. It
                    // comes back the next time getSystemMessage returns records.
                    if ("红梅小助手".equals(helper.getTitle())) {
                        HMHELPER = null;
                        getIMMessage();
                    } else {
                        ConversationManagerKit.getInstance().deleteConversation(p, helper);
                        getIMMessage();
                    }
                    break;
                case R.id.tv_menu_top:
                    // Pinning does not reload; the kit updates the conversation itself.
                    ConversationManagerKit.getInstance().setConversationTop(p, helper);
                    break;
            }
        });

        // The two loads can finish in either order. setDataSource returns early until imProvider
        // exists, so a helper built first is merged once conversations arrive.
        getIMMessage();
        getSystemMessage();
    }


    private void getIMMessage() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Each successful load replaces the provider. imConversationInfo keeps this load's
                // list for later merges.
                imProvider = (ConversationProvider) data;
                imConversationInfo = imProvider.getDataSource();
                setDataSource();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure the previous provider, if any, stays set, but the empty view is
                // shown.
                ToastUtil.toastLongMessage("加载消息失败");
                ivEmpty.setVisibility(VISIBLE);
                mConversationList.setVisibility(GONE);
            }
        });
    }

    /**
     * Builds the list the adapter shows, with HMHELPER at the head when it is set and without a
     * stale helper row when it is not. It then toggles the list and empty views.
     */
    private void setDataSource() {
        if (imProvider == null) {
            return;
        }
        if (HMHELPER != null) {
            // The copy lets the head be replaced without editing the list the provider returned.
            List<ConversationInfo> list = new ArrayList<>(imConversationInfo);
            if (imConversationInfo != null && imConversationInfo.size() > 0) {
                // This drops an older helper row so merges do not stack duplicates. For example,
                // [helper, A, B] with a new HMHELPER becomes [A, B] and then [newHelper, A, B].
                if ("红梅小助手".equals(imConversationInfo.get(0).getTitle()))
                    list.remove(0);
            }
            list.add(0, HMHELPER);
            imProvider.setDataSource(list);
            // Waiting 50 ms lets the new rows attach first. Only a proxy whose view name equals
            // this string reacts.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    NativeRequestLayoutEvent.requestLayout("IMMessageView");
                }
            }, 50);
        } else {
            // When there is no helper, a helper row left from an earlier merge is stripped from
            // the head.
            List<ConversationInfo> current = imProvider.getDataSource();
            if (current != null && current.size() > 0 && "红梅小助手".equals(current.get(0).getTitle())) {
                List<ConversationInfo> list = new ArrayList<>(current);
                list.remove(0);
                imProvider.setDataSource(list);
            }
        }
        adapter.setDataProvider(imProvider);
        // This reads the provider's list after the merge above, so a list holding only the helper
        // still counts as non-empty.
        if (imProvider.getDataSource().size() > 0) {
            ivEmpty.setVisibility(GONE);
            mConversationList.setVisibility(VISIBLE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    NativeRequestLayoutEvent.requestLayout("IMMessageView");
                }
            }, 50);
        } else {
            ivEmpty.setVisibility(VISIBLE);
            mConversationList.setVisibility(GONE);
        }
    }

    private void getSystemMessage() {

        // Results come back through the callback, which may run after other loads have already
        // changed the list.
        systemMessagePresenter.getSystemMessage(true, "", "", "", "", 0, new SystemMessagePresenter.View() {
            @Override
            public void getMessageSuc(boolean isRefresh, List<? extends RSMap> messageList) {
                // Null records mean the request failed: the helper entry is dropped and the list
                // is rebuilt without it.
                if (messageList == null) {
                    HMHELPER = null;
                    setDataSource();
                    return;
                }
                // An empty list leaves HMHELPER unchanged, so a helper built earlier stays shown.
                if (messageList.size() != 0) {//有系统消息
                    // The title must equal the string the click handlers compare against, or rows
                    // would open a chat instead of the system screen.
                    ConversationInfo info = new ConversationInfo();
                    info.setType(1);
                    info.setId("6826631873101079636");
                    info.setTitle("红梅小助手");
                    info.setGroup(false);
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setMsgType(0);
                    // Only the first record is used for the preview text and time.
                    RSMap sysMessage = messageList.get(0);
                    messageInfo.setExtra(sysMessage.with().getString("content"));
                    // The parsed time is divided by 1000 to turn milliseconds into seconds; for
                    // example, 1,500,000,000,000 becomes 1,500,000,000.
                    messageInfo.setMsgTime(DateUtils.getTimeWithFormat(sysMessage.with().getString("creatAt"), "yyyy-MM-dd HH:mm:ss") / 1000);
                    info.setLastMessage(messageInfo);
                    HMHELPER = info;
                  setDataSource();
                }
            }
        });

    }

    private void startSysMsgActivity() {
        Intent intent6 = new Intent(activity, SystemMessageActivity.class);
        activity.startActivity(intent6);
    }

    private void startChatActivity(ConversationInfo conversation) {
        ChatInfo info = new ChatInfo();
        // The group flag picks the Group or C2C conversation type that the chat screen opens with.
        info.setType(conversation.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        info.setId(conversation.getId());
        info.setChatName(conversation.getTitle());
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * A system event reloads only system messages, and any other event reloads only conversations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemMessageEvent(MessageEvent event) {
        if (event.isSys()) {
            getSystemMessage();
        } else {
            getIMMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent event) {
        // The payload carries the name, the id, and an avatar map whose url and key are both the
        // face URL, with sex fixed to "UNKNOWN".
        WritableMap map = Arguments.createMap();
        map.putString("name", event.getChatName());
        map.putString("id", event.getId());
        WritableMap map2 = Arguments.createMap();
        map2.putString("url", event.getFaceUrl());
        map2.putString("key", event.getFaceUrl());
        map2.putString("sex", "UNKNOWN");
        map.putMap("avatar", map2);
        Emiter.sendEvent(reactContext, "nativeToUser", map);

    }


    /**
     * The unread count is only logged and is not shown in this view.
     */
    @Override
    public void updateUnread(int count) {
        Log.e("WUFS", "updateUnread: " + count);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, so this check avoids a second registration,
        // which EventBus rejects. A view detached and then attached again registers here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops event delivery, so reloads and JavaScript notices pause while the view
        // is off screen.
        EventBus.getDefault().unregister(this);
    }
}
