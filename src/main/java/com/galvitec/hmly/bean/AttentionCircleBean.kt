package com.galvitec.hmly.bean

/**
 * A followed circle offered as a publishing destination.
 */
class AttentionCircleBean {
    var id: String? = null
    var circleName: String? = null
}
