/*
 * Grid span lookup that gives every item two spans, so in a two-span grid each item fills a whole
 * row.
 */
package com.galvitec.hmly.modules.meet

import androidx.recyclerview.widget.GridLayoutManager

//全行SpanSize
@SuppressWarnings("WeakerAccess")
class FullRowSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 2
    }
}
