/*
 * Pairs any content with a fixed item type that a multi-type adapter reads.
 */
package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

class TypedContentItem<T>(val type: Int, var content: T) : MultiItemEntity {

    override val itemType: Int
        get() = type

}
