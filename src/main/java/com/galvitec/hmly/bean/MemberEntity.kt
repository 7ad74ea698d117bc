/*
 * Holds one meeting member's identity, media availability, mute state and display flags, and
 * parcels all of it except the view field. writeToParcel writes three strings followed by the
 * seven flags as one boolean array. Creator reads them back in that order, and the companion
 * exposes it as the static CREATOR field that Android looks up.
 */
package com.galvitec.hmly.bean

import android.os.Parcel
import android.os.Parcelable
import com.galvitec.hmly.modules.meet.MeetingVideoView

/**
 * 会议成员. Parcelable because MeetChatFragment gets it in the "send_to" argument; the video view
 * is not parcelled.
 */
class MemberEntity() : Parcelable {
    var userId: String? = null
    var userName: String? = null
    var userAvatar: String? = null
    var meetingVideoView: MeetingVideoView? = null
    var isVideoAvailable = false
    var isAudioAvailable = false
    var isMuteVideo = false
    var isMuteAudio = false
    var online = false
    var showInStage = false
    var showOutside = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(userAvatar)
        // The index order here is the contract with createFromParcel: index 0 is isVideoAvailable
        // and index 6 is showOutside.
        dest.writeBooleanArray(booleanArrayOf(isVideoAvailable, isAudioAvailable, isMuteVideo, isMuteAudio, online, showInStage, showOutside))
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MemberEntity> {
        override fun createFromParcel(parcel: Parcel): MemberEntity {
            return MemberEntity().apply {
                userId = parcel.readString()
                userName = parcel.readString()
                userAvatar = parcel.readString()
                // createBooleanArray returns null when a null array was written; seven false flags
                // then stand in for it.
                val b = parcel.createBooleanArray() ?: BooleanArray(7)
                isVideoAvailable = b[0]
                isAudioAvailable = b[1]
                isMuteVideo = b[2]
                isMuteAudio = b[3]
                online = b[4]
                showInStage = b[5]
                showOutside = b[6]
            }
        }

        override fun newArray(size: Int): Array<MemberEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberEntity> = Creator()
    }
}
