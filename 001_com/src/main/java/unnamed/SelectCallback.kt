/*
 * Callback that receives a selected position as an Int.
 */
package unnamed

interface SelectCallback {
    fun selectCallBackInt(position: Int)
}
