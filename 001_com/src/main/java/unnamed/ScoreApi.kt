/*
 * Declares activity-score calls. One posts a score action of type t for a user, and the other
 * fetches that user's score status. Both take an RxAppCompatActivity and push their results to the
 * given Observer.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.reply.bean.ScoreBean
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer

interface ScoreApi {

    /**
     * ***********************************************************************************
     * 活跃度加分项
     * ***********************************************************************************
     */

    /**
     * 加分请求
     */
    fun addScoreStatus(uid: Long, t: Int, context: RxAppCompatActivity, subscribe: Observer<BaseModleNoinfo>)


    /**
     * 获取加分状态
     */
    fun getScoreStatus(
            uid: Long, context: RxAppCompatActivity, subscribe: Observer<BaseModle<ScoreBean>>)
}
