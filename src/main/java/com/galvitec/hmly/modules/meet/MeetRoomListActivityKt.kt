/*
 * Sets the JVM class name and holds the room-number extra key.
 */
@file:JvmName("MeetRoomListActivityKt")

package com.galvitec.hmly.modules.meet

private const val KEY_ROOM_NUMBER = "room_number"
