package com.galvitec.hmly.bean

import com.evverio.component.http.RSMap

//聊天消息
class MeetingRoomChat(var roomId: String?, var rsMap: RSMap?)
