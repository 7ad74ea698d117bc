/*
 * Grid span lookup that gives every item one span, so each item takes a single cell.
 */
package com.galvitec.hmly.modules.meet

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
