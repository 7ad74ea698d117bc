/*
 * Declares meeting, room and group callbacks as open methods with empty bodies. A subclass
 * overrides only the events it cares about and silently ignores the rest. Most arguments are
 * nullable, so overrides must handle null values.
 */
package com.galvitec.hmly.modules.meet

import com.galvitec.hmly.bean.MeetingRoomChat
import com.tencent.trtc.TRTCCloudDef

open class TRTCMeetingListener {
    open fun onEnterGroup(result: Long) {}

    open fun onExitGroup(result: Long) {}

    open fun onSendGroupMessage(result: Long) {}

    open fun onEnterRoom(result: Long) {}

    open fun onExitRoom(result: Long) {}

    open fun onError(code: Int, message: String?) {}

    open fun onNewRoomMsg(meetingRoomChat: MeetingRoomChat?) {}

    open fun onUserEnterRoom(userId: String?) {}

    open fun onUserVideoAvailable(userId: String?, available: Boolean) {}

    open fun onUserSubStreamAvailable(userId: String?, available: Boolean) {}

    open fun onUserAudioAvailable(userId: String?, available: Boolean) {}

    /**
     * Both arguments are nullable, so an override must check userVolumes before it iterates.
     */
    open fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {}

    open fun onUserLeaveRoom(userId: String?) {}

    open fun onSelfVideoChange() {}

    open fun onSelfAudioChange() {}

    open fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: List<TRTCCloudDef.TRTCQuality>?) {}

    open fun onUnreadCountChange(unreadCount: Int?) {}

    open fun onGroupDestroy() {}

    /**
     * cmdId and seq come as plain ints; the message payload may be null.
     */
    open fun onRecvCustomCmdMsg(userId: String?, cmdId: Int, seq: Int, message: ByteArray?) {}
}
