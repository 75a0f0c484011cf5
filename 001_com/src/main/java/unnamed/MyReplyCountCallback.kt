/*
 * Callback that receives the user's reply count, passed as a String.
 */
package unnamed

interface MyReplyCountCallback {
    fun getMyReplyCount(count: String)
}
