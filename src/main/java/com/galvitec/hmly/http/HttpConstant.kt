package com.galvitec.hmly.http

/**
 * Server base URLs and endpoint paths. The paths carry no host, so they need a base such as IP,
 * which starts as the formal server; being a var, IP can be switched to IP_DEV or IP_TEST at
 * runtime.
 */
object HttpConstant {
    var IP_FORMAL = "https://api.app.example/"//正式服
    var IP_DEV = "http://dev.app.example:28889/" //开发
    var IP_TEST = "http://test.app.example:60092/" //测试
    var IP = IP_FORMAL
    var SHARE_IP = IP_FORMAL

    const val PRIVACY_POLICY = "app/marriage/privacyPolicy/"
    const val USER_AGREEMENT = "app/marriage/userAgreement/"

    const val LOGIN = "oauth/token"
    const val REFRESH_TOKEN = "oauth/token"

    const val GET_MEET_LIST = "broadcast/room/list"
    const val GET_AREA_LIST = "openApi/area/list"

    const val GET_CHECK_CODE = "basic/vfCode/send"
    const val CHECK_CODE_CHECK = "basic/vfCode/check"
    const val CHANGE_PWD = "basic/mrUser/changePassword"

    const val CHECK_UPDATE = "base/about/version/latest"//最新版本
    const val OSS_GET_TOKEN = "openApi/aliOss/getToken"//token

    /**
     * {roomId} and {token} are placeholders the caller must replace before connecting.
     */
    const val ROOM_WEB_SOCKET = "bg/roomserver/{roomId}?access_token={token}"
    const val ROOM_IMAGE = "broadcast/image"

    const val MOMENT_SHARE = "app/marriage/momentShare/?id="
    const val LIVE_SHARE = "app/marriage/liveShare/?id="

    /**
     * These end with the query key, so the room number is appended directly, for example
     * ENTER_ROOM + "123".
     */
    const val ENTER_ROOM = "broadcast/room/enter?roomNumber="
    const val OUT_ROOM = "broadcast/room/out?roomNumber="
    const val FINISH_ROOM = "broadcast/room/finish?roomNumber="

    const val GET_UNREAD = "user/notice/stat"// 未读信息
    const val GET_SYS_MESSAGE = "user/notice/page"// 系统消息列表
}
