/*
 * Pairs a status kind from the constants below with an on/off flag and an optional preview id,
 * which is null by default.
 */
package com.galvitec.hmly.event

/**
 * Des  这是一个状态修改通知类
 */
class SetStatusChangeEvent(var type: Int, var status: Boolean, var centerPreviewId: String? = null) {

    companion object {
        //视频
        const val VIDEO_STATUS = 1

        //语音
        const val AUDIO_STATUS = 2

        const val SPEAK_STATUS = 3

        //自拍
        const val SELF_PHOTO_STATUS = 4
    }

}
