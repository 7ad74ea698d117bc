package com.galvitec.hmly.event

/**
 * Asks the React Native side to open a user's page: the chat name, the user id and the avatar URL.
 */
class NoticeEvent(val chatName: String?, val id: String?, val faceUrl: String?)
