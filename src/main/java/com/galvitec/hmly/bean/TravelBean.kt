/*
 * Post record whose commentCount, starCount, like and isHide are vars that change in place, which
 * also changes its data-class equals and hashCode results.
 */
package com.galvitec.hmly.bean

data class TravelBean(
    val id: String,
    val userId: String,
    val username: String,
    val time: String = "刚刚",
    val timeMillisecond: Long = 0,
    val content: String = "",
    val urls: List<String> = emptyList(),
    val avatar: String = "",
    var commentCount: Int = 0,
    var starCount: Int = 0,
    val circleName: String,
    val circleId: String,
    val circleType: Int,
    var like:Boolean=false,
    var isHide:String="show",
    )
