/*
 * Holds a room snapshot as a tree of mutable objects: an outer envelope with message, info and a
 * status flag, wrapping a result with room identity, state, online count, shown user ids, hands-up
 * entries and per-user audio, video, online and kick states. Every property starts as null, zero
 * or false, so readers must null-check.
 */
package com.galvitec.hmly.bean

class RoomInfoBean {

    var msg: String? = null
    var result: ResultBean? = null
    var info: String? = null
    var status = false

    class ResultBean {

        /**
         * Typed Any?, so any value fits and callers must check its type before use.
         */
        var electronSession: Any? = null
        var onLineCount = 0
        var operateUserId: String? = null
        var roomId: String? = null
        var roomState: String? = null
        var screenType: Any? = null
        var showUserIds: List<String>? = null
        var handsUpInfos: List<HandsUpInfosBean>? = null
        var userStatuses: List<UserStatusesBean>? = null

        class HandsUpInfosBean {

            var mark: String? = null
            var name: String? = null
            var time: String? = null
            var userId: String? = null
        }

        class UserStatusesBean {

            var audioState: String? = null
            var kickState: String? = null
            var mark: String? = null
            var name: String? = null
            var onLineState: String? = null
            var session: Any? = null
            var url: String? = null
            var userId: String? = null
            var videoState: String? = null
        }
    }
}
