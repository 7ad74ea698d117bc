/*
 * Holds a like count and a boolean star flag, both non-null.
 */
package com.galvitec.hmly.bean

data class LikeNotifyBean(
    val num: Int,
    val star: Boolean
)
