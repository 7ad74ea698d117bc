/*
 * Shows the online members of the current meeting, held by the TRTCMeetingManager singleton, as a
 * sorted list and offers per-member actions. initView wires the adapter, registers a change
 * listener that re-filters and re-sorts the whole list on every member change, and builds the
 * comparator. initData does the same first fill. The listener is removed in onDestroy. Both fills
 * dereference comparator with !!, so they rely on initView having assigned it first. Tapping
 * another member's row opens one reused dialog whose buttons post an event, open the user profile
 * or chat, or toggle that member's remote audio or video.
 */
package com.galvitec.hmly.modules.meet

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.MemberEntity
import com.galvitec.hmly.event.SetStatusChangeEvent
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.modules.meet.TRTCMeetingManager.MemberEntityChangeListener
import com.galvitec.hmly.modules.user.UserDetailActivity
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.activity_meet_member_list.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import java.text.Collator
import java.util.Locale

class MeetMemberListActivity : BaseActivity() {

    private var memberListAdapter: MemberListAdapter? = null
    private var memberEntityChangeListener: MemberEntityChangeListener? = null
    private var comparator: Comparator<MemberEntity>? = null
    /**
     * Built lazily on first use and then reused, so each showDialog call must rebind every text
     * and click listener for the newly chosen member.
     */
    private var actionDialog: BaseDialog? = null

    override fun setLayoutID(): Int {
        return R.layout.activity_meet_member_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        memberListAdapter = MemberListAdapter()
        recyclerView.adapter = memberListAdapter
        memberListAdapter?.setOnItemClickListener { _, _, position ->
            val entity: MemberEntity? = memberListAdapter?.getItem(position)
            // Rows for the current user open nothing. A null item also passes this check, but
            // showDialog returns early on null.
            if (entity?.userId != LoginHelper.getUserId()) {
                showDialog(entity)
            }
        }

        memberEntityChangeListener = object : MemberEntityChangeListener {
            override fun itemChanged(memberEntity: MemberEntity?) {
                if (memberListAdapter != null) {
                    // Rebuilds from the full manager list instead of patching one row, so the
                    // order stays consistent after any change to a mark, the host or online state.
                    val collect: List<MemberEntity> = TRTCMeetingManager.getInstance().memberEntityList.filter {
                        it != null && it.online
                    }
                    memberListAdapter?.setNewData(collect.sortedWith(comparator!!))
                }
                titleBar.title = "成员（${memberListAdapter?.data?.size}）"
            }
        }
        TRTCMeetingManager.getInstance().addMemberListeners(memberEntityChangeListener!!)

        // Mute-all and unmute-all are shown only when the current user is the meeting host.
        rtvMute.visibility = if (TRTCMeetingManager.getInstance().hostId == LoginHelper.getUserId()) View.VISIBLE else View.GONE
        rtvUnmute.visibility = if (TRTCMeetingManager.getInstance().hostId == LoginHelper.getUserId()) View.VISIBLE else View.GONE
        // The mute button passes false and the unmute button passes true.
        rtvMute.setOnClickListener { TRTCMeetingManager.getInstance().updateAllAudioState(false) }
        rtvUnmute.setOnClickListener { TRTCMeetingManager.getInstance().updateAllAudioState(true) }
        // Host first, then members with a mark in Chinese collation order, unmarked members last
        comparator = Comparator<MemberEntity> { o1, o2 ->
            val collator = Collator.getInstance(Locale.CHINA)
            val s1 = when (TRTCMeetingManager.getInstance().hostId) {
                o1?.userId -> "主持人"
                else -> if (!TextUtils.isEmpty(TRTCMeetingManager.getInstance().markMap.get(o1?.userId
                                ?: ""))) TRTCMeetingManager.getInstance().markMap.get(o1?.userId
                        ?: "") else ""
            }
            val s2 = when (TRTCMeetingManager.getInstance().hostId) {
                o2?.userId -> "主持人"
                else -> if (!TextUtils.isEmpty(TRTCMeetingManager.getInstance().markMap.get(o2?.userId
                                ?: ""))) TRTCMeetingManager.getInstance().markMap.get(o2?.userId
                        ?: "") else ""
            }
            when {
                // Two unmarked non-hosts compare equal and keep their relative order, because
                // sortedWith is stable.
                s1 == "" && s2 == "" -> 0
                s1 != "主持人" && (s2 == "主持人" || s1 == "") -> 1
                // This branch is reached only when both labels are non-empty and neither is the
                // host label.
                s1 != "主持人" && s2 != "主持人" && s2 != "" -> collator.compare(s1, s2)
                else -> -1
            }

        }
    }

    override fun initData() {
        if (memberListAdapter != null) {
            // Null entries and members who are not online are dropped before sorting.
            val collect: List<MemberEntity> = TRTCMeetingManager.getInstance().memberEntityList.filter {
                it != null && it.online
            }
            memberListAdapter?.setNewData(collect.sortedWith(comparator!!))
        }
        titleBar.title = "成员（${memberListAdapter?.data?.size}）"
    }

    override fun onDestroy() {
        if (memberEntityChangeListener != null) {
            TRTCMeetingManager.getInstance().removeMemberListeners(memberEntityChangeListener!!)
        }
        super.onDestroy()
    }

    override fun onResume() {
        // Hides the meeting floating window while this list is in front. The profile button turns
        // it back on before leaving.
        MeetFloatingWindow.getInstance().showWindowView(false)
        super.onResume()
    }

