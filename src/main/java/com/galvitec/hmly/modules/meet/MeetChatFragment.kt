/*
 * Shows a meeting's chat as a bottom sheet added over the activity content, with two modes
 * switched by status. At 0 it lists the chat messages held by TRTCMeetingManager and shows the
 * input bar; otherwise it lists members so the user can pick a recipient. updateDisplay rebuilds
 * the whole list and header from the manager for the current mode, while a manager listener
 * appends new messages live, but only in chat mode. Sending goes privately to one member, or to
 * the group when no real member is chosen. Hiding moves the sheet to state 4, whose callback
 * removes the fragment, and onDestroyView unregisters the listener.
 */
package com.galvitec.hmly.modules.meet

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.MeetingRoomChat
import com.galvitec.hmly.bean.MemberEntity
import com.evverio.component.comm.MultiItemResult
import com.galvitec.hmly.helper.LoginHelper
import com.evverio.component.Component
import com.evverio.component.base.BaseFragment
import com.evverio.component.view.BottomSheetBehavior
import com.evverio.component.view.round.RoundTextView
import com.tencent.imsdk.TIMManager
import com.tencent.qcloud.tim.uikit.component.face.FaceManager

/**
 * Holds the same value as the literal 1 used below for chat message rows; MEMBER_TYPE matches the
 * literal 2 used for member rows.
 */
private const val CHAT_TYPE = 1

private const val MEMBER_TYPE = 2

/**
 * Same string as the argument key that onCreate reads and newInstance writes, both of which use
 * the literal directly.
 */
private const val SEND_TO = "send_to"

class MeetChatFragment : BaseFragment() {

    /**
     * The chosen recipient; null, or the member with userId "-1" and userName "所有人", means
     * messages go to the whole group.
     */
    private var sendTo: MemberEntity? = null

    private var meetingChatAdapter: MeetingChatAdapter? = null

    private var trtcMeetingListener: TRTCMeetingListener? = null

    private var behavior: BottomSheetBehavior<ViewGroup>? = null

