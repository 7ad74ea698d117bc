/*
 * Gives a ChatLayout round 42-size avatars and turns off audio, file and video input; a null
 * layout is skipped.
 */
package com.galvitec.hmly.modules.chat

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout

class ChatLayoutHelper {

    fun customizeChatLayout(layout: ChatLayout?){

        layout?.run {

            // 设置头像大小和圆角
            messageLayout?.run {
                setAvatarSize(intArrayOf(42,42))
                // A radius of half the avatar size makes the avatars round.
                setAvatarRadius(21)
            }
            inputLayout?.run {
                disableAudioInput(true)
                disableSendFileAction(true)
                disableVideoRecordAction(true)
            }


        }



    }


}
