/*
 * Declares one request that takes two Int ids and an activity, and hands its result to the given
 * Observer instead of returning it.
 */
package unnamed

import com.evdanix.duiabang.webivew.bean.CommandShareInfo
import com.evdanix.duiba.base_core.http.BaseModle
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer

interface CommandShareInfoApi {
    fun getCommandShareInfo(apptype: Int, sharetypeId: Int, context: RxAppCompatActivity, subscribe: Observer<BaseModle<CommandShareInfo>>)
}
