/*
 * Grid span lookup that gives item 0 two spans and every other item one, so in a two-span grid the
 * first item fills its row.
 */
package com.galvitec.hmly.modules.meet

import androidx.recyclerview.widget.GridLayoutManager

/**
 * 首 GridLayout SpanSize 类
 */
@SuppressWarnings("WeakerAccess")
class FirstRowSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) 2 else 1
    }
}
