// Stand-in for TUIKit MessageLayout: a RecyclerView listing a chat's messages (built in code). Row 0 is an empty
// header, as in TUIKit, so the message at list index i is at adapter position i + 1.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int[] avatarSize = {40, 40};
    private int avatarRadius;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                bindRow((LinearLayout) holder.itemView, position);
            }

            @Override
            public int getItemCount() {
                return data.size() + 1;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Width and height of the avatars in dp. */
    public void setAvatarSize(int[] size) {
        if (size != null && size.length == 2) avatarSize = size;
        getAdapter().notifyDataSetChanged();
    }

    /** Corner radius of the avatars in dp. */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        getAdapter().notifyDataSetChanged();
    }

    /** Shows these messages (oldest first) and scrolls to the newest. */
    public void setDataSource(List<MessageInfo> messages) {
        data.clear();
        data.addAll(messages);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(data.size());
    }

    /** Menu for the message at list index: copy (text messages) and delete. */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || index < 0 || index >= data.size()) return;
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                } else {
                    TIMMessage msg = messageInfo.getTIMMessage();
                    if (msg != null) msg.remove();
                }
                return true;
            }
        });
        menu.show();
    }

    private void bindRow(LinearLayout row, final int position) {
        row.removeAllViews();
        if (position == 0) return;
        final MessageInfo info = data.get(position - 1);
        int pad = ScreenUtil.getPxByDp(8);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
        ImageView avatar = new ImageView(getContext());
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(info.getFromUser());
        RequestOptions options = avatarRadius > 0
                ? RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.getPxByDp(avatarRadius))) : new RequestOptions();
        Glide.with(avatar).load(profile == null ? null : profile.getFaceUrl()).apply(options).into(avatar);
        avatar.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, info);
        });
        TextView bubble = new TextView(getContext());
        bubble.setText(String.valueOf(info.getExtra()));
        bubble.setPadding(pad, pad, pad, pad);
        bubble.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, info);
            return true;
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.getPxByDp(avatarSize[0]), ScreenUtil.getPxByDp(avatarSize[1]));
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        bubble.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
        if (info.isSelf()) {
            row.addView(bubble, bp);
            row.addView(avatar, lp);
        } else {
            row.addView(avatar, lp);
            row.addView(bubble, bp);
        }
    }
}
