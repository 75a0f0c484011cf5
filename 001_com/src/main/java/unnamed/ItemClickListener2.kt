package unnamed

/**
 * Callback for a tapped list item, giving its id and adapter position.
 */
interface ItemClickListener2 {

        fun OneItemClick(id: Long, position: Int)


}
