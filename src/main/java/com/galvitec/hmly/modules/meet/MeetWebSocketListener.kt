/*
 * Reacts to meeting socket events by posting the work onto the manager's handler, so room state
 * changes run on that handler's thread. Each text message is parsed as room info. While the
 * manager is not yet in the room, a message sets up the room info and enters the room and its
 * group; after that, messages only check remote control. Every valid message then refreshes
 * member, stage and hand info. Connection errors retry up to four times, counted in reConnect; a
 * later open resends any audio or video state whose last update failed, then resets the count.
 */
package com.galvitec.hmly.modules.meet

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galvitec.hmly.bean.RoomInfoBean
import com.galvitec.hmly.helper.MeetWebSocketHelper
import okio.ByteString

class MeetWebSocketListener(private val manager: TRTCMeetingManager) : MeetWebSocketHelper.WebSocketCallBack {

    var reConnect = 0

    override fun onOpen() {
        Log.e("TRTCMeetingManager", "onOpen")
        manager.handler.post {
            if (reConnect != 0) {
                if (!manager.updateSelfAudioSuccess) {
                    manager.updateSelfAudioState(manager.userEntity.isAudioAvailable)
                }
                if (!manager.updateSelfVideoSuccess) {
                    manager.updateSelfVideoState(manager.userEntity.isVideoAvailable)
                }
            }
            reConnect = 0
        }
    }

    override fun onMessage(text: String?) {


        Log.e("TRTCMeetingManager", "onMessage:$text")
        manager.handler.post {
            try {
                val bean = Gson().fromJson(text, RoomInfoBean::class.java)
                // A false status or missing result drops the message before any manager state is
                // touched.
                if (!bean.status || bean.result == null) return@post
                if (!manager.isEnterRoom) {
                    manager.initRoomInfo(bean)
                    manager.internalEnterRoom(manager.scene)
                    manager.enterGroup(manager.groupId)
                } else {

                    manager.checkRemoteControl(bean)

                }

                manager.updateMemberInfo(bean)

                manager.updateStageInfo(bean)

                manager.updateHandInfo(bean)

            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }

        }
    }

    override fun onMessage(bytes: ByteString?) {
        Log.e("TRTCMeetingManager", "onMessage:" + bytes?.toString())

    }

    override fun onClose() {
        Log.e("TRTCMeetingManager", "onClose")
    }

    override fun onConnectError(t: Throwable) {
        Log.e("TRTCMeetingManager", "onConnectError:" + t?.message)
        manager.handler.post {
            if (reConnect < 4) {
                reConnect++
                MeetWebSocketHelper.getInstance().reConnect()
            }
        }
    }
}
