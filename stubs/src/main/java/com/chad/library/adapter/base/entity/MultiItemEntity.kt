// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.entity.MultiItemEntity):
// an item that names its own view type for BaseMultiItemQuickAdapter. Kotlin, because Kotlin
// callers override it as a property (`override val itemType`); Java callers implement getItemType().
package com.chad.library.adapter.base.entity

interface MultiItemEntity {

    val itemType: Int
}
