package unnamed

import android.content.Context
import com.evdanix.duiabang.bean.ShopBean
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnZhiboListenner
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo
import com.evdanix.openlive.bean.OpenLive
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.Observer

/**
 * The hottest tab's data: its adverts, the daily practice card (each also from the request cache
 * when the network fails), the shop entrance and the latest live lesson.
 */
interface BangDataSource {

    fun getEverydayPrise(userId: Long, bazuid: Long, context: RxFragment, subscriber: Observer<BaseModle<HottestEverydayPriceInfo>>)

    fun getEverydayPriseByCache(baseurl: String, configmap: Map<String, Any>, response: (BaseModle<HottestEverydayPriceInfo>?) -> Unit)

    fun getHottestAdvert(context: RxFragment, subscriber: Observer<BaseModle<HottestAdvertiseInfo>>)

    fun getHottestAdvertise(context: Context, bazuid: Long, lifecercle: RxFragment, subscriber: Observer<BaseModle<List<HottestAdvertiseInfo>>>)

    fun getHottestadvByCache(baseurl: String, configmap: Map<String, Any>, response: (BaseModle<List<HottestAdvertiseInfo>>?) -> Unit)

    fun getShopListEntrance(context: RxFragment, subscribe: Observer<BaseModle<ShopBean>>)

    fun getZhiboData(context: Context, type: Int, lifecercle: RxFragment, onHttpResponseListenner: OnZhiboListenner<OpenLive>)
}
