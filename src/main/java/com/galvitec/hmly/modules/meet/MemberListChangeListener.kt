/*
 * Reacts to member changes from the meeting manager. It rewrites the member-count label and
 * refreshes the changed row in the activity's adapter, then sends the status-display update
 * through runOnUiThread via MemberListRefreshRunnable.
 */
package com.galvitec.hmly.modules.meet

import android.widget.TextView
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.MemberEntity

@SuppressWarnings("WeakerAccess")
class MemberListChangeListener(
    val activity: MeetMainActivity
): TRTCMeetingManager.MemberEntityChangeListener {
    override fun itemChanged(entity: MemberEntity?) {
        // Counts only members whose online flag is true; a null entry or a null flag counts as
        // offline.
        activity.findViewById<TextView>(R.id.tv_member)?.text = "成员(${TRTCMeetingManager.getInstance().memberEntityList.filter { it?.online ?: false }.size})"
        // A member missing from the adapter, or a missing adapter, gives -1, and no row is
        // refreshed.
        val position = activity.mMemberListAdapter?.data?.indexOf(entity) ?: -1
        if (position > -1) {
            activity.mMemberListAdapter?.notifyItemChanged(position)
        }
        activity.runOnUiThread(MemberListRefreshRunnable(this))
    }
}
