package com.galvitec.hmly.bean

/**
 * 会议配置
 */
class MeetingConfig {
    /**
     * 分辨率
     */
    var resolution: Int = 110

    /**
     * 帧率
     */
    var fps: Int = 15

    /**
     * 比特率
     */
    var bitrate: Int = 1000
}
