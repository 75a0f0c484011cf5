/*
 * Declares a daily-price list request, keyed by gid and uid, for an activity.
 */
package unnamed

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

interface EverydayPriceLoader{
    /**
     * 获取每日一价
     */
    fun getEverydaypriseList(gid: Long, uid: Long,context: RxAppCompatActivity)
}
