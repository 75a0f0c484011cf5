/*
 * View contract that extends LoadingPlaceholderView and receives the daily price list response.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo

interface EverydayPriseView : LoadingPlaceholderView{
    //获取每日一价数据
    fun getEverydaypriseList(everydaypriselist: BaseModle<List<HottestEverydayPriceInfo>>)


}
