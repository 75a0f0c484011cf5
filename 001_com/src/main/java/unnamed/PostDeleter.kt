/*
 * Contract for deleting a post by uid and tid, also taking the post's list position.
 */
package unnamed

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

interface PostDeleter {
    fun deleteMyPost(position:Int,uid:Long,tid:Long,context:RxAppCompatActivity)
}
