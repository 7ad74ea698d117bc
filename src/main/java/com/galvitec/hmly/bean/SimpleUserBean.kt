/*
 * Immutable user identity; the avatar falls back to an empty string when omitted.
 */
package com.galvitec.hmly.bean

data class SimpleUserBean(
    val userId: String,
    val userName: String,
    val avatar: String = ""
)
