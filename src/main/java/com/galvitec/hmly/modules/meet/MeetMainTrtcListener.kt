/*
 * Turns meeting SDK callbacks into updates on the meeting screen, reading and changing state held
 * by the given MeetMainActivity, mainly its mTRTCMeetingManager, member adapter and listener
 * fields. Entering the room refreshes the status and preview, and leaving unregisters the
 * activity's member and stage listeners, clears the manager's context and finishes the activity.
 * Video and sub-stream callbacks start or stop playback into views and refresh the affected list
 * rows. Unread-count changes update the badge and the chat label in the more-actions dialog.
 */
package com.galvitec.hmly.modules.meet

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.galvitec.hmly.R
import com.evverio.component.view.round.RoundTextView
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.tencent.rtmp.ui.TXCloudVideoView

@SuppressWarnings("WeakerAccess")
class MeetMainTrtcListener(val activity: MeetMainActivity): TRTCMeetingListener() {

    override fun onError(code: Int, message: String?) {
        Log.d(activity.TAG, "sdk callback onError")
        //错误回调
        ToastUtil.toastLongMessage("onError: $message[$code]")
        // Only error code -3301 also exits the room; every other error just shows the toast.
        if (code == -3301) {
            activity.mTRTCMeetingManager?.exitRoom()
        }
    }
    override fun onEnterRoom(result: Long) {
        // A positive result counts as success; zero or a negative value is shown as the error
        // code.
        if (result > 0) {
            //TRTC 房间进入成功
            activity.updateStatusDisplay()
            activity.updatePreview()
        } else {
            //TRTC 房间进入失败
            ToastUtil.toastShortMessage("进房失败，错误码" + result)
        }
    }
    override fun onUserEnterRoom(userId: String?) {
        if (userId != null) {
            // Every arriving remote user has their audio unmuted; a null id is ignored.
            activity.mTRTCMeetingManager?.muteRemoteAudio(userId, false)
        }
    }
    override fun onExitRoom(result: Long) {
        // Each listener is removed from the manager before its field is nulled, so the manager
        // stops calling into this activity; if the field is already null, that step is skipped.
        if (activity.mMemberEntityChangeListener != null) {
            activity.mTRTCMeetingManager?.removeMemberListeners(activity.mMemberEntityChangeListener!!)
            activity.mMemberEntityChangeListener = null
        }
        if (activity.mStageChangeListener != null) {
            activity.mTRTCMeetingManager?.removeStageChangeListeners(activity.mStageChangeListener!!)
            activity.mStageChangeListener = null
        }
        activity.mTRTCMeetingManager?.context = null
        activity.finish()
    }


    override fun onUserSubStreamAvailable(id: String?, available: Boolean) {
        // The sub-stream plays only for the operated user, only while the stage is hidden and only
        // when it is available; any other case stops playback for that id, with a null id passed
        // as an empty string.
        if (id == activity.mTRTCMeetingManager?.operateUserId && activity.mTRTCMeetingManager?.showStage == false && available) {
            activity.mTRTCMeetingManager?.startPlaySubStream(id ?: "", activity.findViewById<TXCloudVideoView>(R.id.tx_share_preview))
        } else {
            activity.mTRTCMeetingManager?.stopPlaySubStream(id ?: "")
        }
        // Goes on only when showStage is exactly false; true, or a null manager, returns here.
        if (activity.mTRTCMeetingManager?.showStage != false) {
            return
        }
        // The empty placeholder is hidden only when the manager reports a sub-stream as available.
        activity.findViewById<TextView>(R.id.tvEmpty)?.visibility = if (activity.mTRTCMeetingManager?.subStreamAvailable == true) View.GONE else View.VISIBLE
    }
    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        val memberEntity = activity.mTRTCMeetingManager?.getMemberEntity(userId)
        // Position is -1 when the member, adapter or data is missing, or when the member is not in
        // the list.
        val position = activity.mMemberListAdapter?.data?.indexOf(memberEntity) ?: -1
        if (userId != null) {
            if (available && memberEntity != null && memberEntity.meetingVideoView != null) {
                activity.mTRTCMeetingManager?.startPlay(userId, memberEntity.meetingVideoView as TXCloudVideoView?)
            } else {
                activity.mTRTCMeetingManager?.stopPlay(userId)
            }
        }
        // needAttach follows availability even when playback did not start, for example when the
        // video is available but the member has no view.
        memberEntity?.meetingVideoView?.needAttach = available
        if (position != -1) {
            activity.mMemberListAdapter?.notifyItemChanged(position)
        }
    }
    override fun onSelfVideoChange() {
        // The preview update goes through runOnUiThread, which runs it at once on the UI thread
        // and posts it from any other thread.
        activity.runOnUiThread(SelfVideoChangeRunnable(this))
    }
    override fun onUnreadCountChange(unreadCount: Int?) {
        // The elvis operator binds before the comparison, so null counts as 0. Example: null or 0
        // gives "", 42 gives "42" and 150 gives "99+".
        val unreadCountText = if (unreadCount ?: 0 == 0) ""
            else if (unreadCount ?: 0 < 100) unreadCount.toString()
            else "99+"
        // Empty text hides the badge and resets the chat label; otherwise the label and the badge
        // both show the count.
        if (TextUtils.isEmpty(unreadCountText)) {
            activity.findViewById<RoundTextView>(R.id.rtv_unread)?.visibility = View.GONE
            activity.moreActionDialog?.helper?.setText(R.id.tv_chat, "聊天")
        } else {
            activity.moreActionDialog?.helper?.setText(R.id.tv_chat, "聊天("+unreadCountText+")")
            activity.findViewById<RoundTextView>(R.id.rtv_unread)?.visibility = View.VISIBLE
            activity.findViewById<RoundTextView>(R.id.rtv_unread)?.text = unreadCountText
        }
    }
}
