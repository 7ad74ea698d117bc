/*
 * Private string keys for the room number, an id and the host ID, usable only inside this file.
 */
package com.galvitec.hmly.modules.meet

//房间号
private const val KEY_ROOM_ID = "room_id"
private const val KEY_ID = "id"
//主持人ID
private const val KEY_HOST_ID = "host_id"