    /**
     * 0 shows the chat and the input bar; any other value shows the member picker. Tapping the
     * send-to label raises it, while back, the back icon and picking a member lower it, and each
     * change is followed by updateDisplay.
     */
    private var status = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Null when newInstance was given no recipient, which leaves sending set to the group.
            sendTo = requireArguments().getParcelable("send_to")
        }
    }

    override fun setLayoutID(): Int {
        return R.layout.fragment_meet_chat
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Turns the manager's unread recording off while this view exists; onDestroyView turns it
        // back on.
        TRTCMeetingManager.getInstance().recordingUnread(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        meetingChatAdapter = MeetingChatAdapter()
        // Only member rows (type 2) react: the tapped member becomes the recipient and status
        // drops one step, so the picker returns to chat mode showing the new name.
        meetingChatAdapter!!.setOnItemClickListener { _, _, position ->
            val item = meetingChatAdapter?.getItem(position)
            if (item != null) {
                if (item.itemType == 2) {
                    val memberEntity = item.data as MemberEntity?
                    if (memberEntity != null) {
                        sendTo = memberEntity
                        status--
                        updateDisplay()
                    }
                }
            }
        }
        recyclerView.adapter = meetingChatAdapter
        etContent.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(etContent.text.toString())) {
                        val toUserId = sendTo
                        // The sentinel member built in updateDisplay counts as no recipient, so
                        // both null and that entry fall through to a group message.
                        if (toUserId != null && !("-1" == toUserId.userId && ("所有人" == toUserId.userName))) {
                            TRTCMeetingManager.getInstance().apply {
                                sendPrivateMsg(
                                    etContent.text.toString(),
                                    toUserId.userId,
                                    toUserId.userName,
                                    toUserId.userAvatar
                                )
                            }
                        } else {
                            TRTCMeetingManager.getInstance().sendGroupMsg(etContent.text.toString())
                        }
                        etContent.setText("")

                        // The list is not reloaded from the manager here; instead the last entry
                        // of meetingRoomChats is appended as a chat row and the list scrolls to
                        // it.
                        val chats = TRTCMeetingManager.getInstance().meetingRoomChats
                        if (!chats.isNullOrEmpty()) {
                            meetingChatAdapter?.addData(
                                MultiItemResult(
                                    1,
                                    chats.get(chats.size - 1)
                                )
                            )
                        }
                        // If the adapter is null, the fallback size of 1 gives index 0.
                        recyclerView.layoutManager?.scrollToPosition((meetingChatAdapter?.data?.size ?: 1) - 1)
                        // The send action is consumed only when text was sent; empty input returns
                        // false.
                        return true
                    }
                }
                return false
            }
        })
        val touchOutside: View? = view?.findViewById(R.id.touch_outside)
        touchOutside?.setOnClickListener {
            hide()
        }

        // An empty listener makes the sheet root clickable, so taps on the sheet itself are
        // consumed by the root rather than passed on.
        view?.findViewById<View>(R.id.root)?.setOnClickListener { }

        if (view?.findViewById<View>(R.id.root) != null) {
            behavior = BottomSheetBehavior.from(view?.findViewById<ViewGroup>(R.id.root))
        }
        behavior?.peekHeight = 0
        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 4 is the state hide() moves the sheet to
                if (newState == 4) {
                    close()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Posted so the state change runs on the main thread after the view is attached, not
        // during initView.
        view?.post {
            behavior?.state = 3
        }

        // The root must be focusable and focused to receive the back key in the listener below.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Acts only on the key release and consumes it; the press and all other keys
                // return false.
                if (event.action == KeyEvent.ACTION_UP) {
                    if (status == 0) {
                        hide()
                    } else {
                        status--;
                        updateDisplay();
                    }
                    true
                } else false
            } else false
        }
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            if (status == 0) {
                hide()
            } else {
                status--;
                updateDisplay();
            }
        }

        // Opens the member picker and hides the keyboard raised for etContent.
        requireView().findViewById<TextView>(R.id.tvSendTo).setOnClickListener {
            status++;
            updateDisplay();
            hideSoftInput(requireView().findViewById(R.id.etContent))
        }

        trtcMeetingListener = object : TRTCMeetingListener() {
            override fun onNewRoomMsg(meetingRoomChat: MeetingRoomChat?) {
                // While the member picker is shown, new messages are skipped here; updateDisplay
                // reloads every chat from the manager on return to chat mode.
                if (status != 0) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val flag = layoutManager != null &&
                        layoutManager.findLastCompletelyVisibleItemPosition() >= (meetingChatAdapter?.itemCount ?: 0) - 1
                meetingChatAdapter?.addData(MultiItemResult(1, meetingRoomChat))
                if (flag) {
                    layoutManager!!.scrollToPosition((meetingChatAdapter?.data?.size ?: 1) - 1)
                }
            }
        }
        trtcMeetingListener?.let {
            TRTCMeetingManager.getInstance().addListener(it)
        }

        updateDisplay()
    }

    /**
     * Looked up on every access through requireView, so using either property before the view
     * exists or after it is destroyed throws IllegalStateException.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recyclerView)

    private val etContent: EditText
        get() = requireView().findViewById(R.id.etContent)

    override fun onDestroyView() {
        // Unregisters the listener added in initView, so the manager stops calling into a
        // destroyed view.
        if (this.trtcMeetingListener != null) {
            TRTCMeetingManager.getInstance().removeListener(this.trtcMeetingListener!!)
        }
        TRTCMeetingManager.getInstance().recordingUnread(true)
        super.onDestroyView()
    }

    /**
     * Runs after every status or recipient change. It resets the title, the input bar, the
     * recipient label and the whole list for the current mode.
     */
    private fun updateDisplay() {
        val clBottom = requireView().findViewById<ConstraintLayout>(R.id.clBottom)
        clBottom.visibility = if (status == 0) View.VISIBLE else View.GONE

        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = if (status == 0) "聊天" else "发送至"

        val tvPrivateChat = requireView().findViewById<TextView>(R.id.tvPrivateChat)
        // The private-chat marker shows only for a real member, not for null or for the "-1"/"所有人"
        // entry.
        tvPrivateChat.visibility =
            if (sendTo == null || ("-1" == sendTo!!.userId && ("所有人" == sendTo!!.userName))) View.GONE else View.VISIBLE

        val name = sendTo?.userName ?: "所有人"
        val text = "发送至$name"
        // The span starts at 3, the length of the "发送至" prefix, so only the name is red. For "所有人"
        // the text has 6 characters and indexes 3 to 6 are coloured.
        val spannableString = SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FF1B1B")),
                3,
                text.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        val tvSendTo = requireView().findViewById<TextView>(R.id.tvSendTo)
        tvSendTo.text = spannableString

        val dataList: MutableList<MultiItemResult<*>> = mutableListOf()
        if (status == 0) {
            TRTCMeetingManager.getInstance().meetingRoomChats.forEach {
                dataList.add(MultiItemResult(1, it))
            }
        } else {
            // A sentinel member with userId "-1" is always the first picker row and stands for the
            // whole group; the send and display checks match it by both id and name.
            val all = MemberEntity().apply {
                userId = "-1"
                userName = "所有人"
            }
            dataList.add(MultiItemResult(2, all))
            TRTCMeetingManager.getInstance().memberEntityList.forEach {
                // Members are compared with the TIM login user so the current user is not offered
                // as a recipient; a null entry's id becomes an empty string for this comparison.
                val userId = it?.userId ?: ""
                if (userId != TIMManager.getInstance().loginUser) {
                    dataList.add(MultiItemResult(2, it))
                }
            }
        }
        // setNewData replaces the adapter's list, so chat rows appended earlier are rebuilt from
        // the manager.
        meetingChatAdapter?.setNewData(dataList)

        // Both modes open scrolled to the last row, which in chat mode is the newest message.
        recyclerView.layoutManager?.scrollToPosition((meetingChatAdapter?.data?.size ?: 1) - 1)
    }

    private fun hide() {
        // Only moves the sheet; removal happens in close once the state callback sees 4.
        behavior?.state = 4
    }

    private fun close() {
        // Hides the keyboard from whichever view has focus, then removes this fragment with
        // commitAllowingStateLoss, so removal still goes through after the activity has saved its
        // state.
        hideSoftInput(view?.findFocus())
        activity?.supportFragmentManager?.beginTransaction()
            ?.remove(this@MeetChatFragment)
            ?.commitAllowingStateLoss()
    }

    private fun hideSoftInput(v: View?) {
        // Needs both an activity, for the input method service, and a view whose window token
        // identifies the window.
        if (activity != null && v != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0) //隐藏键盘
        }
    }

    /**
     * Renders type 1 rows from MeetingRoomChat and type 2 rows from MemberEntity; because each
     * cast targets a nullable type, null data simply skips binding.
     */
    private class MeetingChatAdapter : BaseMultiItemQuickAdapter<MultiItemResult<*>, BaseViewHolder>(
        ArrayList()
    ) {
        init {
            addItemType(1, R.layout.item_meeting_chat)
            addItemType(2, R.layout.item_meeting_chat_member)
        }

        override fun convert(helper: BaseViewHolder?, item: MultiItemResult<*>?) {
            when (item?.itemType) {
                1 -> {
                    val entity = item.data as MeetingRoomChat?
                    if (entity != null) {
                        // Fields are read by key from entity.rsMap.with(). v_left is hidden when
                        // the sender's userId differs from LoginHelper.getUserId(), and v_right
                        // when it matches, so own and others' messages each keep one side; the
                        // bubble colour follows the same comparison.
                        helper?.setGone(
                            R.id.v_left,
                            (entity?.rsMap?.with()?.getString("userId") ?: "") != (LoginHelper.getUserId())
                        )
                            ?.setGone(
                                R.id.v_right,
                                (entity?.rsMap?.with()?.getString("userId") ?: "") == (LoginHelper.getUserId())
                            )
                            ?.setText(
                                R.id.tv_name,
                                entity?.rsMap?.with()?.getString("userName")
                            )
                            ?.getView<RoundTextView>(R.id.rtv_content)?.delegate?.setBackgroundColor(
                                if ((entity?.rsMap?.with()?.getString("userId") ?: "") == (LoginHelper.getUserId()))
                                    mContext.resources.getColor(R.color.color_f7f9fb)
                                else
                                    mContext.resources.getColor(R.color.color_c6e5ff)
                            )
                        val rtvContent = helper?.getView<TextView>(R.id.rtv_content)
                        // The "msg" text goes through FaceManager.handlerEmojiText into
                        // rtv_content instead of a plain setText.
                        FaceManager.handlerEmojiText(
                            rtvContent,
                            entity?.rsMap?.with()?.getString("msg"),
                            false
                        )
                        // A "type" of 0 marks a private message and replaces the plain name set
                        // above with a coloured label.
                        if (entity.rsMap?.with()?.getInt("type") == 0) {
                            val tvName = helper?.getView<TextView>(R.id.tv_name)
                            if ((entity?.rsMap?.with()?.getString("userId") ?: "") != (LoginHelper.getUserId())) {
                                // For a received private message the span starts after the
                                // sender's name: "Li" gives "Li(私聊)" and colours indexes 2 to 6.
                                val name = entity.rsMap?.with()?.getString("userName")+"(私聊)"
                                val mgrStatus = SpannableString(name)
                                mgrStatus.setSpan(
                                    ForegroundColorSpan(
                                        mContext.resources.getColor(
                                            R.color.main_color
                                        )
                                    ),
                                    entity.rsMap?.with()?.getString("userName")?.length?:0,
                                    mgrStatus.length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                tvName?.text = mgrStatus
                            } else {
                                // For one's own private message the label names the receiver, and
                                // length minus 4 colours exactly the four-character "(私聊)" suffix.
                                val name =
                                    "发送至${entity.rsMap?.with()?.getString("receiverUserName")}(私聊)"
                                val mgrStatus = SpannableString(name)
                                mgrStatus.setSpan(
                                    ForegroundColorSpan(
                                        mContext.resources.getColor(
                                            R.color.main_color
                                        )
                                    ),
                                    mgrStatus.length - 4,
                                    mgrStatus.length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                tvName?.text = mgrStatus
                            }
                        }
                    }
                }
                2 -> {
                    val entity = item.data as MemberEntity?
                    if (entity != null) {
                        // Text from markMap, keyed by userId, takes priority and is wrapped in
                        // brackets. With no mark, the member matching hostId gets "(主持人)" and
                        // anyone else gets no suffix.
                        var mgrMark = TRTCMeetingManager.getInstance().markMap[entity.userId ?: ""] ?: ""
                        if (TextUtils.isEmpty(mgrMark)) {
                            if (TRTCMeetingManager.getInstance().hostId == entity.userId) mgrMark = "(主持人)"
                        } else {
                            mgrMark = "($mgrMark)"
                        }
                        // Only the suffix is grey: userName "Wang" with mark "X" gives "Wang(X)",
                        // colouring indexes 4 to 7.
                        val fullText = (entity.userName ?: "") + mgrMark
                        val mgrStatus = SpannableString(fullText)
                        mgrStatus.setSpan(
                            ForegroundColorSpan(
                                Color.parseColor("#999999")
                            ),
                            entity?.userName?.length ?: 0,
                            mgrStatus.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        val tvTitle = helper?.getView<TextView>(R.id.tv_title)
                        tvTitle?.text = mgrStatus
                        // The group sentinel gets a fixed icon. Real members load userAvatar with
                        // Glide through Component.getContext(), circle-cropped, with the default
                        // face shown as placeholder and on error.
                        if ("-1" == entity.userId && ("所有人" == entity.userName)) {
                            helper?.setImageResource(R.id.iv_icon, R.drawable.ic_face_all)
                        } else {
                            if (helper?.getView<ImageView?>(R.id.iv_icon) != null) {
                                Glide.with(Component.getContext())
                                    .load(entity?.userAvatar)
                                    .placeholder(R.drawable.ic_face_default)
                                    .error(R.drawable.ic_face_default)
                                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                    .into(helper.getView<ImageView>(R.id.iv_icon))
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(sendTo: MemberEntity?) = MeetChatFragment().apply {
            arguments = Bundle().apply {
                putParcelable("send_to", sendTo)
            }
        }

        /**
         * Adds the fragment over android.R.id.content with the tag "chat" rather than replacing
         * anything, so the current screen stays underneath. commitAllowingStateLoss lets this run
         * even after state has been saved.
         */
        fun show(activity: FragmentActivity, sendTo: MemberEntity?) {
            activity
                .supportFragmentManager
                .beginTransaction()
                .add(
                    android.R.id.content,
                    newInstance(sendTo),
                    "chat"
                )
                .commitAllowingStateLoss()
        }
    }
}
