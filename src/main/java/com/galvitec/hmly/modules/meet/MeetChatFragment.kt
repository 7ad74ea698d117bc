package com.galvitec.hmly.modules.meet

/**
 * CHAT_TYPE and MEMBER_TYPE must stay different values.
 */
private const val CHAT_TYPE = 1

private const val MEMBER_TYPE = 2

private const val SEND_TO = "send_to"
