/*
 * Wraps any data value with an item type for multi-type adapter lists, plus a parent type, an
 * optional tag and a selection flag.
 */
package com.galvitec.hmly.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class MultiItemResult<T>(
    override var itemType: Int,
    var parentType: Int,
    var data: T

) :
    MultiItemEntity {
    constructor(itemType:Int,data: T):this(itemType,0,data)

    var tag: Any? = null
    var isSelect = false


    constructor(itemType: Int, data: T, tag: Any?):this(itemType,0,data) {
        this.tag = tag
    }


}
