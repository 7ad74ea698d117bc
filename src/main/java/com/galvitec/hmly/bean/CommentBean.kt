package com.galvitec.hmly.bean

import com.galvitec.hmly.type.CommentType

/**
 * A comment or a reply of a moment, as the comment lists show it.
 */
data class CommentBean(
    val id: String,
    val content: String,
    val user: SimpleUserBean,
    val childCommentCount: Int,
    val replyUser: SimpleUserBean?,
    val commentType: CommentType,
    val parentId: String,
    val time: String
)
