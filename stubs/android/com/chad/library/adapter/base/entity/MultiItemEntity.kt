// Stand-in for BRVAH (BaseRecyclerViewAdapterHelper) MultiItemEntity: an item that names its view
// type. A Kotlin property so the app's Kotlin beans can `override var itemType`.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
