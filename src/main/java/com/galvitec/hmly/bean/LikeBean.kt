/*
 * Pairs an id and a time string with the user who liked.
 */
package com.galvitec.hmly.bean

data class LikeBean(
    val id: String,
    val user: SimpleUserBean,
    val time: String
)
