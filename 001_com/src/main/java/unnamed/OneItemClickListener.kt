/*
 * Callback for an item click, giving the item's id and position.
 */
package unnamed

interface OneItemClickListener {

        fun OneItemClick(id: Long, position: Int)


}
