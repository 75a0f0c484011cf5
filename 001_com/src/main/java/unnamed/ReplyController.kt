/*
 * Declares reply operations: counting a user's replies, listing them by status, last minimum topic
 * id and length, and deleting one reply or all of them.
 */
package unnamed

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment

public interface ReplyController {
    public fun getMyReplyCount(uid: Long, context: RxAppCompatActivity)
    public fun deleteReply(position: Int, uid: Int, mid: Int, rxFragment: RxFragment)
    public fun deleteAllReply(uid: Int, context: RxFragment)

    public fun getMyReplyList(status: Int, uid: Long, mLastMinTopicId: Long, length: Int, appType: Int)
}
