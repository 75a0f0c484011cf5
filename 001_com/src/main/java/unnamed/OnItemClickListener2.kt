/*
 * Callback that receives the position of a clicked item.
 */
package unnamed

interface OnItemClickListener2 {
    fun onClick(position:Int)
}
