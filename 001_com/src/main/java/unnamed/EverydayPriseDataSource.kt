/*
 * Data source contract for fetching the daily price list for a gid and uid, delivering the
 * response to an Rx Observer and taking the activity the request belongs to.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Observer

interface EverydayPriseDataSource {
    //获取每日一价数据
    fun getEverydaypriseList(gid:Long, uid:Long, context: RxAppCompatActivity, subscribe: Observer<BaseModle<List<HottestEverydayPriceInfo>>>)

}
