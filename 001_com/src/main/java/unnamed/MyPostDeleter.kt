/*
 * Contract for deleting a post by uid and tid, reporting the response to an Observer together with
 * the given activity.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Observer

interface MyPostDeleter{
    fun deleteMyPost(uid:Long,tid:Long,context:RxAppCompatActivity,subscribe: Observer<BaseModleNoinfo>)
}