    private fun showDialog(memberEntity: MemberEntity?) {
        if (memberEntity == null) {
            return
        }
        if (actionDialog == null) {
            actionDialog = BaseDialog.Builder(this)
                    .setContentViewID(R.layout.dialog_meeting_member_action)
                    .setGravity(Gravity.CENTER)
                    .setFillWidth(true)
                    .setFillHeight(true)
                    .setCancelAble(false)
                    .noMargin()
                    .create()
        }
        val helper: BaseViewHolder? = actionDialog?.helper
        // A mark takes precedence over the host label in the subtitle. A host with a mark shows
        // the mark.
        val s = TRTCMeetingManager.getInstance().markMap.get(memberEntity.userId ?: "")
        helper?.setText(R.id.tv_title, memberEntity.userName)
                ?.setText(R.id.tv_content, when {
                    !TextUtils.isEmpty(s) -> s
                    TRTCMeetingManager.getInstance().hostId == memberEntity.userId -> "主持人"
                    else -> ""
                })
                ?.setText(R.id.tv_mute_audio, if (memberEntity.isMuteAudio || !memberEntity.isAudioAvailable) "解除静音" else "静音")
                ?.setText(R.id.tv_mute_video, if (memberEntity.isMuteVideo || !memberEntity.isVideoAvailable) "开启视频" else "停止视频")
                ?.setGone(R.id.tv_mute_audio, TRTCMeetingManager.getInstance().hostId == LoginHelper.getUserId())
                ?.setGone(R.id.tv_mute_video, TRTCMeetingManager.getInstance().hostId == LoginHelper.getUserId())
        // Selected means audio is actually live: not muted and available.
        helper?.getView<View>(R.id.tv_mute_audio)?.isSelected = !memberEntity.isMuteAudio && memberEntity.isAudioAvailable
        helper?.getView<View>(R.id.tv_mute_video)?.isSelected = !memberEntity.isMuteVideo && memberEntity.isVideoAvailable
        helper?.getView<View>(R.id.tv_icon)?.setOnClickListener {
            // Posts the status event with this member's id, then closes the dialog and this
            // screen.
            EventBus.getDefault().post(SetStatusChangeEvent(4, true, memberEntity.userId))
            if (actionDialog != null) {
                actionDialog?.dismiss()
            }
            finish()
        }
        helper?.getView<View>(R.id.tv_home)?.setOnClickListener {
            MeetFloatingWindow.getInstance().showWindowView(true)
            startActivity<UserDetailActivity>(Pair("userId", memberEntity.userId))
            if (actionDialog != null) {
                actionDialog?.dismiss()
            }
        }
        helper?.getView<View>(R.id.tv_chat)?.setOnClickListener {
            MeetChatFragment.show(this, memberEntity)
            if (actionDialog != null) {
                actionDialog?.dismiss()
            }
        }
        helper?.getView<View>(R.id.tv_mute_audio)?.setOnClickListener {
            // The new state is the inverse of isAudioAvailable, not of isMuteAudio. Example:
            // available true sends false.
            TRTCMeetingManager.getInstance().updateRemoteAudioState(memberEntity.userId ?: "", !memberEntity.isAudioAvailable)
            if (actionDialog != null) {
                actionDialog?.dismiss()
            }
        }
        helper?.getView<View>(R.id.tv_mute_video)?.setOnClickListener {
            TRTCMeetingManager.getInstance().updateRemoteVideoState(memberEntity.userId ?: "", !memberEntity.isVideoAvailable)
            if (actionDialog != null) {
                actionDialog?.dismiss()
            }
        }
        helper?.getView<View>(R.id.iv_close)?.setOnClickListener {
            if (actionDialog != null) {
                actionDialog?.dismiss()
            }
        }
        // The avatar is loaded only if the dialog layout contains iv_icon.
        if (helper?.getView<View>(R.id.iv_icon) != null) {
            Glide.with(Component.getContext())
                    .load(memberEntity.userAvatar)
                    .placeholder(R.drawable.ic_face_default)
                    .error(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(helper.getView<View>(R.id.iv_icon) as ImageView)
        }
        actionDialog?.show()
    }

    /**
     * Starts with an empty list. Rows are filled only through setNewData.
     */
    private class MemberListAdapter : BaseQuickAdapter<MemberEntity, BaseViewHolder>(R.layout.item_member, ArrayList()) {
        override fun convert(helper: BaseViewHolder?, item: MemberEntity?) {
            val s = TRTCMeetingManager.getInstance().markMap.get(item?.userId ?: "")
            helper?.setText(R.id.tv_title, item?.userName)
                    ?.setText(R.id.tv_content, when {
                        // The row subtitle uses the same precedence as the dialog: mark first,
                        // then the host label, else empty.
                        !TextUtils.isEmpty(s) -> s
                        TRTCMeetingManager.getInstance().hostId == item?.userId -> "主持人"
                        else -> ""
                    })
            // A null item leaves both icons unselected.
            helper?.getView<View>(R.id.iv_audio)?.isSelected = item != null && !item.isMuteAudio && item.isAudioAvailable
            helper?.getView<View>(R.id.iv_video)?.isSelected = item != null && !item.isMuteVideo && item.isVideoAvailable
            // Loads the avatar circle-cropped, with the default face used as both the placeholder
            // and the error image.
            Glide.with(Component.getContext())
                    .load(item?.userAvatar)
                    .placeholder(R.drawable.ic_face_default)
                    .error(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(helper?.getView<View>(R.id.iv_icon) as ImageView)
        }
    }
}
